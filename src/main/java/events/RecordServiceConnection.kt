package events

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

/**
 * Connection to the record service that hands the binder to the listener.
 */
class RecordServiceConnection(private val listener: RecorderViewClickListener) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder) {
        listener.onServiceConnected(service)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }
}
