/*
 * Shows a list of images full screen in a swipeable ViewPager dialog, starting at a chosen page.
 * newInstance stores the list and the position in the fragment arguments, and onCreate reads them
 * back, so they survive recreation. onViewCreated attaches ImagePagerAdapter, which inflates one
 * page per image and loads it over the network with Glide. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package ir.dalrotor.adapters

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import ir.dalrotor.binding.DialogImageFullBinding
import ir.dalrotor.utils.SecurePrefs
import market.nobitex.testnet.R

class ShowFullImageDialog : DialogFragment() {
    private var _binding: DialogImageFullBinding? = null
    /**
     * Throws if accessed before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    /**
     * Stays empty if the dialog was created without arguments, and the pager then has no pages.
     */
    var images: ArrayList<String> = ArrayList()
    var position = 0

    companion object {
        fun newInstance(images: ArrayList<String>, position: Int): ShowFullImageDialog {
            val arguments = Bundle()
            val fragment = ShowFullImageDialog()
            arguments.putStringArrayList("images", images)
            arguments.putInt("position", position)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the dialog frame, and the Holo Light theme styles the window.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)

        arguments?.let {
            // Throws if arguments exist without an "images" entry; newInstance always puts one
            // there.
            images = it.getStringArrayList("images")!!
            position = it.getInt("position", 0)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogImageFullBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment does not hold it after the view is
        // destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = ImagePagerAdapter()

        binding.viewPagerFullScreen.adapter = adapter
        // Set after the adapter is attached, so the index refers to the adapter's pages.
        binding.viewPagerFullScreen.currentItem = position
        isCancelable = true
        // Runs once the view exists, making the dialog window fill the screen in both dimensions.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    inner class ImagePagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return images.size
        }

        override fun isViewFromObject(collection: View, anyObject: Any): Boolean {
            // instantiateItem returns the page view itself as its key, so a reference comparison
            // identifies the page.
            return collection === anyObject
        }

        override fun destroyItem(collection: View, position: Int, view: Any) {
            (collection as ViewPager).removeView(view as View)
        }

        override fun startUpdate(container: ViewGroup) {
            super.startUpdate(container)
        }

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            // The page is inflated without a parent and added to the pager by hand below.
            val inflater = collection.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflater.inflate(R.layout.pager_item, null)
            val img = layout.findViewById<ImageView>(R.id.image)
            img.scaleType = ImageView.ScaleType.FIT_CENTER
            try {
                // Each entry is a path appended to the API host (the backend.url setting where it
                // is set). The request carries the stored token in an Authorization header.
                var url = System.getProperty("backend.url", "https://api.example").trimEnd('/') + images[position]
                // The token is read each time a page is instantiated, so every page uses the token
                // stored at that moment.
                val glideUrl = GlideUrl(
                    url, LazyHeaders.Builder()
                        .addHeader("Authorization", "token ${SecurePrefs.getToken()}")
                        .build()
                )
                // Loads asynchronously, tied to the lifecycle of the image view's context.
                Glide.with(img.context).load(glideUrl).into(img)
            } catch (e: Exception) {
                // If building the request fails, the error is logged and the page is still added
                // with no image.
                Log.e("Exception", ":$e")
                e.printStackTrace()
            }
            // PagerAdapter requires instantiateItem to add its page to the container itself.
            collection.addView(layout, 0)
            return layout
        }
    }
}
