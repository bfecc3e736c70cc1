/*
 * Frame layout base that inflates its data-binding layout into itself when constructed and then
 * calls setupViews. The binding is dropped on detach and rebuilt on the next attach after the old
 * children are removed, so setupViews runs again on every reattach.
 */
package com.syratix.smart.voice.recorder.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseView<T : ViewDataBinding> : FrameLayout {
    var binding: T? = null
    val viewBinding: T
        get() = binding!!

    abstract val layoutId: Int

    /**
     * Only the two-argument constructor exists, so subclasses are created from XML or with an
     * explicit attribute set.
     */
    constructor(context: Context, attrs : AttributeSet?) : super(context, attrs) {
        initBinding()
    }

    fun initBinding() {
        // The layout is inflated without attaching to this view, and the next line adds its root
        // as a child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, this, false)
        addView(viewBinding.root)
        setupViews()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A detach drops the binding, so a reattached view inflates its layout again.
        if (binding == null) {
            removeAllViews()
            initBinding()
        }
    }

    override fun onDetachedFromWindow() {
        // Between detach and the next attach, viewBinding throws NullPointerException.
        binding = null
        super.onDetachedFromWindow()
    }

    abstract fun setupViews()
}
