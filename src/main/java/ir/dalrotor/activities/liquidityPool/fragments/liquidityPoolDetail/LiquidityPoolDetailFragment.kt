/*
 * Looks the pool up by id in the activity-scoped MainLiquidityPoolViewModel and fills the header
 * views from it. It checks the typed amount on each tap of the participate button, then opens the
 * confirmation sheet with the pool and the raw text. The sheet's answer arrives through a fragment
 * result listener under "participation_confirmation_key". That listener reloads the shared list,
 * so the list screen also sees the change. The binding exists only between onCreateView and
 * onDestroyView.
 */
package ir.dalrotor.activities.liquidityPool.fragments.liquidityPoolDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.AppUtils
import ir.dalrotor.FormatUtilsKt
import ir.dalrotor.OrderFieldType
import ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation.BottomSheetArgs
import ir.dalrotor.activities.liquidityPool.fragments.mainFragment.MainLiquidityPoolViewModel
import ir.dalrotor.binding.FragmentLiquidityPoolDetailBinding
import ir.dalrotor.utils.ViewUtils
import market.nobitex.testnet.R

/**
 * One pool before joining it (argument "poolId", from the pool list or from a delegation's
 * details): its APR, free capacity, period and limits, and the amount to put in. An amount within
 * the pool's minimum and maximum and its free capacity opens the confirmation sheet; once the
 * sheet reports the participation, the pools are reloaded and the previous screen comes back.
 */
@AndroidEntryPoint
class LiquidityPoolDetailFragment : Hilt_LiquidityPoolDetailFragment() {

    private var _binding: FragmentLiquidityPoolDetailBinding? = null
    /**
     * This throws a NullPointerException if it is read outside the view's lifetime, when _binding
     * is null.
     */
    private val binding get() = _binding!!

    /** The activity's pool list, loaded by the list screen. */
    private val viewModel: MainLiquidityPoolViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLiquidityPoolDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnBack.setOnClickListener { findNavController().navigateUp() }
        // A missing "poolId" reads as 0. If no pool in the shared list has the id, the screen
        // leaves at once and nothing below is bound.
        val pool = viewModel.findPoolById(requireArguments().getInt("poolId")) ?: run {
            findNavController().navigateUp()
            return
        }
        // Formats an amount in the pool's currency with that currency's precision.
        fun amount(value: Double) =
            FormatUtilsKt.format(value, pool.currency, OrderFieldType.AMOUNT, ViewUtils.getPrecision(pool.currency))
        binding.tvCurrency.text = AppUtils.convertToLocale(requireContext(), pool.currency.lowercase())
        ViewUtils.loadImage(binding.ivCoin, "https://cdn.exchange.example/crypto/${pool.currency.lowercase()}.png", requireContext())
        // A null APR is shown as 0.0%.
        binding.tvApr.text = "${pool.APR ?: 0.0}%"
        binding.tvRemainCapacity.text = getString(R.string.lp_remain_capacity, amount(pool.availableBalance))
        binding.tvPeriod.text = getString(R.string.lp_pool_period, pool.profitPeriod.toString(), ViewUtils.formatDate(pool.endDate))
        binding.tvAmountRange.text = getString(R.string.lp_amount_range, amount(pool.minDelegation), amount(pool.maxDelegation))

        binding.btnParticipate.setOnClickListener {
            val text = binding.etAmount.text.toString()
            val value = text.toDoubleOrNull()
            // Example: with min 10, max 100 and 50 available, "60" fails on capacity, "5" fails on
            // the minimum, and "abc" parses to null. Only 10 through 50 pass, both ends included.
            if (value == null || value < pool.minDelegation || value > pool.maxDelegation || value > pool.availableBalance) {
                binding.tilAmount.error = getString(R.string.lp_amount_out_of_range)
                return@setOnClickListener
            }
            binding.tilAmount.error = null
            // The raw text goes on rather than the parsed number, so "10.50" reaches the sheet
            // exactly as typed.
            findNavController().navigate(
                R.id.action_detailPoolFragment_to_participationConfirmationBottomSheet,
                BottomSheetArgs(pool, text).toBundle()
            )
        }

        // The result bundle is ignored. Any result on this key counts as a finished participation.
        setFragmentResultListener("participation_confirmation_key") { _, _ ->
            viewModel.loadLiquidityList()
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment itself
        // stays on the back stack.
        _binding = null
    }
}
