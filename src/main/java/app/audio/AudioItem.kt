/*
 * Wraps one recording file with its id, time, size and date, and formats them for display;
 * selection and playback flags are mutable state for the list screens.
 */
package app.audio

import app.context.AppContext
import app.extension.formatDurationMs
import app.extension.formatFileSize
import app.resources.ColorResources
import com.syratix.smart.voice.recorder.R
import java.io.File

/**
 * Represents a recorded audio file.
 */
class AudioItem(
    val id: Long,
    val file: File,
    val time: Long,
    val size: String,
    val date: String
) {

    var duration: Int = 0

    var isSelected: Boolean = false

    var isPlaying: Boolean = false

    fun getTimeText(): String = ColorResources.atLeast(time, 1).formatDurationMs()

    /**
     * For items from the deleted list, duration is the days left before expiry.
     */
    fun getDurationText(): String = "$duration ${AppContext.appContext.getString(R.string.ds)}"

    fun getFileSizeText(): String = file.formatFileSize()

    /** The name shown for the recording: its file name without the extension. */
    fun getName(): String = file.nameWithoutExtension

    /**
     * Also compares the file's current length on disk, so two items with the same id stop being
     * equal when one file changes size; hashCode uses only id, which equal items always share.
     */
    override fun equals(other: Any?): Boolean {
        return other is AudioItem &&
                this.id == other.id &&
                this.file.length() == other.file.length()
    }

    override fun hashCode(): Int = this.id.hashCode()

    override fun toString(): String {
        return "Audio(id=$id, file=$file, time=$time, size=$size, date=$date)"
    }

}
