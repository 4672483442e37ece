/*
 * Shows a bottom sheet where the user first picks a source asset and then a destination asset, and
 * returns the edited exchange through a result listener. onCreate reads the type, exchange and
 * sell values from the arguments and builds the adapter. onViewCreated starts the source fetch and
 * observes the view model's source, destination and load-state streams. Picking a source marks it
 * selected, switches the adapter to destination mode and requests that source's destinations.
 * Picking a destination writes into the shared exchange, reports it and dismisses, so
 * attachSheetResult must have been called before then.
 */
package ir.dalrotor.fragments.bottomsheets

import android.annotation.SuppressLint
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
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSelectExchangeMarketBinding
import ir.dalrotor.utils.Resource
import ir.dalrotor.App
import ir.dalrotor.dpToPx
import ir.dalrotor.getFullName
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.models.ExChange
import ir.dalrotor.utils.formatSymbol
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.loadImage
import ir.dalrotor.utils.setVisible
import ir.dalrotor.utils.show
import ir.dalrotor.viewmodel.ExchangeViewModel
import market.nobitex.testnet.R
import adapters.ExchangeAdapter
import listeners.ItemClickListener
import ir.dalrotor.callbacks.SheetResultListener
import java.util.Locale

@AndroidEntryPoint
class SelectExchangeMarketSheet : BottomSheetDialogFragment(), ItemClickListener {

    /**
     * Created in onCreate. Its isSrc flag decides which side the list, the search filter and item
     * clicks work on.
     */
    lateinit var adapter: ExchangeAdapter
    /**
     * Only "src" (any case) selects the source tab in updateIcons; every other value selects the
     * destination tab.
     */
    lateinit var type:String
    /**
     * Comes from the arguments and is used to preselect matching items. Tab and item clicks change
     * its src and dest, and the same object is handed to sheetResult.
     */
    lateinit var exchange: ExChange
    /**
     * Accessing this lateinit throws if no destination listener was attached before a destination
     * item is clicked.
     */
    lateinit var sheetResult: SheetResultListener
    /**
     * Passed to every properSrc/properDest call and every fetch. It also decides which fields of a
     * picked destination are copied back.
     */
    var sell = false
    private lateinit var binding: FragmentSelectExchangeMarketBinding
    val viewModel: ExchangeViewModel by viewModels()

    /**
     * The filtered lists are what the adapter shows, and onItemClick indexes them by position. The
     * all lists hold the full data that filtering rebuilds from.
     */
    var filteredSrc = arrayListOf<ExChange>()
    var filteredDest = arrayListOf<ExChange>()
    var allSrc = arrayListOf<ExChange>()
    var allDest = arrayListOf<ExChange>()

    /**
     * Reads the display through the base context cast to MainActivity. A null context fails the !!
     * and a different base activity fails the cast.
     */
    private fun getScreenHeight(): Int {
        val metrics = DisplayMetrics()
        ((context as ContextWrapper?)!!.baseContext as MainActivity).windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.heightPixels
    }

    /**
     * For example, a 2000 px screen with dpToPx(58) returning 174 px gives a 1826 px sheet.
     */
    private fun getSheetHeight(): Int {
        // Screen height minus a 58dp margin
        val screenHeight = getScreenHeight()


        return screenHeight - requireContext().dpToPx(58)
    }

    /**
     * The height is fixed before the state is set to expanded, so the sheet opens at that height
     * instead of a partial peek.
     */
    private fun setupBottomSheet(dialog: BottomSheetDialog) {
        val container = dialog.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )

        val behavior = BottomSheetBehavior.from(container!!)


        // Set the height
        val layoutParams = container.layoutParams
        layoutParams.height = getSheetHeight()
        container.layoutParams = layoutParams

        // Set to expanded state to show full height
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The sizing runs from the show listener, so it is applied each time the dialog appears.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            setupBottomSheet(bottomSheetDialog)

        }

        // Return the dialog
        return dialog
    }


    fun attachSheetResult(sheetResult: SheetResultListener){
        this.sheetResult = sheetResult
    }

    /**
     * An empty query restores the full list for the active side. Otherwise an item is kept when
     * its lowercased symbol or its full name contains the lowercased query. For example, "Bt"
     * becomes "bt", which matches "BTC" as "btc".
     */
    private fun filterExchanges(text: String) {
        if (adapter.isSrc()){
            if (text.isEmpty()){
                filteredSrc.clear()
                filteredSrc.addAll(allSrc)
                adapter.submitList(filteredSrc)
            }else{
                filteredSrc.clear()
                for (ex in allSrc){
                    // properSrc(sell) picks the symbol shown for this side, which depends on the
                    // sell flag.
                    val properSrc = ex.properSrc(sell)
                    val fullName = getFullName(
                        requireContext(),
                        properSrc.lowercase(Locale.ROOT)
                    )
                    // check src symbol
                    if (properSrc.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT)) ||
                        // check src full name
                        fullName.contains(text.lowercase(Locale.ROOT))
                    ){
                        filteredSrc.add(ex)
                    }

                }
                adapter.submitList(filteredSrc)
            }

        } else {
            if (text.isEmpty()){
                filteredDest.clear()
                filteredDest.addAll(allDest)
                adapter.submitList(filteredDest)
            }else{
                filteredDest.clear()
                for (ex in allDest){
                    val properDest = ex.properDest(sell)
                    val fullName = getFullName(
                        requireContext(),
                        properDest.lowercase(Locale.ROOT)
                    )

                    if (
                    // check dest symbol
                    properDest.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT)) ||
                    // check dest full name
                    fullName.contains(text.lowercase(Locale.ROOT))){
                        filteredDest.add(ex)
                    }
                }

                adapter.submitList(filteredDest)
            }
        }



    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab icons and adapter mode follow the requested type before any data arrives.
        updateIcons(type)



        // Results arrive through srcExchanges, observed below.
        viewModel.fetchExchanges(sell)


        // A non-empty list replaces filteredSrc, and any item whose source symbol matches the
        // incoming exchange is selected and shown in the label. A null or empty list calls retry
        // instead.
        viewModel.srcExchanges.observe(viewLifecycleOwner){ exchanges ->

            if (!exchanges.isNullOrEmpty()){

                filteredSrc.clear()
                filteredSrc.addAll(exchanges)




                for (exchange in filteredSrc){
                    // The comparison ignores case, so lowercasing here does not change which item
                    // matches.
                    val src = exchange.properSrc(sell).lowercase(Locale.ROOT)
                    if (src.equals(this@SelectExchangeMarketSheet.exchange.properSrc(sell), ignoreCase = true)){
                        exchange.selected = true
                        updateSelectedLabel(true, exchange)
                        // Each matching item starts its own destination fetch.
                        viewModel.fetchDestinations(exchange.properSrc(sell), sell)
                    }
                }


                // allSrc, the base for searching, is always refreshed. The list is only shown
                // while the source tab is active; otherwise the source data waits in filteredSrc.
                allSrc.clear()
                allSrc.addAll(filteredSrc)
                if (adapter.isSrc()){
                    adapter.submitList(filteredSrc)
                }

            }else{
                viewModel.retry()
            }
        }

        // Matching destinations are marked and labeled on every emission. The list is shown, and
        // allDest refreshed, only while the destination tab is active, so destination search uses
        // the last list received in that mode.
        viewModel.destExchanges.observe(viewLifecycleOwner){ destinations ->
            if (!destinations.isNullOrEmpty()) {
                filteredDest.clear()
                filteredDest.addAll(destinations)
                for (exchange in filteredDest){
                    if (exchange.properDest(sell)
                            .equals(this@SelectExchangeMarketSheet.exchange.properDest(sell), ignoreCase = true)){
                        exchange.selected = true
                        updateSelectedLabel(false, exchange)
                    }
                }

                if (!adapter.isSrc()){
                    adapter.submitList(filteredDest)
                    allDest.clear()
                    allDest.addAll(filteredDest)
                }
            }
        }


        // Loading shows the spinner and hides the failure panel. Success hides the panel and
        // fetches the source exchanges again. Error shows the panel with its text resolved through
        // getFullName.
        viewModel.loadState.observe(viewLifecycleOwner) { state ->
            val loading = state is Resource.Loading
            setVisible(binding.pbExchanges, loading)
            setVisible(binding.failed.clFailedRequest, !loading)
            if (state is Resource.Success) {
                hide(binding.failed.clFailedRequest)
                // Every Success emission requests the source list again with the current sell
                // flag.
                viewModel.fetchExchanges(sell)
            } else if (state is Resource.Error) {
                show(binding.failed.clFailedRequest)
                binding.failed.tvError.text = getFullName(requireContext(), state.error)
            }
        }



        binding.failed.btnRetry.setOnClickListener {
            viewModel.retry()
        }


        val searchTextChanges = nd.a_2.a(binding.etSearch)
        // Null emissions are ignored; every other text reruns filtering on whichever side is
        // active.
        searchTextChanges.h { text ->
            if (text != null) {
                filterExchanges(text.toString())
            }

        }



        bindClickListeners()


    }


    @SuppressLint("ClickableViewAccessibility")
    fun bindClickListeners(){

        // click listeners
        binding.btnDestTab.setOnClickListener {
            if (exchange.dest.isNotEmpty() && filteredSrc.isNotEmpty()) {


                for (ex in filteredSrc) {
                    if (ex.selected) {
                        exchange.dest = ex.properSrc(sell)
                    }
                }


                adapter.setSrc(false)
                type = "dest"
                updateIcons(type)

                viewModel.fetchDestinations(exchange.properSrc(sell), sell)
            }
        }

        // The source tab always opens, resubmitting filteredSrc and rebinding every row so the
        // mode switch shows on the existing items.
        binding.btnSrcTab.setOnClickListener {

            adapter.setSrc(true)
            adapter.submitList(filteredSrc)
            adapter.notifyDataSetChanged()
            type = "src"

            updateIcons(type)
        }



    }



    /**
     * The arguments must contain "type" and "exchange", or the !! throws. With no arguments at
     * all, the lateinits stay unset and later access throws. The adapter is built afterwards so it
     * receives the parsed sell flag.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            type = it.getString("type")!!
            exchange = it.getParcelable<ExChange>("exchange")!!
            sell = it.getBoolean("sell", false)
        }


        adapter = ExchangeAdapter(
            requireContext(),
            this,
            requireActivity(),
            sell
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentSelectExchangeMarketBinding.inflate(inflater, container, false)
        // mirrorForRtl is called after inflation because it reads views from binding.
        binding.rvExchanges.adapter = adapter


        mirrorForRtl()


        return binding.root
    }

    /**
     * In source mode, a click sets the source label and moves to destination mode. In destination
     * mode, it completes the selection and closes the sheet.
     */
    override fun onItemClick(itemView: View, position: Int) {

        if (adapter.isSrc()){
            binding.tvSrcExchange.text = formatSymbol(filteredSrc[position].properSrc(sell))
            loadImage(
                binding.ivSrcExchange,
                "https://cdn.cryptoapp.example/crypto/${formatSymbol(filteredSrc[position].properSrc(sell)).lowercase(Locale.ROOT)}.png",
                requireContext()
            )

            // When buying, the picked source symbol goes into exchange.dest right away. When
            // selling, dest is left as it is.
            if (!sell){
                exchange.dest = filteredSrc[position].properSrc(sell)
            }


            for (exchange in filteredSrc){
                exchange.selected = false
            }

            for (exchange in allSrc){
                exchange.selected = false
            }


            // Marks items in allSrc whose dest equals the picked symbol, so the selection survives
            // clearing the search filter.
            for (exchange in allSrc){
                if (exchange.dest == filteredSrc[position].properSrc(sell)){
                    exchange.selected = true
                }
            }
            filteredSrc[position].selected = true


            adapter.setSrc(false)
            type = "dest"


            updateIcons(type)

            // The adapter is already in destination mode, so the destExchanges observer shows
            // these results.
            viewModel.fetchDestinations(filteredSrc[position].properSrc(sell), sell)
        }

        else{
            binding.tvDstExchange.text = formatSymbol(filteredDest[position].properDest(sell))
            loadImage(
                binding.ivDstExchange,
                "https://cdn.cryptoapp.example/crypto/${formatSymbol(filteredDest[position].properDest(sell))
                    .lowercase(Locale.ROOT)}.png",
                requireContext()
            )


            // src is always taken from the picked destination, and dest only when selling. Then
            // the same exchange object is reported to the listener.
            exchange.src = filteredDest[position].src
            if (sell){
                exchange.dest = filteredDest[position].dest
            }

            sheetResult.onResult(exchange)


            dismiss()
        }

    }


    /**
     * Sets both the adapter mode and the tab icons, keeping the two in step.
     */
    fun updateIcons(type: String){
        if (type.equals("src", ignoreCase = true)) {
            adapter.setSrc(true)

            binding.ivSrcTab.setImageResource(R.drawable.ic_src_exchange)
            binding.ivDstTab.setImageResource(R.drawable.ic_dest_exchange_unslcted)
        } else {
            adapter.setSrc(false)

            binding.ivSrcTab.setImageResource(R.drawable.ic_src_exchange_unselected)
            binding.ivDstTab.setImageResource(R.drawable.ic_dst_exchange)
        }
    }

    /**
     * The label shows the symbol in upper case, while the image path uses it in lower case.
     */
    fun updateSelectedLabel(src: Boolean, exchange: ExChange) {
        if (src){
            binding.tvSrcExchange.text = formatSymbol(exchange.properSrc(sell)).uppercase(Locale.ROOT)
            loadImage(
                binding.ivSrcExchange,
                "https://cdn.cryptoapp.example/crypto/${formatSymbol(exchange.properSrc(sell)).lowercase(Locale.ROOT)}.png",
                requireContext()
            )
        }else {
            binding.tvDstExchange.text = formatSymbol(exchange.properDest(sell)).uppercase(Locale.ROOT)
            loadImage(
                binding.ivDstExchange,
                "https://cdn.cryptoapp.example/crypto/${formatSymbol(exchange.properDest(sell)).lowercase(Locale.ROOT)}.png",
                requireContext()
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("CheckResult")

    fun mirrorForRtl(){
        // Both tab icons are flipped horizontally only when the language code is exactly "en".
        val languageCode = App.getInstance().settings.language

        if (languageCode == "en") {
            binding.ivSrcTab.rotationY = 180f
            binding.ivDstTab.rotationY = 180f
        }

    }


}
