package ir.dalrotor.repository

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.dalrotor.App
import ir.dalrotor.api.ApiService
import ir.dalrotor.models.LiquidityPoolListResponse
import ir.dalrotor.models.LiquidityPoolParticipationDecreaseRequest
import ir.dalrotor.models.LiquidityPoolParticipationDecreaseResponse
import ir.dalrotor.models.LiquidityPoolIncreaseDecreaseTransactionsRequest
import ir.dalrotor.models.LiquidityPoolIncreaseDecreaseTransactionsResponse
import ir.dalrotor.models.LiquidityPoolProfitDepositsResponse
import ir.dalrotor.models.LiquidityProfitDepositsRequest
import ir.dalrotor.models.LiquidityPoolDecreaseRequestListResponse
import ir.dalrotor.models.LiquidityPoolCalenderResponse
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

    /** The caller's open delegations, or the closed ones when closed. */
    fun getParticipateList(page: Int, pageSize: Int, closed: Boolean) = getParticipateList(page, pageSize, if (closed) "closed" else "open")

    /** A delegation's current period: start balance, dates and its joins/withdrawals. */
    fun getCurrentCalender(delegationId: Int): Resource<LiquidityPoolCalenderResponse> =
        get(LiquidityPoolCalenderResponse::class.java) { apiService.fetchFromPath("/liquidity/user-delegations/$delegationId/calendar") }

    /** The caller's withdraw requests of one status ("new" until paid), a page at a time. */
    fun getDecreaseRequestList(page: Int, pageSize: Int, status: String): Resource<LiquidityPoolDecreaseRequestListResponse> =
        get(LiquidityPoolDecreaseRequestListResponse::class.java) {
            apiService.fetchFromPath("/liquidity/delegation-revoke-requests?page=$page&pageSize=$pageSize&status=$status")
        }

    /** A page of the caller's joins and withdrawals, filtered as the request says. */
    fun getIncreaseDecreaseTransactions(r: LiquidityPoolIncreaseDecreaseTransactionsRequest): Resource<LiquidityPoolIncreaseDecreaseTransactionsResponse> =
        get(LiquidityPoolIncreaseDecreaseTransactionsResponse::class.java) {
            apiService.fetchFromPath("/liquidity/user-delegations/transactions?page=${r.page}&pageSize=${r.pageSize}&currency=${r.query}" +
                "&isIncrease=${r.isIncrease ?: ""}&order=${r.sortOrder}&fromDate=${r.fromDate}&toDate=${r.toDate}")
        }

    /** A page of the profits paid to the caller, of one pool (cursor) or all. */
    fun getProfitDeposits(r: LiquidityProfitDepositsRequest): Resource<LiquidityPoolProfitDepositsResponse> =
        get(LiquidityPoolProfitDepositsResponse::class.java) {
            apiService.fetchFromPath("/liquidity/delegation-profits?page=${r.page}&pageSize=${r.pageSize}&pool=${r.cursor}&order=${r.sortOrder}")
        }

    /** Asks to take amount off one of the caller's delegations (paid back when the pool's period ends). */
    fun decreaseParticipation(delegationId: Int, request: LiquidityPoolParticipationDecreaseRequest): Resource<LiquidityPoolParticipationDecreaseResponse> =
        get(LiquidityPoolParticipationDecreaseResponse::class.java) {
            apiService.postUrl("/liquidity/user-delegations/$delegationId/revoke?amount=${request.amount}")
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
