/*
 * Shows support tickets in two tabs, open and terminated, backed by a TicketingViewModel taken
 * lazily from this activity's view model store. onCreate starts a load and observes the view
 * model's open-ticket result, and handleResponse maps each Result onto the screen: every result
 * stops the refresh spinner, Idle empties the pager, Failure hides the shimmer and shows a
 * snackbar, and Success stores the tickets in the view model and rebuilds the tabs.
 * Pull-to-refresh and a return from AddTicketActivity with code 160 both load again, and
 * currentTab carries the last chosen tab across rebuilds.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ir.dalrotor.AppUtils;
import ir.dalrotor.binding.ActivityTicketBinding;
import ir.dalrotor.fragments.OpenTicketFragment;
import ir.dalrotor.fragments.TerminatedTicketFragment;
import ir.dalrotor.models.BaseModelTicket;
import ir.dalrotor.models.TabModel;
import ir.dalrotor.models.ticketing.TicketsData;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.SnackbarHelper;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.utils.TabPagerAdapter;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.TicketingViewModel;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

public final class TicketActivity extends TicketActivityBase {
    /**
     * Last pager position the user selected, written by pageChangeCallback and restored by
     * setupTabs after each rebuild; it starts at 0, the open tab.
     */
    private int currentTab;

    /**
     * Resolves to the TicketingViewModel on the first getValue call, through the store and factory
     * providers passed in the constructor.
     */
    private final Lazy viewModel;
    /**
     * Set false by handleResponse as the first step of handling any response, Idle included, and
     * never set back to true.
     */
    private boolean loadingFirst;

    /**
     * Registered in the constructor because activity result launchers must be registered before
     * the activity reaches the started state.
     */
    private ActivityResultLauncher<Intent> addTicketLauncher;

    /**
     * A single shared instance, so setupTabs can remove and re-add it on every rebuild without
     * stacking duplicate registrations.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            setCurrentTab(TicketActivity.this, position);
        }
    };


    public TicketActivity() {
        final Function0<ViewModelProvider.Factory> factoryProducer = new FactoryProvider(this);
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(TicketingViewModel.class),
                new StoreProvider(this), factoryProducer);
        loadingFirst = true;

        final TicketActivity activity = this;
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onTicketResult(activity, result));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul…)\n            }\n        }");
        this.addTicketLauncher = launcher;
    }

    private static final void launchAddTicket(TicketActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.addTicketLauncher.launch(new Intent(activity, AddTicketActivity.class));
    }

    private static final void onTicketResult(TicketActivity activity,
                                             ActivityResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only result code 160 shows the success snackbar and reloads the list; any other code,
        // including a cancelled screen, is ignored.
        if (result.getResultCode() == 160) {
            String message = AppUtils.convertToLocale(activity,
                            activity.getString(R.string.register_ticket_successfully));
            Intrinsics.checkNotNullExpressionValue(message, "convertToLocale(\n       …ly)\n                    )");
            activity.showSnackbar(message,
                    SnackbarStyle.SUCCESS);
            activity.loadTickets();
        }
    }

    private final void setupRefresh() {
        final TicketActivity activity = this;
        getBinding().swipeRefreshLayout.setOnRefreshListener(() -> onRefresh(activity));
    }

    private static final void onRefresh(TicketActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.loadTickets();
    }

    /**
     * Builds new fragment instances on every call because each Success response runs it again;
     * list order fixes position 0 as the open tab and position 1 as the terminated tab.
     */
    private final void setupTabs() {

        ArrayList<TabModel> fragments = new ArrayList<TabModel>();
        fragments.add(new TabModel(getResources().getString(R.string.open),
                new OpenTicketFragment()));
        fragments.add(new TabModel(getResources().getString(R.string.terminated_ticket),
                new TerminatedTicketFragment()));

        // Initialize the adapter
        TabPagerAdapter adapter = new TabPagerAdapter(this, fragments);
        getBinding().ticketViewPager.setAdapter(adapter);

        // Initialize TabLayout with ViewPager2
        new TabLayoutMediator(getBinding().ticketTabs, getBinding().ticketViewPager,
                (tab, position) ->
                        configureTab(fragments, tab, position)
        ).attach();

        // Returns the pager to the last tab chosen before this rebuild, for example position 1
        // after the user had switched to terminated tickets.
        getBinding().ticketViewPager.setCurrentItem(currentTab);
        // Removing first leaves exactly one registration, even though setupTabs runs after every
        // successful load.
        getBinding().ticketViewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        getBinding().ticketViewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * Titles the tab at a position from the TabModel at the same index, so labels follow the list
     * order built in setupTabs.
     */
    private static final void configureTab(ArrayList fragments, TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(fragments, "$fragments");
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.setText(((TabModel)fragments.get(position)).getTitle());
    }

    /**
     * Swaps in an adapter with no pages so old ticket fragments are not shown while a load is
     * running; setupTabs installs the real adapter once data arrives.
     */
    private final void resetAdapter() {
        ArrayList<TabModel> fragments = new ArrayList<>();
        TabPagerAdapter adapter = new TabPagerAdapter(this, fragments);
        getBinding().ticketViewPager.setAdapter(adapter);
    }

    private final void showLoading() {
        // Only reveals the shimmer while loadingFirst is still true; the pager is emptied either
        // way.
        if (this.loadingFirst) {
            ShimmerFrameLayout shimmer = getBinding().shimmerLayout;
            Intrinsics.checkNotNullExpressionValue(shimmer, "binding.shimmerFrameLayout");
            ViewUtilsKt.setVisible(shimmer);
        }
        resetAdapter();
    }

    private final void showSnackbar(String message, SnackbarStyle style) {
        SwipeRefreshLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        SnackbarHelper.Builder builder = new SnackbarHelper.Builder(root, style);
        builder.setMessage(message);
        builder.build().show();
    }

    /**
     * Asks the view model to load; the open-ticket result is observed once from onCreate for as
     * long as this activity's lifecycle allows.
     */
    private final void loadTickets() {
        getViewModel().loadTickets();
    }

    /**
     * Static setter the anonymous page callback uses to record the selected position.
     */
    public static final void setCurrentTab(TicketActivity activity, int position) {
        activity.currentTab = position;
    }

    private final TicketingViewModel getViewModel() {
        return (TicketingViewModel) viewModel.getValue();
    }

    private final void hideShimmer() {
        ShimmerFrameLayout shimmer = getBinding().shimmerLayout;
        Intrinsics.checkNotNullExpressionValue(shimmer, "binding.shimmerFrameLayout");
        ViewUtilsKt.setGone(shimmer);
    }

    private static final void handleResponse(TicketActivity activity, Result result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getBinding().swipeRefreshLayout.setRefreshing(false);
        activity.loadingFirst = false;
        if (result instanceof Result.Failure) {
            activity.hideShimmer();
            String message = AppUtils.convertToLocale(activity, ((Result.Failure) result).getMessage());
            Intrinsics.checkNotNullExpressionValue(message, "convertToLocale(this, response.message)");

            activity.showSnackbar(message, SnackbarStyle.FAILED);
        } else if (Intrinsics.areEqual(result, Result.Idle.INSTANCE)) {
            activity.showLoading();
        } else if (result instanceof Result.Success) {
            // When the response carries null data, setTickets is skipped so the view model keeps
            // whatever tickets it held, and the tabs are still rebuilt.
            TicketsData data = (TicketsData) ((BaseModelTicket)((Result.Success) result).getValue()).getData();
            if (data != null) {
                activity.getViewModel().setTickets(data.getTickets());
            }

            activity.hideShimmer();
            activity.setupTabs();
        }
    }

    @Override
    public Toolbar getToolbar() {
        Toolbar toolbar = getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        return toolbar;
    }

    @Override
    protected void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        setupRefresh();
        loadTickets();
        final TicketActivity activity = this;
        getViewModel().getOpenTickets().observe(this, result -> handleResponse(activity, result));

        this.getBinding().createTicketButton.setOnClickListener(view -> launchAddTicket(activity, view));
    }

    @Override
    public ActivityTicketBinding createBinding() {
        ActivityTicketBinding inflate = ActivityTicketBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }
}
