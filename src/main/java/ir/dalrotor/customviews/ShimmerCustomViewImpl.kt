/*
 * Provides a loading placeholder that inflates a shimmer layout into itself. It runs the shimmer
 * animation while visible and stops it when hidden or gone. `show` and `hideWithCallback` switch
 * visibility, and the latter also runs `onVisibilityGone`.
 */
package ir.dalrotor.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import market.nobitex.testnet.R

class ShimmerCustomViewImpl(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private var shimmerFrame: ShimmerFrameLayout? = null
    /**
     * Defaults to an empty lambda; if set to null, hiding runs no callback.
     */
    var onVisibilityGone: (() -> Unit)? = {}

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        shimmerFrame = inflater.inflate(R.layout.shimmer_custom_view, this, true)
            .findViewById(R.id.shimmer_frame_layout)
    }

    fun hideWithCallback() {
        visibility = View.GONE
        // The callback runs after visibility is set to GONE.
        onVisibilityGone?.invoke()
    }

    /**
     * Android calls this for visibility changes of this view or of any ancestor, with
     * `changedView` being the one that changed.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            shimmerFrame?.startShimmer()
        } else {
            shimmerFrame?.stopShimmer()
        }
    }

    fun show() {
        visibility = View.VISIBLE
    }
}
