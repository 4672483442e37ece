/*
 * Shows one of several information panels in a dismissible staking sheet, chosen by a string
 * argument, and runs a five-row question-and-answer accordion inside it. A caller builds the
 * fragment through newInstance, which stores the panel key in the arguments Bundle. onCreateView
 * inflates the view binding, and onViewCreated then reads the key back and chooses which of three
 * containers to show. For notice keys, onViewCreated also fills in a title and body from string
 * resources. It then wires each row's arrow icon and question text to the same toggle, so that
 * after any tap at most one answer is open, and the close button ends the sheet through dismiss().
 */
package ir.dalrotor.activities.staking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import ir.dalrotor.binding.PlanGeneralSheetBinding

import ir.dalrotor.activities.staking.viewmodel.StakingViewModel
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.show

import market.nobitex.testnet.R

@AndroidEntryPoint
class PlanGeneralSheetFragment : Hilt_PlanGeneralSheetFragment() {

    /**
     * Assigned in onCreateView and read by every listener below. Because it is lateinit, any
     * access before inflation throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PlanGeneralSheetBinding

    /**
     * viewModels() creates the instance lazily on first access. It is scoped to this fragment's
     * own ViewModelStore, so it is separate from any StakingViewModel the host activity holds.
     */
    private val viewModel by viewModels<StakingViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself. Passing true would give the view a parent twice, and the later add would throw.
        binding = PlanGeneralSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs after the binding exists. It first chooses the visible container from the panel key,
     * then registers ten accordion listeners and the close listener. Nothing here waits on data:
     * every view change is made synchronously, and the listeners only act on later taps.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the panel key stored by newInstance. A null arguments Bundle and a missing key
        // both fall back to "FAQ", so a fragment created without newInstance shows the FAQ card.
        val staking_sheet: String = arguments?.getString("STAKING_SHEET") ?: "FAQ"

        // The six checks are independent ifs, not an if-else chain, but each compares against a
        // distinct literal, so at most one branch runs. Any other key, such as "faq" in lower
        // case, matches none and leaves the three containers at the visibility the layout gives
        // them. The FAQ branch shows only the accordion card.
        if (staking_sheet == "FAQ") {
            binding.clNotice.hide()
            binding.cvFaq.show()
            binding.clMoreInfo.hide()
        }

        // RENEWAL, NO_RENEWAL, APR and RELEASE all use one notice container and differ only in the
        // title and body strings written into it. Adding another notice means adding a branch with
        // its own pair of resources.
        if (staking_sheet == "RENEWAL") {
            binding.cvFaq.hide()
            binding.clNotice.show()
            binding.clMoreInfo.hide()
            binding.tvNoticeTitle.setText(getString(R.string.auto_renewal))
            binding.tvNotice.setText(getString(R.string.auto_renewal_notice))
        }

        // Same notice container as RENEWAL, filled with the no-auto-renewal title and text.
        if (staking_sheet == "NO_RENEWAL") {
            binding.cvFaq.hide()
            binding.clNotice.show()
            binding.clMoreInfo.hide()
            binding.tvNoticeTitle.setText(getString(R.string.no_auto_renewal))
            binding.tvNotice.setText(getString(R.string.no_auto_renewal_notice))
        }

        // MORE is the only key that shows the more-info container. Unlike the notice keys it sets
        // no text here, so its content comes entirely from the layout.
        if (staking_sheet == "MORE") {
            binding.cvFaq.hide()
            binding.clNotice.hide()
            binding.clMoreInfo.show()
        }

        // Notice container again, with the approximate-APR title and body.
        if (staking_sheet == "APR") {
            binding.cvFaq.hide()
            binding.clNotice.show()
            binding.clMoreInfo.hide()
            binding.tvNoticeTitle.setText(getString(R.string.approximate_apr))
            binding.tvNotice.setText(getString(R.string.approximate_apr_notice))
        }

        // Notice container with the release-period title and body.
        if (staking_sheet == "RELEASE") {
            binding.cvFaq.hide()
            binding.clNotice.show()
            binding.clMoreInfo.hide()
            binding.tvNoticeTitle.setText(getString(R.string.release_period))
            binding.tvNotice.setText(getString(R.string.release_period_notice))
        }

        // All ten listeners below follow one accordion rule. Tapping a row whose answer is not
        // VISIBLE opens that answer, turns its arrow up, and closes the other four with their
        // arrows down. Tapping the row whose answer is already VISIBLE closes all five. Example:
        // with answer 2 open, a tap on row 4 shows tvDetail4, hides tvDetail2, and flips ivArrow2
        // down and ivArrow4 up; a second tap on row 4 hides everything.
        binding.ivArrow1.setOnClickListener {

            // The test is != View.VISIBLE, so an answer counts as closed whether it is GONE or
            // INVISIBLE. An answer the layout starts hidden therefore opens on the first tap.
            if (binding.tvDetail1.visibility != View.VISIBLE) {

                binding.tvDetail1.show()
                // requireContext() throws IllegalStateException if the fragment is not attached to
                // a context. Context.getDrawable(int) loads a new Drawable on each call and needs
                // API 21 or higher. The arrow image is set as the view background, not as its
                // image source.
                binding.ivArrow1.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_up_24)

                // The other four answers are closed unconditionally, not just the one that was
                // open, which keeps the at-most-one-open rule without tracking which row was
                // expanded.
                binding.tvDetail2.hide()
                binding.tvDetail3.hide()
                binding.tvDetail4.hide()
                binding.tvDetail5.hide()

                binding.ivArrow2.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow3.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow4.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow5.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)

            } else {

                // Collapse path for row 1: every answer is hidden and every arrow is reset to
                // point down, returning the list to a fully closed state.
                binding.ivArrow1.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.tvDetail1.hide()

                binding.tvDetail2.hide()
                binding.tvDetail3.hide()
                binding.tvDetail4.hide()
                binding.tvDetail5.hide()

                binding.ivArrow2.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow3.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow4.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow5.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)

            }

        }

        // The question text repeats the arrow handler step for step, so tapping either the text or
        // the icon of row 1 behaves the same. A change to one of the pair must be copied to the
        // other, or the two will disagree.
        binding.tvQuestion1.setOnClickListener {

            if (binding.tvDetail1.visibility != View.VISIBLE) {
                binding.tvDetail1.show()
                binding.ivArrow1.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_up_24)

                binding.tvDetail2.hide()
                binding.tvDetail3.hide()
                binding.tvDetail4.hide()
                binding.tvDetail5.hide()

                binding.ivArrow2.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)

                binding.ivArrow3.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow4.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow5.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)

            } else {
                binding.ivArrow1.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.tvDetail1.hide()

                binding.tvDetail2.hide()
                binding.tvDetail3.hide()
                binding.tvDetail4.hide()
                binding.tvDetail5.hide()

                binding.ivArrow2.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow3.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow4.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow5.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)

            }

        }

        // Row 2 applies the same rule with tvDetail2 and ivArrow2 as the target. Here the arrow
        // flips before the answers toggle, while row 1 shows the answer first. Both orders end in
        // the same state, because every update happens inside one click callback.
        binding.ivArrow2.setOnClickListener {

            if (binding.tvDetail2.visibility != View.VISIBLE) {
                binding.ivArrow2.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_up_24)

                binding.tvDetail1.hide()
                binding.tvDetail2.show()
                binding.tvDetail3.hide()
                binding.tvDetail4.hide()
                binding.tvDetail5.hide()

                binding.ivArrow1.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)

                binding.ivArrow3.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow4.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow5.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)


            } else {
                // Reached when tvDetail2 was already VISIBLE at the tap: all answers close and all
                // arrows point down.
                binding.ivArrow2.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)

                binding.tvDetail1.hide()
                binding.tvDetail2.hide()
                binding.tvDetail3.hide()
                binding.tvDetail4.hide()
                binding.tvDetail5.hide()

                binding.ivArrow1.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow3.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow4.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow5.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
            }

        }

        // Text twin of the ivArrow2 handler; keep the two in step.
        binding.tvQuestion2.setOnClickListener {

            if (binding.tvDetail2.visibility != View.VISIBLE) {
                binding.ivArrow2.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_up_24)

                binding.tvDetail1.hide()
                binding.tvDetail2.show()
                binding.tvDetail3.hide()
                binding.tvDetail4.hide()
                binding.tvDetail5.hide()

                binding.ivArrow1.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)

                binding.ivArrow3.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow4.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow5.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)


            } else {
                binding.ivArrow2.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)

                binding.tvDetail1.hide()
                binding.tvDetail2.hide()
                binding.tvDetail3.hide()
                binding.tvDetail4.hide()
                binding.tvDetail5.hide()

                binding.ivArrow1.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow3.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow4.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow5.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
            }

        }

        // Row 3 applies the same rule, with tvDetail3 and ivArrow3 as the target.
        binding.ivArrow3.setOnClickListener {

            if (binding.tvDetail3.visibility != View.VISIBLE) {
                binding.ivArrow3.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_up_24)

                binding.tvDetail1.hide()
                binding.tvDetail2.hide()
                binding.tvDetail3.show()
                binding.tvDetail4.hide()
                binding.tvDetail5.hide()

                binding.ivArrow1.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)

                binding.ivArrow2.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow4.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow5.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)


            } else {
                binding.ivArrow3.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)

                binding.tvDetail1.hide()
                binding.tvDetail2.hide()
                binding.tvDetail3.hide()
                binding.tvDetail4.hide()
                binding.tvDetail5.hide()

                binding.ivArrow1.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow2.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow4.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow5.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
            }

        }

        // Text twin of the ivArrow3 handler; keep the two in step.
        binding.tvQuestion3.setOnClickListener {

            if (binding.tvDetail3.visibility != View.VISIBLE) {
                binding.ivArrow3.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_up_24)

                binding.tvDetail1.hide()
                binding.tvDetail2.hide()
                binding.tvDetail3.show()
                binding.tvDetail4.hide()
                binding.tvDetail5.hide()

                binding.ivArrow1.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)

                binding.ivArrow2.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow4.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow5.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)


            } else {
                binding.ivArrow3.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)

                binding.tvDetail1.hide()
                binding.tvDetail2.hide()
                binding.tvDetail3.hide()
                binding.tvDetail4.hide()
                binding.tvDetail5.hide()

                binding.ivArrow1.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow2.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow4.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow5.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
            }

        }

        // Row 4 applies the same rule, with tvDetail4 and ivArrow4 as the target.
        binding.ivArrow4.setOnClickListener {

            if (binding.tvDetail4.visibility != View.VISIBLE) {
                binding.ivArrow4.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_up_24)

                binding.tvDetail1.hide()
                binding.tvDetail2.hide()
                binding.tvDetail3.hide()
                binding.tvDetail4.show()
                binding.tvDetail5.hide()

                binding.ivArrow1.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)

                binding.ivArrow2.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow3.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow5.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)


            } else {
                binding.ivArrow4.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)

                binding.tvDetail1.hide()
                binding.tvDetail2.hide()
                binding.tvDetail3.hide()
                binding.tvDetail4.hide()
                binding.tvDetail5.hide()

                binding.ivArrow1.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow2.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow3.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow5.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
            }

        }

        // Text twin of the ivArrow4 handler; keep the two in step.
        binding.tvQuestion4.setOnClickListener {

            if (binding.tvDetail4.visibility != View.VISIBLE) {
                binding.ivArrow4.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_up_24)

                binding.tvDetail1.hide()
                binding.tvDetail2.hide()
                binding.tvDetail3.hide()
                binding.tvDetail4.show()
                binding.tvDetail5.hide()

                binding.ivArrow1.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)

                binding.ivArrow2.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow3.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow5.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)


            } else {
                binding.ivArrow4.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)

                binding.tvDetail1.hide()
                binding.tvDetail2.hide()
                binding.tvDetail3.hide()
                binding.tvDetail4.hide()
                binding.tvDetail5.hide()

                binding.ivArrow1.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow2.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow3.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow5.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
            }

        }

        // Row 5 is the last wired row. Adding a sixth row needs two new listeners, plus an extra
        // hide and arrow reset in every existing handler.
        binding.ivArrow5.setOnClickListener {

            if (binding.tvDetail5.visibility != View.VISIBLE) {
                binding.ivArrow5.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_up_24)

                binding.tvDetail1.hide()
                binding.tvDetail2.hide()
                binding.tvDetail3.hide()
                binding.tvDetail4.hide()
                binding.tvDetail5.show()

                binding.ivArrow1.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)

                binding.ivArrow2.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow3.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow4.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)


            } else {
                binding.ivArrow5.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)

                binding.tvDetail1.hide()
                binding.tvDetail2.hide()
                binding.tvDetail3.hide()
                binding.tvDetail4.hide()
                binding.tvDetail5.hide()

                binding.ivArrow1.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow2.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow3.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow4.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
            }

        }

        // Text twin of the ivArrow5 handler; keep the two in step.
        binding.tvQuestion5.setOnClickListener {

            if (binding.tvDetail5.visibility != View.VISIBLE) {
                binding.ivArrow5.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_up_24)

                binding.tvDetail1.hide()
                binding.tvDetail2.hide()
                binding.tvDetail3.hide()
                binding.tvDetail4.hide()
                binding.tvDetail5.show()

                binding.ivArrow1.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)

                binding.ivArrow2.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow3.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow4.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)


            } else {
                binding.ivArrow5.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)

                binding.tvDetail1.hide()
                binding.tvDetail2.hide()
                binding.tvDetail3.hide()
                binding.tvDetail4.hide()
                binding.tvDetail5.hide()

                binding.ivArrow1.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow2.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow3.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
                binding.ivArrow4.background =
                    requireContext().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24)
            }

        }

        // The close button only calls dismiss(), and nothing is handed back to the caller from
        // this fragment.
        binding.btnClose.setOnClickListener { dismiss() }

    }

    /**
     * Factory for the fragment. Callers use it instead of the bare constructor so that the panel
     * key travels in the arguments.
     */
    companion object {

        /**
         * stakingSheet is meant to be one of FAQ, RENEWAL, NO_RENEWAL, MORE, APR or RELEASE, the
         * literals checked in onViewCreated. Any other string yields a sheet where no panel branch
         * runs. Example: newInstance("APR") gives a sheet showing the notice container with the
         * approximate-APR title and text.
         */
        fun newInstance(stakingSheet: String): PlanGeneralSheetFragment {

            val b = Bundle()

            // The key must match the one read in onViewCreated exactly, because the two are
            // separate string literals.
            b.putString("STAKING_SHEET", stakingSheet);

            val f = PlanGeneralSheetFragment()

            // The arguments are set before the fragment is attached. The framework keeps this
            // Bundle and restores it when it recreates the fragment, for example after a
            // configuration change, which a constructor parameter would not survive.
            f.arguments = b ;

            return f
        }

    }
}
