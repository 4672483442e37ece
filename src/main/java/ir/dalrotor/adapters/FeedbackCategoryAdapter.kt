/*
 * Feeds a spinner from a fixed category list, drawing every entry with the platform's dropdown
 * item layout.
 */
package ir.dalrotor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import ir.dalrotor.models.feedbackform.FeedbackCategory

/** The feedback categories in the form's spinner, each shown by its title. */
class FeedbackCategoryAdapter(private val context: Context, private val categories: List<FeedbackCategory>) : BaseAdapter() {

    override fun getCount(): Int = categories.size

    override fun getItem(position: Int): Any = categories[position]

    /**
     * The category id becomes the item id, so the spinner's selected item id is that category's
     * id.
     */
    override fun getItemId(position: Int): Long = categories[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // convertView is reused when given; the cast holds because the root of
        // simple_spinner_dropdown_item is a TextView.
        val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        (view as TextView).text = categories[position].title
        return view
    }
}
