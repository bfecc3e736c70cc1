/*
 * Helpers that change an activity window's system bars: reading the status bar height, making the
 * status bar transparent or black, and drawing content behind both bars. Each helper first sets or
 * clears window flags through setWindowFlag, then sets the system UI visibility and bar colours.
 * setup() is the entry point that applies the transparent style.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

class StatusBarUtils {

    companion object {
        /**
         * Reads the platform dimen "status_bar_height"; when the context is null or that resource
         * is not found, it returns 80 pixels.
         */
        fun getStatusBarHeight(context: Context?) : Int {
            if (context == null) return 80
            val resources: Resources = context.resources
            val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else 80
        }

        /**
         * Sets or clears only the given bits and keeps the others. Example: flags 0b0110 with bits
         * 0b0010 off gives 0b0100, and with bits 0b0001 on gives 0b0111.
         */
        fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
            val win = activity.window
            val winParams = win.attributes
            if (on) {
                winParams.flags = winParams.flags or bits
            } else {
                winParams.flags = winParams.flags and bits.inv()
            }
            win.attributes = winParams
        }

        fun setTransparentStatusBar(activity: Activity?) {
            if (activity == null) return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true)
            }
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the status bar.
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // Clearing the translucent flag after setting it leaves the transparent colour below
            // as the bar's background.
            setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
            activity.window.statusBarColor = Color.TRANSPARENT
        }

        /**
         * Opaque black status bar with light icons.
         */
        fun setDarkStatusBar(activity: Activity?) {
            if (activity == null) return
            val win = activity.window
            setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
            setWindowFlag(activity, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, true)
            win.decorView.systemUiVisibility =
                win.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            win.statusBarColor = Color.BLACK
        }

        fun setup(activity: Activity?) {
            setTransparentStatusBar(activity)
        }

        fun setFullScreen(activity: Activity?) {
            if (activity == null) return
            val win = activity.window
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setWindowFlag(
                    activity,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    true
                )
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                win.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            // From Lollipop on, the translucent flags set above are cleared again and both bars
            // are given transparent colours instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setWindowFlag(
                    activity,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    false
                )
                win.statusBarColor = Color.TRANSPARENT
                win.navigationBarColor = Color.TRANSPARENT
            }
        }
    }

}
