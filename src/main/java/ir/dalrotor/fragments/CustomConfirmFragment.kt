/*
 * Shows one unviewed popup message at a time in a dialog that cannot be cancelled, with an
 * optional image, a title and text. The popup is read on the IO dispatcher and bound to the views
 * on the main dispatcher. The resume button is enabled and disabled by the agree checkbox.
 * Pressing resume marks the popup viewed and saves it. If more unviewed popups remain, a fresh
 * instance of this fragment is shown; otherwise any unviewed notices go to CustomMessageFragment
 * as JSON. The setup order matters: onCreate sets messageDao and onCreateView sets binding, and
 * onActivityCreated uses both.
 */
package ir.dalrotor.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.AppPreferences
import ir.dalrotor.binding.FragmentCustomConfirmBinding
import ir.dalrotor.callbacks.OnViewClickListener
import ir.dalrotor.database.CustomMessageDao
import ir.dalrotor.models.CustomMesssage
import ir.dalrotor.utils.setGone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import market.nobitex.testnet.R

@AndroidEntryPoint
class CustomConfirmFragment : Hilt_CustomConfirmFragment(), OnViewClickListener {

    lateinit var binding: FragmentCustomConfirmBinding
    lateinit var messageDao: CustomMessageDao
    lateinit var viewModel: AppPreferences
    /**
     * The popup loaded in onActivityCreated; the resume handler updates and saves this same
     * object.
     */
    lateinit var message: CustomMesssage

    /**
     * With cancelling turned off, back presses and outside taps do not close the dialog, so it
     * closes through the dismiss calls in the resume handler.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setCancelable(false)
        return ConfirmDialog(requireActivity(), theme)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        lifecycleScope.launch(Dispatchers.IO) {
            // Index 0 needs the popup list to be non-empty when the dialog opens; the resume
            // handler checks size > 0 before it shows a new instance.
            message = messageDao.unviewedPopups[0]

            // View updates must run on the main thread, so the dispatcher switches back here after
            // the database read.
            withContext(Dispatchers.Main) {
                if (message.image != null) {
                    Glide.with(requireContext())
                        .load(message.image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(
                            binding.ivConfirm
                        )
                } else {
                    binding.ivConfirm.setGone()
                }
                binding.apply {
                    title.text = this@CustomConfirmFragment.message.title
                    this.message.text = this@CustomConfirmFragment.message.text
                }
            }
        }

        // Checked gives white text on the primary colour and enables the button; unchecked gives
        // black on light grey and disables it.
        binding.agreeCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.resumeButton.setTextColor(resources.getColor(R.color.colorWhite))
                binding.resumeButton.setBackgroundColor(resources.getColor(R.color.colorPrimary))
                binding.resumeButton.isEnabled = true
            } else {
                binding.resumeButton.setTextColor(resources.getColor(R.color.colorBlack))
                binding.resumeButton.setBackgroundColor(resources.getColor(R.color.lightGrey))
                binding.resumeButton.isEnabled = false
            }
        }

        binding.resumeButton.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) {
                // The flag is set and the popup is written through insert before the remaining
                // popups are counted, so the count below is taken after this write.
                message.viewd = 1
                messageDao.insert(message)

                // Chains the popups: each remaining one gets its own new dialog, and this one is
                // dismissed.
                if (messageDao.unviewedPopups.size > 0) {
                    CustomConfirmFragment().show(requireActivity().supportFragmentManager, null)
                    dismiss()
                } else {
                    // Once no popups are left, the unviewed notices are passed on as a list.
                    val messages = messageDao.getUnviewedNotices()
                    if (messages.size > 0) {
                        val bundle = Bundle()
                        // The list is stored as JSON under CustomMessageFragment's key, and that
                        // fragment parses it back in onCreate using MessageListType.
                        bundle.putString(
                            CustomMessageFragment.getKey(),
                            App.get().createGson().toJson(messages)
                        )
                        val customMessageFragment = CustomMessageFragment()
                        customMessageFragment.arguments = bundle
                        customMessageFragment.show(requireActivity().supportFragmentManager, null)
                        dismiss()
                    } else {
                        dismiss()
                    }


                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default theme for the no-title style.
        setStyle(STYLE_NO_TITLE, 0)
        messageDao = App.get().database.messageDao()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the dialog fragment places the root view in its own
        // window.
        binding = FragmentCustomConfirmBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window takes 90% of the screen width, for example 1080 px becomes 972, and its
        // height wraps the content.
        val width = (requireContext().resources.displayMetrics.widthPixels * 0.9).toInt()
        this.dialog!!.window!!.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewClick(itemView: View, position: Int) {

    }

}
