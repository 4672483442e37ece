/*
 * Wraps the margin API calls, each in a cold flow on the IO dispatcher that restarts on every
 * collection, and holds one shared StateFlow of margin wallets. fetchMarginWallets is the only
 * writer of that state. It runs the same execute path directly as a suspend call and stores the
 * list only on Success. execute is the single place that decides between Success and Error,
 * optionally unwrapping one member of the body. The typed helpers pass it either a class or a
 * TypeToken type.
 */
package ir.dalrotor.repository

import androidx.lifecycle.LiveData
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import ir.dalrotor.App
import ir.dalrotor.api.ApiService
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
import ir.dalrotor.models.network.MarginWalletsResponse
import ir.dalrotor.models.network.OrdersResponse
import ir.dalrotor.models.network.PositionResponse
import ir.dalrotor.models.network.TradesResponse
import ir.dalrotor.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import retrofit2.Call
import java.lang.reflect.Type

/**
 * The margin screens' calls. Each emits Loading, then Success with the parsed body (or the named
 * member of it) or Error with the server's message, HTTP status and error key. The margin wallets
 * are kept here once fetched, so every screen observing them sees the same list.
 */
class MarginRepository(private val apiService: ApiService) {

    private val gson = App.getInstance().gson

    /**
     * Starts empty and keeps its last list across failed fetches, so observers see an empty list
     * until the first successful fetch.
     */
    private val marginWallets = MutableStateFlow<List<MarginWallet>>(emptyList())

    /**
     * Exposed as a read-only Flow; a new collector gets the current list at once.
     */
    fun observeMarginWallets(): Flow<List<MarginWallet>> = marginWallets

    /**
     * Matches the currency ignoring case and emits null when no wallet has it. For example, "USDT"
     * finds a wallet stored as "usdt".
     */
    fun marginWallet(currency: String): Flow<MarginWallet?> =
        marginWallets.map { list -> list.firstOrNull { it.currency.equals(currency, true) } }

    /**
     * Spot wallets come from the app-wide repository, not from this class's state.
     */
    fun getSpeceficSpotWallet(currency: String): LiveData<Wallet> =
        App.getInstance().repository.getWallet(currency)

    /** Fetches the margin wallets into the kept list; the answer is returned as well. */
    suspend fun fetchMarginWallets(): Resource<MarginWalletsResponse> = withContext(Dispatchers.IO) {
        // Called directly rather than through call, so no Loading is emitted. withContext has
        // already moved the work to IO.
        val result = execute<MarginWalletsResponse>(MarginWalletsResponse::class.java, null) {
            apiService.getWalletsOfType(mapOf("type" to "margin"))
        }
        // A failed fetch leaves the kept list unchanged.
        if (result is Resource.Success) marginWallets.value = result.data.wallets
        result
    }

    /**
     * The TypeToken keeps the generic ArrayList<Margin> type, and only the body's "markets" member
     * is parsed.
     */
    fun getMarginsList(): Flow<Resource<ArrayList<Margin>>> =
        call(object : TypeToken<ArrayList<Margin>>() {}.type, "markets") { apiService.getMarginMarkets() }

    fun fetchDelegationLimit(currency: String): Flow<Resource<DelegationLimit>> =
        call(DelegationLimit::class.java, null) { apiService.getDelegationLimit(mapOf("currency" to currency)) }

    fun fetchMarginPredict(parameters: Map<String, String>): Flow<Resource<MarginPredict>> =
        call(MarginPredict::class.java, null) { apiService.predictMarginOrder(parameters) }

    fun addMarginOrder(parameters: Map<String, String>): Flow<Resource<AddMarginResponse>> =
        call(AddMarginResponse::class.java, null) { apiService.addMarginOrder(parameters) }

    fun fetchPositionList(type: String, page: Int): Flow<Resource<PositionResponse>> =
        call(PositionResponse::class.java, null) { apiService.getPositions(type, page) }

    fun closePosition(positionId: Long, parameters: Map<String, String>): Flow<Resource<Any>> =
        call(JsonObject::class.java, null) { apiService.closePosition(positionId, parameters) }

    fun editCollateral(positionId: Long, parameters: Map<String, String>): Flow<Resource<Any>> =
        call(JsonObject::class.java, null) { apiService.editCollateral(positionId, parameters) }

    fun fetchCollateralMinMax(positionId: Long): Flow<Resource<CollateralMinMaxResponse>> =
        call(CollateralMinMaxResponse::class.java, null) { apiService.getCollateralOptions(positionId) }

    /** An amount to add or to remove, with the bankruptcy price it is checked against. */
    fun fetchCollateralPredict(positionId: Long, amount: Double?, bankruptcyPrice: Double?): Flow<Resource<CollateralPredict>> {
        // Only the values that are given are sent. An amount of 25.0 with no bankruptcy price
        // sends just amount="25.0".
        val parameters = HashMap<String, String>()
        amount?.let { parameters["amount"] = it.toString() }
        bankruptcyPrice?.let { parameters["bankruptcyPrice"] = it.toString() }
        return call(CollateralPredict::class.java, null) { apiService.predictCollateral(positionId, parameters) }
    }

    fun transfer(request: TransferRequest): Flow<Resource<TransferResponse>> =
        call(TransferResponse::class.java, null) {
            apiService.transferBetweenWallets(
                mapOf("currency" to request.currency, "amount" to request.amount, "src" to request.src, "dst" to request.dst)
            )
        }

    /** Cancels an order, spot or margin, by its id. */
    fun cancelOrder(orderId: String): Flow<Resource<Any>> =
        call(JsonObject::class.java, null) { apiService.updateOrderStatus(mapOf("order" to orderId, "status" to "canceled")) }

    fun fetchOpenOrders(): Flow<Resource<MarginOpenOrdersResponse>> =
        call(MarginOpenOrdersResponse::class.java, null) {
            apiService.listOrders(mapOf("tradeType" to "margin", "status" to "open", "details" to "2"))
        }

    /** The margin history's tabs: margin orders, trades and past positions. */
    fun getOrders(): Flow<Resource<OrdersResponse>> =
        call(OrdersResponse::class.java, null) { apiService.listOrders(mapOf("tradeType" to "margin", "details" to "2")) }

    fun getTrades(parameters: Map<String, String>): Flow<Resource<TradesResponse>> =
        call(TradesResponse::class.java, null) { apiService.listTrades(parameters) }

    fun getPositions(status: String, page: Int, pageSize: Int): Flow<Resource<PositionResponse>> =
        call(PositionResponse::class.java, null) { apiService.getPositions(status, page, pageSize) }

    /** The last trade price of a market, from its order book. */
    fun getLastPrice(symbol: String): Flow<Resource<Double>> =
        call(Double::class.java, "lastTradePrice") {
            // Uses a full address rather than a path, with the symbol inserted as given. Only
            // lastTradePrice is parsed, into a Double.
            apiService.fetchFromAddress("https://testnetapi.exchange.example/v2/orderbook/$symbol")
        }

    /**
     * Emits Loading before the blocking execute, so the collector sees it at once even on a slow
     * network.
     */
    private fun <T> call(type: Type, key: String?, request: () -> Call<JsonObject>): Flow<Resource<T>> = flow {
        emit(Resource.Loading)
        emit(execute<T>(type, key, request))
    }.flowOn(Dispatchers.IO)

    @Suppress("UNCHECKED_CAST")
    private fun <T> execute(type: Type, key: String?, request: () -> Call<JsonObject>): Resource<T> = try {
        val response = request().execute()
        val body = response.body()
        val status = body?.get("status")?.takeUnless { it.isJsonNull }?.asString
        // Here a body with no status field also counts as Success. Only a status other than "ok",
        // or a non-2xx answer, goes to the error branch.
        if (response.isSuccessful && body != null && (status == null || status == "ok")) {
            // When a key is given, only that member is parsed. For example, key "markets" turns
            // {"status":"ok","markets":[...]} into the list.
            val data: JsonElement = if (key != null) body.get(key) else body
            Resource.Success(gson.fromJson<Any>(data, type) as T)
        } else {
            // A rejected 2xx body is read for its message; otherwise the error body is used. An
            // error body that cannot be parsed becomes an empty object, so the message falls back
            // to the reason phrase and the code to null.
            val error = body ?: response.errorBody()?.string()?.let {
                runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull()
            } ?: JsonObject()
            // The third argument is the server's error key. For example,
            // {"code":"X","message":"Y"} with HTTP 400 gives Error("Y", 400, "X").
            Resource.Error(text(error, "message") ?: response.message(), response.code(), text(error, "code"))
        }
    } catch (e: Exception) {
        // Status 0 marks a call that got no HTTP answer, such as a network or parse failure.
        Resource.Error(e.message ?: e.toString(), 0)
    }

    /**
     * Returns null for a missing key or a JSON null, which lets the callers fall back to another
     * value.
     */
    private fun text(o: JsonObject, key: String): String? =
        o.get(key)?.takeUnless { it.isJsonNull }?.asString
}
