/*
 * Copies each withdrawal Result emitted by the flow it collects into the given MutableLiveData;
 * WithdrawalViewModel uses it for ordinary withdrawals.
 */
package ir.dalrotor.activities.withdrawal_activity

import androidx.lifecycle.MutableLiveData
import ir.dalrotor.models.network.WithdrawalResponse
import ir.dalrotor.result.Result
import kotlinx.coroutines.flow.FlowCollector

class WithdrawalCollector(
    private val result: MutableLiveData<Result<WithdrawalResponse>>
) : FlowCollector<Result<WithdrawalResponse>> {
    override suspend fun emit(value: Result<WithdrawalResponse>) {
        result.value = value
    }
}
