/*
 * Lets the user create or edit an address book entry tied to one wallet currency, with all entries
 * kept as one JSON array through SecurePrefs. When the launching intent carries an "address"
 * extra, onCreate decodes it, looks up the matching wallet on an IO coroutine, and then, on the
 * main thread, prefills the form through onWalletSelected and fillForm. Otherwise the user picks a
 * wallet in WalletListFragment, which hands it back through onWalletSelected. Each camera end icon
 * runs a Dexter permission check and then the QR scanner, and onActivityResult sends the result by
 * request code to extractAddress or extractTag. saveAddress checks the fields against the chosen
 * wallet, then either rewrites this user's entry in place or puts a new one first, and closes the
 * screen.
 */
package ir.dalrotor.activities.address_book.add_address

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import ir.dalrotor.App
import ir.dalrotor.AppUtils
import ir.dalrotor.activities.ThemedBaseActivity
import ir.dalrotor.activities.QRScannerActivity
import ir.dalrotor.activities.address_book.wallet_list.WalletListFragment
import ir.dalrotor.binding.ActivityAddAddressBinding
import ir.dalrotor.models.AddressBook
import ir.dalrotor.models.Wallet
import ir.dalrotor.utils.SecurePrefs
import ir.dalrotor.utils.loadImageUrl
import ir.dalrotor.utils.setGone
import ir.dalrotor.utils.setVisible
import ir.dalrotor.viewmodel.AddressBookViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import market.nobitex.testnet.R
import java.util.Locale

/**
 * Implements WalletSelectListener so the wallet list fragment can pass the chosen wallet back
 * through onWalletSelected.
 */
class AddAddressActivity : ThemedBaseActivity(), WalletSelectListener {
    lateinit var binding: ActivityAddAddressBinding
    /**
     * Stays null until a wallet is chosen or loaded, and while it is null saveAddress only shows
     * lblNoCurrency.
     */
    var wallet: Wallet? = null
    /**
     * Set only in edit mode, from the JSON in the "address" extra; saveAddress changes this same
     * object and writes it back.
     */
    var addressBook: AddressBook? = null
        private set
    var isUpdate: Boolean = false
        private set
    /**
     * Index of the edited entry within the current user's filtered list, not within the whole
     * stored array; it is 0 when the extra is absent.
     */
    var position: Int = 0
        private set


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddAddressBinding.inflate(layoutInflater)
        setViewModel(ViewModelProvider(this).get(AddressBookViewModel::class.java))

        // The "address" extra alone switches the screen to edit mode, and the toolbar and button
        // labels change accordingly.
        if (intent.hasExtra("address")) {
            position = intent.getIntExtra("position", 0)
            isUpdate = true
            binding.tvToolbarAddAddress.text = resources.getString(R.string.update_address)
            binding.btnAddToAddressBook.text = resources.getString(R.string.update)
            addressBook =
                Gson().fromJson(intent.getStringExtra("address"), AddressBook::class.java)

            // The database lookup runs off the main thread, and the form is filled only after it
            // returns, so fillForm overwrites anything typed in the meantime.
            CoroutineScope(Dispatchers.IO).launch {
                val walletDao = App.getInstance().database.walletDao()
                wallet = walletDao.getWalletByAddress(addressBook!!.wallet_src)
                withContext(Dispatchers.Main) {
                    onWalletSelected(wallet!!)
                    fillForm(addressBook!!, wallet!!)
                }
            }
        }

        setContentView(binding.root)
        setupToolbar()
        binding.tiAddress.setEndIconOnClickListener {
            scanAddressQr()
        }

        binding.tiTag.setEndIconOnClickListener {
            scanTagQr()
        }

        // Checking "no tag" disables the tag field, and saveAddress then stores a null tag even
        // for a wallet that requires one.
        binding.cbNoTag.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.etAddressTag.isEnabled = !isChecked
        }

        binding.cvTopAddAddress.setOnClickListener {
            openWalletList()
        }

        binding.btnAddToAddressBook.setOnClickListener {
            saveAddress()
        }
    }

    /**
     * Request code 1001 marks the scan result as an address in onActivityResult, and 1002 marks it
     * as a tag.
     */
    private fun scanAddressQr() {
        requestCameraPermission(1001)
    }

    private fun scanTagQr() {
        requestCameraPermission(1002)
    }

    /**
     * The fragment replaces the content of container_add_address and goes on the back stack, so
     * Back returns to this form.
     */
    private fun openWalletList() {
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = WalletListFragment()
        transaction.replace(R.id.container_add_address, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Checks run in the order title, address, tag, and stop at the first failure with that error
     * label shown.
     */
    private fun saveAddress() {
        // Every save path needs a selected wallet; without one, nothing is stored and
        // lblNoCurrency is shown.
        wallet?.let {
            val userAddress = binding.etAddressTitle.text.toString().trim()
            val address = binding.etAddress.text.toString()
            if (userAddress.trim().isEmpty()) {
                binding.lblTitleError.setVisible()
                return
            } else {
                binding.lblTitleError.setGone()
            }

            if (!isValidAddress(address)) {
                binding.lblAddressError.setVisible()
                return
            } else {
                binding.lblAddressError.setGone()
            }

            // The tag stays null unless the wallet requires one and "no tag" is unchecked, and an
            // empty required tag stops the save.
            var tag: String? = null
            if (wallet!!.isAddressTagRequired && !binding.cbNoTag.isChecked) {
                tag = binding.etAddressTag.text.toString()
                if (tag.isEmpty()) {
                    binding.lblTagError.setVisible()
                    return
                }
            }

            binding.lblTagError.setGone()
            // With no logged-in user, nothing is stored and the screen stays open.
            val user = App.getInstance().userSession.getUser()
            if (user != null) {
                if (isUpdate) {
                    // The stored array is parsed twice and split by user_id, so position refers
                    // only to the current user's entries. Example: for user u1, the stored list
                    // [A(u1), B(u2), C(u1)] gives [A, C] and [B]; editing position 1 replaces C,
                    // and the saved list is [A, C', B].
                    val addresses = SecurePrefs.getAddress()
                    val filteredAddresses = ArrayList<AddressBook>()
                    val otherAddresses = ArrayList<AddressBook>()
                    val addbook = Gson().fromJson(addresses, Array<AddressBook>::class.java)
                        .filter { address_ -> address_.user_id == user.id }
                    filteredAddresses.addAll(addbook)
                    val otherUserAddress =
                        Gson().fromJson(addresses, Array<AddressBook>::class.java)
                            .filter { address_ -> address_.user_id != user.id }

                    otherAddresses.addAll(otherUserAddress)
                    // Changes the object decoded from the intent, so its user_id is kept.
                    addressBook!!.update(wallet!!.currency, address, tag, userAddress)

                    // The edited entry is placed at its position within this user's list; other users' entries follow.
                    filteredAddresses.set(position, addressBook!!)
                    filteredAddresses.addAll(otherAddresses)
                    val updatedAddresses = Gson().toJson(filteredAddresses)
                    SecurePrefs.setAddress(updatedAddresses)

                    Toast.makeText(this, resources.getString(R.string.update_successful), Toast.LENGTH_SHORT)
                        .show()
                    App.getInstance().analytics.logAddNewAddress()
                    onBackPressed()
                } else {
                    // A new entry carries the current user's id; a null stored value starts from
                    // an empty list.
                    val addressBook = AddressBook(wallet!!.currency, address, tag, userAddress, user.id)

                    var addressSet = ArrayList<AddressBook>()
                    val addresses = SecurePrefs.getAddress()

                    if (addresses != null) {
                        val addressList = Gson().fromJson(addresses, Array<AddressBook>::class.java)
                        addressSet.addAll(addressList)
                    }

                    // Index 0 of the whole stored array puts the newest entry first. Example: a
                    // stored list [A, B] becomes [N, A, B].
                    addressSet.add(0, addressBook)
                    val updatedAddresses = Gson().toJson(addressSet)
                    SecurePrefs.setAddress(updatedAddresses)
                    App.getInstance().analytics.logAddNewAddress()
                    onBackPressed()
                }
            }

        } ?: binding.lblNoCurrency.setVisible()
    }

    /**
     * The scanner's result comes back through onActivityResult with this request code.
     */
    private fun startQrScanner(requestCode: Int) {
        val intent = Intent(this, QRScannerActivity::class.java)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Opens this app's page in the system settings, where a permanently denied camera permission
     * can be granted again.
     */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.setData(uri)
        startActivityForResult(intent, 102)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        val ab = supportActionBar
        ab!!.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * Shown only after a permanent denial, and its action opens the app settings page.
     */
    private fun showCameraDeniedSnackbar() {
        val snackbar = Snackbar.make(binding.root, R.string.need_camera_access, Snackbar.LENGTH_LONG)
        snackbar.setAction(R.string.settings) { openAppSettings() }

        // Colors switch with the theme so the text stays readable: a light background with black
        // text in the dark theme, and a dark background with white text otherwise.
        val textView = (snackbar.view.findViewById<View>(com.karumi.dexter.R.id.snackbar_text) as TextView)
        if (App.getInstance().userSession.isDarkTheme()) {
            snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryLight))
            textView.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
        } else {
            snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
            textView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        }
        snackbar.show()
    }

    /**
     * A grant starts the scanner with the given request code. A plain denial does nothing, and a
     * permanent one shows the settings snackbar.
     */
    private fun requestCameraPermission(requestCode: Int) {
        Dexter.withActivity(this)
            .withPermission(Manifest.permission.CAMERA)
            .withListener(object : PermissionListener {
                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    if (response.isPermanentlyDenied) showCameraDeniedSnackbar()
                }

                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    startQrScanner(requestCode)
                }

                override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
                    // Goes straight on to the system prompt without showing an explanation first.
                    token.continuePermissionRequest()
                }
            })
            .withErrorListener { error -> onPermissionError(error) }
            .check()
    }

    /**
     * The Dexter error detail is dropped, and the user sees only a generic message.
     */
    private fun onPermissionError(error: DexterError) {
        App.getInstance().showErrorMessage(getString(R.string.error_occurred))
    }

    // Drops a leading "scheme:" and any trailing "?query" from scanned QR text.
    private fun extractAddress(input: String): String {
        // Uses the first '?' and the first ':' before it. For example, "coin:abc123?amount=1" gives
        // "abc123", and input with neither character is returned whole.
        val endIndex = if (input.contains("?")) input.indexOf("?") else input.length
        // A ':' at or after the '?' is ignored. Example: in "abc?x=1:2", '?' is at 3 and ':' at 7,
        // so the start stays 0 and the result is "abc".
        val colonIndex = input.indexOf(":")
        val startIndex = if (colonIndex in 0 until endIndex) colonIndex + 1 else 0

        return input.substring(startIndex, endIndex)
    }

    // Reads the value of a "?tag=" or "&dt=" parameter; input without either is returned unchanged.
    private fun extractTag(input: String): String {
        // Zero means no marker was found; a marker found anywhere, even at index 0, gives a start
        // of at least 4.
        var searchSubstring = 0

        if (input.contains("?tag=")) {
            searchSubstring = input.indexOf("?tag=") + 5
        } else if (input.contains("&dt=")) {
            searchSubstring = input.indexOf("&dt=") + 4
        }

        if (searchSubstring == 0) {
            return input
        }

        // Example: "coin:abc?tag=123&amount=5" gives "123&amount=5" here, and cutting at '&'
        // leaves "123".
        val takeOut = input.substring(searchSubstring)

        // The first delimiter found in the order '&', '?', ',' ends the value, not whichever comes
        // first in the text. Example: "5,x&y" cuts at '&' and gives "5,x".
        val takeUntil = if (takeOut.contains("&")) {
            takeOut.indexOf("&")
        } else if (takeOut.contains("?")) {
            takeOut.indexOf("?")
        } else if (takeOut.contains(",")) {
            takeOut.indexOf(",")
        } else {
            takeOut.length
        }

        return takeOut.substring(0, takeUntil)
    }

    private fun isValidAddress(address: String): Boolean {
        // The pattern alone would match an empty or blank string, so such input is rejected first. The
        // pattern accepts ASCII letters and digits with optional surrounding whitespace, which is
        // why the untrimmed text can still pass.
        if (address.isBlank()) return false
        val regex = "[ \\t\\n\\x0B\\f\\r]*[a-zA-Z0-9]*[ \\t\\n\\x0B\\f\\r]*"
        return address.matches(Regex(regex))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results are ignored, and request code 102 from the settings page matches no
        // branch.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1001 -> {
                if (data != null) {
                    // The scanner returns its text in the "data" extra, which is cut down to the
                    // address part before it fills the field.
                    val qrEncodedData = data.getStringExtra("data")
                    if (qrEncodedData != null) {
                        binding.etAddress.setText(extractAddress(qrEncodedData))
                    }
                }
            }

            1002 -> {
                if (data != null) {
                    val qrEncodedData = data.getStringExtra("data")
                    if (qrEncodedData != null) {
                        binding.etAddressTag.setText(extractTag(qrEncodedData))
                    }
                }
            }
        }
    }

    /**
     * Leaves the tag field as it is when the entry has no tag. For a wallet that needs a tag, an
     * empty stored tag checks "no tag", and the checkbox listener then disables the field.
     */
    fun fillForm(addressBook: AddressBook, wallet_: Wallet) {
        binding.etAddress.setText(addressBook.address)
        binding.etAddressTitle.setText(addressBook.title)
        if (!addressBook.tag.isNullOrEmpty()) {
            binding.etAddressTag.setText(addressBook.tag)
        }
        if (wallet_.isAddressTagRequired) {
            if (addressBook.tag.isNullOrEmpty()) {
                binding.cbNoTag.isChecked = true
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Called both from the wallet list and from edit-mode loading; it stores the wallet and shows
     * the tag group only when the wallet requires a tag.
     */
    override fun onWalletSelected(wallet_: Wallet) {
        binding.lblNoCurrency.setGone()
        this@AddAddressActivity.wallet = wallet_
        binding.ivWalletIcon.setVisible()

        // The icon is loaded from a URL built from the wallet's currency.
        binding.ivWalletIcon.loadImageUrl(
            "https://cdn.cryptoexchange.example/crypto/${wallet!!.getCurrency(true)}" + ".png",
            this
        )
        // The short code is upper-cased in the device locale, while the translation key uses lower
        // case in Locale.ROOT so the key does not change with the device language.
        binding.tvWalletName.text = wallet!!.currency.uppercase(Locale.getDefault())
        binding.tvWalletFullName.text = String.format("( %s )", AppUtils.translate(
            this,
            wallet!!.currency.lowercase(Locale.ROOT)
        ))
        if (wallet!!.isAddressTagRequired) {
            binding.gpTag.setVisible()
        } else {
            binding.gpTag.setGone()
        }
    }

    fun setViewModel(viewModel: AddressBookViewModel) {

    }
}
