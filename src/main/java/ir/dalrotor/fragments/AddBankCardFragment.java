/*
 * Runs a bottom sheet where the user types a 16-digit bank card number and submits it. A text
 * watcher looks up a bank from the first six digits whenever the text changes, shows that bank's
 * logo at the end of the field and sets a Luhn error at full length. The add button checks the
 * length, the bank and Luhn again in that order, then swaps the button label for a progress bar.
 * It sends the number and bank name through the session store and hands this fragment to
 * AddBankCardCallback. showLoading and resetButton are the two halves of that button state.
 */
package ir.dalrotor.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.ActionCallback;
import ir.dalrotor.App;
import ir.dalrotor.AppUtils;
import ir.dalrotor.binding.AddBankCardBinding;
import ir.dalrotor.callbacks.Consumer;
import ir.dalrotor.utils.BankLogoRegistry;
import ir.dalrotor.utils.JsonLoader;
import ir.dalrotor.utils.s0.MaxDigitsFilter;

import java.util.HashMap;

import market.nobitex.testnet.R;

public class AddBankCardFragment extends BottomSheetDialogFragment {
    private AddBankCardBinding binding;
    Consumer listener;

    ActionCallback noOpListener = new ActionCallback() {
        @Override
        public void onPrimaryAction() {
            // No operation
        }

        @Override
        public void onSecondaryAction() {
            // No operation
        }
    };

    /**
     * Undoes showLoading by putting the add label back and hiding the progress bar; it is
     * package-visible, so code outside this class can call it.
     */
    final void resetButton() {
        binding.addButton.setText(getString(R.string.add));
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Empties the button text and shows the progress bar instead of hiding the button; resetButton
     * reverses both.
     */
    private void showLoading() {
        binding.addButton.setText("");
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    public void setListener(Consumer listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AddBankCardBinding.inflate(inflater, container, false);
        // The filter is built with 16, the same length that the watcher and the click handler
        // require for a complete number.
        binding.cardNumberInput.setFilters(new MaxDigitsFilter[]{new MaxDigitsFilter(16)});
        // Resource id 0 clears the error icon; the watcher draws the bank logo at the end of this
        // same field.
        binding.cardNumberLayout.setErrorIconDrawable(0);
        binding.cardNumberInput.addTextChangedListener(new TextWatcher() {
            // These fields keep their values between keystrokes, so the last lookup's logo keeps
            // showing while the length is between 7 and 15.
            String bankName = null;
            Integer resourceId = null;
            String packageName = getContext().getPackageName();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = binding.cardNumberInput.getText().toString();
                // The prefix is looked up only at exactly six characters. For input 123456 the
                // resource name is s123456; an unknown name gives identifier 0, getString then
                // throws NotFoundException, and both fields are reset to null.
                if (input.length() == 6) {
                    String resourceName = "s" + input.substring(0, 6);
                    int identifier = getResources().getIdentifier(resourceName, "string", packageName);
                    try {
                        bankName = getResources().getString(identifier);
                        resourceId = BankLogoRegistry.Companion.getLogosByCardPrefix().get(resourceName);

                    } catch (Resources.NotFoundException e) {
                        bankName = null;
                        resourceId = null;
                    }
                    // A logo is shown only when both the bank string and the registry entry exist;
                    // otherwise the drawable is left as it was.
                    if (bankName != null && resourceId != null) {
                        binding.cardNumberInput.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                androidx.core.content.ContextCompat.getDrawable(requireContext(), resourceId), null);
                    }
                }
                // A valid full-length number repeats the prefix lookup, because text that jumps
                // straight to 16 characters never passes the length-6 lookup. An invalid one gets
                // the error and keeps its drawable.
                if (s.length() == 16) {
                    if (!AppUtils.isValidLuhn(s.toString())) {
                        binding.cardNumberLayout.setError(getString(R.string.invalid_bank_card));
                    } else {
                        String resourceName = "s" + input.substring(0, 6);
                        int identifier = getResources().getIdentifier(resourceName, "string", packageName);
                        try {
                            bankName = getResources().getString(identifier);
                            resourceId = BankLogoRegistry.Companion.getLogosByCardPrefix().get(resourceName);
                        } catch (Resources.NotFoundException e) {
                            bankName = null;
                            resourceId = null;
                        }
                        if (resourceId != null) {
                            binding.cardNumberInput.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    androidx.core.content.ContextCompat.getDrawable(requireContext(), resourceId), null);
                        } else {
                            binding.cardNumberInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    }
                } else {
                    // Any length other than 16 clears the error, so the Luhn message goes away as
                    // soon as a digit is removed.
                    binding.cardNumberLayout.setError(null);
                    binding.cardNumberLayout.setErrorEnabled(false);
                    if (resourceId != null) {
                        binding.cardNumberInput.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                androidx.core.content.ContextCompat.getDrawable(requireContext(), resourceId), null);
                    } else {
                        binding.cardNumberInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                }
                // This runs last, so under six characters the logo is removed even though
                // resourceId may still hold an earlier lookup.
                if (input.length() < 6) {
                    binding.cardNumberInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.addButton.setOnClickListener(v -> {
            String cardNumber = binding.cardNumberInput.getText().toString();
            // The click path checks again on its own, in this order: wrong length, then an empty
            // bank string from JsonLoader for the prefix's resource id, then Luhn.
            if (TextUtils.isEmpty(cardNumber) || cardNumber.length() != 16) {
                binding.cardNumberLayout.setError(getString(R.string.invalid_bank_card));
                return;
            }
            String packageName = getContext().getPackageName(); // Get package name
            String resourceName = "s" + cardNumber.substring(0, 6); // Construct resource name
            // Unlike the watcher, no NotFoundException is caught here; an unknown prefix gives id
            // 0, which goes straight to JsonLoader.
            int resourceId = getResources().getIdentifier(resourceName, "string", packageName); // Get resource ID dynamically

            String bank = JsonLoader.loadJson(getActivity(), resourceId, "fa");
            if (TextUtils.isEmpty(bank)) {
                binding.cardNumberLayout.setError(getString(R.string.invalid_bank_card));
                return;
            }
            if (!AppUtils.isValidLuhn(cardNumber)) {
                binding.cardNumberLayout.setError(getString(R.string.invalid_bank_card));
                // Only the Luhn failure also shows an app-wide error message besides the field
                // error.
                App.getInstance().showErrorMessage(getString(R.string.invalid_bank_card));
                return;
            }
            // Loading starts only after every check passes, so a rejected card leaves the button
            // as it was.
            showLoading();
            HashMap<String, String> map = new HashMap<>();
            map.put("number", cardNumber);
            map.put("bank", bank);
            // The request is asynchronous, and its callback receives this fragment.
            App.getInstance().getSessionStore().submitBankCard(map).enqueue(new AddBankCardCallback(this));
        });
        return binding.getRoot();
    }
}
