/*
 * Shows a bottom sheet that lists the user's confirmed bank accounts or bank cards so one can be
 * chosen, depending on the mode passed to newInstance. onCreate reads the mode and the caller's
 * current selection. onViewCreated builds the list from the stored profile, marks the matching
 * entry, and hands the list to the adapter. Tapping an entry sends it to sheetResult and dismisses
 * the sheet. The add button opens an add-account or add-card sheet; when that sheet returns a
 * String, the profile is fetched again, saved, the list is rebuilt in place, and both the adapter
 * and the host activity are refreshed.
 */
package ir.dalrotor.fragments.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import bn.Call
import bn.Callback
import bn.Response
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.AddBankCardSheetBinding
import ir.dalrotor.App
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.activities.RialWithdrawalActivity
import ir.dalrotor.activities.rialdeposit.RialDepositActivity
import ir.dalrotor.activities.rialdeposit.withid.RialDepositWithIdActivity
import ir.dalrotor.fragments.AddBankAccountFragment
import ir.dalrotor.fragments.AddBankCardFragment
import ir.dalrotor.models.BankAccount
import ir.dalrotor.models.BankCard
import ir.dalrotor.models.User
import ir.dalrotor.models.toBankAccount
import javax.inject.Inject
import market.nobitex.testnet.R
import ub.Gson
import ub.JsonObject
import uh.BaseBindingActivity2
import vh.ApiResponse
import yi.ItemClickListener
import ir.dalrotor.callbacks.SheetResultListener

@AndroidEntryPoint
class AddBankCardSheetFragment : Hilt_AddBankCardSheetFragment(), ItemClickListener {

    private var _binding: AddBankCardSheetBinding? = null
    private val binding get() = _binding!!
    /**
     * Must be set through attachSheetResult before the view is created; onViewCreated dismisses
     * the sheet when it is unset, and onItemClick reports to it.
     */
    lateinit var sheetResult: SheetResultListener
    /**
     * True lists bank accounts and false lists cards; it keeps the default of true when no
     * arguments are set.
     */
    private var isAccount: Boolean = true
    /**
     * Only matters in account mode, where it limits which payment accounts are added and drops
     * accounts whose bank equals "جیبیت".
     */
    private var isDepositWithId: Boolean = false
    /**
     * The caller's current choice; entries equal to it are flagged isSelected so the list shows
     * them as chosen.
     */
    var selectedCard: BankCard? = null
        private set
    var selectedAccount: BankAccount? = null
        private set
    /**
     * The profile callbacks clear and refill these same lists, then call adapter.refresh(), so the
     * items always match the latest saved profile.
     */
    val cards: MutableList<BankCard> = mutableListOf()
    val accounts: MutableList<BankAccount> = mutableListOf()

    @Inject
    lateinit var sessionManager: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            // ARG_CARD_ACCOUNT must hold a non-null JSON string when arguments are present, or the
            // !! throws; it is parsed as a BankAccount or a BankCard to match the mode.
            isAccount = it.getBoolean(ARG_IS_ACCOUNT, true)
            isDepositWithId = it.getBoolean(ARG_IS_DEPOSIT_WITH_ID, false)
            if (isAccount) selectedAccount =
                Gson().fromJson(
                    it.getString(ARG_CARD_ACCOUNT)!!,
                    BankAccount::class.java
                )
            else selectedCard =
                Gson().fromJson(it.getString(ARG_CARD_ACCOUNT)!!, BankCard::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = AddBankCardSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Assigned in onViewCreated; the profile callbacks refresh it, and they can only be started
     * from the add button that is wired up there too.
     */
    lateinit var adapter: BaseBindingActivity2
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an attached listener there is nowhere to deliver a choice, so the sheet closes
        // itself.
        if (!::sheetResult.isInitialized) dismiss()
        updateLabels()

        if (isAccount) {
            // Confirmed bank accounts come first; confirmed payment accounts are then converted
            // with toBankAccount and appended. Example: 2 bank accounts and 3 payment accounts,
            // one with service "وندار". Normal mode lists 5 entries. Deposit-with-id mode with the
            // flag on lists 3, minus any entry whose bank is "جیبیت"; with the flag off it lists
            // 2, with the same removal.
            accounts.addAll(App.get().sessionManager.userProfile.bankAccounts.filter { it != null && it.confirmed })
            fun filterPayAccounts() =
                sessionManager.userProfile.paymentAccounts?.filter { it != null && it.confirmed }
            if (!isDepositWithId) filterPayAccounts()?.run { accounts.addAll(map { paymentAccount -> paymentAccount.toBankAccount() }) }
            else {
                if (sessionManager.isDepositWithIdPaymentEnabled()) filterPayAccounts()?.filter { it.service.equals("وندار") }
                    ?.run { accounts.addAll(map { paymentAccount -> paymentAccount.toBankAccount() }) }
                accounts.removeIf { it.bank.equals("جیبیت") }
            }
            // Matching uses ==, which is equals; a null selectedAccount matches nothing because
            // the null entries were filtered out.
            accounts.forEachIndexed { i, item -> if(item == selectedAccount) accounts[i].isSelected = true }
        }
        else {
            cards.addAll(App.get().sessionManager.userProfile.bankCards.filter { it != null && it.confirmed })
            cards.forEachIndexed { i, item -> if(item == selectedCard) cards[i].isSelected = true }
        }
        // The adapter gets the mode, both lists and this fragment as its click listener, so
        // onItemClick positions index the list that matches the mode.
        adapter = BaseBindingActivity2(requireContext(), isAccount, accounts, cards, this)
        binding.cardRec.adapter = adapter

        binding.btnAdd.setOnClickListener{ onAddClick(it) }
    }

    private fun onAddClick(view: View) {
        when {
            // The add sheets go on the parent fragment manager, and their listener holds a
            // reference to this fragment so the result can rebuild its lists.
            isAccount -> AddBankAccountFragment().apply { attachSheetResult(AccountSheetListener(this@AddBankCardSheetFragment)) }
                .show(
                parentFragmentManager,
                null
            )
            else -> AddBankCardFragment().apply { attachSheetResult(CardSheetListener(this@AddBankCardSheetFragment)) }.show(
                parentFragmentManager,
                null
            )
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        // The picked item goes to the caller, then the sheet closes; position indexes accounts or
        // cards depending on isAccount.
        if (isAccount) sheetResult.onResult(accounts[position]) else sheetResult.onResult(cards[position])
        dismiss()
    }

    fun attachSheetResult(sheetResult: SheetResultListener) {
        this.sheetResult = sheetResult
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        clearViewCache()
    }
    /**
     * Needs a live binding, so it may only run between onCreateView and onDestroyView.
     */
    fun updateLabels() {
        if (isAccount) {
            binding.tvHeader.text = getString(R.string.select_bank_acount)
            binding.tvHint.text = getString(R.string.attention_bank_account)
            binding.btnAdd.text = getString(R.string.add_bank_account)
        } else {
            binding.tvHeader.text = getString(R.string.select_card)
            binding.tvHint.text = getString(R.string.attention_deposit_des)
            binding.btnAdd.text = getString(R.string.add_bank_card)
        }
    }
    private val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    private class AccountSheetListener(private val fragment: AddBankCardSheetFragment) :
        SheetResultListener {
        /**
         * Only a String result starts the profile refresh; its content is not read, and results of
         * any other type are ignored.
         */
        override fun <T : Any> onResult(t: T) {
            if (t is String) App.get().apiService.getProfile()
                .enqueue(BankAccountsCallback(fragment))
        }
    }

    private class CardSheetListener(private val fragment: AddBankCardSheetFragment) :
        SheetResultListener {
        override fun <T : Any> onResult(t: T) {
            if (t is String) App.get().apiService.getProfile()
                .enqueue(CardsCallback(fragment))
        }
    }

    private class BankAccountsCallback(private val fragment: AddBankCardSheetFragment) :
        Callback<JsonObject> {
        override fun onResponse(
            call: Call<JsonObject>,
            response: Response<JsonObject>,
        ) {
            // A failed response leaves both the saved profile and the list unchanged.
            val r = ApiResponse(response)
            if (!r.isSuccessful()) return
            // The new profile is read from the "profile" key of the result and saved, so the
            // rebuild below and the host activity both see it.
            val data = r.getResult().C("profile")
            val user = App.get().gson.fromJson(data, User::class.java)
            App.get().sessionManager.saveUserProfile(user)
            fragment.apply {
                // Rebuilds the list by the same rules as onViewCreated, so account mode and
                // deposit-with-id mode filter it the same way after a refresh.
                accounts.clear()
                accounts.addAll(App.get().sessionManager.userProfile.bankAccounts.filter { it != null && it.confirmed })
                val payAccounts = App.get().sessionManager.userProfile.paymentAccounts?.filter { it != null && it.confirmed }
                if (!isDepositWithId) payAccounts?.run { accounts.addAll(map { paymentAccount -> paymentAccount.toBankAccount() }) }
                else {
                    if (sessionManager.isDepositWithIdPaymentEnabled()) payAccounts?.filter { it.service.equals("وندار") }
                        ?.run { accounts.addAll(map { paymentAccount -> paymentAccount.toBankAccount() }) }
                    accounts.removeIf { it.bank.equals("جیبیت") }
                }
                accounts.forEachIndexed { i, item ->
                    if (item == selectedAccount) accounts[i].isSelected = true
                }
                adapter.refresh()
                // Only these two host activity types are told to reload their accounts; other
                // hosts are left alone.
                when (activity) {
                    is RialWithdrawalActivity -> {
                        (requireActivity() as RialWithdrawalActivity).refreshBankAccounts()
                    }

                    is RialDepositWithIdActivity -> {
                        (requireActivity() as RialDepositWithIdActivity).refreshBankAccounts()
                    }
                }
            }

        }

        /**
         * Network failures are ignored, and the list keeps its earlier contents.
         */
        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        }
    }

    private class CardsCallback(private val fragment: AddBankCardSheetFragment) :
        Callback<JsonObject> {
        override fun onResponse(
            call: Call<JsonObject>,
            response: Response<JsonObject>,
        ) {
            val r = ApiResponse(response)
            if (!r.isSuccessful()) return
            val data = r.getResult().C("profile")
            val user = App.get().gson.fromJson(data, User::class.java)
            App.get().sessionManager.saveUserProfile(user)
            fragment.apply {
                cards.clear()
                // Only confirmed, non-null cards are listed, and the card equal to selectedCard is
                // flagged again after the reload.
                cards.addAll(App.get().sessionManager.userProfile.bankCards.filter { it != null && it.confirmed })
                cards.forEachIndexed { i, item ->
                    if (item == selectedCard) cards[i].isSelected = true
                }
                adapter.refresh()
                (activity as? RialDepositActivity)?.refreshBankCards()
            }
        }

        /**
         * Network failures are ignored, and the list keeps its earlier contents.
         */
        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        }
    }

    companion object {
        val ARG_CARD_ACCOUNT = "card_acount"
        val ARG_IS_ACCOUNT = "is_acount"
        val ARG_IS_DEPOSIT_WITH_ID = "is_deposit_with_id"

        /**
         * card_acount is the Gson JSON of the current BankAccount when isAccount is true, or of
         * the current BankCard otherwise; onCreate parses it back into that type.
         */
        fun newInstance(
            isAccount: Boolean,
            card_acount: String,
            isDepositWithId: Boolean = false
        ) = AddBankCardSheetFragment().apply {
            arguments = bundleOf(
                Pair(ARG_IS_ACCOUNT, isAccount),
                Pair(ARG_CARD_ACCOUNT, card_acount),
                Pair(ARG_IS_DEPOSIT_WITH_ID, isDepositWithId)
            )
        }
    }
}
