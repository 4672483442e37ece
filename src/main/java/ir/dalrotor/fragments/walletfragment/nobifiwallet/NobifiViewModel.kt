/*
 * Exposes NobiFi balances from the repository as read-only LiveData and lets the screen clear the
 * stored wallet; both run in viewModelScope, so they stop when the ViewModel is cleared.
 */
package ir.dalrotor.fragments.walletfragment.nobifiwallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.dalrotor.utils.Resource
import ir.dalrotor.models.NobiFiBalanceEntity
import javax.inject.Inject
import kotlinx.coroutines.launch
import ir.dalrotor.repository.NobifiRepository

@HiltViewModel
class NobifiViewModel @Inject constructor(
    val nobifiRepository: NobifiRepository
) : ViewModel() {

    private val balances = MutableLiveData<Resource<NobiFiBalanceEntity>>()

    fun getBalances(): LiveData<Resource<NobiFiBalanceEntity>> = balances

    fun clearWallet(){
        viewModelScope.launch {
            nobifiRepository.clear()
        }
    }

    fun fetchNobifiBalances() {
        // Each call starts another collector that keeps writing to balances until the flow ends or
        // the scope is cancelled.
        viewModelScope.launch {
            // Each emitted balance state is published to observers
            nobifiRepository.observeBalances().collect { value ->
                balances.value = value
            }
        }
    }
}
