/*
 * Loads paged decrease requests from LiquidityPoolRepository and exposes them, along with loading
 * flags and errors, as LiveData. Construction fetches the first page. getDecreaseList resets to
 * page 1 and replaces the list, while onLoadMoreDecrease appends the next page. Both share the
 * page counter that fetchDecreaseList reads, so page must be set before each fetch.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.decreaseParticipate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.dalrotor.utils.Resource
import ir.dalrotor.models.DelegationRevokeRequestResponse
import ir.dalrotor.models.LiquidityPoolDecreaseRequestListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ir.dalrotor.repository.LiquidityPoolRepository

class LiquidityPoolDecreaseParticipateViewModel(private val repository: LiquidityPoolRepository) :
    ViewModel() {
    private val decreaseRequests = MutableLiveData<List<DelegationRevokeRequestResponse>>()
    val decreaseRequestsLiveData: LiveData<List<DelegationRevokeRequestResponse>> =
        decreaseRequests
    private val errorMessage = MutableLiveData<String>()
    val errorMessageLiveData: LiveData<String> = errorMessage
    private val loading = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean> = loading
    private val loadingMore = MutableLiveData(false)
    val loadingMoreLiveData: LiveData<Boolean> = loadingMore
    private var page = 1
    private var loadMoreJob: Job? = null
    /**
     * Taken from hasNext of the latest successful response, and read-only outside this class.
     */
    var hasMore = false
        private set

    init {
        getDecreaseList()
    }

    fun onLoadMoreDecrease() {
        // The isActive != true check also passes when no job exists yet, and it stops two appends
        // from overlapping.
        if (hasMore && loadMoreJob?.isActive != true) {
            // Incremented before the fetch so that it requests the next page, for example page 1
            // becomes page 2.
            page++
            loadMoreJob = viewModelScope.launch {
                loadingMore.value = true
                when (val result = fetchDecreaseList()) {
                    is Resource.Loading -> {}
                    is Resource.Success -> {
                        loadingMore.value = false
                        hasMore = result.data.hasNext
                        // Relies on decreaseRequests already holding a list from getDecreaseList,
                        // and the new page is concatenated after it.
                        decreaseRequests.value =
                            decreaseRequests.value!! + result.data.delegationRevokeRequests
                    }
                    is Resource.Error -> {
                        loadingMore.value = false
                        // Rolls page back so the next attempt asks for the same page again, and no
                        // error message is posted here.
                        page--
                    }
                }
            }
        }
    }

    private suspend fun fetchDecreaseList(): Resource<LiquidityPoolDecreaseRequestListResponse> {
        return withContext(Dispatchers.IO) {
            // Uses a fixed page size of 15 and the page value shared with both callers.
            return@withContext repository.getDecreaseRequestList(page, 15, "new")
        }
    }

    fun getDecreaseList() {
        // Cancelling keeps an in-flight append from adding stale results onto the refreshed list.
        loadMoreJob?.cancel()
        viewModelScope.launch {
            loadingMore.value = false
            loading.value = true
            page = 1
            when (val result = fetchDecreaseList()) {
                is Resource.Loading -> { loading.value = true}
                is Resource.Success -> {
                    loading.value = false
                    hasMore = result.data.hasNext
                    decreaseRequests.value = result.data.delegationRevokeRequests
                }

                is Resource.Error -> {
                    loading.value = false
                    // Falls back to defaultMessage when the result carries no message.
                    errorMessage.value = result.message ?: result.defaultMessage
                }
            }
        }
    }
}
