/*
 * Supplies the rows of a currency spinner. getView builds the closed row, which shows only the
 * title. getDropDownView builds each open-list row, with a title colored by the item's selected
 * flag, an icon and a divider. Both methods inflate a layout only when no recycled view is passed
 * in. Otherwise they reuse the holder kept in that view's tag, so child lookups happen once per
 * inflated view.
 */
package ir.dalrotor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import ir.dalrotor.models.CurrencyType
import ir.dalrotor.utils.setGone
import ir.dalrotor.utils.setInvisible
import ir.dalrotor.utils.setVisible
import market.nobitex.testnet.R

class CurrencyTypeAdapter(private val context: Context, private var dataSource: List<CurrencyType>,  private var highlightIcons: Boolean) : BaseAdapter() {

    /**
     * Fetched once from the context's system service and reused for every row inflation.
     */
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return dataSource.size
    }


    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Called for each row of the open list. id is the row's position in dataSource, so it must be
     * below getCount().
     */
    override fun getDropDownView(id: Int, view: View?, viewGroup: ViewGroup?): View {
        var convertView = view
        // A ViewHolder keeps references to children views to avoid unneccessary calls to findViewById() on each row.
        val holder: CurrencyOpenHolder

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_spinner, viewGroup, false)

            holder = CurrencyOpenHolder(convertView)
            convertView.tag = holder

        } else {
            // A recycled view is assumed to carry the holder this method stored when it first
            // inflated it.
            holder = convertView.tag as CurrencyOpenHolder
        }
        // Every property is set again on each call, because a recycled view still shows what its
        // previous row set.
        holder.titleView.text = dataSource[id].title
        // Selected items get white text and the rest get gray. For example, with [A selected, B],
        // row 0 is white and row 1 is gray.
        if (dataSource[id].selected) {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        } else {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.color_gray_dashbord))
        }

        holder.iconView.setImageResource(dataSource.get(id).icon)

        // When highlightIcons is true the icon is made gone and takes no space, even though its
        // image was just set. Otherwise it is shown.
        if (highlightIcons) {
            holder.iconView.setGone()
        } else {
            holder.iconView.setVisible()

        }
        // Only the first row shows the divider line
        if (id == 0) {
           holder.dividerView.setVisible()
        } else {
            // Invisible rather than gone, so the divider's space is still reserved in the other
            // rows.
            holder.dividerView.setInvisible()
        }
        return convertView

    }

    /**
     * Builds the view shown while the spinner is closed, carrying only the title of the given
     * position.
     */
    override fun getView(id: Int, view: View?, viewGroup: ViewGroup?): View {
        var convertView = view
        val holder: CurrencyClosedHolder
        if (convertView == null) {
            // A ViewHolder keeps references to children views to avoid unneccessary calls to findViewById() on each row.
            convertView = inflater.inflate(R.layout.custom_spinner_closed, viewGroup, false)

            holder = CurrencyClosedHolder(convertView)

            convertView.tag = holder
        } else {
            holder = convertView.tag as CurrencyClosedHolder
        }
        holder.titleView.text = dataSource[id].title
        return convertView
    }


    /**
     * Child lookups for an open-list row, done once when the row is inflated.
     */
    private class CurrencyOpenHolder(view: View?) {
        val titleView: TextView = view?.findViewById(R.id.tv_name_currency_type) as TextView
        val iconView: ImageView = view?.findViewById(R.id.iv_icon_currency_type) as ImageView
        val dividerView: View = view?.findViewById(R.id.view_line_spinner) as View
    }

    private class CurrencyClosedHolder(view: View?) {
        val titleView: TextView = view?.findViewById(R.id.tv_name_currency_type) as TextView
    }
}
