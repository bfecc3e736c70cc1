package crash

import android.util.Log

/**
 * Reports non-fatal errors. No crash backend is served, so each report goes to the system log,
 * whether or not Logger is enabled.
 */
object CrashReporter {
    private const val TAG = "CrashReporter"

    fun getInstance(): CrashReporter = this

    fun get(): CrashReporter = this

    fun report(t: Throwable) {
        Log.e(TAG, t.message, t)
    }

    fun recordException(t: Throwable) = report(t)

    fun record(t: Throwable) = report(t)
}
