/*
 * A two-step bottom-sheet picker: the user chooses a source currency, then a destination, and the
 * edited ExChange is handed to a Consumer before the sheet dismisses. ExchangeViewModel drives the
 * lists through srcs, dests and pairsLoading: a successful pairs load calls fetchSources, an empty
 * source list calls fetchPairs, and choosing a source calls fetchDestinations. adapter.showIcon
 * doubles as the step flag, true for the src step and false for the dest step, and most handlers
 * branch on it. srcList and destList hold the rows shown, while allSrcList and allDestList keep
 * the unfiltered copies that the search box filters from.
 */
package ir.dalrotor.fragments.bottom_sheets

import android.app.Dialog
import android.content.ContextWrapper
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding4.widget.textChanges
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.AppUtils
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.adapters.ExchangeAdapter
import ir.dalrotor.binding.SelectMarketExchangeBinding
import ir.dalrotor.callbacks.Consumer
import ir.dalrotor.callbacks.OnViewClickListener
import ir.dalrotor.dpToPx
import ir.dalrotor.models.ExChange
import ir.dalrotor.result.Result
import ir.dalrotor.utils.ViewUtils.loadImage as loadImageUrl
import ir.dalrotor.utils.ViewUtils.currencyName as normalizeCurrency
import ir.dalrotor.utils.ViewUtils.hideView as setGone
import ir.dalrotor.utils.ViewUtils.showView as setVisible
import ir.dalrotor.utils.ViewUtils.showOrHide
import ir.dalrotor.viewmodel.ExchangeViewModel
import market.nobitex.testnet.R
import java.util.Locale

@AndroidEntryPoint
class SelectExchangeMarketSheet: Hilt_SelectExchangeMarketSheet(), OnViewClickListener {

    private lateinit var binding: SelectMarketExchangeBinding
    /**
     * Built in onCreate after the arguments are read, because its constructor takes sell.
     */
    lateinit var adapter: ExchangeAdapter
    /**
     * Either "src" or "dest"; updateSelectionIcons treats anything not equal to "src" (ignoring
     * case) as the dest step.
     */
    lateinit var type: String
    /**
     * Filled from the "exchange" argument, changed in place by the click handlers, and passed back
     * whole through sheetResult.
     */
    lateinit var exchange: ExChange
    /**
     * Passed to every properSrc/properDest call and to the fetchSources and fetchDestinations
     * requests, so one sheet instance serves a single side.
     */
    var sell: Boolean = false
    lateinit var sheetResult: Consumer

    private val viewModel: ExchangeViewModel by viewModels()

    /**
     * onViewClick looks up the tapped position in srcList or destList, so these must match the
     * list last given to the adapter.
     */
    var srcList : ArrayList<ExChange> = ArrayList()
    var destList : ArrayList<ExChange> = ArrayList()
    var allSrcList : ArrayList<ExChange> = ArrayList()
    var allDestList : ArrayList<ExChange> = ArrayList()

    override fun onCreateDialog(savedInstance: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstance)
        // Sizing runs in the show callback, where the design_bottom_sheet container is looked up;
        // the !! throws if that view is absent.
        dialog.setOnShowListener{onDialogShow(this,it as BottomSheetDialog)}
        return dialog
    }

    private fun onConfirmClick(view: View){
        // The tap is ignored until a destination is known and the sources are loaded. If several
        // rows are selected the last one wins; if none is, exchange.dest keeps its value.
        if (!(exchange.dest.length > 0 && srcList.size > 0)) {
            return
        }

        for (i in srcList) {
            if (i.selected) {
                exchange.dest = i.properSrc(sell)
            }
        }

        adapter.showIcon = false
        type = "dest"
        updateSelectionIcons(type)
        viewModel.fetchDestinations(exchange.properSrc(sell), sell)
    }

    /**
     * Returns to the src step and shows srcList, which may still be narrowed by the current search
     * text.
     */
    private fun onSrcSwitchClick(view: View){
        adapter.showIcon = true
        adapter.setExchanges(srcList)
        adapter.notifyDataSetChanged()
        type = "src"
        updateSelectionIcons(type)
    }

    private fun onDialogShow(selectExchangeMarketSheet: SelectExchangeMarketSheet, dialog: BottomSheetDialog) = with(selectExchangeMarketSheet){
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        // Leaves a 58 dp gap at the top; for example, a 2000 px screen with dpToPx returning 174
        // gives a 1826 px sheet.
        layoutParams.height = this.getScreenHeight() - dpToPx(requireContext(), 58)
        bottomSheet.layoutParams = layoutParams
        // Opening expanded shows the full height at once rather than a peek state.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        (((this.activity as ContextWrapper)) as MainActivity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    private fun onSrcExchangesChanged(list: List<ExChange>?) {
        // An empty result restarts the chain: fetchPairs, then a Success state in
        // onLoadStateChanged, then fetchSources again, until sources arrive or the load fails.
        if (list.isNullOrEmpty()) {
            viewModel.fetchPairs()
            return
        }

        srcList.run {
            clear()
            addAll(list)
            for (i in srcList) {
                // The row whose source matches the incoming exchange, ignoring case, is
                // preselected; its label is shown and its destinations are requested at once.
                if (i.properSrc(sell).lowercase().equals(exchange.properSrc(sell), ignoreCase = true)) {
                    i.selected = true
                    updateSelectedLabel(true, i)
                    viewModel.fetchDestinations(i.properSrc(sell), sell)
                }
            }
        }


        // The search snapshot is always replaced; the adapter only while the src step is active,
        // so a late src update does not overwrite the dest rows.
        allSrcList.clear()
        allSrcList.addAll(srcList)
        if (adapter.showIcon) {
            adapter.setExchanges(srcList)
        }
    }

    private fun onDestExchangesChanged(list: List<ExChange>?) {
        // An empty or null destination result leaves the previous rows and snapshot untouched.
        if (list.isNullOrEmpty()) return
        destList.run {
            clear()
            addAll(list)

            for (i in destList) {
                if (i.properDest(sell).equals(exchange.properDest(sell), ignoreCase = true)) {
                    i.selected = true
                    updateSelectedLabel(false, i)
                }
            }
        }

        // Rows are applied only during the dest step. A result that arrives during the src step is
        // stored in destList but not in allDestList.
        if (!adapter.showIcon) {
            adapter.setExchanges(destList)
            allDestList.clear()
            allDestList.addAll(destList)
        }

    }

    /**
     * Idle shows the spinner, Success hides the error panel and loads sources, and Failure shows
     * the translated message. Any other state, null included, shows the error panel without
     * changing its text.
     */
    private fun onLoadStateChanged(loadState: Result<*>?) = with(binding) {
        showOrHide(pbExchanges, loadState is Result.Idle)
        showOrHide(failed.clFailedRequest, loadState !is Result.Idle)

        when (loadState) {
            is ir.dalrotor.result.Result.Success<*> -> {
                setGone(failed.clFailedRequest)
                viewModel.fetchSources(sell)
            }
            is ir.dalrotor.result.Result.Failure -> {
                setVisible(failed.clFailedRequest)
                failed.errorText.text = AppUtils.translate(requireContext(), loadState.message)
            }
            else -> {}
        }
    }

    /**
     * The outcome comes back through pairsLoading and onLoadStateChanged.
     */
    private fun onRetryClick(v: View) {
        viewModel.fetchPairs()
    }

    private fun onSearchTextChanged(charSequence: CharSequence?) {
        if (charSequence != null) {
            filterExchanges(charSequence.toString())
        }
    }

    /**
     * Filters whichever step is active by rebuilding the shown list from its snapshot. A row stays
     * if the lowercased name or its translation contains the query, ignoring case; for example,
     * "bt" keeps a source named "BTC". Empty text restores the full snapshot.
     */
    private fun filterExchanges(searchText: String){
        if (adapter!!.showIcon) {
            if (searchText.isEmpty()) {
                srcList.clear()
                srcList.addAll(allSrcList)
                adapter.setExchanges(srcList)
                return
            }
            srcList.clear()
            for (i in allSrcList) {
                val srcName = i.properSrc(sell)
                val translatedSrcName = AppUtils.translate(requireContext(), srcName.lowercase())
                if (srcName.lowercase().contains(searchText.lowercase()) || translatedSrcName.contains(searchText.lowercase(), true)) {
                    srcList.add(i);
                }
            }

            adapter.setExchanges(srcList)

        } else {
            if (searchText.isEmpty()) {
                destList.clear()
                destList.addAll(allDestList)
                adapter.setExchanges(destList)
                return
            }

            destList.clear()
            for (i in allDestList) {
                val destName = i.properDest(sell)
                val translatedDest = AppUtils.translate(requireContext(), destName.lowercase())

                if (destName.lowercase().contains(searchText.lowercase()) || translatedDest.contains(searchText.lowercase(), true))
                    destList.add(i);
            }

            adapter.setExchanges(destList)
        }

    }

    /**
     * In the src step a tap records the source and moves to the dest step; in the dest step it
     * completes the exchange and closes the sheet.
     */
    override fun onViewClick(itemView: View, position: Int) {
        if (adapter.showIcon) {
            binding.tvSrcExchange.text =
                normalizeCurrency(srcList[position].properSrc(sell))
            loadImageUrl(
                binding.ivSrcExchange,
                "https://cdn.coinapp.example/crypto/" + normalizeCurrency(srcList[position].properSrc(sell)).lowercase(Locale.ROOT) + ".png",
                requireContext()
            )

            // When sell is false, the chosen source is written into exchange.dest straight away.
            if (!sell) {
                exchange.dest = srcList[position].properSrc(sell)
            }

            // Selection is cleared on both lists. allSrcList then re-marks rows by their raw dest
            // field, while the tapped row is marked directly.
            for (i in srcList) {
                i.selected = false
            }

            for (i in allSrcList) {
                i.selected = false
            }

            for(i in allSrcList) {
                if (i.dest == srcList[position].properSrc(sell)) {
                    i.selected = true
                }
            }

            srcList[position].selected = true

            adapter.showIcon = false
            type = "dest"
            updateSelectionIcons(type)
            viewModel.fetchDestinations(srcList[position].properSrc(sell), sell)
        } else {
            binding.tvDstExchange.text = normalizeCurrency(destList[position].properDest(sell))
            loadImageUrl(
                binding.ivDstExchange,
                "https://cdn.coinapp.example/crypto/" + normalizeCurrency(destList[position].properDest(sell)).lowercase() + ".png",
                requireContext()
            )

            // src is always taken from the tapped row, but dest only when sell is true.
            exchange.src = destList[position].src
            if (sell) {
                exchange.dest = destList[position].dest
            }
            // Throws if setResultCallback was never called, because sheetResult is lateinit.
            sheetResult.accept(exchange)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, type and exchange stay uninitialized and onViewCreated fails on type;
        // a missing "type" or "exchange" key throws here.
        arguments?.let {
            type = it.getString("type")!!
            exchange = it.getParcelable("exchange")!!
            sell = it.getBoolean("sell", false)
        }

        adapter = ExchangeAdapter(requireContext(), this, requireActivity(), sell)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        // The binding exists only from this point, so updateSelectionIcons, updateSelectedLabel
        // and the observers must run afterwards.
        binding = SelectMarketExchangeBinding.inflate(inflater, container, false)
        binding.rvMarkets.adapter = adapter
        applyLayoutDirection()
        return binding.root

    }

    fun applyLayoutDirection() {
        // mirror the selector backgrounds for English
        if (App.getInstance().localeManager.language == "en") {
            // The two step backgrounds are flipped horizontally only when the app language is
            // "en".
            binding.ivSrcBg.rotationY = 180F
            binding.ivDestBg.rotationY = 180F

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting the step flag from the argument before any data arrives makes the observers
        // route rows to the right step.
        updateSelectionIcons(type)
        // Requested before the observers attach; LiveData hands the latest value to each observer
        // once it becomes active.
        viewModel.fetchSources(sell)

        viewModel.srcs.observe(viewLifecycleOwner){onSrcExchangesChanged(it)}
        viewModel.dests.observe(viewLifecycleOwner){onDestExchangesChanged(it)}
        viewModel.pairsLoading.observe(viewLifecycleOwner){onLoadStateChanged(it)}

        binding.failed.retryButton.setOnClickListener { onRetryClick(it) }

        // textChanges emits the current text on subscribe, so filterExchanges runs once during
        // setup.
        binding.etSearch.textChanges().subscribe{onSearchTextChanged(it)}
        setupClickListeners()
    }

    fun setupClickListeners() {
        // A tap on the destination box confirms the current source; a tap on the source box
        // returns to the src step.
        binding.clDst.setOnClickListener{onConfirmClick(it)}
        binding.clSrc.setOnClickListener{onSrcSwitchClick(it)}
    }

    /**
     * Also sets adapter.showIcon, the flag that every handler reads to decide the current step.
     */
    fun updateSelectionIcons(type: String) {
        if (type.equals("src", ignoreCase = true)) {
            adapter.showIcon = true
            binding.ivSrcBg.setImageResource(R.drawable.ic_src_exchange)
            binding.ivDestBg.setImageResource(R.drawable.ic_dest_exchange_unslcted)
        } else {
            adapter.showIcon = false
            binding.ivSrcBg.setImageResource(R.drawable.ic_src_exchange_unselected)
            binding.ivDestBg.setImageResource(R.drawable.ic_dst_exchange)
        }
    }

    /**
     * src true updates the src label, false updates the dest label.
     */
    fun updateSelectedLabel(src: Boolean, exchange: ExChange) {
        if (src) {
            binding.tvSrcExchange.text = normalizeCurrency(exchange.properSrc(sell)).uppercase()
            // The icon file is named after the lowercased currency name, while the label shows it
            // in uppercase.
            loadImageUrl(binding.ivSrcExchange, "https://cdn.coinapp.example/crypto/" + normalizeCurrency(exchange.properSrc(sell)).lowercase() + ".png", requireContext())
        } else {
            binding.tvDstExchange.text = normalizeCurrency(exchange.properDest(sell)).uppercase()
            loadImageUrl(binding.ivDstExchange, "https://cdn.coinapp.example/crypto/" + normalizeCurrency(exchange.properDest(sell)).lowercase() + ".png", requireContext())
        }
    }

    /**
     * Must be called before the user taps a destination row.
     */
    fun setResultCallback(sheetResult: Consumer) {
        this.sheetResult = sheetResult
    }
}
