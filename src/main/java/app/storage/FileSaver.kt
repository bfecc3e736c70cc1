package app.storage

import android.media.AudioFormat
import app.recorder.AudioOptions
import app.recorder.RecordConfig
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Finishes a take: the recorder writes headerless PCM, and save() puts the 44-byte RIFF/WAVE
 * header for the config's format in front of it.
 */
class FileSaver(private val path: String, private val config: RecordConfig) {

    /**
     * False for a missing or empty file. A file that already starts with "RIFF" is left as it is.
     * The header and data go to a temporary file in the same folder, which then replaces the take.
     */
    fun save(): Boolean {
        val file = File(path)
        if (!file.exists() || file.length() == 0L) return false
        if (isWave(file)) return true

        val dataSize = file.length()
        val channels = if (config.channels == AudioFormat.CHANNEL_IN_MONO) 1 else 2
        val bitDepth = AudioOptions.getBitDepth(config.audioEncoding)
        val blockAlign = channels * bitDepth / 8
        val byteRate = config.sampleRate * blockAlign

        val header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray(Charsets.US_ASCII))
            putInt((dataSize + HEADER_SIZE - 8).toInt())
            put("WAVE".toByteArray(Charsets.US_ASCII))
            put("fmt ".toByteArray(Charsets.US_ASCII))
            putInt(16)
            putShort(1)
            putShort(channels.toShort())
            putInt(config.sampleRate)
            putInt(byteRate)
            putShort(blockAlign.toShort())
            putShort(bitDepth.toShort())
            put("data".toByteArray(Charsets.US_ASCII))
            putInt(dataSize.toInt())
        }

        val temp = File(file.parentFile, file.name + ".tmp")
        FileOutputStream(temp).use { out ->
            out.write(header.array())
            FileInputStream(file).use { input ->
                val buffer = ByteArray(64 * 1024)
                var left = dataSize
                while (left > 0) {
                    val read = input.read(buffer, 0, minOf(buffer.size.toLong(), left).toInt())
                    if (read < 0) break
                    out.write(buffer, 0, read)
                    left -= read
                }
            }
        }
        return temp.renameTo(file)
    }

    private fun isWave(file: File): Boolean {
        val start = ByteArray(4)
        val read = FileInputStream(file).use { it.read(start) }
        return read == 4 && String(start, Charsets.US_ASCII) == "RIFF"
    }

    companion object {
        const val HEADER_SIZE = 44
    }
}
