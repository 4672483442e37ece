/*
 * Exposes staking data to the UI by turning repository flows into observable LiveData of Resource
 * values. Each public method launches a coroutine in viewModelScope, collects one repository flow,
 * and writes every emitted Resource into its private mutable holder, whose read-only view
 * observers watch. The coroutines are cancelled when the ViewModel is cleared, so a collection
 * still running stops with it. Callers start work only through these methods, and nothing here
 * runs on construction.
 */
package ir.dalrotor.activities.staking.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.dalrotor.utils.Resource
import ir.dalrotor.activities.staking.StakingType
import ir.dalrotor.models.CancelPlanResponse
import ir.dalrotor.models.CurrentPlansResponse
import ir.dalrotor.models.PlanRequest
import ir.dalrotor.models.RequestPlanResponse
import ir.dalrotor.models.RequestedPlansResponse
import ir.dalrotor.models.StakingPlanResponse
import ir.dalrotor.models.WatchList
import ir.dalrotor.utils.SingleLiveEvent as MutableLiveValue
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ir.dalrotor.repository.StakingRepository

class StakingViewModel(
        val repository: StakingRepository
) : ViewModel() {


    private var _stakingPlans = MutableLiveData<Resource<StakingPlanResponse>>()
    /**
     * A custom getter rather than a stored copy, so reads always return whatever _stakingPlans
     * currently refers to, since it is a var.
     */
    val stakingPlans: LiveData<Resource<StakingPlanResponse>> get() = _stakingPlans

    private val _offeredStakingPlans = MutableLiveData<Resource<StakingPlanResponse>>()
    val offeredStakingPlans: LiveData<Resource<StakingPlanResponse>> = _offeredStakingPlans

    private val _planRequestResult = MutableLiveData<Resource<RequestPlanResponse>>()
    val planRequestResult: LiveData<Resource<RequestPlanResponse>> = _planRequestResult

    private val _currentPlans = MutableLiveData<Resource<CurrentPlansResponse>>()
    val currentPlans: LiveData<Resource<CurrentPlansResponse>> = _currentPlans

    private val _requestedPlans = MutableLiveData<Resource<RequestedPlansResponse>>()
    val requestedPlans: LiveData<Resource<RequestedPlansResponse>> = _requestedPlans

    /**
     * Add and cancel results share a response type but have separate holders, so observers can
     * tell which action produced a result.
     */
    private val _watchPlans = MutableLiveData<Resource<RequestedPlansResponse>>()
    val watchPlans: LiveData<Resource<RequestedPlansResponse>> = _watchPlans

    private val _cancelWatchPlans = MutableLiveData<Resource<RequestedPlansResponse>>()
    val cancelWatchPlans: LiveData<Resource<RequestedPlansResponse>> = _cancelWatchPlans

    private val _cancelPlan = MutableLiveData<Resource<CancelPlanResponse>>()
    val cancelPlan: LiveData<Resource<CancelPlanResponse>> = _cancelPlan


    /**
     * Backed by the SingleLiveEvent type rather than MutableLiveData like the other holders, yet
     * exposed as plain LiveData.
     */
    private val _watchList = MutableLiveValue<Resource<WatchList>>()
    val watchList: LiveData<Resource<WatchList>> = _watchList


    /**
     * Each call launches a new collection without cancelling earlier ones, so overlapping calls
     * can write interleaved results into the same holder.
     */
    fun fetchStakingPlanList(type: StakingType) {
        viewModelScope.launch {
            repository.stakingPlans(type).collect {
                // Uses a direct value assignment, which must happen on the main thread and reaches
                // active observers immediately.
                _stakingPlans.value = it
            }
        }
    }

    fun submitPlanRegistration(planRequest: PlanRequest) {
        viewModelScope.launch {
            repository.planRegistration(planRequest).collect {
                // postValue hands the value to the main thread, and if two emissions are posted
                // before it runs, observers receive only the second one.
                _planRequestResult.postValue(it)
            }
        }
    }

    /**
     * The amount string goes to the repository unchanged, with no parsing or validation here.
     */
    fun cancelStaking(userPlanId: Int, amount: String) {
        viewModelScope.launch {
            repository.cancelStaking(userPlanId, amount).collect {
                _cancelPlan.postValue(it)
            }
        }
    }

    fun fetchRequestedPlans() {
        viewModelScope.launch {
            repository.requestedPlans().collect {
                _requestedPlans.postValue(it)
            }
        }
    }

    fun addWatchPlans(planId: Int) {
        viewModelScope.launch {
            repository.addWatchPlans(planId).collect {
                _watchPlans.postValue(it)
            }
        }
    }


    fun cancelWatchPlans(planId: Int) {
        viewModelScope.launch {
            repository.cancelWatchPlans(planId).collect {
                _cancelWatchPlans.postValue(it)
            }
        }
    }

    fun fetchCurrentPlans() {
        viewModelScope.launch {
            repository.currentPlans().collect {
                _currentPlans.postValue(it)
            }
        }
    }

    fun fetchOfferedStakingPlanList() {
        viewModelScope.launch {
            repository.offeredStakingPlans().collect {
                _offeredStakingPlans.postValue(it)
            }
        }
    }

    fun fetchWatchList() {
        viewModelScope.launch {
            repository.watchList().collect {
                _watchList.postValue(it)
            }
        }
    }


}
