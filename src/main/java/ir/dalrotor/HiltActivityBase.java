/*
 * Declares the component that injects the app's activities. It joins Hilt's activity component,
 * the view-model factory entry point, the fragment-builder entry point and one injector interface
 * per screen into a single abstract type. An activity's Hilt base casts the generated component to
 * its own injector interface and calls inject with itself. Every inject method listed or declared
 * here therefore needs a body in the concrete component class. A screen injected this way needs
 * its injector interface in this list as well as that body.
 */
package ir.dalrotor;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import ir.dalrotor.activities.AboutActivityComponent;
import ir.dalrotor.activities.AceptStopRiskActivityInjector;
import ir.dalrotor.activities.ChangePasswordActivityInjector;
import ir.dalrotor.activities.ChartActivityInjector;
import ir.dalrotor.activities.EditFavoriteListActivityInjector;
import ir.dalrotor.activities.ExchangeHistoryActivityInjector;
import ir.dalrotor.activities.FeatureRequestActivityComponent;
import ir.dalrotor.activities.GiftCardActivityComponent;
import ir.dalrotor.activities.GiftCardHistoryActivityComponent;
import ir.dalrotor.activities.GiftCardReceiveActivityComponent;
import ir.dalrotor.activities.HelpSupportActivityComponent;
import ir.dalrotor.activities.LoginActivityInjector;
import ir.dalrotor.activities.MainActivityComponent;
import ir.dalrotor.activities.MarketActivityComponent;
import ir.dalrotor.activities.NotificationActivityComponent;
import ir.dalrotor.activities.PasswordRecovery2ActivityComponent;
import ir.dalrotor.activities.PasswordRecoveryActivityComponent;
import ir.dalrotor.activities.PinActivityComponent;
import ir.dalrotor.activities.PortfolioActivityComponent;
import ir.dalrotor.activities.PortfolioLandActivityInjector;
import ir.dalrotor.activities.ProfileActivityComponent;
import ir.dalrotor.activities.ReferralActivityInjector;
import ir.dalrotor.activities.RegisterActivityInjector;
import ir.dalrotor.activities.RialWithdrawalActivityInjector;
import ir.dalrotor.activities.SecurityActivityInjector;
import ir.dalrotor.activities.SelectWalletActivityInjector;
import ir.dalrotor.activities.SettingsActivityInjector;
import ir.dalrotor.activities.ShortCutActivityInjector;
import ir.dalrotor.activities.TFASettingActivityComponent;
import ir.dalrotor.activities.TicketActivityComponent;
import ir.dalrotor.activities.TicketDetailActivityComponent;
import ir.dalrotor.activities.TradesOrderHistoryActivityComponent;
import ir.dalrotor.activities.TransactionsActivityComponent;
import ir.dalrotor.activities.TreeChartActivityComponent;
import ir.dalrotor.activities.WalletActivityComponent;
import ir.dalrotor.activities.deposit_activity.DepositActivityComponent;
import ir.dalrotor.activities.rial_deposit.RialDepositComponent;
import ir.dalrotor.activities.withdrawal_activity.WithdrawalActivityInjector;
import ir.dalrotor.changemobile.ui.activities.ChangeMobileActivityInjector;
import ir.dalrotor.activities.AuthenticationStepOneActivity;
import ir.dalrotor.activities.AddTicketActivity;
import ir.dalrotor.activities.RegisterGiftCardActivity;
import ir.dalrotor.activities.AlertActivity;
import ir.dalrotor.activities.AuthenticationStepOneEmailActivity;
import ir.dalrotor.activities.AuthenticationStepTwoActivity;

/**
 * The activity component (Hilt's ActivityC): it injects each activity that asks for it through
 * the interface its Hilt base casts to, gives the view-model factory and builds fragment
 * components. AppComponent's ActivityCImpl implements it.
 */
public abstract class HiltActivityBase implements
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent,
        AboutActivityComponent,
        ir.dalrotor.activities.AddTicketActivityInjector,
        AceptStopRiskActivityInjector,
        ChangePasswordActivityInjector,
        ChartActivityInjector,
        EditFavoriteListActivityInjector,
        ExchangeHistoryActivityInjector,
        FeatureRequestActivityComponent,
        GiftCardActivityComponent,
        GiftCardHistoryActivityComponent,
        GiftCardReceiveActivityComponent,
        HelpSupportActivityComponent,
        LoginActivityInjector,
        MainActivityComponent,
        MarketActivityComponent,
        NotificationActivityComponent,
        PasswordRecovery2ActivityComponent,
        PasswordRecoveryActivityComponent,
        PinActivityComponent,
        PortfolioActivityComponent,
        PortfolioLandActivityInjector,
        ProfileActivityComponent,
        ReferralActivityInjector,
        RegisterActivityInjector,
        RialWithdrawalActivityInjector,
        SecurityActivityInjector,
        SelectWalletActivityInjector,
        SettingsActivityInjector,
        ShortCutActivityInjector,
        TFASettingActivityComponent,
        TicketActivityComponent,
        TicketDetailActivityComponent,
        TradesOrderHistoryActivityComponent,
        TransactionsActivityComponent,
        TreeChartActivityComponent,
        WalletActivityComponent,
        DepositActivityComponent,
        RialDepositComponent,
        ir.dalrotor.activities.rialdeposit.withid.RialDepositWithIdActivityInjector,
        WithdrawalActivityInjector,
        ir.dalrotor.activities.AuthenticationStepOneActivityInjector,
        ir.dalrotor.activities.AuthenticationStepOneEmailActivityInjector,
        ir.dalrotor.activities.AuthenticationStepTwoActivityInjector,
        ChangeMobileActivityInjector,
        ir.dalrotor.activities.spotmargintransfer.SpotMarginTransferActivityInjector,
        ir.dalrotor.activities.FeedbackActivityInjector {

    // Java picks among these overloads at compile time by the argument's declared type, so the
    // caller must pass the activity typed as AuthenticationStepOneActivity, not as a plain
    // Activity.
    public abstract void inject(AuthenticationStepOneActivity authenticationStepOneActivity);

    // AddTicketActivityInjector also appears in the implements list. If it declares the same
    // signature, the two declarations are one method, and the component implements it once.
    public abstract void inject(AddTicketActivity addTicketActivity);

    // Abstract, so the concrete component must supply the body that fills this screen's injected
    // fields; a concrete subclass without it does not compile.
    public abstract void inject(RegisterGiftCardActivity registerGiftCardActivity);

    // AlertActivity's injected fields are filled only by the component's implementation of this
    // method.
    public abstract void inject(AlertActivity alertActivity);

    // A separate overload from the step-one method above: the two step-one screens are distinct
    // classes, and each resolves to its own method.
    public abstract void inject(AuthenticationStepOneEmailActivity authenticationStepOneEmailActivity);

    // The last of the overloads declared directly on the class; the step-two screen also has its
    // injector interface in the list above.
    public abstract void inject(AuthenticationStepTwoActivity authenticationStepTwoActivity);
}
