/*
 * Holds the state behind the liquidity pool screen: it loads the pool list on construction, keeps
 * an optional filter and remembers a selected position separately for the profit-deposit tab and
 * for the other tab. loadPools fetches on the IO dispatcher, maps the result into pools and sets
 * loadingLive to true only on success. selectTab, switchTab and refreshTabState work through
 * selectedTab and the two stored positions, publishing the current tab's position on
 * selectedPositionLive. The currency lookups read pools, which stays empty until a load succeeds.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.dalrotor.utils.Resource
import ir.dalrotor.activities.liquidityPool.fragments.myPool.history.FilterModel
import ir.dalrotor.models.LiquidityPoolListResponse
import ir.dalrotor.models.LiquidityPoolModel
import ir.dalrotor.models.mapToLiquidityPoolModel
import ir.dalrotor.utils.SingleLiveEvent as MutableLiveValue
import ir.dalrotor.repository.LiquidityPoolRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiquidityPoolMyPoolViewModel(private val repository: LiquidityPoolRepository) : ViewModel() {

    private val _profitDepositLive = MutableLiveValue<Boolean>()
    val profitDepositTriggerLive = _profitDepositLive
    private val _depositLive = MutableLiveValue<Boolean>()
    val depositTriggerLive = _depositLive
    private val _selectedPositionLive = MutableLiveValue<Int>()
    val selectedPositionLive = _selectedPositionLive

    private val _filterLive = MutableLiveData<FilterModel>()
    val filterLive: LiveData<FilterModel> = _filterLive

    // true once the pool list has been loaded successfully
    private val _loadingLive = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = _loadingLive

    /**
     * Every tab other than PROFIT_DEPOSIT shares depositPosition, so switching back restores each
     * tab's last position.
     */
    private var selectedTab = LiquidityPoolHistoryFilter.PROFIT_DEPOSIT
    private var profitDepositPosition = 0
    private var depositPosition = 0
    private var pools: List<LiquidityPoolModel> = emptyList()

    init {
        loadPools()
    }

    fun resetPositions() {
        profitDepositPosition = 0
        depositPosition = 0
    }

    fun getPoolIdByCurrency(pool: String): Int {
        // first throws NoSuchElementException when no pool has this currency, including before any
        // load has succeeded.
        return pools.first { it.currency == pool }.id
    }

    fun getCurrencies(): List<String> = pools.map { it.currency }
    fun getPools(): List<LiquidityPoolModel> = pools

    fun applyFilter(filterModel: FilterModel) {
        _filterLive.value = filterModel
    }

    fun clearFilter() {
        // Observers receive null here, so they must treat null as "no filter".
        _filterLive.value = null
    }

    /**
     * Re-publishes the current tab's trigger and stored position, for example after observers are
     * recreated.
     */
    fun refreshTabState() {
        if (selectedTab == LiquidityPoolHistoryFilter.PROFIT_DEPOSIT) {
            _profitDepositLive.value = true
            _selectedPositionLive.value = profitDepositPosition
        } else {
            _depositLive.value = true
            _selectedPositionLive.value = depositPosition
        }
    }

    fun selectTab(tab: LiquidityPoolHistoryFilter, position: Int) {
        selectedTab = tab
        if (tab == LiquidityPoolHistoryFilter.PROFIT_DEPOSIT) {
            profitDepositPosition = position
            _selectedPositionLive.value = position
        } else {
            depositPosition = position
            _selectedPositionLive.value = position
        }
    }

    /**
     * Unlike selectTab, this only restores the stored position and never overwrites it.
     */
    fun switchTab(tab: LiquidityPoolHistoryFilter) {
        selectedTab = tab
        if (tab == LiquidityPoolHistoryFilter.PROFIT_DEPOSIT) {
            _selectedPositionLive.value = profitDepositPosition
        } else {
            _selectedPositionLive.value = depositPosition
        }
    }

    private suspend fun fetchLiquidityPoolList(): Resource<LiquidityPoolListResponse> {
        return withContext(Dispatchers.IO) {
            repository.fetchPools("all")
        }
    }

    fun loadPools() {
        viewModelScope.launch {
            // Set false before fetching, so a reload shows not-ready while pools still holds the
            // previous list.
            _loadingLive.value = false
            when (val result = fetchLiquidityPoolList()) {
                is Resource.Loading -> {
                    _loadingLive.value = false
                }
                is Resource.Success -> {
                    val mapped = result.data.pools.map { (currency, details) ->
                        mapToLiquidityPoolModel(currency, details)
                    }
                    pools = mapped
                    _loadingLive.value = true
                }
                is Resource.Error -> {
                    // On error, pools keeps whatever the last successful load stored.
                    _loadingLive.value = false
                }
            }
        }
    }
}
