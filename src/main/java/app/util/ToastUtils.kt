/*
 * Shows short toasts from string resources using the application context; showToast may be called
 * from any thread.
 */
package app.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.context.AppContext
import crash.CrashReporter

fun showToast(i: Int) {
    // Posting to the main looper lets background threads call this; showToastNow itself expects to
    // run on the main thread.
    Handler(Looper.getMainLooper()).post { showToastNow(i) }
}
fun showToastNow(i: Int) {
    try {
        Toast.makeText(
            AppContext.getAppContext(),
            AppContext.getAppContext().getString(i), Toast.LENGTH_SHORT
        ).show()
    } catch (ex: Exception) {
        // A failed toast is reported to the crash reporter and not thrown.
        CrashReporter.getInstance().report(ex)
    }
}

object ToastUtils {
    fun showToast(i: Int) = app.util.showToast(i)
}
