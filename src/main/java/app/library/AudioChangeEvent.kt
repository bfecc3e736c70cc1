package app.library

import app.audio.AudioItem

/**
 * One change posted through AudioLibrary: what happened to which recording.
 */
data class AudioChangeEvent(val type: AudioLibrary.ChangeType, val item: AudioItem)
