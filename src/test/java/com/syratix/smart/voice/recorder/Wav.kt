/*
 * Writes 16-bit PCM WAV files from given samples and reads WAV files back into format fields and
 * raw data bytes for tests. write puts a fixed 44-byte header before the little-endian samples.
 * read walks the RIFF chunks, takes the format from "fmt " and returns at the first "data" chunk.
 */
package com.syratix.smart.voice.recorder

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** 16-bit PCM WAV files for the tests: writes known samples, reads back header and samples. */
object Wav {
    class Pcm(val sampleRate: Int, val channels: Int, val bitsPerSample: Int, val data: ByteArray) {
        val samples: ShortArray
            get() = ShortArray(data.size / 2).also { ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(it) }
        /**
         * Bytes divided by bytes per second: 88200 bytes at 44100 Hz, mono, 16 bits give 1000 ms.
         * Zero format fields, as when "data" comes before "fmt ", make the divisor zero and throw
         * ArithmeticException.
         */
        val durationMs: Long get() = data.size * 1000L / (sampleRate.toLong() * channels * bitsPerSample / 8)
    }

    fun write(file: File, samples: ShortArray, sampleRate: Int = 44100, channels: Int = 1): File {
        val data = ByteBuffer.allocate(samples.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        samples.forEach { data.putShort(it) }
        // The RIFF size is the data size plus 36, which is the file length minus 8: 1000 samples
        // give 2000 data bytes and 2036.
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data.capacity()).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(channels.toShort()).putInt(sampleRate)
            .putInt(sampleRate * channels * 2).putShort((channels * 2).toShort()).putShort(16)
            .put("data".toByteArray()).putInt(data.capacity())
        file.parentFile?.mkdirs()
        file.writeBytes(header.array() + data.array())
        return file
    }

    /** A tone of [ms] milliseconds, so that each file has distinct, non-silent samples. */
    fun tone(ms: Int, sampleRate: Int = 44100, amplitude: Int = 8000): ShortArray =
        ShortArray(sampleRate * ms / 1000) { (amplitude * Math.sin(it * 2 * Math.PI * 440 / sampleRate)).toInt().toShort() }

    /** Reads a canonical WAV file (walks its chunks); null when the file is no RIFF/WAVE. */
    fun read(file: File): Pcm? {
        val bytes = file.readBytes()
        if (bytes.size < 12 || String(bytes, 0, 4) != "RIFF" || String(bytes, 8, 4) != "WAVE") return null
        val buf = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        var pos = 12
        var rate = 0; var channels = 0; var bits = 0
        while (pos + 8 <= bytes.size) {
            val id = String(bytes, pos, 4)
            val size = buf.getInt(pos + 4)
            if (id == "fmt ") {
                channels = buf.getShort(pos + 10).toInt(); rate = buf.getInt(pos + 12); bits = buf.getShort(pos + 22).toInt()
            } else if (id == "data") {
                // minOf cuts a declared size that runs past the end of the file.
                return Pcm(rate, channels, bits, bytes.copyOfRange(pos + 8, minOf(bytes.size, pos + 8 + size)))
            }
            // Skips the 8-byte chunk header, the body and one pad byte after an odd size, so size
            // 17 advances 26.
            pos += 8 + size + (size and 1)
        }
        return null
    }
}
