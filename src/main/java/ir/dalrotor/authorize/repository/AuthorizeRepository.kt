/*
 * Wraps each ApiService call in one generic helper, call, which runs the Retrofit request
 * synchronously on the IO dispatcher and turns it into a Flow of Resource values. Each public
 * method only picks the request and the model class the body is read into. The request is built
 * inside the flow, so collecting the same flow again sends the request again.
 */
package ir.dalrotor.authorize.repository

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.dalrotor.App
import ir.dalrotor.api.ApiService
import ir.dalrotor.authorize.model.BaseProfile
import ir.dalrotor.authorize.model.CaptchaType
import ir.dalrotor.authorize.model.Login
import ir.dalrotor.authorize.model.Register
import ir.dalrotor.changemobile.model.BaseModelChangeMobile
import ir.dalrotor.models.BaseModelFeature
import ir.dalrotor.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Call

/**
 * The authorize screens' calls: each emits Loading, then Success with the parsed body or Error with
 * the HTTP status, the server's error key ("code"), its message, detail and first field error.
 */
class AuthorizeRepository(private val apiService: ApiService) {

    /**
     * Taken from App once at construction and shared by every call.
     */
    private val gson = App.getInstance().gson

    fun login(tfa: String, body: Map<String, String>): Flow<Resource<Login>> =
        call(Login::class.java) { apiService.login(tfa, body) }

    fun googleLogin(tfa: String, body: Map<String, String>): Flow<Resource<Login>> =
        call(Login::class.java) { apiService.authGoogle(tfa, body) }

    fun register(body: Map<String, String>): Flow<Resource<Register>> =
        call(Register::class.java) { apiService.registerUser(body) }

    fun requestOtp(body: Map<String, String>): Flow<Resource<BaseModelChangeMobile>> =
        call(BaseModelChangeMobile::class.java) { apiService.submitOtpRequest(body) }

    fun requestOtpPublic(body: Map<String, String>): Flow<Resource<BaseModelChangeMobile>> =
        call(BaseModelChangeMobile::class.java) { apiService.submitOtpRequest(body) }

    fun forgetPassword(body: Map<String, String>): Flow<Resource<BaseModelFeature<Any>>> =
        call(BaseModelFeature::class.java) { apiService.forgetPassword(body) }

    fun setNewPassword(body: Map<String, String>): Flow<Resource<BaseModelFeature<Any>>> =
        call(BaseModelFeature::class.java) { apiService.commitForgetPassword(body) }

    fun verifyEmail(body: Map<String, String>): Flow<Resource<BaseProfile>> =
        call(BaseProfile::class.java) { apiService.verifyEmail(body) }

    fun editProfile(body: Map<String, String>): Flow<Resource<BaseModelChangeMobile>> =
        call(BaseModelChangeMobile::class.java) { apiService.updateProfile(body) }

    fun getCaptchaTypes(deviceId: String): Flow<Resource<CaptchaType>> =
        call(CaptchaType::class.java) { apiService.selectCaptcha(deviceId) }

    /** The profile read with a key not saved yet (the sign-in's last check). */
    fun getProfile(token: String): Flow<Resource<BaseProfile>> =
        call(BaseProfile::class.java) { apiService.getProfile("token $token") }

    fun userProfile(): Flow<Resource<BaseProfile>> =
        call(BaseProfile::class.java) { apiService.getProfile() }

    @Suppress("UNCHECKED_CAST")
    private fun <T> call(type: Class<*>, request: () -> Call<JsonObject>): Flow<Resource<T>> = flow {
        // Loading is emitted before the request is built, so collectors see it even when the call
        // fails at once.
        emit(Resource.Loading)
        val result: Resource<T> = try {
            val response = request().execute()
            val body = response.body()
            // A successful status with no body takes the error branch.
            if (response.isSuccessful && body != null) {
                Resource.Success(gson.fromJson(body, type) as T)
            } else {
                // The error body is read once. No body, or text that isn't a JSON object, becomes
                // an empty object, which leaves only the HTTP reason phrase and status.
                val error = response.errorBody()?.string()?.let {
                    runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull()
                } ?: JsonObject()
                // Takes the first field whose value is a non-empty array: for {"mobile":
                // ["invalid"], "message": "bad"} the error carries message "bad" and field error
                // "invalid".
                val fieldError = error.entrySet().firstOrNull { it.value.isJsonArray && it.value.asJsonArray.size() > 0 }
                Resource.Error(
                    text(error, "message") ?: response.message(), response.code(), text(error, "code"),
                    text(error, "detail"), fieldError?.value?.asJsonArray?.get(0)?.asString
                )
            }
        } catch (e: Exception) {
            // Status 0 marks that no HTTP status was read; network failures and exceptions while
            // parsing either body end here.
            Resource.Error(e.message ?: e.toString(), 0)
        }
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * Returns null for a missing key or a JSON null; any other value is read as a string.
     */
    private fun text(o: JsonObject, key: String): String? =
        o.get(key)?.takeUnless { it.isJsonNull }?.asString
}
