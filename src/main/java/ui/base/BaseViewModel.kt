/*
 * Abstract ViewModel subclass that adds no members of its own.
 */
package ui.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
