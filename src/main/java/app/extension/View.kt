/*
 * Small View helpers: a click listener that drops repeat taps, visibility and value setters that
 * skip unchanged writes, and Java-callable wrappers for the visibility setters.
 */
package app.extension

import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView

fun View.setOnSingleClickListener(result: (view: View) -> Unit) {
    setOnClickListener {
        // The view's tag serves as a lock: a value of 1 blocks clicks until the posted reset sets
        // it back to 0 after 350 ms. Any other tag on this view is overwritten.
        if (tag != 1) {
            tag = 1
            result(this)
            kotlin.runCatching {
                postDelayed({
                    tag = 0
                }, 350)
            }

        }
    }
}

fun View.setGone() {
    if (visibility == View.GONE) return
    visibility = View.GONE
}

fun View.setVisible() {
    if (visibility == View.VISIBLE) return
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    if (visibility == View.INVISIBLE) return
    visibility = View.INVISIBLE
}


/**
 * JvmName gives these a distinct JVM name, because the extension setGone(View) already compiles to
 * a static method with the same signature.
 */
@JvmName("setGoneOf")
fun setGone(view: View) = view.setGone()

@JvmName("setVisibleOf")
fun setVisible(view: View) = view.setVisible()

@JvmName("setInvisibleOf")
fun setInvisible(view: View) = view.setInvisible()

fun AppCompatSeekBar?.setSeekBarProgress(progressValue: Int) {
    if (this == null) return
    if (progress == progressValue) return
    progress = progressValue
}

fun AppCompatTextView?.setTextIfChanged(txt: String) {
    if (this == null) return
    // The check uses equals, so styled text that reads the same still counts as changed.
    if (text == txt) return
    text = txt
}
