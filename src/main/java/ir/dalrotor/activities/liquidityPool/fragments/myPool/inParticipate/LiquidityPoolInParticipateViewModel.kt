/*
 * Keeps a paged list of the user's pool delegations and the currently selected one, exposed to the
 * screen as LiveData along with loading and error states. loadParticipateList starts over from
 * page 1, and loadMoreParticipate appends later pages. Both go through fetchParticipateList, which
 * reads the shared page counter and asks the repository for 15 items on the IO dispatcher.
 * selectDelegation and updateBalance need a loaded list, and updateBalance also needs a selection.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.dalrotor.models.LiquidityPoolParticipateListResponse
import ir.dalrotor.models.UserDelegationResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ir.dalrotor.repository.LiquidityPoolRepository
import ir.dalrotor.utils.Resource

@HiltViewModel
class LiquidityPoolInParticipateViewModel @Inject constructor(private val liquidityPoolRepository: LiquidityPoolRepository) :
    ViewModel() {

    var hasNext = false
        private set
    private val _delegations = MutableLiveData<List<UserDelegationResponse>>()
    val delegations: LiveData<List<UserDelegationResponse>> = _delegations

    private val _selectedDelegation = MutableLiveData<UserDelegationResponse>()
    val selectedDelegation: LiveData<UserDelegationResponse> = _selectedDelegation

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    private val _loading = MutableLiveData(false)
    private val _loadingMore = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading
    val loadingMore: LiveData<Boolean> = _loadingMore

    private var page = 1
    private var loadMoreJob: Job? = null

    fun selectDelegation(id: Int) {
        val selectedItem = _delegations.value!!.first { it.id == id }
        _selectedDelegation.value = selectedItem
    }

    fun loadMoreParticipate() {
        // A new page is requested only when the last response reported more pages and no earlier
        // load-more job is still running, so repeated scroll triggers cannot skip pages.
        if (hasNext && loadMoreJob?.isActive != true) {
            // The page is advanced before the fetch because fetchParticipateList reads it. On
            // error it is stepped back, so the next call retries the same page.
            page++
            loadMoreJob = viewModelScope.launch {
                _loadingMore.value = true
                when (val response = fetchParticipateList(false)) {
                    is Resource.Loading -> {}
                    is Resource.Success -> {
                        _loadingMore.value = false
                        hasNext = response.data.hasNext
                        // New items are appended to the current list, which must already hold the
                        // first page.
                        _delegations.value = _delegations.value!! + response.data.userDelegations
                    }

                    is Resource.Error -> {
                        _loadingMore.value = false
                        page--
                    }
                }
            }
        }

    }

    fun updateBalance(delegationId: Int, realizedProfit: Double) {
        val delegationList = _delegations.value!!.toMutableList()
        val delegation = delegationList.first { it.id == delegationId }

        // Realized profit is taken from both the balance and the pool's filled capacity. For
        // example, balance 100 and filledCapacity 500 with profit 30 give 70 and 470.
        val newBalance = delegation.balance - realizedProfit
        val newFilledCapacity = delegation.pool.filledCapacity - realizedProfit

        val newPool = delegation.pool.copy(filledCapacity = newFilledCapacity)
        val newUserDelegation = delegation.copy(pool = newPool, balance = newBalance)

        // Only an exact zero balance removes the delegation. Any other result replaces the old
        // entry at its position.
        if (newBalance == 0.0) {
            delegationList.removeAll { it.id == delegationId }
        } else {
            delegationList[delegationList.indexOf(delegation)] = newUserDelegation
        }
        _delegations.value = delegationList
        // The selection is refreshed only when it is the delegation that changed.
        if (delegation.id == _selectedDelegation.value!!.id) {
            _selectedDelegation.value = newUserDelegation
        }
    }

    fun loadParticipateList() {
        page = 1
        // Cancelling a pending load-more stops an older page from being appended to the refreshed
        // list.
        loadMoreJob?.cancel()
        viewModelScope.launch {
            _loadingMore.value = false
            _loading.value = true
            when (val response = fetchParticipateList(false)) {
                is Resource.Loading -> {
                    _loading.value = true
                }

                is Resource.Success -> {
                    _loading.value = false
                    hasNext = response.data.hasNext
                    _delegations.value = response.data.userDelegations
                }

                is Resource.Error -> {
                    _loading.value = false
                    val errorMessage = response.message ?: response.defaultMessage
                    _errorMessage.value = errorMessage
                }
            }
        }
    }

    /**
     * Both callers pass false for reset.
     */
    private suspend fun fetchParticipateList(reset: Boolean): Resource<LiquidityPoolParticipateListResponse> =
        withContext(Dispatchers.IO) {
            liquidityPoolRepository.getParticipateList(page, 15, reset)
        }
}
