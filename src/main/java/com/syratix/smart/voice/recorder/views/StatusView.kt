/*
 * Makes a FrameLayout whose height equals the status bar height, which it reads once at
 * construction. The height is set inside post, so it is applied only after the view has been
 * attached and has layout params from its parent.
 */
package com.syratix.smart.voice.recorder.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.util.StatusBarUtils

class StatusView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        applyStatusBarHeight()
    }

    fun View.setViewHeight(h: Int) {
        // If the view has no layout params yet, new MATCH_PARENT × WRAP_CONTENT params are created
        // before the height is set.
        val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.height = h
        layoutParams = params
    }

    fun applyStatusBarHeight() {
        val statusHeight = StatusBarUtils.getStatusBarHeight(context)
        this.post {
            setViewHeight(statusHeight)
        }
    }
}
