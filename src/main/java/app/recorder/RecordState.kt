/*
 * Lists the recorder's three phases: recording, paused and stopped.
 */
package app.recorder

enum class RecordState {
    RECORDING,
    PAUSE,
    STOP
}
