/*
 * Starts withdrawal and invoice-decoding requests on WithdrawalRepository and publishes their
 * results to the UI. Each public method launches a coroutine in viewModelScope that collects the
 * repository flow into one private MutableLiveData through a collector. The collector calls
 * setValue, which must run on the main thread, and viewModelScope launches on the main dispatcher.
 * These coroutines are cancelled when the ViewModel is cleared.
 */
package ir.dalrotor.activities.withdrawal_activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.dalrotor.models.network.LightningResponse
import ir.dalrotor.models.network.WithdrawalResponse
import ir.dalrotor.repository.WithdrawalRepository
import ir.dalrotor.result.Result
import kotlinx.coroutines.launch

class WithdrawalViewModel(
    val withdrawalRepository: WithdrawalRepository
) : ViewModel() {

    /**
     * Each result stream is written only through its private mutable field and exposed read-only
     * to observers.
     */
    private val _withdrawalResult = MutableLiveData<Result<WithdrawalResponse>>()
    val withdrawalResult: LiveData<Result<WithdrawalResponse>> = _withdrawalResult

    private val _lightningResult = MutableLiveData<Result<LightningResponse>>()
    val lightningResult: LiveData<Result<LightningResponse>> = _lightningResult

    private val _lightningWithdrawalResult = MutableLiveData<Result<WithdrawalResponse>>()
    val lightningWithdrawalResult: LiveData<Result<WithdrawalResponse>> =
        _lightningWithdrawalResult

    /**
     * Each call starts a separate collection, and the LiveData keeps whichever value was emitted
     * last.
     */
    fun withdrawal(destination: String?, parameters: Map<String, String?>) {
        viewModelScope.launch {
            withdrawalRepository.withdrawal(
                destination,
                parameters
            ).collect(WithdrawalCollector(_withdrawalResult))
        }
    }

    fun decodeInvoice(parameters: Map<String, String?>) {
        viewModelScope.launch {
            withdrawalRepository.decodeInvoice(
                parameters
            ).collect(DecodeInvoiceCollector(_lightningResult))
        }
    }

    /**
     * Makes the same repository call as withdrawal but routes the results to
     * lightningWithdrawalResult, so observers of the two flows stay separate.
     */
    fun lightningWithdrawal(destination: String?, parameters: Map<String, String?>) {
        viewModelScope.launch {
            withdrawalRepository.withdrawal(
                destination,
                parameters
            ).collect(LightningWithdrawalCollector(_lightningWithdrawalResult))
        }
    }
}
