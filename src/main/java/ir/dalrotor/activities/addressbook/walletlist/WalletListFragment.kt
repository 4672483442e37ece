/*
 * Shows a searchable list of wallets and passes the tapped one to the hosting activity. onCreate
 * builds the adapter over displayedWallets and onCreateView inflates the binding, so both exist
 * when onActivityCreated attaches the adapter and starts observing the view model. Each non-empty
 * wallet list refills allWallets, the search source, and displayedWallets, the shown rows. Search
 * text then rebuilds displayedWallets from allWallets.
 */
package ir.dalrotor.activities.addressbook.walletlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.WalletAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxbinding4.widget.textChanges
import ir.dalrotor.binding.FragmentWalletListBinding
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.activities.addressbook.addaddress.WalletListener
import ir.dalrotor.models.Wallet
import ir.dalrotor.utils.AddressBookItemListener
import wallet.WalletViewModel
import java.util.Locale

class WalletListFragment : Fragment(),
    AddressBookItemListener {

    lateinit var vm_wallet: WalletViewModel
    lateinit var binding: FragmentWalletListBinding
    lateinit var adapter: WalletAdapter

    /**
     * Position indexes displayedWallets, the list the adapter shows, so it maps to the visible
     * filtered row. Nothing happens unless the activity implements WalletListener, and the back
     * stack is popped before the callback gets the wallet.
     */
    override fun onItemClick(position: Int) {
        val currentActivity = requireActivity()
        if (currentActivity is WalletListener) {
            fragmentManager!!.popBackStack()
            val callback =
                requireActivity() as WalletListener

            val wallet = displayedWallets[position]

            callback.onWalletSelected(wallet)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupRecyclerView()
        vm_wallet = ViewModelProvider(this)[WalletViewModel::class.java]

        vm_wallet.getWallets().observe(viewLifecycleOwner, Observer { wallets ->
            if (wallets != null) {
                // An empty result asks the view model to load and refresh, and the current lists
                // are kept. A later non-empty emission fills them.
                if (wallets.size == 0) {
                    vm_wallet.loadWallets()
                    vm_wallet.refreshWallets()
                } else {
                    // Both lists get the same content, leaving out wallets whose currency equals
                    // "irt" ignoring case. A new list replaces the rows even when a search query
                    // is active.
                    displayedWallets.clear()
                    displayedWallets.addAll(wallets.filter { !it.getCurrency(true).equals("irt", true) })
                    allWallets.clear()
                    allWallets.addAll(wallets.filter { !it.getCurrency(true).equals("irt", true) })
                    adapter.notifyDataSetChanged()
                }
            }
        })
        // Each text change rebuilds the rows from allWallets. No extra copy is needed because
        // allWallets is never filtered.
        binding.searchInput.textChanges().subscribe { query ->
            if (query.isNotEmpty()) {
                displayedWallets.clear()
                // Matches are gathered here and added in one pass. For example, the query "bt"
                // matches a wallet with currency "BTC" through the lowercase comparison.
                val temp = ArrayList<Wallet>()
                for (wallet in allWallets) {
                    val currencyName = wallet.currency
                    val  currencyNameLower = wallet.currency.lowercase(Locale.getDefault())
                    val faCurrencyName = CoinNameResolver.convertToLocale(
                            context, currencyName.lowercase(Locale.ROOT)
                        )
                    val currencySign =
                        CoinNameResolver.CoinLists.getSignWithValue(AmountFormatter.formatCurrencyCode(currencyName).lowercase(Locale.ROOT)).lowercase(Locale.ROOT)

                    // The currency code and the sign are matched ignoring case. The localized name
                    // is matched against the query as typed.
                    if (currencyNameLower.contains(query.toString().lowercase(Locale.getDefault())) ||
                        faCurrencyName.contains(query) ||
                        currencySign.contains(query, ignoreCase = true)
                    ) {
                        temp.add(wallet)
                    }


                }
                displayedWallets.addAll(temp)
                adapter.notifyDataSetChanged()
            } else {
                // An empty query restores every wallet from allWallets.
                displayedWallets.clear()
                displayedWallets.addAll(allWallets)
                adapter.notifyDataSetChanged()
            }
        }
        binding.backButton.setOnClickListener {
            fragmentManager!!.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        adapter = WalletAdapter(
            requireContext(), this.displayedWallets, this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentWalletListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The adapter holds this list itself. It must be changed in place with clear and addAll,
     * followed by notifyDataSetChanged, and never reassigned.
     */
    val displayedWallets = ArrayList<Wallet>()
    val allWallets = ArrayList<Wallet>()

    fun setupRecyclerView() {
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
    }
}
