package app.player.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.syratix.smart.voice.recorder.service.PlayerServiceNotify

/**
 * Shows the player notification while a row plays, by keeping PlayerServiceNotify bound: the
 * service posts its foreground notification when created and goes away when unbound. Both calls
 * may be repeated.
 */
class PlaybackNotification(private val activity: Activity) {
    private var bound = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    fun show() {
        if (bound) return
        bound = activity.bindService(Intent(activity, PlayerServiceNotify::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    fun hide() {
        if (!bound) return
        bound = false
        activity.unbindService(connection)
    }
}
