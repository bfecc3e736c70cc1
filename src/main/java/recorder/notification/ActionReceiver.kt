/*
 * Passes the action of each received broadcast to an optional listener; setListener returns the
 * receiver so it can be chained after registration.
 */
package recorder.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ActionReceiver() : BroadcastReceiver() {
    var listener: ActionListener? = null

    fun setListener(listener: ActionListener): ActionReceiver {
        this.listener = listener
        return this
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts without an action are dropped.
        listener?.onAction(intent.action ?: return)
    }

    interface ActionListener {
        fun onAction(action: String)
    }
}
