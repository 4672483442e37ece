/*
 * Lists the user's transactions in pages of 50, with previous and next paging and a type filter
 * applied on the device. A TransactionsViewModel, taken lazily from this activity's store, loads a
 * page. handleTransactions parses each Success into Transaction objects, copies them into both the
 * full list and the filtered list the adapter shows, and updates the range labels and paging
 * buttons. The filter sheet edits four MultiItem flags and rebuilds the filtered list from the
 * full list without reloading, while paging changes the view model's page, resets every flag to
 * shown and reloads.
 */
package ir.dalrotor.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.adapters.TransactionAdapter;
import ir.dalrotor.binding.ActivityTransactionsBinding;
import ir.dalrotor.callbacks.Consumer;
import ir.dalrotor.fragments.bottom_sheets.MultiSelectSheetFragment;
import ir.dalrotor.models.MultiItem;
import ir.dalrotor.models.Transaction;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.TransactionsViewModel;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

public final class TransactionsActivity extends TransactionsHiltBase {
    /**
     * Created in onCreate over filteredTransactions; any code that changes that list must then
     * call notifyDataSetChanged on it.
     */
    public TransactionAdapter adapter;

    /**
     * The full current page as parsed from the last Success; the filter rebuilds from here, and
     * onNextPage checks its size.
     */
    private final ArrayList<Transaction> transactions = new ArrayList<>();
    /**
     * The list the adapter displays. The final field keeps the same instance, which is cleared and
     * refilled, so the adapter keeps reading it.
     */
    private final ArrayList<Transaction> filteredTransactions = new ArrayList<>();
    /**
     * Type filter flags. All four are true by default and after every page change, and a false
     * flag hides transactions of that type.
     */
    private boolean showTrade=true;
    private boolean showDeposit=true;
    private boolean showWithdrawal=true;
    private boolean showOther=true;

    private final Lazy viewModel;
    /**
     * Four MultiItems in the fixed order trade, deposit, withdrawal, other, all selected when
     * first built. onFilterClick reads selections by index 0 to 3, so this order must not change.
     */
    private final Lazy filterItems;

    public TransactionsActivity() {
        final Function0<ViewModelProvider.Factory> factoryProvider = new TransactionsFactoryProvider(this);
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(TransactionsViewModel.class),
                new TransactionsStoreProvider(this), factoryProvider);
        final class FilterItemsSupplier extends Lambda<ArrayList<MultiItem>> implements Function0<ArrayList<MultiItem>> {

            @Override
            public final ArrayList<MultiItem> invoke() {
                return CollectionsKt.arrayListOf(new MultiItem(getString(R.string.trade), true),
                        new MultiItem(getString(R.string.deposit), true),
                        new MultiItem(getString(R.string.withdrawal), true),
                        new MultiItem(getString(R.string.other), true));
            }

            FilterItemsSupplier() {
                super(0);
            }
        }

        this.filterItems = LazyKt.lazy(new FilterItemsSupplier());
    }

    /**
     * Runs after a page change. It hides the empty message, asks for the new page, scrolls to the
     * top and restores all four filters to selected in both the flags and the sheet items, so a
     * filter chosen on one page does not carry over to the next.
     */
    private final void resetFilters() {
        TextView noTransactionView = ((ActivityTransactionsBinding)getBinding()).tvNoTransaction;
        Intrinsics.checkNotNullExpressionValue(noTransactionView, "binding.tvNoTransaction");
        ViewUtilsKt.setGone(noTransactionView);
        getViewModel().loadTransactions();
        ((ActivityTransactionsBinding)getBinding()).recyclerView.scrollToPosition(0);
        this.showTrade = true;
        this.showDeposit = true;
        this.showWithdrawal = true;
        this.showOther = true;
        // Clears and refills the list the lazy already holds rather than replacing it, so
        // getFilterItems keeps returning this same instance.
        getFilterItems().clear();
        getFilterItems().addAll(CollectionsKt.arrayListOf(new MultiItem(getString(R.string.trade), true),
                new MultiItem(getString(R.string.deposit), true),
                new MultiItem(getString(R.string.withdrawal), true),
                new MultiItem(getString(R.string.other), true)));
    }

    private static final void handleTransactions(TransactionsActivity activity, Result result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ShimmerFrameLayout shimmer = ((ActivityTransactionsBinding)activity.getBinding()).shimmerTransactions;
        Intrinsics.checkNotNullExpressionValue(shimmer, "binding.shimmerTransactions");
        // Idle shows only the shimmer; every other state shows only the list.
        boolean isIdle = result instanceof Result.Idle;
        ViewUtilsKt.setVisibilityFlag(shimmer, isIdle);
        RecyclerView recyclerView = ((ActivityTransactionsBinding)activity.getBinding()).recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        ViewUtilsKt.setVisibilityFlag(recyclerView, !isIdle);
        if (result instanceof Result.Success) {
            // The Success value is a JSON object whose transactions array is parsed with the app's
            // shared Gson into Transaction objects.
            JsonElement jsonElement =
                    ((JsonObject)((Result.Success) result).getValue())
                            .get("transactions");

            Transaction[] transactionArray =
                    App.getInstance()
                            .getGson()
                            .fromJson(jsonElement, Transaction[].class);

            // Each list gets its own copy of the page, so the filter can later rebuild
            // filteredTransactions from transactions.
            activity.transactions.clear();
            activity.transactions.addAll(Arrays.asList(Arrays.copyOf(transactionArray,
                            transactionArray.length)));
            activity.filteredTransactions.clear();
            activity.filteredTransactions.addAll(Arrays.asList(Arrays.copyOf(transactionArray,
                            transactionArray.length)));
            activity.getAdapter().notifyDataSetChanged();
            // Range labels for pages of 50. Page 3 with 50 items gives 101 to 150, page 1 with 12
            // items gives 1 to 12, and an empty page 1 gives 1 to 0.
            int start = ((activity.getViewModel().getPage() - 1) * 50) +1;
            ((ActivityTransactionsBinding)activity.getBinding()).from.setText(String.valueOf(start));
            ((ActivityTransactionsBinding)activity.getBinding()).to.setText(String.valueOf(start+ activity.transactions.size()-1));
            // The empty message follows the size of the full page; the filter sheet has its own
            // check on the filtered list.
            if (activity.transactions.size() == 0){
                ((ActivityTransactionsBinding)activity.getBinding()).tvNoTransaction.setVisibility(View.VISIBLE);
            }else {
                ((ActivityTransactionsBinding)activity.getBinding()).tvNoTransaction.setVisibility(View.GONE);
            }
            // Previous is enabled on every page but 1; onPrevPage also refuses to go below page 1.
            if (activity.getViewModel().getPage() != 1){
                MaterialButton prev = ((ActivityTransactionsBinding)activity.getBinding()).prev;
                Intrinsics.checkNotNullExpressionValue(prev, "binding.prev");
                ViewUtilsKt.styleButtonEnabled(prev, activity);
            } else {
                MaterialButton prev = ((ActivityTransactionsBinding)activity.getBinding()).prev;
                Intrinsics.checkNotNullExpressionValue(prev, "binding.prev");
                ViewUtilsKt.styleButtonDisabled(prev, activity);
            }
            // A page holding 50 or more items is taken to mean another page may follow, so Next is
            // enabled; a shorter page disables it.
            if (activity.transactions.size()  >= 50){
                MaterialButton next = ((ActivityTransactionsBinding)activity.getBinding()).next;
                Intrinsics.checkNotNullExpressionValue(next, "binding.next");
                ViewUtilsKt.styleButtonEnabled(next, activity);
            } else {
                MaterialButton next = ((ActivityTransactionsBinding)activity.getBinding()).next;
                Intrinsics.checkNotNullExpressionValue(next, "binding.next");
                ViewUtilsKt.styleButtonDisabled(next, activity);
            }
        } else if (result instanceof Result.Failure) {
            // On Failure the retry panel shows the message, and the list from the last Success
            // stays in place.
            ConstraintLayout clFailedRequest = ((ActivityTransactionsBinding)activity.getBinding()).includedLayout.clFailedRequest;
            Intrinsics.checkNotNullExpressionValue(clFailedRequest, "binding.include.clFailedRequest");
            ViewUtilsKt.setVisible(clFailedRequest);
            ((ActivityTransactionsBinding)activity.getBinding()).includedLayout.errorText.setText(((Result.Failure) result).getMessage());
        }
    }

    /**
     * Hides the retry panel and reloads the current page without changing the page number or the
     * filters.
     */
    private static final void onRetry(TransactionsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ConstraintLayout clFailedRequest = ((ActivityTransactionsBinding)activity.getBinding()).includedLayout.clFailedRequest;
        Intrinsics.checkNotNullExpressionValue(clFailedRequest, "binding.include.clFailedRequest");
        ViewUtilsKt.setGone(clFailedRequest);
        activity.getViewModel().loadTransactions();
    }

    /**
     * Page 1 is the floor, so a tap there does nothing. Otherwise page 4 becomes page 3 and
     * resetFilters reloads.
     */
    private static final void onPrevPage(TransactionsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.getViewModel().getPage() == 1) return;
        activity.getViewModel().setPage(activity.getViewModel().getPage()-1);
        activity.resetFilters();
    }

    /**
     * Ignored when the current page held fewer than 50 items; otherwise page 2 becomes page 3 and
     * resetFilters reloads.
     */
    private static final void onNextPage(TransactionsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.transactions.size()  < 50) return;
        activity.getViewModel().setPage(activity.getViewModel().getPage()+1);
        activity.resetFilters();
    }

    /**
     * Opens a multi-select sheet over the current filter items. Its result replaces them and
     * refilters the loaded page without asking the view model to reload.
     */
    private static final void onFilterClick(TransactionsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        MultiSelectSheetFragment.Factory factory = MultiSelectSheetFragment.Factory;

        ArrayList<MultiItem> list = activity.getFilterItems();
        String string = activity.getString(R.string.filter);

        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.filter)");
        MultiSelectSheetFragment fragment = factory.newInstance(list, string);

        fragment.setSheetResult(new Consumer() {
            @Override
            public <T> void accept(T t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // Sheet results that are not an ArrayList are ignored.
                if (t instanceof ArrayList) {
                    ArrayList selectedItems = (ArrayList) t;
                    activity.getFilterItems().clear();
                    activity.getFilterItems().addAll(selectedItems);
                    // Reading indexes 0 to 3 requires the sheet to return all four items in their
                    // original order; a shorter list throws IndexOutOfBoundsException.
                    activity.setShowTrade(activity.getFilterItems().get(0).getSelected());
                    activity.setShowDeposit(activity.getFilterItems().get(1).getSelected());
                    activity.setShowWithdrawal(activity.getFilterItems().get(2).getSelected());
                    activity.setShowOther(activity.getFilterItems().get(3).getSelected());
                    getFilteredTransactions(activity).clear();
                    // Each transaction is matched by exact type string against three fixed labels,
                    // tied in order to the trade, deposit and withdrawal flags. Any other type,
                    // null included, falls under the other flag.
                    for (Transaction transaction : (ArrayList<Transaction>) getTransactions(activity)) {
                        if(Intrinsics.areEqual(transaction.getType(), "معامله")) {
                            if (activity.getShowTrade()){
                                getFilteredTransactions(activity).add(transaction);
                            }
                        }  else if (Intrinsics.areEqual(transaction.getType(), "واریز")){
                            if (activity.getShowDeposit()){
                                getFilteredTransactions(activity).add(transaction);
                            }
                        } else if (Intrinsics.areEqual(transaction.getType(), "برداشت")){
                            if (activity.getShowWithdrawal()){
                                getFilteredTransactions(activity).add(transaction);
                            }
                        } else{
                            if (activity.getShowOther()){
                                getFilteredTransactions(activity).add(transaction);
                            }
                        }
                    }
                    // The message appears when no transaction passes the filter, which includes a
                    // page that was empty to begin with.
                    if (getFilteredTransactions(activity).size() == 0){
                        TextView noTransactionView = ((ActivityTransactionsBinding)activity.getBinding()).tvNoTransaction;
                        Intrinsics.checkNotNullExpressionValue(noTransactionView, "binding.tvNoTransaction");
                        ViewUtilsKt.setVisible(noTransactionView);
                    }else{
                        TextView noTransactionView = ((ActivityTransactionsBinding)activity.getBinding()).tvNoTransaction;
                        Intrinsics.checkNotNullExpressionValue(noTransactionView, "binding.tvNoTransaction");
                        ViewUtilsKt.setGone(noTransactionView);
                    }
                    activity.getAdapter().notifyDataSetChanged();

                }

            }
        });

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        fragment.show(fragmentManager, null);
    }

    /**
     * Returns the live list, not a copy, so callers change the activity's own state.
     */
    public static final ArrayList getTransactions(TransactionsActivity activity) {
        return activity.transactions;
    }

    /**
     * Also the live list, the same instance the adapter reads.
     */
    public static final ArrayList getFilteredTransactions(TransactionsActivity activity) {
        return activity.filteredTransactions;
    }

    public final void setAdapter(TransactionAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "<set-?>");
        this.adapter = adapter;
    }

    public final void setShowDeposit(boolean showDeposit) {
        this.showDeposit = showDeposit;
    }

    public final void setShowOther(boolean showOther) {
        this.showOther = showOther;
    }

    public final void setShowTrade(boolean showTrade) {
        this.showTrade = showTrade;
    }

    public final void setShowWithdrawal(boolean showWithdrawal) {
        this.showWithdrawal = showWithdrawal;
    }


    @Override
    public Toolbar getToolbar() {
        return ((ActivityTransactionsBinding)getBinding()).toolbar;
    }

    @Override
    protected void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        // The adapter must wrap filteredTransactions before the observer is attached, because
        // handleTransactions calls notifyDataSetChanged on getAdapter.
        setAdapter(new TransactionAdapter(this, filteredTransactions));
        ((ActivityTransactionsBinding)getBinding()).recyclerView.setAdapter(getAdapter());
        final TransactionsActivity activity = this;

        getViewModel().getTransactions().observe(this, result -> handleTransactions(activity, result));

        ((ActivityTransactionsBinding)this.getBinding()).includedLayout.retryButton.setOnClickListener(view -> onRetry(activity, view));

        ((ActivityTransactionsBinding)this.getBinding()).prev.setOnClickListener(view -> onPrevPage(activity, view));

        ((ActivityTransactionsBinding)this.getBinding()).next.setOnClickListener(view -> onNextPage(activity, view));

        ((ActivityTransactionsBinding)this.getBinding()).filter.setOnClickListener(view -> onFilterClick(activity, view));
        App.getInstance().getAnalytics().logTransactionsView();

    }


    public final TransactionAdapter getAdapter() {
        return adapter;
    }

    public final boolean getShowDeposit() {
        return showDeposit;
    }

    /**
     * The first call builds the four default items through FilterItemsSupplier, and later calls
     * return that same list.
     */
    public final ArrayList<MultiItem> getFilterItems() {
        return (ArrayList<MultiItem>) filterItems.getValue();
    }

    public final boolean getShowOther() {
        return showOther;
    }

    public final boolean getShowTrade() {
        return showTrade;
    }

    @Override
    public ActivityTransactionsBinding createBinding() {
        ActivityTransactionsBinding inflate = ActivityTransactionsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    public final TransactionsViewModel getViewModel() {
        return (TransactionsViewModel) viewModel.getValue();
    }

    public final boolean getShowWithdrawal() {
        return showWithdrawal;
    }
}
