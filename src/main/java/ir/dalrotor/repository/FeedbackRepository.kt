/*
 * Builds the feedback form's request fields and wraps each API call in a cold flow on the IO
 * dispatcher. Unlike the calculator and discount repositories, call treats any 2xx answer with a
 * body as Success without checking a status field. It reads errors only from the error body, and
 * it also passes on the server's error key.
 */
package ir.dalrotor.repository

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.dalrotor.App
import ir.dalrotor.api.ApiService
import ir.dalrotor.authorize.model.CaptchaType
import ir.dalrotor.models.feedbackform.AddFeedbackResponse
import ir.dalrotor.models.feedbackform.FeedbackResponse
import ir.dalrotor.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Call

/**
 * The feedback form's server calls: its categories, the captcha types the server accepts (the
 * same /captcha/select as sign-in) and sending the feedback. Each call is a flow of Loading, then
 * Success or Error (the server's message and HTTP status; status 0 when no answer came).
 */
class FeedbackRepository(private val apiService: ApiService) {
    private val gson = App.getInstance().gson

    fun getFeedbackCategories(): Flow<Resource<FeedbackResponse>> =
        call(FeedbackResponse::class.java) { apiService.getFeedbackCategories() }

    fun getCaptchaTypes(deviceId: String): Flow<Resource<CaptchaType>> =
        call(CaptchaType::class.java) { apiService.selectCaptcha(deviceId) }

    fun addFeedback(
        categoryId: Int, description: String, name: String?, mobile: String?, email: String?,
        captchaType: String, platform: String, captchaKey: String?, captcha: String?
    ): Flow<Resource<AddFeedbackResponse>> {
        // linkedMapOf keeps the fields in this order. A missing name, mobile, email or captcha is
        // sent as an empty string rather than left out.
        val fields = linkedMapOf("category" to categoryId.toString(), "description" to description,
            "name" to name.orEmpty(), "mobile" to mobile.orEmpty(), "email" to email.orEmpty(),
            "captchaType" to captchaType, "platform" to platform, "captcha" to captcha.orEmpty())
        // The captcha key is the one field left out when null: a null captchaKey sends no "key"
        // field at all.
        captchaKey?.let { fields["key"] = it }
        return call(AddFeedbackResponse::class.java) { apiService.addFeedback(fields) }
    }

    /**
     * Because type is Class<*>, the unchecked cast to T is needed. Due to erasure, a mismatched
     * answer class fails only where the caller reads the data.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> call(type: Class<*>, request: () -> Call<JsonObject>): Flow<Resource<T>> = flow {
        emit(Resource.Loading)
        val result: Resource<T> = try {
            val response = request().execute()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Resource.Success(gson.fromJson(body, type) as T)
            } else {
                // A 2xx answer with no body also lands here. When there is no usable error body,
                // the empty object makes the message fall back to the reason phrase and the error
                // key to null.
                val error = response.errorBody()?.string()?.let {
                    runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull()
                } ?: JsonObject()
                Resource.Error(error.get("message")?.takeUnless { it.isJsonNull }?.asString ?: response.message(),
                    response.code(), error.get("code")?.takeUnless { it.isJsonNull }?.asString)
            }
        } catch (e: Exception) {
            Resource.Error(e.message ?: e.toString(), 0)
        }
        emit(result)
    }.flowOn(Dispatchers.IO)
}
