package app.audio

import kotlin.math.abs

object AudioUtils {

    /**
     * Returns the peak level of a buffer of 16-bit little-endian samples, from 0 to 32767. It is 0
     * only when every sample is 0, as when the microphone is muted during a call.
     */
    fun peakLevel(data: ByteArray): Int {
        var peak = 0
        var i = 0
        while (i + 1 < data.size) {
            val sample = (data[i].toInt() and 0xFF) or (data[i + 1].toInt() shl 8)
            peak = maxOf(peak, abs(sample.toShort().toInt()))
            i += 2
        }
        return minOf(peak, Short.MAX_VALUE.toInt())
    }
}
