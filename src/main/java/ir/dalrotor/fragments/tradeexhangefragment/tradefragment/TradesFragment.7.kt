package ir.dalrotor.fragments.tradeexhangefragment.tradefragment

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTradesBinding
import ir.dalrotor.OrderSortField as InputField
import ir.dalrotor.models.Order

/**
 * Hilt injects this fragment's dependencies. The watchers below keep the price, amount and total
 * fields of two panels in step with each other.
 */
@AndroidEntryPoint
class TradesFragment : Fragment(), AppBarLayout.h_2 {


    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so the
     * watchers must be bound only after the binding exists.
     */
    private lateinit var binding: FragmentTradesBinding

    /**
     * This is registered in a field initializer because registerForActivityResult has to be called
     * before the fragment reaches the CREATED state. The callback ignores the result.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->

        }


    // Keeps price, amount and total inputs of both panels in sync while the user types.
    private fun bindInputWatchers() {

        // Each watcher gets the edited text as `it`. The other two fields of the same panel are
        // read fresh from their views on every change.
        nd.a_2.a(binding.priceInput.edittext).h {
            // In testnet mode no field is derived from another.
            if (testnetMode) {
                return@h
            }
            // For order types 1 and 3, editing the price changes nothing else.
            if (orderType != 1 && orderType != 3) {
                // bids takes sellOrderAdapter unless that already names this field. asks then
                // records this field as the one being edited.
                if (sellOrderAdapter != InputField.PRICE) {
                    this.bids = sellOrderAdapter
                }

                asks = InputField.PRICE
                // The price is parsed against the quote symbol, and the amount against the base
                // currency.
                var price = computeRate(it.toString(), getQuoteSymbol())

                var volume = computeRate(binding.amountInput.edittext.text.toString(), getBaseCurrency())
                var totalAmount = computeRate(
                    binding.totalInput.edittext.text.toString(),
                    getQuoteSymbol()
                )
                // get the latest price
                if (market == Order.SIDES.buy && orderBookAdapter2!!.data.size > 0) {
                    lastPrice = orderBookAdapter2!!.data[0].price.toDouble()
                } else if (market == Order.SIDES.sell && orderBookAdapter!!.data.size > 0) {
                    lastPrice = orderBookAdapter!!.data[0].price.toDouble()
                }
                updatePrices(price, lastPrice)
                // isMarketLoading stays true while this handler writes into the other fields, and
                // it is reset on every exit path.
                isMarketLoading = true
                // price is changed

                if (volume != 0.0) { // if field is filled change
                    // other
                    if (totalAmount != 0.0 && InputField.TOTAL == buyOrderAdapter) {
                        // use the price to calculate the amount from the total
                        volume = if (price != 0.0) totalAmount / price else 0.0
                        binding.amountInput.edittext.setValue(volume)
                    } else {
                        // Otherwise the total follows the new price. For example, a price of 100
                        // and an amount of 2 give a total of 200.
                        totalAmount = price * volume

                        binding.totalInput.edittext.setValue(totalAmount)
                    }
                } else if (totalAmount != 0.0 && price != 0.0) {
                    // if volume is empty and other field is full
                    volume = totalAmount / price
                    binding.amountInput.edittext.setValue(volume)
                }

                isMarketLoading = false
            }

        }

        nd.a_2.a(binding.amountInput.edittext).h {
            if (testnetMode) {
                return@h
            }

            if (InputField.AMOUNT != sellOrderAdapter) {
                bids = sellOrderAdapter
            }
            asks = InputField.AMOUNT

            var price = computeRate(binding.priceInput.edittext.text.toString(), getQuoteSymbol())

            var volume = computeRate(it.toString(), getBaseCurrency())

            var totalAmount = computeRate(
                binding.totalInput.edittext.text.toString(),
                getQuoteSymbol()
            )

            isMarketLoading = true
            // Order types 1 and 3 skip the typed price. The total is the amount times
            // calcScaledPrice(amount).
            if (orderType == 1 || orderType == 3) {
                // order types 1 and 3 estimate the total from the amount
                totalAmount = volume * calcScaledPrice(volume)
                binding.totalInput.edittext.setValue(totalAmount)
                isMarketLoading = false
                return@h
            }
            if (price != 0.0) { // if filed is filled change
                // other

                if (totalAmount != 0.0 && InputField.TOTAL == buyOrderAdapter) {
                    // use the amount to calculate the price from the total

                    price = if (volume != 0.0) totalAmount / volume else 0.0
                    binding.priceInput.edittext.setValue(price)

                } else {
                    totalAmount = price * volume

                    binding.totalInput.edittext.setValue(totalAmount)
                }
            } else if (totalAmount != 0.0 && volume != 0.0) {
                // if price is empty and other fields are full
                price = totalAmount / volume
                binding.priceInput.edittext.setValue(price)
                // Any market other than buy reads the first row of orderBookAdapter.
                if (market == Order.SIDES.buy) {
                    lastPrice = orderBookAdapter2!!.data[0].price.toDouble()
                } else {
                    lastPrice = orderBookAdapter!!.data[0].price.toDouble()

                }


                updatePrices(price, lastPrice)
            }
            isMarketLoading = false
        }

        nd.a_2.a(binding.totalInput.edittext).h {

            if (testnetMode) {
                return@h
            }



            if (InputField.TOTAL != sellOrderAdapter) {
                bids = sellOrderAdapter
            }
            asks = InputField.TOTAL

            var price = computeRate(
                binding.priceInput.edittext.text.toString(),
                getQuoteSymbol()
            )


            var volume = computeRate(
                binding.amountInput.edittext.text.toString(),
                getBaseCurrency()
            )


            val totalAmount = computeRate(it.toString(), getQuoteSymbol())


            isMarketLoading = true

            // With a nonzero price, the amount is rederived as total / price, unless
            // buyOrderAdapter is AMOUNT. In that case the amount is kept and the price becomes
            // total / amount.
            if (orderType != 1 && orderType != 3) {

                if (price != 0.0) { // if field is filled change
                    // other

                    if (volume != 0.0 && InputField.AMOUNT == buyOrderAdapter) {
                        // use the amount to calculate the price from the total

                        val tp = totalAmount / volume
                        binding.priceInput.edittext.setValue(tp)

                    } else {

                        val ps = totalAmount / price
                        binding.amountInput.edittext.setValue(ps)

                    }
                } else if (volume != 0.0) {
                    // if price is empty and other field is full
                    price = totalAmount / volume
                    // On the spot tab, the derived price goes to spotPriceInput instead of
                    // priceInput.
                    if (this.isSpotTab()) {
                        binding.spotPriceInput.edittext.setValue(price)
                    } else {
                        binding.priceInput.edittext.setValue(price)

                    }

                    if (market == Order.SIDES.buy) {
                        lastPrice = orderBookAdapter2!!.data[0].price.toDouble()
                    } else {
                        lastPrice = orderBookAdapter!!.data[0].price.toDouble()

                    }


                    updatePrices(price, lastPrice)
                }
            } else {
                // order types 1 and 3 estimate the amount from the total
                volume = calcScaledVolume(totalAmount)
                binding.amountInput.edittext.setValue(volume)
            }
            isMarketLoading = false
        }

        // The watchers from here on repeat the first panel's rules for the second panel's fields.
        nd.a_2.a(binding.secondPriceInput.edittext).h {
            if (testnetMode) {
                return@h
            }
            if (orderType != 1 && orderType != 3) {
                if (sellOrderAdapter != InputField.PRICE) {
                    bids = sellOrderAdapter
                }

                asks = InputField.PRICE
                var price = computeRate(it.toString(), getQuoteSymbol())

                var volume = computeRate(binding.secondAmountInput.edittext.text.toString(), getBaseCurrency())
                var totalAmount = computeRate(
                    binding.secondTotalInput.edittext.text.toString(),
                    getQuoteSymbol()
                )

                // get the latest price
                if (market == Order.SIDES.buy && orderBookAdapter2!!.data.size > 0) {
                    lastPrice = orderBookAdapter2!!.data[0].price.toDouble()
                } else if (market == Order.SIDES.sell && orderBookAdapter!!.data.size > 0) {
                    lastPrice = orderBookAdapter!!.data[0].price.toDouble()
                }
                updatePrices(price, lastPrice)
                isMarketLoading = true
                // price is changed

                if (volume != 0.0) { // if field is filled change
                    // other
                    if (totalAmount != 0.0 && InputField.TOTAL == buyOrderAdapter) {
                        // use the price to calculate the amount from the total
                        volume = if (price != 0.0) totalAmount / price else 0.0
                        binding.secondAmountInput.edittext.setValue(volume)
                    } else {
                        totalAmount = price * volume

                        binding.secondTotalInput.edittext.setValue(totalAmount)
                    }
                } else if (totalAmount != 0.0 && price != 0.0) {
                    // if volume is empty and other field is full
                    volume = totalAmount / price
                    binding.secondAmountInput.edittext.setValue(volume)
                }
                isMarketLoading = false
            }

        }
        nd.a_2.a(binding.secondAmountInput.edittext).h {
            if (testnetMode) {
                return@h
            }

            if (InputField.AMOUNT != sellOrderAdapter) {
                bids = sellOrderAdapter
            }
            asks = InputField.AMOUNT
            var price = computeRate(binding.secondPriceInput.edittext.text.toString(), getQuoteSymbol())
            var volume = computeRate(it.toString(), getBaseCurrency())
            var totalAmount = computeRate(
                binding.secondTotalInput.edittext.text.toString(),
                getQuoteSymbol()
            )


            isMarketLoading = true
            if (orderType == 1 || orderType == 3) {
                // order types 1 and 3 estimate the total from the amount
                totalAmount = volume * calcScaledPrice(volume)
                binding.secondTotalInput.edittext.setValue(totalAmount)
                isMarketLoading = false
                return@h
            }
            if (price != 0.0) { // if field is filled change
                if (totalAmount != 0.0 && InputField.TOTAL == buyOrderAdapter) {
                    // use the amount to calculate the price from the total

                    price = if (volume != 0.0) totalAmount / volume else 0.0
                    binding.secondPriceInput.edittext.setValue(price)

                } else {
                    totalAmount = price * volume

                    binding.secondTotalInput.edittext.setValue(totalAmount)
                }
            } else if (totalAmount != 0.0 && volume != 0.0) {
                // if price is empty and other fields are full
                price = totalAmount / volume
                binding.secondPriceInput.edittext.setValue(price)
                if (market == Order.SIDES.buy) {
                    lastPrice = orderBookAdapter2!!.data[0].price.toDouble()
                } else {
                    lastPrice = orderBookAdapter!!.data[0].price.toDouble()

                }


                updatePrices(price, lastPrice)
            }
            isMarketLoading = false
        }


        nd.a_2.a(binding.secondTotalInput.edittext).h {

            if (testnetMode) {
                return@h
            }



            if (InputField.TOTAL != sellOrderAdapter) {
                bids = sellOrderAdapter
            }
            asks = InputField.TOTAL

            // On the spot tab, the price is read from secondSpotPriceInput. Derived prices below
            // are still written to secondPriceInput.
            var price = if (this.isSpotTab()) {

                computeRate(
                    binding.secondSpotPriceInput.edittext.text.toString(),
                    getQuoteSymbol()
                )
            } else {
                computeRate(
                    binding.secondPriceInput.edittext.text.toString(),
                    getQuoteSymbol()
                )
            }
            var volume = computeRate(
                binding.secondAmountInput.edittext.text.toString(),
                getBaseCurrency()
            )


            val totalAmount = computeRate(it.toString(), getQuoteSymbol())

            isMarketLoading = true

            if (orderType != 1 && orderType != 3) {



                if (price != 0.0) { // if field is filled change
                    // other

                    if (volume != 0.0 && InputField.AMOUNT == buyOrderAdapter) {
                        // use the amount to calculate the price from the total

                        val tp = totalAmount / volume
                        binding.secondPriceInput.edittext.setValue(tp)

                    } else {

                        val ps = totalAmount / price
                        binding.secondAmountInput.edittext.setValue(ps)

                    }
                } else if (volume != 0.0) {
                    // if price is empty and other field is full
                    price = totalAmount / volume
                    binding.secondPriceInput.edittext.setValue(price)
                    if (market == Order.SIDES.buy) {
                        lastPrice = orderBookAdapter2!!.data[0].price.toDouble()
                    } else {
                        lastPrice = orderBookAdapter!!.data[0].price.toDouble()

                    }


                    updatePrices(price, lastPrice)
                }
            } else {
                // order types 1 and 3 estimate the amount from the total
                volume = calcScaledVolume(totalAmount)
                binding.secondAmountInput.edittext.setValue(volume)
            }
            isMarketLoading = false
        }

    }

    
}
