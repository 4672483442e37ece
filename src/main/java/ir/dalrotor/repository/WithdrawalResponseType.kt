/*
 * Gives Gson the full WithdrawalResponse type, so walletWithdraw can deserialize into it at
 * runtime.
 */
package ir.dalrotor.repository

import com.google.gson.reflect.TypeToken
import ir.dalrotor.models.network.WithdrawalResponse

class WithdrawalResponseType : TypeToken<WithdrawalResponse>()
