package app.util

import java.util.Locale

object FileSizeFormatter {
    /**
     * Bytes as "N B", or "x.x KB", "x.x MB" or "x.x GB" with base 1024 and one decimal.
     */
    fun format(bytes: Long): String {
        if (bytes < 1024) return "$bytes B"
        var value = bytes / 1024.0
        var unit = "KB"
        if (value >= 1024) {
            value /= 1024
            unit = "MB"
        }
        if (value >= 1024) {
            value /= 1024
            unit = "GB"
        }
        return String.format(Locale.getDefault(), "%.1f %s", value, unit)
    }
}
