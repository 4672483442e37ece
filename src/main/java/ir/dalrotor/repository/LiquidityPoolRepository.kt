package ir.dalrotor.repository

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.dalrotor.App
import ir.dalrotor.api.ApiService
import ir.dalrotor.models.LiquidityPoolListResponse
import ir.dalrotor.models.LiquidityPoolParticipationRequest
import ir.dalrotor.models.LiquidityPoolParticipationResponse
import ir.dalrotor.models.UserDelegationResponse
import ir.dalrotor.models.LiquidityPoolParticipateListResponse
import ir.dalrotor.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Call

/**
 * The liquidity-pool calls of the pool screens' view models. The suspend calls block on the
 * request (the callers run them on IO) and give Success with the parsed answer or Error with the
 * server's message and HTTP status; the alert calls emit Loading first.
 */
class LiquidityPoolRepository(private val apiService: ApiService) {

    private val gson = App.getInstance().gson

    /** The pools keyed by currency; status "active" (running) or "all". */
    fun getLiquidityPools(status: String): Resource<LiquidityPoolListResponse> =
        get(LiquidityPoolListResponse::class.java) { apiService.fetchFromPath("/liquidity/pools?status=$status") }

    fun fetchPools(status: String) = getLiquidityPools(status)

    fun createAlert(id: Int): Flow<Resource<Any>> =
        call(JsonObject::class.java) { apiService.postUrl("/liquidity/pools/$id/set-alert") }

    fun removeAlert(id: Int): Flow<Resource<Any>> =
        call(JsonObject::class.java) { apiService.postUrl("/liquidity/pools/$id/unset-alert") }

    fun addLiquidityPoolParticipation(poolId: Int, request: LiquidityPoolParticipationRequest): Resource<LiquidityPoolParticipationResponse> =
        get(LiquidityPoolParticipationResponse::class.java) {
            apiService.postUrl("/liquidity/pools/$poolId/delegate?amount=${request.amount}")
        }

    /** The user's open delegations (their pool wallets); none when the call fails. */
    fun getWallets(): List<UserDelegationResponse> =
        (getParticipateList(1, 100, "open") as? Resource.Success)?.data?.userDelegations ?: emptyList()

    fun getParticipateList(page: Int, pageSize: Int, status: String): Resource<LiquidityPoolParticipateListResponse> =
        get(LiquidityPoolParticipateListResponse::class.java) {
            apiService.fetchFromPath("/liquidity/user-delegations?page=$page&pageSize=$pageSize&status=$status")
        }

    private fun <T> get(type: Class<T>, request: () -> Call<JsonObject>): Resource<T> = try {
        val response = request().execute()
        val body = response.body()
        if (response.isSuccessful && body != null && body.get("status")?.asString == "ok") {
            Resource.Success(gson.fromJson(body, type))
        } else {
            val error = body ?: response.errorBody()?.string()?.let {
                runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull()
            }
            val message = error?.get("message")?.takeUnless { it.isJsonNull }?.asString
            Resource.Error(message ?: response.message(), response.code(), error?.get("code")?.takeUnless { it.isJsonNull }?.asString)
        }
    } catch (e: Exception) {
        Resource.Error(e.message ?: e.toString(), 0)
    }

    private fun <T> call(type: Class<T>, request: () -> Call<JsonObject>): Flow<Resource<T>> = flow {
        emit(Resource.Loading)
        emit(get(type, request))
    }.flowOn(Dispatchers.IO)
}
