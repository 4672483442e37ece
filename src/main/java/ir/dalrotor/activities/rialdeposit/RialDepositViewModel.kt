/*
 * Creates a rial payment for an IBAN and loads the payment list, passing each repository emission
 * to observers through LiveData. Both methods collect a repository flow inside viewModelScope, so
 * collection stops when the ViewModel is cleared, and observers read only the public read-only
 * views.
 */
package ir.dalrotor.activities.rialdeposit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.dalrotor.utils.Resource
import ir.dalrotor.models.network.PaymentListResponse
import ir.dalrotor.models.network.PaymentResponse
import kotlinx.coroutines.launch
import ir.dalrotor.repository.RialDepositRepository

class RialDepositViewModel(val rialDepositRepository: RialDepositRepository) : ViewModel() {
    private val paymentListLiveData = MutableLiveData<Resource<PaymentListResponse>>()
    val paymentListData: LiveData<Resource<PaymentListResponse>> get() = paymentListLiveData

    private val paymentLiveData = MutableLiveData<Resource<PaymentResponse>>()
    val paymentData: LiveData<Resource<PaymentResponse>> get() = paymentLiveData

    fun createPayment(iban: String) {
        viewModelScope.launch {
            // Every Resource the flow emits replaces the previous value, so observers see each
            // stage in turn rather than only the final result.
            rialDepositRepository.createPayment(iban).collect {
                paymentLiveData.value = it
            }
        }
    }

    fun loadPayments() {
        viewModelScope.launch {
            rialDepositRepository.getPayments().collect {
                paymentListLiveData.value = it
            }
        }
    }
}
