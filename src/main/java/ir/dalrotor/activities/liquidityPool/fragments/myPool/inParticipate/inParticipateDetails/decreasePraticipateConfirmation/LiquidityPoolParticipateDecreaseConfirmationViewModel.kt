/*
 * Sends a request to reduce the user's share in a pool and exposes the outcome to the screen.
 * decreaseParticipation passes the amount to the repository on the IO dispatcher. On success it
 * publishes the response's delegation revoke request; on failure it publishes an error text,
 * clearing the loading flag in both cases. postDecreaseResult is separate: the caller pushes the
 * amount and transferability pair itself, rather than taking it from the network response.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails.decreasePraticipateConfirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.dalrotor.utils.Resource
import ir.dalrotor.models.DelegationRevokeRequestResponse
import ir.dalrotor.models.LiquidityPoolParticipationDecreaseRequest
import ir.dalrotor.utils.SingleLiveEvent as MutableLiveValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ir.dalrotor.repository.LiquidityPoolRepository

class LiquidityPoolParticipateDecreaseConfirmationViewModel(
    private val repository: LiquidityPoolRepository
) : ViewModel() {

    /**
     * Typed nullable, so observers must handle a response that carries no revoke request.
     */
    private val mutableRevokeRequest = MutableLiveValue<DelegationRevokeRequestResponse?>()
    val revokeRequest: MutableLiveValue<DelegationRevokeRequestResponse?> get() = mutableRevokeRequest

    private val mutableErrorMessage = MutableLiveValue<String?>()
    val errorMessage: MutableLiveValue<String?> get() = mutableErrorMessage

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = mutableLoading

    private val mutableDecreaseResult = MutableLiveValue<Pair<Double, Boolean>?>()
    val decreaseResult: MutableLiveValue<Pair<Double, Boolean>?> get() = mutableDecreaseResult

    /**
     * The amount is wrapped into the request exactly as given, with no parsing or checking here.
     */
    fun decreaseParticipation(poolId: Int, amount: String) {
        viewModelScope.launch {
            mutableLoading.value = true
            when (val result = withContext(Dispatchers.IO) {
                repository.decreaseParticipation(
                    poolId,
                    LiquidityPoolParticipationDecreaseRequest(amount)
                )
            }) {
                is Resource.Success -> {
                    mutableLoading.value = false
                    mutableRevokeRequest.value = result.data.delegationRevokeRequest
                }
                is Resource.Error -> {
                    mutableLoading.value = false
                    // Falls back to the resource's default message when the server sent none.
                    mutableErrorMessage.value = result.message ?: result.defaultMessage
                }
                is Resource.Loading -> {
                    mutableLoading.value = true
                }
            }
        }
    }

    /**
     * Packs both values into one Pair so observers get them in a single update, for example amount
     * 12.5 with true becomes (12.5, true).
     */
    fun postDecreaseResult(amount: Double, isTransferable: Boolean) {
        mutableDecreaseResult.value = amount to isTransferable
    }
}
