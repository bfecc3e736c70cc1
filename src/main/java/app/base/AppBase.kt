/*
 * Declares an empty subclass of BaseViewModel that adds no members.
 */
package app.base

import ui.base.BaseViewModel

class AppBase : BaseViewModel()
