/*
 * Shows the applied history filters as chips. setItems hands a list to ListAdapter, which diffs it
 * against the shown list with Diff. Tapping a chip's remove icon passes that chip's FilterModel to
 * onRemoveFilter, and the caller decides what removal does.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.binding.RowLiquidityPoolFilterBinding

/** The history's applied filters as chips; a chip's icon removes its filter. */
class ParticipateFilterAdapter(private val onRemoveFilter: (FilterModel) -> Unit) :
    ListAdapter<FilterModel, ParticipateFilterAdapter.Holder>(Diff) {

    class Holder(val binding: RowLiquidityPoolFilterBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(items: List<FilterModel>) = submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(RowLiquidityPoolFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = with(holder.binding) {
        val filter = getItem(position)
        tvFilter.text = filter.text
        /**
         * The listener captures the model bound here, and each rebind replaces it, so a recycled
         * holder reports its current filter.
         */
        ivRemoveFilter.setOnClickListener { onRemoveFilter(filter) }
    }

    private object Diff : DiffUtil.ItemCallback<FilterModel>() {
        /**
         * Chips with the same id count as the same row when diffing, so duplicate ids in one list
         * are merged in animations.
         */
        override fun areItemsTheSame(a: FilterModel, b: FilterModel) = a.id == b.id
        override fun areContentsTheSame(a: FilterModel, b: FilterModel) = a == b
    }
}
