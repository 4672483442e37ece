package ir.dalrotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.binding.ActivityMainBinding;
import ir.dalrotor.callbacks.Consumer;
import ir.dalrotor.callbacks.OnSwipeListener;
import ir.dalrotor.fragments.AccountFragment;
import ir.dalrotor.fragments.DashboardFragment;
import ir.dalrotor.fragments.MarketsFragment;
import ir.dalrotor.fragments.SupportFragment;
import ir.dalrotor.fragments.tradeexhangefragment.TradeExchangeFragment;
import ir.dalrotor.fragments.walletfragment.WalletFragment;
import ir.dalrotor.navigation.NavigationTab;
import ir.dalrotor.navigation.ShortcutAction;
import ir.dalrotor.result.Result;
import ir.dalrotor.viewmodel.MainViewModel;
import ir.dalrotor.viewmodel.MarketViewModel;
import ir.dalrotor.viewmodel.WalletViewModel;

import javax.inject.Inject;

import market.nobitex.testnet.R;

/**
 * Main screen: a bottom navigation over the dashboard, markets, trade, funds and account tabs.
 * The "navigation" extra picks the first tab (a menu item id), and "side" the trade tab's side.
 */
public final class MainActivity extends MainActivityHiltBase<ActivityMainBinding> {
    @Inject
    public AppPreferences sessionManager;
    public NavigationTab navigationTab = NavigationTab.DASHBOARD;
    public WalletViewModel walletViewModel;
    private Fragment currentFragment;
    // The sign-in state the shown tab was laid out for.
    private boolean tabLoggedIn;

    /** The tab shown now; the tabs' polling loops run only while theirs is current. */
    public NavigationTab getCurrentTab() {
        return navigationTab;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public ActivityMainBinding createBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wallet store reads the options' coins once, as it is made: on a first start (none stored yet)
        // the wallets and the tabs wait for the options' answer.
        boolean optionsStored = sessionManager.getString("topCurrencies", null) != null;
        // The options (coins, precisions, fees, features) are fetched once per start and stored where the screens read them.
        if (savedInstanceState == null) {
            MainViewModel options = new ViewModelProvider(this).get(MainViewModel.class);
            options.getOptions();
            // Stats asked for before the options landed had the built-in coins only (a SOL pool's calculator found none): asked again.
            options.getOptionsResult().observe(this, result -> {
                if (result instanceof Result.Success) new ViewModelProvider(this).get(MarketViewModel.class).fetchMarketStats();
                if (!(result instanceof Result.Idle) && walletViewModel == null) showFirstTab();
            });
        }
        if (optionsStored || savedInstanceState != null) showFirstTab();
        // The floating support button opens the support topics; deleting it there hides the button.
        getBinding().fabHelp.setOnClickListener(v -> {
            SupportFragment support = new SupportFragment();
            support.attachSheetResult(new Consumer() {
                @Override
                public <T> void accept(T deleted) {
                    getBinding().fabHelp.setVisibility(View.GONE);
                }
            });
            support.show(getSupportFragmentManager(), null);
        });
        // A restart after a language change comes back to the settings screen.
        if ("settings".equals(getIntent().getStringExtra("target"))) {
            startActivity(new Intent(this, SettingsActivity.class));
        }
        // Tapping the current tab again scrolls it back to the top.
        getBinding().bottomNavigation.setOnNavigationItemReselectedListener(item -> {
            if (currentFragment instanceof OnSwipeListener) {
                ((OnSwipeListener) currentFragment).onSwipe();
            }
        });
    }

    @Override
    protected void onStart() {
        // Back from signing in (or out) elsewhere: the tab is laid out again for the new state,
        // before its old pages start again (a started page asks for its data, the spot page for
        // its order book, and the answer would land on the page dropped here).
        if (walletViewModel != null && tabLoggedIn != sessionManager.isLoggedIn()) {
            showTab(getBinding().bottomNavigation.getSelectedItemId());
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The support button follows the floating button setting.
        getBinding().fabHelp.setVisibility(sessionManager.isFloatingButton() ? View.VISIBLE : View.GONE);
    }

    /** Back first closes the markets tab's open search. */
    @Override
    public void onBackPressed() {
        if (currentFragment instanceof MarketsFragment && ((MarketsFragment) currentFragment).closeSearchIfFocused()) {
            return;
        }
        super.onBackPressed();
    }

    /** Makes the wallets' source and shows the first tab. */
    private void showFirstTab() {
        // Shared by the wallet tabs, so their lists and totals come from one source.
        walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        // a tab the user picked while the options were on their way stays picked (the bar starts on the dashboard)
        int tab = getIntent().getIntExtra("navigation", getBinding().bottomNavigation.getSelectedItemId());
        // Selected before the listeners are set, so the tab is shown once, below.
        getBinding().bottomNavigation.setSelectedItemId(tab);
        showTab(tab);
        getBinding().bottomNavigation.setOnNavigationItemSelectedListener(item -> showTab(item.getItemId()));
    }

    private boolean showTab(int itemId) {
        Fragment fragment = null;
        if (itemId == R.id.navigation_markets) {
            navigationTab = NavigationTab.MARKETS;
            fragment = new MarketsFragment();
        } else if (itemId == R.id.navigation_trades) {
            navigationTab = NavigationTab.TRADES;
            // The side ("buy" or "sell") the opening screen asked for, as the market screen does.
            String side = getIntent().getStringExtra("side");
            fragment = side == null ? new TradeExchangeFragment() : TradeExchangeFragment.Companion.newInstance(side);
        } else if (itemId == R.id.navigation_funds) {
            navigationTab = NavigationTab.FUNDS;
            fragment = new WalletFragment();
        } else if (itemId == R.id.navigation_account) {
            navigationTab = NavigationTab.ACOUNT;
            fragment = new AccountFragment();
        } else {
            navigationTab = NavigationTab.DASHBOARD;
            fragment = new DashboardFragment();
        }
        currentFragment = fragment;
        tabLoggedIn = sessionManager.isLoggedIn();
        if (fragment != null) {
            // Committed now, so the tab's views exist when navigateTo calls into it (and before
            // onStart starts the tab again: the screen's stopped state needs nothing of the old tab).
            getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container, fragment, String.valueOf(navigationTab.ordinal() + 1)).commitNowAllowingStateLoss();
        }
        return true;
    }

    /**
     * Exchange and open orders open on the trade tab, the favourites shortcuts on the markets tab.
     */
    public void navigateTo(ShortcutAction action) {
        if (action == ShortcutAction.EXCHANGE || action == ShortcutAction.OPEN_ORDER) {
            getBinding().bottomNavigation.setSelectedItemId(R.id.navigation_trades);
            ((TradeExchangeFragment) currentFragment).setProperNavigation(action);
        } else {
            getBinding().bottomNavigation.setSelectedItemId(R.id.navigation_markets);
            ((MarketsFragment) currentFragment).handleShortcut(action);
        }
    }

    /**
     * The user menu is the account tab.
     */
    public void openDrawer() {
        getBinding().bottomNavigation.setSelectedItemId(R.id.navigation_account);
    }
}
