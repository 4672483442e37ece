/*
 * Fetches paged news and the tag list from the repository and republishes every emitted Resource
 * on LiveData. Each method launches a coroutine in viewModelScope that collects a repository flow
 * and writes each emission into a private MutableLiveData, exposed only through a read-only
 * getter.
 */
package ir.dalrotor.activities.notifcenter.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.dalrotor.utils.Resource
import ir.dalrotor.activities.notifcenter.models.Base
import ir.dalrotor.activities.notifcenter.models.News
import ir.dalrotor.activities.notifcenter.models.Tag
import kotlinx.coroutines.launch
import repositories.NotificationRepository

class NotificationViewModel(
    val repository: NotificationRepository
) : ViewModel() {
    private val newsLiveData = MutableLiveData<Resource<Base<News>>>()
    val newsData: LiveData<Resource<Base<News>>> get() = newsLiveData

    private val tagsLiveData = MutableLiveData<Resource<Base<Tag>>>()
    val tagsData: LiveData<Resource<Base<Tag>>> get() = tagsLiveData

    fun news (page: Int, tags: String){
        viewModelScope.launch {
            // Assigning value directly works because viewModelScope runs on the main dispatcher;
            // calling again starts another collector without cancelling one already running.
            repository.getNews(page, tags).collect {
                newsLiveData.value = it
            }
        }
    }

    fun tags (){
        viewModelScope.launch {
            repository.getTags().collect {
                tagsLiveData.value = it
            }
        }
    }
}
