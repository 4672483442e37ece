/*
 * Exposes the repository's discount flows as LiveData for the UI. Each public method starts a
 * coroutine in viewModelScope that collects one repository flow and posts every emitted Resource
 * into a private MutableLiveData, which is exposed read-only.
 */
package ir.dalrotor.activities.discount.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.dalrotor.utils.Resource
import ir.dalrotor.activities.discount.model.ActiveDiscount
import ir.dalrotor.activities.discount.model.DiscountHistory
import kotlinx.coroutines.launch
import ir.dalrotor.repository.DiscountRepository as MarketType

class DiscountViewModel(val repository: MarketType) : ViewModel() {
    private val activeDiscountData = MutableLiveData<Resource<ActiveDiscount>>()
    val activeDiscountResult: LiveData<Resource<ActiveDiscount>> get() = activeDiscountData

    private val discountHistoryData = MutableLiveData<Resource<DiscountHistory>>()
    val discountHistoryResult: LiveData<Resource<DiscountHistory>> get() = discountHistoryData

    /**
     * Each call launches a new collector, so repeated calls run side by side and all post into the
     * same LiveData.
     */
    fun activeDiscount() {
        viewModelScope.launch {
            repository.getActiveDiscount().collect {
                activeDiscountData.postValue(it)
            }
        }
    }

    fun discountHistory(page: Int) {
        viewModelScope.launch {
            repository.getDiscountHistory(page).collect {
                discountHistoryData.postValue(it)
            }
        }
    }
}
