/*
 * Builds rounded GradientDrawable backgrounds for views, taking corner radii from dimension
 * resources read through the application context.
 */
package app.extension

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import app.context.AppContext
import com.syratix.smart.voice.recorder.R

fun createGradientDrawable(radius: Float, vararg colors: Int): GradientDrawable {
    val gradientDrawable = GradientDrawable()
    gradientDrawable.colors = colors
    gradientDrawable.cornerRadius = radius
    return gradientDrawable
}

fun View.setGradientBackground(color: Int) {
    val res = AppContext.appContext.resources
    val radius =
        res.getDimensionPixelOffset(R.dimen.fk).toFloat()
    // Passing the color twice gives a gradient with equal ends, which is a solid fill.
    ViewCompat.setBackground(this, createGradientDrawable(radius, color, color))
}

fun View.setTranslucentBackground(@ColorInt color: Int) {
    val res = AppContext.appContext.resources
    val radius =
        res.getDimensionPixelOffset(R.dimen.l_).toFloat()
    // Keeps the RGB bits and forces alpha to 0x40 (64 of 255, about 25%). For example, 0xFF2196F3
    // becomes 0x402196F3.
    val translucenceColor = 0x40000000 or (0x00FFFFFF and color)
    ViewCompat.setBackground(
        this,
        createGradientDrawable(
            radius,
            translucenceColor,
            translucenceColor
        )
    )
}
