/*
 * Exposes margin order, trade and position history to observers as read-only LiveData, each backed
 * by its own private MutableLiveData. Each fetch method launches a coroutine in viewModelScope
 * that collects a repository flow and stores every emitted Resource in the matching holder, so the
 * last emission is what observers see. A repeated call starts another collection on the same
 * holder without cancelling the earlier one.
 */
package ir.dalrotor.activities.marginhistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.dalrotor.utils.Resource
import ir.dalrotor.models.network.OrdersResponse
import ir.dalrotor.models.network.PositionResponse
import ir.dalrotor.models.network.TradesResponse
import kotlinx.coroutines.launch
import ir.dalrotor.repository.MarginRepository

class MarginHistoryViewModel(val repository: MarginRepository) : ViewModel() {

    private val ordersData = MutableLiveData<Resource<OrdersResponse>>()
    private val tradesData = MutableLiveData<Resource<TradesResponse>>()
    private val positionsData = MutableLiveData<Resource<PositionResponse>>()

    /**
     * Typed as LiveData so observers can read but not post values.
     */
    val orders: LiveData<Resource<OrdersResponse>> = ordersData
    val trades: LiveData<Resource<TradesResponse>> = tradesData
    val positions: LiveData<Resource<PositionResponse>> = positionsData

    fun getTradesHistory(parametrs: Map<String, String>) {
        viewModelScope.launch {
            // Setting value directly relies on viewModelScope collecting on the main dispatcher.
            repository.getTrades(parametrs).collect { tradesData.value = it }
        }
    }

    fun getOrdersHistory() {
        viewModelScope.launch {
            repository.getOrders().collect { ordersData.value = it }
        }
    }

    fun getPositionsHistory(page: Int, pageSize: Int) {
        viewModelScope.launch {
            // Always requests the fixed "past" value; page and pageSize pass through unchanged.
            repository.getPositions("past", page, pageSize)
                .collect { positionsData.value = it }
        }
    }
}
