package app.util

import android.os.StatFs
import app.extension.getVoiceDir

/**
 * Free-space probe of the volume that holds the recordings; null when it cannot be read.
 */
object StorageUtils {
    @get:JvmName("statFsValue")
    val statFs: StatFs?
        get() = runCatching { StatFs(getVoiceDir().path) }.getOrNull()

    fun statFs(): StatFs? = statFs

    fun getStatFs(): StatFs? = statFs
}
