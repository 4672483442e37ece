/*
 * Wraps two deposit API calls in flows: generateLightning for invoices and generateAddress for
 * wallet addresses. Each flow emits Idle first and then one Result. Bodies whose status is "ok" or
 * "success" become Success. Any other body or error body becomes a Failure carrying the server's
 * message, code or all field, or a negative local code when none is present; thrown exceptions map
 * to -5, -4 or -3. generateAddress also stores the returned address and tag in the coin DAO before
 * emitting, and sessionManager.isShowLegacy decides which network title the row is stored under.
 */
package ir.dalrotor.repository

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import ir.dalrotor.AppPreferences
import ir.dalrotor.AppUtils
import ir.dalrotor.api.ApiService
import ir.dalrotor.api.NetworkErrorCodes
import ir.dalrotor.database.CoinDao
import ir.dalrotor.database.WalletDao
import ir.dalrotor.models.NetworkDetail
import ir.dalrotor.models.network.InvoiceResponse
import ir.dalrotor.result.Result
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The walletDao parameter is not stored as a property. errorStatus, errorCode, requestFailed and
 * noConnection come from the NetworkErrorCodes superclass and serve as the log tag and failure
 * messages.
 */
class DepositRepository(
    val coinDao: CoinDao,
    walletDao: WalletDao,
    val sessionManager: AppPreferences,
    val apiService: ApiService
) : NetworkErrorCodes() {


    /**
     * A cold flow: nothing is requested until it is collected, and each collection sends a new
     * request. There is no flowOn here, unlike generateAddress, so the request runs in the
     * collector's coroutine context.
     */
    fun generateLightning(parametrs: Map<String, String>): Flow<Result<InvoiceResponse>> = flow {
        // Collectors receive Idle before the request starts, then exactly one outcome, emitted at
        // the end of the flow.
        emit(Result.Idle.INSTANCE as Result<InvoiceResponse>)
        val functionName = "generateInvoiceResponse"
        val result = try {
            // Every path below ends in a Result value assigned to result; no branch emits
            // directly, so there is a single final emit.
            val response = apiService.generateInvoiceAsync(parametrs)
            if (response.isSuccessful) {
                // A successful HTTP status with an empty body is reported as -9.
                when (val result = response.body()) {
                    null -> {
                        Log.e(
                            errorStatus,
                            "$functionName : -9"
                        )
                        Result.Failure(-9, errorCode)
                    }
                    else -> {
                        // Only "ok" or "success" count as success. A status that is not a JSON
                        // primitive makes asString throw, and the outer catch turns that into -3.
                        if (result.has("status") && (result.get("status").asString == "ok" || result.get(
                                "status"
                            ).asString == "success")
                        ) {
                            // Serialises the JsonObject back to text so Gson can map the same
                            // fields onto InvoiceResponse.
                            val jsonString = result.toString()
                            val data = Gson().fromJson<InvoiceResponse>(
                                jsonString,
                                object : TypeToken<InvoiceResponse>() {}.type
                            )
                            Result.Success(data)
                        } else {
                            // The fields are checked in the order message, code, all, and the
                            // first one present wins. The HTTP code is still 2xx here; for
                            // example, 200 with {"status":"error","code":"E1"} gives Failure(200,
                            // "E1").
                            when {
                                result.has("message") -> {
                                    // Strips any double quotes from the server message before it
                                    // is passed on.
                                    val message = result.get("message").asString.replace("\"", "")
                                    Result.Failure(response.code(), message)
                                }
                                result.has("code") -> {
                                    val message = result.get("code").asString
                                    Result.Failure(response.code(), message)
                                }
                                result.has("all") -> {
                                    val message = result.get("all").asString
                                    Result.Failure(response.code(), message)
                                }
                                else -> {
                                    // A non-success status with no usable field becomes -10. This
                                    // is the only failure branch in the success path that is not
                                    // logged.
                                    Result.Failure(-10, errorCode)
                                }
                            }
                        }
                    }
                }
            } else {
                try {
                    // A null error body fails the !! check, and unparsable JSON throws; both are
                    // caught below and reported as -6.
                    val jsonErrorString = response.errorBody()!!.string()
                    val responseObj = AppUtils.fromJson(jsonErrorString, JsonObject::class.java)
                    // Uses the same message, code, all precedence as the success-status branch,
                    // paired with the non-2xx HTTP code.
                    when {
                        responseObj.has("message") -> {
                            val message =
                                responseObj.get("message").asString.replace("\"", "")
                            Result.Failure(response.code(), message)
                        }
                        responseObj.has("code") -> {
                            val message = responseObj.get("code").asString
                            Result.Failure(response.code(), message)
                        }
                        responseObj.has("all") -> {
                            val message = responseObj.get("all").asString
                            Result.Failure(response.code(), message)
                        }
                        else -> {
                            Log.e(
                                errorStatus,
                                "$functionName : -7"
                            )
                            // The error body parsed but contained none of the three fields.
                            Result.Failure(-7, errorCode)
                        }
                    }
                } catch (e: Exception) {
                    Log.e(
                        errorStatus,
                        "$functionName : -6 : ${e.localizedMessage}"
                    )
                    Result.Failure(-6, errorCode)
                }

            }

        } catch (e: Throwable) {
            // SocketTimeoutException must be checked before IOException because it is a subclass;
            // in the other order the -5 branch could never be reached.
            when (e) {
                is SocketTimeoutException -> {
                    Log.e(errorStatus, "$functionName : -5 : ${e.localizedMessage}}")
                    Result.Failure(-5, requestFailed)
                }
                is IOException -> {
                    Log.e(
                        errorStatus,
                        "$functionName : -4 : ${e.localizedMessage}"
                    )
                    Result.Failure(-4, noConnection)
                }
                else -> {
                    Log.e(errorStatus, "$functionName : -3 : ${e.localizedMessage}")
                    Result.Failure(-3, errorCode)
                }
            }
        }
        // An unchecked cast: Failure and Idle carry no invoice, so this only widens the type for
        // emit.
        emit(result as Result<InvoiceResponse>)

    }

    /**
     * The parameters map alone builds the request. coin and network are used only after a success,
     * to choose which coin network row to update or insert.
     */
    suspend fun generateAddress(
        coin: String,
        network: String,
        parameters: Map<String, String>
    ): Flow<Result<JsonObject>> =
        flow {
            // Same Idle-then-outcome order as generateLightning. flowOn(Dispatchers.IO) at the end
            // runs both the request and the DAO writes on the IO dispatcher.
            emit(Result.Idle.INSTANCE as Result<JsonObject>)
            val functionName = "generateAddress"
            val result = try {
                // The response handling below repeats generateLightning step for step, with the
                // same local codes -3 to -10.
                val response = apiService.generateWalletAddressAsync(parameters)
                if (response.isSuccessful) {
                    when (val result = response.body()) {
                        null -> {
                            Log.e(
                                errorStatus,
                                "$functionName : -9"
                            )
                            Result.Failure(-9, errorCode)
                        }
                        else -> {
                            if (result.has("status") && (result.get("status").asString == "ok" || result.get(
                                    "status"
                                ).asString == "success")
                            ) {
                                val jsonString = result.toString()
                                // The Gson round trip produces a JsonObject with the same content
                                // as the body.
                                val data = Gson().fromJson<JsonObject>(
                                    jsonString,
                                    object : TypeToken<JsonObject>() {}.type
                                )
                                Result.Success(data)
                            } else {
                                when {
                                    result.has("message") -> {
                                        val message =
                                            result.get("message").asString.replace("\"", "")
                                        Result.Failure(response.code(), message)
                                    }
                                    result.has("code") -> {
                                        val message = result.get("code").asString
                                        Result.Failure(response.code(), message)
                                    }
                                    result.has("all") -> {
                                        val message = result.get("all").asString
                                        Result.Failure(response.code(), message)
                                    }
                                    else -> {
                                        Result.Failure(-10, errorCode)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    try {
                        val jsonErrorString = response.errorBody()!!.string()
                        val responseObj = AppUtils.fromJson(jsonErrorString, JsonObject::class.java)
                        when {
                            responseObj.has("message") -> {
                                val message =
                                    responseObj.get("message").asString.replace("\"", "")
                                Result.Failure(response.code(), message)
                            }
                            responseObj.has("code") -> {
                                val message = responseObj.get("code").asString
                                Result.Failure(response.code(), message)
                            }
                            responseObj.has("all") -> {
                                val message = responseObj.get("all").asString
                                Result.Failure(response.code(), message)
                            }
                            else -> {
                                Log.e(
                                    errorStatus,
                                    "$functionName : -7"
                                )
                                Result.Failure(-7, errorCode)
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(
                            errorStatus,
                            "$functionName : -6 : ${e.localizedMessage}"
                        )
                        Result.Failure(-6, errorCode)
                    }

                }

            } catch (e: Throwable) {

                when (e) {
                    is SocketTimeoutException -> {
                        Log.e(
                            errorStatus,
                            "$functionName : -5 : ${e.localizedMessage}}"
                        )
                        Result.Failure(-5, requestFailed)
                    }
                    is IOException -> {
                        Log.e(
                            errorStatus,
                            "$functionName : -4 : ${e.localizedMessage}"
                        )
                        Result.Failure(-4, noConnection)
                    }
                    else -> {
                        Log.e(
                            errorStatus,
                            "$functionName : -3 : ${e.localizedMessage}"
                        )
                        Result.Failure(-3, errorCode)
                    }
                }
            }

            // Persistence runs only for a Success; every Failure is emitted unchanged and the
            // database is left untouched.
            if (result is Result.Success) {
                val userProfile = result.value as JsonObject
                // An explicit JSON null address replaces the Success with Failure(0,
                // "ErrorGeneratingAddress"). The flow then returns, so nothing is written and the
                // Success is never emitted.
                if(userProfile.get("address").isJsonNull){
                    val error = Result.Failure(0, "ErrorGeneratingAddress")
                    emit(error as Result<JsonObject>)
                    return@flow
                }
                var networkAddress = userProfile.get("address").asString
                // A missing tag and a JSON-null tag are both stored as a null networkTag.
                val networkTag: String? = if (userProfile.get("tag") == null
                    ||
                    userProfile.get("tag").isJsonNull
                ) null else {
                    userProfile.get("tag").asString
                }
                var netWorkTitle = network
                // Only the btc coin on the BTC network can be renamed. With isShowLegacy true the
                // row is keyed as "BTC-LEGACY"; otherwise the network name is used as given, for
                // example "ERC20" stays "ERC20".
                if (coin == "btc" && network == "BTC") {
                    netWorkTitle = if (sessionManager.isShowLegacy) {
                        "BTC-LEGACY"
                    } else {
                        network
                    }

                }
                // Insert the network only when no existing row was updated
                val updated = coinDao.updateNetwork(
                    networkAddress,
                    networkTag,
                    coin,
                    netWorkTitle
                )
                // A count of zero means no row was changed, so a new NetworkDetail is built from
                // the same four values.
                if (updated == 0) {
                    val updatedNetwork = NetworkDetail(
                        coinSymbol = coin,
                        networkSymbol = netWorkTitle,
                        networkAddress = networkAddress,
                        networkTag = networkTag
                    )
                    // After this insert, a later call for the same coin and title takes the update
                    // path instead.
                    coinDao.insertNetworkDetail(updatedNetwork)
                }
            }


            // Emitted only after the database write, so a collector reacting to Success can read
            // the stored address.
            emit(result as Result<JsonObject>)
        }.flowOn(Dispatchers.IO)

}
