/*
 * Keeps one FirebaseAnalytics client inside a lazily created AnalyticsTracker singleton. The
 * companion's instance getter builds the tracker on first use, and its init fetches the client
 * from AppContext. The companion's logEvent helpers forward to that instance, and initialize
 * creates it early so the client exists before any event is sent.
 */
package app.analytics

import android.os.Bundle
import app.context.AppContext
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsTracker {
    companion object {
        val instance: AnalyticsTracker
            get() = sInstance ?: AnalyticsTracker().also { sInstance = it }

        private var sInstance: AnalyticsTracker? = null

        /**
         * Same creation as instance without returning it, so the Firebase client can be built
         * before the first event.
         */
        fun initialize() {
            if (sInstance == null) {
                sInstance = AnalyticsTracker()
            }
        }

        fun logEvent(message: String) {
            instance.logEvent(message)
        }

        fun logEventWithParams(message: String, bundle: Bundle) {
            instance.logEventWithParams(message, bundle)
        }
    }

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    init {
        if (!this::firebaseAnalytics.isInitialized) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(AppContext.get())
        }
    }

    fun logEvent(eventName: String) {
        // An empty Bundle is sent, so the event is logged with no parameters.
        firebaseAnalytics.logEvent(eventName, Bundle())
    }

    fun logEventWithParams(eventName: String, params: Bundle?) {
        // Both branches pass params through unchanged, so a null Bundle reaches Firebase as null.
        if (params != null) {
            firebaseAnalytics.logEvent(eventName, params)
        } else {
            firebaseAnalytics.logEvent(eventName, null)
        }
    }
}
