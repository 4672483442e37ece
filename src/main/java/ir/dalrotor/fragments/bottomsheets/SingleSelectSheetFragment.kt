/*
 * Shows a bottom sheet with a title and a list of items and lets the user pick one. onCreate
 * copies the list, title and tint flag from the arguments, builds the adapter with this fragment
 * as click listener, and records which item arrived selected. onActivityCreated then binds the
 * title and adapter to the views. Tapping a different item moves the selected flag to it, passes
 * the whole list to the listener set through attachResult, and dismisses the sheet.
 */
package ir.dalrotor.fragments.bottomsheets

import adapters.SingleItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.SingleSelectSheetBinding
import ir.dalrotor.models.SingleItem
import listeners.ItemClickListener
import ir.dalrotor.callbacks.SheetResultListener

class SingleSelectSheetFragment : BottomSheetDialogFragment(), ItemClickListener {
    lateinit var title: String
    lateinit var adapter: SingleItemAdapter
    lateinit var sheetResult: SheetResultListener
    lateinit var binding: SingleSelectSheetBinding
    private val items: ArrayList<SingleItem> = ArrayList()
    /**
     * Index of the item that arrived selected, or -1 when none did; if several arrive selected,
     * the last one wins.
     */
    private var selectedIndex: Int = -1
    /**
     * Passed unchanged to SingleItemAdapter.
     */
    private var tint: Boolean = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SingleSelectSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
    }

    override fun onItemClick(itemView: View, index: Int) {
        // Tapping the current choice closes the sheet without calling the listener. If no item
        // arrived selected, selectedIndex stays -1, so any tapped item is reported.
        if (index == selectedIndex) this.dismiss()
        else {
            // Clearing every flag first leaves exactly one selected item in the list handed back.
            for (item in items)
                item.selected = false
            items[index].selected = true
            // sheetResult is lateinit and is not restored when the fragment is recreated, so the
            // listener is only called once attachResult has set it.
            if (::sheetResult.isInitialized) sheetResult.onResult(items)
            this.dismiss()
        }

    }

    fun setupViews() {
        binding.tvTitle.text = title
        binding.recyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = this.arguments
        if (bundle != null) {
            // The list and title use !!, so both must be present; a missing tint reads as false.
            items.addAll(bundle.getParcelableArrayList<SingleItem>("list")!!)
            title = bundle.getString("title")!!
            tint = bundle.getBoolean("tint")

        }
        // Built after the arguments are read, so the adapter receives the filled list; without
        // arguments it receives an empty one.
        adapter = SingleItemAdapter(
            requireContext(), items, this, tint
        )
        items.forEachIndexed { index, singleItem ->
            if (singleItem.selected)
                selectedIndex = index
        }

    }

    fun attachResult(sheetResult: SheetResultListener) {
        this.sheetResult = sheetResult
    }

    companion object {
        fun newInstance(
            list: ArrayList<SingleItem>,
            title: String,
            tint: Boolean,
        ): SingleSelectSheetFragment {
            val fragment = SingleSelectSheetFragment()
            val args = Bundle()
            // Keeping the list in the arguments lets onCreate rebuild it after recreation, but the
            // listener is not stored and must be attached again.
            args.putParcelableArrayList("list", list)
            args.putString("title", title)
            args.putBoolean("tint", tint)
            fragment.arguments = args
            return fragment
        }
    }
}
