/*
 * Shows a list of wallets as rows with a check box, the coin balance and an approximate value in
 * toman or USDT, chosen by convertType. The adapter builds each ViewHolder with the shared
 * selectedWalletList, the click listener and the convert mode, and passes the current rate on
 * every bind. Tapping a check box only reports the row index through OnIndexListener. The caller
 * changes the selection list and then asks for a redraw. updateWallets and updateRate redraw every
 * row.
 */
package ir.dalrotor.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.OrderFieldType
import ir.dalrotor.callbacks.OnIndexListener
import ir.dalrotor.formatAmount
import ir.dalrotor.models.Wallet
import ir.dalrotor.utils.CoinInfoCache.INSTANCE as CoinInfoCache
import ir.dalrotor.utils.isRialCurrency
import market.nobitex.testnet.R

class FastConvertAdapter(
    private val context: Context,
    private var itemClickListener: OnIndexListener,
    private var walletList:ArrayList<Wallet>,
    private var selectedWalletList:ArrayList<Wallet>,
    private var rate:Double,
    private var convertType:String
):RecyclerView.Adapter<FastConvertAdapter.ViewHolder>(){

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Passing the adapter's rate on each bind keeps recycled holders current after updateRate,
        // since each holder got the rate from when it was created.
        holder.bind(walletList[position], rate)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.fast_convert_row,parent , false)
        // The holder stores the same selectedWalletList object, so changes the caller makes to it
        // show on the next bind.
        return ViewHolder(itemView,context,itemClickListener,selectedWalletList,rate
            ,convertType)

    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateWallets(wallets:ArrayList<Wallet>,rate:Double){
        this.rate = rate
        // The new list replaces the old one by reference; getItemCount and later binds read it.
        walletList = wallets

        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateRate(rate:Double){
        this.rate = rate
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int  = walletList.size
    class ViewHolder(itemView: View,
                     private val context: Context,
                     var itemClickListener: OnIndexListener,
                     private var selectedWalletList:ArrayList<Wallet>,
                     private var rate:Double,
                     private var convertType:String
                     ):
        RecyclerView.ViewHolder(itemView){

        fun bind(item:Wallet, rate:Double){
            this.rate = rate
            bind(item)
        }

        fun bind(item:Wallet){

            val checkBox: CheckBox = itemView.findViewById<View>(R.id.checkbox) as AppCompatCheckBox
            val currency = itemView.findViewById<View>(R.id.tv_currency) as TextView
            val balance = itemView.findViewById<View>(R.id.tv_balance) as TextView
            val approxValue = itemView.findViewById<View>(R.id.tv_approx_value) as TextView

            checkBox.setOnClickListener {
                // adapterPosition is read at click time, not bind time, so the reported index
                // follows the row's current place.
                itemClickListener.onIndex(adapterPosition)
            }

            // Both branches set the state because a recycled row would otherwise keep the previous
            // wallet's check mark.
            if(selectedWalletList.contains(item)){

                checkBox.isChecked = true
            }
            else{

                checkBox.isChecked = false
            }

            currency.text = item.currency

            balance.text = formatAmount(
                item.balance.toDouble(),
                CoinInfoCache.getAmountPrecision(item.currency),
                OrderFieldType.AMOUNT,
                item.currency.isRialCurrency()

            )

            var otherMarketBalance = item.rialBalance
            var otherMarketCurrency = context.getString(R.string.toman)

            // In USDT mode the rial balance is converted with the current rate
            val marketCurrency = if(convertType == "type_convert_all_usdt"){
                otherMarketCurrency = context.getString(R.string.usdt)
                otherMarketBalance /= rate

                "usdt"

            }
            else{
                "rls"
            }
            // The rial market looks up its precision under irt, matching the toman label.
            val marketDefaultPrecision = CoinInfoCache.getAmountPrecision(
                if(marketCurrency == "rls") "irt" else marketCurrency
            )
            approxValue.text = "${formatAmount(
                otherMarketBalance, marketDefaultPrecision,
                OrderFieldType.AMOUNT, marketCurrency.isRialCurrency()
            )}" +
                    " $otherMarketCurrency"
        }
    }
}
