/*
 * Backs a feedback form: it loads feedback categories as soon as it is created, chooses a captcha
 * type for a device, submits feedback and remembers the chosen category. Each request runs in
 * viewModelScope, collects a repository Flow of Resource values and writes them into a private
 * MutableLiveData that is exposed read-only. getCaptchaTypes has to be called with a device id
 * before the captcha type has any value. addFeedback and selectCategory assign with value, while
 * the other updates use postValue.
 */
package ir.dalrotor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.dalrotor.utils.Resource
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.models.feedbackform.AddFeedbackResponse
import ir.dalrotor.models.feedbackform.FeedbackCategory
import ir.dalrotor.utils.Constants.INSTANCE as CaptchaTypeSupport
import kotlinx.coroutines.launch
import ir.dalrotor.repository.FeedbackRepository

class FeedbackFormViewModel(
    private val repository: FeedbackRepository,
    private val sessionManager: SessionManager
) : ViewModel() {

    private val captchaType = MutableLiveData<Resource<String>>()
    fun getCaptchaType(): LiveData<Resource<String>> = captchaType
    private val _feedbackResult = MutableLiveData<Resource<AddFeedbackResponse>>()
    val feedbackResult: LiveData<Resource<AddFeedbackResponse>> = _feedbackResult
    private val _categories = MutableLiveData<Resource<List<FeedbackCategory>>>()
    val categories: LiveData<Resource<List<FeedbackCategory>>> = _categories
    private val _selectedCategory = MutableLiveData<FeedbackCategory?>()
    val selectedCategory: LiveData<FeedbackCategory?> = _selectedCategory

    /**
     * Categories start loading on creation, so observers of categories need no separate trigger.
     */
    init {
        getFeedbackCategories()
    }

    fun addFeedback(
        categoryId: Int,
        description: String,
        name: String?,
        mobile: String?,
        email: String?,
        captchaType: String,
        platform: String,
        captchaKey: String?,
        captcha: String?
    ) {
        // Every Resource the repository emits, including any loading state, is forwarded unchanged
        // to feedbackResult.
        viewModelScope.launch {
            repository.addFeedback(
                categoryId, description, name, mobile,
                email, captchaType, platform, captchaKey, captcha
            ).collect { result -> _feedbackResult.value = result }
        }
    }

    fun getCaptchaTypes(deviceId: String) {
        viewModelScope.launch {
            repository.getCaptchaTypes(deviceId).collect { result ->
                when (result) {
                    is Resource.Success -> {
                        // A null data payload becomes an empty list, which fails both checks below
                        // and selects the fallback captcha.
                        val availableTypes = result.data?.acceptableTypes.orEmpty()
                        // Session preference first, then the first supported type, then the default
                        val preferredType = when {
                            availableTypes.contains(sessionManager.getDefaultCaptcha()) ->
                                sessionManager.getDefaultCaptcha()

                            // For example, with available types ["a", "b"], a session default of
                            // "c" and only "b" among captchaProviders, the chosen type is "b", the
                            // first supported entry in server order.
                            availableTypes.any { CaptchaTypeSupport.captchaProviders.contains(it) } ->
                                availableTypes.first { CaptchaTypeSupport.captchaProviders.contains(it) }

                            else -> sessionManager.getFallBackCaptcha()
                        }
                        captchaType.postValue(Resource.Success(preferredType))
                    }

                    is Resource.Error -> captchaType.postValue(Resource.Error(result.message, result.code))
                    is Resource.Loading -> captchaType.postValue(Resource.Loading)
                }
            }
        }
    }

    fun getFeedbackCategories() {
        // Loading is posted here before the request starts, so the else branch below can ignore
        // any Loading the flow emits.
        _categories.postValue(Resource.Loading)
        viewModelScope.launch {
            repository.getFeedbackCategories()
                .collect { result ->
                    when (result) {
                        is Resource.Success -> {
                            // Only the category list is kept, and this branch reads result.data
                            // without a null check, unlike the captcha branch.
                            val categoriesData = result.data.categories
                            _categories.postValue(Resource.Success(categoriesData))
                        }

                        is Resource.Error -> _categories.postValue(Resource.Error(result.message, result.code))
                        else -> {}
                    }
                }
        }
    }

    fun selectCategory(category: FeedbackCategory?) {
        // Passing null clears the current selection.
        _selectedCategory.value = category
    }
}
