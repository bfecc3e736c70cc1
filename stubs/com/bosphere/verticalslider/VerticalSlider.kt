// Plain stand-in for com.bosphere.verticalslider.VerticalSlider (the library is not served here):
// a vertical slider whose progress runs from 0 (bottom) to 1 (top). A touch moves the thumb and
// reports the new progress to the listener; setting progress in code does not report.
package com.bosphere.verticalslider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class VerticalSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnProgressChangeListener {
        fun onProgress(progress: Float)
    }

    private val density = resources.displayMetrics.density
    private val thumbRadius = 10 * density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.LTGRAY
        strokeWidth = 4 * density
        strokeCap = Paint.Cap.ROUND
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0x21, 0x96, 0xF3)
        strokeWidth = 4 * density
        strokeCap = Paint.Cap.ROUND
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0x21, 0x96, 0xF3)
    }
    private var listener: OnProgressChangeListener? = null

    var progress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    fun setOnSliderProgressChangeListener(listener: OnProgressChangeListener?) {
        this.listener = listener
    }

    private val trackTop: Float
        get() = paddingTop + thumbRadius

    private val trackBottom: Float
        get() = height - paddingBottom - thumbRadius

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wantedWidth = (2 * thumbRadius).toInt() + paddingLeft + paddingRight
        val wantedHeight = (160 * density).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(wantedWidth, widthMeasureSpec),
            resolveSize(wantedHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = trackTop
        val bottom = trackBottom
        if (bottom <= top) return
        val x = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val y = bottom - (bottom - top) * progress
        canvas.drawLine(x, top, x, bottom, trackPaint)
        canvas.drawLine(x, y, x, bottom, progressPaint)
        canvas.drawCircle(x, y, thumbRadius, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                moveTo(event.y)
            }
            MotionEvent.ACTION_MOVE -> moveTo(event.y)
            MotionEvent.ACTION_UP -> {
                moveTo(event.y)
                performClick()
            }
            MotionEvent.ACTION_CANCEL -> Unit
            else -> return super.onTouchEvent(event)
        }
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    private fun moveTo(y: Float) {
        val top = trackTop
        val bottom = trackBottom
        if (bottom <= top) return
        progress = 1f - (y - top) / (bottom - top)
        listener?.onProgress(progress)
    }
}
