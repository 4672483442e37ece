/*
 * Connects the margin-trading screens to MarginRepository. Each request method launches a
 * coroutine in viewModelScope, collects the repository's flow, and posts every item it emits into
 * a private mutable holder. Screens observe that holder through a read-only getter. The wallet
 * holders work differently: they are switchMap chains driven by a symbol field, so they only
 * reload when a new symbol is set. The lower block renames these calls for the fragments and keeps
 * a little state (the currency pair and the position page size), which later calls such as
 * onPairChanged and reload depend on.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import ir.dalrotor.utils.Resource

import ir.dalrotor.models.DelegationLimit
import ir.dalrotor.models.Margin
import ir.dalrotor.models.MarginWallet
import ir.dalrotor.models.TransferRequest
import ir.dalrotor.models.TransferResponse
import ir.dalrotor.models.Wallet
import ir.dalrotor.models.emergencycancel.CollateralMinMaxResponse
import ir.dalrotor.models.network.AddMarginResponse
import ir.dalrotor.models.network.CollateralPredict
import ir.dalrotor.models.network.MarginOpenOrdersResponse
import ir.dalrotor.models.network.MarginPredict
import ir.dalrotor.models.network.PositionResponse
import ir.dalrotor.utils.SingleLiveEvent as MutableLiveValue

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import ir.dalrotor.repository.MarginRepository

/**
 * Holds no network state itself; the repository is the only data source, and every result reaches
 * the UI through the LiveData pairs below.
 */
class MarginViewModel(private val marginRepository: MarginRepository) : ViewModel() {

    /**
     * Holders built with MutableLiveData keep their last value for new observers. The others use
     * MutableLiveValue, which is the import alias for SingleLiveEvent.
     */
    private val _marginsListData = MutableLiveData<Resource<ArrayList<Margin>>>()
    val marginsListResult: LiveData<Resource<ArrayList<Margin>>>
        get() = _marginsListData

    private val _delegationLimitData = MutableLiveData<Resource<DelegationLimit>>()
    val delegationLimitResult: LiveData<Resource<DelegationLimit>>
        get() = _delegationLimitData

    /**
     * Since results arrive through postValue, several emissions posted before the main thread runs
     * (for example Loading and then Success) reach observers as only the last one.
     */
    private val _addMarginOrderData = MutableLiveValue<Resource<AddMarginResponse>>()
    val addMarginOrderResult: LiveData<Resource<AddMarginResponse>>
        get() = _addMarginOrderData

    private val _marginPredictData = MutableLiveValue<Resource<MarginPredict>>()
    val marginPredictResult: LiveData<Resource<MarginPredict>>
        get() = _marginPredictData

    private val _transferData = MutableLiveValue<Resource<TransferResponse>>()
    val transferResult: LiveData<Resource<TransferResponse>>
        get() = _transferData

    private val _spotWalletValue = MutableLiveValue<Wallet>()
    /**
     * This getter returns the switchMap result fed by setSpotWalletSymbol, not the
     * _spotWalletValue holder declared just above.
     */
    val spotWallet: LiveData<Wallet>
        get() = _spotSymbolWalletData

    private val _positionListData = MutableLiveData<Resource<PositionResponse>>()
    val positionListResult: LiveData<Resource<PositionResponse>>
        get() = _positionListData

    private val _closePositionData = MutableLiveValue<Resource<Any>>()
    val closePositionResult: LiveData<Resource<Any>>
        get() = _closePositionData


    private val _cancelOrderData = MutableLiveValue<Resource<Any>>()
    val cancelOrderResult: LiveData<Resource<Any>>
        get() = _cancelOrderData

     private val _cancelMarginOrderData = MutableLiveValue<Resource<Any>>()
    val cancelMarginOrderResult: LiveData<Resource<Any>>
        get() = _cancelMarginOrderData

    private val _marginUpdatedData = MutableLiveValue<Boolean>()
    val marginUpdated: LiveData<Boolean>
        get() = _marginUpdatedData

    private val _collateralMinMaxData = MutableLiveValue<Resource<CollateralMinMaxResponse>>()
    val collateralMinMaxResult: LiveData<Resource<CollateralMinMaxResponse>>
        get() = _collateralMinMaxData


    private val _collateralAddPredictData = MutableLiveValue<Resource<CollateralPredict>>()
    val collateralAddPredictResult: LiveData<Resource<CollateralPredict>>
        get() = _collateralAddPredictData


    private val _collateralSubPredictData = MutableLiveValue<Resource<CollateralPredict>>()
    val collateralSubPredictResult: LiveData<Resource<CollateralPredict>>
        get() = _collateralSubPredictData


    private val _editCollateralAddData = MutableLiveValue<Resource<Any>>()
    val editCollateralAddResult: LiveData<Resource<Any>>
        get() = _editCollateralAddData

    private val _editCollateralSubData = MutableLiveValue<Resource<Any>>()
    val editCollateralSubResult: LiveData<Resource<Any>>
        get() = _editCollateralSubData

    private val _loadingData = MutableLiveValue<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loadingData

    private val _openOrdersData = MutableLiveData<Resource<MarginOpenOrdersResponse>>()
    val openOrdersResult: LiveData<Resource<MarginOpenOrdersResponse>>
        get() = _openOrdersData

    private val _lastPriceData = MutableLiveValue<Resource<Double>>()
    val lastPriceResult: LiveData<Resource<Double>>
        get() = _lastPriceData

    private val _marginWalletSymbol = MutableLiveData<String>()
    /**
     * switchMap swaps to the repository's LiveData for each new symbol and drops the previous one.
     * Nothing loads until setMarginWalletSymbol is called and the result has an observer.
     */
    private val _marginWalletData: LiveData<MarginWallet?> =
        _marginWalletSymbol.switchMap {
            marginRepository.marginWallet(it).asLiveData()
        }


    val marginWallet: LiveData<MarginWallet?>
        get() = _marginWalletData

     private val _spotWalletSymbol = MutableLiveData<String>()
    private val _spotSymbolWalletData: LiveData<Wallet> =
        _spotWalletSymbol.switchMap {
            marginRepository.getSpeceficSpotWallet(it)
        }


    /**
     * Each read of this getter builds a new LiveData from the repository flow, so an observer must
     * keep the instance it subscribed to.
     */
    val marginWallets: LiveData<List<MarginWallet>>
        get() = marginRepository.observeMarginWallets().asLiveData(viewModelScope.coroutineContext)


    /**
     * The add and subtract variants make the same repository call but post to separate holders, so
     * increaseEvent can tell which one succeeded.
     */
    fun editCollateralFunctionAdd(positionId: Long, parameters: Map<String, String>) {
        viewModelScope.launch {
            marginRepository.editCollateral(positionId , parameters).collect{
                _editCollateralAddData.postValue(it)
            }
        }
    }

    fun editCollateralFunctionSub(positionId: Long, parameters: Map<String, String>) {
        viewModelScope.launch {
            marginRepository.editCollateral(positionId , parameters).collect{
                _editCollateralSubData.postValue(it)
            }
        }
    }

    /**
     * collectLatest cancels the previous block when a new item arrives. Because the block only
     * posts, every item is still posted.
     */
    fun fetchDelegationLimit(currency: String) {
        viewModelScope.launch {
            marginRepository.fetchDelegationLimit(currency).collectLatest {
                _delegationLimitData.postValue(it)
            }
        }
    }

    fun fetchMarginPredict(parameters: Map<String, String>) {
        viewModelScope.launch {
            marginRepository.fetchMarginPredict(parameters).collect {
                _marginPredictData.postValue(it)
            }
        }
    }

    /**
     * Each call replaces the list's value with the new page; pages are not merged here.
     */
    fun fetchPositionList(type: String, page: Int, pageSize: Int) {
        viewModelScope.launch {
            marginRepository.getPositions(type, page, pageSize).collect {
                _positionListData.postValue(it)
            }
        }
    }

    fun getLastPrice(symbol: String) {
        viewModelScope.launch {
             marginRepository.getLastPrice(symbol).collectLatest{
                 _lastPriceData.postValue(it)
             }
        }
    }

    /**
     * Assigns with value rather than postValue, so this must be called on the main thread or
     * LiveData throws.
     */
    fun setSpotWalletSymbol(param: String) {
        _spotWalletSymbol.value = param
    }

    fun setMarginWalletSymbol(param: String) {
        _marginWalletSymbol.value = param
    }

    /**
     * The coroutine runs until the flow completes or viewModelScope is cancelled when the
     * ViewModel is cleared, and the same applies to every launch here.
     */
    fun transfer(transferRequest: TransferRequest) {
        viewModelScope.launch {
            marginRepository.transfer(transferRequest).collect {
                _transferData.postValue(it)
            }
        }
    }

    fun addMarginOrder(parameters: Map<String, String>) {
        viewModelScope.launch {
            marginRepository.addMarginOrder(parameters).collect {
                _addMarginOrderData.postValue(it)
            }
        }
    }

    /**
     * Makes the same repository call as cancelOrder; only the holder that receives the result
     * differs.
     */
    fun cancelMarginOrder(orderId: String) {
        viewModelScope.launch {
            marginRepository.cancelOrder(orderId).collect {
                _cancelMarginOrderData.postValue(it)
            }
        }
    }

    fun cancelOrder(orderId: String) {
        viewModelScope.launch {
            marginRepository.cancelOrder(orderId).collect {
                _cancelOrderData.postValue(it)
            }
        }
    }

    fun closePositionFunction(positionId: Long, parameters: Map<String, String>) {
        viewModelScope.launch {
            marginRepository.closePosition(positionId,parameters).collect{
                _closePositionData.postValue(it)
            }
        }
    }

    /**
     * The add and subtract predictions share one repository method and differ only in the holder
     * they post to. A null margin or bankruptcy price is passed through unchanged.
     */
    fun fetchCollateralAddPredict(positionId: Long, addingMargin: Double?, bankruptcyPrice: Double?) {
        viewModelScope.launch {
            marginRepository.fetchCollateralPredict(positionId,addingMargin,bankruptcyPrice).collect{
                _collateralAddPredictData.postValue(it)
            }
        }
    }

    fun fetchCollateralMinMax(positionId: Long) {
        viewModelScope.launch {
            marginRepository.fetchCollateralMinMax(positionId).collect {
                _collateralMinMaxData.postValue(it)
            }
        }
    }

    fun fetchCollateralSubPredict(positionId: Long, removingMargin: Double?, bankrupcyPrice: Double?) {
        viewModelScope.launch {
            marginRepository.fetchCollateralPredict(positionId,removingMargin,bankrupcyPrice).collect{
                _collateralSubPredictData.postValue(it)
            }
        }
    }

    /**
     * Nothing is posted here. marginWallet and marginWallets read the repository's flows directly,
     * so any update this causes reaches the UI through them.
     */
    fun fetchMarginWallets() {
        viewModelScope.launch {
            marginRepository.fetchMarginWallets()
        }

    }

    fun fetchOpenOrders() {
        viewModelScope.launch {
             marginRepository.fetchOpenOrders().collect{
                 _openOrdersData.postValue(it)
             }
        }
    }

    fun getMarginsList() {
        viewModelScope.launch {
            marginRepository.getMarginsList().collect{
                _marginsListData.postValue(it)
            }
        }
    }

    /**
     * Uses postValue, so it can be called from any thread, but the value appears only after the
     * main thread handles it.
     */
    fun setLoading(b: Boolean) {
        _loadingData.postValue(b)
    }

    fun setMarginUpdated() {
        _marginUpdatedData.postValue(true)
    }

    // The margin page's calls, in the names MarginFragment uses.
    val marginsLiveData: LiveData<Resource<ArrayList<Margin>>>
        get() = marginsListResult
    /**
     * From here down, the members are aliases that forward to the methods and holders above under
     * the names the fragments use.
     */
    val walletLiveData: LiveData<MarginWallet?>
        get() = marginWallet
    val delegationLimitLiveData: LiveData<Resource<DelegationLimit>>
        get() = delegationLimitResult
    val addMarginLiveData: LiveData<Resource<AddMarginResponse>>
        get() = addMarginOrderResult
    val positionsResult: LiveData<Resource<PositionResponse>>
        get() = positionListResult

    fun predictionResult(): LiveData<Resource<MarginPredict>> = marginPredictResult

    fun placeOrder(parameters: Map<String, String>) = addMarginOrder(parameters)

    fun fetchPrediction(parameters: Map<String, String>) = fetchMarginPredict(parameters)

    /**
     * These defaults are used when onPairChanged runs before either setter has been called.
     */
    private var srcCurrency = "btc"
    private var dstCurrency = "rls"

    fun setSrcCurrency(currency: String) {
        srcCurrency = currency
    }

    fun setDstCurrency(currency: String) {
        dstCurrency = currency
    }

    /** A new pair: the delegation limit of its base and the margin wallet of its quote. */
    fun onPairChanged() {
        // Reads the current field values, so setSrcCurrency and setDstCurrency must be called
        // first. Calling with the defaults fetches the limit for "btc" and the wallet for "rls".
        fetchDelegationLimit(srcCurrency)
        loadWallet(dstCurrency)
    }

    fun refreshMarkets() = getMarginsList()

    fun refreshTrades() = fetchOpenOrders()

    /** The margin wallet of a currency, from the margin wallets fetched again. */
    fun loadWallet(currency: String) {
        // The symbol is set before fetching, so the switchMap already points at this currency when
        // the wallets refresh.
        setMarginWalletSymbol(currency)
        fetchMarginWallets()
    }

    /**
     * Remembered so that reload can ask for the same page size as the last loadOrders call.
     */
    private var positionsCount = 50

    /** The first [count] open positions, as one page: the list shows each answer in place of the last. */
    fun loadOrders(symbol: String?, count: Int) {
        // The symbol parameter is not passed on; only count affects the request.
        positionsCount = count
        // The request always asks for page 1 of type "active", so loadOrders(x, 20) requests the
        // first 20 active positions.
        fetchPositionList("active", 1, count)
    }

    /** The positions list again, after a position closed or its collateral changed. */
    fun reload() = loadOrders(null, positionsCount)

    /**
     * Returns the same holder as openOrdersResult, which fetchOpenOrders (or refreshTrades) fills.
     */
    fun marginOpenOrders(): LiveData<Resource<MarginOpenOrdersResponse>> = openOrdersResult

    // The close-position sheet's calls: the pair's last price, the close order and its result.
    fun setPair(pair: String) = getLastPrice(pair)

    /**
     * Fed by getLastPrice, so it reflects the pair most recently passed to setPair.
     */
    val bestPriceData: LiveData<Resource<Double>>
        get() = lastPriceResult

    val orderResult: LiveData<Resource<Any>>
        get() = closePositionResult

    /**
     * The outcome arrives on orderResult, and that same holder drives successEvent.
     */
    fun closePosition(positionId: Long, parameters: Map<String, String>) = closePositionFunction(positionId, parameters)

    /**
     * Posts true to marginUpdated every time it is called; no false value is ever posted.
     */
    fun onOrderHandled() = setMarginUpdated()

    /** True once a position has been closed. */
    val successEvent: LiveData<Boolean> = closePositionResult.map { it is Resource.Success }

    /** True after collateral was added to a position, false after some was taken out. */
    val increaseEvent: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Only a Success changes the value, so Loading or Error results from either edit leave the
        // last true or false in place. The mediator only receives updates while it has an active
        // observer.
        addSource(editCollateralAddResult) { if (it is Resource.Success) value = true }
        // If both edits succeed while the mediator is observed, the value reflects whichever
        // result arrived last.
        addSource(editCollateralSubResult) { if (it is Resource.Success) value = false }
    }

    /**
     * Forwards both arguments to loadOrders, so the symbol is likewise unused and count becomes
     * the remembered page size.
     */
    fun refreshOrderBook(symbol: String?, count: Int) = loadOrders(symbol, count)

}
