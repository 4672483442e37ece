/*
 * Shows a fixed list of referral codes, each row with a number, the code, an optional signup link
 * with a copy button, the user and friend shares as percents, and the number of registrations. The
 * row number is the position plus `numberingOffset`, which starts at 1. Copying goes to the system
 * clipboard with a toast-style message through `App`, and sharing sends plain text through
 * `ACTION_SEND`.
 */
package ir.dalrotor.adapters

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ir.dalrotor.App
import ir.dalrotor.binding.ReferralCodeRowBinding
import ir.dalrotor.localizeDigits
import ir.dalrotor.models.ReferralCode

import market.nobitex.testnet.R

class ReferralCodeAdapter(private val context: Context, referralCodes: List<ReferralCode>) : RecyclerView.Adapter<ReferralCodeAdapter.ReferralViewHolder>() {
    private val referralCodes: List<ReferralCode>
    /**
     * For example, with offset 11, position 0 shows "11". The default 1 gives 1-based numbers.
     */
    private var numberingOffset : Int
    init {
        numberingOffset = 1
        this.referralCodes = referralCodes
    }

    /**
     * Does not notify the adapter, so rows already bound keep their old numbers until they are
     * rebound.
     */
    fun setNumberingOffset(offset: Int) {
        //      sets the offset added to each position for the row number
        numberingOffset = offset
    }

    private fun copyReferralLink(link: String, view : View) {
        // Puts the link on the clipboard as plain text, then reports it through `showErrorMessage`
        // with the "link copied" string.
        val clipboard : ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("referral link", link)
        clipboard.setPrimaryClip(clip)
        App.getInstance().showErrorMessage(context.getString(R.string.link_copied))
    }

    inner class ReferralViewHolder(val binding: ReferralCodeRowBinding) : RecyclerView.ViewHolder(binding.root){}

    private fun shareInvite(inviteLink: String,view : View) {
        // Sends no chooser; the system resolves `ACTION_SEND` for "text/plain", and the message
        // body is the formatted invitation string containing the link.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invitation_message_body, inviteLink))
            type = "text/plain"
        }
        context.startActivity(sendIntent)
    }
    override fun onBindViewHolder(holder: ReferralViewHolder, i: Int) {
        val referralCode = referralCodes[i]
        holder.binding.number.text = (i + numberingOffset).toString()
        holder.binding.code.text = referralCode.referralCode
        if ("directTrialapp".contains("cafebazaar")) {
            holder.binding.referralLinkLayout.visibility = View.GONE
            holder.binding.referralLinkText.visibility = View.GONE
        } else {
            // The signup link is the code appended to a fixed base, and the copy listener is set
            // only in this branch.
            val referralLink = "https://exchange.example/signup/?refcode=" + referralCode.referralCode
            holder.binding.referralLink.text = referralLink
            holder.binding.copyIcon.setOnClickListener { view -> copyReferralLink(referralLink, view) }
        }
        // A line separator, the code label, another separator and the code with localized digits,
        // appended as-is to the tracker link that is shared.
        val sampleText = System.getProperty("line.separator").toString() + context.getString(R.string.refcode_label) +  System.getProperty("line.separator").toString() + referralCode.referralCode.localizeDigits()
        val inviteLink = "https://trc.metrix.ir/TRACKER_ID/" + sampleText
        holder.binding.btnShare.setOnClickListener { view -> shareInvite(inviteLink, view) }
        // With Persian as the app language the spacer is hidden. Otherwise it is left as the
        // layout or the previous bind set it.
        if (App.getInstance().localeManager.language == "fa") {
            holder.binding.space.visibility = View.GONE
        }
        // Shares are shown as their number followed by "%"; the friends count is the registrations
        // statistic.
        holder.binding.yourShare.text = referralCode.userShare.toString() + "%"
        holder.binding.friendShare.text = referralCode.friendShare.toString() + "%"
        holder.binding.friendsCount.text = referralCode.statsRegisters.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ReferralViewHolder {
        return ReferralViewHolder(ReferralCodeRowBinding.inflate(LayoutInflater.from(context),parent,false))
    }

    override fun getItemCount(): Int {
        return referralCodes.size;
    }
}
