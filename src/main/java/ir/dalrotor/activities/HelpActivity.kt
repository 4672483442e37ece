/*
 * Runs a paged onboarding tour over five slide images, with a row of dots and Next and Skip
 * buttons. For the "fa" language the pager runs mirrored. The adapter maps page p to slide
 * size-p-1, the pager opens on its last page, and Next moves backward, so the tour still begins at
 * the first slide. The page listener redraws the dots and, on the final slide for the current
 * direction, changes Next to "got it" and hides Skip. Finishing from either button clears the
 * first-launch flag and opens the main screen when this is the first launch; otherwise it only
 * closes.
 */
package ir.dalrotor.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ir.dalrotor.App
import ir.dalrotor.binding.ActivityHelpBinding
import ir.dalrotor.result.BaseActivity
import market.nobitex.testnet.R

class HelpActivity : BaseActivity<ActivityHelpBinding>() {
    /**
     * The order of this list is the tour order. Its size sets the page count, the dot count and
     * every last-page check.
     */
    val pictures = arrayListOf(
        R.drawable.slide1,
        R.drawable.slide2,
        R.drawable.slide3,
        R.drawable.slide4,
        R.drawable.slide5
    )
    override fun getToolbar(): Toolbar? {
        return null
    }
    /**
     * Set in onCreate before the adapter is attached; the adapter, the page listener and the Next
     * handler all read it.
     */
    private var isRtl = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRtl = App.getInstance().localeManager.getLanguage() == "fa"

        // Lights the first dot before the pager has selected any page.
        updateDots(0)

        val pictureAdapter = PictureAdapter(pictures, this)
        binding.helpViewPager.adapter = pictureAdapter
        binding.helpViewPager.addOnPageChangeListener(pageListener)

        // In RTL the pager opens on page 4 of 5, which the adapter maps to slide 0.
        if (isRtl) {
            binding.helpViewPager.setCurrentItem(binding.helpViewPager.adapter!!.count - 1, false)
        }

        binding.skipButton.setOnClickListener {
            finishOnboarding()
        }

        binding.nextButton.setOnClickListener {
            if (!isRtl) {
                // LTR example: on page 4, the next index is 5, which is not below 5, so the tour
                // finishes instead of paging.
                val currentPosition: Int = binding.helpViewPager.currentItem + 1
                if (currentPosition < pictures.size) {
                    binding.helpViewPager.currentItem = currentPosition
                } else {
                    finishOnboarding()
                }
            }else{
                // RTL walks pages downward; from page 0 the next index is -1, so the tour
                // finishes.
                val currentPosition: Int = binding.helpViewPager.currentItem - 1
                if (currentPosition >= 0) {
                    binding.helpViewPager.currentItem = currentPosition
                } else {
                    finishOnboarding()
                }
            }
        }
    }

    override fun createBinding(): ActivityHelpBinding {
        return ActivityHelpBinding.inflate(layoutInflater)
    }

    private val pageListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            updateDots(position)
            // The final slide is the last page in LTR and page 0 in RTL. Only there does Next
            // become "got it" and Skip disappear.
            if ((!isRtl && position == pictures.size - 1) || (isRtl && position == 0)) {
                binding.nextButton.text = getString(R.string.got_it)
                binding.skipButton.visibility = View.GONE
            } else {
                binding.nextButton.text = getString(R.string.next)
                binding.skipButton.visibility = View.VISIBLE
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    private fun updateDots(position: Int) {
        // Rebuilds every dot view on each call rather than updating the existing ones.
        val dots = arrayOfNulls<ImageView>(pictures.size)
        binding.dotsLayout.removeAllViews()
        for (i in dots.indices) {
            dots[i] = ImageView(this)
            dots[i]!!.setImageResource(R.drawable.ic_circle_dead_text_24dp)
            binding.dotsLayout.addView(dots[i])
        }
        // position must lie in 0 until pictures.size; every caller passes a pager index, which
        // stays in that range.
        if (dots.isNotEmpty()) {
            dots[position]!!.setImageResource(R.drawable.ic_circle_primary_24dp)
        }
    }

    private fun finishOnboarding() {
        // On first launch the tour continues into MainActivity. Later visits just close and return
        // to the previous screen.
        if (App.getInstance().userSession.isFirstLaunch()) {
            App.getInstance().userSession.setFirstLaunch(false)
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            finish()
        }
    }

    inner class PictureAdapter(private val pictures: ArrayList<Int>, private val context: Context) : PagerAdapter() {
        override fun getCount(): Int {
            return pictures.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the inflated view itself as the page key, so an identity
            // check is enough to match them.
            return view === obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // RTL locales show the slides in reverse order
            val properPosition = if (isRtl) pictures.size - position - 1 else position
            // Inflated without attaching. addView below attaches it, and destroyItem removes the
            // same view.
            val view = layoutInflater.inflate(R.layout.help1, container, false)
            val slideImg = view.findViewById<View>(R.id.iv_slide) as ImageView
            Glide.with(context).load(pictures[properPosition]).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(slideImg)
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}
