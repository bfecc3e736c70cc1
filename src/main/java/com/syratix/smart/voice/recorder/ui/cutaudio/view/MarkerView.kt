package com.syratix.smart.voice.recorder.ui.cutaudio.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.sqrt

/**
 * A start or end marker under the waveform. Touches report raw screen x (the marker itself moves
 * while dragged); the left and right keys report a step in pixels that grows while a key is held.
 */
class MarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    interface Listener {
        fun onMarkerDragStart(marker: MarkerView, x: Float)
        fun onMarkerDrag(marker: MarkerView, x: Float)
        fun onMarkerTouchEnd(marker: MarkerView)
        /** Called when the marker gains focus, so the waveform can scroll to it. */
        fun onMarkerFocused(marker: MarkerView)
        /** Left key: move the marker back by [step] pixels. */
        fun onMarkerLeft(marker: MarkerView, step: Int)
        /** Right key: move the marker forward by [step] pixels. */
        fun onMarkerRight(marker: MarkerView, step: Int)
        fun onMarkerSelected(marker: MarkerView?)
    }

    private var listener: Listener? = null
    private var keyRepeat = 0

    init {
        isFocusable = true
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                requestFocus()
                listener?.onMarkerDragStart(this, event.rawX)
            }
            MotionEvent.ACTION_MOVE -> listener?.onMarkerDrag(this, event.rawX)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onMarkerTouchEnd(this)
        }
        return true
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (gainFocus) listener?.onMarkerFocused(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        keyRepeat++
        val step = sqrt(1.0 + keyRepeat / 2).toInt()
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> listener?.onMarkerLeft(this, step)
            KeyEvent.KEYCODE_DPAD_RIGHT -> listener?.onMarkerRight(this, step)
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> listener?.onMarkerSelected(this)
            else -> return super.onKeyDown(keyCode, event)
        }
        return true
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        keyRepeat = 0
        return super.onKeyUp(keyCode, event)
    }
}
