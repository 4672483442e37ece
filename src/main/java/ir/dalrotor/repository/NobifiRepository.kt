package ir.dalrotor.repository

import com.google.gson.JsonObject
import ir.dalrotor.App
import ir.dalrotor.api.ApiService
import ir.dalrotor.models.NobiFiBalanceEntity
import ir.dalrotor.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The earn balances (staking, liquidity pool, yield farming) of the wallet tab. Each observation
 * emits the last balances kept (or Loading), then the server's answer.
 */
class NobifiRepository(private val apiService: ApiService) {

    private var last: NobiFiBalanceEntity? = null

    fun observeBalances(): Flow<Resource<NobiFiBalanceEntity>> = flow {
        emit(last?.let { Resource.Success(it) } ?: Resource.Loading)
        emit(fetch())
    }.flowOn(Dispatchers.IO)

    /** Forgets the kept balances (sign-out). */
    fun clear() {
        last = null
    }

    private fun fetch(): Resource<NobiFiBalanceEntity> = try {
        val response = apiService.getNobifiBalances().execute()
        val body: JsonObject? = response.body()
        if (response.isSuccessful && body != null && body.get("status")?.asString == "ok") {
            val balances = App.getInstance().gson.fromJson(body, NobiFiBalanceEntity::class.java)
            last = balances
            Resource.Success(balances)
        } else {
            Resource.Error(body?.get("message")?.asString ?: response.message(), response.code())
        }
    } catch (e: Exception) {
        Resource.Error(e.message ?: e.toString())
    }
}
