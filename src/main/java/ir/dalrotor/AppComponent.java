/*
 * Builds and caches the app's dependency graph as nested Dagger/Hilt components: the root
 * AppComponent, retained components below it, and under those view-model, activity and fragment
 * components. Application-wide objects (an ApiService, an AppDatabase with three DAOs and an
 * AppPreferences) are created lazily, once per AppComponent, by double-checked getters locking on
 * MemoizedSentinel placeholders, and inner components reach them through their enclosing instance.
 * SwitchingProvider creates view models on demand, its integer id choosing the constructor call,
 * and Hilt finds each provider by class name in getHiltViewModelMap. Inject methods mostly hand
 * the one shared AppPreferences to activities and fragments. Everything starts from Builder.build.
 */
package ir.dalrotor;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import ir.dalrotor.activities.AboutActivity;
import ir.dalrotor.activities.AceptStopRiskActivity;
import ir.dalrotor.activities.AddTicketActivity;
import ir.dalrotor.activities.AlertActivity;
import ir.dalrotor.activities.AuthenticationStepOneActivity;
import ir.dalrotor.activities.AuthenticationStepOneEmailActivity;
import ir.dalrotor.activities.AuthenticationStepTwoActivity;
import ir.dalrotor.activities.ChangePasswordActivity;
import ir.dalrotor.activities.ChartActivity;
import ir.dalrotor.activities.EditFavoriteListActivity;
import ir.dalrotor.activities.ExchangeHistoryActivity;
import ir.dalrotor.activities.FeatureRequestActivity;
import ir.dalrotor.activities.GiftCardActivity;
import ir.dalrotor.activities.GiftCardHistoryActivity;
import ir.dalrotor.activities.GiftCardReciveActivity;
import ir.dalrotor.activities.HelpSupportActivity;
import ir.dalrotor.activities.LoginActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.MarketActivity;
import ir.dalrotor.activities.NotificationActivity;
import ir.dalrotor.activities.PasswordRecovery2Activity;
import ir.dalrotor.activities.PasswordRecoveryActivity;
import ir.dalrotor.activities.PinActivity;
import ir.dalrotor.activities.PortfolioActivity;
import ir.dalrotor.activities.Portfolio_land_activity;
import ir.dalrotor.activities.ProfileActivity;
import ir.dalrotor.activities.ReferralActivity;
import ir.dalrotor.activities.RegisterActivity;
import ir.dalrotor.activities.RegisterGiftCardActivity;
import ir.dalrotor.activities.RialWithdrawalActivity;
import ir.dalrotor.activities.SecurityActivity;
import ir.dalrotor.activities.SelectWalletActivity;
import ir.dalrotor.activities.SettingsActivity;
import ir.dalrotor.activities.ShortCutActivity;
import ir.dalrotor.activities.TFASettingActivity;
import ir.dalrotor.activities.TicketActivity;
import ir.dalrotor.activities.TicketDetailActivity;
import ir.dalrotor.activities.TradesOrderHistoryActivity;
import ir.dalrotor.activities.TransactionsActivity;
import ir.dalrotor.activities.TreeChartActivity;
import ir.dalrotor.activities.WalletActivity;
import ir.dalrotor.activities.ShortCutActivityFieldInjector;
import ir.dalrotor.activities.MainActivityFieldInjector;
import ir.dalrotor.activities.GiftCardActivityFieldInjector;
import ir.dalrotor.activities.MarketActivityFieldInjector;
import ir.dalrotor.activities.GiftCardHistoryActivityFieldInjector;
import ir.dalrotor.activities.TicketDetailActivityFieldInjector;
import ir.dalrotor.activities.GiftCardReceiveActivityFieldInjector;
import ir.dalrotor.activities.HelpSupportActivityFieldInjector;
import ir.dalrotor.activities.PinActivityFieldInjector;
import ir.dalrotor.activities.TreeChartActivityFieldInjector;
import ir.dalrotor.activities.PortfolioActivityFieldInjector;
import ir.dalrotor.activities.WalletActivityFieldInjector;
import ir.dalrotor.activities.AceptStopRiskActivityFieldInjector;
import ir.dalrotor.activities.ProfileActivityFieldInjector;
import ir.dalrotor.activities.AuthenticationStepOneActivityFieldInjector;
import ir.dalrotor.activities.RegisterActivityFieldInjector;
import ir.dalrotor.activities.AuthenticationStepOneEmailActivityFieldInjector;
import ir.dalrotor.activities.AuthenticationStepTwoUserSetter;
import ir.dalrotor.activities.RialWithdrawalUserSetter;
import ir.dalrotor.activities.SettingsUserSetter;
import ir.dalrotor.activities.LoginUserSetter;
import ir.dalrotor.activities.depositactivity.BtcTypeSheet;
import ir.dalrotor.activities.deposit_activity.BtcTypeSheetHelper;
import ir.dalrotor.activities.depositactivity.DepositActivityNew;
import ir.dalrotor.activities.deposit_activity.DepositActivitySessionInjector;
import ir.dalrotor.activities.depositactivity.DepositSelectNetworkSheet;
import ir.dalrotor.activities.deposit_activity.DepositSheetSessionInjector;
import ir.dalrotor.activities.depositactivity.DepositViewModel;
import ir.dalrotor.activities.deposit_activity.DepositViewModelNameProvider;
import ir.dalrotor.activities.rialdeposit.RialDepositActivity;
import ir.dalrotor.activities.rialdeposit.RialDepositViewModel;
import ir.dalrotor.activities.rial_deposit.RialDepositViewModelNameProvider;
import ir.dalrotor.activities.withdrawalactivity.WithdrawalActivityNew;
import ir.dalrotor.activities.withdrawal_activity.WithdrawalActivitySessionInjector;
import ir.dalrotor.activities.withdrawal_activity.WithdrawalSelectNetworkSheet;
import ir.dalrotor.activities.withdrawal_activity.WithdrawalSheetSessionInjector;
import ir.dalrotor.activities.withdrawalactivity.WithdrawalViewModel;
import ir.dalrotor.activities.withdrawal_activity.WithdrawalViewModelNameProvider;
import ir.dalrotor.changemobile.ui.activities.ChangeMobileActivity;
import ir.dalrotor.changemobile.ui.fragments.ChangeMobileStep1Fragment;
import ir.dalrotor.changemobile.ui.fragments.ChangeMobileStep2Fragment;
import ir.dalrotor.changemobile.ui.fragments.ChangeMobileStep3Fragment;
import ir.dalrotor.changemobile.ui.fragments.Step1FragmentInjectHelper;
import ir.dalrotor.changemobile.ui.fragments.Step2FragmentInjectHelper;
import ir.dalrotor.changemobile.viewmodel.ChangeMobileViewModel;
import ir.dalrotor.changemobile.viewmodel.ViewModelTagProvider;
import ir.dalrotor.database.AppDatabase;
import ir.dalrotor.database.CoinDao;
import ir.dalrotor.database.ExChangeDao;
import ir.dalrotor.database.WalletDao;
import ir.dalrotor.di.AppDatabaseFactory;
import ir.dalrotor.di.AppServiceFactory;
import ir.dalrotor.di.AppServiceModule;
import ir.dalrotor.di.CoinDaoFactory;
import ir.dalrotor.di.DatabaseModule;
import ir.dalrotor.di.ExChangeDaoFactory;
import ir.dalrotor.di.WalletDaoFactory;
import ir.dalrotor.api.ApiService;
import ir.dalrotor.mobile.viewmodel.ChangeMobileViewModel2;
import ir.dalrotor.repository.AlertRepository;
import ir.dalrotor.repository.DepositRepository;
import ir.dalrotor.repository.DepthViewModel2;
import ir.dalrotor.repository.EmergencyCancelViewModel2;
import ir.dalrotor.repository.ExChangeRepository;
import ir.dalrotor.repository.FeatureViewModel;
import ir.dalrotor.repository.GiftCardViewModel;
import ir.dalrotor.repository.MainRepository;
import ir.dalrotor.repository.MainViewModel2;
import ir.dalrotor.repository.MainViewModelRepository;
import ir.dalrotor.repository.NewsRepository;
import ir.dalrotor.repository.OrderTradeRepository;
import ir.dalrotor.repository.ProfileRepository;
import ir.dalrotor.repository.ReferalRepository;
import ir.dalrotor.repository.TicketViewModel;
import ir.dalrotor.repository.TransactionHistoryViewModel;
import ir.dalrotor.repository.VerificationViewModel;
import ir.dalrotor.repository.VersionViewModel;
import ir.dalrotor.repository.WithdrawalRepository;
import ir.dalrotor.fragments.AccountFragment;
import ir.dalrotor.fragments.AccountFragmentMembersInjector;
import ir.dalrotor.fragments.CustomConfirmFragment;
import ir.dalrotor.fragments.CustomConfirmFragmentMembersInjector;
import ir.dalrotor.fragments.CustomMessageFragment;
import ir.dalrotor.fragments.CustomMessageFragmentMembersInjector;
import ir.dalrotor.fragments.DashboardCoinsFragment;
import ir.dalrotor.fragments.DashboardCoinsFragmentMembersInjector;
import ir.dalrotor.fragments.DashboardFragment;
import ir.dalrotor.fragments.DashboardFragmentMembersInjector;
import ir.dalrotor.fragments.EmergencyCancelInfoDialog;
import ir.dalrotor.fragments.walletfragment.spotwalletfragment.FundsFragment;
import ir.dalrotor.fragments.FundsFragmentMembersInjector;
import ir.dalrotor.fragments.MarketListFragment;
import ir.dalrotor.fragments.MarketListFragmentMembersInjector;
import ir.dalrotor.fragments.MarketsFragment;
import ir.dalrotor.fragments.MarketsFragmentMembersInjector;
import ir.dalrotor.fragments.NewsFragment;
import ir.dalrotor.fragments.DalrotorCaptchaFragment;
import ir.dalrotor.fragments.DalrotorMarketsFragment;
import ir.dalrotor.fragments.DalrotorMarketsFragmentMembersInjector;
import ir.dalrotor.fragments.OrderHistoryFragment;
import ir.dalrotor.fragments.RateAppBottomSheetFragment;
import ir.dalrotor.fragments.RateAppBottomSheetFragmentMembersInjector;
import ir.dalrotor.fragments.ResetPassSuccessBottomSheetFragment;
import ir.dalrotor.fragments.SupportFragment;
import ir.dalrotor.fragments.SupportFragmentMembersInjector;
import ir.dalrotor.fragments.TradeHistoryFragment;
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment;
import ir.dalrotor.fragments.TradesFragmentMembersInjector;
import ir.dalrotor.fragments.authentication.AuthAdmotionFragment;
import ir.dalrotor.fragments.authentication.AuthFaceScanFragment;
import ir.dalrotor.fragments.authentication.AuthFaceScanSessionBinder;
import ir.dalrotor.fragments.authentication.AuthMismatchFragment;
import ir.dalrotor.fragments.authentication.AuthOneBankInfoFragment;
import ir.dalrotor.fragments.authentication.AuthOneBankInfoSessionBinder;
import ir.dalrotor.fragments.authentication.AuthOneIdentityFragment;
import ir.dalrotor.fragments.authentication.AuthOneIdentityFragmentMembersInjector;
import ir.dalrotor.fragments.authentication.AuthOneMobileFragment;
import ir.dalrotor.fragments.authentication.AuthOneMobileFragmentMembersInjector;
import ir.dalrotor.fragments.authentication.AuthPhoneAdderssFragment;
import ir.dalrotor.fragments.authentication.AuthPhoneAdderssFragmentMembersInjector;
import ir.dalrotor.fragments.authentication.AuthPhoneConfirmFragment;
import ir.dalrotor.fragments.authentication.AuthPhoneConfirmFragmentMembersInjector;
import ir.dalrotor.fragments.authentication.AuthRulesFirstViewFragment;
import ir.dalrotor.fragments.authentication.AuthRulesFragment;
import ir.dalrotor.fragments.authentication.AuthSelectAuthTypeFragment;
import ir.dalrotor.fragments.authentication.AuthSelectAuthTypeFragmentMembersInjector;
import ir.dalrotor.fragments.authentication.AuthSelfieAuthFragment;
import ir.dalrotor.fragments.authentication.AuthSelfieOnePage;
import ir.dalrotor.fragments.authentication.AuthSelfieThreePage;
import ir.dalrotor.fragments.authentication.AuthSelfieTwoPage;
import ir.dalrotor.fragments.authentication.AuthSerialNumberAuthFragment;
import ir.dalrotor.fragments.authentication.AuthUploadRetryFragment;
import ir.dalrotor.fragments.authentication.AuthVideoNoticeFragment;
import ir.dalrotor.fragments.authentication.AuthVideoPreviewFragment;
import ir.dalrotor.fragments.bottom_sheets.AddAvailableBalanceSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.AddAvailableBalanceInjector;
import ir.dalrotor.fragments.bottom_sheets.AddBankCardSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.AddBankCardInjector;
import ir.dalrotor.fragments.bottom_sheets.ConfirmOrderSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.ConfirmOrderInjector;
import ir.dalrotor.fragments.bottom_sheets.CreateExChangeSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.CustomerServiceSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.CustomerServiceInjector;
import ir.dalrotor.fragments.bottom_sheets.CustomizeTradePageSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.CustomizeTradePageInjector;
import ir.dalrotor.fragments.bottom_sheets.DeleteSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.DeleteInjector;
import ir.dalrotor.fragments.bottom_sheets.EmergencyCancellationSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.ExChangeMinBalanceSheet;
import ir.dalrotor.fragments.bottom_sheets.ExchangeMinAmountBottomSheet;
import ir.dalrotor.fragments.bottom_sheets.FastConvertSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.FastConvertSheetInjector;
import ir.dalrotor.fragments.bottom_sheets.InfoSheetDynamicFragment;
import ir.dalrotor.fragments.bottom_sheets.InfoSheetDynamicInjector;
import ir.dalrotor.fragments.bottom_sheets.LowBalanceSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.LowBalanceInjector;
import ir.dalrotor.fragments.bottom_sheets.NotificationStatusSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.NotificationStatusInjector;
import ir.dalrotor.fragments.bottom_sheets.OrderTypeInfoSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.OrderTypeInfoInjector;
import ir.dalrotor.fragments.bottom_sheets.SelectExchangeMarketSheet;
import ir.dalrotor.fragments.bottomsheets.SendMessageTicketSheetFragment;
import ir.dalrotor.fragments.gift.ConfirmGiftWithdrawFragment;
import ir.dalrotor.fragments.gift.GiftCardDigitalAmountFragment;
import ir.dalrotor.fragments.gift.GiftCardPhysicalAmountFragment;
import ir.dalrotor.fragments.gift.GiftCardReceiverInfoFragment;
import ir.dalrotor.fragments.gift.GiftCardReceiverInfoSessionInjector;
import ir.dalrotor.fragments.gift.GiftCardRulesFragment;
import ir.dalrotor.fragments.gift.GiftCardRulesSessionInjector;
import ir.dalrotor.fragments.gift.GiftInvoiceFragment;
import ir.dalrotor.fragments.gift.ReceiveGiftCardFragment;
import ir.dalrotor.fragments.gift.ReceiveGiftCardFragmentMembersInjector;
import ir.dalrotor.fragments.gift.ReceivedGiftCardHistoryFragment;
import ir.dalrotor.fragments.gift.ReceivedGiftCardHistoryFragmentMembersInjector;
import ir.dalrotor.fragments.gift.SelectGiftCardDesignFragment;
import ir.dalrotor.fragments.gift.SelectGiftCardTypeFragment;
import ir.dalrotor.fragments.gift.SelectGiftCardTypeSessionInjector;
import ir.dalrotor.fragments.gift.SentGiftCardHistoryFragment;
import ir.dalrotor.fragments.gift.SentGiftCardHistorySessionInjector;
import ir.dalrotor.fragments.gift.bottomsheet.GiftCadBatchSheetFragment;
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel;
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModelNameProvider;
import ir.dalrotor.fragments.land_charts_fragments.PieChartLandFragment;
import ir.dalrotor.fragments.land_charts_fragments.PieChartLandFragmentInjector;
import ir.dalrotor.fragments.market.DepthChartFragment;
import ir.dalrotor.fragments.tradeexhangefragment.TradeExchangeFragment;
import ir.dalrotor.fragments.tradeexhangefragment.exChangeFragment.ExChangeFragment;
import ir.dalrotor.fragments.tradeexhangefragment.exChangeFragment.ExChangeFragmentFieldInjector;
import ir.dalrotor.viewmodel.AlertViewModel;
import ir.dalrotor.viewmodel.AlertViewModelNameProvider;
import ir.dalrotor.viewmodel.AuthenticationViewModel;
import ir.dalrotor.viewmodel.AuthenticationViewModelNameProvider;
import ir.dalrotor.viewmodel.DashboardViewModel;
import ir.dalrotor.viewmodel.DashboardViewModelNameProvider;
import ir.dalrotor.viewmodel.DepthViewModel;
import ir.dalrotor.viewmodel.DepthViewModelNameProvider;
import ir.dalrotor.viewmodel.EmergencyCancelViewModel;
import ir.dalrotor.viewmodel.EmergencyCancelViewModelNameProvider;
import ir.dalrotor.viewmodel.ExchangeViewModel;
import ir.dalrotor.viewmodel.ExchangeViewModelNameProvider;
import ir.dalrotor.viewmodel.FeatureRequestViewModel;
import ir.dalrotor.viewmodel.FeatureRequestViewModelNameProvider;
import ir.dalrotor.viewmodel.GeneralViewModel;
import ir.dalrotor.viewmodel.GeneralViewModelNameProvider;
import ir.dalrotor.viewmodel.HistoryViewModel;
import ir.dalrotor.viewmodel.HistoryViewModelNameProvider;
import ir.dalrotor.viewmodel.MainViewModel;
import ir.dalrotor.viewmodel.MainViewModelNameProvider;
import ir.dalrotor.viewmodel.NotificationViewModel;
import ir.dalrotor.viewmodel.NotificationViewModelNameProvider;
import ir.dalrotor.viewmodel.ProfileViewModel;
import ir.dalrotor.viewmodel.ProfileViewModelNameProvider;
import ir.dalrotor.viewmodel.ReferalViewModel;
import ir.dalrotor.viewmodel.ReferalViewModelNameProvider;
import ir.dalrotor.viewmodel.TicketingViewModel;
import ir.dalrotor.viewmodel.TicketingViewModelNameProvider;
import ir.dalrotor.viewmodel.TransactionsViewModel;
import ir.dalrotor.viewmodel.TransactionsViewModelNameProvider;
import ir.dalrotor.viewmodel.UserAuthViewModel;
import ir.dalrotor.viewmodel.UserAuthViewModelNameProvider;
import ir.dalrotor.viewmodel.UserSettingViewModel;
import ir.dalrotor.viewmodel.UserSettingViewModelNameProvider;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root of the graph. The constructor is private, so instances come only from Builder.build. The
 * three module fields are final and set once, so every factory call made by the lazy getters below
 * sees the same modules for the whole life of this component.
 */
public final class AppComponent extends ir.dalrotor.BaseInjectedActivity {
  /**
   * Supplies the Context given to AppDatabaseFactory and PreferencesFactory, and the Application
   * given to the view-model factory in ActivityCImpl; Builder.build refuses to create the
   * component while it is missing.
   */
  private final ApplicationContextModule applicationContextModule;
  /**
   * Passed to AppDatabaseFactory and to each of the three DAO factories. The Builder has no setter
   * for it, so it is always the fresh DatabaseModule made in build.
   */
  private final DatabaseModule appModule;
  /**
   * Among the code shown, read only by getCacheManager, which hands it to AppServiceFactory to
   * build the ApiService.
   */
  private final AppServiceModule networkModule;
  /**
   * Each lazy field starts as a fresh MemoizedSentinel object. Its getter treats "still a MemoizedSentinel" as "not
   * built yet" and uses that same object as the lock. The fields are volatile so that a value
   * stored under the lock is seen by threads that read the field without taking the lock.
   */
  private volatile Object appDatabase = new MemoizedSentinel();
  /**
   * Caches the WalletDao built by getPreferencesStore. It is filled either directly by a
   * repository or indirectly while the AppPreferences is being set up, whichever comes first.
   */
  private volatile Object preferencesStore = new MemoizedSentinel();
  /**
   * Caches the AppPreferences built by getServiceApi; most inject methods and several view models
   * and repositories receive this one instance, so state held in it is seen across all screens of
   * the app.
   */
  private volatile Object serviceApi = new MemoizedSentinel();
  /**
   * Caches the CoinDao; DepositRepository, WithdrawalRepository and MainViewModelRepository are
   * each given this same object.
   */
  private volatile Object databaseDao = new MemoizedSentinel();
  /**
   * Caches the ApiService from AppServiceFactory; the repositories built in SwitchingProvider,
   * such as the margin, staking and liquidity-pool ones, all wrap this one instance.
   */
  private volatile Object cacheManager = new MemoizedSentinel();
  /**
   * Caches the ExChangeDao, whose only consumer is ExChangeRepository, so the field stays a
   * sentinel until an ExchangeViewModel is first created.
   */
  private volatile Object entityDao = new MemoizedSentinel();

  /**
   * Stores the modules and builds nothing, so the database, the DAOs, the ApiService and the
   * AppPreferences are created only on the first call to their getters, on whatever thread makes
   * that call.
   */
  private AppComponent(ApplicationContextModule applicationContextModuleParam,
      DatabaseModule appModuleParam, AppServiceModule networkModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.appModule = appModuleParam;
    this.networkModule = networkModuleParam;
  }

  /**
   * Entry point for creating the root; applicationContextModule must be set on the returned
   * Builder before build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call returns a new builder, and each of its builds yields a separate
   * ActivityRetainedCImpl with its own lazily made lifecycle object, while the application-level
   * caches of this AppComponent stay shared by all of them.
   */
  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder();
  }

  /**
   * Does no work: nothing is injected into the App instance through this component, and none of
   * the lazy getters is triggered here.
   */
  @Override
  public void initialize(App app) {
  }

  /**
   * Builds the ApiService once from networkModule. The first unlocked read is the fast path once
   * the value exists; the re-read inside the lock is needed because another thread may have stored
   * the value between that read and taking the lock, and skipping it would build a second
   * ApiService.
   */
  private ApiService getCacheManager() {
    Object local = cacheManager;
    if (local instanceof MemoizedSentinel) {
      // The lock is the sentinel object of this one field, so building the ApiService does not
      // block threads that only want an already built DAO or the AppPreferences.
      synchronized(local) {
        local = cacheManager;
        if (local instanceof MemoizedSentinel) {
          // If AppServiceFactory.provide throws, the field keeps its sentinel and the lock is
          // released, so the next call retries from scratch instead of returning a half-built
          // value.
          local = AppServiceFactory.provide(networkModule);
          // reentrantCheck compares the field as it is now with the new value. Java monitors are
          // reentrant, so if provide called back into this getter on the same thread and that
          // inner call already stored a different object, Dagger throws IllegalStateException
          // rather than keep two ApiService instances.
          DoubleCheck.reentrantCheck(this.cacheManager, local);
          // The volatile write publishes the fully built ApiService; later callers see a
          // non-sentinel value at the first check and never take the lock.
          cacheManager = local;
        }
      }
    }
    return (ApiService) local;
  }

  /**
   * Builds the AppDatabase once from the application Context. It sits at the bottom of the
   * creation chain: all three DAO getters call it while holding their own locks, and getServiceApi
   * reaches it through the WalletDao.
   */
  private AppDatabase getAppDatabase() {
    Object local = appDatabase;
    if (local instanceof MemoizedSentinel) {
      synchronized(local) {
        local = appDatabase;
        if (local instanceof MemoizedSentinel) {
          // Within the code shown, locks are always taken in the order AppPreferences, then a DAO,
          // then this AppDatabase lock, and this getter takes no further lock, so the nesting
          // cannot form a cycle among these getters.
          local = AppDatabaseFactory.provide(appModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          DoubleCheck.reentrantCheck(this.appDatabase, local);
          appDatabase = local;
        }
      }
    }
    return (AppDatabase) local;
  }

  /**
   * Completes a freshly created AppPreferences by handing it the WalletDao. getServiceApi calls it
   * before storing the instance, so no thread can obtain the preferences from the field without
   * their WalletDao. It returns the same object it was given so the call can wrap the factory
   * result inline.
   */
  private AppPreferences injectService(AppPreferences instance) {
    DatabaseInjector.injectDatabase(instance, getPreferencesStore());
    return instance;
  }

  /**
   * Builds the CoinDao once from the shared AppDatabase. If no other getter has run yet, this call
   * also creates the database, all while this field's lock is held.
   */
  private CoinDao getDatabaseDao() {
    Object local = databaseDao;
    if (local instanceof MemoizedSentinel) {
      synchronized(local) {
        local = databaseDao;
        if (local instanceof MemoizedSentinel) {
          // getAppDatabase is called while this lock is held; it locks the appDatabase sentinel, a
          // different object, so a thread already holding that database lock never waits on this
          // one.
          local = CoinDaoFactory.provide(appModule, getAppDatabase());
          DoubleCheck.reentrantCheck(this.databaseDao, local);
          databaseDao = local;
        }
      }
    }
    return (CoinDao) local;
  }

  /**
   * Same lazy scheme, producing the ExChangeDao from the one AppDatabase. Example: when an
   * ExchangeViewModel is the first consumer, getExChangeRepository builds the AppPreferences (and
   * with it the WalletDao and database) first, so by the time this runs getAppDatabase takes its
   * fast path.
   */
  private ExChangeDao getEntityDao() {
    Object local = entityDao;
    if (local instanceof MemoizedSentinel) {
      synchronized(local) {
        local = entityDao;
        if (local instanceof MemoizedSentinel) {
          local = ExChangeDaoFactory.provide(appModule, getAppDatabase());
          DoubleCheck.reentrantCheck(this.entityDao, local);
          entityDao = local;
        }
      }
    }
    return (ExChangeDao) local;
  }

  /**
   * Builds the AppPreferences once; it is the most used getter here. Its first call runs, in
   * order, PreferencesFactory.create with the application Context, then injectService, which
   * builds the WalletDao and, through it, the AppDatabase if they do not yet exist.
   */
  private AppPreferences getServiceApi() {
    Object local = serviceApi;
    if (local instanceof MemoizedSentinel) {
      synchronized(local) {
        local = serviceApi;
        if (local instanceof MemoizedSentinel) {
          // The whole construction, WalletDao injection included, finishes before the field is
          // written. If PreferencesFactory.create or any step of the WalletDao and database chain
          // throws, nothing is stored and the next call starts over from the sentinel.
          local = injectService(PreferencesFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
          DoubleCheck.reentrantCheck(this.serviceApi, local);
          serviceApi = local;
        }
      }
    }
    return (AppPreferences) local;
  }

  /**
   * Builds the WalletDao once. It is reached both directly by repositories and indirectly from
   * getServiceApi through injectService; whichever path comes first creates it and the other then
   * takes the fast path.
   */
  private WalletDao getPreferencesStore() {
    Object local = preferencesStore;
    if (local instanceof MemoizedSentinel) {
      synchronized(local) {
        local = preferencesStore;
        if (local instanceof MemoizedSentinel) {
          local = WalletDaoFactory.provide(appModule, getAppDatabase());
          DoubleCheck.reentrantCheck(this.preferencesStore, local);
          preferencesStore = local;
        }
      }
    }
    return (WalletDao) local;
  }

  /**
   * Collects the modules for AppComponent. Only applicationContextModule can be supplied from
   * outside; the other two fields have no setters and are filled in build.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private DatabaseModule appModule;

    private AppServiceModule networkModule;

    private Builder() {
    }

    /**
     * Null is rejected at once with NullPointerException from checkNotNull; calling it a second
     * time replaces the module set earlier.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      Preconditions.checkNotNull(applicationContextModule);
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    /**
     * Throws IllegalStateException if applicationContextModule was never set. Each call makes a
     * new AppComponent with its own empty caches, so two builds give two independent sets of
     * lazily built objects, including two AppPreferences once both are used.
     */
    public ir.dalrotor.BaseInjectedActivity build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // As the Builder has no setter for appModule or networkModule, both checks always find null
      // and supply new default modules.
      if (appModule == null) {
        this.appModule = new DatabaseModule();
      }
      if (networkModule == null) {
        this.networkModule = new AppServiceModule();
      }
      return new AppComponent(applicationContextModule, appModule, networkModule);
    }
  }

  /**
   * Hilt asks this builder for the retained component. build takes no input and returns a new
   * ActivityRetainedCImpl tied to this AppComponent through the inner-class reference.
   */
  private final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    @Override
    public ir.dalrotor.HiltApplicationBase build() {
      return new ActivityRetainedCImpl();
    }
  }

  /**
   * Inner, non-static class, so it reaches the application caches through AppComponent.this. Its
   * only state of its own is the retained lifecycle object.
   */
  private final class ActivityRetainedCImpl extends ir.dalrotor.HiltApplicationBase {
    /**
     * Holds the ActivityRetainedComponentManager lifecycle object once made. It is typed Object,
     * so getActivityRetainedLifecycle casts it.
     */
    private volatile Object retainedManager = new MemoizedSentinel();

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // getRetainedManager returns Object. This cast holds only if the stored value is an ActivityRetainedLifecycle;
      // otherwise it fails here with a ClassCastException.
      return (ActivityRetainedLifecycle) getRetainedManager();
    }

    /**
     * A new builder per call; activity components created from it are independent of one another
     * but share this retained component and the AppComponent caches.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder();
    }

    /**
     * Same double-checked creation as the application getters, but scoped to this
     * ActivityRetainedCImpl: two retained components get two separate lifecycle objects.
     */
    private Object getRetainedManager() {
      Object local = retainedManager;
      if (local instanceof MemoizedSentinel) {
        synchronized(local) {
          local = retainedManager;
          if (local instanceof MemoizedSentinel) {
            // newInstance takes no arguments, so the lifecycle object depends on nothing else in
            // the graph and cannot trigger other lazy getters.
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            DoubleCheck.reentrantCheck(this.retainedManager, local);
            retainedManager = local;
          }
        }
      }
      return local;
    }

    /**
     * One instance per ViewModelComponentBuilder.build. Its repository and helper fields cache per
     * instance, so view models made through the same ViewModelCImpl share those objects while ones
     * from different instances do not; for example, ExchangeViewModel, UserAuthViewModel and
     * UserSettingViewModel made here all receive the same MainRepository.
     */
    private final class ViewModelCImpl extends ir.dalrotor.BaseComponentHost {
      /**
       * Cached MainViewModel2 wrapping the shared AppPreferences; handed to DashboardViewModel in
       * case 3.
       */
      private volatile Object mainViewModel2 = new MemoizedSentinel();

      /**
       * Cached DepositRepository; its only reader is case 4, DepositViewModel.
       */
      private volatile Object depositRepository = new MemoizedSentinel();

      /**
       * Cached DepthViewModel2 wrapping the AppPreferences; read by case 5, DepthViewModel.
       */
      private volatile Object depthViewModel2 = new MemoizedSentinel();

      /**
       * Cached WithdrawalRepository; its only reader is case 21, WithdrawalViewModel.
       */
      private volatile Object withdrawalRepository = new MemoizedSentinel();

      /**
       * Cached MainRepository shared by cases 7, 19 and 20 within one ViewModelCImpl.
       */
      private volatile Object mainRepository = new MemoizedSentinel();

      /**
       * Cached ExChangeRepository; needs the AppPreferences, the ExChangeDao, the ApiService and
       * the WalletDao, and is read only by case 7.
       */
      private volatile Object exChangeRepository = new MemoizedSentinel();

      private volatile Object versionViewModel = new MemoizedSentinel();

      /**
       * Cached OrderTradeRepository used by HistoryViewModel, case 11.
       */
      private volatile Object orderTradeRepository = new MemoizedSentinel();

      /**
       * Cached MainViewModelRepository used by MainViewModel, case 12; it takes the same four
       * application objects as DepositRepository.
       */
      private volatile Object mainViewModelRepository = new MemoizedSentinel();

      private volatile Object newsRepository = new MemoizedSentinel();

      private volatile Object profileRepository = new MemoizedSentinel();

      private volatile Object referalRepository = new MemoizedSentinel();

      /**
       * Cached TransactionHistoryViewModel passed into TransactionsViewModel in case 18.
       */
      private volatile Object transactionHistoryViewModel = new MemoizedSentinel();

      private volatile Object alertRepository = new MemoizedSentinel();

      /**
       * Cached VerificationViewModel wrapping the AppPreferences; read by AuthenticationViewModel
       * in case 1.
       */
      private volatile Object verificationViewModel = new MemoizedSentinel();

      /**
       * Provider fields start null and are filled on first request by their getters. Once set they
       * are not cleared, and each keeps one SwitchingProvider whose id matches its case in get.
       */
      private volatile Provider<ir.dalrotor.viewmodel.AlertViewModel> alertViewModelProvider;

      private volatile Provider<ir.dalrotor.viewmodel.AuthenticationViewModel> authenticationViewModelProvider;

      private volatile Provider<ir.dalrotor.changemobile.viewmodel.ChangeMobileViewModel> changeMobileViewModelProvider;

      private volatile Provider<ir.dalrotor.viewmodel.DashboardViewModel> dashboardViewModelProvider;

      private volatile Provider<ir.dalrotor.activities.depositactivity.DepositViewModel> depositViewModelProvider;

      private volatile Provider<ir.dalrotor.viewmodel.DepthViewModel> depthViewModelProvider;

      private volatile Provider<ir.dalrotor.viewmodel.EmergencyCancelViewModel> emergencyCancelViewModelProvider;

      private volatile Provider<ir.dalrotor.viewmodel.ExchangeViewModel> exchangeViewModelProvider;

      private volatile Provider<ir.dalrotor.viewmodel.FeatureRequestViewModel> featureRequestViewModelProvider;

      private volatile Provider<ir.dalrotor.viewmodel.GeneralViewModel> generalViewModelProvider;

      private volatile Provider<ir.dalrotor.fragments.gift.viewmodel.GiftViewModel> giftViewModelProvider;

      private volatile Provider<ir.dalrotor.viewmodel.HistoryViewModel> historyViewModelProvider;

      private volatile Provider<ir.dalrotor.viewmodel.MainViewModel> mainViewModelProvider;

      private volatile Provider<ir.dalrotor.viewmodel.NotificationViewModel> notificationViewModelProvider;

      private volatile Provider<ir.dalrotor.viewmodel.ProfileViewModel> profileViewModelProvider;

      private volatile Provider<ir.dalrotor.viewmodel.ReferalViewModel> referalViewModelProvider;

      private volatile Provider<ir.dalrotor.activities.rialdeposit.RialDepositViewModel> rialDepositViewModelProvider;

      private volatile Provider<ir.dalrotor.viewmodel.TicketingViewModel> ticketingViewModelProvider;

      private volatile Provider<ir.dalrotor.viewmodel.TransactionsViewModel> transactionsViewModelProvider;

      private volatile Provider<ir.dalrotor.viewmodel.UserAuthViewModel> userAuthViewModelProvider;

      private volatile Provider<ir.dalrotor.viewmodel.UserSettingViewModel> userSettingViewModelProvider;

      private volatile Provider<ir.dalrotor.activities.withdrawalactivity.WithdrawalViewModel> withdrawalViewModelProvider;

      /**
       * Filled by getAuthorizeViewModelProvider with id 22.
       */
      private volatile Provider<ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel> authorizeViewModelProvider;
      /**
       * Filled by getMarginViewModelProvider with id 23.
       */
      private volatile Provider<ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginViewModel> marginViewModelProvider;
      /**
       * Filled by getCalculatorViewModelProvider with id 1101, outside the 0 to 23 run used by the
       * other cached providers.
       */
      private volatile Provider<ir.dalrotor.activities.salecalculator.viewmodel.CalculatorViewModel> calculatorViewModelProvider;

      /**
       * Builds nothing; every cached field above starts empty and fills on first use by a
       * SwitchingProvider case.
       */
      private ViewModelCImpl(SavedStateHandle savedStateHandleParam) {

      }

      /**
       * Builds a new map on every call, keyed by fully qualified view-model class name, which is
       * how Hilt's factory looks up a provider. A key that differs from the class's real name
       * leaves that view model unreachable through this map. Entries for ids 0 to 23 and 1101 come
       * from the cached getters; the rest are made inline on each call.
       */
      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // 25 equals the number of entries put below and the number of ids handled in
        // SwitchingProvider.get.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(25);
        // Getters are called here, so the first map build fills the provider fields; later builds
        // reuse the same provider objects.
        builder.put("ir.dalrotor.viewmodel.AlertViewModel", getAlertViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.AuthenticationViewModel", getAuthenticationViewModelProvider());
        builder.put("ir.dalrotor.changemobile.viewmodel.ChangeMobileViewModel", getChangeMobileViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.DashboardViewModel", getDashboardViewModelProvider());
        builder.put("ir.dalrotor.activities.depositactivity.DepositViewModel", getDepositViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.DepthViewModel", getDepthViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.EmergencyCancelViewModel", getEmergencyCancelViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.ExchangeViewModel", getExchangeViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.FeatureRequestViewModel", getFeatureRequestViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.GeneralViewModel", getGeneralViewModelProvider());
        builder.put("ir.dalrotor.fragments.gift.viewmodel.GiftViewModel", getGiftViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.HistoryViewModel", getHistoryViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.MainViewModel", getMainViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.NotificationViewModel", getNotificationViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.ProfileViewModel", getProfileViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.ReferalViewModel", getReferalViewModelProvider());
        builder.put("ir.dalrotor.activities.rialdeposit.RialDepositViewModel", getRialDepositViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.TicketingViewModel", getTicketingViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.TransactionsViewModel", getTransactionsViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.UserAuthViewModel", getUserAuthViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.UserSettingViewModel", getUserSettingViewModelProvider());
        builder.put("ir.dalrotor.activities.withdrawalactivity.WithdrawalViewModel", getWithdrawalViewModelProvider());
        builder.put("ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel", getAuthorizeViewModelProvider());
        builder.put("ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginViewModel", getMarginViewModelProvider());
        builder.put("ir.dalrotor.activities.salecalculator.viewmodel.CalculatorViewModel", getCalculatorViewModelProvider());
        // From here on each entry builds its SwitchingProvider inline rather than through a cached
        // getter. The id given must have a matching case in SwitchingProvider.get, otherwise
        // creating that view model ends in AssertionError.
        builder.put("ir.dalrotor.activities.marginhistory.MarginHistoryViewModel", new SwitchingProvider<ir.dalrotor.activities.marginhistory.MarginHistoryViewModel>(1102));
        // Id 701 creates FeedbackFormViewModel, which takes both a new FeedbackRepository and the
        // shared AppPreferences.
        builder.put("ir.dalrotor.viewmodel.FeedbackFormViewModel", new SwitchingProvider<ir.dalrotor.viewmodel.FeedbackFormViewModel>(701));
        builder.put("ir.dalrotor.activities.discount.viewmodel.DiscountViewModel", new SwitchingProvider<ir.dalrotor.activities.discount.viewmodel.DiscountViewModel>(1150));
        // The nine liquidity-pool view models use consecutive ids 1200 to 1208; each case builds
        // its own LiquidityPoolRepository, so they share only the ApiService inside it.
        builder.put("ir.dalrotor.activities.liquidityPool.fragments.mainFragment.MainLiquidityPoolViewModel", new SwitchingProvider<ir.dalrotor.activities.liquidityPool.fragments.mainFragment.MainLiquidityPoolViewModel>(1200));
        builder.put("ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation.LiquidityPoolParticipationConfirmationViewModel", new SwitchingProvider<ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation.LiquidityPoolParticipationConfirmationViewModel>(1201));
        builder.put("ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolMyPoolViewModel", new SwitchingProvider<ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolMyPoolViewModel>(1202));
        builder.put("ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.LiquidityPoolInParticipateViewModel", new SwitchingProvider<ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.LiquidityPoolInParticipateViewModel>(1203));
        builder.put("ir.dalrotor.activities.liquidityPool.fragments.myPool.decreaseParticipate.LiquidityPoolDecreaseParticipateViewModel", new SwitchingProvider<ir.dalrotor.activities.liquidityPool.fragments.myPool.decreaseParticipate.LiquidityPoolDecreaseParticipateViewModel>(1204));
        builder.put("ir.dalrotor.activities.liquidityPool.fragments.myPool.history.participate.LiquidityPoolHistoryParticipateViewModel", new SwitchingProvider<ir.dalrotor.activities.liquidityPool.fragments.myPool.history.participate.LiquidityPoolHistoryParticipateViewModel>(1205));
        builder.put("ir.dalrotor.activities.liquidityPool.fragments.myPool.history.profitDeposit.LiquidityPoolHistoryProfitDepositViewModel", new SwitchingProvider<ir.dalrotor.activities.liquidityPool.fragments.myPool.history.profitDeposit.LiquidityPoolHistoryProfitDepositViewModel>(1206));
        builder.put("ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails.LiquidityPoolInParticipateDetailsViewModel", new SwitchingProvider<ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails.LiquidityPoolInParticipateDetailsViewModel>(1207));
        builder.put("ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails.decreasePraticipateConfirmation.LiquidityPoolParticipateDecreaseConfirmationViewModel", new SwitchingProvider<ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails.decreasePraticipateConfirmation.LiquidityPoolParticipateDecreaseConfirmationViewModel>(1208));
        // Id 1170 builds StakingViewModel around a new StakingRepository.
        builder.put("ir.dalrotor.activities.staking.viewmodel.StakingViewModel", new SwitchingProvider<ir.dalrotor.activities.staking.viewmodel.StakingViewModel>(1170));
        builder.put("ir.dalrotor.fragments.walletfragment.nobifiwallet.NobifiViewModel", new SwitchingProvider<ir.dalrotor.fragments.walletfragment.nobifiwallet.NobifiViewModel>(1180));
        // ImmutableMap.Builder.build throws IllegalArgumentException on duplicate keys, so every
        // class-name key above must stay distinct.
        return builder.build();
      }

      /**
       * Cached per ViewModelCImpl; if two DashboardViewModels come from the same ViewModelCImpl
       * they wrap the same MainViewModel2.
       */
      private MainViewModel2 getMainViewModel2() {
        Object local = mainViewModel2;
        if (local instanceof MemoizedSentinel) {
          synchronized(local) {
            local = mainViewModel2;
            if (local instanceof MemoizedSentinel) {
              // getServiceApi belongs to AppComponent, so this is the application-wide
              // AppPreferences; on first use in the app it also creates the WalletDao and the
              // AppDatabase while this field's lock is held.
              local = new MainViewModel2(getServiceApi());
              DoubleCheck.reentrantCheck(this.mainViewModel2, local);
              mainViewModel2 = local;
            }
          }
        }
        return (MainViewModel2) local;
      }

      /**
       * Its constructor arguments force four application-level objects into existence. Java
       * evaluates arguments left to right, so on a cold start the CoinDao call creates the
       * AppDatabase first, then the WalletDao, then the AppPreferences (whose WalletDao step now
       * takes the fast path), then the ApiService.
       */
      private DepositRepository getDepositRepository() {
        Object local = depositRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized(local) {
            local = depositRepository;
            if (local instanceof MemoizedSentinel) {
              // All four getters belong to AppComponent, so their results are shared with every
              // other ViewModelCImpl; only the DepositRepository object itself is per instance.
              local = new DepositRepository(getDatabaseDao(), getPreferencesStore(), getServiceApi(), getCacheManager());
              DoubleCheck.reentrantCheck(this.depositRepository, local);
              depositRepository = local;
            }
          }
        }
        return (DepositRepository) local;
      }

      /**
       * Backs DepthViewModel (case 5) with a DepthViewModel2 wrapping the shared AppPreferences.
       */
      private DepthViewModel2 getDepthViewModel2() {
        Object local = depthViewModel2;
        if (local instanceof MemoizedSentinel) {
          synchronized(local) {
            local = depthViewModel2;
            if (local instanceof MemoizedSentinel) {
              local = new DepthViewModel2(getServiceApi());
              DoubleCheck.reentrantCheck(this.depthViewModel2, local);
              depthViewModel2 = local;
            }
          }
        }
        return (DepthViewModel2) local;
      }

      /**
       * Takes the same four dependencies in the same order as getDepositRepository, so whichever
       * of the two runs first pays for creating the DAOs and the database.
       */
      private WithdrawalRepository getWithdrawalRepository() {
        Object local = withdrawalRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized(local) {
            local = withdrawalRepository;
            if (local instanceof MemoizedSentinel) {
              local = new WithdrawalRepository(getDatabaseDao(), getPreferencesStore(), getServiceApi(), getCacheManager());
              DoubleCheck.reentrantCheck(this.withdrawalRepository, local);
              withdrawalRepository = local;
            }
          }
        }
        return (WithdrawalRepository) local;
      }

      /**
       * Has no dependencies; caching it makes the view models in cases 7, 19 and 20 created
       * through this ViewModelCImpl share one MainRepository.
       */
      private MainRepository getMainRepository() {
        Object local = mainRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized(local) {
            local = mainRepository;
            if (local instanceof MemoizedSentinel) {
              local = new MainRepository();
              DoubleCheck.reentrantCheck(this.mainRepository, local);
              mainRepository = local;
            }
          }
        }
        return (MainRepository) local;
      }

      /**
       * Argument order differs from the deposit and withdrawal repositories: getServiceApi runs
       * first, so on a cold start the AppPreferences chain creates the WalletDao and AppDatabase,
       * then getEntityDao builds only the ExChangeDao, and the final getPreferencesStore returns
       * the WalletDao already made.
       */
      private ExChangeRepository getExChangeRepository() {
        Object local = exChangeRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized(local) {
            local = exChangeRepository;
            if (local instanceof MemoizedSentinel) {
              local = new ExChangeRepository(getServiceApi(), getEntityDao(), getCacheManager(), getPreferencesStore());
              DoubleCheck.reentrantCheck(this.exChangeRepository, local);
              exChangeRepository = local;
            }
          }
        }
        return (ExChangeRepository) local;
      }

      /**
       * Feeds GeneralViewModel in case 9; caching makes GeneralViewModels from one ViewModelCImpl
       * share a single VersionViewModel.
       */
      private VersionViewModel getVersionViewModel() {
        Object local = versionViewModel;
        if (local instanceof MemoizedSentinel) {
          synchronized(local) {
            local = versionViewModel;
            if (local instanceof MemoizedSentinel) {
              local = new VersionViewModel();
              DoubleCheck.reentrantCheck(this.versionViewModel, local);
              versionViewModel = local;
            }
          }
        }
        return (VersionViewModel) local;
      }

      /**
       * Not cached: each call, and so each GiftViewModel created in case 10, gets its own
       * GiftCardViewModel, though the AppPreferences inside is the shared one.
       */
      private GiftCardViewModel getGiftCardViewModel() {
        return new GiftCardViewModel(getServiceApi());
      }

      /**
       * Feeds HistoryViewModel in case 11; no dependencies.
       */
      private OrderTradeRepository getOrderTradeRepository() {
        Object local = orderTradeRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized(local) {
            local = orderTradeRepository;
            if (local instanceof MemoizedSentinel) {
              local = new OrderTradeRepository();
              DoubleCheck.reentrantCheck(this.orderTradeRepository, local);
              orderTradeRepository = local;
            }
          }
        }
        return (OrderTradeRepository) local;
      }

      /**
       * Same four dependencies as DepositRepository, in the same order; used by MainViewModel in
       * case 12.
       */
      private MainViewModelRepository getMainViewModelRepository() {
        Object local = mainViewModelRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized(local) {
            local = mainViewModelRepository;
            if (local instanceof MemoizedSentinel) {
              local = new MainViewModelRepository(getDatabaseDao(), getPreferencesStore(), getServiceApi(), getCacheManager());
              DoubleCheck.reentrantCheck(this.mainViewModelRepository, local);
              mainViewModelRepository = local;
            }
          }
        }
        return (MainViewModelRepository) local;
      }

      /**
       * Feeds NotificationViewModel in case 13; no dependencies.
       */
      private NewsRepository getNewsRepository() {
        Object local = newsRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized(local) {
            local = newsRepository;
            if (local instanceof MemoizedSentinel) {
              local = new NewsRepository();
              DoubleCheck.reentrantCheck(this.newsRepository, local);
              newsRepository = local;
            }
          }
        }
        return (NewsRepository) local;
      }

      /**
       * Feeds ProfileViewModel in case 14; no dependencies.
       */
      private ProfileRepository getProfileRepository() {
        Object local = profileRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized(local) {
            local = profileRepository;
            if (local instanceof MemoizedSentinel) {
              local = new ProfileRepository();
              DoubleCheck.reentrantCheck(this.profileRepository, local);
              profileRepository = local;
            }
          }
        }
        return (ProfileRepository) local;
      }

      /**
       * Feeds ReferalViewModel in case 15; no dependencies.
       */
      private ReferalRepository getReferalRepository() {
        Object local = referalRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized(local) {
            local = referalRepository;
            if (local instanceof MemoizedSentinel) {
              local = new ReferalRepository();
              DoubleCheck.reentrantCheck(this.referalRepository, local);
              referalRepository = local;
            }
          }
        }
        return (ReferalRepository) local;
      }

      /**
       * Feeds TransactionsViewModel in case 18; no dependencies.
       */
      private TransactionHistoryViewModel getTransactionHistoryViewModel() {
        Object local = transactionHistoryViewModel;
        if (local instanceof MemoizedSentinel) {
          synchronized(local) {
            local = transactionHistoryViewModel;
            if (local instanceof MemoizedSentinel) {
              local = new TransactionHistoryViewModel();
              DoubleCheck.reentrantCheck(this.transactionHistoryViewModel, local);
              transactionHistoryViewModel = local;
            }
          }
        }
        return (TransactionHistoryViewModel) local;
      }

      /**
       * Feeds AlertViewModel in case 0; no dependencies.
       */
      private AlertRepository getAlertRepository() {
        Object local = alertRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized(local) {
            local = alertRepository;
            if (local instanceof MemoizedSentinel) {
              local = new AlertRepository();
              DoubleCheck.reentrantCheck(this.alertRepository, local);
              alertRepository = local;
            }
          }
        }
        return (AlertRepository) local;
      }

      /**
       * Feeds AuthenticationViewModel in case 1; wraps the shared AppPreferences, so its first
       * call may build the preferences chain.
       */
      private VerificationViewModel getVerificationViewModel() {
        Object local = verificationViewModel;
        if (local instanceof MemoizedSentinel) {
          synchronized(local) {
            local = verificationViewModel;
            if (local instanceof MemoizedSentinel) {
              local = new VerificationViewModel(getServiceApi());
              DoubleCheck.reentrantCheck(this.verificationViewModel, local);
              verificationViewModel = local;
            }
          }
        }
        return (VerificationViewModel) local;
      }

      /**
       * Check-then-set without a lock: two racing threads may each create a SwitchingProvider(0)
       * and the last write stays, and either one gives the same result. The local copy means the
       * volatile field is read once on the fast path.
       */
      private Provider<ir.dalrotor.viewmodel.AlertViewModel> getAlertViewModelProvider(
          ) {
        Provider<ir.dalrotor.viewmodel.AlertViewModel> provider = alertViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<ir.dalrotor.viewmodel.AlertViewModel>(0);
          alertViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Id 1 must match case 1, which builds AuthenticationViewModel from the cached
       * VerificationViewModel.
       */
      private Provider<ir.dalrotor.viewmodel.AuthenticationViewModel> getAuthenticationViewModelProvider(
          ) {
        Provider<ir.dalrotor.viewmodel.AuthenticationViewModel> provider = authenticationViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<ir.dalrotor.viewmodel.AuthenticationViewModel>(1);
          authenticationViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Id 2 selects ChangeMobileViewModel, whose helper object is new on every creation.
       */
      private Provider<ir.dalrotor.changemobile.viewmodel.ChangeMobileViewModel> getChangeMobileViewModelProvider(
          ) {
        Provider<ir.dalrotor.changemobile.viewmodel.ChangeMobileViewModel> provider = changeMobileViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<ir.dalrotor.changemobile.viewmodel.ChangeMobileViewModel>(2);
          changeMobileViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Id 3 selects DashboardViewModel built on the cached MainViewModel2.
       */
      private Provider<ir.dalrotor.viewmodel.DashboardViewModel> getDashboardViewModelProvider(
          ) {
        Provider<ir.dalrotor.viewmodel.DashboardViewModel> provider = dashboardViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<ir.dalrotor.viewmodel.DashboardViewModel>(3);
          dashboardViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Id 4 selects DepositViewModel built on the cached DepositRepository.
       */
      private Provider<ir.dalrotor.activities.depositactivity.DepositViewModel> getDepositViewModelProvider(
          ) {
        Provider<ir.dalrotor.activities.depositactivity.DepositViewModel> provider = depositViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<ir.dalrotor.activities.depositactivity.DepositViewModel>(4);
          depositViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Id 5 selects DepthViewModel built on the cached DepthViewModel2.
       */
      private Provider<ir.dalrotor.viewmodel.DepthViewModel> getDepthViewModelProvider(
          ) {
        Provider<ir.dalrotor.viewmodel.DepthViewModel> provider = depthViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<ir.dalrotor.viewmodel.DepthViewModel>(5);
          depthViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Id 6 selects EmergencyCancelViewModel, whose EmergencyCancelViewModel2 is new on each
       * creation.
       */
      private Provider<ir.dalrotor.viewmodel.EmergencyCancelViewModel> getEmergencyCancelViewModelProvider(
          ) {
        Provider<ir.dalrotor.viewmodel.EmergencyCancelViewModel> provider = emergencyCancelViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<ir.dalrotor.viewmodel.EmergencyCancelViewModel>(6);
          emergencyCancelViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Id 7 selects ExchangeViewModel, the one view model here that takes two cached
       * repositories.
       */
      private Provider<ir.dalrotor.viewmodel.ExchangeViewModel> getExchangeViewModelProvider(
          ) {
        Provider<ir.dalrotor.viewmodel.ExchangeViewModel> provider = exchangeViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<ir.dalrotor.viewmodel.ExchangeViewModel>(7);
          exchangeViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Id 8 selects FeatureRequestViewModel with a new FeatureViewModel each time.
       */
      private Provider<ir.dalrotor.viewmodel.FeatureRequestViewModel> getFeatureRequestViewModelProvider(
          ) {
        Provider<ir.dalrotor.viewmodel.FeatureRequestViewModel> provider = featureRequestViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<ir.dalrotor.viewmodel.FeatureRequestViewModel>(8);
          featureRequestViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Id 9 selects GeneralViewModel built on the cached VersionViewModel.
       */
      private Provider<ir.dalrotor.viewmodel.GeneralViewModel> getGeneralViewModelProvider(
          ) {
        Provider<ir.dalrotor.viewmodel.GeneralViewModel> provider = generalViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<ir.dalrotor.viewmodel.GeneralViewModel>(9);
          generalViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Id 10 selects GiftViewModel, whose GiftCardViewModel is not cached.
       */
      private Provider<ir.dalrotor.fragments.gift.viewmodel.GiftViewModel> getGiftViewModelProvider(
          ) {
        Provider<ir.dalrotor.fragments.gift.viewmodel.GiftViewModel> provider = giftViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<ir.dalrotor.fragments.gift.viewmodel.GiftViewModel>(10);
          giftViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Id 11 selects HistoryViewModel built on the cached OrderTradeRepository.
       */
      private Provider<ir.dalrotor.viewmodel.HistoryViewModel> getHistoryViewModelProvider(
          ) {
        Provider<ir.dalrotor.viewmodel.HistoryViewModel> provider = historyViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<ir.dalrotor.viewmodel.HistoryViewModel>(11);
          historyViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Id 12 selects MainViewModel built on the cached MainViewModelRepository.
       */
      private Provider<ir.dalrotor.viewmodel.MainViewModel> getMainViewModelProvider(
          ) {
        Provider<ir.dalrotor.viewmodel.MainViewModel> provider = mainViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<ir.dalrotor.viewmodel.MainViewModel>(12);
          mainViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Id 13 selects NotificationViewModel built on the cached NewsRepository.
       */
      private Provider<ir.dalrotor.viewmodel.NotificationViewModel> getNotificationViewModelProvider(
          ) {
        Provider<ir.dalrotor.viewmodel.NotificationViewModel> provider = notificationViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<ir.dalrotor.viewmodel.NotificationViewModel>(13);
          notificationViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Id 14 selects ProfileViewModel built on the cached ProfileRepository.
       */
      private Provider<ir.dalrotor.viewmodel.ProfileViewModel> getProfileViewModelProvider(
          ) {
        Provider<ir.dalrotor.viewmodel.ProfileViewModel> provider = profileViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<ir.dalrotor.viewmodel.ProfileViewModel>(14);
          profileViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Id 15 selects ReferalViewModel built on the cached ReferalRepository.
       */
      private Provider<ir.dalrotor.viewmodel.ReferalViewModel> getReferalViewModelProvider(
          ) {
        Provider<ir.dalrotor.viewmodel.ReferalViewModel> provider = referalViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<ir.dalrotor.viewmodel.ReferalViewModel>(15);
          referalViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Id 16 selects RialDepositViewModel, whose repository is new per creation around the shared
       * ApiService.
       */
      private Provider<ir.dalrotor.activities.rialdeposit.RialDepositViewModel> getRialDepositViewModelProvider(
          ) {
        Provider<ir.dalrotor.activities.rialdeposit.RialDepositViewModel> provider = rialDepositViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<ir.dalrotor.activities.rialdeposit.RialDepositViewModel>(16);
          rialDepositViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Id 17 selects TicketingViewModel with a new TicketViewModel each time.
       */
      private Provider<ir.dalrotor.viewmodel.TicketingViewModel> getTicketingViewModelProvider(
          ) {
        Provider<ir.dalrotor.viewmodel.TicketingViewModel> provider = ticketingViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<ir.dalrotor.viewmodel.TicketingViewModel>(17);
          ticketingViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Id 18 selects TransactionsViewModel built on the cached TransactionHistoryViewModel.
       */
      private Provider<ir.dalrotor.viewmodel.TransactionsViewModel> getTransactionsViewModelProvider(
          ) {
        Provider<ir.dalrotor.viewmodel.TransactionsViewModel> provider = transactionsViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<ir.dalrotor.viewmodel.TransactionsViewModel>(18);
          transactionsViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Id 19 selects UserAuthViewModel, sharing the cached MainRepository with cases 7 and 20.
       */
      private Provider<ir.dalrotor.viewmodel.UserAuthViewModel> getUserAuthViewModelProvider(
          ) {
        Provider<ir.dalrotor.viewmodel.UserAuthViewModel> provider = userAuthViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<ir.dalrotor.viewmodel.UserAuthViewModel>(19);
          userAuthViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Id 20 selects UserSettingViewModel, sharing the cached MainRepository with cases 7 and 19.
       */
      private Provider<ir.dalrotor.viewmodel.UserSettingViewModel> getUserSettingViewModelProvider(
          ) {
        Provider<ir.dalrotor.viewmodel.UserSettingViewModel> provider = userSettingViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<ir.dalrotor.viewmodel.UserSettingViewModel>(20);
          userSettingViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Id 21 selects WithdrawalViewModel built on the cached WithdrawalRepository.
       */
      private Provider<ir.dalrotor.activities.withdrawalactivity.WithdrawalViewModel> getWithdrawalViewModelProvider(
          ) {
        Provider<ir.dalrotor.activities.withdrawalactivity.WithdrawalViewModel> provider = withdrawalViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<ir.dalrotor.activities.withdrawalactivity.WithdrawalViewModel>(21);
          withdrawalViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Unlike the getters above, it reads the volatile field again on return instead of keeping a
       * local copy; that still returns a provider because the field only ever changes from null to
       * a non-null value.
       */
      private Provider<ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel> getAuthorizeViewModelProvider() {
        if (authorizeViewModelProvider == null) {
          authorizeViewModelProvider = new SwitchingProvider<ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel>(22);
        }
        return authorizeViewModelProvider;
      }

      /**
       * Id 23 selects MarginViewModel; same unlocked check-then-set as the getter above.
       */
      private Provider<ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginViewModel> getMarginViewModelProvider() {
        if (marginViewModelProvider == null) {
          marginViewModelProvider = new SwitchingProvider<ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginViewModel>(23);
        }
        return marginViewModelProvider;
      }

      /**
       * Id 1101 is cached like the 0 to 23 ids, while the map creates MarginHistoryViewModel's
       * provider (1102) inline on each call.
       */
      private Provider<ir.dalrotor.activities.salecalculator.viewmodel.CalculatorViewModel> getCalculatorViewModelProvider() {
        if (calculatorViewModelProvider == null) {
          calculatorViewModelProvider = new SwitchingProvider<ir.dalrotor.activities.salecalculator.viewmodel.CalculatorViewModel>(1101);
        }
        return calculatorViewModelProvider;
      }

      /**
       * A single class serves all 23 view models, with id choosing the case in get. It holds
       * nothing but the id, so two instances with the same id are interchangeable.
       */
      private final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Chooses the branch in get; fixed at construction, so a provider always creates the same
         * view-model type.
         */
        private final int id;

        SwitchingProvider(int id) {
          this.id = id;
        }

        /**
         * The unchecked casts hold only because each id is paired with its own view-model type
         * where the provider is created; pairing an id with the wrong type parameter would surface
         * as a ClassCastException at the caller.
         */
        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Each call to get constructs a new view model. Helpers fetched through the cached
          // getters are reused within this ViewModelCImpl, while objects made with new inside a
          // case are fresh each time.
          switch (id) {
            case 0: // ir.dalrotor.viewmodel.AlertViewModel
            return (T) new AlertViewModel(getAlertRepository());

            case 1: // ir.dalrotor.viewmodel.AuthenticationViewModel
            return (T) new AuthenticationViewModel(getVerificationViewModel());

            case 2: // ir.dalrotor.changemobile.viewmodel.ChangeMobileViewModel
            // Both the ChangeMobileViewModel and its ChangeMobileViewModel2 are new on each call;
            // nothing here is shared between instances.
            return (T) new ChangeMobileViewModel(new ChangeMobileViewModel2());

            case 3: // ir.dalrotor.viewmodel.DashboardViewModel
            return (T) new DashboardViewModel(getMainViewModel2());

            case 4: // ir.dalrotor.activities.depositactivity.DepositViewModel
            return (T) new DepositViewModel(getDepositRepository());

            case 5: // ir.dalrotor.viewmodel.DepthViewModel
            return (T) new DepthViewModel(getDepthViewModel2());

            case 6: // ir.dalrotor.viewmodel.EmergencyCancelViewModel
            // EmergencyCancelViewModel2 is created per view model, unlike the cached helpers used
            // by most other cases.
            return (T) new EmergencyCancelViewModel(new EmergencyCancelViewModel2());

            case 7: // ir.dalrotor.viewmodel.ExchangeViewModel
            // The MainRepository passed here is the same object UserAuthViewModel and
            // UserSettingViewModel receive from this ViewModelCImpl, so state kept in it is
            // visible to all three.
            return (T) new ExchangeViewModel(getMainRepository(), getExChangeRepository());

            case 8: // ir.dalrotor.viewmodel.FeatureRequestViewModel
            return (T) new FeatureRequestViewModel(new FeatureViewModel());

            case 9: // ir.dalrotor.viewmodel.GeneralViewModel
            return (T) new GeneralViewModel(getVersionViewModel());

            case 10: // ir.dalrotor.fragments.gift.viewmodel.GiftViewModel
            // getGiftCardViewModel is not cached, so each GiftViewModel has its own
            // GiftCardViewModel.
            return (T) new GiftViewModel(getGiftCardViewModel());

            case 11: // ir.dalrotor.viewmodel.HistoryViewModel
            return (T) new HistoryViewModel(getOrderTradeRepository());

            case 12: // ir.dalrotor.viewmodel.MainViewModel
            return (T) new MainViewModel(getMainViewModelRepository());

            case 13: // ir.dalrotor.viewmodel.NotificationViewModel
            return (T) new NotificationViewModel(getNewsRepository());

            case 14: // ir.dalrotor.viewmodel.ProfileViewModel
            return (T) new ProfileViewModel(getProfileRepository());

            case 15: // ir.dalrotor.viewmodel.ReferalViewModel
            return (T) new ReferalViewModel(getReferalRepository());

            case 16: // ir.dalrotor.activities.rialdeposit.RialDepositViewModel
            // The RialDepositRepository is built per view model around the shared ApiService.
            return (T) new RialDepositViewModel(new ir.dalrotor.repository.RialDepositRepository(getCacheManager()));

            case 17: // ir.dalrotor.viewmodel.TicketingViewModel
            return (T) new TicketingViewModel(new TicketViewModel());

            case 18: // ir.dalrotor.viewmodel.TransactionsViewModel
            return (T) new TransactionsViewModel(getTransactionHistoryViewModel());

            case 19: // ir.dalrotor.viewmodel.UserAuthViewModel
            return (T) new UserAuthViewModel(getMainRepository());

            case 20: // ir.dalrotor.viewmodel.UserSettingViewModel
            return (T) new UserSettingViewModel(getMainRepository());

            case 21: // ir.dalrotor.activities.withdrawalactivity.WithdrawalViewModel
            return (T) new WithdrawalViewModel(getWithdrawalRepository());

            case 22: // ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel
            // Receives both the shared AppPreferences and a new AuthorizeRepository wrapping the
            // shared ApiService; getServiceApi is evaluated first, so on a cold start the
            // preferences chain runs before the ApiService is built.
            return (T) new ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel(getServiceApi(), new ir.dalrotor.authorize.repository.AuthorizeRepository(getCacheManager()));

            case 23: // ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginViewModel
            // MarginViewModel and MarginHistoryViewModel each build their own MarginRepository;
            // they share only the ApiService inside it.
            return (T) new ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginViewModel(new ir.dalrotor.repository.MarginRepository(getCacheManager()));

            case 1102: // ir.dalrotor.activities.marginhistory.MarginHistoryViewModel
            return (T) new ir.dalrotor.activities.marginhistory.MarginHistoryViewModel(new ir.dalrotor.repository.MarginRepository(getCacheManager()));

            case 1180: // ir.dalrotor.fragments.walletfragment.nobifiwallet.NobifiViewModel
            // NobifiViewModel gets a new NobifiRepository around the shared ApiService.
            return (T) new ir.dalrotor.fragments.walletfragment.nobifiwallet.NobifiViewModel(new ir.dalrotor.repository.NobifiRepository(getCacheManager()));

            case 1101: // ir.dalrotor.activities.salecalculator.viewmodel.CalculatorViewModel
            // CalculatorViewModel gets a new CalculatorRepository around the shared ApiService.
            return (T) new ir.dalrotor.activities.salecalculator.viewmodel.CalculatorViewModel(new ir.dalrotor.repository.CalculatorRepository(getCacheManager()));

            case 1150: // ir.dalrotor.activities.discount.viewmodel.DiscountViewModel
            // DiscountViewModel gets a new DiscountRepository around the shared ApiService.
            return (T) new ir.dalrotor.activities.discount.viewmodel.DiscountViewModel(new ir.dalrotor.repository.DiscountRepository(getCacheManager()));

            case 1170: // ir.dalrotor.activities.staking.viewmodel.StakingViewModel
            return (T) new ir.dalrotor.activities.staking.viewmodel.StakingViewModel(new ir.dalrotor.repository.StakingRepository(getCacheManager()));

            case 1200: // ir.dalrotor.activities.liquidityPool.fragments.mainFragment.MainLiquidityPoolViewModel
            // The only liquidity-pool view model that also takes the shared AppPreferences; its
            // repository is evaluated first, so the ApiService is built before the preferences on
            // a cold start.
            return (T) new ir.dalrotor.activities.liquidityPool.fragments.mainFragment.MainLiquidityPoolViewModel(new ir.dalrotor.repository.LiquidityPoolRepository(getCacheManager()), getServiceApi());

            case 1201: // ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation.LiquidityPoolParticipationConfirmationViewModel
            return (T) new ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation.LiquidityPoolParticipationConfirmationViewModel(new ir.dalrotor.repository.LiquidityPoolRepository(getCacheManager()));

            case 1202: // ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolMyPoolViewModel
            return (T) new ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolMyPoolViewModel(new ir.dalrotor.repository.LiquidityPoolRepository(getCacheManager()));

            case 1203: // ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.LiquidityPoolInParticipateViewModel
            return (T) new ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.LiquidityPoolInParticipateViewModel(new ir.dalrotor.repository.LiquidityPoolRepository(getCacheManager()));

            case 1204: // ir.dalrotor.activities.liquidityPool.fragments.myPool.decreaseParticipate.LiquidityPoolDecreaseParticipateViewModel
            return (T) new ir.dalrotor.activities.liquidityPool.fragments.myPool.decreaseParticipate.LiquidityPoolDecreaseParticipateViewModel(new ir.dalrotor.repository.LiquidityPoolRepository(getCacheManager()));

            case 1205: // ir.dalrotor.activities.liquidityPool.fragments.myPool.history.participate.LiquidityPoolHistoryParticipateViewModel
            return (T) new ir.dalrotor.activities.liquidityPool.fragments.myPool.history.participate.LiquidityPoolHistoryParticipateViewModel(new ir.dalrotor.repository.LiquidityPoolRepository(getCacheManager()));

            case 1206: // ir.dalrotor.activities.liquidityPool.fragments.myPool.history.profitDeposit.LiquidityPoolHistoryProfitDepositViewModel
            return (T) new ir.dalrotor.activities.liquidityPool.fragments.myPool.history.profitDeposit.LiquidityPoolHistoryProfitDepositViewModel(new ir.dalrotor.repository.LiquidityPoolRepository(getCacheManager()));

            case 1207: // ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails.LiquidityPoolInParticipateDetailsViewModel
            return (T) new ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails.LiquidityPoolInParticipateDetailsViewModel(new ir.dalrotor.repository.LiquidityPoolRepository(getCacheManager()));

            case 1208: // ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails.decreasePraticipateConfirmation.LiquidityPoolParticipateDecreaseConfirmationViewModel
            return (T) new ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails.decreasePraticipateConfirmation.LiquidityPoolParticipateDecreaseConfirmationViewModel(new ir.dalrotor.repository.LiquidityPoolRepository(getCacheManager()));

            case 701: // ir.dalrotor.viewmodel.FeedbackFormViewModel
            // Like MainLiquidityPoolViewModel, it takes a new repository plus the shared
            // AppPreferences, evaluated in that order.
            return (T) new ir.dalrotor.viewmodel.FeedbackFormViewModel(new ir.dalrotor.repository.FeedbackRepository(getCacheManager()), getServiceApi());

            // Any id outside 0–24 ends here with the id in the error. A new view model needs a new
            // case, a provider getter with the next id, a map entry in getViewModelProviders and a
            // name in getViewModelKeys.
            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Collects the SavedStateHandle for one ViewModelCImpl. Each build creates a new ViewModelCImpl, so
     * each one starts with empty repository caches.
     */
    private final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
      /**
       * The SavedStateHandle set through a or savedStateHandle; build refuses to run while it is
       * still null.
       */
      private SavedStateHandle owner;


      /**
       * Short alias forwarding to savedStateHandle, so the same null check applies.
       */
      public ViewModelComponentBuilder a(SavedStateHandle handle) {
        savedStateHandle(handle);
        return this;
      }

      @Override
      public ir.dalrotor.BaseComponentHost build() {
        // Throws IllegalStateException if no handle was supplied; the new ViewModelCImpl starts
        // with empty caches, so view models built through different builds share only
        // application-level objects.
        Preconditions.checkBuilderRequirement(owner, SavedStateHandle.class);
        return new ViewModelCImpl(owner);
      }

      /**
       * Rejects null with NullPointerException at once, so a missing handle shows up at this call
       * rather than later at build.
       */
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        Preconditions.checkNotNull(handle);
        this.owner = handle;
        return this;
      }
    }

    /**
     * Collects the Activity for one ActivityCImpl; a new builder comes from each
     * activityComponentBuilder call.
     */
    private final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
      private Activity activity;

      /**
       * Short alias forwarding to activity, so the same null check applies.
       */
      public ActivityComponentBuilder a(Activity activity) {
        activity(activity);
        return this;
      }

      /**
       * Rejects null with NullPointerException; a second call replaces the activity set earlier.
       */
      public ActivityComponentBuilder activity(Activity activity) {
        Preconditions.checkNotNull(activity);
        this.activity = activity;
        return this;
      }

      /**
       * Throws IllegalStateException if no activity was set; otherwise returns a new ActivityCImpl
       * bound to this retained component.
       */
      @Override
      public ir.dalrotor.HiltActivityBase build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    /**
     * Inject methods here write fields of an activity that already exists. They call
     * AppComponent's getters, so activities under any retained component receive the same
     * AppPreferences object. Empty overrides belong to activities with nothing injected; calling
     * them does nothing.
     */
    private final class ActivityCImpl extends ir.dalrotor.HiltActivityBase {
      private ActivityCImpl(Activity activityParam) {

      }

      /**
       * Delegates to injectMainActivity2, which passes the shared AppPreferences through
       * MainActivityFieldInjector; the returned instance is discarded.
       */
      @Override
      public void injectMainActivity(MainActivity mainActivity) {
        injectMainActivity2(mainActivity);
      }

      /**
       * Assigned directly rather than through a helper; the field gets the shared AppPreferences,
       * and if this is the first use in the app that call also builds the WalletDao and database.
       */
      @Override
      public void injectRialDepositWithIdActivity(ir.dalrotor.activities.rialdeposit.withid.RialDepositWithIdActivity activity) {
        activity.sessionManager = getServiceApi();
      }

      /**
       * Same direct assignment as the rial deposit screen: the activity's sessionManager field
       * gets the shared AppPreferences.
       */
      @Override
      public void injectSpotMarginTransfer(ir.dalrotor.activities.spotmargintransfer.SpotMarginTransferActivity activity) {
        activity.sessionManager = getServiceApi();
      }

      @Override
      public void inject(AceptStopRiskActivity aceptStopRiskActivity) {
        injectAceptStopRiskActivity2(aceptStopRiskActivity);
      }

      @Override
      public void injectTransactionsActivity(TransactionsActivity transactionsActivity) {
      }

      @Override
      public void injectLogin(LoginActivity loginActivity) {
        injectLoginActivity2(loginActivity);
      }

      @Override
      public void injectSecurity(SecurityActivity securityActivity) {
      }

      @Override
      public void injectFeatureRequestActivity(FeatureRequestActivity featureRequestActivity) {
      }

      @Override
      public void injectPasswordRecovery2Activity(
          PasswordRecovery2Activity passwordRecovery2Activity) {
      }

      @Override
      public void inject(AuthenticationStepOneActivity authenticationStepOneActivity) {
        injectAuthenticationStepOneActivity2(authenticationStepOneActivity);
      }

      @Override
      public void inject(ReferralActivity referralActivity) {
      }

      /**
       * Direct field assignment of the shared AppPreferences, with no injector class in between.
       */
      @Override
      public void inject(ir.dalrotor.activities.FeedbackActivity feedbackActivity) {
        feedbackActivity.sessionManager = getServiceApi();
      }

      @Override
      public void injectGiftCardActivity(GiftCardActivity giftCardActivity) {
        injectGiftCardActivity2(giftCardActivity);
      }

      @Override
      public void injectPasswordRecoveryActivity(
          PasswordRecoveryActivity passwordRecoveryActivity) {
      }

      @Override
      public void injectTicketDetailActivity(TicketDetailActivity ticketDetailActivity) {
        injectTicketDetailActivity2(ticketDetailActivity);
      }

      @Override
      public void injectAboutActivity(AboutActivity aboutActivity) {
      }

      @Override
      public void injectMarketActivity(MarketActivity marketActivity) {
        injectMarketActivity2(marketActivity);
      }

      @Override
      public void inject(Portfolio_land_activity portfolioLand) {
      }

      /**
       * Direct field assignment: the activity's sessionManager becomes the shared AppPreferences.
       */
      @Override
      public void injectRialDepositActivity(RialDepositActivity rialDepositActivity) {
        rialDepositActivity.sessionManager = getServiceApi();
      }

      @Override
      public void injectChart(ChartActivity chartActivity) {
      }

      @Override
      public void injectChangePassword(ChangePasswordActivity changePasswordActivity) {
      }

      @Override
      public void injectExchangeHistory(ExchangeHistoryActivity exchangeHistoryActivity) {
      }

      @Override
      public void inject(RegisterActivity registerActivity) {
        injectRegisterActivity2(registerActivity);
      }

      @Override
      public void injectTicketActivity(TicketActivity ticketActivity) {
      }

      @Override
      public void inject(AddTicketActivity addTicketActivity) {
      }

      @Override
      public void inject(RegisterGiftCardActivity registerGiftCardActivity) {
      }

      @Override
      public void injectTradesOrderHistoryActivity(
          TradesOrderHistoryActivity tradesOrderHistoryActivity) {
      }

      @Override
      public void injectGiftCardReceiveActivity(GiftCardReciveActivity giftCardReciveActivity) {
        injectGiftCardReciveActivity2(giftCardReciveActivity);
      }

      @Override
      public void injectGiftCardHistoryActivity(
          GiftCardHistoryActivity giftCardHistoryActivity) {
        injectGiftCardHistoryActivity2(giftCardHistoryActivity);
      }

      @Override
      public void inject(AlertActivity alertActivity) {
      }

      /**
       * Delegates to injectDepositActivity2, which sets the session manager through
       * DepositActivitySessionInjector.
       */
      @Override
      public void injectDepositActivity(DepositActivityNew depositActivityNew) {
        injectDepositActivity2(depositActivityNew);
      }

      @Override
      public void injectRialWithdrawal(RialWithdrawalActivity rialWithdrawalActivity) {
        injectRialWithdrawalActivity2(rialWithdrawalActivity);
      }

      @Override
      public void injectTFASettingActivity(TFASettingActivity tFASettingActivity) {
      }

      @Override
      public void injectHelpSupportActivity(HelpSupportActivity helpSupportActivity) {
        injectHelpSupportActivity2(helpSupportActivity);
      }

      @Override
      public void injectSettings(SettingsActivity settingsActivity) {
        injectSettingsActivity2(settingsActivity);
      }

      @Override
      public void injectTreeChartActivity(TreeChartActivity treeChartActivity) {
        injectTreeChartActivity2(treeChartActivity);
      }

      @Override
      public void injectPinActivity(PinActivity pinActivity) {
        injectPinActivity2(pinActivity);
      }

      @Override
      public void injectNotificationActivity(NotificationActivity notificationActivity) {
      }

      @Override
      public void injectShortCut(ShortCutActivity shortCutActivity) {
        injectShortCutActivity2(shortCutActivity);
      }

      @Override
      public void injectWalletActivity(WalletActivity walletActivity) {
        injectWalletActivity2(walletActivity);
      }

      @Override
      public void injectEditFavoriteList(EditFavoriteListActivity editFavoriteListActivity) {
      }

      @Override
      public void injectSelectWallet(SelectWalletActivity selectWalletActivity) {
      }

      @Override
      public void injectProfileActivity(ProfileActivity profileActivity) {
        injectProfileActivity2(profileActivity);
      }

      @Override
      public void inject(ChangeMobileActivity changeMobileActivity) {
      }

      @Override
      public void injectPortfolioActivity(PortfolioActivity portfolioActivity) {
        injectPortfolioActivity2(portfolioActivity);
      }

      @Override
      public void inject(AuthenticationStepOneEmailActivity authenticationStepOneEmailActivity) {
        injectAuthenticationStepOneEmailActivity2(authenticationStepOneEmailActivity);
      }

      @Override
      public void inject(AuthenticationStepTwoActivity authenticationStepTwoActivity) {
        injectAuthenticationStepTwoActivity2(authenticationStepTwoActivity);
      }

      /**
       * Delegates to injectWithdrawalActivityNew, the withdrawal counterpart of the deposit
       * injection above.
       */
      @Override
      public void injectActivity(WithdrawalActivityNew withdrawalActivityNew) {
        injectWithdrawalActivityNew(withdrawalActivityNew);
      }

      /**
       * Returns a new set of 26 names on each call, one per view model in getViewModelProviders:
       * six passed singly plus twenty in the array. The ChangeMobileViewModel name comes from
       * ViewModelTagProvider.getTag rather than a name provider. A view model added to the map but
       * not listed here is left out of the set handed to the factory.
       */
      public Set<String> getViewModelKeys() {
        // ImmutableSet.of keeps the first occurrence of a repeated element and drops the rest, so
        // a name returned by a provider that equals one of the literals is held once. Every name
        // here must match the map key for the same view model character for character.
        return ImmutableSet.of(AlertViewModelNameProvider.getName(), AuthenticationViewModelNameProvider.getName(),
            ViewModelTagProvider.getTag(), DashboardViewModelNameProvider.getName(), DepositViewModelNameProvider.getViewModelName(),
            DepthViewModelNameProvider.getName(),
            new String[]{EmergencyCancelViewModelNameProvider.getName(), ExchangeViewModelNameProvider.getName(),
            FeatureRequestViewModelNameProvider.getName(), GeneralViewModelNameProvider.getName(),
            GiftViewModelNameProvider.getViewModelName(), HistoryViewModelNameProvider.getName(),
            MainViewModelNameProvider.getName(), NotificationViewModelNameProvider.getName(), ProfileViewModelNameProvider.getName(),
            ReferalViewModelNameProvider.getName(), RialDepositViewModelNameProvider.getViewModelName(),
            TicketingViewModelNameProvider.getName(), TransactionsViewModelNameProvider.getName(), UserAuthViewModelNameProvider.getName(), UserSettingViewModelNameProvider.getName(),
            WithdrawalViewModelNameProvider.getViewModelName(), "ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel", "ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginViewModel", "ir.dalrotor.activities.rialdeposit.RialDepositViewModel",
            "ir.dalrotor.activities.salecalculator.viewmodel.CalculatorViewModel", "ir.dalrotor.viewmodel.FeedbackFormViewModel",
            "ir.dalrotor.activities.discount.viewmodel.DiscountViewModel",
            "ir.dalrotor.activities.liquidityPool.fragments.mainFragment.MainLiquidityPoolViewModel",
            "ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation.LiquidityPoolParticipationConfirmationViewModel",
            "ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolMyPoolViewModel",
            "ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.LiquidityPoolInParticipateViewModel",
            "ir.dalrotor.activities.liquidityPool.fragments.myPool.decreaseParticipate.LiquidityPoolDecreaseParticipateViewModel",
            "ir.dalrotor.activities.liquidityPool.fragments.myPool.history.participate.LiquidityPoolHistoryParticipateViewModel",
            "ir.dalrotor.activities.liquidityPool.fragments.myPool.history.profitDeposit.LiquidityPoolHistoryProfitDepositViewModel",
            "ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails.LiquidityPoolInParticipateDetailsViewModel",
            "ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails.decreasePraticipateConfirmation.LiquidityPoolParticipateDecreaseConfirmationViewModel",
            "ir.dalrotor.activities.staking.viewmodel.StakingViewModel",
            "ir.dalrotor.fragments.walletfragment.nobifiwallet.NobifiViewModel",
            "ir.dalrotor.activities.marginhistory.MarginHistoryViewModel"});
      }

      /**
       * Each call makes a new key set and a new ViewModelComponentBuilder, so view models created
       * through different factories share nothing but the application-level objects. The
       * Application comes from the same ApplicationContextModule that supplies the Context for the
       * database and preferences.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getViewModelKeys(), new ViewModelComponentBuilder());
      }

      /**
       * A new builder per call; each fragment component it builds reaches this ActivityCImpl and
       * the AppComponent caches through inner-class references.
       */
      @Override
      public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder();
      }

      /**
       * Each private helper below passes the shared AppPreferences to a per-class injector and
       * returns the same instance; the public inject methods ignore the return value.
       */
      private PortfolioActivity injectPortfolioActivity2(PortfolioActivity instance) {
        PortfolioActivityFieldInjector.injectFactory(instance, getServiceApi());
        return instance;
      }

      /**
       * MainActivityFieldInjector.injectUser receives the AppPreferences, not a separate user
       * object.
       */
      private MainActivity injectMainActivity2(MainActivity instance) {
        MainActivityFieldInjector.injectUser(instance, getServiceApi());
        return instance;
      }

      private AceptStopRiskActivity injectAceptStopRiskActivity2(AceptStopRiskActivity instance) {
        AceptStopRiskActivityFieldInjector.injectFactory(instance, getServiceApi());
        return instance;
      }

      /**
       * LoginUserSetter.setUser receives the shared AppPreferences.
       */
      private LoginActivity injectLoginActivity2(LoginActivity instance) {
        LoginUserSetter.setUser(instance, getServiceApi());
        return instance;
      }

      private AuthenticationStepOneActivity injectAuthenticationStepOneActivity2(
          AuthenticationStepOneActivity instance) {
        AuthenticationStepOneActivityFieldInjector.injectFactory(instance, getServiceApi());
        return instance;
      }

      private TicketDetailActivity injectTicketDetailActivity2(TicketDetailActivity instance) {
        TicketDetailActivityFieldInjector.injectUser(instance, getServiceApi());
        return instance;
      }

      private MarketActivity injectMarketActivity2(MarketActivity instance) {
        MarketActivityFieldInjector.injectUser(instance, getServiceApi());
        return instance;
      }

      private GiftCardReciveActivity injectGiftCardReciveActivity2(GiftCardReciveActivity instance) {
        GiftCardReceiveActivityFieldInjector.injectUser(instance, getServiceApi());
        return instance;
      }

      private GiftCardActivity injectGiftCardActivity2(GiftCardActivity instance) {
        GiftCardActivityFieldInjector.injectUser(instance, getServiceApi());
        return instance;
      }

      private RegisterActivity injectRegisterActivity2(RegisterActivity instance) {
        RegisterActivityFieldInjector.injectFactory(instance, getServiceApi());
        return instance;
      }

      private GiftCardHistoryActivity injectGiftCardHistoryActivity2(
          GiftCardHistoryActivity instance) {
        GiftCardHistoryActivityFieldInjector.injectUser(instance, getServiceApi());
        return instance;
      }

      /**
       * The deposit activity's session manager becomes the shared AppPreferences, the same object
       * DepositRepository was built with.
       */
      private DepositActivityNew injectDepositActivity2(DepositActivityNew instance) {
        DepositActivitySessionInjector.injectSessionManager(instance, getServiceApi());
        return instance;
      }

      /**
       * RialWithdrawalUserSetter.setUser receives the shared AppPreferences.
       */
      private RialWithdrawalActivity injectRialWithdrawalActivity2(RialWithdrawalActivity instance) {
        RialWithdrawalUserSetter.setUser(instance, getServiceApi());
        return instance;
      }

      private HelpSupportActivity injectHelpSupportActivity2(HelpSupportActivity instance) {
        HelpSupportActivityFieldInjector.injectUser(instance, getServiceApi());
        return instance;
      }

      /**
       * SettingsUserSetter.setUser receives the shared AppPreferences, so settings changed through
       * it are seen by every other holder of that object.
       */
      private SettingsActivity injectSettingsActivity2(SettingsActivity instance) {
        SettingsUserSetter.setUser(instance, getServiceApi());
        return instance;
      }

      private TreeChartActivity injectTreeChartActivity2(TreeChartActivity instance) {
        TreeChartActivityFieldInjector.injectUser(instance, getServiceApi());
        return instance;
      }

      private PinActivity injectPinActivity2(PinActivity instance) {
        PinActivityFieldInjector.injectUser(instance, getServiceApi());
        return instance;
      }

      private ShortCutActivity injectShortCutActivity2(ShortCutActivity instance) {
        ShortCutActivityFieldInjector.injectUser(instance, getServiceApi());
        return instance;
      }

      /**
       * WalletActivityFieldInjector.injectFactory is handed the AppPreferences, not a factory
       * object.
       */
      private WalletActivity injectWalletActivity2(WalletActivity instance) {
        WalletActivityFieldInjector.injectFactory(instance, getServiceApi());
        return instance;
      }

      private ProfileActivity injectProfileActivity2(ProfileActivity instance) {
        ProfileActivityFieldInjector.injectFactory(instance, getServiceApi());
        return instance;
      }

      private AuthenticationStepOneEmailActivity injectAuthenticationStepOneEmailActivity2(
          AuthenticationStepOneEmailActivity instance) {
        AuthenticationStepOneEmailActivityFieldInjector.injectFactory(instance, getServiceApi());
        return instance;
      }

      /**
       * AuthenticationStepTwoUserSetter.setUser receives the shared AppPreferences.
       */
      private AuthenticationStepTwoActivity injectAuthenticationStepTwoActivity2(
          AuthenticationStepTwoActivity instance) {
        AuthenticationStepTwoUserSetter.setUser(instance, getServiceApi());
        return instance;
      }

      /**
       * The withdrawal activity's session manager becomes the shared AppPreferences, the same
       * object WithdrawalRepository holds.
       */
      private WithdrawalActivityNew injectWithdrawalActivityNew(WithdrawalActivityNew instance) {
        WithdrawalActivitySessionInjector.injectSessionManager(instance, getServiceApi());
        return instance;
      }

      /**
       * Collects the Fragment for one FragmentCImpl; a new builder comes from each
       * fragmentComponentBuilder call.
       */
      private final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        private Fragment fragment;

        /**
         * Short alias forwarding to fragment, so the same null check applies.
         */
        public FragmentComponentBuilder a(Fragment fragment) {
          fragment(fragment);
          return this;
        }

        @Override
        public ir.dalrotor.BaseNavigationHost build() {
          // Throws IllegalStateException if no fragment was set; otherwise returns a new
          // FragmentCImpl bound to this ActivityCImpl.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }

        public FragmentComponentBuilder fragment(Fragment fragment) {
          // Rejects null with NullPointerException; a second call replaces the fragment set
          // earlier.
          Preconditions.checkNotNull(fragment);
          this.fragment = fragment;
          return this;
        }
      }

      /**
       * Inner class of ActivityCImpl, so it can call both the AppComponent getters and
       * ActivityCImpl.this; it keeps no cached state of its own.
       */
      private final class FragmentCImpl extends ir.dalrotor.BaseNavigationHost {
        private FragmentCImpl(Fragment fragmentParam) {

        }

        /** The liquidity-pool screens have nothing to inject. */
        @Override
        public void inject(ir.dalrotor.activities.liquidityPool.fragments.mainFragment.MainLiquidityPoolFragment fragment) {
        }

        @Override
        public void inject(ir.dalrotor.activities.liquidityPool.fragments.mainFragment.LiquidityPoolVideoSelectBottomSheet fragment) {
        }

        @Override
        public void inject(ir.dalrotor.activities.liquidityPool.fragments.liquidityPoolDetail.LiquidityPoolDetailFragment fragment) {
        }

        @Override
        public void inject(ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation.LiquidityPoolParticipationConfirmationBottomSheet fragment) {
        }

        @Override
        public void inject(ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolMyPoolFragment fragment) {
        }

        @Override
        public void inject(ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.LiquidityPoolInParticipateFragment fragment) {
        }

        @Override
        public void inject(ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails.LiquidityPoolInParticipateDetailsFragment fragment) {
        }

        @Override
        public void injectLiquidityPoolDecreaseParticipateFragment(ir.dalrotor.activities.liquidityPool.fragments.myPool.decreaseParticipate.LiquidityPoolDecreaseParticipateFragment fragment) {
        }

        @Override
        public void injectLiquidityPoolHistoryFragment(ir.dalrotor.activities.liquidityPool.fragments.myPool.history.LiquidityPoolHistoryFragment fragment) {
        }

        @Override
        public void inject(ir.dalrotor.activities.liquidityPool.fragments.myPool.history.participate.LiquidityPoolHistoryParticipateFragment fragment) {
        }

        @Override
        public void inject(ir.dalrotor.activities.liquidityPool.fragments.myPool.history.profitDeposit.LiquidityPoolHistoryProfitDepositFragment fragment) {
        }

        @Override
        public void injectPlanGeneralSheetFragment(ir.dalrotor.activities.staking.fragment.PlanGeneralSheetFragment fragment) {
        }

        /**
         * The field named sheetHelper receives the shared AppPreferences like the sessionManager
         * fields elsewhere.
         */
        @Override
        public void injectPlanDetailsFragment(ir.dalrotor.activities.staking.fragment.PlanDetailsFragment fragment) {
          fragment.sheetHelper = getServiceApi();
        }

        @Override
        public void injectConfirmRegisterationSheetFragment(ir.dalrotor.activities.staking.fragment.ConfirmRegisterationSheetFragment fragment) {
        }

        /**
         * The staking plan fragment's sessionManager becomes the shared AppPreferences.
         */
        @Override
        public void injectPlanFragment(ir.dalrotor.activities.staking.fragment.PlanFragment fragment) {
          fragment.sessionManager = getServiceApi();
        }

        @Override
        public void injectCancelQuestionSheetFragment(ir.dalrotor.activities.staking.fragment.CancelQuestionSheetFragment fragment) {
        }

        @Override
        public void injectCancellationSuccessSheetFragment(ir.dalrotor.activities.staking.fragment.CancellationSuccessSheetFragment fragment) {
        }

        @Override
        public void inject(
            SentGiftCardHistoryFragment sentGiftCardHistoryFragment) {
          injectSentGiftCardHistoryFragment2(sentGiftCardHistoryFragment);
        }

        /**
         * Uses the fragment's setter rather than a field write; the value is the shared
         * AppPreferences.
         */
        @Override
        public void injectRegisterFragment(ir.dalrotor.authorize.ui.fragments.RegisterFragment fragment) {
          fragment.setSessionManager(getServiceApi());
        }

        @Override
        public void injectConfirmMobileFragment(ir.dalrotor.authorize.ui.fragments.ConfirmMobileFragment fragment) {
          fragment.setSessionManager(getServiceApi());
        }

        @Override
        public void injectConfirmEmailFragment(ir.dalrotor.authorize.ui.fragments.ConfirmEmailFragment fragment) {
          fragment.setSessionManager(getServiceApi());
        }

        /** SetNewPassFragment and AntiPhisingFragment have nothing to inject. */
        @Override
        public void injectSetNewPassFragment(ir.dalrotor.authorize.ui.fragments.SetNewPassFragment fragment) {
        }

        @Override
        public void injectFragment(ir.dalrotor.fragments.AntiPhisingFragment fragment) {
        }

        /**
         * The close-position sheet receives the AppPreferences through its setter.
         */
        @Override
        public void inject(ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.ClosePositionSheet sheet) {
          sheet.setSessionManager(getServiceApi());
        }

        /**
         * Unlike the other sheets, this value is not taken from the component's cached objects but
         * read from App.getInstance() at injection time.
         */
        @Override
        public void inject(ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.ConfirmMarginSheet sheet) {
          sheet.listener = App.getInstance().getAnalytics();
        }

        /** The collateral sheet and its page have nothing to inject. */
        @Override
        public void injectFragment(ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.EditCollateralFragment fragment) {
        }

        @Override
        public void injectSheet(ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.EditCollateralHostSheet sheet) {
        }

        /**
         * Direct field write of the shared AppPreferences into the margin assets page.
         */
        @Override
        public void injectMarginAssetsFragment(ir.dalrotor.fragments.tradeexhangefragment.marginfragment.assetsfragment.MarginAssetsFragment fragment) {
          fragment.sessionManager = getServiceApi();
        }

        @Override
        public void injectMarginFragment(ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginFragment fragment) {
          fragment.sessionManager = getServiceApi();
        }

        @Override
        public void inject(ir.dalrotor.fragments.tradeexhangefragment.marginfragment.openorderfragment.MarginOpenOrderFragment fragment) {
          fragment.sessionManager = getServiceApi();
        }

        /** The margin history's orders tab has nothing to inject. */
        @Override
        public void injectFragment(ir.dalrotor.activities.marginhistory.fragments.orders.MarginOrdersHistoryFragment fragment) {
        }

        /** The margin calculator's pages have nothing to inject. */
        @Override
        public void injectCalcLiquidFragment(ir.dalrotor.activities.salecalculator.fragment.CalcLiquidFragment fragment) {
        }

        @Override
        public void injectCalcLossProfitFragment(ir.dalrotor.activities.salecalculator.fragment.CalcLossProfitFragment fragment) {
        }

        @Override
        public void injectCalcTargetPriceFragment(ir.dalrotor.activities.salecalculator.fragment.CalcTargetPriceFragment fragment) {
        }

        /**
         * Direct field write; the rial deposit type sheet and RialDepositActivity end up holding
         * the same AppPreferences.
         */
        @Override
        public void injectRialDepositTypeSheet(ir.dalrotor.activities.rialdeposit.RialDepositTypeSheet sheet) {
          sheet.sessionManager = getServiceApi();
        }

        /**
         * The open-orders page receives the AppPreferences through its setter.
         */
        @Override
        public void inject(ir.dalrotor.fragments.tradeexhangefragment.tradefragment.openordersfragment.OpenOrdersFragment openOrdersFragment) {
          openOrdersFragment.setSessionManager(getServiceApi());
        }

        @Override
        public void inject(ir.dalrotor.fragments.tradeexhangefragment.tradefragment.assetsfragment.AssetsFragment assetsFragment) {
          assetsFragment.setSessionManager(getServiceApi());
        }

        /**
         * Delegates to injectTradesFragment2, which uses TradesFragmentMembersInjector.
         */
        @Override
        public void injectTradesFragment(TradesFragment tradesFragment) {
          injectTradesFragment2(tradesFragment);
        }

        @Override
        public void inject(FundsFragment fundsFragment) {
          injectFundsFragment2(fundsFragment);
        }

        /** The wallet tab's host and its margin, Nobifi and all-wallets pages take the preferences. */
        @Override
        public void inject(ir.dalrotor.fragments.walletfragment.WalletFragment fragment) {
          fragment.sessionManager = getServiceApi();
        }

        @Override
        public void injectMarginWalletFragment(ir.dalrotor.fragments.walletfragment.marginwalletfragment.MarginWalletFragment fragment) {
          fragment.sessionManager = getServiceApi();
        }

        @Override
        public void injectNobifiWalletFragment(ir.dalrotor.fragments.walletfragment.nobifiwallet.NobifiWalletFragment fragment) {
          fragment.sessionManager = getServiceApi();
        }

        @Override
        public void inject(ir.dalrotor.fragments.walletfragment.allWallets.AllWalletsFragment fragment) {
          fragment.sessionManager = getServiceApi();
        }

        /**
         * Delegates to injectAuthOneBankInfoFragment2, which binds the session through
         * AuthOneBankInfoSessionBinder.
         */
        @Override
        public void injectAuthOneBankInfoFragment(AuthOneBankInfoFragment authOneBankInfoFragment) {
          injectAuthOneBankInfoFragment2(authOneBankInfoFragment);
        }

        @Override
        public void injectNewsFragment(NewsFragment newsFragment) {
        }

        @Override
        public void injectMembers(
            CustomerServiceSheetFragment customerServiceSheetFragment) {
          injectCustomerServiceSheetFragment2(customerServiceSheetFragment);
        }

        @Override
        public void inject(GiftCardRulesFragment giftCardRulesFragment) {
          injectGiftCardRulesFragment2(giftCardRulesFragment);
        }

        @Override
        public void inject(
            GiftCardPhysicalAmountFragment giftCardPhysicalAmountFragment) {
        }

        @Override
        public void injectMarketsFragment(MarketsFragment marketsFragment) {
          injectMarketsFragment2(marketsFragment);
        }

        @Override
        public void inject(GiftInvoiceFragment giftInvoiceFragment) {
        }

        @Override
        public void injectMembers(
            CustomizeTradePageSheetFragment customizeTradePageSheetFragment) {
          injectCustomizeTradePageSheetFragment2(customizeTradePageSheetFragment);
        }

        @Override
        public void inject(
            GiftCardDigitalAmountFragment giftCardDigitalAmountFragment) {
        }

        @Override
        public void injectDashboardFragment(DashboardFragment dashboardFragment) {
          injectDashboardFragment2(dashboardFragment);
        }

        /**
         * Delegates to injectExChangeFragment2, which passes the AppPreferences through
         * ExChangeFragmentFieldInjector.
         */
        @Override
        public void injectExChangeFragment(ExChangeFragment exChangeFragment) {
          injectExChangeFragment2(exChangeFragment);
        }

        @Override
        public void injectAuthSerialNumberAuthFragment(
            AuthSerialNumberAuthFragment authSerialNumberAuthFragment) {
        }

        @Override
        public void inject(
            SelectGiftCardTypeFragment selectGiftCardTypeFragment) {
          injectSelectGiftCardTypeFragment2(selectGiftCardTypeFragment);
        }

        @Override
        public void inject(CustomConfirmFragment customConfirmFragment) {
          injectCustomConfirmFragment2(customConfirmFragment);
        }

        @Override
        public void inject(
            GiftCardReceiverInfoFragment giftCardReceiverInfoFragment) {
          injectGiftCardReceiverInfoFragment2(giftCardReceiverInfoFragment);
        }

        @Override
        public void injectMembers(ExChangeMinBalanceSheet exChangeMinBalanceSheet) {
        }

        @Override
        public void inject(
            GiftCadBatchSheetFragment giftCadBatchSheetFragment) {
        }

        @Override
        public void injectAuthVideoPreviewFragment(
            AuthVideoPreviewFragment authVideoPreviewFragment) {
        }

        @Override
        public void injectAuthFaceScanFragment(AuthFaceScanFragment authFaceScanFragment) {
          injectAuthFaceScanFragment2(authFaceScanFragment);
        }

        @Override
        public void injectAuthPhoneAdderssFragment(AuthPhoneAdderssFragment authPhoneAdderssFragment) {
          injectAuthPhoneAdderssFragment2(authPhoneAdderssFragment);
        }

        @Override
        public void injectMembers(
            ChangeMobileStep2Fragment changeMobileStep2Fragment) {
          injectChangeMobileStep2Fragment2(changeMobileStep2Fragment);
        }

        @Override
        public void injectAuthRulesFirstViewFragment(
            AuthRulesFirstViewFragment authRulesFirstViewFragment) {
        }

        @Override
        public void inject(ReceiveGiftCardFragment receiveGiftCardFragment) {
          injectReceiveGiftCardFragment2(receiveGiftCardFragment);
        }

        @Override
        public void injectResetPassSuccessBottomSheetFragment(
            ResetPassSuccessBottomSheetFragment resetPassSuccessBottomSheetFragment) {
        }

        @Override
        public void injectAuthVideoNoticeFragment(AuthVideoNoticeFragment authVideoNoticeFragment) {
        }

        @Override
        public void injectAuthRulesFragment(AuthRulesFragment authRulesFragment) {
        }

        @Override
        public void injectPieChartLandFragment(PieChartLandFragment pieChartLandFragment) {
          injectPieChartLandFragment2(pieChartLandFragment);
        }

        @Override
        public void injectAddAvailableBalanceSheetFragment(
            AddAvailableBalanceSheetFragment addAvailableBalanceSheetFragment) {
          injectAddAvailableBalanceSheetFragment2(addAvailableBalanceSheetFragment);
        }

        @Override
        public void injectMembers(DeleteSheetFragment deleteSheetFragment) {
          injectDeleteSheetFragment2(deleteSheetFragment);
        }

        @Override
        public void injectSupportFragment(SupportFragment supportFragment) {
          injectSupportFragment2(supportFragment);
        }

        @Override
        public void inject(
            ConfirmGiftWithdrawFragment confirmGiftWithdrawFragment) {
        }

        @Override
        public void injectAuthOneMobileFragment(AuthOneMobileFragment authOneMobileFragment) {
          injectAuthOneMobileFragment2(authOneMobileFragment);
        }

        @Override
        public void injectFastConvertSheetFragment(
            FastConvertSheetFragment fastConvertSheetFragment) {
          injectFastConvertSheetFragment2(fastConvertSheetFragment);
        }

        @Override
        public void injectOrderHistoryFragment(OrderHistoryFragment orderHistoryFragment) {
        }

        @Override
        public void injectMembers(
            ExchangeMinAmountBottomSheet exchangeMinAmountBottomSheet) {
        }

        @Override
        public void injectMembers(
            AddBankCardSheetFragment addBankCardSheetFragment) {
          injectAddBankCardSheetFragment2(addBankCardSheetFragment);
        }

        @Override
        public void injectMembers(
            SendMessageTicketSheetFragment sendMessageTicketSheetFragment) {
        }

        @Override
        public void injectAuthPhoneConfirmFragment(AuthPhoneConfirmFragment authPhoneConfirmFragment) {
          injectAuthPhoneConfirmFragment2(authPhoneConfirmFragment);
        }

        @Override
        public void injectWithdrawalSelectNetworkSheet(
            WithdrawalSelectNetworkSheet withdrawalSelectNetworkSheet) {
          injectWithdrawalSelectNetworkSheet2(withdrawalSelectNetworkSheet);
        }

        @Override
        public void injectLowBalanceSheetFragment(LowBalanceSheetFragment lowBalanceSheetFragment) {
          injectLowBalanceSheetFragment2(lowBalanceSheetFragment);
        }

        @Override
        public void injectConfirmOrderSheetFragment(
            ConfirmOrderSheetFragment confirmOrderSheetFragment) {
          injectConfirmOrderSheetFragment2(confirmOrderSheetFragment);
        }

        @Override
        public void injectAuthOneIdentityFragment(AuthOneIdentityFragment authOneIdentityFragment) {
          injectAuthOneIdentityFragment2(authOneIdentityFragment);
        }

        @Override
        public void injectEmergencyCancellationSheetFragment(
            EmergencyCancellationSheetFragment emergencyCancellationSheetFragment) {
        }

        /**
         * Direct field write of the shared AppPreferences into the trade-exchange host fragment.
         */
        @Override
        public void injectTradeExchangeFragment(TradeExchangeFragment tradeExchangeFragment) {
          tradeExchangeFragment.sessionManager = getServiceApi();
        }

        @Override
        public void injectAuthAdmotionFragment(AuthAdmotionFragment authAdmotionFragment) {
        }

        @Override
        public void injectDalrotorCaptchaFragment(DalrotorCaptchaFragment dalrotorCaptchaFragment) {
        }

        /**
         * The login fragment receives the AppPreferences through its setter.
         */
        @Override
        public void injectLoginFragment(ir.dalrotor.authorize.ui.fragments.LoginFragment loginFragment) {
          loginFragment.setSessionManager(getServiceApi());
        }

        @Override
        public void injectForgetPassFragment(ir.dalrotor.authorize.ui.fragments.ForgetPassFragment forgetPassFragment) {
        }

        @Override
        public void injectDashboardCoinsFragment(DashboardCoinsFragment dashboardCoinsFragment) {
          injectDashboardCoinsFragment2(dashboardCoinsFragment);
        }

        @Override
        public void injectMembers(
            ChangeMobileStep3Fragment changeMobileStep3Fragment) {
        }

        @Override
        public void injectMembers(
            ChangeMobileStep1Fragment changeMobileStep1Fragment) {
          injectChangeMobileStep1Fragment2(changeMobileStep1Fragment);
        }

        @Override
        public void injectMarketListFragment(MarketListFragment marketListFragment) {
          injectMarketListFragment2(marketListFragment);
        }

        @Override
        public void inject(AccountFragment accountFragment) {
          injectAccountFragment2(accountFragment);
        }

        @Override
        public void injectRateAppBottomSheetFragment(
            RateAppBottomSheetFragment rateAppBottomSheetFragment) {
          injectRateAppBottomSheetFragment2(rateAppBottomSheetFragment);
        }

        @Override
        public void injectTradeHistoryFragment(TradeHistoryFragment tradeHistoryFragment) {
        }

        @Override
        public void injectAuthSelfieTwoPage(AuthSelfieTwoPage authSelfieTwoPage) {
        }

        @Override
        public void injectAuthMismatchFragment(AuthMismatchFragment authMismatchFragment) {
        }

        @Override
        public void injectAuthMobileCorrectionFragment(ir.dalrotor.fragments.authentication.AuthMobileCorrectionFragment fragment) {
        }

        @Override
        public void injectAuthSelfieAuthFragment(AuthSelfieAuthFragment authSelfieAuthFragment) {
        }

        @Override
        public void injectAuthUploadRetryFragment(AuthUploadRetryFragment authUploadRetryFragment) {
        }

        @Override
        public void injectMembers(
            CreateExChangeSheetFragment createExChangeSheetFragment) {
        }

        @Override
        public void injectMembers(
            SelectExchangeMarketSheet selectExchangeMarketSheet) {
        }

        @Override
        public void inject(CustomMessageFragment customMessageFragment) {
          injectCustomMessageFragment2(customMessageFragment);
        }

        @Override
        public void injectAuthSelfieThreePage(AuthSelfieThreePage authSelfieThreePage) {
        }

        @Override
        public void injectBtcTypeSheet(BtcTypeSheet btcTypeSheet) {
          injectBtcTypeSheet2(btcTypeSheet);
        }

        @Override
        public void injectDepositSelectNetworkSheet(
            DepositSelectNetworkSheet depositSelectNetworkSheet) {
          injectDepositSelectNetworkSheet2(depositSelectNetworkSheet);
        }

        @Override
        public void injectMembers(
            NotificationStatusSheetFragment notificationStatusSheetFragment) {
          injectNotificationStatusSheetFragment2(notificationStatusSheetFragment);
        }

        @Override
        public void injectAuthSelectAuthTypeFragment(
            AuthSelectAuthTypeFragment authSelectAuthTypeFragment) {
          injectAuthSelectAuthTypeFragment2(authSelectAuthTypeFragment);
        }

        @Override
        public void injectMembers(InfoSheetDynamicFragment infoSheetDynamicFragment) {
          injectInfoSheetDynamicFragment2(infoSheetDynamicFragment);
        }

        @Override
        public void injectOrderTypeInfoSheetFragment(
            OrderTypeInfoSheetFragment orderTypeInfoSheetFragment) {
          injectOrderTypeInfoSheetFragment2(orderTypeInfoSheetFragment);
        }

        @Override
        public void injectDalrotorMarketsFragment(DalrotorMarketsFragment dalrotorMarketsFragment) {
          injectDalrotorMarketsFragment2(dalrotorMarketsFragment);
        }

        @Override
        public void inject(
            SelectGiftCardDesignFragment selectGiftCardDesignFragment) {
        }

        /**
         * Delegates to the enclosing ActivityCImpl, which builds a new factory on each call, so a
         * fragment and its activity use separate factories over equal key sets and the same
         * application-level objects.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          return ActivityCImpl.this.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectDepthChartFragment(DepthChartFragment depthChartFragment) {
        }

        @Override
        public void inject(
            ReceivedGiftCardHistoryFragment receivedGiftCardHistoryFragment) {
          injectReceivedGiftCardHistoryFragment2(receivedGiftCardHistoryFragment);
        }

        @Override
        public void injectAuthSelfieOnePage(AuthSelfieOnePage authSelfieOnePage) {
        }

        @Override
        public void inject(EmergencyCancelInfoDialog emergencyCancelInfoDialog) {
        }

        /**
         * Each helper from here down passes the shared AppPreferences to one fragment's injector
         * class and returns the fragment unchanged for the caller to ignore.
         */
        private DeleteSheetFragment injectDeleteSheetFragment2(DeleteSheetFragment instance) {
          DeleteInjector.injectHost(instance, getServiceApi());
          return instance;
        }

        private AddAvailableBalanceSheetFragment injectAddAvailableBalanceSheetFragment2(
            AddAvailableBalanceSheetFragment instance) {
          AddAvailableBalanceInjector.injectHost(instance, getServiceApi());
          return instance;
        }

        private AuthPhoneConfirmFragment injectAuthPhoneConfirmFragment2(
            AuthPhoneConfirmFragment instance) {
          AuthPhoneConfirmFragmentMembersInjector.injectUser(instance, getServiceApi());
          return instance;
        }

        private AuthOneBankInfoFragment injectAuthOneBankInfoFragment2(
            AuthOneBankInfoFragment instance) {
          // AuthOneBankInfoSessionBinder.setSessionManager receives the shared AppPreferences.
          AuthOneBankInfoSessionBinder.setSessionManager(instance, getServiceApi());
          return instance;
        }

        private AuthOneIdentityFragment injectAuthOneIdentityFragment2(
            AuthOneIdentityFragment instance) {
          AuthOneIdentityFragmentMembersInjector.injectUser(instance, getServiceApi());
          return instance;
        }

        private AuthPhoneAdderssFragment injectAuthPhoneAdderssFragment2(
            AuthPhoneAdderssFragment instance) {
          AuthPhoneAdderssFragmentMembersInjector.injectUser(instance, getServiceApi());
          return instance;
        }

        private AuthFaceScanFragment injectAuthFaceScanFragment2(AuthFaceScanFragment instance) {
          // AuthFaceScanSessionBinder.setSessionManager receives the shared AppPreferences.
          AuthFaceScanSessionBinder.setSessionManager(instance, getServiceApi());
          return instance;
        }

        private NotificationStatusSheetFragment injectNotificationStatusSheetFragment2(
            NotificationStatusSheetFragment instance) {
          NotificationStatusInjector.injectHost(instance, getServiceApi());
          return instance;
        }

        private CustomConfirmFragment injectCustomConfirmFragment2(CustomConfirmFragment instance) {
          CustomConfirmFragmentMembersInjector.injectDependency(instance, getServiceApi());
          return instance;
        }

        private DepositSelectNetworkSheet injectDepositSelectNetworkSheet2(
            DepositSelectNetworkSheet instance) {
          // The deposit network sheet and the deposit activity end up holding the same
          // AppPreferences.
          DepositSheetSessionInjector.injectSessionManager(instance, getServiceApi());
          return instance;
        }

        private SentGiftCardHistoryFragment injectSentGiftCardHistoryFragment2(
            SentGiftCardHistoryFragment instance) {
          SentGiftCardHistorySessionInjector.inject(instance, getServiceApi());
          return instance;
        }

        private CustomizeTradePageSheetFragment injectCustomizeTradePageSheetFragment2(
            CustomizeTradePageSheetFragment instance) {
          CustomizeTradePageInjector.injectHost(instance, getServiceApi());
          return instance;
        }

        private SelectGiftCardTypeFragment injectSelectGiftCardTypeFragment2(
            SelectGiftCardTypeFragment instance) {
          SelectGiftCardTypeSessionInjector.inject(instance, getServiceApi());
          return instance;
        }

        private GiftCardRulesFragment injectGiftCardRulesFragment2(GiftCardRulesFragment instance) {
          GiftCardRulesSessionInjector.inject(instance, getServiceApi());
          return instance;
        }

        private AuthOneMobileFragment injectAuthOneMobileFragment2(AuthOneMobileFragment instance) {
          AuthOneMobileFragmentMembersInjector.injectUser(instance, getServiceApi());
          return instance;
        }

        private ReceivedGiftCardHistoryFragment injectReceivedGiftCardHistoryFragment2(
            ReceivedGiftCardHistoryFragment instance) {
          ReceivedGiftCardHistoryFragmentMembersInjector.injectDependency(instance, getServiceApi());
          return instance;
        }

        private GiftCardReceiverInfoFragment injectGiftCardReceiverInfoFragment2(
            GiftCardReceiverInfoFragment instance) {
          GiftCardReceiverInfoSessionInjector.inject(instance, getServiceApi());
          return instance;
        }

        private CustomerServiceSheetFragment injectCustomerServiceSheetFragment2(
            CustomerServiceSheetFragment instance) {
          CustomerServiceInjector.injectHost(instance, getServiceApi());
          return instance;
        }

        private FundsFragment injectFundsFragment2(FundsFragment instance) {
          FundsFragmentMembersInjector.injectDependency(instance, getServiceApi());
          return instance;
        }

        private ReceiveGiftCardFragment injectReceiveGiftCardFragment2(
            ReceiveGiftCardFragment instance) {
          ReceiveGiftCardFragmentMembersInjector.injectDependency(instance, getServiceApi());
          return instance;
        }

        private OrderTypeInfoSheetFragment injectOrderTypeInfoSheetFragment2(
            OrderTypeInfoSheetFragment instance) {
          OrderTypeInfoInjector.injectHost(instance, getServiceApi());
          return instance;
        }

        private ExChangeFragment injectExChangeFragment2(ExChangeFragment instance) {
          ExChangeFragmentFieldInjector.injectExChangeField(instance, getServiceApi());
          return instance;
        }

        private ChangeMobileStep1Fragment injectChangeMobileStep1Fragment2(
            ChangeMobileStep1Fragment instance) {
          Step1FragmentInjectHelper.injectDependency(instance, getServiceApi());
          return instance;
        }

        private ChangeMobileStep2Fragment injectChangeMobileStep2Fragment2(
            ChangeMobileStep2Fragment instance) {
          Step2FragmentInjectHelper.injectDependency(instance, getServiceApi());
          return instance;
        }

        private DalrotorMarketsFragment injectDalrotorMarketsFragment2(DalrotorMarketsFragment instance) {
          DalrotorMarketsFragmentMembersInjector.injectDependency(instance, getServiceApi());
          return instance;
        }

        private WithdrawalSelectNetworkSheet injectWithdrawalSelectNetworkSheet2(
            WithdrawalSelectNetworkSheet instance) {
          // The withdrawal network sheet and the withdrawal activity end up holding the same
          // AppPreferences.
          WithdrawalSheetSessionInjector.injectSessionManager(instance, getServiceApi());
          return instance;
        }

        private CustomMessageFragment injectCustomMessageFragment2(CustomMessageFragment instance) {
          CustomMessageFragmentMembersInjector.injectDependency(instance, getServiceApi());
          return instance;
        }

        private AuthSelectAuthTypeFragment injectAuthSelectAuthTypeFragment2(
            AuthSelectAuthTypeFragment instance) {
          AuthSelectAuthTypeFragmentMembersInjector.injectUser(instance, getServiceApi());
          return instance;
        }

        private BtcTypeSheet injectBtcTypeSheet2(BtcTypeSheet instance) {
          // BtcTypeSheetHelper.assignSheetValue receives the AppPreferences as the value to
          // assign.
          BtcTypeSheetHelper.assignSheetValue(instance, getServiceApi());
          return instance;
        }

        private DashboardCoinsFragment injectDashboardCoinsFragment2(
            DashboardCoinsFragment instance) {
          DashboardCoinsFragmentMembersInjector.injectDependency(instance, getServiceApi());
          return instance;
        }

        private DashboardFragment injectDashboardFragment2(DashboardFragment instance) {
          DashboardFragmentMembersInjector.injectDependency(instance, getServiceApi());
          return instance;
        }

        private PieChartLandFragment injectPieChartLandFragment2(PieChartLandFragment instance) {
          // PieChartLandFragmentInjector.inject receives the shared AppPreferences.
          PieChartLandFragmentInjector.inject(instance, getServiceApi());
          return instance;
        }

        private TradesFragment injectTradesFragment2(TradesFragment instance) {
          TradesFragmentMembersInjector.injectDependency(instance, getServiceApi());
          return instance;
        }

        private SupportFragment injectSupportFragment2(SupportFragment instance) {
          SupportFragmentMembersInjector.injectDependency(instance, getServiceApi());
          return instance;
        }

        private RateAppBottomSheetFragment injectRateAppBottomSheetFragment2(
            RateAppBottomSheetFragment instance) {
          RateAppBottomSheetFragmentMembersInjector.injectDependency(instance, getServiceApi());
          return instance;
        }

        private MarketListFragment injectMarketListFragment2(MarketListFragment instance) {
          MarketListFragmentMembersInjector.injectDependency(instance, getServiceApi());
          return instance;
        }

        private MarketsFragment injectMarketsFragment2(MarketsFragment instance) {
          MarketsFragmentMembersInjector.injectDependency(instance, getServiceApi());
          return instance;
        }

        private AddBankCardSheetFragment injectAddBankCardSheetFragment2(
            AddBankCardSheetFragment instance) {
          AddBankCardInjector.injectHost(instance, getServiceApi());
          return instance;
        }

        private LowBalanceSheetFragment injectLowBalanceSheetFragment2(
            LowBalanceSheetFragment instance) {
          LowBalanceInjector.injectHost(instance, getServiceApi());
          return instance;
        }

        private FastConvertSheetFragment injectFastConvertSheetFragment2(
            FastConvertSheetFragment instance) {
          FastConvertSheetInjector.injectHost(instance, getServiceApi());
          return instance;
        }

        private AccountFragment injectAccountFragment2(AccountFragment instance) {
          AccountFragmentMembersInjector.injectDependency(instance, getServiceApi());
          return instance;
        }

        private InfoSheetDynamicFragment injectInfoSheetDynamicFragment2(
            InfoSheetDynamicFragment instance) {
          InfoSheetDynamicInjector.injectHost(instance, getServiceApi());
          return instance;
        }

        private ConfirmOrderSheetFragment injectConfirmOrderSheetFragment2(
            ConfirmOrderSheetFragment instance) {
          // Last helper; like the others it reads getServiceApi, so if no earlier screen has done
          // so, this call builds the AppPreferences, the WalletDao and the AppDatabase.
          ConfirmOrderInjector.injectHost(instance, getServiceApi());
          return instance;
        }
      }
    }
  }
}
