/*
 * Drives the sign-in, registration, one-time-code, password, email and profile screens: each call
 * starts a coroutine in viewModelScope, collects the repository's Resource flow and turns each
 * emission into LiveData for the UI. Login and registration results are unpacked into a message, a
 * Login model or a token event. The OTP, password, email-verify, edit-profile and forget-password
 * calls forward every Resource unchanged to private holders, which the UI reads through
 * getter-only properties. Captcha lookup combines the server's accepted types with the default and
 * fallback kept in sessionManager. Nothing orders the calls; a repeated call starts another
 * collector that writes the same holder, so the latest emission wins, and all collectors stop when
 * the ViewModel is cleared.
 */
package ir.dalrotor.authorize.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.dalrotor.utils.Resource

import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.authorize.model.BaseProfile
import ir.dalrotor.authorize.model.Login
import ir.dalrotor.changemobile.model.BaseModelChangeMobile
import ir.dalrotor.models.BaseModelFeature
import ir.dalrotor.utils.Constants.INSTANCE as CaptchaTypes
import ir.dalrotor.utils.OneTimeEvent
import ir.dalrotor.utils.SingleLiveEvent as MutableLiveValue

import kotlinx.coroutines.launch

import ir.dalrotor.authorize.repository.AuthorizeRepository as MyPoolTab

class AuthorizeViewModel(
    val sessionManager: SessionManager,
    val repository: MyPoolTab
) : ViewModel() {
    private val title = MutableLiveData<String>()
    private val message = MutableLiveData<String>()
    private val loading = MutableLiveData<Boolean>()
    /**
     * This holder is public and mutable, so code outside can write it as well as register.
     * infoMessageLiveData is a read-only view of this same object.
     */
    val infoMessage = MutableLiveValue<String>()
    /**
     * register sets this on success, keeping only the key from the response.
     */
    val tokenEvent = MutableLiveData<OneTimeEvent<String>>()
    val loginResult = MutableLiveData<Login>()
    val loginMessage = MutableLiveData<String>()
    /**
     * Holds the captcha type chosen in getCaptchaTypes. It is exposed as captchaTypeResult with
     * its mutable type.
     */
    private val captchaSelection = MutableLiveValue<Resource<String>>()
    val verifyEmailEvent = MutableLiveData<OneTimeEvent<Boolean>>()
    val profileResult = MutableLiveData<Resource<BaseProfile>>()
    private val featureState = MutableLiveValue<Resource<BaseModelFeature<Any>>>()
    private val changeMobileState = MutableLiveData<Resource<BaseModelChangeMobile>>()
    private val changeEmailState = MutableLiveValue<Resource<BaseModelChangeMobile>>()
    private val changePasswordState = MutableLiveValue<Resource<BaseModelChangeMobile>>()
    private val profileUpdate = MutableLiveData<Resource<BaseProfile>>()
    private val featureLiveData = MutableLiveData<Resource<BaseModelFeature<Any>>>()
    val registrationSuccess = MutableLiveData<Boolean>()
    /**
     * This is the same object as sessionManager, and only logout reads it.
     */
    private val userPreferences = sessionManager
    var step = 0
    var profileRetryCount = 0

    val infoMessageLiveData: LiveData<String> get() = infoMessage
    /**
     * Each getter below returns a holder whose name differs from the call that fills it.
     * requestOTP fills requestOtpResult, requestOTPPublic fills requestOtpPublicResult and
     * setNewPassword fills setNewPasswordResult. editProfile fills editProfileResult and
     * forgetPassword fills forgetPasswordResult.
     */
    val requestOtpResult: LiveData<Resource<BaseModelChangeMobile>> get() = changeMobileState
    val requestOtpPublicResult: LiveData<Resource<BaseModelChangeMobile>> get() = changeEmailState
    val setNewPasswordResult: LiveData<Resource<BaseModelFeature<Any>>> get() = featureLiveData
    val titleLiveData: LiveData<String> get() = title
    val profileLiveData: LiveData<Resource<BaseProfile>> get() = profileResult
    val verifyEmailResult: LiveData<Resource<BaseProfile>> get() = profileUpdate
    val captchaTypeResult: MutableLiveValue<Resource<String>> get() = captchaSelection
    val messageLiveData: LiveData<String> get() = message
    val editProfileResult: LiveData<Resource<BaseModelChangeMobile>> get() = changePasswordState
    val forgetPasswordResult: LiveData<Resource<BaseModelFeature<Any>>> get() = featureState

    fun googleLogin(tfa: String, requestBody: Map<String, String>) {
        viewModelScope.launch {
            // The flow is collected on the main dispatcher of viewModelScope, so the direct value
            // writes below are allowed. Loading is ignored, so this call produces no progress
            // state.
            repository.googleLogin(tfa, requestBody).collect {
                when (it) {
                    is Resource.Error -> {
                        // A null or empty errorMessage falls back to the code; any other value is
                        // passed through as is.
                        loginMessage.value =
                            if (it.error != null && it.error != "") it.error else it.code.toString()
                    }

                    is Resource.Loading -> {

                    }

                    is Resource.Success -> {
                        // loginResult is set before the device id is passed on. setValue notifies
                        // active observers at once, so an observer of loginResult runs before
                        // sessionManager.setDeviceId is called.
                        loginResult.value = it.data!!
                        sessionManager.setDeviceId(it.data.device)
                    }
                }
            }
        }
    }

    /**
     * Handles results exactly as googleLogin does; only the repository call differs.
     */
    fun login(tfa: String, requestBody: Map<String, String>) {
        viewModelScope.launch {
            repository.login(tfa, requestBody).collect {
                when (it) {
                    is Resource.Error -> {
                        loginMessage.value =
                            if (it.error != null && it.error != "") it.error else it.code.toString()
                    }

                    is Resource.Loading -> {

                    }

                    is Resource.Success -> {
                        loginResult.value = it.data!!
                        sessionManager.setDeviceId(it.data.device)
                    }
                }
            }
        }
    }

    fun register(requestBody: Map<String, String>) {
        viewModelScope.launch {
            repository.register(requestBody).collect {
                when (it) {
                    is Resource.Error -> {
                        // Picks one message by priority: fieldError first, then detail unless it
                        // is null or the literal text "null", then error, then message. For
                        // example, detail "null" with error "Taken" shows "Taken".
                        if (it.fieldError != null) {
                            infoMessage.value = it.fieldError
                        } else if (it.detail != null && it.detail != "null") {
                            infoMessage.value = it.detail
                        } else if (it.error != null) {
                            infoMessage.value = it.error
                        } else infoMessage.value = it.message
                    }

                    is Resource.Loading -> {
                    }

                    is Resource.Success -> {
                        tokenEvent.value = OneTimeEvent(it.data.key)
                    }
                }
            }
        }
    }

    fun requestOTP(reqBody: Map<String, String>) {
        viewModelScope.launch {
            // Every Resource, Loading included, is posted unchanged. postValue hands the value to
            // the main thread later, so if two emissions are posted before it runs, observers see
            // only the second. setNewPassword, editProfile and forgetPassword post the same way.
            repository.requestOtp(reqBody).collect { result ->
                changeMobileState.postValue(result)
            }
        }
    }

    fun requestOTPPublic(reqBody: Map<String, String>) {
        viewModelScope.launch {
            repository.requestOtpPublic(reqBody).collect { result ->
                changeEmailState.postValue(result)
            }
        }
    }

    fun setNewPassword(requestBody: Map<String, String>) {
        viewModelScope.launch {
            repository.setNewPassword(requestBody).collect { result ->
                featureLiveData.postValue(result)
            }
        }
    }

    fun setTitle(title: String) {
        // This uses setValue, so it must run on the main thread, as must setLoading and
        // setMessage.
        this.title.value = title
    }

    fun verifyEmail(reqBody: Map<String, String>) {
        viewModelScope.launch {
            repository.verifyEmail(reqBody).collect {
                // The verification response lands in profileUpdate, which is read through
                // verifyEmailResult, not in verifyEmailEvent, which getProfile fills.
                profileUpdate.postValue(it)
            }
        }
    }

    fun editProfile(reqBody: Map<String, String>) {
        viewModelScope.launch {
            repository.editProfile(reqBody).collect { result ->
                changePasswordState.postValue(result)
            }
        }
    }

    fun forgetPassword(requestBody: Map<String, String>) {
        viewModelScope.launch {
            repository.forgetPassword(requestBody).collect { result ->
                featureState.postValue(result)
            }
        }
    }

    fun getCaptchaTypes(deviceId: String) {
        viewModelScope.launch {
            repository.getCaptchaTypes(deviceId).collect { result ->
                when (result) {
                    is Resource.Success -> {
                        val featureToggle = result.data
                        // Keep the current type if it is accepted, else take the first supported one
                        val selectedType =
                            if (featureToggle.acceptableTypes.isEmpty()) {
                                // if it does not contain value then we send a default value
                                sessionManager.fallBackCaptcha
                            } else if (!featureToggle.acceptableTypes.contains(sessionManager.defaultCaptcha)) {
                                // Example: accepted types ["x","y"] with default "z". Since "z" is
                                // not accepted, the first of x or y found in
                                // CaptchaTypes.captchaProviders is used. If neither is a provider,
                                // fallBackCaptcha is used.
                                featureToggle.acceptableTypes.firstOrNull { type ->
                                    CaptchaTypes.captchaProviders.contains(type)
                                }
                                    ?: sessionManager.fallBackCaptcha
                            } else {
                                // In this branch the accepted default is kept without checking
                                // captchaProviders; only the middle branch applies that check.
                                sessionManager.defaultCaptcha
                            }
                        captchaSelection.postValue(Resource.Success(selectedType))
                    }

                    is Resource.Error -> {
                        // Only message and code are copied into the new Error; any other fields of
                        // the repository's error are dropped.
                        captchaSelection.postValue(Resource.Error(result.message, result.code))
                    }

                    is Resource.Loading -> {
                        // Loading is forwarded too, so observers see a loading state before the
                        // selected type arrives.
                        captchaSelection.postValue(Resource.Loading)
                    }
                }
            }
        }
    }

    fun getProfile(token: String) {
        viewModelScope.launch {
            repository.getProfile(token).collect { result ->
                when (result) {
                    is Resource.Error -> {
                        // The profile data is discarded. Only success or failure reaches
                        // verifyEmailEvent, and Loading posts nothing.
                        verifyEmailEvent.postValue(OneTimeEvent(false))
                    }

                    is Resource.Loading -> {}
                    is Resource.Success -> {
                        verifyEmailEvent.postValue(OneTimeEvent(true))
                    }
                }
            }
        }
    }

    fun userProfile() {
        viewModelScope.launch {
            repository.userProfile().collect {
                // Unlike the posting methods, this sets the value directly, so each emission,
                // Loading included, reaches active observers in order without being merged.
                profileResult.value = it
            }
        }
    }

    /**
     * Clears only profileRetryCount; step keeps its value.
     */
    fun resetLoginState() {
        profileRetryCount = 0
    }

    fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }

    fun setMessage(message: String?) {
        // A null message is stored as an empty string, so this setter never puts null into
        // messageLiveData.
        this.message.value = message ?: ""
    }

    fun logout() {
        // Clears the signed-in session (token, profile, lock state) from the preferences.
        userPreferences.clearSession()
    }
}
