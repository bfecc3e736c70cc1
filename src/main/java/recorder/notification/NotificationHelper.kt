/*
 * Builds the notification builders and channels for recording and playback, and collapses the
 * notification shade. The record builder is the one NotificationController stores and edits. It
 * posts to the record channel, which on Android 8 and later must be created with
 * createRecordChannel before the first post, or the notification is not shown. Channel ids double
 * as user-visible channel names.
 */
package recorder.notification

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.syratix.smart.voice.recorder.R
import com.syratix.smart.voice.recorder.ui.notifi.NotifiActivity
import app.resources.ColorResources
import java.lang.reflect.Method
import logging.Logger

object NotificationHelper {
    /**
     * Every recording post uses this one id, so each notify replaces the previous notification
     * instead of adding another, and cancel uses the same id.
     */
    const val notificationId = 999
    const val recordChannelId = "VoiceRecord"
    const val smartChannelId = "SmartRecord"
    const val playerChannelId = "VoiceRecordPlayer"

    @SuppressLint("RestrictedApi")
    fun Context.createRecordNotification(): NotificationCompat.Builder {
        val remoteView = RemoteViews(packageName, R.layout.cs)
        val intent = Intent(this, NotifiActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            action = RecordActions.openAction
        }
        // Android 12 and later require a mutability flag, so FLAG_MUTABLE is used there and
        // FLAG_UPDATE_CURRENT on older versions.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(this, 0, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
        return NotificationCompat.Builder(applicationContext, NotificationHelper.recordChannelId)
            .apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    priority = NotificationCompat.PRIORITY_HIGH
                }
                setContentIntent(pendingIntent)
                setSmallIcon(R.drawable.d4)
                // Because it is ongoing and not auto-cancelled, the notification stays until
                // cancelNotification removes it.
                setAutoCancel(false)
                setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                setOngoing(true)
                // A zero vibration pattern and a null sound, with only default lights, keep
                // updates silent on versions that apply per-notification settings instead of
                // channels.
                setVibrate(longArrayOf(0))
                setSound(null)
                setCustomContentView(remoteView)
            }
    }

    fun Context.createPlayerNotification(): NotificationCompat.Builder {
        val intent = Intent(this, NotifiActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            action = "PLAYER"
        }
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(this, 0, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)
        return NotificationCompat.Builder(applicationContext, NotificationHelper.playerChannelId)
            .apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    priority = NotificationCompat.PRIORITY_HIGH
                }
                setContentIntent(pendingIntent)
                setSmallIcon(R.drawable.d4)
                setContentTitle(getString(R.string.a2))
                setContentText(getString(R.string.fs))
                // This later assignment replaces the HIGH priority set above, so PRIORITY_DEFAULT
                // is the value built on every API level.
                priority = NotificationCompat.PRIORITY_DEFAULT
                setAutoCancel(false)
                setColor(ColorResources.getColor(this@createPlayerNotification, R.color.qb))
                setOngoing(true)
            }
    }

    @SuppressLint("WrongConstant")
    fun Context.createSmartChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                smartChannelId,
                smartChannelId,
                NotificationManager.IMPORTANCE_MAX
            )
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager!!.createNotificationChannel(channel)
        }
    }

    fun Context.createPlayerChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                playerChannelId,
                playerChannelId,
                NotificationManager.IMPORTANCE_LOW
            )
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager!!.createNotificationChannel(channel)
        }
    }

    fun Context.createRecordChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                recordChannelId,
                recordChannelId,
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                // Lights, vibration and sound are switched off on the channel itself, which
                // controls them on Android 8 and later.
                enableLights(false)
                enableVibration(false)
                vibrationPattern = longArrayOf(0)
                setSound(null, null)
            }
            getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
        }
    }

    // Collapses the notification shade through the hidden StatusBarManager API
    @SuppressLint("WrongConstant")
    fun Context.collapseStatusBar() {
        try {
            val statusBarService = "statusbar"
            val service = getSystemService(statusBarService)
            val statusbarManager: Class<*> = Class.forName("android.app.StatusBarManager")
            val collapse: Method = statusbarManager.getMethod("collapsePanels")
            // Any failure is logged and swallowed, including a missing class, a missing method or
            // a null service, so the shade may stay open.
            collapse.invoke(service)
        } catch (ex: Exception) {
            Logger.log(ex)
        }
    }
}
