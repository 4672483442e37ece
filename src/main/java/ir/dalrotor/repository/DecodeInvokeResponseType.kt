/*
 * Gives Gson the full LightningResponse type, so decodeInvoice can deserialize into it at runtime.
 */
package ir.dalrotor.repository

import com.google.gson.reflect.TypeToken
import ir.dalrotor.models.network.LightningResponse

class DecodeInvokeResponseType : TypeToken<LightningResponse>()
