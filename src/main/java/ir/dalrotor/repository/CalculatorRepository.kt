/*
 * Flattens each calculator request into form fields and runs its API call inside a cold flow moved
 * to the IO dispatcher, so the blocking Retrofit execute stays off the collector's thread. The
 * public methods only choose the answer class and the API call, and call decides between Success
 * and Error. Each collection of a flow sends its request again.
 */
package ir.dalrotor.repository

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.dalrotor.App
import ir.dalrotor.api.ApiService
import ir.dalrotor.models.CalcLiquid
import ir.dalrotor.models.CalcLiquidResponse
import ir.dalrotor.models.CalcLossProfit
import ir.dalrotor.models.CalcLossProfitResponse
import ir.dalrotor.models.CalcTargetPrice
import ir.dalrotor.models.CalcTargetPriceResponse
import ir.dalrotor.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Call

/**
 * The margin calculator's three calls. Each emits Loading, then Success with the parsed answer or
 * Error with the server's message and HTTP status.
 */
class CalculatorRepository(private val apiService: ApiService) {

    /**
     * Taken from the App singleton when the repository is built, so App must already exist at that
     * point.
     */
    private val gson = App.getInstance().gson

    fun calculateLossProfit(request: CalcLossProfit): Flow<Resource<CalcLossProfitResponse>> =
        call(CalcLossProfitResponse::class.java) { apiService.calculateLossProfit(params(request)) }

    fun calculateTargetPrice(request: CalcTargetPrice): Flow<Resource<CalcTargetPriceResponse>> =
        call(CalcTargetPriceResponse::class.java) { apiService.calculateTargetPrice(params(request)) }

    fun calculateLiquid(request: CalcLiquid): Flow<Resource<CalcLiquidResponse>> =
        call(CalcLiquidResponse::class.java) { apiService.calculateLiquid(params(request)) }

    /** The request's fields by their names; null fields are left out. */
    private fun params(request: Any): Map<String, String> =
        gson.toJsonTree(request).asJsonObject.entrySet().associate { it.key to it.value.asString }

    private fun <T> call(type: Class<T>, request: () -> Call<JsonObject>): Flow<Resource<T>> = flow {
        emit(Resource.Loading)
        emit(try {
            val response = request().execute()
            val body = response.body()
            // Success needs all three conditions: a 2xx status, a parsed body and a status of
            // "ok". A 200 answer carrying {"status":"failed"} therefore goes to the error branch.
            if (response.isSuccessful && body != null && body.get("status")?.asString == "ok") {
                Resource.Success(gson.fromJson(body, type))
            } else {
                // A 2xx body is reused here for its message. Otherwise the error body is parsed,
                // and text that is not a JSON object gives null. For example, a 500 HTML page
                // yields the HTTP reason phrase and code 500.
                val error = body ?: response.errorBody()?.string()?.let {
                    runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull()
                }
                val message = error?.get("message")?.takeUnless { it.isJsonNull }?.asString
                Resource.Error(message ?: response.message(), response.code())
            }
        } catch (e: Exception) {
            // Status 0 marks a call that got no HTTP answer, such as a network failure or a parse
            // exception.
            Resource.Error(e.message ?: e.toString(), 0)
        })
    }.flowOn(Dispatchers.IO)
}
