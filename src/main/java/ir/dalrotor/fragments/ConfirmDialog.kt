/*
 * Plain dialog subclass forwarding context and theme; CustomConfirmFragment's window.
 */
package ir.dalrotor.fragments

import android.app.Dialog
import android.content.Context

internal class ConfirmDialog : Dialog {
    internal constructor(context: Context, theme: Int) : super(context, theme) {}
}
