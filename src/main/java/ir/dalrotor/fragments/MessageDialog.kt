/*
 * Plain dialog subclass forwarding context and theme; CustomMessageFragment's window.
 */
package ir.dalrotor.fragments

import android.app.Dialog
import android.content.Context

internal class MessageDialog : Dialog {
    internal constructor(context: Context, theme: Int) : super(context, theme) {}
}
