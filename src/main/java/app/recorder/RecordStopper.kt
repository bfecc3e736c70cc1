/*
 * Generic contract for ending a recording and choosing whether its result is kept.
 */
package app.recorder

interface RecordStopper<T> {
    fun stopRecording(saveState: SaveState, onComplete: ((Boolean) -> Unit)? = null): T
}
