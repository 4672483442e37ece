/*
 * Shows the user's saved home shortcuts as a fixed-size editable grid above a tabbed catalogue of
 * shortcut categories. Outside edit mode, a tap on a catalogue item opens where that shortcut
 * leads; in edit mode the user can remove, add, reorder or reset the grid items. onCreate builds
 * the grid from preferences, pads it with empty placeholders and a trailing reset item, and then
 * builds the category lists, whose items are marked from the shared selectedKeys set. Removing an
 * item empties its grid slot and enables adding in every category; adding fills the first empty
 * slot and switches every category to FULL once no slot is left. The grid is written back to
 * preferences only by saveShortCuts, which runs from the save button or from the confirm sheet
 * shown on back when hasChanges is set.
 */
package ir.dalrotor.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import com.ahmadhamwi.tabsync.TabbedListMediator;

import io.reactivex.rxjava3.core.Single;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.TransactionTab;
import ir.dalrotor.activities.support.LiveChatSupportActivity;
import ir.dalrotor.adapters.ShortCutListsAdapter;
import ir.dalrotor.adapters.ShortCutsAdapter;
import ir.dalrotor.binding.ShortCutBinding;
import ir.dalrotor.callbacks.OnDismissListener;
import ir.dalrotor.fragments.authentication.AuthMismatchFragment;
import ir.dalrotor.fragments.authentication.AuthSuccessFragment;
import ir.dalrotor.fragments.bottom_sheets.ShortCutDefaultSheet;
import ir.dalrotor.fragments.bottom_sheets.ShortCutSaveSheetFragment;
import ir.dalrotor.models.ShortCut;
import ir.dalrotor.models.ShortCutList;
import ir.dalrotor.navigation.MenuItem2;
import ir.dalrotor.navigation.WidgetState;
import ir.dalrotor.utils.ShortcutFactory;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.MarketViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.text.StringsKt;

import market.nobitex.testnet.R;

public final class ShortCutActivity extends ShortCutActivityBase implements ShortCutsAdapter.ShortCutClickListener {
    /**
     * Gives login state, the profile, the portfolio flags and the persisted shortcut list; this
     * class reads it but never assigns it, so it must be set before onCreate runs initShortCuts.
     */
    public AppPreferences sessionManager;

    public MarketViewModel marketViewModel;

    public ShortCutsAdapter shortCutAdapter;

    public ShortCutListsAdapter shortCutListAdapter;

    /**
     * One entry per category, in categoryMap order. The ShortCutListsAdapter is built on this same
     * instance, so reloadShortCutLists clears and refills it in place instead of replacing it.
     */
    private ArrayList<ShortCutList> shortCutLists = new ArrayList<>();

    /**
     * Grid model: the saved shortcuts first, then empty placeholders, then the DEFAULT reset item
     * last. The grid adapter holds this instance, so drags, adds, removals and resets all change
     * it in place and then notify that adapter.
     */
    private ArrayList<ShortCut> shortCuts = new ArrayList<>();

    /**
     * Keyed by the string resource id of each category title. Insertion order sets the tab and
     * list order, and putting the same keys again on a reload replaces the values without changing
     * that order.
     */
    private final LinkedHashMap<Integer, List<ShortCut>> categoryMap = new LinkedHashMap<>();
    /**
     * Comes from the "is_edit" extra or the edit button. It decides whether a catalogue tap
     * launches or adds, whether the grid starts in REMOVE state, and whether long-press dragging
     * is on.
     */
    private boolean editMode;

    /**
     * Set by any removal, add or reset. While it is true, back asks whether to save instead of
     * leaving at once.
     */
    private boolean hasChanges;

    /**
     * Names of the shortcuts currently in the grid. The category builders read it to set each
     * item's selected flag, and updateSelectionState copies it back onto existing items after
     * every change.
     */
    private final HashSet<String> selectedKeys = new HashSet<>();
    /**
     * Assigned only in initShortCuts as 7 minus the saved count, so it reflects the saved grid and
     * not later edits; it only chooses the starting state of the category adapters.
     */
    private int emptySlotCount;

    /**
     * Each builder makes new ShortCut objects whose text and icon are resource entry names, not
     * ids. Arguments run name, title, icon, deletable, empty, green, needs-login, selected, new
     * (compare the copy in populateCategories). The selected flag is read from selectedKeys at
     * build time, so these must run after initShortCuts fills that set.
     */
    public final List<ShortCut> buildEducationShortCuts() {
        return kotlin.collections.CollectionsKt.arrayListOf(new ShortCut(MenuItem2.BLOG.name(), getResources().getResourceEntryName(R.string.blog), getResources().getResourceEntryName(R.drawable.ic_tab_order), true, false, false, false, this.selectedKeys.contains(MenuItem2.BLOG.name()), false), new ShortCut(MenuItem2.NEWS.name(), getResources().getResourceEntryName(R.string.news), getResources().getResourceEntryName(R.drawable.ic_news), true, false, false, false, this.selectedKeys.contains(MenuItem2.NEWS.name()), false), new ShortCut(MenuItem2.TELEGRAM_BOT.name(), getResources().getResourceEntryName(R.string.telegram_bot), getResources().getResourceEntryName(R.drawable.ic_telegram), true, false, false, false, this.selectedKeys.contains(MenuItem2.TELEGRAM_BOT.name()), true));
    }

    /**
     * None of the help items need login, and all are deletable once placed in the grid.
     */
    public final List<ShortCut> buildHelpShortCuts() {
        return kotlin.collections.CollectionsKt.mutableListOf(new ShortCut(MenuItem2.FAQ.name(), getResources().getResourceEntryName(R.string.faq), getResources().getResourceEntryName(R.drawable.ic_faq), true, false, false, false, this.selectedKeys.contains(MenuItem2.FAQ.name()), false), new ShortCut(MenuItem2.SUPPORT.name(), getResources().getResourceEntryName(R.string.support), getResources().getResourceEntryName(R.drawable.ic_support_account), true, false, false, false, this.selectedKeys.contains(MenuItem2.SUPPORT.name()), false), new ShortCut(MenuItem2.TRANSACTIONS_FEE.name(), getResources().getResourceEntryName(R.string.transaction_fee), getResources().getResourceEntryName(R.drawable.ic_transaction_fee), true, false, false, false, this.selectedKeys.contains(MenuItem2.TRANSACTIONS_FEE.name()), false), new ShortCut(MenuItem2.TRADES_FEE.name(), getResources().getResourceEntryName(R.string.trades_fee), getResources().getResourceEntryName(R.drawable.ic_trade_fee), true, false, false, false, this.selectedKeys.contains(MenuItem2.TRADES_FEE.name()), false), new ShortCut(MenuItem2.USER_LEVEL.name(), getResources().getResourceEntryName(R.string.user_levels_new), getResources().getResourceEntryName(R.drawable.ic_action_user), true, false, false, false, this.selectedKeys.contains(MenuItem2.USER_LEVEL.name()), false), new ShortCut(MenuItem2.TERM_AND_CONDITION.name(), getResources().getResourceEntryName(R.string.terms_and_conditions_new), getResources().getResourceEntryName(R.drawable.ic_rules), true, false, false, false, this.selectedKeys.contains(MenuItem2.TERM_AND_CONDITION.name()), false), new ShortCut(MenuItem2.PRIVACY.name(), getResources().getResourceEntryName(R.string.privacy), getResources().getResourceEntryName(R.drawable.ic_privacy), true, false, false, false, this.selectedKeys.contains(MenuItem2.PRIVACY.name()), false));
    }

    /**
     * Authentication and referral need login; the gift card does not. The same names appear in
     * other categories, and because selection is keyed by name, all copies share one selected
     * mark.
     */
    public final List<ShortCut> buildProfileShortCuts() {
        return kotlin.collections.CollectionsKt.mutableListOf(new ShortCut(MenuItem2.AUTHENTICATION.name(), getResources().getResourceEntryName(R.string.authentication), getResources().getResourceEntryName(R.drawable.ic_authentication), true, false, false, true, this.selectedKeys.contains(MenuItem2.AUTHENTICATION.name()), false), new ShortCut(MenuItem2.REFERALL.name(), getResources().getResourceEntryName(R.string.referral_program), getResources().getResourceEntryName(R.drawable.ic_add_friend), true, false, false, true, this.selectedKeys.contains(MenuItem2.REFERALL.name()), false), new ShortCut(MenuItem2.GIFTCARD.name(), getResources().getResourceEntryName(R.string.gift_card), getResources().getResourceEntryName(R.drawable.ic_giftcard_24), true, false, false, false, this.selectedKeys.contains(MenuItem2.GIFTCARD.name()), false));
    }

    /**
     * Mixes items that also appear in the other categories. OPEN_ORDERS and DEPOSIT are built
     * non-deletable, so once added to the grid, REMOVE state cannot take them out.
     */
    public final List<ShortCut> buildSuggestionShortCuts() {
        return kotlin.collections.CollectionsKt.mutableListOf(new ShortCut(MenuItem2.OPEN_ORDERS.name(), getResources().getResourceEntryName(R.string.open_orders_), getResources().getResourceEntryName(R.drawable.ic_tab_order), false, false, false, true, this.selectedKeys.contains(MenuItem2.OPEN_ORDERS.name()), false), new ShortCut(MenuItem2.DEPOSIT.name(), getResources().getResourceEntryName(R.string.deposit), getResources().getResourceEntryName(R.drawable.ic_frame_240848), false, false, false, true, this.selectedKeys.contains(MenuItem2.DEPOSIT.name()), false), new ShortCut(MenuItem2.WITHDRAWAL.name(), getResources().getResourceEntryName(R.string.withdrawal), getResources().getResourceEntryName(R.drawable.ic_frame_out), true, false, false, true, this.selectedKeys.contains(MenuItem2.WITHDRAWAL.name()), false), new ShortCut(MenuItem2.PORTFOLIO.name(), getResources().getResourceEntryName(R.string.profits_and_loss), getResources().getResourceEntryName(R.drawable.ic_profit_and_loss), true, false, false, true, this.selectedKeys.contains(MenuItem2.PORTFOLIO.name()), false), new ShortCut(MenuItem2.PRICEALERT.name(), getResources().getResourceEntryName(R.string.price_alert), getResources().getResourceEntryName(R.drawable.ic_add_alert_black_24dp), true, false, false, true, this.selectedKeys.contains(MenuItem2.PRICEALERT.name()), false), new ShortCut(MenuItem2.AUTHENTICATION.name(), getResources().getResourceEntryName(R.string.authentication), getResources().getResourceEntryName(R.drawable.ic_authentication), true, false, false, true, this.selectedKeys.contains(MenuItem2.AUTHENTICATION.name()), false), new ShortCut(MenuItem2.GIFTCARD.name(), getResources().getResourceEntryName(R.string.gift_card), getResources().getResourceEntryName(R.drawable.ic_giftcard_24), true, false, false, false, this.selectedKeys.contains(MenuItem2.GIFTCARD.name()), false), new ShortCut(MenuItem2.SUPPORT.name(), getResources().getResourceEntryName(R.string.support), getResources().getResourceEntryName(R.drawable.ic_support_account), true, false, false, false, this.selectedKeys.contains(MenuItem2.SUPPORT.name()), false), new ShortCut(MenuItem2.TELEGRAM_BOT.name(), getResources().getResourceEntryName(R.string.telegram_bot), getResources().getResourceEntryName(R.drawable.ic_telegram), true, false, false, false, this.selectedKeys.contains(MenuItem2.TELEGRAM_BOT.name()), true), new ShortCut(MenuItem2.TREE_CHART.name(), getResources().getResourceEntryName(R.string.market_map), getResources().getResourceEntryName(R.drawable.ic_tree_chart), true, false, false, false, this.selectedKeys.contains(MenuItem2.TREE_CHART.name()), true));
    }

    /**
     * OPEN_ORDERS is non-deletable here as well, matching the suggestions copy.
     */
    public final List<ShortCut> buildTradeShortCuts() {
        return kotlin.collections.CollectionsKt.mutableListOf(new ShortCut(MenuItem2.OPEN_ORDERS.name(), getResources().getResourceEntryName(R.string.open_orders_), getResources().getResourceEntryName(R.drawable.ic_tab_order), false, false, false, true, this.selectedKeys.contains(MenuItem2.OPEN_ORDERS.name()), false), new ShortCut(MenuItem2.TRADES_VALUE.name(), getResources().getResourceEntryName(R.string.trades_value), getResources().getResourceEntryName(R.drawable.ic_trades_value), true, false, false, true, this.selectedKeys.contains(MenuItem2.TRADES_VALUE.name()), false), new ShortCut(MenuItem2.PRICEALERT.name(), getResources().getResourceEntryName(R.string.price_alert), getResources().getResourceEntryName(R.drawable.ic_add_alert_black_24dp), true, false, false, true, this.selectedKeys.contains(MenuItem2.PRICEALERT.name()), false), new ShortCut(MenuItem2.TREE_CHART.name(), getResources().getResourceEntryName(R.string.market_map), getResources().getResourceEntryName(R.drawable.ic_tree_chart), true, false, false, false, this.selectedKeys.contains(MenuItem2.TREE_CHART.name()), true));
    }

    /**
     * DEPOSIT is non-deletable; every wallet item needs login.
     */
    public final List<ShortCut> buildWalletShortCuts() {
        return kotlin.collections.CollectionsKt.mutableListOf(new ShortCut(MenuItem2.DEPOSIT.name(), getResources().getResourceEntryName(R.string.deposit), getResources().getResourceEntryName(R.drawable.ic_frame_240848), false, false, false, true, this.selectedKeys.contains(MenuItem2.DEPOSIT.name()), false), new ShortCut(MenuItem2.WITHDRAWAL.name(), getResources().getResourceEntryName(R.string.withdrawal), getResources().getResourceEntryName(R.drawable.ic_frame_out), true, false, false, true, this.selectedKeys.contains(MenuItem2.WITHDRAWAL.name()), false), new ShortCut(MenuItem2.PORTFOLIO.name(), getResources().getResourceEntryName(R.string.profits_and_loss), getResources().getResourceEntryName(R.drawable.ic_profit_and_loss), true, false, false, true, this.selectedKeys.contains(MenuItem2.PORTFOLIO.name()), false), new ShortCut(MenuItem2.TRANSACTIONS.name(), getResources().getResourceEntryName(R.string.transactions), getResources().getResourceEntryName(R.drawable.ic_history_24), true, false, false, true, this.selectedKeys.contains(MenuItem2.TRANSACTIONS.name()), false));
    }

    @Override
    public ShortCutBinding createBinding() {
        ShortCutBinding inflate = ShortCutBinding.inflate(getLayoutInflater());
        return inflate;
    }

    public final boolean getEditMode() {
        return this.editMode;
    }

    public final MarketViewModel getMarketViewModel() {
        return this.marketViewModel;
    }

    public final AppPreferences getSessionManager() {
        return this.sessionManager;
    }

    public final ShortCutsAdapter getShortCutAdapter() {
        return this.shortCutAdapter;
    }

    public final ArrayList<ShortCutList> getShortCutLists() {
        return this.shortCutLists;
    }

    public final ShortCutListsAdapter getShortCutListAdapter() {
        return this.shortCutListAdapter;
    }

    public final ArrayList<ShortCut> getShortCuts() {
        return this.shortCuts;
    }

    public final HashSet<String> getSelectedKeys() {
        return this.selectedKeys;
    }

    @Override
    public Toolbar getToolbar() {
        Toolbar toolbar = getBinding().toolbar;
        return toolbar;
    }

    /**
     * Dispatches on the enum name string. If needLogin is set and the user is not logged in, it
     * opens the login screen instead of the destination. A name that matches no branch does
     * nothing. Category taps reach this only outside edit mode.
     */
    public final void handleShortCutAction(boolean needLogin, String direction) {
        String url;
        if (!needLogin || getSessionManager().isLoggedIn()) {
            if (direction.equals(MenuItem2.OPEN_ORDERS.name())) {
                Intent intent = new Intent();
                // Instead of opening a screen, this returns a result code to the caller and
                // closes; saveShortCuts uses a different code, so the caller can tell the two
                // apart.
                intent.putExtra("code", 1001);
                setResult(RESULT_OK, intent);
                finish();
            } else if (direction.equals(MenuItem2.DEPOSIT.name())) {
                startActivity(new Intent(this, SelectWalletActivity.class).putExtra("type", TransactionTab.DEPOSIT));
            } else if (direction.equals(MenuItem2.WITHDRAWAL.name())) {
                startActivity(new Intent(this, SelectWalletActivity.class).putExtra("type", TransactionTab.WITHDRAWAL));
            } else if (direction.equals(MenuItem2.PORTFOLIO.name())) {
                // Portfolio opens only if either portfolio flag is set; otherwise the feature
                // request screen opens, tagged with the feature name.
                if (!getSessionManager().isPortfolio() && !getSessionManager().isPortfolioAll()) {
                    startActivity(new Intent(this, FeatureRequestActivity.class).putExtra("feature_type", "Portfolio"));
                } else {
                    startActivity(new Intent(this, PortfolioActivity.class));
                }
            } else if (direction.equals(MenuItem2.PRICEALERT.name())) {
                // The market stat lookup runs on the io scheduler. The stat found is serialized to
                // JSON with the app Gson and passed as the "market" extra.
                Single.fromCallable(() -> getMarketViewModel().findMarketStat("btc", "irt", "Dalrotor"))
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .subscribe(stat -> startActivity(new Intent(this, AlertActivity.class).putExtra("market", App.getInstance().getGson().toJson(stat))), error -> {
                            // failures are ignored
                        });
            } else if (direction.equals(MenuItem2.AUTHENTICATION.name())) {
                // Authentication routing: a level equal to one of the four listed values opens the
                // levels page. Otherwise, when all five basic verifications are done, the
                // mobile-identity and selfie/auto-KYC states decide the next step. When some are
                // not done, step one opens only if none of the five is pending.
                Integer level = getSessionManager().getProfile().getLevel();
                // The level is read again before each comparison; a null level fails all four
                // tests and falls through to the verification checks.
                if ((level != null && level.intValue() == 99) || (((level = getSessionManager().getProfile().getLevel()) != null && level.intValue() == 92) || (((level = getSessionManager().getProfile().getLevel()) != null && level.intValue() == 90) || ((level = getSessionManager().getProfile().getLevel()) != null && level.intValue() == 46)))) {
                    App.getInstance().openUrl("https://exchange.example/en/policies/user-levels");
                } else if (getSessionManager().getProfile().getVerifications().getEmail() && getSessionManager().getProfile().getVerifications().getIdentity() && getSessionManager().getProfile().getVerifications().getMobile() && getSessionManager().getProfile().getVerifications().getBankAccount() && getSessionManager().getProfile().getVerifications().getBankCard()) {
                    // All five basic checks pass but mobile identity is not verified, so the
                    // mismatch sheet is shown rather than a further step.
                    if (!getSessionManager().getProfile().getVerifications().getMobileIdentity()) {
                        AuthMismatchFragment authMismatchFragment = new AuthMismatchFragment();
                        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
                        if (fragmentManager != null) {
                            authMismatchFragment.show(fragmentManager, "");
                        }
                    } else if (!getSessionManager().getProfile().getPendingVerifications().getSelfie() && !getSessionManager().getProfile().getPendingVerifications().getAuto_kyc()) {
                        // With nothing pending, step two opens only when neither selfie nor
                        // auto-KYC is verified; if either is, the tap does nothing.
                        if (getSessionManager().getProfile().getVerifications().getSelfie() || getSessionManager().getProfile().getVerifications().getAuto_kyc()) {
                            return;
                        }
                        startActivity(new Intent(this, AuthenticationStepTwoActivity.class));
                    } else {
                        // Reached when a selfie or auto-KYC check is pending.
                        AuthSuccessFragment authSuccessFragment = new AuthSuccessFragment();
                        androidx.fragment.app.FragmentManager fragmentManager2 = getSupportFragmentManager();
                        if (fragmentManager2 != null) {
                            authSuccessFragment.show(fragmentManager2, "");
                        }
                    }
                } else if (!getSessionManager().getProfile().getPendingVerifications().getEmail() && !getSessionManager().getProfile().getPendingVerifications().getIdentity() && !getSessionManager().getProfile().getPendingVerifications().getMobile() && !getSessionManager().getProfile().getPendingVerifications().getBankCard() && !getSessionManager().getProfile().getPendingVerifications().getBankAccount()) {
                    // If any basic verification is still pending, no branch runs and the tap does
                    // nothing.
                    startActivity(new Intent(this, AuthenticationStepOneActivity.class));
                }
            } else if (direction.equals(MenuItem2.GIFTCARD.name())) {
                startActivity(new Intent(this, GiftCardActivity.class));
            } else if (direction.equals(MenuItem2.SUPPORT.name())) {
                startActivity(new Intent(this, LiveChatSupportActivity.class));
            } else if (direction.equals(MenuItem2.TRADES_VALUE.name())) {
                startActivity(new Intent(this, UserLevelActivity.class));
            } else if (direction.equals(MenuItem2.TRANSACTIONS.name())) {
                startActivity(new Intent(this, TransactionsActivity.class));
            } else if (direction.equals(MenuItem2.FAQ.name())) {
                url = "https://exchange.example/en/faq";
                App.getInstance().openUrl(url);
            } else if (direction.equals(MenuItem2.TRANSACTIONS_FEE.name())) {
                url = "https://exchange.example/pricing/";
                App.getInstance().openUrl(url);
            } else if (direction.equals(MenuItem2.TRADES_FEE.name())) {
                url = "https://help.exchange.example/knowledgebase/trading-fees/";
                App.getInstance().openUrl(url);
            } else if (direction.equals(MenuItem2.USER_LEVEL.name())) {
                url = "https://exchange.example/en/policies/user-levels";
                App.getInstance().openUrl(url);
            } else if (direction.equals(MenuItem2.TERM_AND_CONDITION.name())) {
                url = "https://exchange.example/policies/terms/";
                App.getInstance().openUrl(url);
            } else if (direction.equals(MenuItem2.PRIVACY.name())) {
                url = "https://exchange.example/policies/terms/";
                App.getInstance().openUrl(url);
            } else if (direction.equals(MenuItem2.REFERALL.name())) {
                startActivity(new Intent(this, ReferralActivity.class));
            } else if (direction.equals(MenuItem2.BLOG.name())) {
                url = "https://blog.exchange.example/";
                App.getInstance().openUrl(url);
            } else if (direction.equals(MenuItem2.NEWS.name())) {
                startActivity(new Intent(this, NotificationActivity.class).putExtra("news", true));
            } else if (direction.equals(MenuItem2.TESTNET.name())) {
                // Both arguments are constant strings, so this comparison always gives the same
                // result and picks the same package id.
                if (StringsKt.equals("direct", "google", false)) {
                    url = "app.example.testnet";
                } else {
                    url = "market.example.testnet";
                }
                App.getInstance().openExternalUrl("https://cafebazaar.ir/app/" + url);
            } else if (direction.equals(MenuItem2.TREE_CHART.name())) {
                // The event is logged before the chart screen opens, with the IRT key passed as
                // the destination extra.
                App.getInstance().getEventLogger().logTreeChartOpened("IRT");
                startActivity(new Intent(this, TreeChartActivity.class).putExtra(TreeChartActivity.Companion.getDestKey(), TreeChartActivity.Companion.getIrtKey()));
            } else if (direction.equals(MenuItem2.TELEGRAM_BOT.name())) {
                // startActivity throws ActivityNotFoundException when no app handles the
                // app-scheme link; the catch then opens the same bot through a web link.
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("tg://resolve?domain=" + "exchangebot")));
                } catch (Exception unused) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.telegram.me/" + "exchangebot")));
                }
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Must run before reloadShortCutLists, because the category builders read the selectedKeys
     * filled here. The grid adapter is created here, so updateButtons and the click handlers also
     * depend on it.
     */
    public final void initShortCuts() {
        this.shortCuts.addAll(getSessionManager().getShortCuts());
        for (ShortCut add : this.shortCuts) {
            this.selectedKeys.add(add.getName());
        }
        // Example: 4 saved shortcuts give 3 placeholders and 8 grid items counting the reset item.
        // 9 saved give -2, so no placeholder is added and the grid keeps all 9.
        this.emptySlotCount = 7 - getSessionManager().getShortCuts().size();
        // fill the remaining slots with empty placeholders
        if (this.emptySlotCount > 0) {
            for (int i = 0; i < this.emptySlotCount; i++) {
                // Placeholders are named "empty", are deletable and have the empty flag set.
                // saveShortCuts drops them by that flag.
                this.shortCuts.add(new ShortCut("empty", getResources().getResourceEntryName(R.string.title_is_empty), getResources().getResourceEntryName(R.drawable.ic_empty), true, true, false, false, false, false));
            }
        }
        // The reset item is green and non-deletable. It always sits after the placeholders, and
        // its green flag keeps it out of the saved list.
        this.shortCuts.add(new ShortCut(MenuItem2.DEFAULT.name(), getResources().getResourceEntryName(R.string.default_state), getResources().getResourceEntryName(R.drawable.ic_refresh), false, false, true, false, false, false));
        ArrayList<ShortCut> arrayList = this.shortCuts;
        // In edit mode the grid starts in REMOVE state, so a tap on a deletable item empties its
        // slot.
        setShortCutAdapter(new ShortCutsAdapter(this, arrayList, this, this.editMode ? WidgetState.REMOVE : WidgetState.NORMAL, false));
        getBinding().editShortcutsList.setAdapter(getShortCutAdapter());
    }

    @Override
    public void onBackPressed() {
        // With no edits, back behaves normally; otherwise the save sheet is shown, and its confirm
        // callback persists the grid and finishes.
        if (!this.hasChanges) {
            super.onBackPressed();
            return;
        }
        ShortCutSaveSheetFragment shortCutSaveSheetFragment = new ShortCutSaveSheetFragment();
        shortCutSaveSheetFragment.attachConfirmResult(new OnDismissListener() {
            @Override
            public void onDismiss() {
                ShortCutActivity.this.saveShortCuts();
            }
        });
        shortCutSaveSheetFragment.show(getSupportFragmentManager(), null);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Order matters: the grid and selectedKeys must exist before the categories are built, the
        // categories before the tabs, and the grid adapter before updateButtons notifies it.
        super.onCreate(bundle);
        setMarketViewModel(new ViewModelProvider(this).get(MarketViewModel.class));
        // Sets the starting mode; the edit button can later turn it on, but nothing here turns it
        // off.
        this.editMode = getIntent().getBooleanExtra("is_edit", false);
        initShortCuts();
        reloadShortCutLists();
        setupDragAndDrop();
        setupTabs();
        updateButtons();
        setupClickListeners();
    }

    @Override
    public void onShortCutAction(ShortCut shortCut, ShortCutsAdapter shortCutsAdapter, int position) {
        if (shortCut.getName().equals(MenuItem2.DEFAULT.name())) {
            // Outside edit mode, a tap on the reset item is ignored.
            if (this.editMode) {
                ShortCutDefaultSheet shortCutDefaultSheet = new ShortCutDefaultSheet();
                shortCutDefaultSheet.attachConfirmResult(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ShortCutActivity.this.setHasChanges(true);
                        ShortCutActivity.this.getShortCuts().clear();
                        // Replaces the grid with the factory home set and rebuilds selectedKeys
                        // from it, so the category marks match the new grid.
                        ShortCutActivity.this.getShortCuts().addAll(ShortcutFactory.Companion.createHomeShortcuts(ShortCutActivity.this));
                        ShortCutActivity.this.getSelectedKeys().clear();
                        for (ShortCut name : ShortCutActivity.this.getShortCuts()) {
                            ShortCutActivity.this.getSelectedKeys().add(name.getName());
                        }
                        ShortCutActivity.this.updateSelectionState();
                        // The reset item is added again after the selection rebuild, so its name
                        // never enters selectedKeys.
                        ShortCutActivity.this.getShortCuts().add(new ShortCut(MenuItem2.DEFAULT.name(), ShortCutActivity.this.getResources().getResourceEntryName(R.string.default_state), ShortCutActivity.this.getResources().getResourceEntryName(R.drawable.ic_refresh), false, false, true, false, false, false));
                        ShortCutActivity.this.getShortCutAdapter().notifyDataSetChanged();
                    }
                });
                shortCutDefaultSheet.show(getSupportFragmentManager(), null);
            }
            return;
        }
        // Placeholders are deletable too, so tapping an empty slot here also sets hasChanges and
        // switches the categories to ADD_ENABLE.
        if (getShortCutAdapter().getState() == WidgetState.REMOVE && shortCut.isDeletable()) {
            App.getInstance().getEventLogger().logShortCutRemoved();
            this.hasChanges = true;
            // The item keeps its name but is flagged empty; the add handler treats it as a free
            // slot and skips it in the duplicate check.
            shortCut.setEmpty(true);
            this.selectedKeys.remove(shortCut.getName());
            getShortCutAdapter().notifyItemChanged(position);
            updateSelectionState();
            // Removing an item frees a slot, so every category adapter is switched out of FULL
            // into ADD_ENABLE and redrawn.
            Iterator<ShortCutList> it = this.shortCutLists.iterator();
            while (it.hasNext()) {
                ShortCutsAdapter adapter = it.next().getAdapter();
                adapter.setState(WidgetState.ADD_ENABLE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds the six categories in fixed order, then wraps each list in its own adapter. All six
     * adapters share one tap handler, which adds to the grid in edit mode and launches the
     * shortcut otherwise.
     */
    public final void populateCategories() {
        this.categoryMap.put(Integer.valueOf(R.string.dalrotor_suggestions), buildSuggestionShortCuts());
        this.categoryMap.put(Integer.valueOf(R.string.trade), buildTradeShortCuts());
        this.categoryMap.put(Integer.valueOf(R.string.wallet), buildWalletShortCuts());
        this.categoryMap.put(Integer.valueOf(R.string.help_support), buildHelpShortCuts());
        this.categoryMap.put(Integer.valueOf(R.string.profile), buildProfileShortCuts());
        this.categoryMap.put(Integer.valueOf(R.string.education_information), buildEducationShortCuts());
        for (Map.Entry<Integer, List<ShortCut>> next : this.categoryMap.entrySet()) {
            int intValue = ((Number) next.getKey()).intValue();
            List<ShortCut> list = next.getValue();
            ShortCutsAdapter shortCutsAdapter = new ShortCutsAdapter(this, list, new ShortCutsAdapter.ShortCutClickListener() {
                @Override
                public void onShortCutAction(ShortCut shortCut, ShortCutsAdapter adapter, int position) {
                    if (ShortCutActivity.this.getEditMode()) {
                        // In edit mode an add needs a free grid slot; without one, a toast is
                        // shown and nothing changes.
                        ArrayList<ShortCut> emptyShortCuts = new ArrayList<>();
                        for (ShortCut cut : ShortCutActivity.this.getShortCuts()) {
                            if (cut.isEmpty()) {
                                emptyShortCuts.add(cut);
                            }
                        }
                        if (emptyShortCuts.size() == 0) {
                            Activity activity = ShortCutActivity.this;
                            String string = activity.getString(R.string.all_positions_filled);
                            ViewUtilsKt.showToast(activity, string, android.widget.Toast.LENGTH_SHORT);
                            return;
                        }
                        Activity activity2 = ShortCutActivity.this;
                        for (ShortCut cut : ShortCutActivity.this.getShortCuts()) {
                            // Only non-empty grid items count as duplicates. An item removed
                            // earlier keeps its name but is empty, so it can be added back.
                            if (Objects.equals(cut.getName(), shortCut.getName()) && !cut.isEmpty()) {
                                String string = activity2.getString(R.string.alredy_selected_item);
                                ViewUtilsKt.showToast(activity2, string, android.widget.Toast.LENGTH_SHORT);
                                return;
                            }
                        }
                        App.getInstance().getEventLogger().logShortCutAdded();
                        int size = ShortCutActivity.this.getShortCuts().size();
                        // place the shortcut into the first empty slot
                        for (int i11 = 0; i11 < size; i11++) {
                            if (ShortCutActivity.this.getShortCuts().get(i11).isEmpty()) {
                                ShortCutActivity.this.setHasChanges(true);
                                // The grid gets a new object rather than the category's own. It
                                // copies name, title, icon, deletable, empty and login flags,
                                // clears green and sets selected, so later grid edits do not touch
                                // the category item.
                                ShortCutActivity.this.getShortCuts().set(i11, new ShortCut(shortCut.getName(), shortCut.getName_res(), shortCut.getIcon(), shortCut.isDeletable(), shortCut.isEmpty(), false, shortCut.getNeedLogin(), true, shortCut.isNew()));
                                ShortCutActivity.this.getShortCutAdapter().notifyItemChanged(i11);
                                ShortCutActivity.this.getSelectedKeys().add(shortCut.getName());
                                ShortCutActivity.this.updateSelectionState();
                                ArrayList<ShortCut> remainingEmpty = new ArrayList<>();
                                for (ShortCut cut : ShortCutActivity.this.getShortCuts()) {
                                    if (cut.isEmpty()) {
                                        remainingEmpty.add(cut);
                                    }
                                }
                                // When the last slot has just been filled, every category switches
                                // to FULL so the adapters can show that nothing more fits.
                                if (remainingEmpty.size() == 0) {
                                    Iterator<ShortCutList> it2 = ShortCutActivity.this.getShortCutLists().iterator();
                                    while (it2.hasNext()) {
                                        ShortCutsAdapter listAdapter = it2.next().getAdapter();
                                        listAdapter.setState(WidgetState.FULL);
                                        listAdapter.notifyDataSetChanged();
                                    }
                                }
                                return;
                            }
                        }
                    } else {
                        String name = shortCut.getName();
                        ShortCutActivity.this.handleShortCutAction(shortCut.getNeedLogin(), name);
                    }
                }
            }, this.editMode ? this.emptySlotCount == 0 ? WidgetState.FULL : WidgetState.ADD_ENABLE : WidgetState.NORMAL, true);
            this.shortCutLists.add(new ShortCutList(intValue, list, shortCutsAdapter));
        }
    }

    /**
     * The adapter is bound to the shared list before the list is cleared and refilled, so
     * notifyDataSetChanged shows the rebuilt categories. Each call makes new category adapters
     * from the current editMode and selectedKeys.
     */
    public final void reloadShortCutLists() {
        setShortCutListAdapter(new ShortCutListsAdapter(this, this.shortCutLists));
        getBinding().shortcutsList.setAdapter(getShortCutListAdapter());
        // Clearing first keeps the list from growing on a reload; populateCategories only appends.
        this.shortCutLists.clear();
        populateCategories();
        getShortCutListAdapter().notifyDataSetChanged();
    }

    /**
     * Saves the grid in its current order, including any drag reordering.
     */
    public final void saveShortCuts() {
        ArrayList<ShortCut> filledShortCuts = new ArrayList<>();
        for (ShortCut shortCut : this.shortCuts) {
            // Skips placeholders, removed slots (both flagged empty) and the green reset item, so
            // only real shortcuts are stored.
            if (!shortCut.isEmpty() && !shortCut.is_green()) {
                filledShortCuts.add(shortCut);
            }
        }
        getSessionManager().setShortCut(filledShortCuts);
        Intent intent = new Intent();
        // This code differs from the one the OPEN_ORDERS shortcut returns, so the caller can tell
        // a save from that shortcut.
        intent.putExtra("code", 1000);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public final void setHasChanges(boolean hasChanges) {
        this.hasChanges = hasChanges;
    }

    public final void setMarketViewModel(MarketViewModel marketViewModel2) {
        this.marketViewModel = marketViewModel2;
    }

    public final void setShortCutAdapter(ShortCutsAdapter shortCutsAdapter) {
        this.shortCutAdapter = shortCutsAdapter;
    }

    public final void setShortCutListAdapter(ShortCutListsAdapter shortCutListsAdapter) {
        this.shortCutListAdapter = shortCutListsAdapter;
    }

    public final void setupClickListeners() {
        // Switching to edit mode puts the grid in REMOVE state and rebuilds the category adapters
        // so they start in ADD_ENABLE or FULL instead of NORMAL.
        getBinding().editButton.setOnClickListener(view -> {
            setEditMode(true);
            getShortCutAdapter().setState(WidgetState.REMOVE);
            reloadShortCutLists();
            updateButtons();
        });
        getBinding().saveButton.setOnClickListener(view -> saveShortCuts());
    }

    public final void setupDragAndDrop() {
        // Attached only to the grid list, so catalogue items cannot be dragged.
        new androidx.recyclerview.widget.ItemTouchHelper(new androidx.recyclerview.widget.ItemTouchHelper.Callback() {
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Restores the full alpha that onSelectedChanged dims while an item is dragged.
                viewHolder.itemView.setAlpha(1.0F);
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // drag in any direction
                return androidx.recyclerview.widget.ItemTouchHelper.Callback.makeFlag(2, 51);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Long-press dragging works only in edit mode; outside it the grid cannot be
                // reordered.
                return ShortCutActivity.this.getEditMode();
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Each move swaps two neighbouring positions in shortCuts itself, so the order
                // saveShortCuts writes follows the drag.
                Collections.swap(ShortCutActivity.this.getShortCuts(), viewHolder.getAbsoluteAdapterPosition(),
                        target.getAbsoluteAdapterPosition());
                ShortCutActivity.this.getShortCutAdapter()
                        .notifyItemMoved(viewHolder.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // dim the item while it is being dragged
                if (actionState == 2) {
                    View view;
                    if (viewHolder == null) {
                        view = null;
                    } else {
                        view = viewHolder.itemView;
                    }
                    if (view != null) {
                        view.setAlpha(0.5F);
                    }
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(getBinding().editShortcutsList);
    }

    /**
     * Creates one tab per category in shortCutLists order. This runs once, after the first
     * populateCategories, so it relies on later reloads keeping the same count and order.
     */
    public final void setupTabs() {
        for (ShortCutList shortCutList : this.shortCutLists) {
            TabLayout tabLayout = getBinding().categoryTabs;
            TabLayout.Tab tab = getBinding().categoryTabs.newTab();
            tab.setText(shortCutList.getName_res());
            tabLayout.addTab(tab);
        }
        RecyclerView recyclerView = getBinding().shortcutsList;
        TabLayout tabLayout = getBinding().categoryTabs;
        // Tab positions map to list positions one to one; with six categories this passes [0, 1,
        // 2, 3, 4, 5].
        List tabIndices = kotlin.collections.CollectionsKt.toList(kotlin.collections.CollectionsKt.getIndices(this.shortCutLists));
        new TabbedListMediator(recyclerView, tabLayout, tabIndices, true).attach();
    }

    /**
     * Shows save and hides edit in edit mode, and the reverse otherwise, with a matching hint. It
     * then redraws the grid so items show the adapter's current state.
     */
    public final void updateButtons() {
        if (this.editMode) {
            ViewUtilsKt.setVisible(getBinding().saveButton);
            ViewUtilsKt.setGone(getBinding().editButton);
            getBinding().shortcutHintText.setText(getResources().getString(R.string.shortcut_hint_select));
        } else {
            ViewUtilsKt.setGone(getBinding().saveButton);
            ViewUtilsKt.setVisible(getBinding().editButton);
            getBinding().shortcutHintText.setText(getResources().getString(R.string.shortcut_hint_edit));
        }
        getShortCutAdapter().notifyDataSetChanged();
    }

    /**
     * Copies selectedKeys onto every category item. A name listed in several categories is marked
     * in each, and every category adapter is then redrawn.
     */
    public final void updateSelectionState() {
        int i10 = 0;
        for (Object next : this.shortCutLists) {
            int i11 = i10 + 1;
            // The counters only guard against index overflow; the work is the selectedKeys
            // membership check on each item.
            if (i10 >= 0) {
                ShortCutList shortCutList = (ShortCutList) next;
                int i12 = 0;
                for (Object next2 : shortCutList.getShortcuts()) {
                    int i13 = i12 + 1;
                    if (i12 >= 0) {
                        ShortCut shortCut = (ShortCut) next2;
                        shortCut.setSelected(this.selectedKeys.contains(shortCut.getName()));
                        i12 = i13;
                    } else {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                shortCutList.getAdapter().notifyDataSetChanged();
                i10 = i11;
            } else {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }
}
