/*
 * Exposes deposit-address and lightning-invoice requests to the UI. Each public method launches a
 * coroutine in viewModelScope, collects the repository's flow and pushes every emitted Result into
 * a private MutableLiveData, which observers read through a read-only LiveData. The two requests
 * keep separate state and need no call order.
 */
package ir.dalrotor.activities.depositactivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import ir.dalrotor.result.Result as Resource
import ir.dalrotor.models.network.InvoiceResponse
import kotlinx.coroutines.launch
import ir.dalrotor.repository.DepositRepository

class DepositViewModel(val depositRepository : DepositRepository) : ViewModel() {


    private val _addressLiveData  = MutableLiveData<Resource<JsonObject>>()
    val addressLiveData: LiveData<Resource<JsonObject>>
        get() = _addressLiveData
    private val _lightningLiveData= MutableLiveData<Resource<InvoiceResponse>>()
    val lightningLiveData: LiveData<Resource<InvoiceResponse>>
        get() = _lightningLiveData

    /**درخواست ساخت آدرس واریز برای کوین و شبکه‌ی داده شده را به سرور می‌فرستد
     * و نتیجه را در addressLiveData قرار می‌دهد
     */
    fun generateAddress(coin: String, network: String, parametrs: HashMap<String, String>) {
        // Collection is cancelled when the ViewModel is cleared. Assigning value requires the main
        // thread, which viewModelScope uses by default.
        viewModelScope.launch {
            depositRepository.generateAddress(coin, network, parametrs)
                .collect { _addressLiveData.value = it }
        }
    }


    fun generateLightning(parameters: Map<String, String>) {
        viewModelScope.launch {
            depositRepository.generateLightning(
                parameters
            ).collect { _lightningLiveData.value = it }
        }
    }


}
