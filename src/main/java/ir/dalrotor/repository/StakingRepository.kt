/*
 * Each method turns one earn endpoint into a path, adding query values by string interpolation,
 * and passes the Retrofit call to call. call runs it blocking on the IO dispatcher inside a cold
 * flow, so each collection sends the request again. No state is kept between calls; only the Gson
 * instance is shared.
 */
package ir.dalrotor.repository

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.dalrotor.App
import ir.dalrotor.activities.staking.StakingType
import ir.dalrotor.api.ApiService
import ir.dalrotor.models.CancelPlanResponse
import ir.dalrotor.models.CurrentPlansResponse
import ir.dalrotor.models.PlanRequest
import ir.dalrotor.models.RequestPlanResponse
import ir.dalrotor.models.RequestedPlansResponse
import ir.dalrotor.models.StakingPlanResponse
import ir.dalrotor.models.WatchList
import ir.dalrotor.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Call

/**
 * The staking calls of StakingViewModel. Each emits Loading, then Success with the parsed answer
 * or Error with the server's message and HTTP status.
 */
class StakingRepository(private val apiService: ApiService) {

    /**
     * This is read once, at construction, so App's instance must already exist when the repository
     * is made.
     */
    private val gson = App.getInstance().gson

    /**
     * The type's name goes into the query exactly as it stands.
     */
    fun stakingPlans(type: StakingType): Flow<Resource<StakingPlanResponse>> =
        call(StakingPlanResponse::class.java) { apiService.fetchFromPath("/earn/plan?type=${type.name}") }

    fun offeredStakingPlans(): Flow<Resource<StakingPlanResponse>> =
        call(StakingPlanResponse::class.java) { apiService.fetchFromPath("/earn/plan/offered") }

    fun watchList(): Flow<Resource<WatchList>> =
        call(WatchList::class.java) { apiService.fetchFromPath("/earn/plan/watch/list") }

    fun addWatchPlans(planId: Int): Flow<Resource<RequestedPlansResponse>> =
        call(RequestedPlansResponse::class.java) { apiService.postToUrl("/earn/plan/watch/add", mapOf("planId" to planId)) }

    fun cancelWatchPlans(planId: Int): Flow<Resource<RequestedPlansResponse>> =
        call(RequestedPlansResponse::class.java) { apiService.postToUrl("/earn/plan/watch/remove", mapOf("planId" to planId)) }

    fun planRegistration(request: PlanRequest): Flow<Resource<RequestPlanResponse>> =
        call(RequestPlanResponse::class.java) {
            // planId, type and amount are placed in the query by their string forms, with no other
            // conversion.
            apiService.postUrl("/earn/request/create?planId=${request.planId}&type=${request.type}&amount=${request.amount}")
        }

    fun cancelStaking(userPlanId: Int, amount: String): Flow<Resource<CancelPlanResponse>> =
        call(CancelPlanResponse::class.java) { apiService.postUrl("/earn/request/cancel?userPlanId=$userPlanId&amount=$amount") }

    fun requestedPlans(): Flow<Resource<RequestedPlansResponse>> =
        call(RequestedPlansResponse::class.java) { apiService.fetchFromPath("/earn/request/list") }

    fun currentPlans(): Flow<Resource<CurrentPlansResponse>> =
        call(CurrentPlansResponse::class.java) { apiService.fetchFromPath("/earn/subscription") }

    private fun <T> call(type: Class<T>, request: () -> Call<JsonObject>): Flow<Resource<T>> = flow {
        emit(Resource.Loading)
        emit(try {
            val response = request().execute()
            val body = response.body()
            // Success needs status to be exactly "ok". A 2xx body that lacks status, or has
            // another value, becomes Error carrying the 2xx code.
            if (response.isSuccessful && body != null && body.get("status")?.asString == "ok") {
                Resource.Success(gson.fromJson(body, type))
            } else {
                // This runs only when body is null, which is the non-2xx case. runCatching turns a
                // non-JSON or non-object error body into null.
                val error = body ?: response.errorBody()?.string()?.let {
                    runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull()
                }
                // A JSON null message would make asString throw, and the catch would then report
                // code 0. Skipping it keeps the real HTTP status and falls back to the reason
                // phrase.
                val message = error?.get("message")?.takeUnless { it.isJsonNull }?.asString
                Resource.Error(message ?: response.message(), response.code())
            }
        } catch (e: Exception) {
            // Code 0 marks that no usable answer was turned into a result: a network failure, or a
            // parse error of a 2xx body.
            Resource.Error(e.message ?: e.toString(), 0)
        })
    }.flowOn(Dispatchers.IO)
}
