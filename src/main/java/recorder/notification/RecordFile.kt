package recorder.notification

import java.io.File

/**
 * The take being recorded. Both getters give the name shown for it, without folder or extension.
 */
class RecordFile(path: String) {
    private val file = File(path)

    val fileName: String?
        get() = file.nameWithoutExtension

    fun getName(): String = file.nameWithoutExtension
}
