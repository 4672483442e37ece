/*
 * Loads the user's profile through ProfileViewModel and fills the screen from it. Each Result the
 * view model emits goes to showProfile. showProfile switches between shimmer, content and error
 * views, then parses the profile and caches it in sessionManager. Finally showUser fills the name,
 * level badges, fee and the two bank lists. Anything that changes the profile (a finished mobile
 * change, an added card or account, retry) calls viewModel.refresh, so the same observer redraws
 * the screen. The upgrade button reads the cached profile rather than the screen, so it depends on
 * showProfile having stored one.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.adapters.BankAccountAdapter;
import ir.dalrotor.adapters.BankCardAdapter;
import ir.dalrotor.binding.ProfileBinding;
import ir.dalrotor.fragments.AddBankAccountFragment;
import ir.dalrotor.fragments.AddBankCardFragment;
import ir.dalrotor.fragments.authentication.AuthMismatchFragment;
import ir.dalrotor.fragments.authentication.AuthSuccessFragment;
import ir.dalrotor.callbacks.Consumer;
import ir.dalrotor.changemobile.ui.activities.ChangeMobileActivity;
import ir.dalrotor.changemobile.ui.fragments.ChangeMobileProcessSheetFragment;
import ir.dalrotor.models.BankAccount;
import ir.dalrotor.models.BankCard;
import ir.dalrotor.models.PendingVerifications;
import ir.dalrotor.models.User;
import ir.dalrotor.models.Verifications;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.ViewUtils;
import ir.dalrotor.viewmodel.ProfileViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import market.nobitex.testnet.R;

/**
 * Shows the user's name, contact, level and the bank accounts and cards of the profile. The add
 * buttons open the add sheets, which call onCardOrAccountAdded on success; edit-mobile opens
 * ChangeMobileActivity; upgrade level opens identity verification.
 */
public final class ProfileActivity extends ProfileActivityHiltBase<ProfileBinding> {
    /**
     * Request code used to recognise ChangeMobileActivity's answer in onActivityResult.
     */
    private static final int CHANGE_MOBILE = 1;
    /**
     * Set by ProfileActivityFieldInjector before onCreate runs; it reads and stores the cached
     * profile.
     */
    public AppPreferences sessionManager;
    private ProfileViewModel viewModel;
    /**
     * The adapters hold these same lists, so showUser refills them in place instead of replacing
     * them.
     */
    private final List<BankAccount> accounts = new ArrayList<>();
    private final List<BankCard> cards = new ArrayList<>();
    private BankAccountAdapter accountAdapter;
    private BankCardAdapter cardAdapter;

    @Override
    public Toolbar getToolbar() {
        return getBinding().toolbar;
    }

    @Override
    public ProfileBinding createBinding() {
        return ProfileBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding().titleText.setText(R.string.profile);
        accountAdapter = new BankAccountAdapter(this, accounts);
        // The adapter reports its item count through this listener, which toggles the "no
        // accounts" text.
        accountAdapter.setListener(size -> getBinding().noAccountsText.setVisibility(size == 0 ? View.VISIBLE : View.GONE));
        getBinding().bankAccountsList.setLayoutManager(new LinearLayoutManager(this));
        getBinding().bankAccountsList.setAdapter(accountAdapter);
        cardAdapter = new BankCardAdapter(this, cards);
        cardAdapter.setListener(count -> getBinding().noCardsText.setVisibility(count == 0 ? View.VISIBLE : View.GONE));
        getBinding().bankCardsList.setLayoutManager(new LinearLayoutManager(this));
        getBinding().bankCardsList.setAdapter(cardAdapter);
        getBinding().editMobileButton.setOnClickListener(v -> {
            // The process sheet tells what changing the number involves; its confirm starts it.
            ChangeMobileProcessSheetFragment sheet = new ChangeMobileProcessSheetFragment();
            // The result value is ignored; any confirmation from the sheet starts the
            // change-mobile screen.
            sheet.sheetResult = new Consumer() {
                @Override
                public <T> void accept(T result) {
                    startActivityForResult(new Intent(ProfileActivity.this, ChangeMobileActivity.class), CHANGE_MOBILE);
                }
            };
            sheet.show(getSupportFragmentManager(), "change_mobile");
        });
        getBinding().addBankCardButton.setOnClickListener(v -> new AddBankCardFragment().show(getSupportFragmentManager(), "add_card"));
        getBinding().addBankAccountButton.setOnClickListener(v -> new AddBankAccountFragment().show(getSupportFragmentManager(), "add_account"));
        // where the dashboard's verify entry leads (DashboardFragment.onShortcutSelected): the levels
        // page at the top levels; before the five base verifications are done the pending sheet
        // while identity and bank wait (the dashboard's stepper then reads pending), else step one;
        // after, the mismatch sheet for a mobile not in the owner's name, the pending sheet while a
        // selfie or video waits, step two until either is verified, then nothing
        getBinding().upgradeButton.setOnClickListener(v -> {
            // This is the profile that showProfile stored last, not a fresh request.
            User user = sessionManager.getProfileTestnet();
            Verifications done = user.getVerifications();
            PendingVerifications wait = user.getPendingVerifications();
            // contains compares boxed Integers, so a null level matches none of these and falls
            // through.
            if (Arrays.asList(99, 92, 90, 46).contains(user.getLevel())) {
                App.getInstance().openWebView("https://exchange.example/en/policies/user-levels");
            } else if (!(done.getEmail() && done.getIdentity() && done.getMobile() && done.getBankAccount() && done.getBankCard())) {
                // For example, identity done, card pending and account done shows the pending
                // sheet. Identity done with nothing pending opens step one.
                if ((done.getIdentity() || wait.getIdentity()) && (wait.getBankCard() && (done.getBankAccount() || wait.getBankAccount())
                        || wait.getBankAccount() && (done.getBankCard() || wait.getBankCard()))) {
                    new AuthSuccessFragment().show(getSupportFragmentManager(), "");
                } else {
                    startActivity(new Intent(this, AuthenticationStepOneActivity.class));
                }
            } else if (!done.getMobileIdentity()) {
                new AuthMismatchFragment().show(getSupportFragmentManager(), "");
            } else if (wait.getSelfie() || wait.getAuto_kyc()) {
                new AuthSuccessFragment().show(getSupportFragmentManager(), "");
            } else if (!done.getSelfie() && !done.getAuto_kyc()) {
                startActivity(new Intent(this, AuthenticationStepTwoActivity.class));
            }
        });
        // Created after the click listeners, but before observing, so retry and refresh have a
        // view model to call.
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        getBinding().includedLayout.retryButton.setOnClickListener(v -> viewModel.refresh());
        viewModel.getProfile().observe(this, this::showProfile);
    }

    /** A finished change of the mobile number (result 160) reloads the profile, which shows the new number. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled change, or any other result code, leaves the shown profile as it is.
        if (requestCode == CHANGE_MOBILE && resultCode == 160) {
            viewModel.refresh();
        }
    }

    /**
     * Called by the add sheets once the server took a card (true) or an account (false); the
     * matching progress bar shows until the reloaded profile arrives.
     */
    public final void onCardOrAccountAdded(boolean card) {
        (card ? getBinding().addCardProgress : getBinding().addAccountProgress).setVisibility(View.VISIBLE);
        // The progress bar is hidden again by showProfile once a non-Idle result arrives, whether
        // it is a success or a failure.
        viewModel.refresh();
    }

    private void showProfile(Result<JsonObject> result) {
        // Idle counts as loading: only the shimmer shows, and the rest of the method is skipped.
        boolean loading = result instanceof Result.Idle;
        getBinding().shimmerProfile.setVisibility(loading ? View.VISIBLE : View.GONE);
        // For Idle, Success and Failure, exactly one of the shimmer, content and error views is
        // visible.
        getBinding().profileScrollView.setVisibility(result instanceof Result.Success ? View.VISIBLE : View.GONE);
        getBinding().includedLayout.getRoot().setVisibility(result instanceof Result.Failure ? View.VISIBLE : View.GONE);
        if (loading) {
            return;
        }
        // Both bars are cleared on success and on failure, so a failed reload does not leave a
        // spinner running.
        getBinding().addAccountProgress.setVisibility(View.GONE);
        getBinding().addCardProgress.setVisibility(View.GONE);
        if (result instanceof Result.Failure) {
            getBinding().includedLayout.errorText.setText(((Result.Failure) result).getMessage());
            return;
        }
        // Any result that is neither Idle nor Failure is treated as Success here.
        JsonObject body = ((Result.Success<JsonObject>) result).getValue();
        // Only the "profile" member is parsed into User; "tradeStats" is read separately below.
        User user = App.getInstance().getGson().fromJson(body.getAsJsonObject("profile"), User.class);
        // Cached so the upgrade button's checks see the latest verifications and level.
        sessionManager.setProfileTestnet(user);
        showUser(user);
        // the month's trades total is in rials, shown in toman as the app shows rial figures
        JsonObject stats = body.getAsJsonObject("tradeStats");
        // A missing "tradeStats" object leaves the text empty.
        getBinding().tradeValueText.setText(stats == null ? "" : FormatUtilsKt.formatAmount(stats.get("monthTradesTotal").getAsDouble(), "1", OrderFieldType.AMOUNT, true)
                + " " + ViewUtils.getDisplayCurrency("rls").toUpperCase(Locale.ROOT));
    }

    private void showUser(User user) {
        // Null names become empty and trim drops the joining space, so a first name alone shows
        // without a trailing blank.
        getBinding().userNameText.setText(((user.getFirstName() == null ? "" : user.getFirstName()) + " " + (user.getLastName() == null ? "" : user.getLastName())).trim());
        getBinding().emailText.setText(user.getEmail());
        getBinding().phoneText.setText(user.getMobile());
        // A null level counts as 0, which selects no level icon.
        int level = user.getLevel() == null ? 0 : user.getLevel();
        // The thresholds are cumulative: level 46 selects the first two icons but not the third.
        getBinding().l1Icon.setSelected(level >= 44);
        getBinding().l2Icon.setSelected(level >= 46);
        getBinding().l3Icon.setSelected(level >= 90);
        // These layouts match exact levels only, so at most one of the three is shown.
        getBinding().traiderLayout.setVisibility(level == 45 ? View.VISIBLE : View.GONE);
        getBinding().spetialLayout.setVisibility(level == 92 ? View.VISIBLE : View.GONE);
        getBinding().dalrotorLayout.setVisibility(level == 99 ? View.VISIBLE : View.GONE);
        // The fee is shown with a percent sign, or left empty when options or fee are missing.
        getBinding().feeText.setText(user.getOptions() == null || user.getOptions().getFee() == null ? "" : user.getOptions().getFee() + "%");
        accounts.clear();
        if (user.getBankAccounts() != null) {
            accounts.addAll(user.getBankAccounts());
        }
        accountAdapter.notifyDataSetChanged();
        // Set directly as well, without relying on the adapter's count listener.
        getBinding().noAccountsText.setVisibility(accounts.isEmpty() ? View.VISIBLE : View.GONE);
        cards.clear();
        if (user.getBankCards() != null) {
            cards.addAll(user.getBankCards());
        }
        cardAdapter.notifyDataSetChanged();
        getBinding().noCardsText.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
