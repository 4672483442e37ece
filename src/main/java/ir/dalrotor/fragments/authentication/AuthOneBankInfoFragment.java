/*
 * Runs a screen where the user adds a bank card and then a shaba, checking each field locally
 * before the shared AuthenticationViewModel sends it. When the view is built, profile flags in
 * AppPreferences decide which section shows, or whether the host activity finishes at once. A
 * profile reload 500 ms later reaches handleVerificationState, which applies the same choice
 * again. Card and shaba sends report through their own LiveData results. Success logs analytics
 * and reloads the profile, so the screen moves on through handleVerificationState, while failures
 * go through showFailure. Text watchers group the card number in blocks of four, pick bank logos
 * from prefixes, and cap the shaba at 24 characters.
 */
package ir.dalrotor.fragments.authentication;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import dagger.hilt.android.AndroidEntryPoint;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.AppUtils;
import ir.dalrotor.binding.FragmentAuthOneBankInfoBinding;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.BankLogoRegistry;
import ir.dalrotor.utils.JsonLoader;
import ir.dalrotor.utils.SnackbarHelper;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import market.nobitex.testnet.R;

/**
 * Hilt must inject sessionManager through the generated base class before onCreateView, which
 * reads the profile flags at once.
 */
@AndroidEntryPoint
public final class AuthOneBankInfoFragment extends Hilt_AuthOneBankInfoFragment {
    /**
     * Set in onCreateView; getBinding throws if any handler runs before that.
     */
    private FragmentAuthOneBankInfoBinding binding;

    /**
     * The card watcher inserts and removes this character, but the submit and prefix code strip a
     * literal " ". The two only agree while this stays a space.
     */
    private final char cardSeparator = ' ';
    @Inject
    public AppPreferences sessionManager;
    /**
     * The view model is built lazily on the first getViewModel call. It is kept in this fragment's
     * own ViewModelStore, because FragmentOwnerProvider returns this fragment.
     */
    private final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class), new ViewModelStoreProvider(new FragmentOwnerProvider(this)), new ViewModelFactoryProvider(new FragmentOwnerProvider(this), this));

    /**
     * The result of this fetch reaches handleVerificationState through the getProfileResult
     * observer.
     */
    private static void reloadVerifications(final AuthOneBankInfoFragment this$0) {
        this$0.getViewModel().loadProfile();
    }

    /**
     * The card-number checks run in order: empty, then not exactly 16 digits, then an error left
     * by the text watcher. Only when all pass is the card sent, together with a bank name found
     * from its first six digits.
     */
    private static void onCardSubmit(final AuthOneBankInfoFragment this$0, String appName, View view) {
        // A visible card spinner means a send is in flight, so repeated taps are ignored until a
        // result handler hides it.
        if (this$0.getBinding().progressBarCard.getVisibility() == View.VISIBLE)
            return;
        // Separators are stripped before counting, so "1234 5678" counts as 8 digits.
        final boolean emptyField = StringsKt.replace(String.valueOf(this$0.getBinding().cardInput.getText()), " ", "", false).length() == 0;
        if (emptyField) {
            this$0.getBinding().cardInputLayout.setError(this$0.getString(R.string.empty_field));
            // Scrolls the root NestedScrollView from where it is to the top of the card field over
            // one second, so the error shows on screen.
            final ObjectAnimator duration = ObjectAnimator.ofInt(this$0.getBinding().getRoot(), "scrollY", new int[]{this$0.getBinding().getRoot().getScrollY(), this$0.getBinding().cardInputLayout.getTop()}).setDuration(1000L);
            Intrinsics.checkNotNullExpressionValue(duration, "ofInt(\n                 …      ).setDuration(1000)");
            duration.start();
        } else if (StringsKt.replace(String.valueOf(this$0.getBinding().cardInput.getText()), " ", "", false).length() != 16) {
            this$0.getBinding().cardInputLayout.setError(this$0.getString(R.string.invalid_bank_card));
            final ObjectAnimator duration2 = ObjectAnimator.ofInt(this$0.getBinding().getRoot(), "scrollY", new int[]{this$0.getBinding().getRoot().getScrollY(), this$0.getBinding().cardInputLayout.getTop()}).setDuration(1000L);
            Intrinsics.checkNotNullExpressionValue(duration2, "ofInt(\n                 …      ).setDuration(1000)");
            duration2.start();
        } else {
            // Sixteen digits are not enough if the watcher has already set an error, for example
            // after a failed Luhn check. That error blocks the send.
            if (this$0.getBinding().cardInputLayout.isErrorEnabled())
                return;
            // The spinner is also the in-flight flag checked at the top. handleVerificationState
            // or showFailure hides it again and restores the button label.
            this$0.getBinding().progressBarCard.setVisibility(View.VISIBLE);
            this$0.getBinding().btnSendCard.setText("");
            // Only the first six digits are used. For "1234567890123456" they give "123456", and
            // the next step builds the resource name "s123456".
            final String substring = StringsKt.replace(String.valueOf(this$0.getBinding().cardInput.getText()), " ", "", false).substring(0, 6);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            final String string = Intrinsics.stringPlus("s", substring);
            // getIdentifier returns 0 when no string resource has that name.
            final int identifier = this$0.getResources().getIdentifier(string, "string", appName);
            // The result is sent as the bank name; the check below throws if it is null.
            final String bankName = JsonLoader.loadJson(this$0.getActivity(), identifier, "fa");
            Intrinsics.checkNotNullExpressionValue(bankName, "getStringByLocal(activity, resId, \"fa\")");
            // Sends the 16 digits with the separators removed.
            this$0.getViewModel().addBankCard(StringsKt.replace(String.valueOf(this$0.getBinding().cardInput.getText()), " ", "", false), bankName);
        }
    }

    /**
     * On success, logs the card event and reloads the profile, so handleVerificationState hides
     * the card section. A failure shows its message, and any other result shows the generic
     * failure; both happen only while the view exists.
     */
    private static void handleCardResult(final AuthOneBankInfoFragment this$0, final Result it) {
        if (it instanceof Result.Success) {
            App.getInstance().getAnalytics().logBankCardAdded();
            this$0.getViewModel().loadProfile();
        } else if (it instanceof Result.Failure) {
            if (this$0.getView() != null)
                this$0.showFailure((Result.Failure)it);
        } else if (this$0.getView() != null)
            this$0.showFailure(null);
    }

    /**
     * Works like onCardSubmit for the shaba field, but its length check and its stripping differ
     * (see below).
     */
    private static void onShabaSubmit(final AuthOneBankInfoFragment this$0, View view) {
        // A visible shaba spinner means a send is in flight, so taps are ignored.
        if (this$0.getBinding().progressBarShaba.getVisibility() == View.VISIBLE)
            return;
        // Spaces are stripped only for this empty check.
        final boolean emptyField = StringsKt.replace(String.valueOf(this$0.getBinding().shabaInput.getText()), " ", "", false).length() == 0;
        if (emptyField) {
            this$0.getBinding().shabaInputLayout.setError(this$0.getString(R.string.empty_field));
            final ObjectAnimator duration = ObjectAnimator.ofInt(this$0.getBinding().getRoot(), "scrollY", new int[] { this$0.getBinding().getRoot().getScrollY(), this$0.getBinding().shabaInputLayout.getTop() }).setDuration(1000L);
            Intrinsics.checkNotNullExpressionValue(duration, "ofInt(\n                 …      ).setDuration(1000)");
            duration.start();
        }
        else if (String.valueOf(this$0.getBinding().shabaInput.getText()).length() != 24) {
            // Clears the bank logo so it does not stay beside a rejected value.
            this$0.getBinding().imgAvatar.setImageResource(0);
            this$0.getBinding().shabaInputLayout.setError(this$0.getString(R.string.invalid_shaba));
            final ObjectAnimator duration2 = ObjectAnimator.ofInt(this$0.getBinding().getRoot(), "scrollY", new int[] { this$0.getBinding().getRoot().getScrollY(), this$0.getBinding().shabaInputLayout.getTop() }).setDuration(1000L);
            Intrinsics.checkNotNullExpressionValue(duration2, "ofInt(\n                 …      ).setDuration(1000)");
            duration2.start();
        }
        else {
            // An error that is still enabled blocks the send. The shaba watcher clears the error
            // on every edit, so this mostly catches an error set since the last keystroke.
            if (this$0.getBinding().shabaInputLayout.isErrorEnabled()) {
                this$0.getBinding().imgAvatar.setImageResource(0);
                return;
            }
            this$0.getBinding().progressBarShaba.setVisibility(View.VISIBLE);
            this$0.getBinding().btnSendShaba.setText("");
            // Every "IR" is removed before sending. For example, "IR" followed by 22 digits is
            // sent as the 22 digits.
            this$0.getViewModel().addShaba(StringsKt.replace(String.valueOf(this$0.getBinding().shabaInput.getText()), "IR", "", false));
        }
    }
    
    /**
     * Takes the next step after a profile load. If the card is verified or pending, the card
     * section is hidden. Then, if the account is also verified or pending, the activity finishes;
     * otherwise the shaba section shows. If the card is neither, the card section shows. Every
     * success branch resets the spinners and button labels, except the one that finishes the
     * activity while this is not the current destination.
     */
    private static void handleVerificationState(final AuthOneBankInfoFragment this$0, final Result result) {
        if (result instanceof Result.Success) {
            this$0.getBinding().shimmerBankInfo.setVisibility(View.GONE);
            this$0.getBinding().bankInfoLayout.setVisibility(View.VISIBLE);
            // Reads the profile held in AppPreferences, not the result payload.
            if (this$0.getSessionManager().getProfileTestnet().getVerifications().getBankCard() || this$0.getSessionManager().getProfileTestnet().getPendingVerifications().getBankCard()) {
                this$0.getBinding().cardLayout.setVisibility(View.GONE);
                if (this$0.getSessionManager().getProfileTestnet().getVerifications().getBankAccount() || this$0.getSessionManager().getProfileTestnet().getPendingVerifications().getBankAccount()) {
                    this$0.getBinding().shabaLayout.setVisibility(View.GONE);
                    final NavDestination currentDestination = NavHostFragment.findNavController(this$0).getCurrentDestination();
                    // Throws if the nav controller has no current destination.
                    Intrinsics.checkNotNull(currentDestination);
                    // Finishes only while this fragment is the current destination, so a late
                    // result after navigating away does not close the activity.
                    if (currentDestination.getId() == R.id.authOneBankInfoFragment) {
                        this$0.getBinding().progressBarCard.setVisibility(View.GONE);
                        this$0.getBinding().progressBarShaba.setVisibility(View.GONE);
                        this$0.getBinding().btnSendCard.setText((CharSequence)this$0.getString(R.string.ok));
                        this$0.getBinding().btnSendShaba.setText((CharSequence)this$0.getString(R.string.ok));
                        this$0.requireActivity().finish();
                    }
                }
                else {
                    // A shaba was entered but the account is still not verified
                    final CharSequence text = this$0.getBinding().shabaInput.getText();
                    // The message shows only when the field has text. On the first load the field
                    // is empty, so no snackbar appears.
                    if (text != null && text.length() != 0) {
                        if (this$0.getView() != null) {
                            final SnackbarHelper.Builder builder = new SnackbarHelper.Builder(this$0.getView(), SnackbarStyle.FAILED);
                            final String string = this$0.getString(R.string.invalid_shaba);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.invalid_shaba)");
                            builder.setMessage(string);
                            builder.build().show();
                        }
                    }
                    this$0.getBinding().shabaLayout.setVisibility(View.VISIBLE);
                    this$0.getBinding().progressBarCard.setVisibility(View.GONE);
                    this$0.getBinding().progressBarShaba.setVisibility(View.GONE);
                    this$0.getBinding().btnSendCard.setText((CharSequence)this$0.getString(R.string.ok));
                    this$0.getBinding().btnSendShaba.setText((CharSequence)this$0.getString(R.string.ok));
                }
            }
            else {
                // Neither a verified nor a pending card: show the card section so the user can
                // enter one.
                this$0.getBinding().cardLayout.setVisibility(View.VISIBLE);
                this$0.getBinding().progressBarCard.setVisibility(View.GONE);
                this$0.getBinding().progressBarShaba.setVisibility(View.GONE);
                this$0.getBinding().btnSendCard.setText((CharSequence)this$0.getString(R.string.ok));
                this$0.getBinding().btnSendShaba.setText((CharSequence)this$0.getString(R.string.ok));
            }
        }
        else if (result instanceof Result.Failure) {
            // Skipped once the view is gone, because showFailure needs the binding and a view for
            // the snackbar.
            if (this$0.getView() != null) {
                this$0.showFailure((Result.Failure)result);
            }
        }
        else if (this$0.getView() != null) {
            this$0.showFailure(null);
        }
    }

    /**
     * Works like handleCardResult for the shaba: on success it logs the account event and reloads
     * the profile so handleVerificationState can finish or move on.
     */
    private static void handleShabaResult(final AuthOneBankInfoFragment this$0, final Result result) {
        if (result instanceof Result.Success) {
            App.getInstance().getAnalytics().logBankAccountAdded();
            this$0.getViewModel().loadProfile();
        } else if (result instanceof Result.Failure) {
            if (this$0.getView() != null) {
                this$0.showFailure((Result.Failure)result);
            }
        } else if (this$0.getView() != null) {
            this$0.showFailure(null);
        }
    }

    /**
     * Resets both spinners and button labels, because either send may have failed. It then shows
     * the failure's message passed through AppUtils.convertToLocale, or the generic "failed" text
     * when failure is null.
     */
    private void showFailure(Result.Failure failure) {
        getBinding().progressBarCard.setVisibility(View.GONE);
        getBinding().progressBarShaba.setVisibility(View.GONE);
        getBinding().btnSendCard.setText((CharSequence) getString(R.string.ok));
        getBinding().btnSendShaba.setText((CharSequence) getString(R.string.ok));
        if (failure != null) {
            if (getView() != null) {
                final SnackbarHelper.Builder builder = new SnackbarHelper.Builder(getView(), SnackbarStyle.FAILED);

                final String message = AppUtils.convertToLocale(getActivity(), failure.getMessage());
                Intrinsics.checkNotNullExpressionValue(message, "convertToLocale(activity, it?.message)");
                builder.setMessage(message);
                builder.build().show();
            }
        } else if (getView() != null) {
            final SnackbarHelper.Builder builder = new SnackbarHelper.Builder(getView(), SnackbarStyle.FAILED);
            final String string = getString(R.string.failed);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.failed)");
            builder.setMessage(string);
            builder.build().show();
        }
    }

    /**
     * Static access to the private binding for the anonymous text watchers.
     */
    public static FragmentAuthOneBankInfoBinding getBindingFrom(AuthOneBankInfoFragment this$0) {
        return this$0.getBinding();
    }

    public static char getCardSeparatorOf(AuthOneBankInfoFragment this$0) {
        return this$0.cardSeparator;
    }

    /**
     * Throws if called before onCreateView has inflated the binding.
     */
    private FragmentAuthOneBankInfoBinding getBinding() {
        final FragmentAuthOneBankInfoBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Captured for the getIdentifier calls in the card submit handler and the card watcher.
        final String packageName = this.requireContext().getPackageName();
        this.binding = FragmentAuthOneBankInfoBinding.inflate(layoutInflater, viewGroup, false);
        // Both verified: close the activity. It only requests finish, and the rest of onCreateView
        // still runs and returns the view.
        if (this.getSessionManager().getProfileTestnet().getVerifications().getBankCard() && this.getSessionManager().getProfileTestnet().getVerifications().getBankAccount()) {
            final NavDestination currentDestination = NavHostFragment.findNavController(this).getCurrentDestination();
            Intrinsics.checkNotNull(currentDestination);
            if (currentDestination.getId() == R.id.authOneBankInfoFragment) {
                this.requireActivity().finish();
            }
        }
        // Both pending also finishes. A mix, such as card verified and account pending, is not
        // caught here; handleVerificationState finishes that case after the reload.
        if (this.getSessionManager().getProfileTestnet().getPendingVerifications().getBankCard() && this.getSessionManager().getProfileTestnet().getPendingVerifications().getBankAccount()) {
            final NavDestination currentDestination2 = NavHostFragment.findNavController(this).getCurrentDestination();
            Intrinsics.checkNotNull(currentDestination2);
            if (currentDestination2.getId() == R.id.authOneBankInfoFragment) {
                this.requireActivity().finish();
            }
        }
        // Once the card is done, the user starts at the shaba section.
        if (this.getSessionManager().getProfileTestnet().getVerifications().getBankCard() || this.getSessionManager().getProfileTestnet().getPendingVerifications().getBankCard()) {
            this.getBinding().cardLayout.setVisibility(View.GONE);
            this.getBinding().shabaLayout.setVisibility(View.VISIBLE);
        }
        // The no-argument Handler posts to this thread's Looper, here the main one. The reload
        // runs 500 ms after creation.
        new Handler().postDelayed(() -> reloadVerifications(this), 500L);
        this.getBinding().btnSendCard.setOnClickListener(view -> onCardSubmit(this, packageName, view));
        this.getBinding().btnSendShaba.setOnClickListener(view -> onShabaSubmit(this, view));
        // Each observer is bound to the view lifecycle, so it stops when the view is destroyed.
        // Profile results go to handleVerificationState, shaba results to handleShabaResult, and
        // card results to handleCardResult.
        this.getViewModel().getProfileResult().observe(this.getViewLifecycleOwner(), result -> handleVerificationState(this, result));
        this.getViewModel().getShabaResult().observe(this.getViewLifecycleOwner(), result -> handleShabaResult(this, result));
        this.getViewModel().getBankAccountResult().observe(this.getViewLifecycleOwner(), result -> handleCardResult(this, result));
        // Back always finishes the activity instead of popping the back stack. The callback is
        // removed with the view lifecycle.
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), (OnBackPressedCallback)new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                final Activity activity = AuthOneBankInfoFragment.this.getActivity();
                Intrinsics.checkNotNull(activity);
                activity.finish();
            }
        });
        // Formats the card number and shows a bank logo. resourceText and drawableRes keep their
        // values between keystrokes, so the last logo found stays until fewer than six digits
        // remain.
        this.getBinding().cardInput.addTextChangedListener(new TextWatcher() {
            private String resourceText;
            private Integer drawableRes;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");

                // Drop separators that are not at a block boundary
                int i = 0;
                while (i < s.length()) {
                    // Keeps a character unless it is a separator outside positions 4, 9 and 14, or
                    // a separator at the very end. For "1234 " the trailing space at index 4 is
                    // deleted.
                    if (cardSeparator != s.charAt(i) || (i + 1) % 5 == 0 && i + 1 != s.length()) {
                        i++;
                    } else {
                        // The index does not move forward after a delete, because the next
                        // character has shifted into position i.
                        s.delete(i, i + 1);
                    }
                }

                // Insert a separator after every four digits
                i = 4;
                // Checks slots 4, 9 and 14. For "12345", i=4 holds '5', so the text becomes "1234
                // 5". Changing the Editable here calls the watcher again, and that pass finds
                // every separator in place and changes nothing.
                while (i < s.length()) {
                    // indexOf returns -1 for any character that is not a digit, so only a digit in
                    // a slot gets a separator.
                    if (0 <= StringsKt.indexOf("0123456789", s.charAt(i), 0, false)) {
                        s.insert(i, "" + cardSeparator);
                    }
                    i += 5;
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                // Works on the field text with spaces removed, not on s.
                final String replace = StringsKt.replace(String.valueOf(getBindingFrom(AuthOneBankInfoFragment.this).cardInput.getText()), " ", "", false);
                // Looks up the logo only when exactly six digits are present, so the lookup runs
                // once as the prefix completes.
                if (replace.length() == 6) {
                    String substring = replace.substring(0, 6);

                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");

                    String resourceName = "s" + substring;
                    // A missing name gives id 0, and getString(0) throws NotFoundException. The
                    // catch turns that into "no logo".
                    int resId = getResources().getIdentifier(resourceName, "string", packageName);
                    try {
                        resourceText = getResources().getString(resId);
                        // The logo map uses the same "s"-plus-prefix name as the string lookup.
                        drawableRes = BankLogoRegistry.Companion.getLogosByCardPrefix().get(resourceName);
                    } catch (Resources.NotFoundException e) {
                        resourceText = null;
                        drawableRes = null;
                    }

                    if (resourceText != null && drawableRes != null) {
                        getBindingFrom(AuthOneBankInfoFragment.this).cardInput.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), drawableRes), null);
                    }
                }
                // 19 characters is 16 digits plus 3 separators, a full card. Setting the error
                // turns on error display, which onCardSubmit checks. The early return also skips
                // the check below for fewer than six digits.
                if (s.length() == 19) {
                    if (!AppUtils.isValidLuhn(StringsKt.replace(s.toString(), " ", "", false))) {
                        getBindingFrom(AuthOneBankInfoFragment.this).cardInputLayout.setError(getString(R.string.invalid_bank_card));
                        return;
                    }

                    // replace holds 16 digits here, so the first six are always there.
                    String substring = replace.substring(0, 6);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");

                    String resourceName = "s" + substring;
                    int resId = getResources().getIdentifier(resourceName, "string", packageName);
                    try {
                        resourceText = getResources().getString(resId);
                        drawableRes = BankLogoRegistry.Companion.getLogosByCardPrefix().get((Object) resourceName);
                    } catch (Resources.NotFoundException e) {
                        resourceText = null;
                        drawableRes = null;
                    }

                    // With no logo for this prefix, any earlier icon is cleared.
                    if (drawableRes != null) {
                        getBindingFrom(AuthOneBankInfoFragment.this).cardInput.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), drawableRes), null);
                    } else {
                        getBindingFrom(AuthOneBankInfoFragment.this).cardInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                } else {
                    // Any length other than 19 clears the error, so editing after a failed Luhn
                    // check lets the user submit again.
                    getBindingFrom(AuthOneBankInfoFragment.this).cardInputLayout.setError(null);
                    getBindingFrom(AuthOneBankInfoFragment.this).cardInputLayout.setErrorEnabled(false);
                    // Reuses the logo from the last successful lookup.
                    if (drawableRes != null) {
                        getBindingFrom(AuthOneBankInfoFragment.this).cardInput.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), drawableRes), null);
                    } else {
                        getBindingFrom(AuthOneBankInfoFragment.this).cardInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                }
                // Fewer than six digits means no prefix, so the icon is always removed.
                if (replace.length() < 6) {
                    getBindingFrom(AuthOneBankInfoFragment.this).cardInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        });
        // Caps the shaba at 24 characters and shows a bank logo from its code characters.
        getBinding().shabaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                // Saves the caret position, because setText below moves it.
                final int selectionEnd = getBindingFrom(AuthOneBankInfoFragment.this).shabaInput.getSelectionEnd();
                // Text over 24 characters is cut to the first 24. The setText call runs the
                // watcher again; that pass sees 24 characters and stops. The caret is put back,
                // capped at 24.
                if (String.valueOf(getBindingFrom(AuthOneBankInfoFragment.this).shabaInput.getText()).length() > 24) {
                    EditText editText = getBindingFrom(AuthOneBankInfoFragment.this).shabaInput;
                    String substring = String.valueOf(getBindingFrom(AuthOneBankInfoFragment.this).shabaInput.getText()).substring(0, 24);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                    editText.setText(substring);
                    getBindingFrom(AuthOneBankInfoFragment.this).shabaInput.setSelection(RangesKt.coerceAtMost(24, selectionEnd));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
                // Clears the error on every edit, so an earlier invalid_shaba error does not block
                // the next submit.
                getBindingFrom(AuthOneBankInfoFragment.this).shabaInputLayout.setErrorEnabled(false);
                // At least five trimmed characters are needed for substring(3, 5). For "IR12345"
                // this gives "23".
                if (s.toString().trim().length() >= 5) {
                    // Characters 3-4 of the shaba hold the bank code
                    final String substring = s.toString().trim().substring(3, 5);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                    // An unknown code leaves the current image unchanged.
                    if (BankLogoRegistry.Companion.getLogosByCode().get(substring) != null) {
                        final Integer value = BankLogoRegistry.Companion.getLogosByCode().get(substring);
                        if (value != null) {
                            getBindingFrom(AuthOneBankInfoFragment.this).imgAvatar.setImageResource(value);
                        }
                    }
                } else if (s.toString().trim().length() < 5) {
                    getBindingFrom(AuthOneBankInfoFragment.this).imgAvatar.setImageResource(0);
                }
                // An empty field clears any error message shown.
                if (s.toString().length() == 0) {
                    getBindingFrom(AuthOneBankInfoFragment.this).shabaInputLayout.setError(null);
                    getBindingFrom(AuthOneBankInfoFragment.this).shabaInputLayout.setErrorEnabled(false);
                }
            }
        });
        // The root is the NestedScrollView that the submit handlers scroll to show errors.
        final NestedScrollView nestedScrollView = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(nestedScrollView, "binding.root");
        return (View)nestedScrollView;
    }
    
    /**
     * Throws UninitializedPropertyAccessException if injection has not run; the return after it is
     * never reached.
     */
    public final AppPreferences getSessionManager() {
        final AppPreferences sessionManager = this.sessionManager;
        if (sessionManager != null) {
            return sessionManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        return null;
    }
    
    /**
     * The first call creates or fetches the view model from this fragment's store; later calls
     * return the same instance.
     */
    public final AuthenticationViewModel getViewModel() {
        return (AuthenticationViewModel)this.viewModelDelegate.getValue();
    }
}
