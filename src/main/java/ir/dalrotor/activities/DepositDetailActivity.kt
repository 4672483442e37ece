/*
 * Shows one deposit, which arrives as a JSON string extra, and fills the icon, currency names,
 * amount, status, address, txid, date and description from it. onCreate parses the extra with the
 * app's Gson and caches the blockchain link. bindDeposit then fills the views and wires up the
 * copy and explorer actions. The status text depends on two flags: Shetab deposits read successful
 * or failed, and other deposits read completed or their confirmation count. Rial deposits hide
 * both the copy row and the explorer row.
 */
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
import ir.dalrotor.binding.DepositDetailBinding
import ir.dalrotor.models.Deposit
import ir.dalrotor.result.BaseActivity
import java.util.Locale
import market.nobitex.testnet.R

class DepositDetailActivity : BaseActivity<DepositDetailBinding>() {
    var deposit: Deposit? = null
        private set
    var blockchainUrl: String? = null
        private set

    override fun getToolbar(): Toolbar? {
        return binding.toolbar
    }

    override fun createBinding(): DepositDetailBinding {
        return DepositDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // bindDeposit dereferences deposit with !!, so it expects this parse to produce an object.
        deposit = App.getInstance().createGson()
            .fromJson(intent.getStringExtra("deposit"), Deposit::class.java)
        blockchainUrl = deposit?.blockchainUrl
        // Without a blockchain link, the explorer row is disabled.
        if (blockchainUrl == null) binding.exportLayout.isEnabled = false
        bindDeposit()
    }

    private fun bindDeposit() {
        // The icon is a per-currency PNG named after deposit.currency; DiskCacheStrategy.ALL keeps
        // both the source image and the resized image on disk.
        Glide.with(this).load("https://cdn.exchange.example/crypto/" + deposit!!.currency + ".png")
            .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.depositIcon)
        binding.depositCurrency.text = deposit!!.currency.uppercase(Locale.getDefault())
        binding.depositCurrencyFull.text =
            AppUtils.translate(this, deposit!!.currency.lowercase())
        binding.depositAmount.text = deposit!!.amountDisplay

        // Example: an unconfirmed non-Shetab deposit with 3 confirmations shows "confirms: 3", and
        // a confirmed Shetab deposit shows the successful string.
        if (deposit!!.isShetab) {
            if (deposit!!.isConfirmed) {
                binding.depositStatus.text = getString(R.string.successful)
            } else {
                binding.depositStatus.text = getString(R.string.failed)
            }
        } else {
            if (deposit!!.isConfirmed) {
                binding.depositStatus.text = getString(R.string.completed)
            } else {
                binding.depositStatus.text = "confirms: ${deposit!!.confirmations}"
            }
        }
        binding.depositAddress.text = deposit!!.address
        // A missing txid shows "-", and so does a missing transaction in the description below.
        binding.depositTxid.text = if (deposit!!.txID == null) "-" else deposit!!.txID
        binding.depositDate.text = AppUtils.formatDate(deposit!!.date, false, true, false)
        val transaction = deposit!!.transaction
        binding.description.text = if (transaction != null) transaction.description else "-"

        // Rial deposits have no hash to copy or explorer page to open, so both rows are hidden.
        if (deposit!!.isRial) {
            binding.copyLayout.visibility = View.GONE
            binding.exportLayout.visibility = View.GONE
        }

        binding.copyLayout.setOnClickListener {
            val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the txid as plain text under the label XCH-TX-HASH, then confirms with a
            // short toast.
            val clip = ClipData.newPlainText("XCH-TX-HASH", deposit!!.txID)
            cm.primaryClip = clip
            Toast.makeText(this, getString(R.string.copy_successful), Toast.LENGTH_SHORT).show()
        }

        binding.exportLayout.setOnClickListener {
            // Opens the cached blockchainUrl through the app's in-app web view.
            App.getInstance().openWebView(blockchainUrl)
        }
    }
}
