package app.context

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContext {

    /**
     * Reading context before init() throws UninitializedPropertyAccessException, so init must run
     * first.
     */
    lateinit var context: Context

    fun init(context: Context) {
        this.context = context
    }

    val appContext: Context
        get() = context
}
