/*
 * Builds and shows a Material Snackbar with a style-dependent icon, text color, action or close
 * button. A caller fills a Builder fluently and calls build, whose values init copies into the
 * helper; show then configures the snackbar step by step and displays it. Unqualified R refers to
 * the Material library's resources (the snackbar's own text and action ids), while app resources
 * are written fully qualified.
 */
package ir.dalrotor.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.material.R

import ir.dalrotor.App
import ir.dalrotor.callbacks.OnRetryListener

/**
 * Holds a snapshot of the Builder; changing the Builder after build does not affect this instance.
 */
class SnackbarHelper(declarationBuilder: Builder) {

    private val context: Context
    private val message: String
    private var textColor = 0
    private val snackType: SnackbarStyle
    private val view: View
    /**
     * Mutable because show replaces it for SUCCESS and FAILED; 0 means no icon is drawn.
     */
    private var iconRes: Int
    private val duration: Int
    private val backgroundColor: Int
    private val actionText: String
    val clickListener: OnRetryListener?


    fun show() {
        // Hides the keyboard before showing, so the snackbar is not placed above the soft input.
        context.hideKeyboard(view)
        val duration = if (snackType == SnackbarStyle.SUCCESS ||
            snackType == SnackbarStyle.FAILED || snackType == SnackbarStyle.SNACK_SIMPLE
            || snackType == SnackbarStyle.WARNNING
        ) {
            Snackbar.LENGTH_LONG
        } else {
            Snackbar.LENGTH_INDEFINITE
        }
        val snackbar = Snackbar.make(
            view,
            message, duration
        )

        // Replaces the style-based duration just passed to make with the Builder's value.
        // Snackbar.LENGTH_LONG is 0, so an unset duration shows as LENGTH_LONG.
        snackbar.setDuration(this.duration)
        // 0 means no tint was chosen, so the theme default stays.
        if (backgroundColor != 0) snackbar.setBackgroundTint(backgroundColor)
        if (snackType == SnackbarStyle.SNACK_WITH_ACTION) {
            snackbar.setAction(
                actionText
            ) { clickListener?.onRetry() }
        }
        if (snackType == SnackbarStyle.SNACK_WITH_CLOSE) {
            // Looks up the action view only to reach its parent layout and add the close icon
            // beside it; its caps setting is also turned off.
            val setActionTextView = snackbar.view.findViewById<View>( R.id.snackbar_action ) as TextView
            setActionTextView.isAllCaps = false
            val closeImageView = ImageView(context)
            closeImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            closeImageView.setImageResource(market.nobitex.testnet.R.drawable.ic_close)
            closeImageView.setPadding(8, 8, 8, 8)
            (setActionTextView.parent as SnackbarContentLayout).addView(closeImageView, params)
            // The close icon is the only way to dismiss this style other than swiping or a new
            // snackbar.
            closeImageView.setOnClickListener { snackbar.dismiss() }
        }
        // For SUCCESS and FAILED these icons replace any icon set on the Builder.
        if (snackType == SnackbarStyle.SUCCESS) {
            iconRes = market.nobitex.testnet.R.drawable.ic_onboarding_ok
        }
        if (snackType == SnackbarStyle.FAILED) {
            iconRes = market.nobitex.testnet.R.drawable.ic_circle_error
        }
        // 0 means unset, so it falls back to the theme's colorBlack. The check below then skips
        // only if that lookup also yields 0.
        if (textColor == 0) {
            textColor = context.resolveThemeAttribute(market.nobitex.testnet.R.attr.colorBlack  )
        }
        val snackbarLayout = snackbar.view
        val textView = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
        textView.textSize = 14f
        if (textColor != 0) {
            textView.setTextColor(textColor)
        }
        textView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        val isFa = App.getInstance().localeManager.getLanguage() == "fa"
        // Persian puts the icon at the right of the text and other languages at the left. A 0 icon
        // clears both sides.
        textView.setCompoundDrawablesWithIntrinsicBounds(if (isFa) 0 else iconRes, 0, if (isFa) iconRes else 0, 0)
        textView.compoundDrawablePadding =
            snackbarLayout.context.resources.getDimensionPixelOffset(market.nobitex.testnet.R.dimen.default_margin)
        // Reassigning the same params makes the view request a new layout.
        snackbarLayout.layoutParams = snackbarLayout.layoutParams
        try {
            // Anchors the snackbar above the bottom navigation when that id exists. If no view
            // with the id is found, the call throws and the empty catch shows the snackbar
            // unanchored.
            snackbar.setAnchorView(market.nobitex.testnet.R.id.bottom_navigation)
        } catch (e: Exception) {
        }

        snackbar.show()
    }

    init {
        context = declarationBuilder.view.context
        view = declarationBuilder.view
        message = declarationBuilder.message
        snackType = declarationBuilder.snackType
        iconRes = declarationBuilder.iconRes
        textColor = declarationBuilder.textColor
        duration = declarationBuilder.duration
        backgroundColor = declarationBuilder.backgroundColor
        actionText = declarationBuilder.actionText
        clickListener = declarationBuilder.clickListener
    }

    /**
     * view and snackType are required; every other setting defaults to 0, an empty string or null,
     * which show treats as unset.
     */
    class Builder(val view: View, val snackType: SnackbarStyle) {
        var message = ""
            private set
        var iconRes = 0
            private set
        var textColor = 0
            private set
        var duration = 0
            private set
        var actionText = ""
            private set
        var backgroundColor = 0
            private set
        var clickListener: OnRetryListener? = null
            private set

        fun setMessage(m: String): Builder {
            message = m
            return this
        }


        /**
         * Alias of setMessage with the same fluent return.
         */
        fun setText(m: String) = setMessage(m)

        fun setIcon(icon: Int): Builder {
            iconRes = icon
            return this
        }

        fun setBackgroundColor(color: Int): Builder {
            backgroundColor = color
            return this
        }

        fun setActionText(t: String): Builder {
            actionText = t
            return this
        }

        fun setDuration(f: Int): Builder {
            duration = f
            return this
        }

        fun setClickListener(click: OnRetryListener): Builder {
            clickListener = click
            return this
        }

        fun build(): SnackbarHelper {
            // Passes itself, and init copies each field, taking the context from the view.
            return SnackbarHelper(this)
        }
    }
}
