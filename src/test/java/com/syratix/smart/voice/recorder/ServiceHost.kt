package com.syratix.smart.voice.recorder

import android.app.ActivityManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl

/**
 * Hosts the app's own services as Android does, which Robolectric leaves to the test: a bind or a
 * start creates the service once, a bind hands its onBind binder to the connection, a start runs
 * onStartCommand on the main looper, ActivityManager lists it while it runs, and the service is destroyed once it is neither started (until
 * stopService) nor bound. Named in robolectric.properties.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
class ServiceHost : ShadowContextImpl() {
    companion object {
        val services = linkedMapOf<String, ServiceController<out Service>>()
        private var startId = 0
        private val started = mutableSetOf<String>()
        private val bound = mutableMapOf<ServiceConnection, String>()
        fun reset() { services.clear(); started.clear(); bound.clear(); startId = 0 }

        /** As Android: a service ends once it is neither started nor bound. */
        private fun destroyIfIdle(name: String) {
            if (name !in started && name !in bound.values) services.remove(name)?.destroy()
            listRunning()
        }

        /** As Android: ActivityManager lists the services that run. */
        private fun listRunning() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setServices(
                services.keys.map { ActivityManager.RunningServiceInfo().apply { service = ComponentName(app.packageName, it) } })
        }
        inline fun <reified T : Service> get(): T? = services[T::class.java.name]?.get() as T?
    }

    private fun host(intent: Intent): ServiceController<out Service>? {
        val name = intent.component?.className ?: return null
        if (intent.component?.packageName != RuntimeEnvironment.getApplication().packageName) return null
        return services.getOrPut(name) {
            Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), intent).create()
                .also { services[name] = it; listRunning() }
        }
    }

    @Implementation
    override fun startService(intent: Intent): ComponentName? {
        host(intent)?.let { c ->
            started += intent.component!!.className
            Handler(Looper.getMainLooper()).post { c.get().onStartCommand(intent, 0, ++startId) }
        }
        return super.startService(intent)
    }

    @Implementation
    override fun startForegroundService(intent: Intent): ComponentName? = startService(intent)

    @Implementation
    override fun bindService(intent: Intent, conn: ServiceConnection, flags: Int): Boolean {
        host(intent)?.let { c ->
            bound[conn] = intent.component!!.className
            shadowOf(RuntimeEnvironment.getApplication())
                .setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, c.get().onBind(intent))
        }
        return super.bindService(intent, conn, flags)
    }

    @Implementation
    override fun stopService(intent: Intent): Boolean {
        intent.component?.className?.let { started -= it; destroyIfIdle(it) }
        return super.stopService(intent)
    }

    @Implementation
    override fun unbindService(conn: ServiceConnection) {
        super.unbindService(conn)
        bound.remove(conn)?.let { destroyIfIdle(it) }
    }
}
