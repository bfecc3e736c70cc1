/*
 * Runs as an androidx App Startup initializer: create passes the context to the app-wide context
 * and preferences helpers, turns the logger off, starts analytics and ads setup, then registers
 * the record, player and smart notification channels, returning an empty string as its result.
 */
package com.syratix.smart.voice.recorder.app

import android.content.Context
import androidx.startup.Initializer
import app.analytics.AnalyticsTracker
import app.context.AppContext
import logging.Logger
import app.prefs.PrefsHelper
import ads.DeviceIdHelper
import recorder.notification.NotificationHelper

class AppInitializer : Initializer<String> {
    override fun create(context: Context): String {
        // house keeping
        AppContext.init(context)
        PrefsHelper.init(context)

        Logger.setEnabled(false)

        AnalyticsTracker.initialize()

        DeviceIdHelper.initAds(context, false)

        with(NotificationHelper) {
            context.createRecordChannel()
            context.createPlayerChannel()
            context.createSmartChannel()
        }

        return ""
    }

    /**
     * An empty list means no other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
