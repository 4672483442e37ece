/*
 * Shows the gift cards the user received, reusing history cached on the hosting
 * GiftCardHistoryActivity when present. When there is no cache it calls reset on its own
 * GiftViewModel instead. In both cases it observes giftCardHistoryLiveData, and handleHistory maps
 * each Result to the shimmer, the empty layout and the list adapter. A non-empty loaded history is
 * stored back on the activity, so the next creation of this view can fill the list at once.
 */
package ir.dalrotor.fragments.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.AppPreferences
import ir.dalrotor.activities.GiftCardHistoryActivity
import ir.dalrotor.binding.FragmentGiftCardRecievedHistoryBinding
import ir.dalrotor.fragments.gift.g1.GiftCardAdapter
import ir.dalrotor.fragments.gift.model.GiftCardHistory
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel
import ir.dalrotor.result.Result
import javax.inject.Inject

@AndroidEntryPoint
class ReceivedGiftCardHistoryFragment : Hilt_ReceivedGiftCardHistoryFragment() {

    /**
     * Fragment-scoped, so each instance of this fragment gets its own model and live data.
     */
    private val viewModel: GiftViewModel by viewModels()
    lateinit var binding: FragmentGiftCardRecievedHistoryBinding

    @Inject
    lateinit var appPreferences: AppPreferences
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentGiftCardRecievedHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assumes the host is GiftCardHistoryActivity; any other host throws ClassCastException.
        val parentActivity = (activity as GiftCardHistoryActivity)
        if (parentActivity.history == null){
            viewModel.reset()
        }else{
            // Cached history is shown at once; the observer below is still registered, so a later
            // emission replaces this adapter.
            binding.recyclerView.adapter = GiftCardAdapter( requireContext(),parentActivity.history!!.received_gift_cards,true)
            binding.shimmerGifts.visibility = View.GONE
            if (parentActivity.history!!.received_gift_cards.size == 0)
                binding.layoutEmpty.visibility = View.VISIBLE
            else
                binding.layoutEmpty.visibility = View.GONE
        }
        viewModel.giftCardHistoryLiveData.observe(viewLifecycleOwner) {
            handleHistory(parentActivity,it)
        }
    }

    private fun handleHistory(parentActivity: GiftCardHistoryActivity,result: Result<*>){
        // Every branch except Idle hides the shimmer and settles on either the list or the empty
        // layout.
        when(result){
            is Result.Failure -> {
                binding.shimmerGifts.visibility = View.GONE
                binding.layoutEmpty.visibility = View.VISIBLE
            }
            // Idle changes nothing, so the shimmer stays visible.
            is Result.Idle -> Unit
            is Result.Success<*> -> {
                // The cast accepts null, so a success with no value falls through to the empty
                // layout.
                val history = result.value as GiftCardHistory?
                if (history!=null && history.received_gift_cards != null ){
                    if (history.received_gift_cards.size == 0){
                        binding.shimmerGifts.visibility = View.GONE
                        binding.layoutEmpty.visibility = View.VISIBLE
                    }else{
                        try {
                            // Cached only for a non-empty list, so an empty result leaves history
                            // null and the next view creation calls reset again.
                            parentActivity.history = history
                            binding.recyclerView.adapter = GiftCardAdapter( requireContext(),history.received_gift_cards,true)
                            binding.shimmerGifts.visibility = View.GONE
                            if (history.received_gift_cards.size == 0)
                                binding.layoutEmpty.visibility = View.VISIBLE
                            else
                                binding.layoutEmpty.visibility = View.GONE
                        }catch (e: Exception){
                            binding.shimmerGifts.visibility = View.GONE
                            binding.layoutEmpty.visibility = View.VISIBLE
                        }
                    }
                }else{
                    binding.shimmerGifts.visibility = View.GONE
                    binding.layoutEmpty.visibility = View.VISIBLE
                }
            }
        }
    }

}
