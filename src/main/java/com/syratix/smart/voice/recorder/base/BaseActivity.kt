/*
 * Generic activity base that inflates a data-binding layout, gets a view model of the class passed
 * to the constructor and then calls the subclass hooks. onCreate fixes the order: content view and
 * lifecycle owner, view model, optional status bar setup, then initView before initData, so both
 * hooks can already use binding and viewModel.
 */
package com.syratix.smart.voice.recorder.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import app.util.StatusBarUtils
import ui.base.BaseViewModel

abstract class BaseActivity<T : ViewDataBinding, TT : BaseViewModel>(
    private val viewModelClass: Class<TT>
) : AppCompatActivity() {
    /**
     * Both lateinit properties throw UninitializedPropertyAccessException if read before onCreate
     * has assigned them.
     */
    lateinit var binding: T
    lateinit var viewModel: TT
    /**
     * Set true in onResume and false in onPause.
     */
    var isActive = true // is fragment/activity active

    abstract val layoutId: Int
    open val needsStatusBar: Boolean
        get() = false
    abstract fun initData()
    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, layoutId)
        // Lets LiveData bound in the layout follow this activity's lifecycle.
        binding.lifecycleOwner = this
        viewModel = ViewModelProviders.of(this).get(viewModelClass)

        if (needsStatusBar) StatusBarUtils.setup(this)

        initView()
        initData()
    }

    override fun onResume() {
        isActive = true
        super.onResume()
    }

    override fun onPause() {
        isActive = false
        super.onPause()
    }
}
