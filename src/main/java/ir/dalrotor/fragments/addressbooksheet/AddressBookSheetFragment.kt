/*
 * Shows a bottom sheet of saved withdrawal addresses for one currency. `newInstance` stores the
 * currency in the arguments. `onCreate` reads it, builds the adapter over the `addresses` list and
 * loads the user. `onActivityCreated` parses the cached address JSON, keeps entries for that user
 * and currency, and refreshes the list. Tapping a row hands the address to the host
 * `WithdrawalActivityNew` and dismisses the sheet.
 */
package ir.dalrotor.fragments.addressbooksheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.AddressBookSheetBinding
import ir.dalrotor.App
import ir.dalrotor.activities.withdrawalactivity.WithdrawalActivityNew
import ir.dalrotor.models.AddressBook
import ir.dalrotor.models.User
import ir.dalrotor.utils.AddressBookCache
import ir.dalrotor.utils.AddressBookItemListener
import ir.dalrotor.utils.ViewUtils
import adapters.AddressBookAdapter
import com.google.gson.Gson

class AddressBookSheetFragment : BottomSheetDialogFragment(), AddressBookItemListener {

    companion object {
        fun newInstance(currency: String): AddressBookSheetFragment {
            val fragment = AddressBookSheetFragment()
            val args = Bundle()
            args.putString("currency", currency)
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var binding: AddressBookSheetBinding
    lateinit var adapter: AddressBookAdapter
    private var user: User? = null

    private var currency: String = ""
    /**
     * The adapter holds this same list, so it is refilled in place. Positions passed to
     * `onAddressClick` therefore index the filtered entries.
     */
    private val addresses = arrayListOf<AddressBook>()

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onAddressClick(position: Int) {
        (requireActivity() as WithdrawalActivityNew).fillFromAddressBook(addresses[position])
        dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupRecyclerView()

        // This local holds the raw cached JSON and shadows the `addresses` field, hence
        // `this.addresses` below.
        val addresses = AddressBookCache.getAddresses()
        // If the user or the cache is null, the list stays empty and the no-address label is left
        // untouched.
        user?.let { user1 ->
            if (addresses != null) {
                this.addresses.clear()
                this.addresses.addAll(
                    Gson().fromJson(addresses, Array<AddressBook>::class.java).filter {
                        it.user_id == user1.id
                    }.filter {
                        it.wallet_src.equals(currency)
                    }
                )
                adapter.notifyDataSetChanged()
                // The label is shown only when no address survives the filters.
                ViewUtils.showOrHide(binding.lblNoAddress, this.addresses.size == 0)
            }
        }


        binding.btnClose.setOnClickListener(::onCloseClick)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before `onActivityCreated` attaches it to the RecyclerView.
        adapter = AddressBookAdapter(addresses, this)
        arguments?.let {
            // The currency defaults to an empty string when the argument is missing.
            currency = it.getString("currency", "")
        }

        user = App.getInstance().getPreferences().getUser()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the dialog.
        binding = AddressBookSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupRecyclerView() {
        binding.recyclerAddresses.adapter = adapter
    }

}
