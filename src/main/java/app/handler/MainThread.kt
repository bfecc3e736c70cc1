package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal object MainThread {
    @Volatile private var choreographer: Choreographer? = null
    /**
     * Null when creating the handler or dispatcher throws, so callers must handle a missing main
     * dispatcher.
     */
    val mainDispatcher: DispatcherBase? = runCatching { 
        HandlerDispatcher(createHandler(Looper.getMainLooper(), true))
    }.getOrNull()


    // Prefers an asynchronous handler where the platform offers one, else a plain one.
    @Suppress("DEPRECATION")
    fun createHandler(looper: Looper, async: Boolean): Handler {
        // With async false, or on SDK levels below 16, a plain Handler is returned.
        if (async) { 
            if (Build.VERSION.SDK_INT >= 16) { 
                // From SDK 28 the public createAsync factory is used through reflection.
                if (Build.VERSION.SDK_INT >= 28) { 
                    val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    return method.invoke(null, looper) as Handler
                } 

                // On SDK 16 to 27, the hidden async constructor is tried; if it is missing, this
                // falls back to a plain Handler.
                try { 
                    val ctor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                    return ctor.newInstance(looper, null, true)
                } catch (ignored: NoSuchMethodException) { 
                } 
            }
        } 
        return Handler(looper)

    } 

}
