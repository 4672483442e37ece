/*
 * Exposes profile, message and wallet data from the repository as LiveData and forwards fetch,
 * save and delete requests to it. The summary, message and unread-message streams are obtained
 * from the repository on first read and kept for the ViewModel's lifetime. Writes run on the IO
 * dispatcher in viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
package ir.dalrotor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import ir.dalrotor.models.CustomMesssage
import ir.dalrotor.activities.notifcenter.models.News
import ir.dalrotor.models.Wallet
import ir.dalrotor.repository.MainViewModel2
import ir.dalrotor.result.Result
import ir.dalrotor.utils.OneTimeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DashboardViewModel(val repository: MainViewModel2) : ViewModel() {
    init {
        // The lazy delegate is created but never read, so its block never runs
        lazy<LiveData<Result<ArrayList<News>>>> {
            repository.fetchNews()
            repository.getNews()
        }
    }

    val summary: LiveData<Result<JsonObject>> by lazy {
        repository.getProfile()
    }
    /**
     * The first read triggers a message fetch before returning the repository's stream, so later
     * reads do not fetch again unless fetchCustomMessages is called.
     */
    val messagesState: LiveData<OneTimeEvent<Result<ArrayList<CustomMesssage>>>> by lazy {
        fetchCustomMessages()
        repository.getMessages()
    }
    val customMessages: LiveData<List<CustomMesssage>> by lazy {
        repository.getUnreadMessages()
    }

    init {
        // The lazy delegate is created but never read, so its block never runs
        lazy<LiveData<Result<Double>>> {
            repository.fetchWithdrawLimit()
            repository.getWithdrawLimitData()
        }
    }

    fun fetchCustomMessages() {
        repository.fetchMessages()
    }

    fun refreshData() {
        repository.fetchProfile()
    }

    /**
     * Not cached, so each call asks the repository again.
     */
    fun loadWallets(): LiveData<List<Wallet>> = repository.getWallets()

    fun insertCustomMessages(customMessages: List<CustomMesssage>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.saveMessages(customMessages)
        }
    }

    /**
     * Re-evaluated on every read.
     */
    val isLoaded: Boolean
        get() = repository.isSessionActive()

    /**
     * Hands the given message to deleteMessage off the main thread.
     */
    fun updateViewCustomMessage(customMessages: CustomMesssage) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteMessage(customMessages)
        }
    }
}
