/*
 * Draws a header row with three sortable columns (volume, change, currency), each with an
 * ascending and a descending arrow. A tap on a column moves that column to its next sort order and
 * resets the other two to unsorted. It then recolours the arrows so that at most one is
 * highlighted and reports the column and its new order to the registered listener. The state lives
 * only in `sortStates`, which is rebuilt on every tap. Taps before `setListener` is called still
 * update the arrows but notify no one.
 */
package ir.dalrotor.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ir.dalrotor.customviews.SortColumn
import ir.dalrotor.customviews.SortListener
import ir.dalrotor.customviews.SortOrder
import ir.dalrotor.binding.CryptoListHeaderBinding
import market.nobitex.testnet.R

class CryptoListHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: CryptoListHeaderBinding? = null

    private val activeColor = ContextCompat.getColor(context, R.color.colorPrimary)
    private val inactiveColor = ContextCompat.getColor(context, R.color.deadText)


    private var sortListener: SortListener? = null


    /**
     * All three columns start UNSORTED, and `mapValues` below keeps the same three keys. After any
     * tap, at most one column holds a non-UNSORTED order.
     */
    private var sortStates: Map<SortColumn, SortOrder> = mapOf(
        SortColumn.VOLUME to SortOrder.UNSORTED,
        SortColumn.CHANGE to SortOrder.UNSORTED,
        SortColumn.CURRENCY to SortOrder.UNSORTED
    )

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated header layout as a child of this LinearLayout.
        binding = CryptoListHeaderBinding.inflate(inflater, this, true)


        binding?.let {
            it.layoutVolume.setOnClickListener(::onVolumeClick)
            it.layoutChange.setOnClickListener(::onChangeClick)
            it.layoutCurrency.setOnClickListener(::onCurrencyClick)
        }

    }

    private fun onVolumeClick(view: View) {
        applySortColumn(SortColumn.VOLUME)
    }

    private fun onChangeClick(view: View) {
        applySortColumn(SortColumn.CHANGE)
    }

    private fun onCurrencyClick(view: View) {
        applySortColumn(SortColumn.CURRENCY)
    }

    private fun applySortColumn(column: SortColumn) {
        binding?.let {

            // Cycles unsorted -> ascending -> descending -> unsorted
            val next = when (sortStates[column]) {
                SortOrder.UNSORTED -> SortOrder.ASC
                SortOrder.ASC -> SortOrder.DESC
                SortOrder.DESC -> SortOrder.UNSORTED
                // A column missing from the map falls back to UNSORTED rather than starting the
                // cycle.
                null -> SortOrder.UNSORTED
            }

            // All six arrows are greyed before one is lit, which clears the highlight left by the
            // previously sorted column. Example: VOLUME is ASC and CHANGE is tapped, so the volume
            // arrows turn grey and only the change ascending arrow is lit.
            it.imgChangeAsc.setColorFilter(inactiveColor)
            it.imgChangeDesc.setColorFilter(inactiveColor)
            it.imgCurrencyAsc.setColorFilter(inactiveColor)
            it.imgCurrencyDesc.setColorFilter(inactiveColor)
            it.imgVolumeAsc.setColorFilter(inactiveColor)
            it.imgVolumeDesc.setColorFilter(inactiveColor)

            when (column) {
                SortColumn.VOLUME -> when (next) {
                    SortOrder.ASC -> it.imgVolumeAsc.setColorFilter(activeColor)

                    SortOrder.DESC -> it.imgVolumeDesc.setColorFilter(activeColor)

                    else -> Unit
                }

                SortColumn.CHANGE -> when (next) {
                    SortOrder.ASC -> it.imgChangeAsc.setColorFilter(activeColor)

                    SortOrder.DESC -> it.imgChangeDesc.setColorFilter(activeColor)

                    else -> Unit
                }

                SortColumn.CURRENCY -> when (next) {
                    SortOrder.ASC -> it.imgCurrencyAsc.setColorFilter(activeColor)

                    SortOrder.DESC -> it.imgCurrencyDesc.setColorFilter(activeColor)

                    else -> Unit
                }
            }

            // Resetting the other columns means a newly tapped column always starts at ASC.
            // Example: VOLUME is DESC and CURRENCY is tapped, giving CURRENCY ASC and VOLUME
            // UNSORTED. Tapping VOLUME next gives ASC, not UNSORTED.
            sortStates = sortStates.mapValues {
                if (it.key == column) {
                    next
                } else {
                    SortOrder.UNSORTED
                }
            }

            // Runs after the state and icons are updated, and also reports UNSORTED when a column
            // cycles back.
            sortListener?.onSortChanged(column, next)
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setListener(onSortListener: SortListener) {
        this.sortListener = onSortListener
    }
}
