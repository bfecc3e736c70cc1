/*
 * Function object that returns the given activity's default ViewModelProvider.Factory, read from
 * the activity each time it is invoked.
 */
package com.syratix.smart.voice.recorder.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
