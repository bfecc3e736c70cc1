/*
 * Holds two nullable, observable strings, primary and secondary text.
 */
package app.state

import androidx.lifecycle.MutableLiveData
import ui.base.BaseViewModel

class ExportViewModel : BaseViewModel() {
    val primaryText = MutableLiveData<String?>()
    val secondaryText = MutableLiveData<String?>()
}
