/*
 * Shows the gift cards the user has sent, preferring history already cached on the hosting
 * GiftCardHistoryActivity and otherwise resetting the view model and waiting for its LiveData.
 * onViewCreated either builds the list from the cache or calls reset, and then always observes
 * giftCardHistoryLiveData. handleHistoryState turns each Result into either the list or the empty
 * layout, and the shimmer is hidden once the data is settled. A non-empty success is written back
 * to activity.history, so the history lives on the activity rather than in this fragment's own
 * view model.
 */
package ir.dalrotor.fragments.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.AppPreferences
import ir.dalrotor.activities.GiftCardHistoryActivity
import ir.dalrotor.binding.FragmentGiftCardSentHistoryBinding
import ir.dalrotor.fragments.gift.g1.GiftCardAdapter
import ir.dalrotor.fragments.gift.model.GiftCardHistory
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel
import ir.dalrotor.result.Result
import javax.inject.Inject

@AndroidEntryPoint
class SentGiftCardHistoryFragment : Hilt_SentGiftCardHistoryFragment() {
    /**
     * viewModels() scopes the model to this fragment, so any history shared with other screens has
     * to go through the activity field instead.
     */
    private val viewModel: GiftViewModel by viewModels()

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * This is assigned in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentGiftCardSentHistoryBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentGiftCardSentHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        val activity = this.activity as GiftCardHistoryActivity

        // With no cached history the shimmer stays visible until the observer below delivers a
        // result.
        if (activity.history == null) {
            viewModel.reset()
        } else {
            binding.recyclerView.adapter =
                GiftCardAdapter(requireContext(), activity.history!!.sent_gift_cards, false)
            binding.shimmerLayout.visibility = View.GONE
            if (activity.history!!.sent_gift_cards.size == 0) {
                binding.emptyLayout.visibility = View.VISIBLE
            } else {
                binding.emptyLayout.visibility = View.GONE
            }
        }
        // The observer is registered in both branches, so a later emission can replace a list that
        // was first built from the cache.
        viewModel.giftCardHistoryLiveData.observe(viewLifecycleOwner) {
            handleHistoryState(activity, it)
        }
    }

    private fun handleHistoryState(
        activity: GiftCardHistoryActivity, response: Result<GiftCardHistory>
    ) {
        // Idle is left empty, so the shimmer keeps showing while a request is pending.
        when (response) {
            is Result.Failure -> {
                binding.shimmerLayout.visibility = View.GONE
                binding.emptyLayout.visibility = View.VISIBLE
            }

            is Result.Idle -> {

            }

            is Result.Success -> {
                try {
                    // The value is nullable, so a missing list and an empty list both end in the
                    // empty layout and leave the activity cache unchanged.
                    val sentGiftCards = response.value?.sent_gift_cards
                    if (sentGiftCards == null) {
                        binding.shimmerLayout.visibility = View.GONE
                        binding.emptyLayout.visibility = View.VISIBLE
                        return
                    }
                    if (sentGiftCards.size == 0) {
                        binding.shimmerLayout.visibility = View.GONE
                        binding.emptyLayout.visibility = View.VISIBLE
                        return
                    }
                    // Only a non-empty success reaches this line, so an empty reply never
                    // overwrites an earlier cached history.
                    activity.history = response.value
                    binding.recyclerView.adapter =
                        GiftCardAdapter(requireContext(), sentGiftCards, false)
                    binding.shimmerLayout.visibility = View.GONE
                    if (sentGiftCards.size == 0) {
                        binding.emptyLayout.visibility = View.VISIBLE
                    } else {
                        binding.emptyLayout.visibility = View.GONE
                    }
                } catch (ex: Exception) {
                    // Any exception while building the list falls back to the same empty state as
                    // a failure.
                    binding.shimmerLayout.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE
                }
            }
        }
    }
}
