/*
 * Gathers Hilt's FragmentComponent, the fragment view-model entry point and GeneratedComponent
 * into one bodiless abstract class. It also pulls in a long list of per-screen injector,
 * subcomponent and callback interfaces. These span deposit and withdrawal sheets, mobile-change
 * steps, login and registration, authentication and selfie pages, bottom sheets, gift cards,
 * charts, trade and margin views, liquidity pool, staking and calculator fragments. Because the
 * class is abstract, it implements none of the inherited methods, and a concrete subclass must
 * provide every one.
 */
package ir.dalrotor;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import ir.dalrotor.activities.deposit_activity.DepositSelectNetworkSheetInjector;
import ir.dalrotor.activities.deposit_activity.BtcTypeSheetComponent;
import ir.dalrotor.activities.withdrawal_activity.WithdrawalSheetInjector;
import ir.dalrotor.changemobile.ui.fragments.Step1FragmentMembersInjector;
import ir.dalrotor.changemobile.ui.fragments.Step2FragmentMembersInjector;
import ir.dalrotor.changemobile.ui.fragments.Step3FragmentMembersInjector;
import ir.dalrotor.fragments.NewsFragmentInjector;
import ir.dalrotor.fragments.authentication.AuthOneIdentityFragmentSubcomponent;
import ir.dalrotor.fragments.authentication.AuthOneMobileFragmentSubcomponent;
import ir.dalrotor.fragments.authentication.AuthPhoneAdderssFragmentSubcomponent;
import ir.dalrotor.fragments.authentication.AuthPhoneConfirmFragmentSubcomponent;
import ir.dalrotor.fragments.authentication.AuthRulesFirstViewFragmentSubcomponent;
import ir.dalrotor.fragments.authentication.AuthRulesFragmentSubcomponent;
import ir.dalrotor.fragments.authentication.AuthSelectAuthTypeFragmentSubcomponent;
import ir.dalrotor.fragments.authentication.AuthSelfieAuthFragmentSubcomponent;
import ir.dalrotor.fragments.authentication.AuthSelfieOnePageSubcomponent;
import ir.dalrotor.fragments.authentication.AuthSelfieThreePageSubcomponent;
import ir.dalrotor.fragments.authentication.AuthSelfieTwoPageSubcomponent;
import ir.dalrotor.fragments.authentication.AuthAdmotionFragmentSubcomponent;
import ir.dalrotor.fragments.authentication.AuthSerialNumberAuthFragmentSubcomponent;
import ir.dalrotor.fragments.authentication.AuthUploadRetryCallback;
import ir.dalrotor.fragments.authentication.AuthFaceScanCallback;
import ir.dalrotor.fragments.authentication.AuthVideoNoticeCallback;
import ir.dalrotor.fragments.authentication.AuthVideoPreviewCallback;
import ir.dalrotor.fragments.authentication.AuthMismatchCallback;
import ir.dalrotor.fragments.authentication.AuthOneBankInfoCallback;
import ir.dalrotor.fragments.DalrotorCaptchaFragmentInjector;
import ir.dalrotor.fragments.bottom_sheets.InfoSheetDynamicMembersInjector;
import ir.dalrotor.fragments.bottom_sheets.LowBalanceMembersInjector;
import ir.dalrotor.fragments.bottom_sheets.NotificationStatusMembersInjector;
import ir.dalrotor.fragments.bottom_sheets.OrderTypeInfoMembersInjector;
import ir.dalrotor.fragments.bottom_sheets.AddAvailableBalanceMembersInjector;
import ir.dalrotor.fragments.bottom_sheets.SelectExchangeMarketMembersInjector;
import ir.dalrotor.fragments.bottom_sheets.SendMessageTicketMembersInjector;
import ir.dalrotor.fragments.bottom_sheets.AddBankCardMembersInjector;
import ir.dalrotor.fragments.bottom_sheets.ConfirmOrderMembersInjector;
import ir.dalrotor.fragments.bottom_sheets.CreateExChangeMembersInjector;
import ir.dalrotor.fragments.bottom_sheets.CustomerServiceMembersInjector;
import ir.dalrotor.fragments.bottom_sheets.CustomizeTradePageMembersInjector;
import ir.dalrotor.fragments.bottom_sheets.DeleteMembersInjector;
import ir.dalrotor.fragments.bottom_sheets.EmergencyCancellationMembersInjector;
import ir.dalrotor.fragments.bottom_sheets.ExChangeMinBalanceMembersInjector;
import ir.dalrotor.fragments.bottom_sheets.ExchangeMinAmountMembersInjector;
import ir.dalrotor.fragments.bottom_sheets.FastConvertMembersInjector;
import ir.dalrotor.fragments.DalrotorMarketsFragmentInjector;
import ir.dalrotor.fragments.OrderHistoryFragmentInjector;
import ir.dalrotor.fragments.RateAppBottomSheetFragmentInjector;
import ir.dalrotor.fragments.gift.SelectGiftCardDesignInjector;
import ir.dalrotor.fragments.gift.SelectGiftCardTypeInjector;
import ir.dalrotor.fragments.gift.SentGiftCardHistoryInjector;
import ir.dalrotor.fragments.gift.GiftCardDigitalAmountInjector;
import ir.dalrotor.fragments.gift.GiftCardPhysicalAmountInjector;
import ir.dalrotor.fragments.gift.GiftCardReceiverInfoInjector;
import ir.dalrotor.fragments.gift.GiftCardRulesInjector;
import ir.dalrotor.fragments.gift.GiftInvoiceFragmentInjector;
import ir.dalrotor.fragments.gift.ReceiveGiftCardFragmentInjector;
import ir.dalrotor.fragments.gift.ReceivedGiftCardHistoryFragmentInjector;
import ir.dalrotor.fragments.ResetPassSuccessBottomSheetFragmentInjector;
import ir.dalrotor.fragments.AccountFragmentInjector;
import ir.dalrotor.fragments.SupportFragmentInjector;
import ir.dalrotor.fragments.TradeHistoryFragmentInjector;
import ir.dalrotor.fragments.CustomConfirmFragmentInjector;
import ir.dalrotor.fragments.land_charts_fragments.PieChartLandInjector;
import ir.dalrotor.fragments.CustomMessageFragmentInjector;
import ir.dalrotor.fragments.DashboardCoinsFragmentInjector;
import ir.dalrotor.fragments.TradesFragmentInjector;
import ir.dalrotor.fragments.DashboardFragmentInjector;
import ir.dalrotor.fragments.EmergencyCancelInfoDialogInjector;
import ir.dalrotor.fragments.tradeexhangefragment.TradeExchangeInjector;
import ir.dalrotor.fragments.tradeexhangefragment.exChangeFragment.ExChangeFragmentInjector;
import ir.dalrotor.fragments.FundsFragmentInjector;
import ir.dalrotor.fragments.MarketListFragmentInjector;
import ir.dalrotor.fragments.MarketsFragmentInjector;
import ir.dalrotor.fragments.market.DepthChartInjector;
import ir.dalrotor.fragments.gift.ConfirmGiftWithdrawInjector;
import ir.dalrotor.fragments.gift.bottomsheet.GiftCadBatchSheetFragmentInjector;

/**
 * Each type added to this list adds its abstract methods to what a concrete subclass must
 * implement. Two listed interfaces that declare the same method with different return types cannot
 * compile together. Nothing in this class refers to any listed member, so removing an entry
 * affects only that interface's methods.
 */
public abstract class BaseNavigationHost implements
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent,
        BtcTypeSheetComponent,
        DepositSelectNetworkSheetInjector,
        WithdrawalSheetInjector,

        Step1FragmentMembersInjector,
        Step2FragmentMembersInjector,
        Step3FragmentMembersInjector,
        AccountFragmentInjector,
        CustomConfirmFragmentInjector,
        CustomMessageFragmentInjector,
        DashboardCoinsFragmentInjector,
        DashboardFragmentInjector,
        EmergencyCancelInfoDialogInjector,
        FundsFragmentInjector,
        ir.dalrotor.fragments.walletfragment.WalletComponent,
        ir.dalrotor.fragments.walletfragment.allWallets.AllWalletsComponent,
        ir.dalrotor.fragments.walletfragment.marginwalletfragment.MarginWalletFragmentInjector,
        ir.dalrotor.fragments.walletfragment.nobifiwallet.NobifiWalletFragmentInjector,
        MarketListFragmentInjector,
        MarketsFragmentInjector,
        NewsFragmentInjector,
        DalrotorCaptchaFragmentInjector,
        ir.dalrotor.authorize.ui.fragments.LoginComponent,
        ir.dalrotor.authorize.ui.fragments.ForgetPassComponent,
        DalrotorMarketsFragmentInjector,
        OrderHistoryFragmentInjector,
        RateAppBottomSheetFragmentInjector,
        ResetPassSuccessBottomSheetFragmentInjector,
        SupportFragmentInjector,
        TradeHistoryFragmentInjector,
        TradesFragmentInjector,


        AuthAdmotionFragmentSubcomponent,
        AuthFaceScanCallback,
        AuthMismatchCallback,
        ir.dalrotor.fragments.authentication.AuthMobileCorrectionFragment_GeneratedInjector,
        AuthOneBankInfoCallback,
        AuthOneIdentityFragmentSubcomponent,
        AuthOneMobileFragmentSubcomponent,
        AuthPhoneAdderssFragmentSubcomponent,
        AuthPhoneConfirmFragmentSubcomponent,
        AuthRulesFirstViewFragmentSubcomponent,
        AuthRulesFragmentSubcomponent,
        AuthSelectAuthTypeFragmentSubcomponent,
        AuthSelfieAuthFragmentSubcomponent,
        AuthSelfieOnePageSubcomponent,
        AuthSelfieThreePageSubcomponent,
        AuthSelfieTwoPageSubcomponent,
        AuthSerialNumberAuthFragmentSubcomponent,
        AuthUploadRetryCallback,
        AuthVideoNoticeCallback,
        AuthVideoPreviewCallback,

        AddAvailableBalanceMembersInjector,
        AddBankCardMembersInjector,
        ConfirmOrderMembersInjector,
        CreateExChangeMembersInjector,
        CustomerServiceMembersInjector,
        CustomizeTradePageMembersInjector,
        DeleteMembersInjector,
        EmergencyCancellationMembersInjector,
        ExChangeMinBalanceMembersInjector,
        ExchangeMinAmountMembersInjector,
        FastConvertMembersInjector,
        InfoSheetDynamicMembersInjector,
        LowBalanceMembersInjector,
        NotificationStatusMembersInjector,
        OrderTypeInfoMembersInjector,
        SelectExchangeMarketMembersInjector,
        SendMessageTicketMembersInjector,

        ConfirmGiftWithdrawInjector,
        GiftCardDigitalAmountInjector,
        GiftCardPhysicalAmountInjector,
        GiftCardReceiverInfoInjector,
        GiftCardRulesInjector,
        GiftInvoiceFragmentInjector,
        ReceiveGiftCardFragmentInjector,
        ReceivedGiftCardHistoryFragmentInjector,
        SelectGiftCardDesignInjector,
        SelectGiftCardTypeInjector,
        SentGiftCardHistoryInjector,
        GiftCadBatchSheetFragmentInjector,

        PieChartLandInjector,
        DepthChartInjector,
        TradeExchangeInjector,
        ExChangeFragmentInjector,
        ir.dalrotor.fragments.tradeexhangefragment.tradefragment.openordersfragment.OpenOrdersComponent,
        ir.dalrotor.fragments.tradeexhangefragment.tradefragment.assetsfragment.AssetsComponent,
        ir.dalrotor.activities.rialdeposit.RialDepositTypeSheet_GeneratedInjector,
        ir.dalrotor.authorize.ui.fragments.RegisterComponent,
        ir.dalrotor.authorize.ui.fragments.ConfirmMobileComponent,
        ir.dalrotor.authorize.ui.fragments.ConfirmEmailComponent,
        ir.dalrotor.authorize.ui.fragments.SetNewPassComponent,
        ir.dalrotor.fragments.FragmentInjector,
        ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.ClosePositionSheet_GeneratedInjector,
        ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.ConfirmMarginSheet_GeneratedInjector,
        ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.EditCollateralFragmentComponent,
        ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.EditCollateralHostSheetComponent,
        ir.dalrotor.fragments.tradeexhangefragment.marginfragment.assetsfragment.MarginAssetsFragment_GeneratedInjector,
        ir.dalrotor.activities.salecalculator.fragment.CalcLiquidFragment_GeneratedInjector,
        ir.dalrotor.activities.salecalculator.fragment.CalcLossProfitFragment_GeneratedInjector,
        ir.dalrotor.activities.salecalculator.fragment.CalcTargetPriceFragment_GeneratedInjector,
        ir.dalrotor.activities.liquidityPool.fragments.mainFragment.MainLiquidityPoolComponent,
        ir.dalrotor.activities.liquidityPool.fragments.mainFragment.LiquidityPoolVideoSelectBottomSheet_GeneratedInjector,
        ir.dalrotor.activities.liquidityPool.fragments.liquidityPoolDetail.LiquidityPoolDetailComponent,
        ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation.ParticipationConfirmationComponent,
        ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolMyPoolComponent,
        ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.LiquidityPoolInParticipateComponent,
        ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails.LiquidityPoolInParticipateDetailsComponent,
        ir.dalrotor.activities.liquidityPool.fragments.myPool.decreaseParticipate.LiquidityPoolDecreaseParticipateComponent,
        ir.dalrotor.activities.liquidityPool.fragments.myPool.history.LiquidityPoolHistoryComponent,
        ir.dalrotor.activities.liquidityPool.fragments.myPool.history.participate.LiquidityPoolHistoryParticipateComponent,
        ir.dalrotor.activities.liquidityPool.fragments.myPool.history.profitDeposit.LiquidityPoolHistoryProfitDepositComponent,
        ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginFragmentInjector,
        ir.dalrotor.fragments.tradeexhangefragment.marginfragment.openorderfragment.MarginOpenOrderComponent,
        ir.dalrotor.activities.marginhistory.fragments.orders.MarginOrdersHistoryFragment_GeneratedInjector,
        ir.dalrotor.activities.staking.fragment.PlanGeneralSheetInjector,
        ir.dalrotor.activities.staking.fragment.PlanDetailsFragmentInjector,
        ir.dalrotor.activities.staking.fragment.ConfirmRegisterationSheetInjector,
        ir.dalrotor.activities.staking.fragment.PlanFragmentInjector,
        ir.dalrotor.activities.staking.fragment.CancelQuestionSheetInjector,
        ir.dalrotor.activities.staking.fragment.CancellationSuccessSheetInjector
{

}
