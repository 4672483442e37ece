/*
 * Holds the liquidity pool list for a screen and answers queries against it. Construction starts
 * loadLiquidityList, which reads the user's wallet currencies into userPoolsCurrenciesSet, then
 * fetches active pools and publishes them through pools, or an error through listResponse.
 * filterPools, the finders and currenciesWithApr all read the last published list. createAlert and
 * removeAlert each collect a repository flow and forward its results to their own observable.
 */
package ir.dalrotor.activities.liquidityPool.fragments.mainFragment

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.dalrotor.utils.Resource
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.models.LiquidityPoolModel
import ir.dalrotor.models.mapToLiquidityPoolModel
import ir.dalrotor.utils.SingleLiveEvent as MutableLiveValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ir.dalrotor.repository.LiquidityPoolRepository

class MainLiquidityPoolViewModel(
    private val liquidityPoolRepository: LiquidityPoolRepository,
    private val sessionManager: SessionManager
) : ViewModel() {

    private val pools = MutableLiveValue<List<LiquidityPoolModel>>()

    val pools2 = pools
    /**
     * Reads the loaded list with !!, so it throws if called before a successful load; pools whose
     * APR is null are left out.
     */
    val currenciesWithApr:List<String>
        get() = pools.value!!.filter { it.APR != null }.map { it.currency }

    /**
     * Exact, case-sensitive currency match; throws if no list is loaded or no pool matches.
     */
    fun findByCurrency(src: String): LiquidityPoolModel {
        return pools.value!!.find { src == it.currency }!!
    }


    fun filterPools(
        searchQuery: String,
        showAvailable: Boolean,
        showMy: Boolean,
        context: Context
    ): List<LiquidityPoolModel> {
        // With no list loaded yet, the result is an empty list rather than an exception.
        val list = pools.value ?: return emptyList()

        // The filters apply in turn: an empty query keeps every pool; showAvailable keeps pools
        // with room left, e.g. capacity 100 with 100 filled leaves 0 and is dropped; showMy keeps
        // currencies found in the set from the last load.
        return list.filter {
            if (searchQuery.isEmpty()) true else {
                // Symbol match ignores case; the localized name match is a substring, case ignored.
                it.currency.equals(
                    searchQuery,
                    true
                ) || CoinNameResolver.convertToLocale(
                    context,
                    it.currency.lowercase()
                ).contains(searchQuery, true)
            }
        }.filter { if (showAvailable) it.capacity - it.filledCapacity > 0 else true }
            .filter { if (showMy) userPoolsCurrenciesSet.contains(it.currency) else true }
    }

    /**
     * Only the error branch of loadLiquidityList writes here.
     */
    private val listResponse = MutableLiveValue<Resource<Any>>()
    val listResponseView = listResponse

    private val loadingState = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingState

    /**
     * Returns null when no id matches, but throws if no list has been loaded.
     */
    fun findPoolById(id: Int) = pools.value!!.find { it.id == id }


    fun loadLiquidityList() {
        viewModelScope.launch {
            loadingState.value = true
            // The user's pools are read again with each list, so a pool joined since counts as theirs.
            val mine = withContext(Dispatchers.IO) { liquidityPoolRepository.getWallets().map { it.currency } }
            // Cleared before refilling so currencies from an earlier load do not linger; duplicate
            // wallet currencies collapse into one entry.
            userPoolsCurrenciesSet.clear()
            userPoolsCurrenciesSet.addAll(mine)
            // Runs only after the wallet read returns, so the set is already filled when the pools
            // are published.
            val response = withContext(Dispatchers.IO) { liquidityPoolRepository.getLiquidityPools("active") }
            when (response) {
                is Resource.Success -> {
                    loadingState.value = false
                    pools.value = response.data.pools.map { (key, item) ->
                        mapToLiquidityPoolModel(key, item)
                    }
                }

                is Resource.Error -> {
                    loadingState.value = false
                    listResponse.value = response
                }

                else -> {}
            }
        }
    }

    private val alertResult = MutableLiveValue<Resource<Any>>()
    val alertResultView = alertResult
    private inner class AlertResultCollector: FlowCollector<Resource<Any>> {
        override suspend fun emit(value: Resource<Any>) {
            alertResult.postValue(value)
        }
    }
    /**
     * Each call starts a new collection in viewModelScope, which ends when the flow completes or
     * the ViewModel is cleared.
     */
    fun createAlert(id: Int) {
        viewModelScope.launch {
            liquidityPoolRepository.createAlert(id).collect(AlertResultCollector())
        }
    }


    private val removeAlertResult = MutableLiveValue<Resource<Any>>()
    val removeAlertResultView = removeAlertResult

    private inner class RemoveAlertResultCollector: FlowCollector<Resource<Any>> {
        override suspend fun emit(value: Resource<Any>) {
            removeAlertResult.postValue(value)
        }
    }
    /**
     * Works like createAlert, but results go to removeAlertResult so the two actions are observed
     * apart.
     */
    fun removeAlert(id: Int) {
        viewModelScope.launch {
            liquidityPoolRepository.removeAlert(id).collect(RemoveAlertResultCollector())
        }
    }

    fun isLoggedIn() = sessionManager.isLoggedIn()

    /**
     * Declared before the init block on purpose, because initializers run in textual order and the
     * list load there fills this set.
     */
    private val userPoolsCurrenciesSet = LinkedHashSet<String>()

    init {
        loadLiquidityList()
    }

}
