/*
 * Copies each Result emitted by the flow it collects into the given MutableLiveData, so observers
 * receive every emitted value in order.
 */
package ir.dalrotor.activities.withdrawal_activity

import androidx.lifecycle.MutableLiveData
import ir.dalrotor.models.network.LightningResponse
import ir.dalrotor.result.Result
import kotlinx.coroutines.flow.FlowCollector

class DecodeInvoiceCollector(
    private val result: MutableLiveData<Result<LightningResponse>>
) : FlowCollector<Result<LightningResponse>> {
    override suspend fun emit(value: Result<LightningResponse>) {
        result.value = value
    }
}
