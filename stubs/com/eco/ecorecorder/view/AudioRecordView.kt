// Plain stand-in for com.eco.ecorecorder.view.AudioRecordView (the library is not served here): a
// scrolling bar graph of the recorder's amplitudes. Each update() adds one bar on the right and
// pushes the older bars left; reset() clears the graph.
package com.eco.ecorecorder.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class AudioRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val barWidth = 2 * density
    private val barGap = 1.5f * density
    private val minBarHeight = 1 * density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0xF4, 0x43, 0x36)
        strokeWidth = barWidth
        strokeCap = Paint.Cap.ROUND
    }
    private val amplitudes = ArrayDeque<Int>()

    /**
     * Adds the newest level, the peak of a 16-bit PCM buffer (0..32767).
     */
    fun update(amplitude: Int) {
        amplitudes.addLast(amplitude.coerceIn(0, MAX_AMPLITUDE))
        // Keeps no more bars than fit the width; before the first layout a fixed cap applies.
        val maxBars = if (width > 0) (width / (barWidth + barGap)).toInt() + 1 else MAX_BARS
        while (amplitudes.size > maxBars) amplitudes.removeFirst()
        invalidate()
    }

    fun reset() {
        amplitudes.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val drawHeight = height - paddingTop - paddingBottom
        if (drawHeight <= 0) return
        val centerY = paddingTop + drawHeight / 2f
        var x = width - paddingRight - barWidth / 2
        for (i in amplitudes.indices.reversed()) {
            if (x < paddingLeft) break
            val barHeight = maxOf(minBarHeight, drawHeight * amplitudes[i] / MAX_AMPLITUDE.toFloat())
            canvas.drawLine(x, centerY - barHeight / 2, x, centerY + barHeight / 2, barPaint)
            x -= barWidth + barGap
        }
    }

    private companion object {
        const val MAX_AMPLITUDE = 32767
        const val MAX_BARS = 1000
    }
}
