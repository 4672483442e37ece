package ir.dalrotor.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ir.dalrotor.App
import ir.dalrotor.AppUtils
import ir.dalrotor.binding.WithdrawalDetailBinding
import ir.dalrotor.models.Withdrawal
import ir.dalrotor.result.BaseActivity
import java.util.Locale
import market.nobitex.testnet.R

/**
 * Shows one withdrawal received as JSON in the intent extra "withdrawal": onCreate parses it and
 * derives the explorer link, then populateViews fills the layout and wires the copy and export
 * buttons.
 */
class WithdrawalDetailActivity : BaseActivity<WithdrawalDetailBinding?>() {
    /**
     * Assigned in onCreate before populateViews, which dereferences it with !!, so a missing or
     * unparsable extra fails there.
     */
    private var mWithdrawal: Withdrawal? = null
    /**
     * Derived from the parsed withdrawal; a null value hides the export button.
     */
    private var blockchainUrl: String? = null
    private fun populateViews() {
        // The icon path is built from the raw currency code plus ".png".
        Glide.with(this).load("https://cdn.example/crypto/" + mWithdrawal!!.currency + ".png")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding!!.icon)
        binding!!.currency.text = mWithdrawal!!.currency.toUpperCase()
        // Lower-cased with Locale.ROOT so the translation key stays the same on every device
        // locale.
        binding!!.currencyFull.text = AppUtils.translate(
            this,
            mWithdrawal!!.currency.toLowerCase(Locale.ROOT)
        )
        binding!!.amount.text = mWithdrawal!!.amountDisplay
        binding!!.status.text = AppUtils.translate(this, mWithdrawal!!.status)
        binding!!.address.text = mWithdrawal!!.address
        // With no tag the whole tag row is hidden; otherwise the tag text is shown.
        if (mWithdrawal!!.tag == null) binding!!.tagRow.visibility =
            View.GONE else if (mWithdrawal!!.tag != null) binding!!.tag.text =
            mWithdrawal!!.tag
        binding!!.date.text = AppUtils.formatDate(mWithdrawal!!.date, false, true, false)
        // Rial withdrawals hide export even when a link exists; INVISIBLE keeps the button's
        // layout space.
        if (mWithdrawal!!.isRial) binding!!.export.visibility = View.INVISIBLE
        binding!!.copy.setOnClickListener { view: View? ->
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Only the address is copied, not the tag.
            val clip = ClipData.newPlainText("NBX-ADDRESS", mWithdrawal!!.address)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, getString(R.string.copy_successful), Toast.LENGTH_SHORT).show()
        }
        // Opens the link stored in onCreate.
        binding!!.export.setOnClickListener { view: View? ->
            App.getInstance()
                .openWebView(blockchainUrl)
        }
    }

    override fun getToolbar(): Toolbar? {
        return binding!!.toolbar
    }

    override fun createBinding(): WithdrawalDetailBinding? {
        return WithdrawalDetailBinding.inflate(layoutInflater)
    }

    fun getmWithdrawal(): Withdrawal? {
        return mWithdrawal
    }

    fun getBlockchainUrl(): String? {
        return blockchainUrl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mWithdrawal = AppUtils.fromJson(intent.getStringExtra("withdrawal"), Withdrawal::class.java)
        blockchainUrl = mWithdrawal?.getBlockchainUrl()
        // Runs before populateViews, which may also hide export; neither step shows it again.
        if (blockchainUrl == null) binding!!.export.visibility = View.INVISIBLE
        populateViews()
    }
}
