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
     * initBinding runs from the superclass constructor, so layoutId and setupViews execute before
     * subclass properties are initialised.
     */
    constructor(context: Context, attrs : AttributeSet?) : super(context, attrs) {
        initBinding()
    }

    fun initBinding() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, this, false)
        addView(viewBinding.root)
        setupViews()
    }

    override fun onDetachedFromWindow() {
        // After detach, viewBinding throws NullPointerException. The view is not inflated again
        // when it is reattached.
        binding = null
        super.onDetachedFromWindow()
    }

    abstract fun setupViews()
}
