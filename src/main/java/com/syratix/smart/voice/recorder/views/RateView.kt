/*
 * Shows a row of radio buttons that works as a rating bar and reports the chosen score. Clicking a
 * button checks it and every button before it. The score is the 1-based position of the highest
 * checked button. The button count and drawable come from XML attributes, which the init block
 * reads before it builds the buttons. After each click, `listener` receives the new score.
 */
package com.syratix.smart.voice.recorder.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import app.extension.preventClickRush
import com.syratix.smart.voice.recorder.R

class RateView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    LinearLayout(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    companion object {
        private val defaultDrawable = R.drawable.fn
    }

    /**
     * Kept in the same order as the children of rootLayout, so index i stands for score i + 1.
     */
    private val buttons = mutableListOf<RadioButton>()
    private lateinit var rootLayout: LinearLayout
    private lateinit var inflatedRoot: View
    /**
     * Defaults to 5 buttons; readAttributes overwrites it only when attributes are present.
     */
    private var count = 5
    private var buttonDrawable = defaultDrawable
    var listener: ((Int) -> Unit)? = null

    init {
        // Must run before inflateLayout, because rebuildButtons uses count and buttonDrawable.
        readAttributes(attrs)
        inflateLayout()
    }

    /**
     * Scans from the last button down and returns the first checked index plus one. For example,
     * if buttons 0 to 2 are checked, the result is 3; if none are checked, it is 0.
     */
    private fun getPoint(): Int {
        for (i in count - 1 downTo 0) {
            if (buttons[i].isChecked) return i + 1
        }
        return 0
    }

    /**
     * Checks every button at or below index and unchecks the rest, so clicking index 2 of 5 leaves
     * three checked.
     */
    private fun setPoint(index: Int) {
        for (i in 0 until count) {
            buttons[i].isChecked = i <= index
        }
    }

    fun clearButtons() {
        rootLayout.removeAllViews()
        buttons.clear()
    }

    fun rebuildButtons() {
        // Clearing first keeps the buttons list and the children of rootLayout in step, so
        // repeated rebuilds never add duplicate buttons.
        clearButtons()
        for (i in 0 until count) {
            val button = createButton()
            rootLayout.addView(button)
            buttons.add(button)

            button.setOnClickListener {
                it.preventClickRush()
                // setPoint runs before getPoint so the listener receives the score that includes
                // this click.
                setPoint(i)
                listener?.invoke(getPoint())
            }
        }
    }

    fun createButton(): RadioButton {
        return RadioButton(context).apply {
            // Zero width with weight 1 gives every button an equal share of the row.
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            setButtonDrawable(buttonDrawable)
        }
    }

    fun inflateLayout() {
        inflatedRoot = LayoutInflater.from(context).inflate(R.layout.dr, this, true)
        // The !! throws if the inflated layout has no such view.
        rootLayout = inflatedRoot.findViewById<LinearLayout>(R.id.np)!!
        rebuildButtons()
    }

    fun readAttributes(attrs: AttributeSet?) {
        // With no attributes, count and buttonDrawable keep their defaults.
        if (attrs == null) return

        val array = context.obtainStyledAttributes(attrs, R.styleable.RateView)
        // Each attribute falls back to its default when absent.
        count = array.getInt(R.styleable.RateView_rv_count, 5)
        buttonDrawable = array.getResourceId(R.styleable.RateView_rv_drawable, defaultDrawable)
        array.recycle()
    }

    fun getLastSelected(): Int {
        return getPoint()
    }
}
