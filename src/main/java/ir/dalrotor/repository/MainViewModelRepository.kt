package ir.dalrotor.repository

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ir.dalrotor.AppPreferences
import ir.dalrotor.api.ApiService
import ir.dalrotor.api.NetworkErrorCodes
import ir.dalrotor.database.CoinDao
import ir.dalrotor.database.WalletDao
import ir.dalrotor.models.Coin
import ir.dalrotor.models.CoinWithNetworks
import ir.dalrotor.models.Network
import ir.dalrotor.models.Wallet
import ir.dalrotor.result.Result
import ir.dalrotor.utils.CoinInfoCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import java.io.IOException

/**
 * MainViewModel's source of coins and their networks: the stored copy, refilled from /v2/options.
 * Same four dependencies, in the same order, as DepositRepository.
 */
@Suppress("UNCHECKED_CAST")
class MainViewModelRepository(
    val coinDao: CoinDao,
    val walletDao: WalletDao,
    val sessionManager: AppPreferences,
    val apiService: ApiService
) : NetworkErrorCodes() {

    /** A coin not stored yet (or stored without networks) is a Failure, so the caller loads the options. */
    fun fetchCoinWithNetworks(coin: String): Flow<Result<CoinWithNetworks>> = flow {
        val coinWithNetworks: CoinWithNetworks? = coinDao.getCoinWithNetworks(coin)
        if (coinWithNetworks == null || coinWithNetworks.networks.isEmpty()) {
            emit(Result.Failure(0, errorCode) as Result<CoinWithNetworks>)
        } else {
            emit(Result.Success(coinWithNetworks))
        }
    }.flowOn(Dispatchers.IO)

    /** Emits Idle, then the options body or a Failure; an answer is kept (on the collector's thread) where the screens read it. */
    fun fetchOptions(): Flow<Result<JsonObject>> = flow {
        emit(Result.Idle.INSTANCE as Result<JsonObject>)
        val result = try {
            val response = apiService.getOptionsAsync()
            val body = response.body()
            if (response.isSuccessful && body != null) Result.Success(body)
            else Result.Failure(response.code(), errorCode) as Result<JsonObject>
        } catch (e: IOException) {
            Result.Failure(-4, noConnection) as Result<JsonObject>
        }
        emit(result)
    }.flowOn(Dispatchers.IO).onEach { if (it is Result.Success) store(it.value) }

    /**
     * Keeps the options where the screens read them: the coins, each market's amount and price
     * precision, the smallest orders, the currencies, the rial deposit fees and the features open
     * to everyone; the coin cache is loaded from them.
     */
    private fun store(options: JsonObject) {
        val coins = options.get("coins").toString()
        val amountPrecisions = options.get("amountPrecisions").toString()
        val pricePrecisions = options.get("pricePrecisions").toString()
        sessionManager.setOptionsV2New(coins)
        sessionManager.setAmountPrecisions(amountPrecisions)
        sessionManager.setPricePrecisions(pricePrecisions)
        val minOrders = options.getAsJsonObject("minOrders")
        sessionManager.setMinTomanOrder(text(minOrders, "rls"))
        sessionManager.setMinUsdtOrder(text(minOrders, "usdt"))
        sessionManager.setAllCurrencies(options.getAsJsonArray("allCurrencies").map { it.asString })
        sessionManager.setActiveCurrencies(options.getAsJsonArray("activeCurrencies").map { it.asString })
        sessionManager.setTopCurrencies(options.getAsJsonArray("coins").map { text(it.asJsonObject, "coin") }) // the wallet lists' coins
        sessionManager.setRialDepositOptions(options.getAsJsonObject("rialDeposit"))
        val forAll = options.getAsJsonArray("featuresForAll").map { it.asString }
        sessionManager.setOcoAll("oco" in forAll)
        sessionManager.setXchangeAll("convert" in forAll)
        sessionManager.setTicketingAll("ticketing" in forAll)
        sessionManager.setPortfolioAll("Portfolio" in forAll)
        CoinInfoCache.INSTANCE.loadCoinInfo(coins)
        CoinInfoCache.INSTANCE.loadMarketAmountPrecisions(amountPrecisions)
        CoinInfoCache.INSTANCE.loadPricePrecisions(pricePrecisions)
    }

    /**
     * Emits the stored network, or nothing when the coin has no such network. Its deposit address
     * and tag come from NetworkDetail, where a legacy BTC address is kept under "BTC-LEGACY".
     */
    fun fetchSpecificNetwork(coin: String, network: String): Flow<Network> = flow {
        val stored: Network? = coinDao.getNetwork(coin, network)
        if (stored != null) {
            val title = if (coin == "btc" && network == "BTC" && sessionManager.isShowLegacy) "BTC-LEGACY" else network
            coinDao.getNetworkDetail(coin, title)?.let { stored.address = it.address; stored.tag = it.tag }
            emit(stored)
        }
    }.flowOn(Dispatchers.IO)

    fun getWallet(coin: String): Flow<Wallet?> = flow {
        emit(walletDao.getWalletByCode(coin))
    }.flowOn(Dispatchers.IO)

    /** Replaces the stored coins and networks with the options' "coins" array, then emits true. */
    fun insertCoinAndNetworks(jsonArray: JsonArray): Flow<Boolean> = flow {
        val coins = ArrayList<Coin>()
        val networks = ArrayList<Network>()
        for (element in jsonArray) {
            val item = element.asJsonObject
            val code = text(item, "coin")
            coins.add(Coin(code, text(item, "displayPrecision"), text(item, "defaultNetwork")))
            val networkList = item.getAsJsonObject("networkList") ?: continue
            for (key in networkList.keySet()) {
                val n = networkList.getAsJsonObject(key)
                networks.add(
                    Network(
                        flag(n, "beta"), text(n, "addressRegex"), code, flag(n, "depositEnable"),
                        text(n, "name"), key, flag(n, "withdrawEnable"), text(n, "withdrawIntegerMultiple"),
                        text(n, "withdrawFee"), text(n, "withdrawMax"), text(n, "withdrawMin"),
                        n.get("contractAddress")?.takeUnless { it.isJsonNull }?.asString,
                        flag(n, "memoRequired"), flag(n, "isDefault"), text(n, "minDeposit")
                    )
                )
            }
        }
        coinDao.replaceCoins(coins)
        coinDao.replaceNetworks(networks)
        emit(true)
    }.flowOn(Dispatchers.IO)

    private fun text(o: JsonObject, key: String): String =
        o.get(key)?.takeUnless { it.isJsonNull }?.asString ?: ""

    private fun flag(o: JsonObject, key: String): Boolean =
        o.get(key)?.takeUnless { it.isJsonNull }?.asBoolean ?: false
}
