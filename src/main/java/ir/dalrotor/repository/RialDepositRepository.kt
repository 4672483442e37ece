/*
 * Each public method builds a Retrofit call and hands it to call, which runs it blocking on the IO
 * dispatcher inside a cold flow. Every collection runs the request again, and nothing is kept
 * between calls.
 */
package ir.dalrotor.repository

import com.google.gson.JsonObject
import ir.dalrotor.App
import ir.dalrotor.api.ApiService
import ir.dalrotor.models.network.PaymentListResponse
import ir.dalrotor.models.network.PaymentResponse
import ir.dalrotor.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Call

/**
 * Rial deposit ids: the user's list and making a new one for an IBAN. Each call emits Loading,
 * then Success with the parsed answer or Error with the server's message and HTTP status.
 */
class RialDepositRepository(private val apiService: ApiService) {

    fun getPayments(): Flow<Resource<PaymentListResponse>> =
        call(PaymentListResponse::class.java) { apiService.getPaymentIds() }

    /**
     * The IBAN is sent as the single body entry "iban", as given.
     */
    fun createPayment(iban: String): Flow<Resource<PaymentResponse>> =
        call(PaymentResponse::class.java) { apiService.createPaymentId(mapOf("iban" to iban)) }

    private fun <T> call(type: Class<T>, request: () -> Call<JsonObject>): Flow<Resource<T>> = flow {
        emit(Resource.Loading)
        emit(try {
            val response = request().execute()
            val body = response.body()
            // Only a status of exactly "failed" counts as failure, so a 2xx body with no status
            // field succeeds. For example, {} parses as success, while
            // {"status":"failed","message":"x"} with 200 gives Error("x", 200).
            if (response.isSuccessful && body != null && body.get("status")?.asString != "failed") {
                Resource.Success(App.getInstance().gson.fromJson(body, type))
            } else {
                // A non-2xx answer leaves body() null, so the error body is parsed instead. An
                // unreadable or non-JSON error body becomes null rather than throwing.
                val error = body ?: runCatching {
                    App.getInstance().gson.fromJson(response.errorBody()?.string(), JsonObject::class.java)
                }.getOrNull()
                // With no message field, the text falls back to the HTTP reason phrase.
                Resource.Error(error?.get("message")?.asString ?: response.message(), response.code())
            }
        } catch (e: Exception) {
            Resource.Error(e.message ?: e.toString(), 0)
        })
    }.flowOn(Dispatchers.IO)
}
