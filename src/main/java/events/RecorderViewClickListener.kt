package events

import android.os.IBinder

/**
 * Told when the record service is bound, with the binder it returned.
 */
interface RecorderViewClickListener {
    fun onServiceConnected(service: IBinder)
}
