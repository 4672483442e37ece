/*
 * Binds each Faq's question and answer into a row and leaves the open state to the caller: the
 * answer shows only while the Faq's isOpen is set, and a tap only reports the position through
 * onClick. Expanding a row therefore needs the caller to change isOpen and notify the adapter.
 */
package ir.dalrotor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.models.Faq
import market.nobitex.testnet.R

/** The questions of a FAQ sheet; a tap on one reports its position, an open entry shows its answer. */
class FaqAdapter(
    private val context: Context,
    private val faqs: List<Faq>,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<FaqAdapter.FaqHolder>() {

    class FaqHolder(view: View) : RecyclerView.ViewHolder(view) {
        val question: TextView = view.findViewById(R.id.tv_faq_question)
        val answer: TextView = view.findViewById(R.id.tv_faq_answer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FaqHolder(LayoutInflater.from(context).inflate(R.layout.faq_row, parent, false))

    override fun getItemCount() = faqs.size

    override fun onBindViewHolder(holder: FaqHolder, position: Int) {
        val faq = faqs[position]
        holder.question.setText(faq.question)
        holder.answer.setText(faq.answer)
        // Set on every bind so a recycled row does not keep another entry's answer visible.
        holder.answer.visibility = if (faq.isOpen) View.VISIBLE else View.GONE
        // The position is read at tap time; while the row is being removed it is
        // RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener { onClick(holder.adapterPosition) }
    }
}
