/*
 * Shows the signed-in user's active discount and a paged history of past discounts, and sends
 * users who are not logged in to AuthorizeActivity. onCreate sets up the wallet-balance notice,
 * the click listeners and the history adapter. It then asks DiscountViewModel for the active
 * discount and for page 1 of the history, and observes each result. Each observer switches views
 * on the Resource state it receives: Loading shows progress bars, Error shows an empty layout or a
 * snackbar, and Success binds the data. pageIndex is shared between the load-more button, which
 * advances it, and the history observer, which reads it and rolls it back when a later page fails.
 */
package ir.dalrotor.activities.discount;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import ir.dalrotor.adapters.DiscountHistoryAdapter;

import ir.dalrotor.utils.Resource;

import ir.dalrotor.binding.ActivityDiscountBinding;
import ir.dalrotor.binding.IncludeDiscountBinding;

import ir.dalrotor.App;
import ir.dalrotor.AppUtils;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.salecalculator.BaseCalculatorActivity;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.activities.discount.model.ActiveDiscount;
import ir.dalrotor.activities.discount.model.Discount;
import ir.dalrotor.activities.discount.model.DiscountHistory;
import ir.dalrotor.activities.discount.viewmodel.DiscountViewModel;
import ir.dalrotor.authorize.ui.AuthorizeActivity;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.utils.CurrencyHelper;
import ir.dalrotor.utils.DateFormatter;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.utils.SnackbarHelper;
import ir.dalrotor.utils.ViewUtils;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

/**
 * getToolbar and inflateBinding supply the base activity's toolbar and view binding, and
 * getBinding() is used everywhere below to reach the views.
 */
public final class DiscountActivity extends BaseCalculatorActivity<ActivityDiscountBinding> {

    /**
     * Whether the extra market details under the active-discount card are open; each tap on tvMore
     * flips it.
     */
    private boolean expanded;
    /**
     * Created in onCreate only after the login check, so it stays null when a signed-out user is
     * sent away.
     */
    private DiscountHistoryAdapter discountHistoryAdapter;
    /**
     * Read from the App singleton when the activity object is constructed, before onCreate runs.
     */
    public AppPreferences sessionManager = App.getInstance().getSessionManager();
    /**
     * Starts true. The question tap listener hides the answer when this is true and shows it when
     * false, then flips it.
     */
    private boolean answerVisible = true;
    /**
     * The view model is obtained only on the first getViewModel() call, which happens in onCreate
     * after the login check.
     */
    private final Lazy<DiscountViewModel> viewModel;
    /**
     * The history page last requested, starting at 1. The load-more button raises it, and the
     * history observer lowers it again when a later page fails to load.
     */
    private int pageIndex = 1;

    public DiscountActivity() {
        // ViewModelLazy resolves the store and factory through the two getter functions on first
        // access, and keeps the resulting instance for later calls.
        viewModel = new ViewModelLazy<DiscountViewModel>(
                Reflection.getOrCreateKotlinClass(DiscountViewModel.class),
                new ViewModelStoreGetter(this),
                new DefaultFactoryGetter(this));
    }

    @Override
    public Toolbar getToolbar() {
        return getBinding().toolbar;
    }

    @Override
    public ActivityDiscountBinding inflateBinding() {
        return ActivityDiscountBinding.inflate(getLayoutInflater());
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    public final AppPreferences getSessionManager() {
        return sessionManager;
    }

    private DiscountViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Signed-out users stop here: finish() plus return means no views, adapter or observers
        // are set up and no requests are made.
        if (!getSessionManager().isLoggedIn()) {
            Intent intent = new Intent(this, AuthorizeActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        // Starts observing the wallet before the adapter and listeners exist; its callback only
        // touches tvAnswerDiscount.
        showWalletBalance();
        discountHistoryAdapter = new DiscountHistoryAdapter(this);
        getBinding().rvDiscountHistory.setAdapter(discountHistoryAdapter);

        // Once the user has tapped the got-it button the stored flag is true, so later visits
        // start with the notice collapsed and a down arrow.
        if (getSessionManager().getDiscountNotice()) {
            ActivityDiscountBinding binding = getBinding();
            ViewUtils.hide(binding.tvQuestion);
            ViewUtils.showHide(binding.line);
            ViewUtils.hide(binding.tvAnswerDiscount);
            ViewUtils.hide(binding.tvGotIt);
            binding.tvQuestion.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down,
                    0
            );
        }

        // Each request is started and then its result is observed: the active discount first, then
        // history page 1.
        setupClickListeners();
        getViewModel().activeDiscount();
        observeActiveDiscount();
        // History starts at page 1; later pages are requested only from the load-more button.
        getViewModel().discountHistory(pageIndex);
        observeDiscountHistory();
    }

    /**
     * Fills the answer text with the "rls" wallet balance, formatted in the "irt" currency unit.
     * The observer is tied to this activity's lifecycle, so the text follows later changes to the
     * stored wallet.
     */
    private void showWalletBalance() {
        // The stored wallet is null until the wallets are first fetched.
        App.getInstance().getRepository().getWallet("rls").observe(this, wallet -> { if (wallet != null) getBinding().tvAnswerDiscount.setText(getString(R.string.discount_answer,
                FormatUtilsKt.formatAmount(wallet.getBalance(), CurrencyHelper.INSTANCE.getCurrencyUnit("irt"), OrderFieldType.AMOUNT, true))); });
    }

    private void setupClickListeners() {
        ActivityDiscountBinding binding = getBinding();
        // Toggles the answer and the got-it button under the question, and swaps the arrow to
        // match the new state.
        binding.tvQuestion.setOnClickListener(view -> {
            if (answerVisible) {
                ViewUtils.hide(binding.tvAnswerDiscount);
                ViewUtils.hide(binding.tvGotIt);
                binding.tvQuestion.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_arrow_down,
                        0
                );
            } else {
                ViewUtils.show(binding.tvAnswerDiscount);
                ViewUtils.show(binding.tvGotIt);
                binding.tvQuestion.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_arrow_up,
                        0
                );
            }
            answerVisible = !answerVisible;
        });
        // Stores the notice flag so later visits start collapsed, and collapses the whole notice
        // now.
        binding.tvGotIt.setOnClickListener(view -> {
            getSessionManager().setDiscountNotice(Boolean.TRUE);
            ViewUtils.hide(binding.tvAnswerDiscount);
            ViewUtils.showHide(getBinding().line);
            ViewUtils.hide(binding.tvQuestion);
            ViewUtils.hide(binding.tvGotIt);
            binding.tvQuestion.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down,
                    0
            );
        });
        // Advances the page before requesting it. Example: at page 1 a tap requests page 2; if
        // that fails, the history observer sets pageIndex back to 1, and the next tap requests
        // page 2 again.
        binding.btnLoadMore.setOnClickListener(view -> {
            pageIndex += 1;
            getViewModel().discountHistory(pageIndex);
        });
    }

    @SuppressWarnings("unchecked")
    private void observeActiveDiscount() {
        // Error and Success both hide both progress bars, including the history bar that
        // showLoadingState turned on.
        getViewModel().getActiveDiscountResult().observe(this, value -> {
            Resource<ActiveDiscount> response = value;
            if (response instanceof Resource.Error) {
                hideProgressBars();
                ViewUtils.hide(getBinding().layoutActiveDiscount);
                ViewUtils.show(getBinding().layoutEmptyActiveDiscount);
                // The error text goes into tvError, next to the empty-state layout shown just
                // above.
                String errorMessage = ViewUtils.getErrorMessage((Resource.Error) response, this);
                getBinding().tvError.setText(errorMessage);
            } else if (Resource.Loading.INSTANCE.equals(response)) {
                showLoadingState();
            } else if (response instanceof Resource.Success) {
                hideProgressBars();
                // The data is cast to ActiveDiscount, and only its nested Discount is used.
                Discount discount = ((ActiveDiscount) ((Resource.Success) response).getData()).getDiscount();
                // A discount that is not active is treated like having none: the empty layout is
                // shown and nothing is bound.
                if (discount.isActive()) {
                    ViewUtils.show(getBinding().layoutActiveDiscount);
                    ViewUtils.hide(getBinding().layoutEmptyActiveDiscount);
                    getBinding().include.tvDiscountTitle.setText(discount.getName());
                    getBinding().include.tvPercent.setText(discount.getPercent() + "%");
                    bindDiscountAmounts(discount);
                    bindDates(discount);
                    // Zero remaining days shows the deadline_today text. Otherwise the count sits
                    // between two strings, so 3 days gives the use_up_to text, " 3 ", then the
                    // more_days text.
                    if (ViewUtils.getRemainDaysToEndDiscount(discount.getEndDate()) == 0L) {
                        getBinding().include.tvDeadLine.setText(getString(R.string.deadline_today));
                    } else {
                        getBinding().include.tvDeadLine.setText(
                                getString(R.string.use_up_to) + " "
                                        + ViewUtils.getRemainDaysToEndDiscount(discount.getEndDate()) + " "
                                        + getString(R.string.more_days));
                    }
                    // Each rebind hides the details group again, and the new tap listener captures
                    // this discount.
                    bindMoreButton(discount);
                } else {
                    ViewUtils.hide(getBinding().layoutActiveDiscount);
                    ViewUtils.show(getBinding().layoutEmptyActiveDiscount);
                }
            }
        });
    }

    private void bindDates(Discount discount) {
        getBinding().include.tvStartDate.setText(
                DateFormatter.formatDiscountDate(discount.getActivationDate()));
        getBinding().include.tvEndDate.setText(
                DateFormatter.formatDiscountDate(discount.getEndDate()));
    }

    /**
     * Sets three views: the total amount as text, the used amount (total minus remaining) as text,
     * and a progress bar scaled down by 100.
     */
    private void bindDiscountAmounts(Discount discount) {
        getBinding().include.tvDetails.setText(
                getString(R.string.from) + " "
                        + FormatUtilsKt.formatAmount(
                        Double.parseDouble(discount.getAmount()),
                        CurrencyHelper.INSTANCE.getCurrencyUnit("irt"),
                        OrderFieldType.AMOUNT,
                        true)
                        + " " + getString(R.string.toman));
        // Both amount strings are parsed as whole numbers here, while the total text above parses
        // the same amount as a double.
        long usedAmount = Long.parseLong(discount.getAmount()) - Long.parseLong(discount.getRemainAmount());
        getBinding().include.tvUsed.setText(
                FormatUtilsKt.formatAmount(
                        usedAmount,
                        CurrencyHelper.INSTANCE.getCurrencyUnit("irt"),
                        OrderFieldType.AMOUNT,
                        true)
                        + " " + getString(R.string.toman));
        // Both values are divided by 100 before the int casts. Example: amount 500000 and
        // remaining 200000 give used 300000, so the bar gets max 5000 and progress 3000, which is
        // 60% filled.
        long total = Long.parseLong(discount.getAmount()) / 100;
        long used = usedAmount / 100;
        getBinding().include.progressBar.setMax((int) total);
        getBinding().include.progressBar.setProgress((int) used);
    }

    /**
     * Starts with the details group hidden. Each tap on tvMore switches between two states: group
     * shown with the close label and an up arrow, or group hidden with the more label and a down
     * arrow.
     */
    private void bindMoreButton(Discount activeDiscount) {
        ViewUtils.hide(getBinding().include.groupMore);
        getBinding().include.tvMore.setOnClickListener(view -> {
            if (expanded) {
                ViewUtils.hide(getBinding().include.groupMore);
                getBinding().include.tvMore.setText(getString(R.string.more));
                getBinding().include.tvMore.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_arrow_down,
                        0
                );
            } else {
                ViewUtils.show(getBinding().include.groupMore);
                // Currency labels are bound each time the group opens, from the discount captured
                // when the card was last bound.
                bindCurrencyLabels(activeDiscount);
                getBinding().include.tvMore.setText(getString(R.string.close));
                getBinding().include.tvMore.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_arrow_up,
                        0
                );
            }
            expanded = !expanded;
        });
    }

    /**
     * Chooses which market list to show from the discount's currency code. "all" shows every
     * market, and "irt"/"rls" or "usdt" each show the list with one entry removed. Any other code
     * falls through the switch and shows that single coin's IRT and USDT pairs.
     */
    private void bindCurrencyLabels(Discount activeDiscount) {
        IncludeDiscountBinding include = getBinding().include;
        switch (activeDiscount.getCurrency()) {
            case "all":
                ViewUtils.show(include.groupAllMarkets);
                ViewUtils.hide(include.groupSelectedMarket);
                return;
            case "irt":
            case "rls":
                // Only IRT markets: hide the USDT entry
                ViewUtils.show(include.groupAllMarkets);
                ViewUtils.hide(include.tvAllCurrencyUsdt);
                ViewUtils.hide(include.imgAllCurrencyUsdt);
                ViewUtils.hide(include.groupSelectedMarket);
                return;
            case "usdt":
                // Only USDT markets: hide the IRT entry
                ViewUtils.show(include.groupAllMarkets);
                ViewUtils.hide(include.tvAllCurrencyIrt);
                ViewUtils.hide(include.imgAllCurrencyIrt);
                ViewUtils.hide(include.groupSelectedMarket);
                return;
            // Unmatched codes break out of the switch instead of returning, so the selected-market
            // code below runs only for them.
            default:
                break;
        }
        ViewUtils.hide(include.groupAllMarkets);
        ViewUtils.show(include.groupSelectedMarket);
        // The code is lowercased with Locale.ROOT, so the name lookup and the icon path don't
        // depend on the device language. The pair text reads "<coin name>/<irt string>".
        include.tvSelectedMarket.setText(
                String.format(
                        "%s/%s",
                        AppUtils.getCoinEnglishName(
                                this,
                                activeDiscount.getCurrency().toLowerCase(Locale.ROOT)),
                        getString(R.string.irt)));
        // The same coin icon, chosen by the lowercased code, is loaded into both the IRT and USDT
        // pair rows.
        ViewUtils.loadImage(
                include.imgSrcIrt,
                "https://cdn.exchange.example/crypto/" + activeDiscount.getCurrency().toLowerCase(Locale.ROOT) + ".png",
                this);
        include.tvSelectedUsdt.setText(
                String.format(
                        "%s/%s",
                        AppUtils.getCoinEnglishName(
                                this,
                                activeDiscount.getCurrency().toLowerCase(Locale.ROOT)),
                        getString(R.string.usdt)));
        ViewUtils.loadImage(
                include.imgSrcUsdt,
                "https://cdn.exchange.example/crypto/" + activeDiscount.getCurrency().toLowerCase(Locale.ROOT) + ".png",
                this);
    }

    @SuppressWarnings("unchecked")
    private void observeDiscountHistory() {
        getViewModel().getDiscountHistoryResult().observe(this, value -> {
            Resource<DiscountHistory> response = value;
            // An error on page 1 replaces the list with the empty layout and the error text. An
            // error on a later page keeps the list that is already loaded and only shows a
            // snackbar.
            if (response instanceof Resource.Error) {
                ViewUtils.hide(getBinding().progressBarHistory);
                if (getPageIndex() == 1) {
                    ViewUtils.hide(getBinding().rvDiscountHistory);
                    ViewUtils.show(getBinding().layoutDiscountHistory);
                    String errorMessage = ViewUtils.getErrorMessage((Resource.Error) response, this);
                    getBinding().tvHistoryError.setText(errorMessage);
                } else {
                    // Undoes the load-more increment, so pageIndex again names the last page that
                    // loaded.
                    pageIndex -= 1;
                    ViewUtils.show(getBinding().rvDiscountHistory);
                    String errorMessage = ViewUtils.getErrorMessage((Resource.Error) response, this);
                    showErrorSnackbar(errorMessage);
                }
            } else if (Resource.Loading.INSTANCE.equals(response)) {
                // a history page loads under the active card, which stays (nothing shows it again)
                ViewUtils.hide(getBinding().rvDiscountHistory);
                ViewUtils.show(getBinding().progressBarHistory);
            } else if (response instanceof Resource.Success) {
                ViewUtils.hide(getBinding().progressBarHistory);
                DiscountHistory history = (DiscountHistory) ((Resource.Success) response).getData();
                // The adapter receives the page number together with that page's items.
                discountHistoryAdapter.submitList(getPageIndex(), history.getDiscounts());
                // Only an empty first page counts as no history; an empty later page still leaves
                // the list visible.
                if (getPageIndex() == 1 && history.getDiscounts().isEmpty()) {
                    ViewUtils.hide(getBinding().rvDiscountHistory);
                    ViewUtils.show(getBinding().layoutDiscountHistory);
                } else {
                    ViewUtils.show(getBinding().rvDiscountHistory);
                    ViewUtils.hide(getBinding().layoutDiscountHistory);
                    // The load-more button is offered only while the response reports a next page.
                    setLoadMoreVisible(getBinding(), history.getHasNext());
                }
            }
        });
    }

    /**
     * Shows the message in a FAILED-style snackbar anchored to the root layout.
     */
    private void showErrorSnackbar(String message) {
        ConstraintLayout root = getBinding().getRoot();
        new SnackbarHelper.Builder(root, SnackbarStyle.FAILED).setText(message).build().show();
    }

    /**
     * Showing the button also sets 150 px of bottom padding on layoutContent.
     */
    private void setLoadMoreVisible(ActivityDiscountBinding binding, boolean visible) {
        if (visible) {
            ViewUtils.show(binding.btnLoadMore);
            binding.layoutContent.setPadding(0, 0, 0, 150);
        } else {
            ViewUtils.hide(binding.btnLoadMore);
        }
    }

    /**
     * The active discount's loader uses this: it hides the active-discount section and the
     * history list.
     */
    private void showLoadingState() {
        ActivityDiscountBinding binding = getBinding();
        ViewUtils.hide(binding.layoutEmptyActiveDiscount);
        ViewUtils.hide(binding.layoutActiveDiscount);
        ViewUtils.hide(binding.rvDiscountHistory);
        ViewUtils.show(binding.progressBarActive);
        ViewUtils.show(binding.progressBarHistory);
    }

    /**
     * Hides both the active and history progress bars, so a result for the active discount also
     * clears the history spinner.
     */
    private void hideProgressBars() {
        ActivityDiscountBinding binding = getBinding();
        ViewUtils.hide(binding.progressBarActive);
        ViewUtils.hide(binding.progressBarHistory);
    }
}
