/*
 * Lists three save states: SAVE, NOT_SAVE and WAITING.
 */
package app.recorder

enum class SaveState {
    SAVE,
    NOT_SAVE,
    WAITING
}
