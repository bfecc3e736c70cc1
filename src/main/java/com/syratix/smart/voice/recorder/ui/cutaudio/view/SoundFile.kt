package com.syratix.smart.voice.recorder.ui.cutaudio.view

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ShortBuffer
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sqrt

/**
 * A decoded recording: the app records RIFF/WAVE PCM (8 or 16 bit, mono or stereo), which is read
 * here directly. Samples are kept as interleaved 16-bit values, and every [samplesPerFrame] samples
 * make one frame with one gain for the waveform.
 */
class SoundFile private constructor() {

    interface ProgressListener {
        /** Returns false to stop decoding. */
        fun reportProgress(fractionComplete: Double): Boolean
    }

    var sampleRate = 0
        private set
    var channels = 0
        private set

    /** Samples per channel. */
    var numSamples = 0
        private set
    val samplesPerFrame = 1024
    var numFrames = 0
        private set
    var frameGains = IntArray(0)
        private set

    /** Interleaved 16-bit samples, [numSamples] times [channels] values. */
    var samples: ShortBuffer = ShortBuffer.allocate(0)
        private set

    /** Returns false when the listener stopped the decoding. */
    private fun readWav(file: File, listener: ProgressListener?): Boolean {
        RandomAccessFile(file, "r").use { raf ->
            val header = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN)
            raf.readFully(header.array())
            if (header.chunkId(0) != "RIFF" || header.chunkId(8) != "WAVE") {
                throw IOException("Not a WAV file: $file")
            }
            var bitsPerSample = 0
            val chunk = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
            while (raf.filePointer + 8 <= raf.length()) {
                raf.readFully(chunk.array())
                val id = chunk.chunkId(0)
                var size = chunk.getInt(4).toLong() and 0xffffffffL
                val start = raf.filePointer
                when (id) {
                    "fmt " -> {
                        val fmt = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
                        raf.readFully(fmt.array())
                        val format = fmt.getShort(0).toInt() and 0xffff
                        // 1 = PCM, 0xFFFE = extensible (PCM in the recorder's files)
                        if (format != 1 && format != 0xfffe) throw IOException("Unsupported WAV format $format")
                        channels = fmt.getShort(2).toInt()
                        sampleRate = fmt.getInt(4)
                        bitsPerSample = fmt.getShort(14).toInt()
                        if (bitsPerSample != 8 && bitsPerSample != 16) {
                            throw IOException("Unsupported bits per sample $bitsPerSample")
                        }
                    }
                    "data" -> {
                        if (channels <= 0 || sampleRate <= 0) throw IOException("WAV data before fmt")
                        // A header that was never patched after recording gives 0 (or too much).
                        val remaining = raf.length() - start
                        if (size == 0L || size > remaining) size = remaining
                        return readData(raf, size, bitsPerSample, listener)
                    }
                }
                raf.seek(start + size + (size and 1))
            }
        }
        throw IOException("No data chunk in $file")
    }

    private fun readData(raf: RandomAccessFile, size: Long, bitsPerSample: Int, listener: ProgressListener?): Boolean {
        val bytesPerSample = bitsPerSample / 8
        numSamples = (size / (bytesPerSample * channels)).toInt()
        val total = numSamples * channels
        val out = ByteBuffer.allocate(total * 2).order(ByteOrder.LITTLE_ENDIAN)
        val block = ByteArray(64 * 1024 * bytesPerSample * channels)
        var read = 0L
        val length = total.toLong() * bytesPerSample
        while (read < length) {
            val n = min(block.size.toLong(), length - read).toInt()
            raf.readFully(block, 0, n)
            if (bytesPerSample == 2) {
                out.put(block, 0, n)
            } else {
                // 8-bit WAV is unsigned, centred on 128
                for (i in 0 until n) out.putShort((((block[i].toInt() and 0xff) - 128) shl 8).toShort())
            }
            read += n
            if (listener != null && !listener.reportProgress(read.toDouble() / length)) return false
        }
        out.rewind()
        samples = out.asShortBuffer()
        computeGains()
        return true
    }

    /** Gain of a frame: square root of its loudest sample, averaged over the channels. */
    private fun computeGains() {
        numFrames = (numSamples + samplesPerFrame - 1) / samplesPerFrame
        frameGains = IntArray(numFrames)
        for (frame in 0 until numFrames) {
            var gain = 0
            val first = frame * samplesPerFrame
            val last = min(first + samplesPerFrame, numSamples)
            for (i in first until last) {
                var value = 0
                for (c in 0 until channels) value += abs(samples.get(i * channels + c).toInt())
                value /= channels
                if (value > gain) gain = value
            }
            frameGains[frame] = sqrt(gain.toDouble()).toInt()
        }
    }

    /**
     * Writes [lengthMs] of audio from [startMs] to [outFile] as a 16-bit PCM WAV with this file's
     * sample rate and channels; the span is clamped to the recording.
     */
    @Throws(IOException::class)
    fun saveSegment(outFile: File, startMs: Int, lengthMs: Int) {
        val first = (startMs.toLong() * sampleRate / 1000).toInt().coerceIn(0, numSamples)
        val count = (lengthMs.toLong() * sampleRate / 1000).toInt().coerceIn(0, numSamples - first)
        val dataSize = count * channels * 2
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        header.put("RIFF".toByteArray()).putInt(36 + dataSize).put("WAVE".toByteArray())
        header.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(channels.toShort())
            .putInt(sampleRate).putInt(sampleRate * channels * 2)
            .putShort((channels * 2).toShort()).putShort(16)
        header.put("data".toByteArray()).putInt(dataSize)
        FileOutputStream(outFile).use { out ->
            out.write(header.array())
            val block = ByteBuffer.allocate(64 * 1024 * 2).order(ByteOrder.LITTLE_ENDIAN)
            val source = samples.duplicate()
            source.position(first * channels)
            var left = count * channels
            while (left > 0) {
                val n = min(left, block.capacity() / 2)
                block.clear()
                for (i in 0 until n) block.putShort(source.get())
                out.write(block.array(), 0, n * 2)
                left -= n
            }
        }
    }

    companion object {
        /**
         * Decodes the WAV at [path]. Throws when it cannot be read; returns null when [listener]
         * stopped the decoding.
         */
        @Throws(IOException::class)
        fun create(path: String, listener: ProgressListener?): SoundFile? {
            val soundFile = SoundFile()
            return if (soundFile.readWav(File(path), listener)) soundFile else null
        }

        private fun ByteBuffer.chunkId(offset: Int) = String(array(), offset, 4, Charsets.US_ASCII)
    }
}
