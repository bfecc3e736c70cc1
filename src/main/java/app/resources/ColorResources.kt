package app.resources

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ColorResources {
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * Raises value to at least min, e.g. before it is used as a divisor.
     */
    fun atLeast(value: Long, min: Long): Long = value.coerceAtLeast(min)
}

fun getColor(context: Context, @ColorRes id: Int): Int = ColorResources.getColor(context, id)

fun Context.getColorCompat(@ColorRes id: Int): Int = ColorResources.getColor(this, id)

/**
 * Caps value at max.
 */
fun clamp(value: Int, max: Int): Int = value.coerceAtMost(max)
