/*
 * Collects a user's province, city, street address, postal code and phone, checks them, and sends
 * them through AuthenticationViewModel before moving on to the phone confirmation screen.
 * onCreateView first redirects or finishes the activity depending on the stored profile's
 * verification flags. It then wires the pickers, the error-clearing text watchers, the send button
 * and two result observers. Province and city are chosen in AuthSelectCityAndProvinceFragment
 * dialogs, which report back through onItemSelected. A send calls submitBankDetails; success from
 * getCardRequestResult triggers submitIdentity, and success from getVerifyUserResult navigates
 * with values snapshotted at send time, while the loading flag blocks repeat sends until a failure
 * resets it.
 */
package ir.dalrotor.fragments.authentication;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavDestination;

import dagger.hilt.android.AndroidEntryPoint;
import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.AppUtils;
import ir.dalrotor.binding.PhoneAddressBinding;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.Constants;
import ir.dalrotor.utils.JsonLoader;
import ir.dalrotor.utils.SnackbarHelper;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import market.nobitex.testnet.R;

@AndroidEntryPoint
public final class AuthPhoneAdderssFragment extends Hilt_AuthPhoneAdderssFragment implements AuthSelectCityAndProvinceFragment.CityProvinceSelectListener {

    /**
     * Created lazily on the first getAuthViewModel call and held in this fragment's own
     * ViewModelStore through the providers built in the constructor.
     */
    private final Lazy viewModel;
    /**
     * Set in onCreateView; the handlers below read it directly, so they must only run after the
     * view has been inflated.
     */
    private PhoneAddressBinding binding;
    /**
     * Read through getSessionManager, which throws IllegalStateException while this is still null.
     */
    public AppPreferences sessionManager;
    /**
     * Value actually sent to the server, set in onSendClick: for a locale other than "fa" it is
     * the JsonLoader result for the shown name, otherwise the shown text itself.
     */
    private String city = "";
    /**
     * Read from the INLINE_PHONE_EDITING argument; when true, the automatic jumps to phone
     * confirmation are skipped and the form is prefilled from the profile.
     */
    private boolean inlinePhoneEditing;
    /**
     * True from showLoading until resetSubmitState; onSendClick ignores taps while it is set.
     */
    private boolean loading;
    private String province = "";
    /**
     * Snapshot taken in onSendClick before the request goes out, so onVerifyResult forwards the
     * submitted values to the confirm screen even if the inputs are edited while waiting.
     */
    private String savedProvince = "";
    private String savedCity = "";
    private String savedAddress = "";
    private String savedPostalCode = "";
    private String savedPhone = "";

    /**
     * The store and factory providers share one FragmentProvider, so the ViewModel lives in this
     * fragment's ViewModelStore and is built by its default factory.
     */
    public AuthPhoneAdderssFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class),
                new ViewModelStoreProvider(fragmentProvider),
                new ViewModelFactoryProvider(fragmentProvider, this));
    }

    /**
     * Throws NullPointerException when called before onCreateView has inflated the binding.
     */
    private final PhoneAddressBinding requireBinding() {
        PhoneAddressBinding phoneAddressBinding = binding;
        Objects.requireNonNull(phoneAddressBinding);
        return phoneAddressBinding;
    }

    public final AuthenticationViewModel getAuthViewModel() {
        return (AuthenticationViewModel) this.viewModel.getValue();
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getProvince() {
        return this.province;
    }

    public final AppPreferences getSessionManager() {
        AppPreferences appPreferences = this.sessionManager;
        if (appPreferences != null) {
            return appPreferences;
        }
        throw new IllegalStateException("sessionManager");
    }

    /**
     * Shows the picker under the tag Province, with this fragment as its selection listener.
     */
    private static final void onProvinceClick(AuthPhoneAdderssFragment option, View view) {
        new AuthSelectCityAndProvinceFragment(option).show(option.getParentFragmentManager(), "Province");
    }

    /**
     * Does nothing while the province still shows its prompt. Otherwise it keeps the map entries
     * whose value equals the shown province and shows the picker tagged with the first matching
     * key; for example, with {k1=A, k2=B} and A selected the tag is k1.
     */
    private static final void onCityClick(AuthPhoneAdderssFragment option, HashMap hashMap, View view) {
        if (Objects.equals(option.binding.provinceText.getText().toString(), option.getResources().getString(R.string.select_province))) {
            return;
        }
        AuthSelectCityAndProvinceFragment authSelectCityAndProvinceFragment = new AuthSelectCityAndProvinceFragment(option);
        try {
            androidx.fragment.app.FragmentManager fragmentManager = option.getParentFragmentManager();
            // Keep only the provinces whose name matches the selected one; the first key is passed as the tag.
            LinkedHashMap matchingProvinces = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                if (Objects.equals((String) entry.getValue(), option.binding.provinceText.getText().toString())) {
                    matchingProvinces.put(entry.getKey(), entry.getValue());
                }
            }
            // If nothing matches, first throws NoSuchElementException on the empty key set; the
            // catch below prints it and no picker is shown.
            authSelectCityAndProvinceFragment.show(fragmentManager, (String) kotlin.collections.CollectionsKt.first(matchingProvinces.keySet()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks fields in order and stops at the first failure, setting the error on that field:
     * province and city must not show their prompts, the address needs at least 10 characters, the
     * postal code exactly 10 and the phone exactly 11. A 9-character postal code, for example,
     * fails there and the phone is never checked.
     */
    private static final void onSendClick(final AuthPhoneAdderssFragment option, View view) {
        boolean isFarsi;
        if (option.isLoading()) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        if (Objects.equals(option.binding.provinceText.getText().toString(), option.getResources().getString(R.string.select_province))) {
            option.binding.provinceText.setError(option.getResources().getString(R.string.select_province));
            return;
        }
        if (Objects.equals(option.binding.cityText.getText().toString(), option.getResources().getString(R.string.select_city))) {
            option.binding.cityText.setError(option.getResources().getString(R.string.select_city));
            return;
        }
        // length() counts every character, so spaces also count toward the 10-character address
        // minimum.
        if (Objects.equals(String.valueOf(option.binding.addressInput.getText()), "") || option.binding.addressInput.length() < 10) {
            option.binding.addressLayout.setError(option.getResources().getString(R.string.invalid_address));
            return;
        }
        if (Objects.equals(String.valueOf(option.binding.postalCodeInput.getText()), "") || option.binding.postalCodeInput.length() != 10) {
            option.binding.postalCodeLayout.setError(option.getResources().getString(R.string.invalid_postal_code));
            return;
        }
        if (Objects.equals(String.valueOf(option.binding.phoneInput.getText()), "") || option.binding.phoneInput.length() != 11) {
            option.binding.phoneLayout.setError(option.getResources().getString(R.string.invalid_phone));
            return;
        }
        // The language is compared with "fa" case-sensitively; for any other value the shown names
        // are converted through JsonLoader using provinces.json and cities.json before they are
        // sent.
        isFarsi = kotlin.text.StringsKt.equals(App.getInstance().getLocaleManager().getLanguage(), "fa", false);
        if (!isFarsi) {
            String farsiProvince = JsonLoader.getFarsiProvince(option.getActivity(), "provinces.json", option.binding.provinceText.getText().toString());
            option.setProvince(farsiProvince);
            String farsiCity = JsonLoader.getFarsiCity(option.getActivity(), "cities.json", option.binding.cityText.getText().toString());
            option.setCity(farsiCity);
        } else {
            option.setProvince(option.binding.provinceText.getText().toString());
            option.setCity(option.binding.cityText.getText().toString());
        }
        // The keys province, city, address, postalCode and phone make up the request map.
        hashMap.put("province", option.getProvince());
        hashMap.put("city", option.getCity());
        hashMap.put("address", String.valueOf(option.binding.addressInput.getText()));
        hashMap.put("postalCode", String.valueOf(option.binding.postalCodeInput.getText()));
        hashMap.put("phone", String.valueOf(option.binding.phoneInput.getText()));
        option.savedProvince = option.getProvince();
        option.savedCity = option.getCity();
        option.savedAddress = String.valueOf(option.binding.addressInput.getText());
        option.savedPostalCode = String.valueOf(option.binding.postalCodeInput.getText());
        option.savedPhone = String.valueOf(option.binding.phoneInput.getText());
        // The request is sent first and the spinner shown after; the reply arrives through the
        // getCardRequestResult observer registered in onCreateView.
        option.getAuthViewModel().submitBankDetails(hashMap);
        option.showLoading();
    }

    /**
     * Success starts the second step by calling submitIdentity with tp=address, whose outcome
     * comes back through onVerifyResult, and loading stays set meanwhile. A Failure shows its
     * translated message, and any other result shows the generic failed text; both then reset the
     * send state. The snackbar is skipped when the fragment has no view.
     */
    private static final void onSubmitResult(final AuthPhoneAdderssFragment option, Result result) {
        if (result instanceof Result.Success) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("tp", "address");
            option.getAuthViewModel().submitIdentity(hashMap);
        } else if (result instanceof Result.Failure) {
            View view = option.getView();
            if (view != null) {
                SnackbarHelper.Builder builder = new SnackbarHelper.Builder(view, SnackbarStyle.FAILED);
                String translate = AppUtils.translate(option.getActivity(), ((Result.Failure) result).getMessage());
                builder.setMessage(translate);
                builder.build().show();
            }
            option.resetSubmitState();
        } else {
            View view = option.getView();
            if (view != null) {
                SnackbarHelper.Builder builder2 = new SnackbarHelper.Builder(view, SnackbarStyle.FAILED);
                String translate2 = AppUtils.translate(option.getActivity(), option.getString(R.string.failed));
                builder2.setMessage(translate2);
                builder2.build().show();
            }
            option.resetSubmitState();
        }
    }

    /**
     * Success logs the address step and navigates to phone confirmation with the saved values; the
     * current-destination check keeps navigate from running once this screen is no longer current,
     * where NavController would reject the action. The error branches mirror onSubmitResult.
     */
    private static final void onVerifyResult(AuthPhoneAdderssFragment option, Result result) {
        if (result instanceof Result.Success) {
            App.getInstance().getAnalytics().logAuthenticationAddress();
            NavDestination destination = NavHostFragment.findNavController(option).getCurrentDestination();
            if (destination != null && destination.getId() == R.id.phoneAdderssFragment) {
                NavHostFragment.findNavController(option).navigate(AuthPhoneAdderssFragmentDirections.Companion.actionPhoneAdderssFragmentToPhoneConfirmFragment(option.savedProvince, option.savedCity, option.savedAddress, option.savedPostalCode, option.savedPhone));
            }
        } else if (result instanceof Result.Failure) {
            View view = option.getView();
            if (view != null) {
                SnackbarHelper.Builder builder = new SnackbarHelper.Builder(view, SnackbarStyle.FAILED);
                String translate = AppUtils.translate(option.getActivity(), ((Result.Failure) result).getMessage());
                builder.setMessage(translate);
                builder.build().show();
            }
            option.resetSubmitState();
        } else {
            View view = option.getView();
            if (view != null) {
                SnackbarHelper.Builder builder2 = new SnackbarHelper.Builder(view, SnackbarStyle.FAILED);
                String translate2 = AppUtils.translate(option.getActivity(), option.getString(R.string.failed));
                builder2.setMessage(translate2);
                builder2.build().show();
            }
            option.resetSubmitState();
        }
    }

    /**
     * Copies province, city and address from the stored profile into the form and leaves postal
     * code and phone as they are; each value goes through toString, so a null field throws.
     */
    private static final void fillFromProfile(AuthPhoneAdderssFragment option) {
        option.binding.provinceText.setText(option.getSessionManager().getProfileTestnet().getProvince().toString());
        option.binding.cityText.setText(option.getSessionManager().getProfileTestnet().getCity().toString());
        option.binding.addressInput.setText(option.getSessionManager().getProfileTestnet().getAddress().toString());
    }

    /**
     * Undoes showLoading by clearing the flag, hiding the progress bar and restoring the send
     * label, which lets onSendClick accept taps again.
     */
    private final void resetSubmitState() {
        this.loading = false;
        this.binding.progressBar.setVisibility(View.GONE);
        this.binding.sendButton.setText(getString(R.string.send));
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    private final void showLoading() {
        this.loading = true;
        // The button text is blanked while the progress bar shows.
        this.binding.progressBar.setVisibility(View.VISIBLE);
        this.binding.sendButton.setText("");
    }

    /**
     * The binding is inflated before anything else because the profile checks, listeners and
     * observers all use it; the observers and back callback are tied to the view lifecycle, so
     * they stop when the view is destroyed.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        this.binding = PhoneAddressBinding.inflate(layoutInflater, viewGroup, false);
        Bundle arguments = getArguments();
        this.inlinePhoneEditing = arguments != null && arguments.getBoolean("INLINE_PHONE_EDITING");
        // With address and phone both verified, this screen is skipped: without selfie or auto_kyc
        // verification it goes to choosing an authentication type, otherwise it enables captcha
        // and finishes the activity. Setup below still runs in either case.
        if (getSessionManager().getProfileTestnet().getVerifications().getAddress() && getSessionManager().getProfileTestnet().getVerifications().getPhone()) {
            if (!getSessionManager().getProfileTestnet().getVerifications().getSelfie() && !getSessionManager().getProfileTestnet().getVerifications().getAuto_kyc()) {
                NavDestination destination = NavHostFragment.findNavController(this).getCurrentDestination();
                if (destination != null && destination.getId() == R.id.phoneAdderssFragment) {
                    NavHostFragment.findNavController(this).navigate(R.id.action_phoneAdderssFragment_to_authSelectAuthTypeFragment);
                }
            } else if (getActivity() != null) {
                Constants.INSTANCE.setCaptchaEnabled(true);
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
        // Loaded once per view and captured by the city click listener for its tag lookup.
        final HashMap provinces = JsonLoader.loadJsonMap(getContext(), "provinces.json");
        this.binding.provinceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AuthPhoneAdderssFragment.onProvinceClick(AuthPhoneAdderssFragment.this, view);
            }
        });
        this.binding.cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AuthPhoneAdderssFragment.onCityClick(AuthPhoneAdderssFragment.this, provinces, view);
            }
        });
        // Each watcher clears its field's error as soon as the text changes, including changes
        // made by onItemSelected or fillFromProfile.
        this.binding.provinceText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                PhoneAddressBinding phoneAddressBinding;
                phoneAddressBinding = AuthPhoneAdderssFragment.this.binding;
                phoneAddressBinding.provinceText.setError(null);
            }
        });
        this.binding.cityText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                PhoneAddressBinding phoneAddressBinding;
                phoneAddressBinding = AuthPhoneAdderssFragment.this.binding;
                phoneAddressBinding.cityText.setError(null);
            }
        });
        this.binding.addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                PhoneAddressBinding phoneAddressBinding;
                PhoneAddressBinding phoneAddressBinding2;
                phoneAddressBinding = AuthPhoneAdderssFragment.this.binding;
                phoneAddressBinding.addressLayout.setError(null);
                phoneAddressBinding2 = AuthPhoneAdderssFragment.this.binding;
                // For the layout-based fields, error display is also switched off on the layout
                // after clearing the message.
                phoneAddressBinding2.addressLayout.setErrorEnabled(false);
            }
        });
        this.binding.postalCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                PhoneAddressBinding phoneAddressBinding;
                PhoneAddressBinding phoneAddressBinding2;
                phoneAddressBinding = AuthPhoneAdderssFragment.this.binding;
                phoneAddressBinding.postalCodeLayout.setError(null);
                phoneAddressBinding2 = AuthPhoneAdderssFragment.this.binding;
                phoneAddressBinding2.postalCodeLayout.setErrorEnabled(false);
            }
        });
        this.binding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                PhoneAddressBinding phoneAddressBinding;
                PhoneAddressBinding phoneAddressBinding2;
                phoneAddressBinding = AuthPhoneAdderssFragment.this.binding;
                phoneAddressBinding.phoneLayout.setError(null);
                phoneAddressBinding2 = AuthPhoneAdderssFragment.this.binding;
                phoneAddressBinding2.phoneLayout.setErrorEnabled(false);
            }
        });
        this.binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AuthPhoneAdderssFragment.onSendClick(AuthPhoneAdderssFragment.this, view);
            }
        });
        // The first observer handles the address submission and the second the identity step that
        // follows it.
        getAuthViewModel().getCardRequestResult().observe(getViewLifecycleOwner(), result -> onSubmitResult(AuthPhoneAdderssFragment.this, (Result) result));
        getAuthViewModel().getVerifyUserResult().observe(getViewLifecycleOwner(), result -> onVerifyResult(AuthPhoneAdderssFragment.this, (Result) result));
        // Unless editing inline, a verified phone without a verified phone code, or a pending
        // phone verification, leads straight to phone confirmation; when both hold, the first
        // navigate changes the destination, so the second check stops a repeat.
        if (getSessionManager().getProfileTestnet().getVerifications().getPhone() && !getSessionManager().getProfileTestnet().getVerifications().getPhoneCode() && !this.inlinePhoneEditing) {
            NavDestination destination = NavHostFragment.findNavController(this).getCurrentDestination();
            if (destination != null && destination.getId() == R.id.phoneAdderssFragment) {
                NavHostFragment.findNavController(this).navigate(R.id.action_phoneAdderssFragment_to_phoneConfirmFragment);
            }
        }
        if (getSessionManager().getProfileTestnet().getPendingVerifications().getPhone() && !this.inlinePhoneEditing) {
            NavDestination destination = NavHostFragment.findNavController(this).getCurrentDestination();
            if (destination != null && destination.getId() == R.id.phoneAdderssFragment) {
                NavHostFragment.findNavController(this).navigate(R.id.action_phoneAdderssFragment_to_phoneConfirmFragment);
            }
        }
        if (this.inlinePhoneEditing) {
            // Prefill runs 500 ms later on the looper of the thread creating the Handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    AuthPhoneAdderssFragment.fillFromProfile(AuthPhoneAdderssFragment.this);
                }
            }, 500L);
        }
        // Back finishes the whole activity instead of returning to a previous screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Activity activity = AuthPhoneAdderssFragment.this.getActivity();
                activity.finish();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
        return requireBinding().getRoot();
    }

    /**
     * Called by the picker dialog; isProvince tells which field the chosen name belongs to.
     */
    @Override
    public void onItemSelected(String name, boolean isProvince) {
        if (isProvince) {
            // The shown text is compared with the picked name, and when they differ the city
            // returns to its select-city prompt, which onSendClick rejects and onCityClick needs a
            // province for.
            if (!Objects.equals(this.binding.provinceText.getText(), name)) {
                TextView editText = this.binding.cityText;
                String string = getResources().getString(R.string.select_city);
                editText.setText(string);
            }
            this.binding.provinceText.setText(name);
            return;
        }
        this.binding.cityText.setText(name);
    }
}
