/*
 * Runs withdrawal requests through the repository and exposes each outcome as read-only LiveData
 * backed by private mutable holders. Each action launches a coroutine in viewModelScope that
 * collects the repository flow and writes every emitted value to its own holder, so observers see
 * the states in order. Collection stops when the ViewModel is cleared.
 */
package ir.dalrotor.activities.withdrawalactivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.dalrotor.result.Result as Resource
import ir.dalrotor.models.network.LightningResponse
import ir.dalrotor.models.network.WithdrawalResponse
import kotlinx.coroutines.launch
import ir.dalrotor.repository.WithdrawalRepository

class WithdrawalViewModel(val withdrawalRepository: WithdrawalRepository) : ViewModel() {
    private val withdrawalData = MutableLiveData<Resource<WithdrawalResponse>>()
    private val invoiceData = MutableLiveData<Resource<LightningResponse>>()
    private val lightningWithdrawalData = MutableLiveData<Resource<WithdrawalResponse>>()
    /**
     * coin may be null, and parameters are passed to the repository unchanged.
     */
    fun withdrawal(coin: String?, parameters: Map<String, String>) {
        viewModelScope.launch {
            withdrawalRepository.walletWithdraw(coin, parameters).collect {
                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here.
                withdrawalData.value = it
            }
        }
    }

    fun decodeInvoice(parameters: Map<String, String>) {
        viewModelScope.launch {
            withdrawalRepository.decodeInvoice(parameters).collect {
                invoiceData.value = it
            }
        }
    }

    /**
     * Uses the same walletWithdraw call as withdrawal but writes to a separate holder, so
     * observers of one flow never receive the other's results.
     */
    fun lightningWithdrawal(coin: String?, parameters: Map<String, String>) {
        viewModelScope.launch {
            withdrawalRepository.walletWithdraw(coin, parameters).collect {
                lightningWithdrawalData.value = it
            }
        }
    }

    /**
     * Returns the mutable holder typed as LiveData, so only this class can write to it.
     */
    public val invoice: LiveData<Resource<LightningResponse>>
        get() = invoiceData
    public val lightningWithdrawal: LiveData<Resource<WithdrawalResponse>>
        get() = lightningWithdrawalData
    public val withdrawal: LiveData<Resource<WithdrawalResponse>>
        get() = withdrawalData
}
