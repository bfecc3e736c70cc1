package app.error

import app.platform.PlatformSupport

open class ThrowableSuppressor : PlatformSupport() {
    override fun suppress(cause: Throwable, exception: Throwable) {
        // Throwable.addSuppressed throws if exception is the same object as cause.
        cause.addSuppressed(exception)
    }
}
