/*
 * Holds the results of three sale calculations (liquid, loss/profit and target price) for the
 * screen to observe. Each calculate call starts a coroutine in the ViewModel's scope that collects
 * the repository's stream for that request and writes every emitted Resource into the matching
 * private MutableLiveData. The UI reads those results through the read-only getters at the bottom.
 * Each result type has its own LiveData, so the three calculations never overwrite one another.
 */
package ir.dalrotor.activities.salecalculator.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.dalrotor.utils.Resource
import ir.dalrotor.models.CalcLiquid
import ir.dalrotor.models.CalcLiquidResponse
import ir.dalrotor.models.CalcLossProfit
import ir.dalrotor.models.CalcLossProfitResponse
import ir.dalrotor.models.CalcTargetPrice
import ir.dalrotor.models.CalcTargetPriceResponse
import ir.dalrotor.models.Margin
import kotlinx.coroutines.launch
import ir.dalrotor.repository.CalculatorRepository

class CalculatorViewModel(private val repository: CalculatorRepository): ViewModel() {

    /**
     * Exposes the injected repository itself, so callers can reach it without going through the
     * LiveData flow below.
     */
    fun getRepositoryAccess() = repository

    private val marginLiveData = MutableLiveData<Resource<ArrayList<Margin>>>()

    private val lossProfitLiveData = MutableLiveData<Resource<CalcLossProfitResponse>>()
    private val targetPriceLiveData = MutableLiveData<Resource<CalcTargetPriceResponse>>()
    private val liquidLiveData = MutableLiveData<Resource<CalcLiquidResponse>>()

    /**
     * Every call launches a new collector without cancelling earlier ones, so two quick calls can
     * interleave and the last emission written wins. All collectors stop when the ViewModel is
     * cleared.
     */
    fun calculateLiquid(calcLiquid: CalcLiquid) {
        viewModelScope.launch {
            repository.calculateLiquid(calcLiquid).collect{
                // Setting value (not postValue) works here because viewModelScope runs on the main
                // dispatcher.
                liquidLiveData.value = it
            }
        }
    }
    fun calculateLossProfit(calcLossProfit: CalcLossProfit) {
        viewModelScope.launch {
            repository.calculateLossProfit(calcLossProfit).collect{
                lossProfitLiveData.value = it
            }
        }
    }

    fun calculateTargetPrice(calcTargetPrice: CalcTargetPrice) {
        viewModelScope.launch {
            repository.calculateTargetPrice(calcTargetPrice).collect{
                targetPriceLiveData.value = it
            }
        }
    }

    /**
     * Returned as LiveData, so observers cannot push values; only the calculate methods write.
     */
    fun getLiquidResult(): LiveData<Resource<CalcLiquidResponse>> = liquidLiveData

    fun getLossProfitResult(): LiveData<Resource<CalcLossProfitResponse>> = lossProfitLiveData
    fun getTargetPriceResult(): LiveData<Resource<CalcTargetPriceResponse>> = targetPriceLiveData
}
