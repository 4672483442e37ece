/*
 * Connects the exchange screens to ExChangeRepository through LiveData. Fetch methods start
 * coroutines on viewModelScope and post each repository result, or each value a repository Flow
 * emits, into a private MutableLiveData that is exposed read-only. Estimate results are sent to
 * one of four event streams, chosen by the OrderStatus the caller passes. Trade results and the
 * selected exchange are the repository's own LiveData, passed through unchanged. Trade history is
 * paged from TradeHistoryDataSourceFactory, and historyState follows whichever data source that
 * factory has created most recently.
 */
package ir.dalrotor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import ir.dalrotor.models.Estimate
import ir.dalrotor.models.ExChange
import ir.dalrotor.models.ExchangeTrade
import ir.dalrotor.models.TradeHistory
import ir.dalrotor.models.Wallet
import ir.dalrotor.navigation.OrderStatus
import ir.dalrotor.repository.ExChangeRepository
import ir.dalrotor.repository.ExchangeHistoryState
import ir.dalrotor.repository.MainRepository
import ir.dalrotor.repository.TradeHistoryDataSourceFactory
import ir.dalrotor.result.Result
import ir.dalrotor.utils.OneTimeEvent
import ir.dalrotor.utils.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ExchangeViewModel(
    repository: MainRepository,
    private val exChangeRepository: ExChangeRepository
) : ViewModel() {
    // Pagination for history
    private val tradeHistoryDataSourceFactory = TradeHistoryDataSourceFactory()

    /**
     * Pages hold 15 trades and placeholders are off, so the list holds only trades already loaded.
     * The builder's default first load asks for three pages, which is 45 items.
     */
    private var _historyPagedList: LiveData<PagedList<ExchangeTrade>> =
        LivePagedListBuilder(
            tradeHistoryDataSourceFactory,
            PagedList.Config.Builder().setPageSize(15)
                .setEnablePlaceholders(false).build()
        ).build()
    val historyPagedList get() = _historyPagedList

    private val pairsLoadingEvent = SingleLiveEvent<Result<Boolean>>()
    val pairsLoading : LiveData<Result<Boolean>>
        get() = pairsLoadingEvent

    private val exChangeMutable = MutableLiveData<ExChange>()
    val exChange : LiveData<ExChange>
        get() = exChangeMutable

    private val walletMutable = MutableLiveData<Wallet>()
    val wallet : LiveData<Wallet>
        get() = walletMutable

    private val srcsMutable = MutableLiveData<List<ExChange>>()
    val srcs : LiveData<List<ExChange>>
        get() = srcsMutable

    private val destsMutable = MutableLiveData<List<ExChange>>()
    val dests : LiveData<List<ExChange>>
        get() = destsMutable

    // New ExChange estimation
    val normalEstimate = SingleLiveEvent<Result<Estimate>>()
    val normalEstimateLiveData : LiveData<Result<Estimate>>
        get() = normalEstimate
    val onSwapEstimate = SingleLiveEvent<Result<Estimate>>()
    val onSwapEstimateLiveData : LiveData<Result<Estimate>>
        get() = onSwapEstimate
    val finalEstimate = SingleLiveEvent<Result<Estimate>>()
    val finalEstimateLiveData : LiveData<Result<Estimate>>
        get() = finalEstimate
    val expiredEstimate = SingleLiveEvent<Result<Estimate>>()
    val expiredEstimateLiveData : LiveData<Result<Estimate>>
        get() = expiredEstimate

    // Exchange order
    private val exchangeTradeResultMutable =
        exChangeRepository.exchangeTradeResult
    /**
     * The repository's LiveData is cast on every read, so results of trades started through
     * trade() reach observers here.
     */
    val exchangeTradeResult : LiveData<OneTimeEvent<Result<ExchangeTrade>>>
        get() = exchangeTradeResultMutable as LiveData<OneTimeEvent<Result<ExchangeTrade>>>

    // For exchange selection
    private val selectedExChangeSource = exChangeRepository.selectedExChange
    /**
     * This is the repository's LiveData itself, so a selection set anywhere in the repository
     * reaches observers of this field.
     */
    val selectedExChange: LiveData<ExChange> = selectedExChangeSource

    private val exChangeEventMutable = MutableLiveData<OneTimeEvent<ExChange>>()
    val exChangeEvent : LiveData<OneTimeEvent<ExChange>>
        get() = exChangeEventMutable

    private val tradeHistoryMutable = MutableLiveData<Result<TradeHistory>>()
    val tradeHistory : LiveData<Result<TradeHistory>>
        get() = tradeHistoryMutable

    /**
     * Each read builds a new switchMap, so an observer must keep the instance it received. When
     * the factory posts a new data source, the state switches to that source's state.
     */
    val historyState : LiveData<ExchangeHistoryState>
        get() = Transformations.switchMap(tradeHistoryDataSourceFactory.dataSourceLiveData) {
            tradeHistoryDataSource -> tradeHistoryDataSource.state
        }

    fun fetchSources(reload: Boolean) {
        // Runs on the IO dispatcher, so postValue is needed. The reload flag goes straight to the
        // repository.
        viewModelScope.launch(Dispatchers.IO) {
            srcsMutable.postValue(exChangeRepository.getAllSrces(reload))
        }
    }

    fun fetchSpecificWallet(currency: String) {
        viewModelScope.launch(Dispatchers.IO) {
            walletMutable.postValue(exChangeRepository.getWallet(currency))
        }
    }

    fun fetchSpecificExchange(src: String, dest: String) {
        viewModelScope.launch(Dispatchers.IO) {
            exChangeMutable.postValue(exChangeRepository.getExChange(src, dest))
        }
    }

    /**
     * No coroutine is started here; the outcome arrives later through exchangeTradeResult.
     */
    fun trade(type: String, src: String, dest: String, amount: Double, rate: Double, token: String) {
        exChangeRepository.exchangeTrade(type, src, dest, amount, rate, token)
    }

    fun emitExChange(exchange: ExChange) {
        // postValue allows calls from any thread. If several calls come before the main thread
        // runs, observers see only the last exchange.
        exChangeEventMutable.postValue(OneTimeEvent(exchange))
    }

    fun fetchEstimate(type: String, src: String, dest: String, estimateType : OrderStatus) {
        // Runs on viewModelScope's default main dispatcher, and each emission of the estimate flow
        // is posted as it arrives.
        viewModelScope.launch {
            exChangeRepository.fetchEstimate(
                type,
                src,
                dest).collect {
                // Only the stream that matches estimateType receives results. For example, a call
                // with FINAL posts every emission to finalEstimate and leaves the other three
                // streams unchanged.
                when(estimateType) {
                    OrderStatus.NORMAL -> normalEstimate.postValue(it as Result<Estimate>)
                    OrderStatus.ONSWAP -> onSwapEstimate.postValue(it as Result<Estimate>)
                    OrderStatus.FINAL -> finalEstimate.postValue(it as Result<Estimate>)
                    OrderStatus.EXPIRED -> expiredEstimate.postValue(it as Result<Estimate>)
                }
            }
        }
    }

    fun fetchPairs() {
        viewModelScope.launch() {
            exChangeRepository
                .fetchPairs()
                .collect { result -> pairsLoadingEvent.postValue(result as Result<Boolean>) }
        }
    }

    // The open pairs (one per destination) as the database holds them once fetchPairs has stored
    // them; the convert screen takes its default pair from this list.
    private val marketsMutable = MutableLiveData<Result<List<ExChange>>>()
    val markets : LiveData<Result<List<ExChange>>>
        get() = marketsMutable

    fun loadMarkets() {
        viewModelScope.launch(Dispatchers.IO) {
            // Each emission that is not a Success is passed through as it is. A Success has its
            // payload replaced by the list that getAllSrces(true) returns.
            exChangeRepository.fetchPairs().collect { result ->
                marketsMutable.postValue(
                    if (result is Result.Success) Result.Success(exChangeRepository.getAllSrces(true))
                    else result as Result<List<ExChange>>
                )
            }
        }
    }

    fun fetchLast5History() {
        viewModelScope.launch() {
            exChangeRepository
                .getLastFiveHistory()
                .collect { result -> tradeHistoryMutable.postValue(result as Result<TradeHistory>) }
        }
    }

    fun fetchSpecificWalletBalance(exchange: ExChange) {
        // The call is handed to the repository unchanged, and this class exposes no result for it.
        exChangeRepository.fetchSpecificWalletBalance(exchange)
    }

    fun fetchDestinations(src: String, reload: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Destinations are loaded for the given src only. The list replaces what dests held
            // before, so it still holds the previous src's list until the post arrives.
            destsMutable.postValue(exChangeRepository.getDestsForSrc(src, reload))
        }
    }
}
