/*
 * Lets the user pick a wallet from a searchable list and then opens the deposit or withdrawal
 * screen for it. onCreate reads the transaction tab from the "type" extra, titles the screen with
 * it and binds a WalletAdapter to the list. Wallets load from WalletDao on the IO dispatcher and
 * are copied into wallets on the main thread. Each search-text change rebuilds filteredWallets
 * from wallets and hands it to the adapter. When the view model emits deposit or withdrawal
 * parameters, the matching screen starts with the coin and network name, and this activity
 * finishes.
 */
package ir.dalrotor.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import ir.dalrotor.App
import ir.dalrotor.AppUtils as CoinLists
import ir.dalrotor.TransactionTab
import ir.dalrotor.activities.depositactivity.DepositActivityNew
import ir.dalrotor.activities.withdrawalactivity.WithdrawalActivityNew
import com.jakewharton.rxbinding2.widget.RxTextView
import ir.dalrotor.adapters.WalletAdapter
import ir.dalrotor.binding.ActivitySelectWalletBinding
import ir.dalrotor.database.WalletDao
import ir.dalrotor.models.Wallet
import ir.dalrotor.FormatUtilsKt
import ir.dalrotor.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectWalletActivity : SelectWalletActivityBase() {

    /**
     * Assigned at the start of onCreate, before the load coroutine reads it.
     */
    lateinit var walletDao: WalletDao
    /**
     * Full, unfiltered list and the only source filterWallets reads, so narrowing the search never
     * loses entries.
     */
    val wallets = ArrayList<Wallet>()
    private val filteredWallets = ArrayList<Wallet>()
    var adapter: WalletAdapter? = null
        private set

    val viewModel : MainViewModel by viewModels()

    override fun getToolbar(): Toolbar = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tab is needed: the adapter below is built with it asserted non-null, and its string
        // form is the key localized into the title.
        val walletType = intent.getSerializableExtra("type") as TransactionTab?
        walletDao = App.get().database.walletDao()

        binding.selectWalletToolbarTitle.setText(CoinLists.convertToLocale(this, "${walletType}"))


        adapter = WalletAdapter(this, walletType!!)
        val manager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false

        binding.recyclerView.isVerticalScrollBarEnabled = false

        // The DAO query runs off the main thread, and the switch back to Main is needed because
        // the list and adapter feed views.
        lifecycleScope.launch(Dispatchers.IO) {
            val loaded = walletDao.getAllWallets()
            withContext(Dispatchers.Main) {
                wallets.addAll(loaded)
                adapter!!.setWallets(wallets)
            }
        }
        // Applies any text already in the search box.
        if (binding.search.text != null) {
            filterWallets(binding.search.text.toString())
        }
        // Every emitted search text reruns the filter over the full list.
        RxTextView.textChanges(binding.search).subscribe {
            onSearchChanged(it)
        }

        // The params map is keyed by DepositActivityNew's COIN_KEY and NETWORK_NAME_KEY constants.
        viewModel.depositParams.observe(this) { params ->
            openDeposit(params)
        }

        viewModel.walletParams.observe(this) {   params ->
            openWithdrawal(params)
        }

    }

    private fun onSearchChanged(s: CharSequence?) {
        if(s != null)
            filterWallets(s.toString())
    }

    override fun createBinding(): ActivitySelectWalletBinding {
        return ActivitySelectWalletBinding.inflate(layoutInflater)
    }

    // Keeps the wallets whose currency code, localized name or sign contains the query.
    private fun filterWallets(query: String) {
        // Cleared first so results never pile up across queries.
        filteredWallets.clear()
        for (myWallet in wallets) {
            if (myWallet != null) {
                val currency = myWallet.getCurrency(true)
                // An empty query keeps every wallet, because every string contains the empty
                // string. The code, the localized name and the sign are compared in lower case on
                // both sides.
                if (currency.lowercase()
                        .contains(query.lowercase()) || CoinLists.convertToLocale(
                        this,
                        currency.lowercase()
                    ).lowercase()
                        .contains(query.lowercase()) || CoinLists.getSignWithValue(
                        FormatUtilsKt.toDisplayCurrency(myWallet.currency).lowercase()
                    ).lowercase().contains(query, true)
                ) {
                    // Example: query "BT" against a wallet with code "btc" matches on the code
                    // check, so it is kept; the sign check ignores case through contains(query,
                    // true).
                    filteredWallets.add(myWallet)
                }
            }
        }
        // Only the adapter sees the narrowed list; wallets stays whole for the next query.
        adapter!!.setWallets(filteredWallets)
    }



    private fun openDeposit(params : Map<String,String>) {
        val intent = Intent(this, DepositActivityNew::class.java)
        intent.putExtra(DepositActivityNew.COIN_KEY, params[DepositActivityNew.COIN_KEY])
        intent.putExtra(DepositActivityNew.NETWORK_NAME_KEY, params[DepositActivityNew.NETWORK_NAME_KEY])
        startActivity(intent)
        // Finishing removes the picker, so going back from the deposit screen skips it.
        finish()
    }

    private fun openWithdrawal(params : Map<String,String>) {
        val intent = Intent(this, WithdrawalActivityNew::class.java)
        // The withdrawal intent uses the same key constants as the deposit one.
        intent.putExtra(DepositActivityNew.COIN_KEY, params[DepositActivityNew.COIN_KEY])
        intent.putExtra(DepositActivityNew.NETWORK_NAME_KEY, params[DepositActivityNew.NETWORK_NAME_KEY])
        startActivity(intent)
        finish()
    }


}
