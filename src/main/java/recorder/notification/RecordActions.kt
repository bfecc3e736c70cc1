/*
 * Collects the action strings shared by the notification intents and the broadcast receiver. It
 * also provides helpers to start, stop and detect the recording service and to register an
 * ActionReceiver for those actions.
 */
package recorder.notification

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

object RecordActions {
    const val startAction = "action_recording_start"
    const val pauseAction = "action_pause"
    const val saveAction = "action_save"
    const val cancelAction = "action_cancel"
    const val resumeAction = "action_recording_resume"
    const val openAction = "action_open"

    /**
     * From Android 8 onward, the started service must call startForeground promptly or the system
     * stops it.
     */
    fun Context.startRecordService(serviceClass: Class<*>) {
        val serviceIntent = Intent(this, serviceClass)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent)
        } else {
            startService(serviceIntent)
        }
    }

    fun Context.isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Services are matched by class name. Since Android 8, getRunningServices lists only the
        // caller's own services.
        return manager.getRunningServices(Integer.MAX_VALUE).any {
            serviceClass.name == it.service.className
        }
    }

    fun Context.stopRecordService(serviceClass: Class<*>) {
        val serviceIntent = Intent(this, serviceClass)
        stopService(serviceIntent)
    }

    /**
     * openAction is left out because it starts NotifiActivity instead. On Android 13 and later the
     * receiver is not exported, so only in-app broadcasts reach it, such as the package-bound ones
     * from NotificationController.
     */
    fun Context.registerActionReceiver(): ActionReceiver {
        val receiver = ActionReceiver()
        val filter = IntentFilter().apply {
            addAction(startAction)
            addAction(cancelAction)
            addAction(saveAction)
            addAction(pauseAction)
            addAction(resumeAction)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
        return receiver
    }
}
