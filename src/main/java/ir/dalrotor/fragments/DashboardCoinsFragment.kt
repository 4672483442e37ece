/*
 * A fragment page that shows one of three market lists, chosen by its "position" argument, by
 * refilling one shared list and adapter from view model live data. On position 0 it also offers a
 * panel of default favourites. Taps on that panel edit two parallel symbol lists, and the add
 * button looks up each selected pair and saves it through the view model. Create it through
 * newInstance so the argument is set; observers and adapters are wired only once the view exists.
 */
package ir.dalrotor.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.AppPreferences
import ir.dalrotor.adapters.FavoriteAdapter
import ir.dalrotor.adapters.MarketAdapter2
import ir.dalrotor.binding.DashboardCoinsBinding
import ir.dalrotor.models.FavoriteMarket
import ir.dalrotor.models.MarketStat
import ir.dalrotor.utils.setGone
import ir.dalrotor.utils.setVisible
import ir.dalrotor.viewmodel.MarketViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import market.nobitex.testnet.R

/**
 * Hilt fills sessionManager, which initDefaultAdapter reads on the favourites page.
 */
@AndroidEntryPoint
class DashboardCoinsFragment : Hilt_DashboardCoinsFragment() {

    lateinit var binding: DashboardCoinsBinding
    val viewModel: MarketViewModel by viewModels()

    @Inject
    lateinit var sessionManager: AppPreferences

    lateinit var adapter_favorite: MarketAdapter2

    lateinit var defaultFavMarketAdapter: FavoriteAdapter

    /**
     * The one list backing adapter_favorite; observers clear and refill it in place so the adapter
     * keeps holding the same list.
     */
    val marketStats = arrayListOf<MarketStat>()
    /**
     * favoriteSymbols and favoritePairSymbols are parallel: entry i of each forms one selected
     * pair, and they are always changed together so their indexes stay aligned.
     */
    private var favoriteSymbols = arrayListOf<String>()
    private var favoritePairSymbols = arrayListOf<String>()


    companion object Factory {
        // The page index goes under "position"; onViewCreated reads it back, with 0 meaning the
        // favourites page.
        fun newInstance(position: Int) = DashboardCoinsFragment().apply {
            arguments = Bundle().apply {
                putInt("position", position)
            }

        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be set here, since onViewCreated and onResume both use it.
        binding = DashboardCoinsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // re-measure the page layout each time it is shown again
        binding.root.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments the page falls back to 0; a Bundle without the key also yields 0.
        val position = arguments?.getInt("position") ?: 0
        adapter_favorite = MarketAdapter2(requireActivity(), marketStats)
        binding.rvCoins.adapter = adapter_favorite
        when (position) {
            // On this page an empty list shows the default favourites panel instead of an empty
            // notice, and any data hides it.
            0 -> viewModel.getMarketStats().observe(viewLifecycleOwner) { list ->
                if (list.isEmpty())
                    binding.addDefaultFavorites.setVisible()
                else
                    binding.addDefaultFavorites.setGone()
                marketStats.clear()
                marketStats.addAll(list.toList())
                adapter_favorite.notifyDataSetChanged()
            }

            1 -> {
                // Positions 1 and 2 differ only in their data source and notice text; an empty
                // result hides the recycler and shows the notice.
                viewModel.getMarketsSourceAlt().observe(viewLifecycleOwner) {
                    marketStats.clear()
                    marketStats.addAll(it)
                    if (marketStats.size == 0) {
                        binding.emptyList.setVisible()
                        binding.rvCoins.setGone()
                        binding.tvEmptyNotice.text = getString(R.string.empty_list_max)
                    } else {
                        binding.emptyList.setGone()
                        binding.rvCoins.setVisible()
                    }
                    adapter_favorite.notifyDataSetChanged()

                    binding.addDefaultFavorites.setGone()
                }
            }

            2 -> {
                viewModel.getMarketsSource().observe(viewLifecycleOwner) {
                    marketStats.clear()
                    marketStats.addAll(it)
                    if (marketStats.size == 0) {
                        binding.emptyList.setVisible()
                        binding.rvCoins.setGone()
                        binding.tvEmptyNotice.text = getString(R.string.empty_list_min)
                    } else {
                        binding.emptyList.setGone()
                        binding.rvCoins.setVisible()
                    }
                    adapter_favorite.notifyDataSetChanged()
                    binding.addDefaultFavorites.setGone()
                }
            }
        }
        // Only the favourites page builds defaultFavMarketAdapter; on other pages it stays
        // uninitialised, so reading it there would throw.
        if (position == 0)
            initDefaultAdapter()
    }

    /**
    executes for favorite market list
    add default favorite market
     */
    private fun initDefaultAdapter() {
        defaultFavMarketAdapter = FavoriteAdapter(requireActivity(), sessionManager.defaultFavMarkets)
        binding.recDefaultFavourite.adapter = defaultFavMarketAdapter
        defaultFavMarketAdapter.assignSelectionListener(object :
            FavoriteAdapter.FavoriteSelectionListener {
            override fun onItemSelected(
                position: Int,
                src: String,
                dst: String,
                add: Boolean
            ) {
                // The tapped row position is clamped to the end of the list, e.g. with 2 entries,
                // position 5 gives 2 and appends; with no entries every position gives 0.
                var targetIndex = position
                if (position > favoriteSymbols.size - 1) targetIndex = favoriteSymbols.size
                try {
                    if (add) {
                        favoriteSymbols.add(targetIndex, src)
                        // Pair symbols go to the same index with "irt" swapped for "rls", so
                        // "btcirt" is stored as "btcrls".
                        favoritePairSymbols.add(targetIndex, dst.replace("irt", "rls"))
                    } else {
                        // The row's own pair goes, not the first entry with its coin or its quote.
                        val at = favoriteSymbols.indices.first { favoriteSymbols[it] == src && favoritePairSymbols[it] == dst.replace("irt", "rls") }
                        // If no entry matches, first throws and the catch below leaves both lists
                        // unchanged.
                        favoriteSymbols.removeAt(at)
                        favoritePairSymbols.removeAt(at)
                    }
                } catch (e: Exception) {
                }
                // The add button is enabled only while at least one pair is selected.
                binding.btnAddDefaultFavorites.isEnabled = favoriteSymbols.size > 0
            }

        })

        binding.btnAddDefaultFavorites.setOnClickListener {
            // Fetching and saving run on the IO dispatcher; every view change below switches to
            // Main first. The work belongs to the page's view, so it stops once the view is gone.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // Only whether this result is empty is checked: with nothing fetched the user gets
                // a toast and nothing is saved.
                val symbols = viewModel.getMarketsByNames(favoriteSymbols)
                if (symbols.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.no_currencies_fetched_yet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return@launch

                }
                withContext(Dispatchers.Main) {
                    binding.btnAddDefaultFavorites.text = ""
                    binding.progressBar.setVisible()
                }

                // Walks the parallel lists by index; pairs for which findMarketStat returns null
                // are skipped without notice.
                for (i in 0 until favoriteSymbols.size) {

                    val stat =
                        viewModel.findMarketStat(favoriteSymbols[i], favoritePairSymbols[i], "Dalrotor")
                    if (stat != null) {
                        saveFavorite(stat)
                    }

                }
                withContext(Dispatchers.Main) {
                    binding.btnAddDefaultFavorites.text = getString(R.string.add_to_favourites)
                    binding.progressBar.setGone()
                }
            }
        }


    }


    /**
     * Called once for each found stat, so saveFavorites runs once per market, after that market's
     * favourite entry and stat have both been added.
     */
    private fun saveFavorite(market: MarketStat) {
        viewModel.addFavoriteMarket(FavoriteMarket(market.marketType, market.pairSymbol))
        viewModel.addMarketStat(market)
        viewModel.saveFavorites()
    }

}
