package ir.dalrotor.utils

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ir.dalrotor.App

/**
 * A colour resource resolved against the application's context.
 */
object ColorResolver {
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(App.getInstance(), id)
}
