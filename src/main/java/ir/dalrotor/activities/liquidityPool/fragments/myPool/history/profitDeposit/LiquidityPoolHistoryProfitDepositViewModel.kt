/*
 * Loads a paged list of liquidity pool profit deposits from the repository and exposes the list,
 * loading flags, error text and active filters as LiveData. Changing filters through refresh,
 * removeFilter or setFilters first recomputes sort order and cursor from the filters, then reloads
 * from page 1. loadMore appends the next page of 15 while hasNext holds, and a fresh load cancels
 * a running loadMore. Requests run on Dispatchers.IO, while LiveData is written from
 * viewModelScope.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.history.profitDeposit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.dalrotor.utils.Resource
import ir.dalrotor.activities.liquidityPool.fragments.myPool.history.DelegationSortOrder
import ir.dalrotor.activities.liquidityPool.fragments.myPool.history.FilterModel
import ir.dalrotor.activities.liquidityPool.fragments.myPool.history.ParticipateSortOrder
import ir.dalrotor.models.DepositProfitResponse
import ir.dalrotor.models.LiquidityPoolProfitDepositsResponse
import ir.dalrotor.models.LiquidityProfitDepositsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ir.dalrotor.repository.LiquidityPoolRepository

class LiquidityPoolHistoryProfitDepositViewModel (
    private val repository: LiquidityPoolRepository
) : ViewModel() {

    /**
     * Set only from a successful response and gates loadMore.
     */
    private var hasNext: Boolean = false
    private val _profitDeposits = MutableLiveData<List<DepositProfitResponse>>()
    val profitDeposits: LiveData<List<DepositProfitResponse>> get() = _profitDeposits
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> get() = _errorMessage
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = _loading
    private val _loadingMore = MutableLiveData(false)
    val loadingMore: LiveData<Boolean> get() = _loadingMore
    private val _filters = MutableLiveData<List<FilterModel>>()
    val filters: LiveData<List<FilterModel>> get() = _filters
    /**
     * Set to 1 by a fresh load, raised by loadMore before its request and lowered again if that
     * request fails.
     */
    var page = 1
        private set
    private var cursor = ""
    private var sortOrder = ParticipateSortOrder.NEWEST.value
    /**
     * Both jobs are kept so loadMore can skip while either is active and a fresh load can cancel a
     * pending loadMore.
     */
    private var loadJob: Job? = null
    private var loadMoreJob: Job? = null

    /**
     * Runs before any filters are set, using the default newest order and an empty cursor.
     */
    init {
        loadProfitDepositList()
    }

    // Takes the sort order and cursor from the first filters that carry them.
    private fun updateCursors() {
        // With filters [A(cursor "x"), B(sortOrder s)], the result is sortOrder s and cursor "x".
        // An empty list resets to newest with an empty cursor.
        if (filters.value!!.isNotEmpty()) {
            sortOrder = filters.value!!.firstOrNull { it.sortOrder != null }?.sortOrder
                ?: DelegationSortOrder.NEWEST.value
            cursor = filters.value!!.firstOrNull { it.cursor != null }?.cursor ?: ""
        } else {
            sortOrder = ParticipateSortOrder.NEWEST.value
            cursor = ""
        }
    }

    fun refresh() {
        _filters.value = emptyList()
        updateCursors()
        loadProfitDepositList()
    }

    fun removeFilter(filter: FilterModel) {
        _filters.value = filters.value!!.filter { it != filter }
        updateCursors()
        loadProfitDepositList()
    }

    fun setFilters(filters: List<FilterModel>) {
        _filters.value = filters
        updateCursors()
        loadProfitDepositList()
    }

    fun loadMore() {
        // Only one page request runs at a time, so page moves by exactly one per request.
        if (hasNext && loadMoreJob?.isActive != true && loadJob?.isActive != true) {
            page++
            loadMoreJob = viewModelScope.launch {
                _loadingMore.value = true
                when (val resource = fetchProfitDepositList()) {
                    is Resource.Success -> {
                        _loadingMore.value = false
                        val response = resource.data
                        hasNext = response.hasNext == true
                        // hasNext only becomes true after a successful fresh load has set this
                        // list, so the list is present here.
                        val list = _profitDeposits.value!! + response.delegationProfits
                        _profitDeposits.value = list
                    }

                    is Resource.Error -> {
                        _loadingMore.value = false
                        // Lets the next loadMore ask for the same page again. This failure is not
                        // posted to errorMessage.
                        page--
                    }

                    is Resource.Loading -> {
                    }
                }
            }
        }
    }

    fun getHasNext(): Boolean {
        return hasNext
    }

    private suspend fun fetchProfitDepositList(): Resource<LiquidityPoolProfitDepositsResponse> {
        return withContext(Dispatchers.IO) {
            // Reads cursor, sortOrder and page at call time, so callers must update them before
            // calling.
            repository.getProfitDeposits(
                LiquidityProfitDepositsRequest(
                    cursor = cursor,
                    sortOrder = sortOrder,
                    page = page,
                    pageSize = 15
                )
            )
        }
    }

    fun loadProfitDepositList() {
        // Stops a stale page from being appended to the list this load is about to replace.
        if (loadMoreJob?.isActive == true) {
            loadMoreJob?.cancel()
            _loadingMore.value = false
        }
        loadJob = viewModelScope.launch {
            _loading.value = true
            page = 1
            when (val resource = fetchProfitDepositList()) {
                is Resource.Loading -> {
                    _loading.value = true
                }

                is Resource.Error -> {
                    _loading.value = false
                    // Uses defaultMessage when the error carries no message.
                    _errorMessage.value = resource.message ?: resource.defaultMessage
                }

                is Resource.Success -> {
                    _loading.value = false
                    val response = resource.data
                    hasNext = response.hasNext == true
                    // Replaces the list rather than appending, since this is page 1.
                    _profitDeposits.value = response.delegationProfits
                }
            }
        }
    }
}
