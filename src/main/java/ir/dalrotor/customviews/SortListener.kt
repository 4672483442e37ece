package ir.dalrotor.customviews

/** The columns of CryptoListHeaderView a market list can be sorted by. */
enum class SortColumn { VOLUME, CHANGE, CURRENCY }

/** A column's state; a tap cycles UNSORTED -> ASC -> DESC -> UNSORTED. */
enum class SortOrder { ASC, DESC, UNSORTED }

/** Told by CryptoListHeaderView which column and order the user picked. */
interface SortListener {
    fun onSortChanged(sortBy: SortColumn, sort: SortOrder)
}
