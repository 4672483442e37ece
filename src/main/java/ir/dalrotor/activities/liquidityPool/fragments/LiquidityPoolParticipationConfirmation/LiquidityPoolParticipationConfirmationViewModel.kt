/*
 * Submits a liquidity pool participation for a pool and an amount, then reports the outcome
 * through three LiveData streams: loading, the resulting user delegation, or an error message. The
 * repository call runs on the IO dispatcher, and the result is handled back on the main thread.
 */
package ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.dalrotor.utils.Resource
import ir.dalrotor.models.LiquidityPoolParticipationRequest
import ir.dalrotor.models.UserDelegationResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ir.dalrotor.repository.LiquidityPoolRepository

class LiquidityPoolParticipationConfirmationViewModel (private val liquidityPoolRepository: LiquidityPoolRepository) : ViewModel() {

    private val userDelegationData = MutableLiveData<UserDelegationResponse>()
    val userDelegation: LiveData<UserDelegationResponse> = userDelegationData

    private val errorMessageData = MutableLiveData<String>()
    val errorMessage: LiveData<String> = errorMessageData

    private val loadingData = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = loadingData

    fun addLiquidityPoolParticipation(poolId: Int, amount: String) {
        viewModelScope.launch {
            loadingData.value = true
            // withContext returns to the main dispatcher afterwards, which is why the branches
            // below can assign value directly instead of posting.
            val response = withContext(Dispatchers.IO) {
                val requestBody = LiquidityPoolParticipationRequest(amount = amount)
                liquidityPoolRepository.addLiquidityPoolParticipation(poolId, requestBody)
            }
            when (response) {
                is Resource.Success -> {
                    loadingData.value = false
                    userDelegationData.value = response.data.userDelegation
                }

                is Resource.Error -> {
                    loadingData.value = false
                    // A null message falls back to the Error's defaultMessage.
                    errorMessageData.value = response.message ?: response.defaultMessage
                }

                is Resource.Loading -> {
                    // A Loading result leaves loading true and publishes nothing else.
                    loadingData.value = true
                }
            }
        }
    }
}
