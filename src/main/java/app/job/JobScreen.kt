package app.job

import android.os.Handler
import android.os.Looper

/**
 * A progress that ticks from 0 to 100 on the main thread and reports every tick, the final 100
 * included, to its callback. cancel() stops the ticking and keeps the progress; start() resumes
 * from it.
 */
class JobScreen {

    interface Callback {
        fun onProgress(progress: Int)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var callback: Callback? = null
    private var progress = 0
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            progress++
            if (progress >= MAX_PROGRESS) {
                progress = MAX_PROGRESS
                running = false
            } else {
                handler.postDelayed(this, TICK_MS)
            }
            callback?.onProgress(progress)
        }
    }

    /**
     * Calling it while running only replaces the callback. Once complete, it reports 100 once more,
     * so a caller coming back still proceeds.
     */
    fun start(callback: Callback) {
        this.callback = callback
        if (running) return
        if (isComplete()) {
            handler.post { this.callback?.onProgress(progress) }
            return
        }
        running = true
        handler.postDelayed(tick, TICK_MS)
    }

    fun cancel() {
        running = false
        handler.removeCallbacksAndMessages(null)
    }

    fun isComplete(): Boolean = progress >= MAX_PROGRESS

    private companion object {
        const val MAX_PROGRESS = 100
        const val TICK_MS = 40L
    }
}
