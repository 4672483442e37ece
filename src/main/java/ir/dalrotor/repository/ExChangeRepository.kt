/*
 * Repository for currency exchange that talks to ApiService, the session store and two Room-style
 * DAOs. exchangeTrade uses a Retrofit callback and publishes to a LiveData. fetchEstimate,
 * fetchPairs and getLastFiveHistory are flows that emit Idle first and then one Success or
 * Failure. fetchPairs also caches the parsed pairs in ExChangeDao before it reports success, so
 * the synchronous getters at the end can read them. fetchSpecificWalletBalance writes fresh
 * balances for a pair's two currencies into WalletDao and then posts that pair to
 * selectedExChange. The flows share one error mapping: the HTTP code when the server names the
 * error, otherwise a negative local code (-3 other throwable, -4 IOException, -5 timeout, -6
 * unreadable error body, -7 error body without a known key, -9 empty success body, -10 non-ok
 * status without a known key).
 */
package ir.dalrotor.repository

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ir.dalrotor.App
import ir.dalrotor.AppPreferences
import ir.dalrotor.AppUtils
import ir.dalrotor.api.ApiResponse
import ir.dalrotor.api.ApiService
import ir.dalrotor.api.NetworkErrorCodes
import ir.dalrotor.database.ExChangeDao
import ir.dalrotor.database.WalletDao
import ir.dalrotor.models.Estimate
import ir.dalrotor.models.ExChange
import ir.dalrotor.models.ExchangeTrade
import ir.dalrotor.models.TradeHistory
import ir.dalrotor.models.Wallet
import ir.dalrotor.models.WalletBalance
import ir.dalrotor.result.Result
import ir.dalrotor.utils.ErrorMessages
import ir.dalrotor.utils.OneTimeEvent
import ir.dalrotor.utils.SingleLiveEvent

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Locale

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response

import okhttp3.ResponseBody

/**
 * errorStatus, errorCode, requestFailed and noConnection are inherited from NetworkErrorCodes. The
 * class is its own CoroutineScope so that the launch in fetchSpecificWalletBalance has a context.
 */
class ExChangeRepository(
    sessionManager: AppPreferences,
    val exChangeDao: ExChangeDao,
    val api: ApiService, val walletDao: WalletDao
) : NetworkErrorCodes(), CoroutineScope {

    /**
     * One shared holder for every trade request. Each exchangeTrade call resets it and returns
     * this same instance, so anyone still observing an earlier call also sees the newer results.
     */
    val exchangeTradeResult = MutableLiveData<OneTimeEvent<Result<ExchangeTrade?>>>()
    /**
     * Receives the pair only after its wallet rows have been refreshed. An observer can treat an
     * emission as a signal that the local balances for src and dest are current.
     */
    val selectedExChange = MutableLiveData<ExChange>()

    /**
     * Sends all fields as strings. The amount and price go through Double.toString, so 0.5 is sent
     * as "0.5" and 1.0E-7 keeps exponent form. Must be called on the main thread, because the
     * reset and both callbacks use setValue.
     */
    fun exchangeTrade(type: String, src: String, dest: String, amount: Double, price: Double, token: String): LiveData<OneTimeEvent<Result<ExchangeTrade?>>> {
        val map = mapOf("type" to type, "srcCurrency" to src.toLowerCase(), "dstCurrency" to dest.toLowerCase(), "amount" to amount.toString(), "price" to price.toString(), "token" to token)
        // Idle is set synchronously before the request is queued, so observers clear any previous
        // result before the new one arrives.
        exchangeTradeResult.value = OneTimeEvent(Result.Idle.INSTANCE as Result<ExchangeTrade?>)
        api.createTrade(map).enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // Covers transport-level failures where no HTTP reply exists. The code is 0, and
                // the message is a key chosen by ErrorMessages from the exception.
                val errorKey = ErrorMessages.getErrorKey(t)
                exchangeTradeResult.value = OneTimeEvent(Result.Failure(0, errorKey) as Result<ExchangeTrade?>)
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val apiResponse = ApiResponse(response)
                if (apiResponse.isSuccess) {
                    // Only the "trade" member is mapped. If it is absent, Gson returns null for a
                    // null element, which is why the success type is ExchangeTrade?.
                    val trade = Gson().fromJson(
                        apiResponse.body.getAsJsonObject("trade"), ExchangeTrade::class.java
                    )
                    exchangeTradeResult.value = OneTimeEvent(Result.Success(trade))
                    return
                } else {
                    // A failed reply carries the HTTP status and ApiResponse.networkErrorCode rather than a
                    // message.
                    exchangeTradeResult.value =
                        OneTimeEvent(Result.Failure(apiResponse.httpCode, apiResponse.networkErrorCode) as Result<ExchangeTrade?>)
                }
            }
        })
        // Returned at once, before the reply arrives. The caller observes it for Idle, then
        // Success or Failure.
        return exchangeTradeResult
    }

    /**
     * A cold flow, so every collection sends a new request. Currency codes are lowercased with
     * Locale.ROOT so the result does not depend on the device language.
     */
    fun fetchEstimate(type: String, src: String, dest: String): Flow<Result<Estimate?>> = flow {
        emit(Result.Idle.INSTANCE as Result<Estimate?>)
        val map = mapOf("type" to type, "srcCurrency" to src.lowercase(Locale.ROOT), "dstCurrency" to dest.lowercase(Locale.ROOT))
        // The try is used as an expression. Every branch below ends in a Result, which becomes
        // response and is emitted once at the end.
        val response = try {
            val apiCaller: Response<JsonObject> = api.estimateExchange(map)
            if (apiCaller.isSuccessful) {
                val body: JsonObject? = apiCaller.body()
                if (body == null) {
                    Log.e(errorStatus, "estimateExChange : -9")
                    val message: String = errorCode
                    Result.Failure(-9, message)
                } else {
                    // A 2xx reply still counts as a failure unless "status" is "ok" or "success".
                    // If "status" is not a string primitive, asString throws, and the outer catch
                    // turns that into -3.
                    if (body.has("status") && (body.get("status").asString == "ok" || body.get("status").asString == "success")) {
                        Result.Success(Gson().fromJson<Estimate>(body.toString(), object : TypeToken<Estimate>() {}.type))
                    } else {
                        // Keys are tried in the order message, code, all. The first one present
                        // wins. Quotes are stripped only from message, so a message of
                        // "\"Invalid\"" becomes Invalid.
                        if (body.has("message")) {
                            val message: String = body.get("message").asString.replace("\"", "")
                            Result.Failure(apiCaller.code(), message)
                        } else if (body.has("code")) {
                            val message: String = body.get("code").asString
                            Result.Failure(apiCaller.code(), message)
                        } else if (body.has("all")) {
                            val message: String = body.get("all").asString
                            Result.Failure(apiCaller.code(), message)
                        } else {
                            // The HTTP code is replaced by -10 here, because the reply was 2xx yet
                            // named no error.
                            val message: String = errorCode
                            Result.Failure(-10, message)
                        }
                    }
                }
            } else {
                // For a non-2xx reply, a null error body fails on !!, and an unparsable body also
                // fails. The inner catch turns both into -6 instead of letting them reach the
                // outer catch.
                try {
                    val errorBody: ResponseBody? = apiCaller.errorBody()
                    val body: JsonObject = AppUtils.fromJson(errorBody!!.string(), JsonObject::class.java)
                    if (body.has("message")) {
                        val message: String = body.get("message").asString.replace("\"", "")
                        Result.Failure(apiCaller.code(), message)
                    } else if (body.has("code")) {
                        val message: String = body.get("code").asString
                        Result.Failure(apiCaller.code(), message)
                    } else if (body.has("all")) {
                        val message: String = body.get("all").asString
                        Result.Failure(apiCaller.code(), message)
                    } else {
                        // The error body parsed but had none of the three known keys.
                        Log.e(errorStatus, "estimateExChange : -7")
                        val message: String = errorCode
                        Result.Failure(-7, message)
                    }
                } catch (e: java.lang.Exception) {
                    Log.e(errorStatus, "estimateExChange : -6 : " + e.localizedMessage)
                    val message: String = errorCode
                    Result.Failure(-6, message)
                }
            }
        } catch (ex: Throwable) {
            // The timeout test must come first. SocketTimeoutException is a subclass of
            // IOException, so the next branch would otherwise report it as -4 noConnection.
            if (ex is SocketTimeoutException) {
                Log.e(
                    errorStatus, "estimateExChange : -5 : " + ex.localizedMessage + "}"
                )
                val message: String = requestFailed
                Result.Failure(-5, message)
            } else if (ex is IOException) {
                Log.e(errorStatus, "estimateExChange : -4 : " + ex.localizedMessage)
                val message: String = noConnection
                Result.Failure(-4, message)
            } else {
                Log.e(errorStatus, "estimateExChange : -3 : " + ex.localizedMessage)
                val message: String = errorCode
                Result.Failure(-3, message)
            }
        }
        // An unchecked cast. Success already holds an Estimate here, and Failure carries no value
        // of the success type.
        emit(response as Result<Estimate?>)
    }


    /**
     * Same request and error mapping as fetchEstimate, with log tags under exchangeOptions. On
     * success it emits Success(true), not the data; the pairs are delivered through ExChangeDao
     * instead. flowOn(Dispatchers.IO) runs the request, the parsing and the insert off the main
     * thread.
     */
    fun fetchPairs(): Flow<Result<Boolean?>> = flow {
        emit(Result.Idle.INSTANCE as Result<Boolean?>)
        val response = try {
            val apiCaller: Response<JsonObject> = api.getExchangeOptions()
            if (apiCaller.isSuccessful) {
                val body: JsonObject? = apiCaller.body()
                if (body == null) {
                    Log.e(errorStatus, "exchangeOptions : -9")
                    val message: String = errorCode
                    Result.Failure(-9, message)
                } else {
                    if (body.has("status") && (body.get("status").asString == "ok" || body.get("status")
                            .asString == "success")
                    ) {
                        // The Gson round trip yields a JsonObject with the same content as body,
                        // which is then read for "pairs" below.
                        Result.Success(Gson().fromJson<JsonObject>(body.toString(), object : TypeToken<JsonObject>() {}.type))
                    } else {
                        if (body.has("message")) {
                            val message: String = body.get("message").asString.replace("\"", "")
                            Result.Failure(apiCaller.code(), message)
                        } else if (body.has("code")) {
                            val message: String = body.get("code").asString
                            Result.Failure(apiCaller.code(), message)
                        } else if (body.has("all")) {
                            val message: String = body.get("all").asString
                            Result.Failure(apiCaller.code(), message)
                        } else {
                            val message: String = errorCode
                            Result.Failure(-10, message)
                        }
                    }
                }
            } else {
                try {
                    val errorBody: ResponseBody? = apiCaller.errorBody()
                    val body: JsonObject = AppUtils.fromJson(errorBody!!.string(), JsonObject::class.java)
                    if (body.has("message")) {
                        val message: String = body.get("message").asString.replace("\"", "")
                        Result.Failure(apiCaller.code(), message)
                    } else if (body.has("code")) {
                        val message: String = body.get("code").asString
                        Result.Failure(apiCaller.code(), message)
                    } else if (body.has("all")) {
                        val message: String = body.get("all").asString
                        Result.Failure(apiCaller.code(), message)
                    } else {
                        Log.e(errorStatus, "exchangeOptions : -7")
                        val message: String = errorCode
                        Result.Failure(-7, message)
                    }
                } catch (e: java.lang.Exception) {
                    Log.e(errorStatus, "exchangeOptions : -6 : " + e.localizedMessage)
                    val message: String = errorCode
                    Result.Failure(-6, message)
                }
            }
        } catch (ex: Throwable) {
            if (ex is SocketTimeoutException) {
                Log.e(
                    errorStatus, "exchangeOptions : -5 : " + ex.localizedMessage + "}"
                )
                val message: String = requestFailed
                Result.Failure(-5, message)
            } else if (ex is IOException) {
                Log.e(errorStatus, "exchangeOptions : -4 : " + ex.localizedMessage)
                val message: String = noConnection
                Result.Failure(-4, message)
            } else {
                Log.e(errorStatus, "exchangeOptions : -3 : " + ex.localizedMessage)
                val message: String = errorCode
                Result.Failure(-3, message)
            }
        }
        // On failure nothing is cached, and the cached pairs from any earlier run stay as they
        // were.
        if (response !is Result.Success) {
            if (response is Result.Failure) {
                emit(response as Result<Boolean?>)
            }
            return@flow
        }
        // This parsing is outside the try. A missing "pairs" object, a pair key without "-" or a
        // missing precision field throws, and the exception goes to the collector instead of
        // becoming a Failure.
        val pairs = (response.value as JsonObject).getAsJsonObject("pairs")
        val arrayList = arrayListOf<ExChange>()
        for (key in pairs.keySet()) {
            val jsonObject = pairs.getAsJsonObject(key)
            // Pair keys have the form "src-dest"
            val src = key.substring(0, key.indexOf("-"))
            // The key is split at the first hyphen. "btc-usdt" gives src "btc" and dest "usdt",
            // and "a-b-c" gives src "a" and dest "b-c".
            val dest = key.substring(key.indexOf("-") + 1, key.length)
            // Both precision fields are required and are kept as strings. The limits and isClosed
            // below are optional.
            val srcPrecision: String = jsonObject.get("srcPrecision").asString
            val dstPrecision: String = jsonObject.get("dstPrecision").asString
            // A missing limit is stored as 0.0 and a missing isClosed as false, so the value alone
            // cannot tell "absent" from a real zero.
            val minExchangeSrc =
                if (jsonObject.get("minExchangeSrc") != null) jsonObject.get("minExchangeSrc").asDouble
                else 0.0
            val minExchangeDst =
                if (jsonObject.get("minExchangeDst") != null) jsonObject.get("minExchangeDst").asDouble
                else 0.0
            val maxExchangeSrc =
                if (jsonObject.get("maxExchangeSrc") != null) jsonObject.get("maxExchangeSrc").asDouble
                else 0.0
            val maxExchangeDst =
                if (jsonObject.get("maxExchangeDst") != null) jsonObject.get("maxExchangeDst").asDouble
                else 0.0
            val isClosed =
                if (jsonObject.get("isClosed") != null) jsonObject.get("isClosed").asBoolean
                else false
            arrayList.add(
                ExChange(
                    src,
                    dest,
                    srcPrecision,
                    dstPrecision,
                    minExchangeSrc,
                    minExchangeDst,
                    maxExchangeSrc,
                    maxExchangeDst,
                    isClosed
                )
            )
        }
        // All pairs are written in a single call before Success(true) is emitted. A collector
        // reacting to true can therefore query getExChange or getDestsForSrc and find them.
        withContext(Dispatchers.IO) {
            exChangeDao.insertExChanges(arrayList)
        }
        emit(Result.Success(true))
    }.flowOn(Dispatchers.IO)



    /**
     * Does nothing for a logged-out user, and gives no feedback when the request fails. Its only
     * output is the WalletDao update and the post to selectedExChange.
     */
    fun fetchSpecificWalletBalance(exChange: ExChange) {

        if (!App.getInstance().userSession.isLoggedIn) {
            return
        }
        val map: HashMap<String, String> = HashMap()

        val src = exChange.src.lowercase(Locale.ROOT)

        val dest = exChange.dest.lowercase(Locale.ROOT)
        // Both currencies go in one comma-joined value. For example, src "BTC" and dest "USDT"
        // become "btc,usdt".
        map["currencies"] = "$src,$dest"
        App.getInstance().sessionStore.addWallets(map).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (!ApiResponse(response).isSuccess) {
                    return
                }
                val body: JsonObject? = response.body()
                if (body != null) {
                    try {
                        // The surrounding try only covers starting the coroutine. Errors inside
                        // it, such as a reply without a "wallets" object, reach this handler and
                        // are printed.
                        launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                            withContext(Dispatchers.IO) {
                                val wallets =
                                    body.getAsJsonObject("wallets")

                                // The reply is searched with the currency code exactly as the
                                // ExChange holds it, while the local wallet is looked up by the
                                // lowercased code.
                                if (wallets.has(exChange.src)) {
                                    val balance = AppUtils.fromJsonElement(wallets.getAsJsonObject(exChange.src), WalletBalance::class.java)
                                    // Only the third and fourth components of WalletBalance, the
                                    // active and blocked amounts, are used.
                                    val (_, _, activeBalance, blockedBalance) = balance
                                    // A currency with no local wallet row is skipped; no row is
                                    // created for it.
                                    if (walletDao.getWalletByAddress(exChange.src.toLowerCase()) != null
                                    ) {
                                        val wallet = walletDao.getWalletByAddress(exChange.src.toLowerCase())
                                        // Available is active minus blocked. For example, active
                                        // 10.0 with 2.5 blocked gives 7.5.
                                        val realAvailableBalance = activeBalance - blockedBalance
                                        wallet.setNewBalance(activeBalance, blockedBalance, realAvailableBalance)
                                        walletDao.updateWallet(wallet)
                                    }
                                }
                                if (wallets.has(exChange.dest)) {
                                    val balance = AppUtils.fromJsonElement(wallets.getAsJsonObject(exChange.dest), WalletBalance::class.java)
                                    val (_, _, activeBalance, blockedBalance) = balance
                                    if (walletDao.getWalletByAddress(exChange.dest.toLowerCase()) != null
                                    ) {
                                        val wallet = walletDao.getWalletByAddress(exChange.dest.toLowerCase())
                                        val realAvailableBalance = activeBalance - blockedBalance
                                        wallet.setNewBalance(activeBalance, blockedBalance, realAvailableBalance)
                                        walletDao.updateWallet(wallet)
                                    }
                                }
                                // postValue is used because this runs on an IO thread. It is
                                // posted even when neither currency was in the reply.
                                selectedExChange.postValue(exChange)

                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            }
        })
    }

    /**
     * Requests getTradesList(1, 5), maps errors the same way as fetchEstimate with log tags under
     * getExchangeHistory, and on success maps the whole body to TradeHistory. Unlike fetchPairs it
     * has no flowOn, so it runs in the collector's context.
     */
    fun getLastFiveHistory(): Flow<Result<TradeHistory?>> = flow {
        emit(Result.Idle.INSTANCE as Result<TradeHistory?>)
        val response = try {
            val apiCaller: Response<JsonObject> = api.getTradesList(1, 5)
            if (apiCaller.isSuccessful) {
                val body: JsonObject? = apiCaller.body()
                if (body == null) {
                    Log.e(errorStatus, "getExchangeHistory : -9")
                    val message: String = errorCode
                    Result.Failure(-9, message)
                } else {
                    if (body.has("status") && (body.get("status").asString == "ok" || body.get("status")
                            .asString == "success")
                    ) {
                        Result.Success(Gson().fromJson<TradeHistory>(body.toString(), object : TypeToken<TradeHistory>() {}.type))
                    } else {
                        if (body.has("message")) {
                            val message: String = body.get("message").asString.replace("\"", "")
                            Result.Failure(apiCaller.code(), message)
                        } else if (body.has("code")) {
                            val message: String = body.get("code").asString
                            Result.Failure(apiCaller.code(), message)
                        } else if (body.has("all")) {
                            val message: String = body.get("all").asString
                            Result.Failure(apiCaller.code(), message)
                        } else {
                            val message: String = errorCode
                            Result.Failure(-10, message)
                        }
                    }
                }
            } else {
                try {
                    val errorBody: ResponseBody? = apiCaller.errorBody()
                    val body: JsonObject = AppUtils.fromJson(errorBody!!.string(), JsonObject::class.java)
                    if (body.has("message")) {
                        val message: String = body.get("message").asString.replace("\"", "")
                        Result.Failure(apiCaller.code(), message)
                    } else if (body.has("code")) {
                        val message: String = body.get("code").asString
                        Result.Failure(apiCaller.code(), message)
                    } else if (body.has("all")) {
                        val message: String = body.get("all").asString
                        Result.Failure(apiCaller.code(), message)
                    } else {
                        Log.e(errorStatus, "getExchangeHistory : -7")
                        val message: String = errorCode
                        Result.Failure(-7, message)
                    }
                } catch (e: java.lang.Exception) {
                    Log.e(errorStatus, "getExchangeHistory : -6 : " + e.localizedMessage)
                    val message: String = errorCode
                    Result.Failure(-6, message)
                }
            }
        } catch (ex: Throwable) {
            if (ex is SocketTimeoutException) {
                Log.e(
                    errorStatus, "getExchangeHistory : -5 : " + ex.localizedMessage + "}"
                )
                val message: String = requestFailed
                Result.Failure(-5, message)
            } else if (ex is IOException) {
                Log.e(errorStatus, "getExchangeHistory : -4 : " + ex.localizedMessage)
                val message: String = noConnection
                Result.Failure(-4, message)
            } else {
                Log.e(errorStatus, "getExchangeHistory : -3 : " + ex.localizedMessage)
                val message: String = errorCode
                Result.Failure(-3, message)
            }
        }
        emit(response as Result<TradeHistory?>)
    }

    /**
     * The context holds only the main dispatcher, so coroutines launched from this class start on
     * the main thread. The balance update switches to IO for its database work.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    init {
        val findSrc: MutableLiveData<*> = MutableLiveData<Any>()
        val findDest = SingleLiveEvent<Any>()
        val detectedSelectedSrc = SingleLiveEvent<Any>()
        val typeEvent = SingleLiveEvent<Any>()
    }

    /**
     * Reads straight from WalletDao with no thread switch, so the caller decides which thread does
     * the query. It looks up by code, while the balance refresh looks up by address.
     */
    fun getWallet(currency: String): Wallet? {
        return walletDao.getWalletByCode(currency)
    }

    /**
     * Returns whatever fetchPairs last cached for this src and dest, or null if the pair was never
     * stored.
     */
    fun getExChange(src: String, dest: String): ExChange? {
        return exChangeDao.getExChange(src, dest)
    }

    /**
     * isNetwork chooses between the by-network and the by-coin DAO query; both are keyed by the
     * same src.
     */
    fun getDestsForSrc(src: String, isNetwork: Boolean): List<ExChange> {
        return if (isNetwork) {
            exChangeDao.getExChangesByNetwork(src)
        } else {
            exChangeDao.getExChangesByCoin(src)
        }
    }

    /**
     * isNetwork chooses which of the two DAO lists is returned: exChangeList when true,
     * allExChanges otherwise.
     */
    fun getAllSrces(isNetwork: Boolean): List<ExChange> {
        return if (isNetwork) {
            exChangeDao.exChangeList
        } else {
            exChangeDao.allExChanges
        }
    }
}
