/*
 * Switches the single recording notification between a paused look and a recording look by editing
 * the one custom view that NotificationHelper builds, then reposting it under the same id. The
 * private state records which look was last posted. It starts at STOP, so a pause request is
 * ignored until a recording notification has been shown, and cancelNotification returns it to
 * STOP. Every show method first checks that the builder and notification manager exist; the
 * constructor sets both up through initialize.
 */
package recorder.notification

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.syratix.smart.voice.recorder.R
import com.syratix.smart.voice.recorder.ui.notifi.NotifiActivity
import crash.CrashReporter
import recorder.notification.NotificationHelper.createRecordNotification
import logging.Logger

class NotificationController(private val context: Context) {
    enum class NotificationState {
        STOP,
        PAUSE,
        START, RECORDING
    }
    private var state = NotificationState.STOP
    lateinit var builder: NotificationCompat.Builder
    lateinit var notificationManager: NotificationManager

    init{
        initialize()
    }
    fun isReady(): Boolean{
        return (::builder.isInitialized && ::notificationManager.isInitialized)
    }
    fun initialize(){
        if(!::builder.isInitialized) {
            builder = context.createRecordNotification()
        }
        if(!::notificationManager.isInitialized) {
            notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
    }
    /**
     * A request that matches the last posted state returns at once. Only PAUSE and RECORDING lead
     * to a repost, so START and STOP do nothing here.
     */
    fun showNotification(stateNotification: NotificationState){
        if(stateNotification == state) return
        if(stateNotification == NotificationState.PAUSE){
            showPauseNotification()
        }
        else
        if(stateNotification == NotificationState.RECORDING){
            showRecordingNotification()
        }
    }

    @SuppressLint("RestrictedApi")
    fun showPauseNotification(){
        if(isReady()) {
            if(state != NotificationState.STOP) {
                Logger.log("pushPause")
                state = NotificationState.PAUSE
                val resumeIntent =
                    Intent(RecordActions.resumeAction).setPackage(context.packageName)
                // Request code 0 is shared with the pause broadcast, but the two intents differ in
                // action, so they resolve to separate PendingIntents.
                val resumePendingIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    resumeIntent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                )
                // The builder keeps the content view, so these edits persist and the next build()
                // posts them. Button jb is rebound from pause to resume here, and back again in
                // showRecordingNotification.
                builder.contentView.setOnClickPendingIntent(R.id.jb, resumePendingIntent)
                builder.contentView.setImageViewResource(R.id.jb, R.drawable.d2)
                builder.contentView.setTextViewText(R.id.ss, context.getString(R.string.g8))
                try {
                    notificationManager.notify(
                        NotificationHelper.notificationId,
                        builder.build()
                    )
                } catch (ex: Exception) {
                    // A failed post is reported and swallowed, and state stays at PAUSE.
                    CrashReporter.getInstance().recordException(ex)
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    fun showRecordingNotification() {
        if (isReady()) {
            if (state != NotificationState.RECORDING) {
                Logger.log("pushStart")
                state = NotificationState.RECORDING

                val pauseIntent =
                    Intent(RecordActions.pauseAction).setPackage(context.packageName)
                val pausePendingIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    pauseIntent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
                )
                builder.contentView.setOnClickPendingIntent(R.id.jb, pausePendingIntent)
                builder.contentView.setImageViewResource(R.id.jb, R.drawable.d1)

                // CLEAR_TOP with SINGLE_TOP delivers the save request to an existing
                // NotifiActivity on top of its task instead of stacking a new one.
                val saveIntent =
                    Intent(context, NotifiActivity::class.java).apply {
                        action = RecordActions.saveAction
                        flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }

                val savePendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    saveIntent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
                )
                builder.contentView.setOnClickPendingIntent(R.id.jc, savePendingIntent)
                builder.contentView.setImageViewResource(R.id.jc, R.drawable.d3)
                builder.contentView.setTextViewText(R.id.ss, context.getString(R.string.g9))
                notificationManager.notify(NotificationHelper.notificationId, builder.build())
            }
        }
    }

    /**
     * Callers pass NotificationHelper.notificationId to remove this notification. Resetting state
     * lets the next showRecordingNotification post again. If the controller is not ready, nothing
     * changes.
     */
    fun cancelNotification(id: Int){
        if(isReady()) {
            state = NotificationState.STOP
            notificationManager.cancel(id)
        }
    }
}
