/*
 * Shows a rial deposit screen where the user picks a bank account and either sees the payment id
 * already issued for it or asks for a new one. onCreate wires the click listeners, asks
 * RialDepositViewModel for the payment list and observes two LiveData streams. A successful list
 * fills payments. loadBankAccounts then rebuilds bankAccounts, picks its last entry as
 * selectedAccount and calls bindSelectedAccount, which shows the matching payment's destination
 * details or the make-id layout. Submitting calls createPayment, and its success appends to
 * payments and rebinds. The add-card sheet can replace selectedAccount at any time, which also
 * rebinds.
 */
package ir.dalrotor.activities.rialdeposit.withid;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import ir.dalrotor.utils.Resource;

import com.google.gson.Gson;

import ir.dalrotor.binding.RialDepositWithIdBinding;

import ir.dalrotor.App;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.AppUtils;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.activities.rialdeposit.RialDepositViewModel;
import ir.dalrotor.fragments.bottom_sheets.AddBankCardSheetFragment;
import ir.dalrotor.models.BankAccount;
import ir.dalrotor.models.PaymentAccount;
import ir.dalrotor.models.PaymentAccountKt;
import ir.dalrotor.models.network.Payment;
import ir.dalrotor.models.network.PaymentListResponse;
import ir.dalrotor.models.network.PaymentResponse;
import ir.dalrotor.utils.CurrencyHelper;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import ir.dalrotor.callbacks.Consumer;

public final class RialDepositWithIdActivity
        extends BaseDepositActivity<RialDepositWithIdBinding> {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Null until loadBankAccounts finds an account or the add-card sheet returns one;
     * onSubmitClick and bindSelectedAccount both check for null before using it.
     */
    private BankAccount selectedAccount;
    /**
     * Created on the first getViewModel call and scoped to this activity's ViewModelStore with its
     * default factory, so the same instance survives configuration changes.
     */
    private final Lazy<RialDepositViewModel> viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(RialDepositViewModel.class), new RialDepositWithIdActivity$StoreProvider(this), new RialDepositWithIdActivity$DefaultFactoryProvider(this));
    /**
     * Rebuilt from scratch on each loadBankAccounts call, and its last element becomes the default
     * selection.
     */
    private List<BankAccount> bankAccounts = new ArrayList<>();
    /**
     * Payment ids known for the user. Each successful list load replaces them and each created
     * payment is appended; bindSelectedAccount searches them in order and uses the first match.
     */
    private ArrayList<Payment> payments = new ArrayList<>();
    /**
     * Must be injected before any getSessionManager call, which throws otherwise.
     */
    @Inject
    public AppPreferences sessionManager;

    public RialDepositWithIdActivity() {
    }

    /**
     * The copy handlers copy the text currently on screen rather than a stored value, so they
     * match what showPaymentDetails last wrote.
     */
    private static final void onCopyIbanClick(RialDepositWithIdActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ViewUtils.copyToClipboard(this$0, this$0.getBinding().tvDestinationIban.getText().toString());
    }

    private static final void onAddCardClick(RialDepositWithIdActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showAddBankCardSheet();
    }

    private static final void onAddAccountClick(RialDepositWithIdActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showAddBankCardSheet();
    }

    private static final void onRetryClick(RialDepositWithIdActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().loadPayments();
    }

    /**
     * Creates a payment id for the selected account's getFullShaba value. With no account
     * selected, it shows a failure snackbar asking the user to add an account first instead; unit
     * only records whether the first branch ran.
     */
    private static final void onSubmitClick(RialDepositWithIdActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BankAccount bankAccount = this$0.selectedAccount;
        Unit unit = null;
        if (bankAccount != null) {
            this$0.getViewModel().createPayment(bankAccount.getFullShaba());
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            ConstraintLayout constraintLayout = this$0.getBinding().getRoot();
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
            SnackbarStyle messageType = SnackbarStyle.FAILED;
            String string = this$0.getString(market.nobitex.testnet.R.string.first_add_new_acount);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.first_add_new_acount)");
            ViewUtils.showMessage(constraintLayout, messageType, string);
        }
    }

    private static final void onCopyPaymentIdClick(RialDepositWithIdActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ViewUtils.copyToClipboard(this$0, this$0.getBinding().tvPaymentId.getText().toString());
    }

    private static final void onCopyAccountNumberClick(RialDepositWithIdActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ViewUtils.copyToClipboard(this$0, this$0.getBinding().tvDestinationAccountNumber.getText().toString());
    }

    /**
     * Shows the fee line for a payment. A configured rate that parses to 0.0 shows no_fee;
     * otherwise the rate is scaled by 1000000 and formatted as an IRT amount. For example, a rate
     * string of "0.0005" gives 1000000 × 0.0005 = 500. The rates are strings from AppPreferences,
     * so a non-numeric value makes parseDouble throw NumberFormatException.
     */
    private final void updateFeeText(boolean isVandar) {
        if (isVandar) {
            String vandarFeeRate = getSessionManager().getVandarFeeRate();
            Intrinsics.checkNotNullExpressionValue(vandarFeeRate, "sessionManager.vandarFeeRate");
            if (Double.parseDouble(vandarFeeRate) == 0.0d) {
                getBinding().tvFee.setText(getString(market.nobitex.testnet.R.string.no_fee));
                return;
            }
        }
        String jibitPIPFee = getSessionManager().getJibitPIPFee();
        Intrinsics.checkNotNullExpressionValue(jibitPIPFee, "sessionManager.jibitPIPFee");
        if (Double.parseDouble(jibitPIPFee) == 0.0d) {
            getBinding().tvFee.setText(getString(market.nobitex.testnet.R.string.no_fee));
            return;
        }
        // isVandar picks which of the two configured rates is scaled.
        double amount = isVandar
                ? 1000000 * Double.parseDouble(getSessionManager().getVandarFeeRate())
                : 1000000 * Double.parseDouble(getSessionManager().getJibitPIPFee());
        getBinding().tvFee.setText(getString(market.nobitex.testnet.R.string.fee_pip,
                FormatUtilsKt.format(amount, CurrencyHelper.INSTANCE.getCurrency("IRT"), OrderFieldType.AMOUNT, false)));
    }

    /**
     * Both observer helpers adapt a LiveData callback onto a Kotlin Function1, and the Unit it
     * returns is discarded.
     */
    private static final void invokeFirstObserver(Function1 function1, Object p0) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(p0);
    }

    private static final void invokeSecondObserver(Function1 function1, Object p0) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(p0);
    }

    /**
     * Opens the add-card bottom sheet, passing selectedAccount as JSON; Gson writes "null" when no
     * account is selected. A BankAccount result replaces selectedAccount and rebinds the account
     * views, and any other result type is ignored.
     */
    private final void showAddBankCardSheet() {
        AddBankCardSheetFragment.Factory fragmentFactory = AddBankCardSheetFragment.factory;
        String selectedAccountJson = new Gson().toJson(this.selectedAccount);
        Intrinsics.checkNotNullExpressionValue(selectedAccountJson, "Gson().toJson(selected_acount)");
        AddBankCardSheetFragment sheet = fragmentFactory.newInstance(true, selectedAccountJson);
        sheet.setSheetResult(new Consumer() {
            @Override
            public <T> void accept(T data) {
                Intrinsics.checkNotNullParameter(data, "result");
                if (data instanceof BankAccount) {
                    RialDepositWithIdActivity.this.setSelectedAccount((BankAccount) data);
                    RialDepositWithIdActivity.refreshAccountViews(RialDepositWithIdActivity.this);
                }
            }

        });
        sheet.show(getSupportFragmentManager(), null);
    }

    /**
     * Fills the account card from selectedAccount, then shows the first payment that fits it. When
     * none fits, it hides the id details and shows the make-id layout so the user can submit. With
     * no account selected it does nothing and leaves the views as they were.
     */
    private final void bindSelectedAccount() {
        BankAccount saved_acount = this.selectedAccount;
        if (saved_acount != null) {
            getBinding().tvBankName.setText(saved_acount.getBank());
            getBinding().tvShaba.setText(saved_acount.getshaba());
            getBinding().ivBankIcon.setImageResource(saved_acount.getIcon());
            // A Vandar account matches any Vandar payment id; other accounts match by IBAN.
            for (Payment element : this.payments) {
                String vandarBank = "وندار";
                if (saved_acount.getBank().equals(vandarBank)) {

                    if (element.getBank().equals(vandarBank)) {
                        // Passing true selects the limited-users note and the vandar fee rate in
                        // showPaymentDetails.
                        showPaymentDetails(element, true);
                        return;
                    }
                } else {
                    if (element.getIban().equals(saved_acount.getFullShaba())) {
                        showPaymentDetails(element, false);
                        return;
                    }
                }
            }
            ViewUtils.hide(getBinding().layoutId);
            ViewUtils.show(getBinding().layoutMakeId);
        }
    }

    /**
     * The select card and the add button open the same sheet. Retry reloads the payment list,
     * which on success reloads the accounts too.
     */
    public final void bindClickListeners() {
        getBinding().cardSelectAcount.setOnClickListener(view -> onAddCardClick(this, view));
        getBinding().btnAddAcount.setOnClickListener(view -> onAddAccountClick(this, view));
        getBinding().include.btnRetry.setOnClickListener(view -> onRetryClick(this, view));
        getBinding().btnMakeDepositId.setOnClickListener(view -> onSubmitClick(this, view));
        getBinding().btnCopyPaymentId.setOnClickListener(view -> onCopyPaymentIdClick(this, view));
        getBinding().btnCopyAccountNumber.setOnClickListener(view -> onCopyAccountNumberClick(this, view));
        getBinding().btnCopyIban.setOnClickListener(view -> onCopyIbanClick(this, view));
    }

    /**
     * Rebuilds bankAccounts from the user profile. It first takes confirmed, non-null bank
     * accounts except the excluded bank name. When payment accounts are enabled, it adds confirmed
     * payment accounts of the vandarService, converted with toBankAccount. It runs after each
     * successful payment list load, so bindSelectedAccount matches against fresh payments.
     */
    public final void loadBankAccounts() {
        this.bankAccounts.clear();
        List<BankAccount> list = this.bankAccounts;
        // Bank accounts come from the app-wide session manager, while the payment accounts below
        // come from the injected one.
        Iterable iterable = App.get().getSessionManager().getUserProfile().getBankAccounts();
        Intrinsics.checkNotNullExpressionValue(iterable, "get().sessionManager.userProfile.bankAccounts");
        Collection confirmedAccounts = new ArrayList();
        for (Object element : iterable) {
            BankAccount account = (BankAccount) element;
            if ((account != null && account.getConfirmed() && !Intrinsics.areEqual(account.getBank(), "جیبیت"))) {
                confirmedAccounts.add(element);
            }
        }
        list.addAll(confirmedAccounts);
        if (getSessionManager().isPaymentAccountEnabled()) {
            Iterable paymentAccounts = getSessionManager().getUserProfile().getPaymentAccounts();
            if (paymentAccounts != null) {
                List<BankAccount> targetAccounts = this.bankAccounts;
                String vandarService = "وندار";
                ArrayList vandarAccounts = new ArrayList();
                for (Object element : paymentAccounts) {
                    PaymentAccount account = (PaymentAccount) element;
                    if (account != null && account.getConfirmed() && account.getService().equals(vandarService)) {
                        vandarAccounts.add(element);
                    }
                }
                // collectionSizeOrDefault only sizes the new list's starting capacity.
                Collection convertedAccounts = new ArrayList(CollectionsKt.collectionSizeOrDefault(vandarAccounts, 10));
                for (Object item : vandarAccounts) {
                    PaymentAccount paymentAccount = (PaymentAccount) item;
                    Intrinsics.checkNotNullExpressionValue(paymentAccount, "paymentAccount");
                    convertedAccounts.add(PaymentAccountKt.toBankAccount(paymentAccount));
                }
                targetAccounts.addAll(convertedAccounts);
            }
        }
        // With no usable account, the add button replaces the account selector and the id details
        // are hidden.
        if (this.bankAccounts.isEmpty()) {
            ViewUtils.show(getBinding().btnAddAcount);
            ViewUtils.hide(getBinding().cardSelectAcount);
            ViewUtils.hide(getBinding().layoutId);
        } else {
            ViewUtils.hide(getBinding().btnAddAcount);
            ViewUtils.show(getBinding().cardSelectAcount);
            List<BankAccount> list2 = this.bankAccounts;
            // Picks the last account, so a converted payment account, being appended last, wins
            // over bank accounts. For example, two bank accounts plus one payment account select
            // the payment account. This also overrides any account chosen earlier in the sheet.
            this.selectedAccount = list2.get(list2.size() - 1);
            bindSelectedAccount();
        }
    }

    /**
     * isSadad chooses the important-notes qualifier, either limited users or levels two and three,
     * and is passed on as isVandar to updateFeeText.
     */
    public final void showPaymentDetails(Payment payment, boolean isSadad) {
        Intrinsics.checkNotNullParameter(payment, "payment");
        getBinding().ivDestinationBankIcon.setImageResource(payment.getIcon());
        ViewUtils.hide(getBinding().layoutMakeId);
        ViewUtils.show(getBinding().layoutId);
        getBinding().tvPaymentId.setText(payment.getPaymentId());
        getBinding().tvDestinationIban.setText(payment.getDestinationIban());
        getBinding().tvDestinationAccountNumber.setText(payment.getDestinationAccountNumber());
        getBinding().tvDestinationBank.setText(payment.getDestinationBank());
        getBinding().tvDestinationOwnerName.setText(payment.getDestinationOwnerName());
        getBinding().tvImportantNotes.setText(getString(market.nobitex.testnet.R.string.important_notes_des, isSadad
                ? getString(market.nobitex.testnet.R.string.limited_users)
                : getString(market.nobitex.testnet.R.string.level_two_and_three)));
        updateFeeText(isSadad);
    }

    /**
     * Listeners are bound before any data arrives. loadPayments runs before observing, and
     * LiveData delivers its latest value to an observer once the activity is active, so a result
     * set in between is still received.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarColor();
        bindClickListeners();
        getViewModel().loadPayments();
        LiveData paymentListData = getViewModel().getPaymentListData();
        Function1 paymentListObserver = new Function1() {
            public final void onPaymentListResult(
                    Resource<PaymentListResponse> resource) {
                // The progress bar shows only during Loading and the include panel, which holds
                // the error and retry views, only outside it. Success then hides the panel again
                // and reveals the content.
                ProgressBar progressBar = getBinding().pbContent;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.pbContent");
                boolean isLoading = resource instanceof Resource.Loading;
                ViewUtils.setVisible(progressBar, isLoading);

                ConstraintLayout constraintLayout = getBinding().include.getRoot();
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.include.root");
                ViewUtils.setVisible(constraintLayout, !isLoading);

                if (resource instanceof Resource.Success) {
                    ConstraintLayout constraintLayout2 = getBinding().include.getRoot();
                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.include.root");
                    ViewUtils.hide(constraintLayout2);

                    ConstraintLayout root2 = getBinding().clContent;
                    Intrinsics.checkNotNullExpressionValue(root2, "binding.clContent");
                    ViewUtils.show(root2);

                    // payments is cleared and refilled before loadBankAccounts so the account
                    // binding matches against the new list.
                    ArrayList<Payment> p = getPayments();
                    p.clear();
                    p.addAll(((PaymentListResponse) ((Resource.Success) resource).getData()).getPaymentIds());

                    loadBankAccounts();
                } else if (resource instanceof Resource.Error) {
                    ConstraintLayout constraintLayout2 = getBinding().include.getRoot();
                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.include.root");
                    ViewUtils.show(constraintLayout2);

                    // On Error the content stays as it was and the include panel shows the
                    // localized message; its retry button calls loadPayments again.
                    getBinding().include.tvError.setText(AppUtils.convertToLocale(RialDepositWithIdActivity.this, ((Resource.Error) resource).getMessage()));
                }
            }

            @Override
            public Object invoke(Object o) {
                onPaymentListResult((Resource) o);
                return Unit.INSTANCE;
            }
        };
        paymentListData.observe(this, o -> invokeFirstObserver(paymentListObserver, o));
        LiveData paymentData = getViewModel().getPaymentData();
        Function1 paymentObserver = new Function1() {
            public final void onPaymentResult(
                    Resource<PaymentResponse> resource) {
                // Any state other than Loading, including Success and Error, restores the submit
                // button.
                setGenerating(resource instanceof Resource.Loading);

                if (resource instanceof Resource.Success) {
                    // The new id is appended instead of reloading the list, and the rebind then
                    // finds it for the selected account, switching to the details view.
                    getPayments().add(((PaymentResponse) ((Resource.Success) resource).getData()).getPaymentId());

                    refreshAccountViews(RialDepositWithIdActivity.this);

                } else if (resource instanceof Resource.Error) {
                    ConstraintLayout constraintLayout = getBinding().getRoot();
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
                    SnackbarStyle messageType = SnackbarStyle.FAILED;
                    String convertToLocale = AppUtils.convertToLocale(RialDepositWithIdActivity.this, ((Resource.Error) resource).getMessage());
                    Intrinsics.checkNotNullExpressionValue(convertToLocale, "convertToLocale(this, it.message)");
                    ViewUtils.showMessage(constraintLayout, messageType, convertToLocale);
                }
            }

            @Override
            public Object invoke(Object o) {
                onPaymentResult((Resource) o);
                return Unit.INSTANCE;
            }
        };
        paymentData.observe(this, o -> invokeSecondObserver(paymentObserver, o));
    }

    /**
     * While generating, the button text is cleared so only the spinner shows inside it; afterwards
     * the make_deposit_id label is restored.
     */
    public final void setGenerating(boolean isLoading) {
        if (isLoading) {
            ProgressBar progressBar = getBinding().progressGenerateId;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressGenerateId");
            ViewUtils.show(progressBar);
            getBinding().btnMakeDepositId.setText("");
        } else {
            ProgressBar progressBar = getBinding().progressGenerateId;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressGenerateId");
            ViewUtils.hide(progressBar);
            getBinding().btnMakeDepositId.setText(getString(market.nobitex.testnet.R.string.make_deposit_id));
        }
    }

    /**
     * Static entry used by the sheet callback and the payment observer to rebind the selected
     * account.
     */
    public static final void refreshAccountViews(RialDepositWithIdActivity this$0) {
        this$0.bindSelectedAccount();
    }

    @Override
    public Toolbar getToolbar() {
        return getBinding().toolbar;
    }

    public final ArrayList<Payment> getPayments() {
        return this.payments;
    }

    /**
     * Throws an uninitialized-property exception when injection has not run, so the final return
     * null is never reached.
     */
    public final AppPreferences getSessionManager() {
        AppPreferences sessionManager = this.sessionManager;
        if (sessionManager != null) {
            return sessionManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        return null;
    }

    @Override
    public RialDepositWithIdBinding createBinding() {
        RialDepositWithIdBinding inflate = RialDepositWithIdBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    /**
     * The first access creates the view model through the lazy holder, and later calls return the
     * same instance.
     */
    public final RialDepositViewModel getViewModel() {
        return this.viewModel.getValue();
    }

    /**
     * Only stores the account, so callers must rebind the views themselves, as the sheet callback
     * does.
     */
    public final void setSelectedAccount(BankAccount bankAccount) {
        this.selectedAccount = bankAccount;
    }

}
