/*
 * Supplies the rows of an order-type spinner. getView binds the closed-state title and
 * getDropDownView binds each open-list row. Both inflate only when no recycled view is given, and
 * otherwise reuse the holder kept in the view's tag. In the open list, a selected item is marked
 * by a gray row background. Both methods align the title from the default locale's language on
 * every bind.
 */
package ir.dalrotor.adapters

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ir.dalrotor.models.OrderType
import market.nobitex.testnet.R
import java.util.Locale

class OrderTypeAdapter(private val context: Context, private var dataSource: List<OrderType>) : BaseAdapter() {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return dataSource.size
    }

    /**
     * Returns the OrderType typed as Any, so callers must cast it back.
     */
    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    /**
     * Ids are plain positions, not values taken from the items.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getDropDownView(id: Int, view: View?, viewGroup: ViewGroup?): View {
        var convertView = view
        // A ViewHolder keeps references to children views to avoid unneccessary calls to findViewById() on each row.
        val holder: OrderOpenHolder
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.custom_spinner_order, viewGroup, false)

            holder = OrderOpenHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as OrderOpenHolder
        }
        holder.titleView.text = dataSource[id].title

        // Both branches set the background, so a recycled row never keeps the gray of a previously
        // selected item.
        if (dataSource[id].selected) {
            holder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.exchange_market_gray))
        } else {
            holder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        }
        // RIGHT and LEFT are absolute gravities, so alignment is chosen from the locale here. For
        // example, with a "fa" (Persian) default locale the title sits at the right edge.
        if (Locale.getDefault().language == "fa") {
            holder.titleView.gravity = Gravity.RIGHT
        } else {
            holder.titleView.gravity = Gravity.LEFT
        }
        return convertView
    }

    override fun getView(id: Int, view: View?, viewGroup: ViewGroup?): View {
        var convertView = view
        val holder: OrderClosedHolder
        if (convertView == null) {
            // A ViewHolder keeps references to children views to avoid unneccessary calls to findViewById() on each row.
            convertView = inflater.inflate(R.layout.custom_spinner_order_closed, viewGroup, false)
            holder = OrderClosedHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as OrderClosedHolder
        }

        holder.titleView.text = dataSource[id].title

        // Uses the same locale test as the open rows, so the closed title lines up with them.
        if (Locale.getDefault().language == "fa") {
            holder.titleView.gravity = Gravity.RIGHT
        } else {
            holder.titleView.gravity = Gravity.LEFT
        }


        return convertView
    }


    /**
     * Keeps the root layout as well as the title, because the root is painted to show selection.
     */
    private class OrderOpenHolder(view: View?) {
        val titleView: TextView = view?.findViewById(R.id.tv_name_currency_type) as TextView
        val rootLayout: ConstraintLayout = view?.findViewById(R.id.root_spinner) as ConstraintLayout
    }

    private class OrderClosedHolder(view: View?) {
        val titleView: TextView = view?.findViewById(R.id.tv_name_currency_type) as TextView
    }
}
