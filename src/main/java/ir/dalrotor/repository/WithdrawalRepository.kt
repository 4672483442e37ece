/*
 * Wraps two API calls, a wallet withdrawal and an invoice decode, as cold flows that each emit
 * Idle and then exactly one Result. Both methods take the same path: call ApiService and check the
 * HTTP status. A success envelope is then mapped to a model by Gson through a TypeToken subclass,
 * and an error text is otherwise taken from the body's message, code or all field. Every other
 * outcome becomes a Failure with a negative local code: -3 unexpected exception, -4 I/O, -5
 * timeout, -6 unreadable error body, -7 error body without known keys, -9 empty success body, -10
 * success body without known keys. The work runs on Dispatchers.IO, and the only state read is the
 * apiService property and the texts inherited from NetworkErrorCodes.
 */
package ir.dalrotor.repository

import com.google.gson.Gson
import com.google.gson.JsonObject
import ir.dalrotor.AppPreferences
import ir.dalrotor.AppUtils
import ir.dalrotor.api.ApiService
import ir.dalrotor.api.NetworkErrorCodes
import ir.dalrotor.database.CoinDao
import ir.dalrotor.database.WalletDao
import ir.dalrotor.models.network.LightningResponse
import ir.dalrotor.models.network.WithdrawalResponse
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

/**
 * Extends NetworkErrorCodes for the errorStatus value, used as the log tag, and for the errorCode,
 * requestFailed and noConnection texts carried by every Failure below.
 */
class WithdrawalRepository(
    coinDao: CoinDao, walletDao: WalletDao,
    sessionManager: AppPreferences, val apiService: ApiService
) :
    NetworkErrorCodes() {

    /**
     * Each collection sends one request with action and params; nothing is cached, so collecting
     * the flow twice sends two requests.
     */
    fun walletWithdraw(
        action: String?,
        params: Map<String, String?>
    ): Flow<ir.dalrotor.result.Result<WithdrawalResponse>> = flow {
        // Idle always comes before the outcome; the unchecked cast lets the shared Idle singleton
        // pass as this flow's element type.
        emit(ir.dalrotor.result.Result.Idle.INSTANCE as ir.dalrotor.result.Result<WithdrawalResponse>)
        // Prefixed to every log line, so an entry reads like "walletWithdraw : -9" and shows which
        // call failed.
        val tag = "walletWithdraw"
        // The try is an expression: whichever branch runs yields the single Result that is
        // emitted, so request and parsing exceptions become Failure values instead of ending the
        // flow with an error.
        emit(try {
            val dataList = apiService.withdrawAsync(action, params)
            when {
                // isSuccessful covers HTTP 200 to 299; any other status, such as 400 or 500, goes
                // to the error-body branch.
                dataList.isSuccessful -> {
                    when {
                        // A 2xx reply without a body, for example 204, yields -9.
                        dataList.body() == null -> {
                            android.util.Log.e(
                                errorStatus,
                                "$tag : -9"
                            )
                            ir.dalrotor.result.Result.Failure(
                                -9,
                                errorCode
                            )
                        }
                        // Success needs a status field equal to exactly ok or success, compared
                        // case-sensitively. A status such as failed falls through to the message,
                        // code and all checks. A status that is JSON null or an object makes
                        // asString throw, and the outer catch turns that into -3.
                        dataList.body()!!.has("status") && (dataList.body()!!["status"].asString == "ok" || dataList.body()!!["status"].asString == "success") -> {
                            val type = WithdrawalResponseType().type
                            // The whole body, envelope fields included, is written back to text
                            // and parsed into WithdrawalResponse; a shape mismatch that makes Gson
                            // throw ends as -3.
                            val dataItem =
                                Gson().fromJson<WithdrawalResponse>(dataList.body().toString(), type)
                            ir.dalrotor.result.Result.Success(dataItem)
                        }
                        // Keys are tried in the order message, code, all, so a body carrying both
                        // message and code reports the message. Double quotes inside the text are
                        // removed, and the HTTP status, e.g. 200, becomes the Failure code.
                        dataList.body()!!.has("message") -> ir.dalrotor.result.Result.Failure(
                            dataList.code(),
                            dataList.body()!!["message"].asString.replace("\"", "")
                        )
                        dataList.body()!!.has("code") -> ir.dalrotor.result.Result.Failure(
                            dataList.code(),
                            dataList.body()!!["code"].asString
                        )
                        // When none of status, message, code or all match, the else branch reports
                        // -10 with the generic errorCode text.
                        dataList.body()!!.has("all") -> ir.dalrotor.result.Result.Failure(
                            dataList.code(),
                            dataList.body()!!["all"].asString
                        )
                        else -> ir.dalrotor.result.Result.Failure(
                            -10,
                            errorCode
                        )
                    }
                }
                else -> {
                    // The inner try keeps failures while reading the error body, such as a missing
                    // body or text that is not JSON, at -6 instead of letting them reach the outer
                    // -3 handler.
                    try {
                        // string() drains the body stream, so the text is read once here and
                        // parsed from this saved copy.
                        val jsError = dataList.errorBody()!!.string()
                        val errorBody = AppUtils.fromJson(
                            jsError,
                            JsonObject::class.java
                        )
                        // Same key priority as the success path, but the Failure code is the error
                        // status, e.g. a 400 reply with message insufficient funds yields
                        // Failure(400, insufficient funds).
                        when {
                            errorBody.has("message") -> {
                                ir.dalrotor.result.Result.Failure(
                                    dataList.code(),
                                    errorBody["message"].asString.replace("\"", "")
                                )
                            }
                            errorBody.has("code") -> {
                                ir.dalrotor.result.Result.Failure(
                                    dataList.code(),
                                    errorBody["code"].asString
                                )
                            }
                            errorBody.has("all") -> {
                                ir.dalrotor.result.Result.Failure(
                                    dataList.code(),
                                    errorBody["all"].asString
                                )
                            }
                            else -> {
                                // The error body parsed but had none of the three keys, so -7 is
                                // logged and returned.
                                android.util.Log.e(
                                    errorStatus,
                                    "$tag : -7"
                                )
                                ir.dalrotor.result.Result.Failure(
                                    -7,
                                    errorCode
                                )
                            }
                        }
                    } catch (ex: Exception) {
                        android.util.Log.e(
                            errorStatus,
                            "$tag : -6 : ${ex.localizedMessage}"
                        )
                        ir.dalrotor.result.Result.Failure(
                            -6,
                            errorCode
                        )
                    }
                }
            }
        } catch (ex: Throwable) {
            // SocketTimeoutException is a subclass of IOException, so it must be matched first.
            // Swapping the two would report timeouts as noConnection (-4).
            when (ex) {
                is SocketTimeoutException -> {
                    android.util.Log.e(
                        errorStatus,
                        "$tag : -5 : ${ex.localizedMessage}}"
                    )
                    // A timeout maps to -5 with the requestFailed text.
                    ir.dalrotor.result.Result.Failure(-5, requestFailed)
                }
                is IOException -> {
                    android.util.Log.e(
                        errorStatus,
                        "$tag : -4 : ${ex.localizedMessage}"
                    )
                    // Other I/O errors, such as an unknown host or a dropped connection, map to -4
                    // with the noConnection text.
                    ir.dalrotor.result.Result.Failure(-4, noConnection)
                }
                else -> {
                    // Anything else, including Gson parse errors and failed asString calls on the
                    // success path, lands here as -3.
                    android.util.Log.e(
                        errorStatus,
                        "$tag : -3 : ${ex.localizedMessage}"
                    )
                    ir.dalrotor.result.Result.Failure(
                        -3,
                        errorCode
                    )
                }
            }
        } as ir.dalrotor.result.Result<WithdrawalResponse>)
    }.flowOn(Dispatchers.IO)

    /**
     * Decodes an invoice through the same pipeline as walletWithdraw; only the endpoint, the
     * non-null parameter values and the LightningResponse result type differ. The two copies of
     * the status and key rules have to change together for both calls to report results alike.
     */
    fun decodeInvoice(params: Map<String, String>): Flow<ir.dalrotor.result.Result<LightningResponse>> =
        flow {
            // Idle is emitted before the request starts, with the same unchecked cast.
            emit(ir.dalrotor.result.Result.Idle.INSTANCE as ir.dalrotor.result.Result<LightningResponse>)
            val tag = "decodeInvoice"
            emit(try {
                // The explicit Response<JsonObject> type means the body is a Gson JsonObject,
                // which the has() checks and key lookups below rely on.
                val dataList: Response<JsonObject> = apiService.decodeInvoiceAsync(params)
                when {
                    dataList.isSuccessful -> {
                        when {
                            // A 2xx reply with no body gives -9.
                            dataList.body() == null -> {
                                android.util.Log.e(
                                    errorStatus,
                                    "$tag : -9"
                                )
                                ir.dalrotor.result.Result.Failure(
                                    -9,
                                    errorCode
                                )
                            }
                            // Only a status of ok or success counts as decoded; a body like
                            // {"status":"ok", ...} is then parsed whole into LightningResponse.
                            dataList.body()!!.has("status") && (dataList.body()!!["status"].asString == "ok" || dataList.body()!!["status"].asString == "success") -> {
                                val type = DecodeInvokeResponseType().type
                                val dataItem =
                                    Gson().fromJson<LightningResponse>(
                                        dataList.body().toString(),
                                        type
                                    )
                                ir.dalrotor.result.Result.Success(dataItem)
                            }
                            // message wins over code and all, and the HTTP status of the reply
                            // becomes the Failure code.
                            dataList.body()!!.has("message") -> ir.dalrotor.result.Result.Failure(
                                dataList.code(),
                                dataList.body()!!["message"].asString.replace("\"", "")
                            )
                            dataList.body()!!.has("code") -> ir.dalrotor.result.Result.Failure(
                                dataList.code(),
                                dataList.body()!!["code"].asString

                            )
                            dataList.body()!!.has("all") -> ir.dalrotor.result.Result.Failure(
                                dataList.code(),
                                dataList.body()!!["all"].asString
                            )
                            else -> ir.dalrotor.result.Result.Failure(
                                -10,
                                errorCode
                            )
                        }
                    }
                    else -> {
                        // Reading the error body is isolated here, so its failures report -6
                        // rather than -3.
                        try {
                            val jsError = dataList.errorBody()!!.string()
                            val errorBody = AppUtils.fromJson(
                                jsError,
                                JsonObject::class.java
                            )
                            when {
                                errorBody.has("message") -> {
                                    ir.dalrotor.result.Result.Failure(
                                        dataList.code(),
                                        errorBody["message"].asString.replace("\"", "")
                                    )
                                }
                                errorBody.has("code") -> {
                                    ir.dalrotor.result.Result.Failure(
                                        dataList.code(),
                                        errorBody["code"].asString
                                    )
                                }
                                // all is the last key checked; when none of the three exists, -7
                                // is logged and returned.
                                errorBody.has("all") -> {
                                    ir.dalrotor.result.Result.Failure(
                                        dataList.code(),
                                        errorBody["all"].asString
                                    )
                                }
                                else -> {
                                    android.util.Log.e(
                                        errorStatus,
                                        "$tag : -7"
                                    )
                                    ir.dalrotor.result.Result.Failure(
                                        -7,
                                        errorCode
                                    )
                                }
                            }
                        } catch (ex: Exception) {
                            android.util.Log.e(
                                errorStatus,
                                "$tag : -6 : ${ex.localizedMessage}"
                            )
                            // -6 also covers a null errorBody, since the !! throws inside this
                            // try.
                            ir.dalrotor.result.Result.Failure(
                                -6,
                                errorCode
                            )
                        }
                    }
                }
            } catch (ex: Throwable) {
                // The exception becomes a Failure value, so the flow still completes normally
                // after emitting it.
                when (ex) {
                    is SocketTimeoutException -> {
                        android.util.Log.e(
                            errorStatus,
                            "$tag : -5 : ${ex.localizedMessage}}"
                        )
                        ir.dalrotor.result.Result.Failure(-5, requestFailed)
                    }
                    is IOException -> {
                        android.util.Log.e(errorStatus, "$tag : -4 : ${ex.localizedMessage}")
                        // -4 covers I/O failures that are not timeouts.
                        ir.dalrotor.result.Result.Failure(-4, noConnection)
                    }
                    else -> {
                        android.util.Log.e(
                            errorStatus,
                            "$tag : -3 : ${ex.localizedMessage}"
                        )
                        // -3 catches everything that is neither a timeout nor another I/O error.
                        ir.dalrotor.result.Result.Failure(
                            -3,
                            errorCode
                        )
                    }
                }
            }
            as ir.dalrotor.result.Result<LightningResponse>)
        }.flowOn(Dispatchers.IO)

}
