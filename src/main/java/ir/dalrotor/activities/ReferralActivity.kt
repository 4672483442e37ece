/*
 * Shows the user's referral statistics and the referral codes they have created, and lets them
 * share or copy the code and create a new one with a chosen split of a 30% share. On creation the
 * activity shows a blocking progress dialog while one request loads the code and totals, and a
 * second request loads the list of created codes. The full list lives in referralCodes and is
 * sliced five at a time into pageCodes, which the adapter displays; currentPage and the prev/next
 * buttons drive that slicing. Percent buttons set remainingPercent, which is sent to the view
 * model when a code is created, and a successful creation reloads the code list.
 */
package ir.dalrotor.activities

import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import ir.dalrotor.App
import ir.dalrotor.OrderFieldType
import ir.dalrotor.adapters.ReferralCodeAdapter
import ir.dalrotor.api.ApiResponse
import ir.dalrotor.binding.ReferralBinding
import ir.dalrotor.formatAmount
import ir.dalrotor.localizeDigits
import ir.dalrotor.models.ReferralCode
import ir.dalrotor.result.Result
import ir.dalrotor.utils.CoinInfoCache.INSTANCE as CoinInfoCache
import ir.dalrotor.utils.setGone
import ir.dalrotor.utils.setVisible
import ir.dalrotor.utils.styleButtonDisabled
import ir.dalrotor.utils.styleButtonEnabled
import ir.dalrotor.viewmodel.ReferalViewModel
import java.util.concurrent.TimeUnit
import market.nobitex.testnet.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The layout binding comes from createBinding and the toolbar from getToolbar, both supplied to
 * the base class.
 */
class ReferralActivity : ReferralActivityHiltBase<ReferralBinding>() {
    /**
     * The friend's part of the 30% share, set by selectPercent as 30 minus the user's part. It
     * starts at 0, which matches the 30% button shown as selected in onCreate.
     */
    var remainingPercent = 0
    /**
     * Every referral code the server returned, in server order. It is replaced as a whole on each
     * successful fetch.
     */
    val referralCodes = java.util.ArrayList<ReferralCode>()
    /**
     * The one slice of referralCodes that is on screen. The adapter holds this same list, so
     * updatePage changes it in place and then notifies the adapter.
     */
    private val pageCodes = java.util.ArrayList<ReferralCode>()
    /**
     * One-based page index. Page n covers list positions (n-1)*5 up to n*5-1.
     */
    var currentPage = 1
    /**
     * Text put into the SMS and share intents. It stays empty until the referral code has loaded.
     */
    var shareText = ""
    override fun createBinding(): ReferralBinding {
        return ReferralBinding.inflate(layoutInflater)
    }

    val viewModel: ReferalViewModel by viewModels()

    override fun getToolbar(): Toolbar = binding.toolbar

    /**
     * Loads the user's referral code and totals and fills the header views. It always closes the
     * progress dialog that onCreate opened, whether the call succeeds, fails, or returns no body.
     */
    private fun fetchReferralInfo() {
        App.getInstance().sessionStore.getReferralCode().enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val apiResponse = ApiResponse(response)
                if (!apiResponse.isSuccess) {
                    cancelProgress()
                    App.getInstance()
                        .showErrorMessage(getString(R.string.failed))
                    return
                }
                if (apiResponse.body != null) {
                    if (apiResponse.body!!.getAsJsonPrimitive("referralCode") != null) {
                        // toString on a JSON string primitive keeps the surrounding quotes, so
                        // they are stripped before the code is shown or shared.
                        var refcode = apiResponse.body!!.getAsJsonPrimitive("referralCode").toString()
                        refcode = Regex("\"").replace(refcode, "")
                        binding.referralCodeText.text = localizeDigits(refcode)
                        // referralLink is assigned in onCreate after this request is queued, but
                        // the callback runs after onCreate returns, so the value is already set
                        // here.
                        shareText = referralLink
                        shareText = "$shareText${System.getProperty("line.separator")}${
                            getString(
                                R.string.refcode_label
                            )
                        }${System.getProperty("line.separator")}$refcode"
                        binding.referralLink.text = "https://exchange.example/signup/?refcode=$refcode"
                    }
                    if (apiResponse.body!!.getAsJsonPrimitive("referredUsersCount") != null) {
                        // Number primitives print as plain digits, so no quotes need stripping for
                        // these counts.
                        binding.registeredCount.text = localizeDigits(
                            apiResponse.body!!.getAsJsonPrimitive("referredUsersCount")
                                .toString()
                        )
                    }
                    if (apiResponse.body!!.getAsJsonPrimitive("referralFeeTotalCount") != null) {
                        binding.tradesCount.text = localizeDigits(
                            apiResponse.body!!.getAsJsonPrimitive("referralFeeTotalCount")
                                .toString()
                        )
                    }
                    if (apiResponse.body!!.getAsJsonPrimitive("referralFeeTotal") != null) {
                        // The total is parsed from the primitive's text and formatted with the
                        // amount precision cached for "irt".
                        val totalReward =
                            apiResponse.body!!.getAsJsonPrimitive("referralFeeTotal")
                                .toString().toDouble()
                        binding.totalFee.text =
                            formatAmount(
                                totalReward,
                                CoinInfoCache.getAmountPrecision("irt"),
                                OrderFieldType.AMOUNT, true
                            )
                    }
                }
                cancelProgress()
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                App.getInstance()
                    .showErrorMessage(getString(R.string.failed))
                cancelProgress()
            }
        })
    }

    /**
     * Loads the codes the user has created, rebuilds referralCodes, and then redraws the current
     * page. It is called on start and again after each successful creation.
     */
    private fun fetchReferralCodes() {
        App.getInstance().sessionStore.getReferralLinks().enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // When handleResponse returns true, the callback stops here and the list and page
                // stay as they were.
                if (App.getInstance().handleResponse(
                        response,
                        R.string.error_fetching_referral_codes
                    )
                ) return
                val apiResponse = ApiResponse(response)
                // If "links" is absent, the previous list is kept as it was and the page is still
                // redrawn below.
                if (apiResponse.body["links"] != null) {
                    val codes = App.getInstance().createGson().fromJson(
                        apiResponse.body["links"],
                        Array<ReferralCode>::class.java
                    )
                    referralCodes.clear()
                    referralCodes.addAll(codes.asList())
                }

                if (referralCodes.isEmpty()) {
                    binding.noReferralCodesText.visibility = View.VISIBLE
                    binding.recordsNumberLayout.visibility = View.GONE
                } else {
                    binding.noReferralCodesText.setGone()
                    binding.recordsNumberLayout.visibility = View.VISIBLE
                }

                // Next is enabled only when codes exist beyond the current page. For example, 10
                // codes on page 2 gives 10 <= 10, so Next is disabled.
                if (referralCodes.size <= (currentPage * 5)) {
                    binding.next.styleButtonDisabled(this@ReferralActivity)
                } else {
                    binding.next.styleButtonEnabled(this@ReferralActivity)
                }
                updatePage()

            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                App.getInstance()
                    .showErrorMessage(getString(R.string.no_response))
            }
        })
    }

    // Shows the current page of referral codes, five per page.
    private fun updatePage() {
        // A one-based first position for display. For example, with 12 codes on page 3, start is
        // 11 and end is min(15, 12) = 12, so list indices 10 and 11 are shown. With an empty list,
        // start is 1 and end is 0, so nothing is added; the count row is hidden by
        // fetchReferralCodes in that case.
        val start = ((currentPage - 1) * 5) + 1
        binding.fromText.text = start.toString()

        val end = Math.min(currentPage * 5, referralCodes.size)
        binding.toText.text = end.toString()

        pageCodes.clear()
        for (i in start - 1 until end) {
            pageCodes.add(referralCodes[i])
        }
        // The adapter receives start so that row numbers continue across pages.
        adapter.setNumberingOffset(start)
        adapter.notifyDataSetChanged()
    }

    /**
     * Created in onCreate, so showProgress and cancelProgress must not run before that.
     */
    private lateinit var progressDialog: ProgressDialog
    private fun cancelProgress() {
        progressDialog.cancel()
    }

    private fun showProgress() {
        progressDialog.setMessage(getString(R.string.please_wait))
        progressDialog.setCancelable(false)
        progressDialog.show()
    }

    /**
     * Puts all seven percent buttons back to the unselected border and gray text before one is
     * highlighted.
     */
    private fun resetPercentStyles() {
        binding.percent0.apply {
            setBackgroundResource(R.drawable.dashed_border)
            setTextColor(ContextCompat.getColor(this@ReferralActivity, R.color.color_gray_dashbord))
        }
        binding.percent5.apply {
            setBackgroundResource(R.drawable.dashed_border)
            setTextColor(ContextCompat.getColor(this@ReferralActivity, R.color.color_gray_dashbord))
        }
        binding.percent10.apply {
            setBackgroundResource(R.drawable.dashed_border)
            setTextColor(ContextCompat.getColor(this@ReferralActivity, R.color.color_gray_dashbord))
        }
        binding.percent15.apply {
            setBackgroundResource(R.drawable.dashed_border)
            setTextColor(ContextCompat.getColor(this@ReferralActivity, R.color.color_gray_dashbord))
        }
        binding.percent20.apply {
            setBackgroundResource(R.drawable.dashed_border)
            setTextColor(ContextCompat.getColor(this@ReferralActivity, R.color.color_gray_dashbord))
        }
        binding.percent25.apply {
            setBackgroundResource(R.drawable.dashed_border)
            setTextColor(ContextCompat.getColor(this@ReferralActivity, R.color.color_gray_dashbord))
        }
        binding.percent30.apply {
            setBackgroundResource(R.drawable.dashed_border)
            setTextColor(ContextCompat.getColor(this@ReferralActivity, R.color.color_gray_dashbord))
        }
    }

    /**
     * Highlights the tapped button and splits the 30% between the user and the friend. For
     * example, a tap on 10 shows 10% for the user and stores 20 in remainingPercent.
     */
    private fun selectPercent(view: View, percentage: Int) {
        resetPercentStyles()
        view.setBackgroundResource(R.drawable.active_dashed_border)
        (view as TextView).setTextColor(ContextCompat.getColor(this, R.color.new_green))
        binding.yourShare.text = localizeDigits("$percentage%")
        remainingPercent = 30 - percentage
        binding.friendShare.text = "$remainingPercent%"
    }

    var referralLink = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog must exist before showProgress on the next line that uses it.
        progressDialog = ProgressDialog(this@ReferralActivity, R.style.ProgressDialog)

        binding.referralIntroduction.setOnClickListener {
            App.getInstance().openWebView("https://testnet.exchange.example/policies/referral/")
        }
        showProgress()
        fetchReferralInfo()

        referralLink = "https://trc.metrix.ir/TRACKER_ID/"
        if ("directTrialapp".contains("cafebazaar")) {
            binding.referralLinkLayout.setGone()
        }

        binding.copyImage.setOnClickListener {
            App.getInstance().analytics.logCopyReferralCode()
            // This copies the code as displayed, meaning after localizeDigits has run on it.
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(
                "referral code",
                binding.referralCodeText.text
            )
            clipboard.setPrimaryClip(clip)
            App.getInstance()
                .showErrorMessage(getString(R.string.code_copied))
        }

        binding.sendSms.setOnClickListener {
            App.getInstance().analytics.logSmsInvite()
            val sendIntent = Intent(Intent.ACTION_VIEW)
            sendIntent.data = Uri.parse("sms:")
            sendIntent.putExtra(
                "sms_body",
                getString(R.string.invitation_message_body, shareText)
            )
            startActivity(sendIntent)
            // The button stays disabled for 500 ms, so a quick second tap does not launch a second
            // SMS intent.
            binding.sendSms.isEnabled = false
            binding.sendSms.postDelayed({
                binding.sendSms.isEnabled = true
            }, TimeUnit.MILLISECONDS.toMillis(500))
        }

        binding.shareButton.setOnClickListener {
            App.getInstance().analytics.logShareInvite()
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.invitation_message_body, shareText)
            )
            sendIntent.type = "text/plain"
            startActivity(sendIntent)
        }

        // The initial selection is 30% for the user and 0% for the friend, matching
        // remainingPercent = 0.
        binding.percent30.apply {
            setBackgroundResource(R.drawable.active_dashed_border)
        }
        binding.yourShare.text = "30%"
        binding.friendShare.text = "0%"

        binding.percent0.setOnClickListener { selectPercent(it, 0) }
        binding.percent5.setOnClickListener { selectPercent(it, 5) }
        binding.percent10.setOnClickListener { selectPercent(it, 10) }
        binding.percent15.setOnClickListener { selectPercent(it, 15) }
        binding.percent20.setOnClickListener { selectPercent(it, 20) }
        binding.percent25.setOnClickListener { selectPercent(it, 25) }
        binding.percent30.setOnClickListener { selectPercent(it, 30) }

        // Navigation starts on page 1, so Prev begins disabled.
        binding.prev.styleButtonDisabled(this)

        binding.createReferralCode.setOnClickListener {
            App.getInstance().analytics.logCreateReferralCode()
            // Sends the friend's percentage, not the user's, to create a new code.
            viewModel.loadPage(remainingPercent)
        }

        // The loading state is shown while the result is Idle. A Success reloads the list so the
        // new code appears, and a Failure shows the server's message.
        viewModel.referrals.observe(this) {
            setLoading(it is Result.Idle)
            if (it is Result.Success<*>) {
                App.getInstance()
                    .showErrorMessage(getString(R.string.referral_code_created))
                fetchReferralCodes()
            } else if (it is Result.Failure) {
                App.getInstance()
                    .showErrorMessage(it.message)

            }
        }

        // The adapter is set before the first fetch, because updatePage in that fetch's callback
        // needs it.
        adapter = ReferralCodeAdapter(this, pageCodes)
        val layoutManager = LinearLayoutManager(this)
        binding.referralCodesList.layoutManager = layoutManager
        binding.referralCodesList.itemAnimator = DefaultItemAnimator()
        binding.referralCodesList.adapter = adapter
        binding.referralCodesList.isNestedScrollingEnabled = false
        binding.referralCodesList.isVerticalScrollBarEnabled = false

        fetchReferralCodes()

        binding.prev.setOnClickListener {
            // Page 1 is the lower bound. Stepping back re-enables Next, since the later page now
            // exists.
            if (currentPage == 1) return@setOnClickListener

            binding.next.styleButtonEnabled(this)

            currentPage--
            if (currentPage == 1) {
                binding.prev.styleButtonDisabled(this)
            }
            updatePage()
        }

        binding.next.setOnClickListener {
            // The same bound as in fetchReferralCodes: Next does nothing when the current page
            // already reaches the end of the list.
            if (referralCodes.size <= (currentPage * 5)) return@setOnClickListener

            binding.prev.styleButtonEnabled(this)

            currentPage++
            if (referralCodes.size <= (currentPage * 5)) {
                binding.next.styleButtonDisabled(this)
            }
            updatePage()
        }
    }

    private lateinit var adapter: ReferralCodeAdapter

    /**
     * While loading, the button text is cleared so that the progress bar shows in its place;
     * afterwards the label is restored.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.progressBar.setVisible()
            binding.createReferralCode.text = ""

        } else {
            binding.progressBar.setGone()
            binding.createReferralCode.text = resources.getString(R.string.create_referral_code)
        }
    }

}
