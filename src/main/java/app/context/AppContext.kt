/*
 * Holds one process-wide Context set by init; every getter returns that same object and throws if
 * read before init has run.
 */
package app.context

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContext {

    @get:JvmName("contextRef")
    @set:JvmName("contextSet")
    lateinit var context: Context

    fun init(context: Context) {
        this.context = context
    }

    @get:JvmName("appContextRef")
    val appContext: Context
        get() = context

    val instance: AppContext get() = this

    fun get(): Context = context

    fun getAppContext(): Context = context

    fun getContext(): Context = context
}
