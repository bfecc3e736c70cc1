package ads

import adloader.IAdLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The export dialog's progress: ticks from 0 to 100 on the main thread, slowly while an
 * interstitial may still load, and keeps reporting 100 until stopped.
 */
class AdLoadManager(private val scope: CoroutineScope) : IAdLoader {

    interface AdLoadListener {
        fun onProgress(progressValue: Int)
    }

    private var listener: AdLoadListener? = null
    private var job: Job? = null
    private var intervalMs = SLOW_INTERVAL_MS
    private var progress = 0

    override val isLoaded: Boolean
        get() = progress >= MAX_PROGRESS

    /**
     * Starts again from 0 at the slow pace; a run already going is stopped first.
     */
    override fun start(listener: AdLoadListener) {
        stop()
        this.listener = listener
        progress = 0
        intervalMs = SLOW_INTERVAL_MS
        job = scope.launch(Dispatchers.Main) {
            while (isActive) {
                delay(intervalMs)
                progress = minOf(progress + 1, MAX_PROGRESS)
                this@AdLoadManager.listener?.onProgress(progress)
            }
        }
    }

    override fun stop() {
        job?.cancel()
        job = null
    }

    override fun scheduleAd(intervalMs: Long) {
        this.intervalMs = intervalMs
    }

    override fun destroy() {
        stop()
        listener = null
    }

    private companion object {
        const val MAX_PROGRESS = 100
        const val SLOW_INTERVAL_MS = 100L
    }
}
