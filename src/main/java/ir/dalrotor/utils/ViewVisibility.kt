package ir.dalrotor.utils

import android.view.View
import androidx.fragment.app.Fragment

/** The authorize screens' show/hide calls, in the form they make them (see View.visible/gone). */
fun showView(view: View) = view.visible()

fun hideView(view: View) = view.gone()

/** Hides the keyboard over the fragment's view, as Context.hideKeyboard does for a view. */
fun Fragment.hideKeyboard() {
    view?.let { requireContext().hideKeyboard(it) }
}

/** The same, for callers that pass the fragment: hideKeyboard(this). */
@JvmName("hideKeyboardOf")
fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()
