package adloader

import ads.AdLoadManager

/**
 * A progress that stands for the wait for an ad: it reports its ticks to a listener and is loaded
 * once it is full.
 */
interface IAdLoader {
    val isLoaded: Boolean

    fun start(listener: AdLoadManager.AdLoadListener)

    fun stop()

    /**
     * Sets the time between ticks, e.g. a short one once no ad is awaited any more.
     */
    fun scheduleAd(intervalMs: Long)

    fun destroy()
}
