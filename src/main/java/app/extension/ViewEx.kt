/*
 * Guards against rapid repeat clicks by disabling the view, then re-enabling it 500 ms later.
 */
package app.extension

import android.view.View

fun View.preventClickRush() {
    isEnabled = false
    postDelayed({ isEnabled = true }, 500)
}
