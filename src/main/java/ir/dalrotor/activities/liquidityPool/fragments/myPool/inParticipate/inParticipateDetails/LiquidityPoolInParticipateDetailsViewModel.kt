/*
 * Turns a pool's current calendar, fetched by id through the repository, into an ordered list of
 * display rows for a participation-details screen. fetchCurrentCalender runs the request on the IO
 * dispatcher and raises the loading flag. On success it hands the response to buildCalenderItems,
 * which publishes the rows. On failure it publishes an error text instead.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.dalrotor.utils.Resource
import ir.dalrotor.models.LiquidityPoolCalenderResponse
import ir.dalrotor.models.LiquidityPoolTransactionResponse
import ir.dalrotor.utils.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import market.nobitex.testnet.R
import ir.dalrotor.repository.LiquidityPoolRepository

class LiquidityPoolInParticipateDetailsViewModel(
    private val repository: LiquidityPoolRepository
) : ViewModel() {

    /**
     * Replaced whole on each successful fetch, never appended to.
     */
    private val mutableCalenderItems = MutableLiveData<List<CalenderItem>>()
    val calenderItems: LiveData<List<CalenderItem>> get() = mutableCalenderItems



    /**
     * Holds the server message, or the default message when the server gave none.
     */
    private val mutableErrorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> get() = mutableErrorMessage

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = mutableLoading
    /**
     * Rows come in a fixed order: start, one row per transaction in response order, end, then
     * profit, so two transactions give five rows. Only the start and transaction rows carry an
     * amount. The end and profit rows get null, so the row view must handle a missing amount.
     */
    private fun buildCalenderItems(response: LiquidityPoolCalenderResponse) {
        val items = mutableListOf<CalenderItem>()

        // Start date
        items.add(
            CalenderItem(
                title = R.string.liquidity_pool_start_period_date,
                amount = response.balances.initial,
                date = ViewUtils.formatDate(response.dates.start, true, "yyyy-MM-dd",),
                type = CalenderItemType.START
            )
        )

        // Transactions
        items.addAll(
            response.transactions.map {
                // Only amounts that ViewUtils.isPositive accepts become increase rows. Everything
                // else becomes a decrease row, with its amount passed through unchanged.
                if(ViewUtils.isPositive(it.amount)){
                    CalenderItem(
                        title = R.string.liquidity_pool_increase_participate,
                        amount = it.amount,
                        date = ViewUtils.formatDate(it.date, true, "yyyy-MM-dd",),
                        type = CalenderItemType.INCREASE
                    )
                }else{
                    CalenderItem(
                        title = R.string.liquidity_pool_decrease_participate,
                        amount = it.amount,
                        date = ViewUtils.formatDate(it.date, true, "yyyy-MM-dd",),
                        type = CalenderItemType.DECREASE
                    )
                }

            }
        )

        // End date
        items.add(
            CalenderItem(
                title = R.string.liquidity_pool_end_of_the_current_computing_period,
                amount = null,
                date = ViewUtils.formatDate(response.dates.end, true, "yyyy-MM-dd",),
                type = CalenderItemType.END
            )
        )

        // Profit date
        items.add(
            CalenderItem(
                title = R.string.liquidity_pool_profit_deposit_date,
                amount = null,
                date = ViewUtils.formatDate(response.dates.profit, true, "yyyy-MM-dd",),
                type = CalenderItemType.PROFIT
            )
        )

        // Setting value directly needs the main thread. This holds because the call runs in
        // viewModelScope after withContext has returned.
        mutableCalenderItems.value = items
    }

private suspend fun getCurrentCalender(id:Int): Resource<LiquidityPoolCalenderResponse> {
    return withContext(Dispatchers.IO) {
        repository.getCurrentCalender(id)
    }
}


    /**
     * Each call launches a new coroutine, so overlapping calls both run and the last one to finish
     * decides the rows.
     */
    fun fetchCurrentCalender(id:Int) {
        viewModelScope.launch {
            mutableLoading.value = true
            when (val result = getCurrentCalender(id)) {

                is Resource.Loading -> Unit
                is Resource.Success -> {
                    mutableLoading.value = false
                    buildCalenderItems(result.data)            }

                is Resource.Error -> {
                    mutableLoading.value = false
                    mutableErrorMessage.value =
                        result.message ?: result.defaultMessage
                }
            }
        }
    }



}
