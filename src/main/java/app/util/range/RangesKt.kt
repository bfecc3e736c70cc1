package app.util.range

internal fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Throws rather than picking one bound when minimum exceeds maximum.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

internal fun maxInt(a: Int, b: Int): Int {
    return if (a < b) b else a
}

internal fun minInt(a: Int, b: Int): Int {
    return if (a > b) b else a
}

internal fun minLong(a: Long, b: Long): Long {
    return if (a > b) b else a
}

/**
 * Steps by -1, e.g. 3 downTo 1 yields 3, 2, 1.
 */
internal infix fun Int.downTo(to: Int): IntProgression {
    return IntProgression.fromClosedRange(this, to, -1)
}

internal fun maxLong(a: Long, b: Long): Long {
    return if (a < b) b else a
}

internal fun minFloat(a: Float, b: Float): Float {
    return if (a > b) b else a
}

/**
 * Excludes to, e.g. 0 until 3 is 0..2. to equal to Int.MIN_VALUE would underflow to - 1, so EMPTY
 * is returned.
 */
internal infix fun Int.until(to: Int): IntRange {
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(this, to - 1)
}

internal fun maxFloat(a: Float, b: Float): Float {
    return if (a < b) b else a
}
