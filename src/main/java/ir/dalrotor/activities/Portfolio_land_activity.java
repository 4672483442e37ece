/*
 * Displays the portfolio profit data passed in the intent as three swipeable chart pages. It also
 * shows the date range those pages cover. onCreate reads the extras, wires the close button, the
 * spinner and the page callback, then calls showCharts once. showCharts rebuilds the pages, the
 * tab indicator and the toolbar texts from the shared profitsData, total and tabs fields. The
 * spinner listener is attached after the first showCharts call. Changing the period rebuilds
 * everything but keeps the page the user was on.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;

import dagger.hilt.android.AndroidEntryPoint;

import ir.dalrotor.binding.PortfolioLandActivityBinding;
import ir.dalrotor.fragments.land_charts_fragments.AccumulativeChartFragment;
import ir.dalrotor.fragments.land_charts_fragments.DailyChartFragment;
import ir.dalrotor.fragments.land_charts_fragments.TotalChartFragment;
import ir.dalrotor.models.ProfitsData;
import ir.dalrotor.models.TabModel;
import ir.dalrotor.navigation.StatPeriod;
import ir.dalrotor.utils.PersianDateUtils;
import ir.dalrotor.utils.TabPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import market.nobitex.testnet.R;

/**
 * Full-screen portfolio charts, opened by PortfolioActivity.openLandscapeChart: one page each for
 * the accumulative, daily and total chart, starting on the page of "chart_type". The spinner
 * switches between the last seven days and the whole report.
 */
@AndroidEntryPoint
public class Portfolio_land_activity extends PortfolioLandActivityHiltBase {
    /**
     * Kept public so code outside the activity can reach the views.
     */
    public PortfolioLandActivityBinding binding;
    /**
     * Starts empty, so showCharts still works when the intent carries no "data" extra.
     */
    private ArrayList<ProfitsData> profitsData = new ArrayList<>();
    private double total;
    /**
     * The same list is handed to TabPagerAdapter, so an index here is also a page index for the
     * toolbar title.
     */
    private final ArrayList<TabModel> tabs = new ArrayList<>();
    /**
     * Held so the previous mediator can be detached before a new one is attached on the next
     * rebuild.
     */
    private TabLayoutMediator mediator;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PortfolioLandActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The cast is unchecked and assumes the extra was put as an ArrayList of ProfitsData.
        Object data = getIntent().getSerializableExtra("data");
        if (data != null) {
            profitsData = (ArrayList<ProfitsData>) data;
        }
        // Defaults to 0.0 when missing; only the accumulative chart receives it.
        total = getIntent().getDoubleExtra("total", 0.0);
        boolean seven = getIntent().getBooleanExtra("is_seven_day", false);
        StatPeriod chartType = (StatPeriod) getIntent().getSerializableExtra("chart_type");

        binding.tvClosePortfolio.setOnClickListener(view -> finish());
        binding.spinnerPortfolio.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                Arrays.asList(getString(R.string.last_7_day), getString(R.string.last_30_day))));
        // Index 0 is the seven-day entry, so a missing "is_seven_day" extra selects index 1.
        binding.spinnerPortfolio.setSelection(seven ? 0 : 1, false);
        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Sets the toolbar title to the page's name, because the tabs themselves are given
                // no text.
                binding.tvTitleToolbar.setText(tabs.get(position).getTitle());
            }
        });
        // A missing "chart_type" opens the first page; otherwise the enum's ordinal picks the
        // page.
        showCharts(seven, chartType == null ? 0 : chartType.ordinal());
        binding.spinnerPortfolio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the current page when switching period, for example staying on the daily
                // chart.
                showCharts(position == 0, binding.viewpager.getCurrentItem());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Rebuilds the three chart pages for the period and shows the page at {@code page}.
     */
    private void showCharts(boolean seven, int page) {
        tabs.clear();
        tabs.add(new TabModel(getString(R.string.accumulative_portfolio), AccumulativeChartFragment.Companion.newInstance(profitsData, seven, total)));
        tabs.add(new TabModel(getString(R.string.daily_profits_and_loss), DailyChartFragment.Companion.newInstance(profitsData, seven)));
        tabs.add(new TabModel(getString(R.string.assets_value_irt), TotalChartFragment.factory.newInstance(profitsData, seven)));
        // A fresh adapter replaces every fragment, so the new period reaches all three charts.
        binding.viewpager.setAdapter(new TabPagerAdapter(this, tabs));
        if (mediator != null) {
            mediator.detach();
        }
        // The tab configurator does nothing, so the indicator only tracks the page position.
        mediator = new TabLayoutMediator(binding.tabLayoutIndicator, binding.viewpager, (tab, position) -> { });
        mediator.attach();
        binding.viewpager.setCurrentItem(page, false);
        // The title is also set here, so it matches the rebuilt page even if no page-change
        // callback fires.
        binding.tvTitleToolbar.setText(tabs.get(page).getTitle());
        // For example, 30 entries with seven selected gives subList(23, 30); five entries keep the
        // whole list.
        List<ProfitsData> shown = seven && profitsData.size() > 7 ? profitsData.subList(profitsData.size() - 7, profitsData.size()) : profitsData;
        binding.tvDesToolbar.setText(String.valueOf(binding.spinnerPortfolio.getSelectedItem()));
        // With no entries, the start and end texts keep whatever they showed before.
        if (!shown.isEmpty()) {
            binding.tvStart.setText(PersianDateUtils.convertGregorianToPersian(shown.get(0).getReport_date(), this));
            binding.tvEnd.setText(PersianDateUtils.convertGregorianToPersian(shown.get(shown.size() - 1).getReport_date(), this));
        }
    }
}
