/*
 * Categories passed to RecordListener.onError to tell failure causes apart.
 */
package app.recorder

enum class RecordError {
    NULL_OR_UNINITIALIZED,
    ERROR_ALL,
    ENOSPC,
    FILE_NOT_EXISTS
}
