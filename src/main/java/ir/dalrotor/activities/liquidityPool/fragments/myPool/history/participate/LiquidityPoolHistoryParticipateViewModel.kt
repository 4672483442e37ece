/*
 * Loads the liquidity pool's increase/decrease transaction history page by page, turning a list of
 * filters into a request and publishing results, loading flags and errors as LiveData. Filter
 * changes through applyFilters, removeFilter or clearFilters update _filters, then
 * rebuildRequestFromFilters derives the request, then loadFirstPage fetches page 1 and replaces
 * the list. loadMore then asks for the next page and appends it. The request and page fields are
 * shared state that each fetch reads, so the filters must be rebuilt before a reload.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.history.participate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.dalrotor.activities.liquidityPool.fragments.myPool.history.DelegationSortOrder
import ir.dalrotor.activities.liquidityPool.fragments.myPool.history.FilterModel
import ir.dalrotor.activities.liquidityPool.fragments.myPool.history.ParticipateSortOrder
import ir.dalrotor.models.DelegationTransactionResponse
import ir.dalrotor.models.LiquidityPoolIncreaseDecreaseTransactionsRequest
import ir.dalrotor.models.LiquidityPoolIncreaseDecreaseTransactionsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ir.dalrotor.repository.LiquidityPoolRepository
import ir.dalrotor.utils.Resource

class LiquidityPoolHistoryParticipateViewModel(private val repo: LiquidityPoolRepository) :
    ViewModel() {

    private val _transactions = MutableLiveData<List<DelegationTransactionResponse>>()
    val transactions: LiveData<List<DelegationTransactionResponse>> = _transactions
    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _isLoadingMore = MutableLiveData(false)
    val isLoadingMore: LiveData<Boolean> = _isLoadingMore

    // current filters (backing list)
    private val _filters = MutableLiveData<List<FilterModel>>()
    val filters: LiveData<List<FilterModel>> = _filters
    var page = 1
        private set


    /**
     * Every fetch sends this object, with 15 items per page; filter changes and page moves replace
     * it with copies.
     */
    private var request = LiquidityPoolIncreaseDecreaseTransactionsRequest(
        query = "",
        isIncrease = null,
        sortOrder = DelegationSortOrder.NEWEST.value,
        fromDate = "",
        toDate = "",
        page = page,
        pageSize = 15
    )

    var hasNext = false
        private set

    /**
     * Held so that loadFirstPage can cancel an append still in flight, which would otherwise add
     * an old page to the fresh list.
     */
    private var loadMoreJob: Job? = null

    /**
     * Loads at construction with the default request, before any filter list has been set.
     */
    init {
        loadFirstPage()
    }


    /**
     * page and request.page are changed together here so they stay equal.
     */
    private fun updatePage(value: Int) {
        page = value
        request = request.copy(page = value)
    }

    /**
     * Needs _filters to be set already, which each caller does first. For every field it takes the
     * first non-null value across the filters; with filters [A(query="x"), B(query="y",
     * fromDate="d")] it yields query "x" and fromDate "d", and any field no filter carries gets
     * its default.
     */
    private fun rebuildRequestFromFilters() {
        val list = _filters.value!!
        if (list.isEmpty()) {
            this.request = this.request.copy(
                query = "",
                isIncrease = null,
                sortOrder = ParticipateSortOrder.NEWEST.value,
                fromDate = "",
                toDate = ""
            )
            return
        }
        val query: String =
            list.firstNotNullOfOrNull { model -> model.query } ?: ""
        val sortOrder: String =
            list.firstNotNullOfOrNull { model -> model.sortOrder }
                ?: DelegationSortOrder.NEWEST.value
        val fromDate: String =
            list.firstNotNullOfOrNull { model -> model.fromDate } ?: ""
        val toDate: String =
            list.firstNotNullOfOrNull { model -> model.toDate } ?: ""
        // Determine isIncrease flag from the first filter carrying isIncrease/isDecrease
        // If only one of them is specified use that, if both are specified filter by neither
        val typeLike = list.firstOrNull { it.isIncrease != null || it.isDecrease != null }
        // Only nullness is tested, not the flags' values: isIncrease=true with isDecrease=null
        // gives true, isIncrease=null with isDecrease=true gives false, and both set gives null.
        val isIncrease: Boolean? = when {
            typeLike == null -> null
            // both intents present: no type restriction
            typeLike.isIncrease != null && typeLike.isDecrease != null -> null
            // take explicit increase flag
            typeLike.isIncrease != null -> typeLike.isIncrease
            // if only decrease flag present, treat as false
            typeLike.isDecrease != null -> false
            else -> true
        }
        this.request = this.request.copy(
            query = query,
            isIncrease = isIncrease,
            sortOrder = sortOrder,
            fromDate = fromDate,
            toDate = toDate
        )
    }

    fun removeFilter(filter: FilterModel) {
        // Drops every entry equal to the given filter, then rebuilds and reloads from page 1.
        val newList = _filters.value!!.filter { it != filter }
        _filters.value = newList
        rebuildRequestFromFilters()
        loadFirstPage()
    }

    fun applyFilters(filters: List<FilterModel>) {
        _filters.value = filters
        rebuildRequestFromFilters()
        loadFirstPage()
    }

    fun loadFirstPage() {
        // The flag is reset here because the cancelled job never reaches its own reset.
        loadMoreJob?.cancel()
        _isLoadingMore.value = false
        viewModelScope.launch {
            _isLoading.value = true
            updatePage(1)
            val result = fetchIncreaseDecreaseList()
            when (result) {
                is Resource.Error -> {
                    _isLoading.value = false
                    _error.value = result.message ?: result.defaultMessage
                }

                is Resource.Loading -> {
                    _isLoading.value = true
                }

                is Resource.Success<LiquidityPoolIncreaseDecreaseTransactionsResponse> -> {
                    _isLoading.value = false
                    this@LiquidityPoolHistoryParticipateViewModel.hasNext = result.data.hasNext
                    // Replaces the whole list rather than appending, since this is page 1.
                    _transactions.value = result.data.delegationTransactions
                }
            }
        }
    }

    fun loadMore() {
        // hasNext is false until a page fetch succeeds, so no append can run before the list
        // exists.
        if (!hasNext) return
        // Moved forward before the launch so that the fetch sends the next page number.
        updatePage(page + 1)
        loadMoreJob = viewModelScope.launch {
            _isLoadingMore.value = true
            when (val r = fetchIncreaseDecreaseList()) {
                is Resource.Loading -> {}
                is Resource.Success<LiquidityPoolIncreaseDecreaseTransactionsResponse> -> {
                    _isLoadingMore.value = false
                    this@LiquidityPoolHistoryParticipateViewModel.hasNext = r.data.hasNext
                    // The non-null assertion holds because hasNext only becomes true after a
                    // success has set the list.
                    _transactions.value =
                        (_transactions.value!! + r.data.delegationTransactions)
                }

                is Resource.Error -> {
                    _isLoadingMore.value = false
                    // Steps the page back so that the next loadMore asks for the same page again;
                    // the error is not posted to error.
                    updatePage(page - 1)
                }
            }
        }
    }

    fun clearFilters() {
        _filters.value = emptyList()
        rebuildRequestFromFilters()
        loadFirstPage()
    }

    private suspend fun fetchIncreaseDecreaseList(): Resource<LiquidityPoolIncreaseDecreaseTransactionsResponse> {
        // Runs the repository call on the IO dispatcher and reads request at call time, so it uses
        // the latest filters and page.
        return withContext(Dispatchers.IO) {
            repo.getIncreaseDecreaseTransactions(this@LiquidityPoolHistoryParticipateViewModel.request)
        }
    }
}
