/*
 * Bound service that moves itself to the foreground with the player notification as soon as it is
 * created. The notification is built and posted inside a coroutine on the default dispatcher, and
 * any exception there is sent to the crash reporter instead of crashing the service. The scope is
 * cancelled in onDestroy.
 */
package com.syratix.smart.voice.recorder.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import crash.CrashReporter
import recorder.notification.NotificationHelper.createPlayerNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PlayerServiceNotify : Service() {
    private val binder = LocalBinder()
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * The binder exposes nothing, so binding only keeps the service alive while clients stay
     * bound.
     */
    inner class LocalBinder : Binder()

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        // show the player notification and move the service to the foreground
        scope.launch {
            try {
                val notification = createPlayerNotification()
                startForeground(2, notification.build())
            } catch (e: Exception) {
                CrashReporter.get().report(e)
            }
        }
    }

    /**
     * START_NOT_STICKY means the system does not recreate this service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
