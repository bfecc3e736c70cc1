/*
 * Function object returning the given activity's ViewModelStore, read from the activity on each
 * call.
 */
package com.syratix.smart.voice.recorder.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
