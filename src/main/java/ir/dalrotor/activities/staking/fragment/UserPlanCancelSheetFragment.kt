/*
 * Shows a bottom sheet for cancelling a staking subscription. It picks the subscription and its
 * plan from data the activity already holds, fills in the details and checks the amount typed or
 * chosen on the slider against the staked amount. The activity-scoped StakingViewModel must emit a
 * Success before confirming can work, because that emission is what sets plan and stakingPlan. The
 * amount field, slider and agreement checkbox all drive the confirm button's tint. A tap on
 * confirm opens CancelQuestionSheetFragment and closes this sheet.
 */
package ir.dalrotor.activities.staking.fragment

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import ir.dalrotor.utils.Resource
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.UserPlanCancelSheetBinding
import ir.dalrotor.App
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.activities.staking.StakingActivity
import ir.dalrotor.activities.staking.viewmodel.StakingViewModel
import ir.dalrotor.models.PlanSubscription
import ir.dalrotor.models.StakingPlan
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.ViewUtils
import ir.dalrotor.utils.customviews.CustomSlider
import market.nobitex.testnet.R

@AndroidEntryPoint
class UserPlanCancelSheetFragment : Hilt_UserPlanCancelSheetFragment() {
    /**
     * Created on first use and scoped to the host activity, so this sheet reads the same
     * currentPlans data the activity and its other fragments see.
     */
    private val viewModel: StakingViewModel by lazy {
        ViewModelProvider(requireActivity())[StakingViewModel::class.java]
    }

    private lateinit var binding: UserPlanCancelSheetBinding
    /**
     * Set only inside the Success branch of the currentPlans observer; the click, slider and
     * watcher code that reads it depends on that emission having arrived first.
     */
    lateinit var plan: PlanSubscription
    lateinit var stakingPlan: StakingPlan


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UserPlanCancelSheetBinding.inflate(inflater, container, false)
        // Below API 23 the dialog window is told to keep the soft keyboard hidden when the sheet
        // opens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to 0 and false, so a sheet built without newInstance looks
        // up plan id 0 in the regular (non-EXT) branch.
        val planId = arguments?.getInt("planId", 0) ?: 0
        val extendedPlanId = arguments?.getInt("extendedPlanId", 0) ?: 0
        val isEXT = arguments?.getBoolean("isEXT", false) ?: false

        binding.inputAmount.setStrokeWidth(0)

        // Tied to viewLifecycleOwner so updates stop with the view; Error and Loading leave the
        // fields as inflated.
        viewModel.currentPlans.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Success -> {
                    if (!isEXT) {
                        // The subscription must be in the list, or the !! throws; first below
                        // throws just the same when the catalogue in StakingActivity has no plan
                        // with that id.
                        plan = response.data.result.find { it.planId == planId }!!
                        stakingPlan =
                            StakingActivity.stakingPlanResponse.result.first { it.id == planId }
                    } else {
                        // In EXT mode both lookups use extendedPlanId, matching it against the
                        // subscription's extendedPlanId and the catalogue plan's id.
                        plan =
                            response.data.result.find { it.extendedPlanId == extendedPlanId }!!
                        stakingPlan =
                            StakingActivity.stakingPlanResponse.result.first { it.id == extendedPlanId }
                    }
                    binding.apply {
                        tvCurrency.text = plan.currency.uppercase()
                        tvCurrencyLabel.text =
                            "(" + CoinNameResolver.getCoinName(
                                context,
                                plan.currency.lowercase()
                            ) + ")"
                        ViewUtils.loadImage(
                            ivCurrencyIcon,
                            "https://cdn.example/crypto/" + plan.currency.lowercase() + ".png",
                            requireContext()
                        )
                        tvAmount.text = plan.amount.toString()
                        tvCurrencyUnit.text = plan.currency.uppercase()
                        tvEndedAt.text =
                            ViewUtils.formatDate(plan.endedAt, true)


                        //Plan Details
                        tvUnstakePeriod.text =
                            ViewUtils.formatNumber(stakingPlan.unstakePeriod.toString())
                        // The unlock date is stakedAt plus the staking and unstake periods, e.g.
                        // 30 and 3 days give addDays(stakedAt, 33); each period goes through
                        // formatNumber and back through toInt, so that output must stay parseable.
                        tvUnlockDate.text = ViewUtils.formatDate(
                            ViewUtils.addDays(
                                stakingPlan.stakedAt,
                                ViewUtils.formatNumber(
                                    stakingPlan.stakingPeriod.toString()
                                ).toInt() + ViewUtils.formatNumber(
                                    stakingPlan.unstakePeriod.toString()
                                ).toInt()
                            ),
                            true
                        )
                        tvStakingPeriod.text =
                            ViewUtils.formatNumber(stakingPlan.stakingPeriod.toString()) + " " + getString(
                                R.string.day
                            )
                        // The field's currency and number formatting come from the subscription's
                        // currency, so the precision of typed amounts follows that coin.
                        inputAmount.setTypeAndCurrency(plan.currency.uppercase())
                        inputAmount.edittext.setNumberPrecious(
                            AmountFormatter.formatterFor(
                                CurrencyHelper.amountPrecision(plan.currency),
                                ValueType.AMOUNT,
                                ViewUtils.getDecimalPlaces(plan.currency)
                            )
                        )

                        // Runs on every Success emission, registering the slider listener again
                        // each time data arrives.
                        setupSlider()

                        App.getInstance().analytics.logStaking(
                            stakingPlan.currency,
                            ViewUtils.formatNumber(stakingPlan.stakingPeriod.toString())
                        )
                    }

                }

                is Resource.Error -> {}


                is Resource.Loading -> {}
            }

        }

        // Reads plan and stakingPlan, so it relies on the observer having filled them.
        binding.btnConfirm.setOnClickListener {
            if (!binding.cbAgreement.isChecked) return@setOnClickListener
            // Over-limit and unchecked cases return silently; only a zero amount shows a message.
            if (binding.inputAmount.doubleValue > plan.amount.toDouble()) return@setOnClickListener
            if (binding.inputAmount.doubleValue == 0.0) {
                ViewUtils.showMessage(
                    binding.root,
                    MessageType.FAILED,
                    getString(R.string.enter_amount)
                )
                return@setOnClickListener
            } else {
                // Passes planId, the typed amount as a string and the catalogue plan's currency
                // and staking period, then dismisses this sheet so only the question sheet stays
                // open.
                val sheet =
                    CancelQuestionSheetFragment.newInstance(
                        planId,
                        binding.inputAmount.doubleValue.toString(),
                        stakingPlan.currency,
                        stakingPlan.stakingPeriod.toString()
                    )
                sheet.show(parentFragmentManager, sheet.tag)
                dismiss()
            }
        }

        // This uses the same rules as the text watcher, so ticking the box updates the button tint
        // without any edit. Red only means a valid amount with the box ticked. btnConfirm checks
        // the agreement, the plan amount and a zero amount itself.
        binding.cbAgreement.setOnCheckedChangeListener { _, _ ->
            val amount = binding.inputAmount.edittext.text.toString()
            // An empty field or a lone "." counts as no amount; commas are removed before parsing,
            // so "1,000" reads as 1000.0.
            if (amount.isEmpty() || amount == "." ||
                amount.replace(",", "").toDouble() <= 0
            ) {
                ViewCompat.setBackgroundTintList(
                    binding.btnConfirm,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(), R.color.transparent_white_15
                        )
                    )
                )
            } else if (binding.inputAmount.edittext.text.toString()
                    .replace(",", "").toDouble() > binding.tvAmount.text.toString()
                    .replace(",", "").toDouble()
            ) {
                ViewCompat.setBackgroundTintList(
                    binding.btnConfirm,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(), R.color.transparent_white_15
                        )
                    )
                )
            } else if (binding.cbAgreement.isChecked) {
                if (binding.cbAgreement.isChecked) {
                    // Clears the current tint before the red one is applied through ViewCompat.
                    binding.btnConfirm.backgroundTintList = null
                    ViewCompat.setBackgroundTintList(
                        binding.btnConfirm,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.red_button
                            )
                        )
                    )
                }
                // A valid amount with the box ticked also clears the error stroke and message the
                // watcher may have set.
                binding.inputAmount.setStrokeWidth(0)
                ViewUtils.hide(binding.tvError)
            } else {
                ViewCompat.setBackgroundTintList(
                    binding.btnConfirm,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(), R.color.transparent_white_15
                        )
                    )
                )
            }
        }

        // Opens the terms page in whatever app handles ACTION_VIEW for that address.
        binding.tvTermsLink.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://help.example/knowledgebase/staking-terms-and-conditions".toUri()
                )
            )
        }
        // Tapping any of these texts or the risk row flips the checkbox, which fires the checked
        // listener above just as a direct tick would.
        binding.tvCondition12.setOnClickListener {
            binding.cbAgreement.isChecked = !binding.cbAgreement.isChecked
        }
        binding.rowRisk.setOnClickListener {
            binding.cbAgreement.isChecked = !binding.cbAgreement.isChecked
        }
        binding.tvCondition10.setOnClickListener {
            binding.cbAgreement.isChecked = !binding.cbAgreement.isChecked
        }

        binding.inputAmount.edittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Valid means non-empty, not ".", above zero and no more than tvAmount, all after
            // removing commas. For example, with tvAmount "2,000", typing "2,500" sets the error
            // stroke, shows tvError, turns the button grey and moves the slider to 0.
            override fun afterTextChanged(s: Editable?) {
                if (!(s?.length == 0 || s?.toString()
                        .equals(".")) && s?.toString()?.replace(",", "")?.toDouble()!! > 0
                    && s?.toString()
                        ?.replace(",", "")!!.toDouble() <= binding.tvAmount.text.toString()
                        .replace(",", "").toDouble()
                ) {
                    // Red needs the agreement ticked as well; with the box unticked the button
                    // keeps its current tint, and the checkbox listener recolours it once the box
                    // is ticked.
                    if (binding.cbAgreement.isChecked) {
                        binding.btnConfirm.backgroundTintList = null
                        ViewCompat.setBackgroundTintList(
                            binding.btnConfirm,
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.red_button
                                )
                            )
                        )
                    }
                    binding.inputAmount.setStrokeWidth(0)
                    ViewUtils.hide(binding.tvError)
                    // Moves the slider to the typed share of the total, e.g. "1,000" of "2,000"
                    // passes 0.5 to ViewUtils.percentOf.
                    binding.sliderPercent.setValue(
                        ViewUtils.percentOf(
                            s.toString().replace(",", "").toDouble() /
                                    binding.tvAmount.text.toString().replace(",", "").toDouble()
                        ))
                }
                else {
                    binding.inputAmount.setStrokeWidth(1)
                    ViewUtils.show(binding.tvError)
                    ViewCompat.setBackgroundTintList(
                        binding.btnConfirm,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(), R.color.transparent_white_15
                            )
                        )
                    )
                    binding.sliderPercent.setValue(0F)

                }
                // An emptied field lands in the invalid branch first, so this step removes the
                // error stroke and message again; the button stays grey and the slider stays at 0.
                if (s?.length == 0){
                    binding.inputAmount.setStrokeWidth(0)
                    ViewUtils.hide(binding.tvError)

                }
            }

        })

        // English shows tvCondition10 and any other language shows tvCondition12, so only one of
        // the two tappable condition texts is visible.
        when (App.getInstance().preferences.language.equals("en")) {
            true -> {
                ViewUtils.show(binding.tvCondition10)
                ViewUtils.hide(binding.tvCondition12)
            }

            false -> {
                ViewUtils.hide(binding.tvCondition10)
                ViewUtils.show(binding.tvCondition12)
            }
        }

    }

    companion object {
        /**
         * The bundle keys must match the ones read in onViewCreated; extendedPlanId is used only
         * when isEXT is true.
         */
        fun newInstance(
            planId: Int, extendedPlanId: Int, isEXT: Boolean
        ): UserPlanCancelSheetFragment {
            val fragment = UserPlanCancelSheetFragment()
            val args = Bundle()
            args.putInt("planId", planId)
            args.putInt("extendedPlanId", extendedPlanId)
            args.putBoolean("isEXT", isEXT)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * fraction is a share of the plan amount, e.g. 0.5 sets half. Setting the value fires the
     * text watcher, which updates the button and error state.
     */
    private fun applyPercent(fraction: Double) {
        // Sets the field to the staked amount times the fraction, e.g. amount 2.0 and fraction
        // 0.25 give 0.5.
        binding.inputAmount.setValue(
            plan.amount * fraction
        )
    }

    /**
     * The slider reports 0–100, divided by 100 here; only changes flagged fromUser rewrite the
     * field, so the watcher's own slider updates do not feed back into the amount as long as the
     * slider reports them as not from the user.
     */
    fun setupSlider() {
        binding.sliderPercent.setChangeListener(object : CustomSlider.ValueChangeListener {
            override fun onValueChanged(value: Float, fromUser: Boolean) {
                if (fromUser) applyPercent(value.toDouble() / 100)
            }
        })
    }

}
