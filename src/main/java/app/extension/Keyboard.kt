/*
 * Shows or hides the soft keyboard for a view. The InputMethodManager call is launched in the
 * activity's lifecycleScope on the main dispatcher, so it runs after the current call returns and
 * is dropped once the lifecycle is destroyed.
 */
package app.extension

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.base.BindingActivity

fun BindingActivity<*>.closeKeyboard(view: View) {
    lifecycleScope.launch(Dispatchers.Main) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            view.windowToken,
            0
        )
    }
}

fun BindingActivity<*>.showKeyboard(view: View) {
    lifecycleScope.launch(Dispatchers.Main) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }
}
