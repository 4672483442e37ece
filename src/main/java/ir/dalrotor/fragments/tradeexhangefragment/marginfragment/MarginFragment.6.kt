package ir.dalrotor.fragments.tradeexhangefragment.marginfragment

import android.content.Intent
import android.view.View
import androidx.activity.result.c_2
import androidx.appcompat.app.b_2
import com.google.android.material.appbar.AppBarLayout
import ir.dalrotor.OrderSortField as InputField
import ir.dalrotor.activities.videoview.VideoViewActivity
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.faq.MarginFaqSheet
import market.nobitex.testnet.R

/**
 * Hosts the margin trading screen: two order forms, each with linked price, amount and total
 * fields, plus FAQ, video and tour actions from the option menu.
 */
class MarginFragment : Hilt_MarginFragment(), AppBarLayout.h_2 {

    private lateinit var activityLauncher: c_2<Intent>
    private var dialog: b_2? = null
    private var quoteCurrency: String = "RLS"
    private var currentPrice: Double = 0.0

    companion object {

        private fun openFaqSheet(fragment: MarginFragment, view: View) {
            // Shows the FAQ sheet through this fragment's manager, then closes the option menu so
            // it does not stay open behind the sheet.
            MarginFaqSheet().d3(fragment.B0(), null)
            closeOptionMenu(fragment)
        }

        private fun openVideoTutorial(fragment: MarginFragment, view: View) {
            // Launches the video screen with a localized title and the tutorial URL, plus a "type"
            // extra of "short_sell".
            val intent = Intent(fragment.p2(), VideoViewActivity::class.java).apply {
                putExtra("title", fragment.N0(R.string.margin))
                putExtra("video_url", "https://videos.example/product/set-position-tut-final.mp4")
            }
            intent.putExtra("type", "short_sell")
            fragment.H2(intent)
            closeOptionMenu(fragment)
        }

        private fun onRefreshClicked(fragment: MarginFragment, view: View) {
            // Closes the menu before starting the tour so the tour is not drawn under an open
            // menu.
            closeOptionMenu(fragment)
            fragment.showMarginTour()
        }
    }

    // Keeps price, amount and total of both order forms in step while the user types;
    // market order types (1 and 3) derive the missing value from the order book.
    private fun bindInputListeners() {
        // Every watcher first checks isUpdatingFields. Each setValue below changes another field
        // and fires that field's watcher. Without the guard, one keystroke would cascade back and
        // forth between the fields.
        val priceWatcher = nd.a_2.a(binding.priceInput.edittext)
        priceWatcher.h { text ->
            if (isUpdatingFields) return@h
            when {
                // Market order types take their price from the order book, so typing a price
                // changes nothing. It also leaves currentInputField and previousInputField
                // untouched.
                selectedOrderType == 1 || selectedOrderType == 3 -> return@h
                else -> {
                    // previousInputField keeps the last different field the user edited. When two
                    // fields are filled, it decides which one stays fixed and which one is
                    // recomputed.
                    if (currentInputField != InputField.PRICE) {
                        previousInputField = currentInputField
                    }

                    currentInputField = InputField.PRICE
                    val price = binding.priceInput.getDoubleValue()
                    val amount = binding.amountInput.getDoubleValue()
                    val total = binding.totalInput.getDoubleValue()

                    // The first row of buyAdapter refreshes bestBuyPrice before the deviation
                    // check. When the book is empty, the last known value is kept.
                    if (buyAdapter!!.data.isNotEmpty()) {
                        val lowestOrder = buyAdapter!!.data[0].price.toDouble()
                        bestBuyPrice = lowestOrder
                    }

                    checkPriceDeviation(
                        price,
                        bestBuyPrice
                    )


                    isUpdatingFields = true
                    when {
                        // If total was the field edited just before price, total stays fixed and
                        // amount is recomputed (total 1000, price 50 gives amount 20). Otherwise
                        // total follows price times amount (price 50, amount 2 gives total 100).
                        amount != 0.0 -> {
                            when {
                                total != 0.0 && previousInputField == InputField.TOTAL ->
                                    if (price != 0.0) {
                                        binding.amountInput.setValue(total / price)
                                        updateFirstFormSummary(total / price, total)
                                    } else {
                                        binding.amountInput.setValue(0.0)
                                        updateFirstFormSummary(0.0, total)
                                    }
                                else -> {
                                    val totalValue = price * amount
                                    binding.totalInput.setValue(totalValue)
                                    updateFirstFormSummary(amount, totalValue)
                                }
                            }
                        }
                        // If only total is filled, amount is derived from it. If neither amount
                        // nor total is set, no field is written.
                        total != 0.0 && price != 0.0 -> {
                            val amountValue = total / price
                            binding.amountInput.setValue(amountValue)
                            updateFirstFormSummary(amountValue, total)
                        }
                    }

                    isUpdatingFields = false
                }
            }
        }
        val amountWatcher = nd.a_2.a(binding.amountInput.edittext)
        amountWatcher.h { text ->
            if (isUpdatingFields) return@h
            when {
                else -> {
                    if (currentInputField != InputField.AMOUNT) {
                        previousInputField = currentInputField
                    }

                    currentInputField = InputField.AMOUNT
                    val price = binding.priceInput.getDoubleValue()
                    val amount = binding.amountInput.getDoubleValue()
                    val total = binding.totalInput.getDoubleValue()
                    isUpdatingFields = true

                    when {
                        // Market order types price the typed amount from the order book through
                        // marketPriceForAmount, and the total follows from that price.
                        selectedOrderType == 1 || selectedOrderType == 3 -> {
                            val lastTradePrice = marketPriceForAmount(amount)

                            val totalHandlerValue = lastTradePrice * amount
                            binding.totalInput.setValue(totalHandlerValue)

                            isUpdatingFields = false
                            updateFirstFormSummary(amount, totalHandlerValue)
                        }
                        else -> {
                            when {
                                price != 0.0 -> {
                                    when {
                                        // If total was edited just before amount, total stays
                                        // fixed and price is derived (total 1000, amount 4 gives
                                        // price 250). A zero amount sets price to 0 instead of
                                        // dividing by zero.
                                        total != 0.0 && previousInputField == InputField.TOTAL -> {
                                            if (amount != 0.0) {
                                                binding.priceInput.setValue(total / amount)
                                            } else {
                                                binding.priceInput.setValue(0.0)
                                            }
                                            updateFirstFormSummary(amount, total)
                                        }
                                        else -> {
                                            val totalValue = price * amount
                                            binding.totalInput.setValue(totalValue)
                                            updateFirstFormSummary(amount, totalValue)
                                        }
                                    }
                                }
                                // If price is empty and the other two are filled, price is derived
                                // from them. The deviation check then runs, since this price was
                                // not typed by the user.
                                total != 0.0 && amount != 0.0 -> {
                                    val priceHandlerValue = total / amount
                                    binding.priceInput.setValue(priceHandlerValue)
                                    updateFirstFormSummary(amount, total)

                                    if (buyAdapter!!.data.isNotEmpty()) {
                                        val lowestOrder = buyAdapter!!.data[0].price.toDouble()
                                        bestBuyPrice = lowestOrder
                                    }

                                    checkPriceDeviation(
                                        priceHandlerValue,
                                        bestBuyPrice
                                    )
                                }
                            }
                        }
                    }

                    isUpdatingFields = false
                }
            }
        }
        val totalWatcher = nd.a_2.a(binding.totalInput.edittext)
        totalWatcher.h { text ->
            if (isUpdatingFields) return@h
            when {
                else -> {
                    if (currentInputField != InputField.TOTAL) {
                        previousInputField = currentInputField
                    }

                    currentInputField = InputField.TOTAL
                    val price = binding.priceInput.getDoubleValue()
                    val amount = binding.amountInput.getDoubleValue()
                    val total = binding.totalInput.getDoubleValue()
                    isUpdatingFields = true

                    when {
                        // Market order types convert the typed total into an amount through
                        // marketAmountForTotal.
                        selectedOrderType == 1 || selectedOrderType == 3 -> {
                            val amountValue = marketAmountForTotal(total)
                            binding.amountInput.setValue(amountValue)
                            updateFirstFormSummary(amountValue, total)

                            isUpdatingFields = false
                        }
                        else -> {
                            when {
                                price != 0.0 -> {
                                    when {
                                        // If amount was edited just before total, amount stays
                                        // fixed and price is recomputed. Otherwise amount follows
                                        // total / price (total 1000, price 50 gives 20).
                                        amount != 0.0 && previousInputField == InputField.AMOUNT -> {
                                            binding.priceInput.setValue(total / amount)
                                            updateFirstFormSummary(amount, total)
                                        }
                                        else -> {
                                            val amountHandlerValue = total / price
                                            binding.amountInput.setValue(amountHandlerValue)
                                            updateFirstFormSummary(amountHandlerValue, total)
                                        }
                                    }
                                }
                                // If price is empty, it is derived from total / amount. On the
                                // position tab the result goes to positionPriceInput instead of
                                // priceInput.
                                amount != 0.0 -> {
                                    val priceHandlerValue = total / amount
                                    val assignee = if (isPositionTab()) binding.positionPriceInput else binding.priceInput
                                    assignee.setValue(priceHandlerValue)

                                    updateFirstFormSummary(amount, total)

                                    if (buyAdapter!!.data.isNotEmpty()) {
                                        val lowestOrder = buyAdapter!!.data[0].price.toDouble()
                                        bestBuyPrice = lowestOrder
                                    }

                                    checkPriceDeviation(
                                        priceHandlerValue,
                                        bestBuyPrice
                                    )
                                }
                            }
                        }
                    }

                    isUpdatingFields = false
                }
            }
        }
        // The second form mirrors the first one, using the second inputs and
        // updateSecondFormSummary. currentInputField and previousInputField are shared with the
        // first form, so switching forms carries the edit order over.
        val secondPriceWatcher = nd.a_2.a(binding.secondPriceInput.edittext)
        secondPriceWatcher.h { text ->
            if (isUpdatingFields) return@h
            when {
                selectedOrderType == 1 || selectedOrderType == 3 -> return@h
                else -> {
                    if (currentInputField != InputField.PRICE) {
                        previousInputField = currentInputField
                    }

                    currentInputField = InputField.PRICE
                    val price = binding.secondPriceInput.getDoubleValue()
                    val amount = binding.secondAmountInput.getDoubleValue()
                    val total = binding.secondTotalInput.getDoubleValue()

                    if (buyAdapter!!.data.isNotEmpty()) {
                        val lowestOrder = buyAdapter!!.data[0].price.toDouble()
                        bestBuyPrice = lowestOrder
                    }

                    checkPriceDeviation(
                        price,
                        bestBuyPrice
                    )
                    isUpdatingFields = true

                    // Same rules as the first price field. Total stays fixed only when it was the
                    // previous edit; otherwise total is price times amount.
                    when {
                        amount != 0.0 -> {
                            when {
                                total != 0.0 && previousInputField == InputField.TOTAL ->
                                    if (price != 0.0) {
                                        updateSecondFormSummary(total / price, total)
                                        binding.secondAmountInput.setValue(total / price)
                                    } else {
                                        updateSecondFormSummary(0.0, total)
                                        binding.secondAmountInput.setValue(0.0)
                                    }
                                else -> {
                                    val totalValue = price * amount
                                    binding.secondTotalInput.setValue(totalValue)
                                    updateSecondFormSummary(amount, totalValue)
                                }
                            }
                        }
                        total != 0.0 && price != 0.0 -> {
                            val amountValue = total / price
                            updateSecondFormSummary(amountValue, total)
                            binding.secondAmountInput.setValue(amountValue)
                        }
                    }

                    isUpdatingFields = false
                }
            }
        }
        val secondAmountWatcher = nd.a_2.a(binding.secondAmountInput.edittext)
        secondAmountWatcher.h { text ->
            if (isUpdatingFields) return@h
            when {
                else -> {
                    if (currentInputField != InputField.AMOUNT) {
                        previousInputField = currentInputField
                    }

                    currentInputField = InputField.AMOUNT
                    val price = binding.secondPriceInput.getDoubleValue()
                    val amount = binding.secondAmountInput.getDoubleValue()
                    val total = binding.secondTotalInput.getDoubleValue()
                    isUpdatingFields = true

                    when {
                        // Market order types derive the total from the book price for this amount.
                        selectedOrderType == 1 || selectedOrderType == 3 -> {
                            val lastTradePrice = marketPriceForAmount(amount)

                            val totalHandlerValue = lastTradePrice * amount
                            binding.secondTotalInput.setValue(totalHandlerValue)

                            updateSecondFormSummary(amount, totalHandlerValue)
                            isUpdatingFields = false
                        }
                        else -> {
                            when {
                                price != 0.0 -> {
                                    when {
                                        // Total stays fixed when it was the previous edit, and
                                        // price becomes total / amount. A zero amount sets price
                                        // to 0 rather than dividing by zero.
                                        total != 0.0 && previousInputField == InputField.TOTAL -> {
                                            if (amount != 0.0) {
                                                binding.secondPriceInput.setValue(total / amount)
                                            } else {
                                                binding.secondPriceInput.setValue(0.0)
                                            }
                                            updateSecondFormSummary(amount, total)
                                        }
                                        else -> {
                                            val totalValue = price * amount
                                            binding.secondTotalInput.setValue(totalValue)
                                            updateSecondFormSummary(amount, totalValue)
                                        }
                                    }
                                }
                                // Price is derived only when both total and amount are non-zero.
                                // With one of them missing, nothing is written.
                                total != 0.0 && amount != 0.0 -> {
                                    val priceHandlerValue = total / amount
                                    binding.secondPriceInput.setValue(priceHandlerValue)
                                    updateSecondFormSummary(amount, total)

                                    if (buyAdapter!!.data.isNotEmpty()) {
                                        val lowestOrder = buyAdapter!!.data[0].price.toDouble()
                                        bestBuyPrice = lowestOrder
                                    }

                                    checkPriceDeviation(
                                        priceHandlerValue,
                                        bestBuyPrice
                                    )
                                }
                            }
                        }
                    }

                    isUpdatingFields = false
                }
            }
        }
        val secondTotalWatcher = nd.a_2.a(binding.secondTotalInput.edittext)
        secondTotalWatcher.h { text ->
            if (isUpdatingFields) return@h
            when {
                else -> {
                    if (currentInputField != InputField.TOTAL) {
                        previousInputField = currentInputField
                    }

                    currentInputField = InputField.TOTAL
                    // On the position tab, the price is read from secondPositionPriceInput. A
                    // derived price in this watcher is still written to secondPriceInput.
                    val price = if (isPositionTab()) {
                        binding.secondPositionPriceInput.getDoubleValue()
                    } else {
                        binding.secondPriceInput.getDoubleValue()
                    }
                    val amount = binding.secondAmountInput.getDoubleValue()
                    val total = binding.secondTotalInput.getDoubleValue()
                    isUpdatingFields = true

                    when {
                        // Market order types derive amount from the order book for the typed
                        // total.
                        selectedOrderType == 1 || selectedOrderType == 3 -> {
                            val amountHandlerValue = marketAmountForTotal(total)
                            binding.secondAmountInput.setValue(amountHandlerValue)

                            isUpdatingFields = false
                            updateSecondFormSummary(amountHandlerValue, total)
                        }
                        else -> {
                            when {
                                price != 0.0 -> {
                                    when {
                                        // Amount stays fixed when it was the previous edit, so
                                        // price is recomputed from total / amount.
                                        amount != 0.0 && previousInputField == InputField.AMOUNT -> {
                                            binding.secondPriceInput.setValue(total / amount)
                                            updateSecondFormSummary(amount, total)
                                        }
                                        else -> {
                                            val amountHandlerValue = total / price
                                            binding.secondAmountInput.setValue(amountHandlerValue)
                                            updateSecondFormSummary(amountHandlerValue, total)
                                        }
                                    }
                                }
                                // With no price, it is derived from total / amount, and
                                // bestBuyPrice is refreshed before the deviation check.
                                amount != 0.0 -> {
                                    val priceHandlerValue = total / amount
                                    binding.secondPriceInput.setValue(priceHandlerValue)

                                    if (buyAdapter!!.data.isNotEmpty()) {
                                        val lowestOrder = buyAdapter!!.data[0].price.toDouble()
                                        bestBuyPrice = lowestOrder
                                    }

                                    updateSecondFormSummary(amount, total)
                                    checkPriceDeviation(
                                        priceHandlerValue,
                                        bestBuyPrice
                                    )
                                }
                            }
                        }
                    }

                    isUpdatingFields = false
                }
            }
        }
    }
}
