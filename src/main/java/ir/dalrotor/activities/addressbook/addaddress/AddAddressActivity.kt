/*
 * Lets the user add a new address-book entry, or edit an existing one, then validates the form and
 * writes the whole list back to AddressBookCache as JSON. In edit mode the intent carries the
 * entry as JSON plus its position, and the entry's wallet is looked up off the main thread before
 * the form is filled. A wallet comes either from that lookup or from showWallet, and saving is
 * refused until one is set. The QR buttons check camera permission, start the scanner with request
 * code 1001 or 1002, and onActivityResult routes the scanned text into the address or tag field by
 * that code.
 */
package ir.dalrotor.activities.addressbook.addaddress

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import ir.dalrotor.binding.AddAddressBinding
import ir.dalrotor.App
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.activities.QRScannerActivity
import ir.dalrotor.activities.addressbook.walletlist.WalletListFragment
import ir.dalrotor.models.AddressBook
import ir.dalrotor.models.Wallet
import ir.dalrotor.utils.AddressBookCache
import ir.dalrotor.utils.ViewUtils
import ci.BaseBindingActivity
import market.nobitex.testnet.R
import sj.AddressBookViewModel
import ub.Gson
import zg.CryptoMarketSelectorCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class AddAddressActivity : BaseBindingActivity<AddAddressBinding>(), CryptoMarketSelectorCallback {

    /**
     * Null until a wallet is loaded for editing or picked through showWallet; the save handler
     * checks it before anything else.
     */
    var wallet: Wallet? = null
    lateinit var viewModel: AddressBookViewModel
    private var isEditing = false
    /**
     * Index into the current user's entries only, not into the full cached list; edit mode
     * replaces the entry at this index.
     */
    private var position: Int = 0
    /**
     * Set only in edit mode, where it holds the entry decoded from the "address" extra.
     */
    var addressBook: AddressBook? = null
        private set

    override fun createBinding() = AddAddressBinding.inflate(layoutInflater)

    override fun getToolbar(): Toolbar = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[AddressBookViewModel::class.java]

        // دریافت اطلاعات برای حالت ویرایش
        if (intent.hasExtra("address")) {
            position = intent.getIntExtra("position", 0)
            isEditing = true
            binding.pageTitle.text = this.resources.getString(R.string.update_address)
            binding.saveButton.text = this.resources.getString(R.string.update)
            addressBook = Gson().fromJson(intent.getStringExtra("address"), AddressBook::class.java)
            // The lookup runs on IO, and the form is filled on Main. That Main block cannot run
            // until onCreate has returned, so the checkbox listener below is already attached when
            // fillFields ticks the box.
            CoroutineScope(Dispatchers.IO).launch {
                wallet = App.instance.dataSource.walletRepository.findWalletById(addressBook!!.wallet_src)
                withContext(Dispatchers.Main){
                    showWallet(wallet!!)
                    fillFields(addressBook!!, wallet!!)
                }
            }
        }

        setContentView(binding.root)
        setupToolbar()

        binding.scanAddressLayout.setEndIconOnClickListener {
            requestCameraPermission(1001)
        }

        binding.scanTagLayout.setEndIconOnClickListener {
            requestCameraPermission(1002)
        }

        // A ticked box disables the tag field, and the save handler then stores a null tag.
        binding.tagCheckbox.setOnCheckedChangeListener { _, isChecked ->
            binding.tagInput.isEnabled = !isChecked
        }

        binding.addressBookButton.setOnClickListener {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container_add_address, WalletListFragment())
                .addToBackStack(null)
                .commit()
        }

        // The checks run in a fixed order: wallet, then title, then address, then tag. The first
        // failure shows its error label and stops the save.
        binding.saveButton.setOnClickListener {
            if (wallet == null) {
                ViewUtils.show(binding.lblNoCurrency)
                return@setOnClickListener
            }

            val title = binding.titleInput.text.toString().trim()
            val address = binding.addressInput.text.toString()

            if (title.isEmpty()) {
                ViewUtils.show(binding.lblTitleError)
                return@setOnClickListener
            } else {
                ViewUtils.hide(binding.lblTitleError)
            }

            if (!isValidAddress(address)) {
                ViewUtils.show(binding.lblAddressError)
                return@setOnClickListener
            } else {
                ViewUtils.hide(binding.lblAddressError)
            }

            // A tag is collected only when the wallet requires one and the box is unticked. In
            // every other case the tag is null.
            val tag = if (wallet!!.isAddressTagRequired && !binding.tagCheckbox.isChecked) {
                binding.tagInput.text.toString().also {
                    if (it.isEmpty()) {
                        ViewUtils.show(binding.lblTagError)
                        return@setOnClickListener
                    }
                }
            } else null

            ViewUtils.hide(binding.lblTagError)
            // With no current user, nothing is saved and the screen stays open.
            val user = App.instance.session.currentUser ?: return@setOnClickListener

            // Edit mode rebuilds the list with the current user's entries first, in their cached
            // order, then the other users' entries. It overwrites the entry at position, so the
            // order must match the list that supplied the position.
            if (isEditing) {
                // ویرایش آدرس موجود
                val addreses = AddressBookCache.load()
                val userAccounts = ArrayList<AddressBook>()
                val otherAccounts = ArrayList<AddressBook>()
                val tmp = Gson().fromJson(addreses, Array<AddressBook>::class.java)
                userAccounts.addAll(tmp.filter { i -> i.user_id == user.id })
                val otherUserArray = Gson().fromJson(addreses, Array<AddressBook>::class.java)
                otherAccounts.addAll(otherUserArray.filter { i -> i.user_id != user.id })

                addressBook!!.update(wallet!!.currency, address, tag, title)
                userAccounts[position] = addressBook!!
                userAccounts.addAll(otherAccounts)

                AddressBookCache.save(Gson().toJson(userAccounts))
                Toast.makeText(this, this.resources.getString(R.string.update_successful), Toast.LENGTH_SHORT).show()
                App.instance.cache.refresh()
                onBackPressed()
            } else {
                // افزودن آدرس جدید
                val addressBookItem = AddressBook(wallet!!.currency, address, tag, title, user.id)
                var accounts = AddressBookCache.load()
                val savedData = ArrayList<AddressBook>()
                if (accounts != null) {
                    savedData.addAll(Gson().fromJson(accounts, Array<AddressBook>::class.java))
                }

                // New entries go to index 0, so they come first in the saved list. If the cache is
                // empty, the list starts empty.
                savedData.add(0, addressBookItem)
                AddressBookCache.save(Gson().toJson(savedData))
                App.instance.cache.refresh()
                onBackPressed()
            }
        }
    }

    /**
     * Request codes 1001 and 1002 match the ones passed to requestCameraPermission. The scanner's
     * text arrives in the "data" extra. There is no branch for 102, so coming back from the
     * settings screen changes nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            1001 -> {
                data?.getStringExtra("data")?.let {
                    binding.addressInput.setText(extractAddress(it))
                }
            }

            1002 -> {
                data?.getStringExtra("data")?.let {
                    binding.tagInput.setText(extractTag(it))
                }
            }
        }
    }

    /**
     * Stores the chosen wallet and shows its icon, its symbol in upper case and its resolved name
     * in parentheses. The tag group is shown only when the wallet requires a tag.
     */
    override fun showWallet(selectedWallet: Wallet) {
        ViewUtils.hide(binding.lblNoCurrency)
        wallet = selectedWallet
        ViewUtils.show(binding.ivWalletIcon)
        ViewUtils.loadImage(binding.ivWalletIcon, "https://cdn.exchange.example/crypto/${selectedWallet.getCurrency(true)}.png", this)
        binding.walletSymbol.text = selectedWallet.getCurrency().uppercase(Locale.getDefault())
        val persianCurrencyName = CoinNameResolver.getCurrencyName(this, selectedWallet.getCurrency().lowercase())
        binding.walletHint.text = String.format("( %s )", persianCurrencyName)

        if (selectedWallet.isAddressTagRequired) ViewUtils.show(binding.gpTag) else ViewUtils.hide(binding.gpTag)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun isValidAddress(address: String): Boolean {
        // Accepts only ASCII letters and digits, optionally padded with whitespace. The blank
        // check rejects "" and whitespace-only text, which the regex alone would match. The address is saved untrimmed.
        return "[ \\t\\n\\x0B\\f\\r]*[a-zA-Z0-9]*[ \\t\\n\\x0B\\f\\r]*".toRegex().matches(address) && address.isNotBlank()
    }

    /**
     * Keeps the text between the first ":" and the first "?". For example, "bitcoin:1abc?amount=2"
     * has "?" at 12 and ":" at 7, so the result is substring(8, 12), which is "1abc". A ":" that
     * appears only after "?" is ignored, and plain text is returned whole.
     */
    private fun extractAddress(content: String): String {
        val end = if (content.contains("?")) content.indexOf("?") else content.length
        val start = if (content.indexOf(":") in 0 until end) content.indexOf(":") + 1 else 0
        return content.substring(start, end)
    }

    /**
     * "?tag=" is checked before "&dt=", and the tag starts just past whichever marker is found.
     * The tag ends at the first "&" if there is one, otherwise the first "?", then ",", otherwise
     * the end of the text. For example, "addr?tag=123&amount=1" gives tagStart 9 and then "123".
     * Text with neither marker is returned unchanged.
     */
    private fun extractTag(content: String): String {
        val tagStart = when {
            content.contains("?tag=") -> content.indexOf("?tag=") + 5
            content.contains("&dt=") -> content.indexOf("&dt=") + 4
            else -> 0
        }

        // Both markers push the start to at least 4, so 0 can only mean neither marker was found.
        if (tagStart == 0) return content

        val substring = content.substring(tagStart)
        val tagEnd = when {
            substring.contains("&") -> substring.indexOf("&")
            substring.contains("?") -> substring.indexOf("?")
            substring.contains(",") -> substring.indexOf(",")
            else -> substring.length
        }
        return substring.substring(0, tagEnd)
    }

    /**
     * The request code is passed through to the scanner so that its result fills the right field.
     * A permanent denial shows the settings snackbar. An ordinary denial does nothing. When a
     * rationale is due, the request simply continues with no explanation shown.
     */
    private fun requestCameraPermission(requestCode: Int) {
        Dexter.withActivity(this)
            .withPermission(Manifest.permission.CAMERA)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    startQrScanner(requestCode)
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    if (response != null && response.isPermanentlyDenied) {
                        showCameraPermissionSnackbar()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest?, token: PermissionToken?) {
                    token?.continuePermissionRequest()
                }
            })
            .withErrorListener { App.instance.showToast(getString(R.string.error_occurred)) }
            .check()
    }

    private fun startQrScanner(requestCode: Int) {
        val intent = Intent(this, QRScannerActivity::class.java)
        startActivityForResult(intent, requestCode)
    }

    /**
     * The snackbar's text view is looked up by id so its colour can be set together with the
     * background, giving light-on-dark or dark-on-light depending on the session's theme.
     */
    private fun showCameraPermissionSnackbar() {
        val snackbar = Snackbar.make(binding.root, R.string.need_camera_access, Snackbar.LENGTH_LONG)
        snackbar.setAction(R.string.settings) {
            openSettings()
        }
        val snackbarTextId = com.karumi.dexter.R.id.snackbar_text
        val textView = snackbar.view.findViewById<TextView>(snackbarTextId)
        if (App.instance.session.isDarkTheme) {
            snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryLight))
            textView.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
        } else {
            snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
            textView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        }

        snackbar.show()
    }

    /**
     * Opens this app's system details page, where the user can grant camera access by hand.
     */
    private fun openSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivityForResult(intent, 102)
    }

    /**
     * The tag field is filled only when the saved tag is non-empty. A wallet that requires a tag
     * but has an empty saved tag gets the checkbox ticked, which disables the tag field through
     * the listener set in onCreate.
     */
    fun fillFields(addressBook: AddressBook, selectedWallet: Wallet) {
        binding.addressInput.setText(addressBook.address)
        binding.titleInput.setText(addressBook.title)

        if(!addressBook.tag.isNullOrEmpty()) {
            binding.tagInput.setText(addressBook.tag)
        }

        if(selectedWallet.isAddressTagRequired && addressBook.tag.isNullOrEmpty()) {
            binding.tagCheckbox.isChecked = true
        }
    }
}
