/*
 * Presents a bottom sheet in which a user types the 24 characters of a shaba and submits them as a
 * new bank account. Typing is capped at 24 characters. Once five are entered, the two characters
 * after the first three select a bank logo from BankLogoRegistry. Tapping add checks the profile
 * names and the length, swaps the button label for a spinner, and posts the shaba with an IR
 * prefix through sessionStore. On success it notifies listener, dismisses itself, opens
 * ConfirmAccountFragment in AddAccount state, tells a hosting ProfileActivity and passes ok to
 * callback. On failure it restores the button and shows an error.
 */
package ir.dalrotor.fragments

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonObject
import ir.dalrotor.ActionCallback
import ir.dalrotor.App
import ir.dalrotor.AppUtils
import ir.dalrotor.activities.ProfileActivity
import ir.dalrotor.api.ApiResponse
import ir.dalrotor.binding.FragmentAddBankAccountBinding
import ir.dalrotor.callbacks.Consumer
import ir.dalrotor.fragments.confirmAccount.ConfirmAccountFragment
import ir.dalrotor.fragments.confirmAccount.ConfirmAccountState
import ir.dalrotor.utils.BankLogoRegistry
import ir.dalrotor.utils.s0.MaxDigitsFilter
import java.util.HashMap
import market.nobitex.testnet.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddBankAccountFragment : BottomSheetDialogFragment() {

    /**
     * No-op by default; only onSecondaryAction is ever called, after a successful add.
     */
    private var listener: ActionCallback = DefaultProgressListener()
    /**
     * Set in onCreateView and read with !! everywhere, so every handler assumes the view exists.
     */
    private var binding: FragmentAddBankAccountBinding? = null
    /**
     * Optional hook that receives the string ok after a successful add; when it is null, nothing
     * is called.
     */
    var callback: Consumer? = null

    private class DefaultProgressListener : ActionCallback {
        override fun onPrimaryAction() = Unit
        override fun onSecondaryAction() = Unit
    }

    private fun hideAddProgress() {
        // launchWhenStarted defers the reset until the fragment is at least started. A response
        // that arrives while the sheet is stopped therefore updates the views only once it starts
        // again.
        lifecycleScope.launchWhenStarted {
            binding!!.addBtn.setText(requireContext().getString(R.string.add))
            binding!!.progressAdd.visibility = View.GONE
        }
    }

    private fun onAddClick(view: View) {
        val profile = App.getInstance().userSession.getProfileTestnet()
        // Both names must be non-null and non-empty; otherwise only an error is shown and no
        // request is sent.
        if (profile.firstName == null || profile.firstName == "" || profile.lastName == null || profile.lastName == "") {
            App.getInstance()
                .showErrorMessage(getString(R.string.authentication_required))
            return
        }

        val shaba = binding!!.shabaInput.text.toString()
        // Exactly 24 characters are required; any other length shows the field error and stops
        // here.
        if (shaba.length != 24) {
            binding!!.textInputLayout.error = getString(R.string.invalid_input)
            return
        }
        showAddProgress()
        val body: MutableMap<String, String> = HashMap()
        // Only the 24 characters are typed; the IR prefix is added here, so the value sent is 26
        // characters long.
        body["shaba"] = "IR$shaba"

        App.getInstance().sessionStore.addBankAccount(body)
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    // Responses can arrive after the sheet is detached, and isAdded stops any view
                    // or resource access then.
                    if (!isAdded) return
                    val HttpResponse: ApiResponse =
                        ApiResponse(response)
                    if (!HttpResponse.isSuccess()) {
                        // Starts from the generic failed text, and a message field in the body
                        // replaces it. A Gson primitive's toString keeps the JSON quotes, which is
                        // why every double quote is stripped before translation.
                        var t: String = getString(R.string.failed)
                        if (HttpResponse.getBody() != null && HttpResponse.getBody()
                                .getAsJsonPrimitive("message") != null
                        ) t = HttpResponse.getBody().getAsJsonPrimitive("message").toString()
                        hideAddProgress()
                        App.getInstance().showErrorMessage(
                            AppUtils.translate(
                                context,
                                t.replace("\"".toRegex(), "")
                            )
                        )
                        return
                    }
                    // Success path: notify the listener, restore the button, dismiss, then open
                    // the confirmation sheet.
                    listener.onSecondaryAction()

                    hideAddProgress()
                    dismiss()
                    showConfirmAccount()
                    val context = requireContext()
                    if (context is ProfileActivity) {
                        context.onCardOrAccountAdded(false)
                    }

                    if (callback != null){
                        callback!!.accept("ok")
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    if (!isAdded) return
                    App.getInstance().showErrorMessage(getString(R.string.failed))
                    hideAddProgress()
                }
            })
    }

    private fun showAddProgress() {
        // Clearing the label leaves the spinner alone on the button; hideAddProgress restores the
        // add text.
        binding!!.addBtn.text = ""
        binding!!.progressAdd.visibility = View.VISIBLE
    }

    private fun showConfirmAccount() {
        // Shows the confirmation sheet on the parent's fragment manager, then pops the parent's
        // back stack.
        ConfirmAccountFragment.factory.create(ConfirmAccountState.AddAccount)
            .show(parentFragmentManager, null)
        parentFragmentManager.popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddBankAccountBinding.inflate(inflater, container, false)
        val filters: Array<InputFilter> =
            arrayOf(MaxDigitsFilter(null))
        binding!!.shabaInput.filters = filters
        // Passing 0 removes the error icon, so only the error text appears.
        binding!!.textInputLayout.setErrorIconDrawable(0)
        binding!!.shabaInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Enforces the 24-character cap: longer text is cut to its first 24 characters,
                // and the caret is clamped. For example, a paste ending at position 30 leaves the
                // caret at 24. The setText call re-enters this method, but the text is then 24
                // characters long, so it stops.
                val start = binding!!.shabaInput.selectionEnd
                if (binding!!.shabaInput.text.toString().length > 24) {
                    binding!!.shabaInput.setText(binding!!.shabaInput.text.toString().substring(0, 24))
                    binding!!.shabaInput.setSelection(kotlin.math.min(24, start))
                }
            }

            override fun afterTextChanged(editable: Editable) {
                // The logo lookup runs only while the text is exactly five characters long,
                // whether reached by typing or by deleting.
                if (editable.toString().length == 5) {
                    // Trim characters <= ' ' from both ends before reading the bank code
                    val text = editable.toString()
                    var start = 0
                    var end = text.length - 1
                    var startFound = false
                    while (start <= end) {
                        val isBlank = text[if (!startFound) start else end].code <= 32
                        if (!startFound) {
                            if (!isBlank) {
                                startFound = true
                            } else {
                                start++
                            }
                        } else {
                            if (!isBlank) {
                                break
                            }
                            end--
                        }
                    }
                    // After trimming, characters at indexes 3 and 4 form the key; for example,
                    // 12345 gives the code 45.
                    val code: String = text.subSequence(start, end + 1).toString().substring(3, 5)

                    // A code with no registry entry leaves the current image as it is.
                    if (BankLogoRegistry.logosByCode[code] != null) {
                        binding!!.imgAvatar.setImageResource(BankLogoRegistry.logosByCode[code]!!)
                    }
                } else if (editable.toString().length < 5) {
                    // Below five characters the logo is cleared with resource 0.
                    binding!!.imgAvatar.setImageResource(0)
                }

                // Emptying the field clears and disables any earlier length error.
                if (editable.toString().length == 0) {
                    binding!!.textInputLayout.error = null
                    binding!!.textInputLayout.isErrorEnabled = false
                }
            }
        })


        binding!!.addBtn.setOnClickListener(this::onAddClick)
        return binding!!.root
    }
}
