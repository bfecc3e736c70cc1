package app.state

import androidx.lifecycle.y_2
import ui.base.BaseViewModel

/**
 * Both texts are nullable, so observers must accept null values.
 */
class ExportViewModel : BaseViewModel() {
    val primaryText = y_2<String?>()
    val secondaryText = y_2<String?>()
}
