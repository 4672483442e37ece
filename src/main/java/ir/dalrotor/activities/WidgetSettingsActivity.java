/*
 * Lets the user pick currency pairs for the home-screen widget. onCreate binds the views and fills
 * the list with every stored pair in sorted order, handing the adapter a shared selection list.
 * The adapter calls back into onOpen, which shows the done icon only while something is selected.
 * Tapping done saves the selection, sends a refresh broadcast to the widget provider and closes
 * the screen.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.dalrotor.App;
import ir.dalrotor.adapters.CurrencySelectionAdapter;
import ir.dalrotor.appwidget.DalrotorWidgetProvider;
import ir.dalrotor.callbacks.OnOpenListener;

import java.util.ArrayList;
import java.util.Collections;

import market.nobitex.testnet.R;

public class WidgetSettingsActivity extends ToolbarActivity implements OnOpenListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_done)
    ImageView doneIV;
    /**
     * One list instance, passed to the adapter and later saved. Replacing it would break the link
     * between the rows, onOpen and the saved selection.
     */
    ArrayList<String> selectedWidgets = new ArrayList<>();

    private void setupRecyclerView() {
        // Copied into a new list so the sort below does not reorder the collection held by the
        // session.
        ArrayList<String> pairRecyclerArrayList = new ArrayList<>(App.getInstance().getUserSession().getAllCurrencyPairs());
        Collections.sort(pairRecyclerArrayList);
        CurrencySelectionAdapter adapter = new CurrencySelectionAdapter(pairRecyclerArrayList, selectedWidgets, this, this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getDrawable(R.drawable.divider));
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void onOpen() {
        // With zero selected pairs the done icon is GONE; one or more makes it VISIBLE, so an
        // empty selection cannot be saved.
        if (selectedWidgets.size() > 0) {
            doneIV.setVisibility(View.VISIBLE);
        } else {
            doneIV.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        layoutResId = R.layout.activity_widget_settings;
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate so the layout's views exist when recyclerView and
        // doneIV are looked up. setupRecyclerView needs those fields, so it runs last.
        ButterKnife.bind(this);
        setupRecyclerView();
        doneIV.setOnClickListener(v -> {
            // The selection is saved before the broadcast, so the provider reads the new pairs
            // when it handles ACTION_REFRESH. The intent names DalrotorWidgetProvider explicitly.
            App.getInstance().getUserSession().setWidgetCurrencyPairs(selectedWidgets);
            Intent intent = new Intent(WidgetSettingsActivity.this, DalrotorWidgetProvider.class);
            intent.setAction("ACTION_REFRESH");
            sendBroadcast(intent);
            finish();
        });
    }
}
