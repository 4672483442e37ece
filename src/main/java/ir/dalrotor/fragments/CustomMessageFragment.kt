/*
 * Shows notice messages as swipeable pages with a tab indicator, in a dialog that cannot be
 * cancelled and covers 90% of the screen width and 80% of its height. onCreate parses the JSON
 * list from the arguments into messages and builds the adapter and the DAO. onCreateView inflates
 * the binding, and onActivityCreated connects the pager, the "more" link and the close button.
 * currentPosition is shared between the page-change callback and the "more" click handler. Every
 * message passed in is marked viewed as soon as the dialog is set up.
 */
package ir.dalrotor.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.AppPreferences
import ir.dalrotor.adapters.MessageAdapter
import ir.dalrotor.binding.FragmentCustomMessageBinding
import ir.dalrotor.callbacks.OnViewClickListener
import ir.dalrotor.database.CustomMessageDao
import ir.dalrotor.models.CustomMesssage
import ir.dalrotor.utils.setInvisible
import ir.dalrotor.utils.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CustomMessageFragment : Hilt_CustomMessageFragment(), OnViewClickListener {

    lateinit var binding: FragmentCustomMessageBinding
    lateinit var adapter: MessageAdapter
    /**
     * Filled once in onCreate; the adapter holds this same list instance.
     */
    val messages = ArrayList<CustomMesssage>()
    var currentPosition = 0
    lateinit var viewModel: AppPreferences
    lateinit var messageDao: CustomMessageDao

    companion object {
        /**
         * CustomConfirmFragment uses this key, through getKey, when it builds the arguments
         * bundle.
         */
        private val KEY_MESSAGES = "messages"
        fun getKey(): String {
            return KEY_MESSAGES
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setCancelable(false)
        return MessageDialog(requireActivity(), theme)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.pagerMessage.adapter = adapter
        // The tab configurator is empty, so the tabs carry no text and only mark the current page.
        TabLayoutMediator(binding.tabLayoutIndicator, binding.pagerMessage) { tab, position -> }.attach()

        binding.pagerMessage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                // A page with no link hides and disables the "more" view, so its click handler
                // never reads a null link for that page.
                if (messages[currentPosition].link == null) {
                    binding.tvMore.setInvisible()
                    binding.tvMore.isEnabled = false
                } else {
                    binding.tvMore.setVisible()
                    binding.tvMore.isEnabled = true
                }

            }
        })

        binding.tvMore.setOnClickListener {
            App.get().openUrl(messages[currentPosition].link)
        }

        binding.tvCloseMessage.setOnClickListener {
            dismiss()
        }

        // Marking happens when the dialog opens, not page by page; one coroutine runs per message,
        // so three notices give three inserts.
        messages.forEach {

            lifecycleScope.launch(Dispatchers.IO) {
                it.viewd = 1
                messageDao.insert(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)

        // If there are no arguments, messages stays empty and the pager has no pages.
        arguments?.apply {
            messages.addAll(App.get().createGson()
                .fromJson(getString(KEY_MESSAGES), MessageListType().type))
        }
        // The adapter is created after the list is parsed, so it starts with the full list.
        adapter = MessageAdapter(requireContext(), messages, this)
        messageDao = App.get().database.messageDao()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCustomMessageBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val width = (requireContext().resources.displayMetrics.widthPixels * 0.9).toInt()
        // For example, a 2000 px tall screen gives a 1600 px tall window.
        val height = (requireContext().resources.displayMetrics.heightPixels * 0.8).toInt()
        this.dialog!!.window!!.setLayout(width, height)
    }

    override fun onViewClick(itemView: View, position: Int) {
    }
}
