package ir.dalrotor.fragments.tradeexhangefragment.marginfragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.utils.Resource
import databinding.MarginBinding
import ir.dalrotor.App
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.LocaleConverter.convertToLocale
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.openorderfragment.MarginOpenOrderFragment
import ir.dalrotor.models.DelegationLimit
import ir.dalrotor.models.Margin
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.MessageType
import ir.dalrotor.utils.ViewUtils
import ir.dalrotor.utils.customviews.CustomSlider
import navigation.TabType
import market.nobitex.testnet.R
import viewmodel.BottomSheetViewModel
import kotlinx.coroutines.delay

@AndroidEntryPoint
class MarginFragment : Hilt_MarginFragment(), AppBarLayout.OnOffsetChangedListener {

    private lateinit var binding: MarginBinding
    var margin: Margin? = null
    private var marginLevel: Double = 0.0
    /**
     * This view model is scoped to the activity and shared with its other fragments.
     * bottomSheetBinder, by contrast, is scoped to this fragment.
     */
    val viewModel: MarginViewModel by activityViewModels()
    private var horizontalMode: Int = 0
    private val marginOpenOrderFragment = MarginOpenOrderFragment()
    val margins: ArrayList<Margin> = ArrayList()
    private var baseCurrency = "BTC"
    /**
     * The limit reads as 0.0 until the first successful delegation-limit result arrives.
     */
    private var delegationLimit: DelegationLimit = DelegationLimit(0.0)
    private lateinit var bottomSheetBinder: BottomSheetViewModel
    private var dialog: AlertDialog? = null
    private var pageIndex: Int = 0

    /**
     * The launcher is registered as a property initializer, because the Activity Result API
     * requires registration before the fragment is started.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
    }

    private fun showConfirmTestnetDialog() {
        // Passing the content view as the parent with attachToRoot false gives the root its layout
        // params without attaching it.
        val dialogView =
            requireActivity().layoutInflater.inflate(
                R.layout.dialog_confirm_testnet,
                requireActivity().findViewById(android.R.id.content),
                false
            )
        val dialogBuilder = AlertDialog.Builder(requireActivity())

        val chkAgree = dialogView.findViewById<MaterialCheckBox>(R.id.checkbox_agree)
        val btnResume = dialogView.findViewById<MaterialButton>(R.id.btn_resume)

        dialogView.findViewById<TextView>(R.id.tv_attention).text = getString(R.string.risk_acept)
        dialogView.findViewById<TextView>(R.id.lbl_message).text =
            getString(R.string.risk_acept_des)

        chkAgree.setOnCheckedChangeListener { checkBox: CompoundButton?, isChecked: Boolean ->
            updateResumeButton(btnResume, this, checkBox!!, isChecked)
        }

        btnResume.setOnClickListener { view: View? ->
            onDismissClick(
                this,
                view!!
            )
        }

        dialogBuilder.setView(dialogView)

        dialog = dialogBuilder.create()

        // A transparent window background lets the inflated layout supply the dialog's visible
        // shape.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Back presses and outside touches don't close this dialog, so the resume button is the
        // exit wired here.
        dialog!!.setCancelable(false)

        dialog!!.show()
    }


    fun setupSliders() = with(binding) {
        firstSlider.changeListener = object : CustomSlider.ValueChangeListener {
            override fun onValueChanged(value: Float, fromUser: Boolean) {
                // The G(-1) call is made only while the app bar is fully expanded, which is when
                // its bottom equals its height.
                if (appBar.height - appBar.bottom == 0) {
                    val appBarParams = appBar.layoutParams as CoordinatorLayout.LayoutParams
                    val appBarBehavior = appBarParams.behavior

                    (appBarBehavior as AppBarLayout.Behavior?)?.G(
                        -1
                    )
                }

                swipeRefresh.setEnabled(false)
                // The slider reports a percentage, so 50 becomes a ratio of 0.5 and 100 becomes
                // 1.0.
                applyMarginRatio(this@MarginFragment, value / 100.0)
            }
        }

        secondSlider.changeListener = object : CustomSlider.ValueChangeListener {
            override fun onValueChanged(value: Float, fromUser: Boolean) {
                if (appBar.height - appBar.bottom == 0) {
                    val appBarParams = appBar.layoutParams as CoordinatorLayout.LayoutParams
                    val appBarBehavior = appBarParams.behavior

                    (appBarBehavior as AppBarLayout.Behavior?)?.G(
                        -1
                    )
                }

                swipeRefresh.setEnabled(false)
                // This uses the same percentage-to-ratio step as the first slider, so 25 becomes
                // 0.25.
                applyMarginRatio(this@MarginFragment, value / 100.0)
            }
        }
    }


    // Periodic refreshes that only run while the trades tab is selected
    fun setupCalls() = with(this as MarginFragment) {
        // The three polling loops start only when the margin account is enabled. They run every 30
        // s for trades, every 10 s for markets and the order book, and every 5 s for stats.
        if (marginAccount.isEnabled) {

            // The tab check sits inside the loop, so away from the trades tab the loop keeps
            // ticking and only skips the refresh. The delay comes after the check, so the first
            // refresh runs at once.
            lifecycleScope.b {
                while (true) {
                    // requireActivity() throws when the fragment is detached, and the cast throws
                    // unless the host is MainActivity.
                    if ((requireActivity() as MainActivity).currentTab == TabType.TRADES) {
                        viewModel.refreshTrades()
                    }
                    delay(30000)
                }
            }

            lifecycleScope.b {
                while (true) {
                    if ((requireActivity() as MainActivity).currentTab == TabType.TRADES) {
                        viewModel.refreshMarkets()
                        viewModel.refreshOrderBook(orderSymbol, visibleCount)
                    }
                    delay(10000)
                }
            }

            lifecycleScope.b {
                while (true) {
                    if ((requireActivity() as MainActivity).currentTab == TabType.TRADES) {
                        refreshStats(this@MarginFragment)
                    }
                    delay(5000)
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // The risk panel shows only for an enabled account that isn't restricted.
        ViewUtils.setVisibleIf(
            binding.clRisk,
            this.marginAccount.isEnabled && !this.marginAccount.isRestricted
        )

    }


    fun refreshMarginData() {
        viewModel.refreshTrades()
        viewModel.loadWallet(baseCurrency)
        viewModel.refreshOrderBook(orderSymbol, visibleCount)
        viewModel.refreshMarkets()
    }

    /**
     * binding is lateinit, so this must run before onActivityCreated, onResume or setupSliders
     * touch it.
     */
    fun setBinding(binding: MarginBinding) {
        this.binding = binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!marginAccount.isEnabled) {
            binding.tvMarginInfo.text = getString(R.string.double_dash)
        }

        viewModel.marginsLiveData.observe(viewLifecycleOwner) { r ->
            when (r) {
                is Resource.Success -> {
                    // Each success replaces the whole list rather than merging into it.
                    margins.clear()
                    margins.addAll(r.data)
                    // The first margin whose src and dst both match the current pair, ignoring
                    // case, is taken. When none matches, margin becomes null and the fee text is
                    // left as it was.
                    margin = margins.firstOrNull {
                        it.src.equals(
                            getSourceCurrency(this),
                            ignoreCase = true
                        ) && it.dst.equals(getDestinationCurrency(this), ignoreCase = true)
                    }

                    val currentMargin = margin
                    if (currentMargin != null) {
                        // Rial pairs scale the rate by 10,000,000, so 0.0005 becomes 5,000. Other
                        // pairs scale it by 30, so 0.0005 becomes 0.015. Both are formatted to 6
                        // decimals.
                        if (ViewUtils.isRial(getDestinationCurrency(this))) {
                            setFeeText(
                                this, AmountFormatter.formatDecimal(
                                    currentMargin.positionFeeRate * 10_000_000,
                                    6,
                                    ValueType.AMOUNT,
                                    true
                                )
                            )
                        } else {
                            setFeeText(
                                this, AmountFormatter.formatDecimal(
                                    currentMargin.positionFeeRate * 30,
                                    6,
                                    ValueType.AMOUNT,
                                    false
                                )
                            )
                        }
                    }
                }

                is Resource.Error -> {
                }

                is Resource.Loading -> {
                }
            }
        }


        viewModel.walletLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                storeMarginLevel(this, it.activeBalance)
                val num = getMarginLevel(this)
                val formattedNumber = AmountFormatter.formatAmount(
                    num,
                    CurrencyHelper.getCurrencyName(getDestinationCurrency(this)),
                    ValueType.AMOUNT,
                    ViewUtils.isRial(getDestinationCurrency(this)!!)
                )
                (binding.tvFirstActiveBalance).text =
                    if (num == 0.0) getString(R.string.double_dash) else formattedNumber + " " + ViewUtils.getCurrencyLabel(
                        getDestinationCurrency(this)
                    )
                        .uppercase()
                (binding.tvSecondActiveBalance).text =
                    if (num == 0.0) getString(R.string.double_dash) else formattedNumber + " " + ViewUtils.getCurrencyLabel(
                        getDestinationCurrency(this)
                    ).uppercase()
            } else {
                // A null wallet resets the stored margin level to zero, so later reads of it don't
                // keep a stale balance.
                storeMarginLevel(this, 0.0)
                (binding.tvFirstActiveBalance).text = getString(R.string.double_dash)
                (binding.tvSecondActiveBalance).text = getString(R.string.double_dash)
            }
        }

        viewModel.delegationLimitLiveData.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                // The limit is stored before the labels are formatted, so anything reading it sees
                // the value being shown.
                setDelegationLimit(it.data)
                val formattedNumber = AmountFormatter.formatAmount(
                    it.data.limit,
                    CurrencyHelper.getCurrencyName(getSourceCurrency(this)),
                    ValueType.AMOUNT,
                    ViewUtils.isRial(getSourceCurrency(this))
                )
                (binding.tvFirstDelegationLimit).text = "$formattedNumber " + getSourceCurrency(this).uppercase()
                (binding.tvSecondDelegationLimit).text = "$formattedNumber " + getSourceCurrency(this).uppercase()
            }
        }

        viewModel.addMarginLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    // On success the form is cleared before the data reloads and the message
                    // shows. The event is logged only when a market stat is available.
                    clearOrderForm(this)
                    refreshMarginData()
                    showMessage(this, getString(R.string.success_order), MessageType.SUCCESS)
                    getMarketStat(this)?.let { stat ->
                        // Order type index mapped to the label sent with the event
                        App.getInstance().getEventLogger().logEvent(
                            stat.pairSymbol, when (getOrderType(this)) {
                                0 -> "limit"
                                1 -> "market"
                                2 -> "stop limit"
                                3 -> "stop market"
                                4 -> "oco"
                                else -> ""
                            }
                        )
                    }
                }

                is Resource.Error -> {
                    showMessage(
                        this,
                        convertToLocale(requireContext(), result.error ?: result.message),
                        MessageType.FAILED
                    )
                }

                is Resource.Loading -> {
                }

            }
        }


        observeLiveData()
        setupTabClicks()
        checkVideo()
    }

    fun setDelegationLimit(delegationLimit: DelegationLimit) {
        this.delegationLimit = delegationLimit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bottomSheetBinder = ViewModelProviders.of(this).get(BottomSheetViewModel::class.java)
    }

    companion object

}
