package app.library

import android.os.Handler
import android.os.Looper
import app.audio.AudioItem

/**
 * In-process change bus for recordings. Screens that add, update or delete a recording post it
 * here, and the main list follows. Nothing is cached: the last event only stays pending until a
 * listener consumes it, so a listener added later still receives it.
 */
class AudioLibrary private constructor() {

    enum class ChangeType {
        ADD,
        UPDATE,
        DELETE
    }

    private val handler = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<(AudioChangeEvent?) -> Unit>()
    private var pending: AudioChangeEvent? = null

    /**
     * Listeners run on the main thread. A pending event is delivered to the new listener too.
     */
    fun addListener(listener: (AudioChangeEvent?) -> Unit) {
        listeners.add(listener)
        pending?.let { event -> handler.post { if (listeners.contains(listener)) listener(event) } }
    }

    fun removeListener(listener: (AudioChangeEvent?) -> Unit) {
        listeners.remove(listener)
    }

    fun add(item: AudioItem, type: ChangeType) = post(AudioChangeEvent(type, item))

    fun update(item: AudioItem, type: ChangeType) = post(AudioChangeEvent(type, item))

    fun remove(item: AudioItem, type: ChangeType) = post(AudioChangeEvent(type, item))

    /**
     * Marks the pending event as handled.
     */
    fun consume() {
        pending = null
    }

    private fun post(event: AudioChangeEvent) {
        handler.post {
            pending = event
            listeners.toList().forEach { it(event) }
        }
    }

    companion object {
        val instance = AudioLibrary()

        fun get(): AudioLibrary = instance

        /**
         * Drops every listener and the pending event.
         */
        fun release() {
            instance.listeners.clear()
            instance.pending = null
        }
    }
}
