/*
 * Shows the details of the staking plans for the currency passed in the launching activity's
 * intent, and lets the user enter an amount and stake it. Plans come from the response held by
 * StakingActivity. The open plans' periods fill a selectable grid, the first plan fills the labels
 * at start, and onPlanSelected refills them when another period is picked. The wallet list
 * observed from WalletViewModel supplies the balance. The text watcher and the Stake button read
 * their bounds back from the displayed capacity, minimum and balance labels. A valid amount turns
 * the Stake button purple, and onStakeClicked requires that before it opens the confirmation sheet
 * with the selected plan id.
 */
package ir.dalrotor.activities.staking.fragment

import ir.dalrotor.adapters.StakingPlanAdapter as PlanAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.FragmentPlanDetailsBinding
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.App
import ir.dalrotor.TransactionTab as SelectionMode
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.activities.SelectWalletActivity
import ir.dalrotor.activities.staking.StakingActivity
import ir.dalrotor.activities.staking.StakingSheetType
import ir.dalrotor.activities.staking.viewmodel.StakingViewModel
import ir.dalrotor.models.StakingPlan
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.ViewUtils.addDays
import ir.dalrotor.utils.ViewUtils.getDecimalPlaces as currencyPrecision
import ir.dalrotor.utils.customviews.CustomSlider
import ir.dalrotor.utils.ViewUtils.formatDate
import ir.dalrotor.utils.hide
import ir.dalrotor.AppUtils.englishNumbers as normalizeDigits
import ir.dalrotor.utils.show
import ir.dalrotor.utils.ViewUtils.showMessage
import ir.dalrotor.utils.toPercent
import javax.inject.Inject
import market.nobitex.testnet.R
import ir.dalrotor.viewmodel.WalletViewModel

@AndroidEntryPoint

class PlanDetailsFragment : Hilt_PlanDetailsFragment(), PlanAdapter.PlanSelectionListener {
    lateinit var binding: FragmentPlanDetailsBinding
    /**
     * Filled in onViewCreated from the shared plan response, keyed by currency. setupView and
     * onPlanSelected must not run before it is set.
     */
    lateinit var plans: Map<String, List<StakingPlan>>

    /**
     * Updated only by the wallet observer. updateAmountFromRatio multiplies it by the slider
     * ratio, while the validation reads the balance label instead.
     */
    var walletBalance: Double = 0.0

    lateinit var currency: String
    /**
     * Id of the plan whose details are shown. It starts as the first plan's id and is replaced on
     * each selection, then goes to the confirmation sheet as a string.
     */
    lateinit var p_Id: String


    private lateinit var adapter: PlanAdapter

    @Inject
    lateinit var sheetHelper: SessionManager


    /**
     * Resolved from the hosting activity's ViewModelProvider, so this is the activity-scoped
     * instance rather than one owned by this fragment.
     */
    private val stakingViewModel: StakingViewModel by lazy {
        ViewModelProvider(requireActivity())[StakingViewModel::class.java]
    }


    /**
     * Cleared in onDestroyView, so no entry outlives the view hierarchy it came from.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Scoped to this fragment. Its wallet LiveData feeds the balance, and refreshWallets after a
     * confirmed stake makes the same observer update the balance again.
     */
    private val planViewModel: WalletViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new binding is inflated each time the view is created, replacing any binding from an
        // earlier view.
        binding = FragmentPlanDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the intent carries no "currency" extra.
        currency = requireActivity().intent.getStringExtra("currency") as String
        // Plans are grouped by currency. Every plans[currency]!! below throws if the response
        // holds no plan for this currency. Open plans come first, so first() below is the open
        // plan whose period the list starts selected.
        plans = StakingActivity.stakingPlanResponse.result.sortedBy { it.status != "open" }.groupBy { it.currency }
        // Zero stroke means no error border, which the watcher raises to 1 only for an invalid
        // amount.
        binding.inputAmount.setStrokeWidth(0)

        setupView()


    }

    private fun setupView() {
        // The adapter receives periods and ids taken from the same filtered list, so position i in
        // one matches position i in the other.
        adapter = PlanAdapter(
            requireContext(),
            plans[currency]!!.filter { it.status == "open" }.map { it.stakingPeriod.toString() },
            plans[currency]!!.filter { it.status == "open" }.map { it.id },
            this
        )

        val screenWidth = requireContext().resources.displayMetrics.widthPixels

        // The width is in raw pixels, so a screen wider than 720 px gets four period columns and
        // any other gets three.
        val layoutManager = if (screenWidth > 720) {
            GridLayoutManager(requireContext(), 4)
        } else {
            GridLayoutManager(requireContext(), 3)
        }
        binding.rvPeriods.layoutManager = layoutManager

        binding.rvPeriods.adapter = adapter
        binding.tvCurrencySync.text = currency.uppercase()
        binding.tvAprValue.text = plans[currency]!!.first().estimatedAPR.toString() + getString(R.string.percent)
        binding.tvUnstakePeriod.text =
            normalizeDigits(plans[currency]!!.first().unstakePeriod.toString()) + " " + getString(R.string.after_completion_the_plan)
        if (plans[currency]!!.first().isExtendable) {
            binding.tvHasNot.text = getString(R.string.has)
            binding.ivExtendStatus.background = requireContext().getDrawable(R.drawable.ic_purple_tick)
            binding.tvExtendNotice.text = getString(R.string.plan_notice)
        } else {
            binding.tvHasNot.text = getString(R.string.does_not_have)
            binding.ivExtendStatus.background = requireContext().getDrawable(R.drawable.ic_close_icon)
            binding.tvExtendNotice.text = getString(R.string.no_extendable_notice)
        }
        // Pairs the initial labels with the plan id that Stake will submit until another period is
        // chosen.
        p_Id = plans[currency]!!.first().id.toString()


        //amount
        planViewModel.getWallets().observe(viewLifecycleOwner) { wallets ->
            wallets?.let {
                // An empty wallet list leaves walletBalance at 0.0 and the balance label
                // unchanged. The first wallet matching the currency supplies the balance, and
                // with no wallet in the currency the balance is 0.0.
                if (it.isNotEmpty()) {
                    walletBalance = it.firstOrNull { it.currency == currency }?.balance?.toDouble() ?: 0.0
                    binding.tvAmountValue.text = formatAmount(walletBalance, currency)
                }
            }
        }
        binding.tvCurrencySync.text = currency.uppercase()
        // Remaining capacity is total minus filled. For example, a total of 1000 with 750 filled
        // shows 250, and the watcher uses that as the upper bound.
        binding.tvAmountStakeValue.text = formatAmount(plans[currency]!!.first().totalCapacity.toDouble() - plans[currency]!!.first().filledCapacity.toDouble(), currency)
        binding.tvMinAmountValue.text = formatAmount(plans[currency]!!.first().minStakingAmount.toDouble(), currency)
        binding.tvMSyncTest.text = currency.uppercase()
        binding.tvSyncTest.text = currency.uppercase()

        //date
        binding.tvEntryDate.text = formatDate(plans[currency]!!.first().stakedAt, true)
        // Release date is stakedAt plus stakingPeriod days. Each period goes through
        // normalizeDigits before toInt so the string parses as an integer.
        binding.tvReleaseDate.text = formatDate(addDays(plans[currency]!!.first().stakedAt, normalizeDigits(plans[currency]!!.first().stakingPeriod.toString()).toInt()), true)
        // The exit date adds both periods. For example, a period of 30 with an unstake period of 3
        // gives stakedAt plus 33 days.
        binding.tvOutOfThePlan.text = formatDate(addDays(plans[currency]!!.first().stakedAt, (normalizeDigits(plans[currency]!!.first().stakingPeriod.toString()).toInt()
                + normalizeDigits(plans[currency]!!.first().unstakePeriod.toString()).toInt())), true)

        binding.tvAprQuestion.setOnClickListener { onAprClicked(it) }
        binding.tvReleaseQuestion.setOnClickListener { onReleaseClicked(it) }
        binding.btnStake.setOnClickListener {
            onStakeClicked(
                it
            )
        }
        binding.btnDeposit.setOnClickListener {
            onDepositClicked(
                it
            )
        }





        binding.inputAmount.getEdittext().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val input = s.toString()

                if (input.isEmpty() || input == "." || input.replace(",", "").toDouble() <= 0
                    || input.replace(",", "").toDouble() > binding.tvAmountStakeValue.text.toString().replace(",", "").toDouble()
                    || input.replace(",", "").toDouble() < binding.tvMinAmountValue.text.toString().replace(",", "").toDouble()
                    // The balance is blank until the wallets arrive (a turn puts the typed amount
                    // back before that): no bound yet, and Stake checks the amount against it again.
                    || input.replace(",", "").toDouble() > (binding.tvAmountValue.text.toString().replace(",", "").toDoubleOrNull() ?: Double.POSITIVE_INFINITY)
                ) {
                    // The invalid branch shows the error border and message and tints Stake
                    // transparent_white_15, which onStakeClicked treats as disabled. It also
                    // resets the slider to 0.
                    binding.inputAmount.setStrokeWidth(1)
                    binding.tvError.show()
                    ViewCompat.setBackgroundTintList(
                        binding.btnStake,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.transparent_white_15
                            )
                        )
                    )
                    binding.csSlider.setValue(0f)
                } else {
                    // The tint is cleared and then set to purple_app, the exact colour
                    // onStakeClicked compares against.
                    binding.btnStake.setBackgroundTintList(null)
                    ViewCompat.setBackgroundTintList(
                        binding.btnStake,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.purple_app
                            )
                        )
                    )
                    binding.inputAmount.setStrokeWidth(0)
                    binding.tvError.hide()
                    // The slider shows input divided by displayed balance. For example, 25 against
                    // a balance of 100 gives 0.25 before toPercent(); a blank balance gives 0.
                    binding.csSlider.setValue(
                        (input.replace(
                            ",",
                            ""
                        ).toDouble() / (binding.tvAmountValue.text.toString().replace(",", "")
                            .toDoubleOrNull() ?: Double.POSITIVE_INFINITY)).toPercent()
                    )
                }
                // An empty field goes through the invalid branch above, so this hides the border
                // and message again. Stake stays greyed and the slider stays at 0.
                if (s?.isEmpty() == true) {
                    binding.inputAmount.setStrokeWidth(0)
                    binding.tvError.hide()
                }
            }
        })

        setupSlider()
        binding.inputAmount.setTypeAndCurrency(currency.uppercase())
        // Input precision is built from the same three values formatAmount uses, so typed amounts
        // are limited like the displayed ones.
        binding.inputAmount.getEdittext().setNumberPrecious(AmountFormatter.precisionOf(
            CurrencyHelper.amountPrecision(currency), ValueType.AMOUNT, currencyPrecision(currency)));
    }

    fun setupSlider() {
        binding.csSlider.setChangeListener(object : CustomSlider.ValueChangeListener {
            // The slider reports 0 to 100, and the value is divided by 100 into a ratio. Only
            // changes reported as coming from the user rewrite the amount, so the watcher's own
            // setValue calls do not feed back into the input through this path.
            override fun onValueChanged(value: Float, fromUser: Boolean) {
                if (fromUser) {
                    updateAmountFromRatio(value.toDouble() / 100)
                }
            }
        })

    }


    private fun onAprClicked(view: View) {
        openStakingSheet(StakingSheetType.APR)
    }

    private fun onReleaseClicked(view: View) {
        openStakingSheet(StakingSheetType.RELEASE)
    }

    private fun onStakeClicked(view: View) {
        val backgroundTint = ViewCompat.getBackgroundTintList(binding.btnStake)
        // Stake goes ahead only when the button has no tint or its tint is purple_app, meaning the
        // watcher last judged the amount valid. Any other tint ends the click without a message.
        if (backgroundTint != null && backgroundTint.defaultColor !=
            ContextCompat.getColor(requireContext(), R.color.purple_app)
        ) return
        // After the tint check, three checks in order each show a failure message and stop: zero
        // amount, amount below the minimum label, and amount above the balance label.
        if (binding.inputAmount.getDoubleValue() == 0.0) {
            showMessage(
                binding.root, MessageType.FAILED,
                getString(R.string.enter_amount)
            )
            return
        }
        if (binding.inputAmount.getDoubleValue() < binding.tvMinAmountValue.text.toString()
                .replace(
                    ",",
                    ""
                ).toDouble()
        ) {
            showMessage(
                binding.root, MessageType.FAILED,
                getString(R.string.amount_is_lower_than_minimum)
            )
            return
        }
        if (binding.inputAmount.getDoubleValue() > binding.tvAmountValue.text.toString()
                .replace(
                    ",",
                    ""
                ).toDouble()
        ) {
            showMessage(binding.root,
                MessageType.FAILED,
                getString(R.string.amount_is_higher_than_your_asset)
            )
            return
        }

        // The sheet gets the current p_Id and the amount as the Double's string form. Its confirm
        // callback only reloads the wallets, and the observer then refreshes the balance label.
        val confirmRegisterationSheetFragment =
            ConfirmRegisterationSheetFragment(object : ConfirmRegisterationSheetFragment.ConfirmCallback {
                override fun onConfirmed() {
                    planViewModel.refreshWallets()
                }
            }, p_Id, binding.inputAmount.getDoubleValue().toString())
        confirmRegisterationSheetFragment.show(
            parentFragmentManager,
            confirmRegisterationSheetFragment.tag
        )
    }

    private fun onDepositClicked(view: View) {
        val intent = Intent(context, SelectWalletActivity::class.java)
        // The wallet picker is opened in DEPOSIT mode. Nothing is read back from it here.
        intent.putExtra("type", SelectionMode.DEPOSIT)
        startActivity(intent)
    }

    private fun updateAmountFromRatio(valueSetter: Double) {
        // Balance times ratio. For example, a balance of 2.0 with the slider at 50 puts 1.0 into
        // the input.
        var value = walletBalance * valueSetter
        binding.inputAmount.setValue(value)
    }

    @SuppressLint("SetTextI18n")
    override fun onPlanSelected(planId: Int) {
        // The plan is looked up by id across every currency's plans, and the first match is used.
        // An id with no match returns at once and leaves all labels and p_Id unchanged.
        val curPlan = plans.values.flatMap { it.filter { it.id == planId } }.firstOrNull() ?: return
        binding.tvAprValue.text =
            curPlan!!.estimatedAPR.toString() + getString(R.string.percent)
        binding.tvUnstakePeriod.text =
            normalizeDigits(curPlan.unstakePeriod.toString()) + " " + getString(R.string.after_completion_the_plan)
        if (curPlan.isExtendable) {
            binding.tvHasNot.text = getString(R.string.has)
            binding.ivExtendStatus.background = requireContext().getDrawable(R.drawable.ic_purple_tick)
            binding.tvExtendNotice.text = getString(R.string.plan_notice)
        } else {
            binding.tvHasNot.text = getString(R.string.does_not_have)
            binding.ivExtendStatus.background = requireContext().getDrawable(R.drawable.ic_close_icon)
            binding.tvExtendNotice.text = getString(R.string.no_extendable_notice)
        }
        this.p_Id = curPlan.id.toString()

        // These labels become the bounds the text watcher and onStakeClicked read back, so a
        // selection changes what counts as a valid amount.
        binding.tvAmountStakeValue.text = formatAmount(curPlan.totalCapacity.toDouble() - curPlan.filledCapacity.toDouble(), currency)
        binding.tvMinAmountValue.text = formatAmount(curPlan.minStakingAmount.toDouble(), currency)
        binding.tvMSyncTest.text = currency.uppercase()
        binding.tvSyncTest.text = currency.uppercase()
        //date
        binding.tvEntryDate.text = formatDate(curPlan.stakedAt, true)
        binding.tvReleaseDate.text =
            formatDate(addDays(curPlan.stakedAt, normalizeDigits(curPlan.stakingPeriod.toString()).toInt()), true)
        binding.tvOutOfThePlan.text = formatDate(addDays(curPlan.stakedAt, (normalizeDigits(curPlan.stakingPeriod.toString()).toInt()
                + normalizeDigits(curPlan.unstakePeriod.toString()).toInt())), true)
        // The period is logged in the same normalized-digit form that the date arithmetic parses.
        App.getInstance().getAnalytics().logStakingPlanSelected(currency, normalizeDigits(curPlan.stakingPeriod.toString()))
    }


    /**
     * The sheet type travels as the enum constant's name string.
     */
    fun openStakingSheet(stakingSheetType: StakingSheetType) {
        val generalSheetFragment =
            PlanGeneralSheetFragment.newInstance(stakingSheetType.name)
        generalSheetFragment.show(parentFragmentManager, generalSheetFragment.tag)
    }

    /**
     * Every amount label goes through this function with the currency's precision values. The
     * parsing elsewhere depends on the resulting text format.
     */
    fun formatAmount(value: Double, currency: String): String {
        return AmountFormatter.format(
            value,
            CurrencyHelper.amountPrecision(currency),
            ValueType.AMOUNT,
            currencyPrecision(currency)
        )
    }

    /**
     * Clearing the cache here keeps cached Views from outliving the destroyed hierarchy while the
     * fragment itself may be kept.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private fun clearViewCache() {
        viewCache.clear()
    }
}
