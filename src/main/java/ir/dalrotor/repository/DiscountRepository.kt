/*
 * Runs the discount API calls as cold flows on the IO dispatcher, and each collection sends the
 * request again. The history is paged by the page number the caller passes.
 */
package ir.dalrotor.repository

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.dalrotor.App
import ir.dalrotor.activities.discount.model.ActiveDiscount
import ir.dalrotor.activities.discount.model.DiscountHistory
import ir.dalrotor.api.ApiService
import ir.dalrotor.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Call

/**
 * The fee-discount screen's two calls. Each emits Loading, then Success with the parsed answer or
 * Error with the server's message and HTTP status.
 */
class DiscountRepository(private val apiService: ApiService) {

    fun getActiveDiscount(): Flow<Resource<ActiveDiscount>> =
        call(ActiveDiscount::class.java) { apiService.getActiveDiscount() }

    fun getDiscountHistory(page: Int): Flow<Resource<DiscountHistory>> =
        call(DiscountHistory::class.java) { apiService.getDiscountHistory(page) }

    private fun <T> call(type: Class<T>, request: () -> Call<JsonObject>): Flow<Resource<T>> = flow {
        emit(Resource.Loading)
        emit(try {
            val response = request().execute()
            val body = response.body()
            // Only a 2xx answer with a body whose status is "ok" counts as Success. The whole
            // body, status included, is parsed into the answer class.
            if (response.isSuccessful && body != null && body.get("status")?.asString == "ok") {
                Resource.Success(App.getInstance().gson.fromJson(body, type))
            } else {
                // A 2xx body is searched for a message first. An error body that cannot be parsed
                // leaves the HTTP reason phrase as the message.
                val error = body ?: response.errorBody()?.string()?.let {
                    runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull()
                }
                val message = error?.get("message")?.takeUnless { it.isJsonNull }?.asString
                Resource.Error(message ?: response.message(), response.code())
            }
        } catch (e: Exception) {
            // Status 0 means no HTTP answer came, for example after a network exception.
            Resource.Error(e.message ?: e.toString(), 0)
        })
    }.flowOn(Dispatchers.IO)
}
