package ir.dalrotor.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/**
 * Slides a view open from height 0 to its wrap-content height, and shows it.
 */
fun View.expand() {
    val parentWidth = (parent as? View)?.width ?: 0
    measure(
        View.MeasureSpec.makeMeasureSpec(parentWidth, if (parentWidth > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    visibility = View.VISIBLE
    animateHeight(0, measuredHeight) { layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT }
}

/**
 * Slides a view shut to height 0, then hides it (GONE) and gives back its wrap-content height.
 */
fun View.collapse() {
    animateHeight(height, 0) {
        visibility = View.GONE
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}

private fun View.animateHeight(from: Int, to: Int, onEnd: () -> Unit) {
    val animator = ValueAnimator.ofInt(from, to)
    animator.duration = 200
    animator.addUpdateListener {
        layoutParams.height = it.animatedValue as Int
        requestLayout()
    }
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            onEnd()
            requestLayout()
        }
    })
    animator.start()
}
