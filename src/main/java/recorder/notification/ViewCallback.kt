package recorder.notification

/**
 * onStorageFull tells whether the take was kept when storage ran out. onStopRequested signals a stop
 * request.
 */
interface ViewCallback {
    fun onStorageFull(saved: Boolean)
    fun onStopRequested()
}
