package com.syratix.smart.voice.recorder

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * Starts the app as Android does, under Robolectric (which creates the manifest's Application by
 * itself): the manifest's content providers (App Startup), then the activity that answers the
 * launcher intent; afterwards each activity that the app opens is created and brought to front, each
 * that it finishes is destroyed. Services are hosted by [ServiceHost]. It holds none of the app's logic.
 */
class AppDriver(private val log: Boolean = true) {
    val app: Application = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    /** Intents that the app sent to other apps (choosers, mail, settings, store). */
    val external = mutableListOf<Intent>()
    private var shots = 0

    init {
        ServiceHost.reset()
        // a new process: App Startup keeps its instance in a static field, which outlives one test
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // and FileProvider keeps the folders it read (another test's sandbox) in a static cache
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<String, Any>())
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach { provider ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
        }
    }

    val current: Activity? get() = stack.lastOrNull()?.get()

    /** Opens the launcher activity and lets the app run for [ms] of main-looper time. */
    fun launch(ms: Long = 0): Activity? {
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return run(ms)
    }

    private fun open(intent: Intent) {
        val info = intent.resolveActivityInfo(app.packageManager, 0)
        if (info == null || info.packageName != app.packageName) {
            external += intent
            if (log) println("app sent: $intent")
            return
        }
        val flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        stack.lastOrNull { it.get().javaClass.name == info.name }?.takeIf {
            info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || (intent.flags and flags) == flags
        }?.let { bringBack(it, intent); return }
        val top = stack.lastOrNull()
        top?.pause()
        val controller = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity::class.java), intent)
        stack += controller
        controller.setup()
        controller.windowFocusChanged(true)
        top?.windowFocusChanged(false)?.stop()
        if (log) println("in front: ${info.name}")
    }

    /** singleTask, or CLEAR_TOP with SINGLE_TOP: the activities above it go, the instance gets the intent. */
    private fun bringBack(controller: ActivityController<out Activity>, intent: Intent) {
        if (stack.last() === controller) { controller.pause().newIntent(intent).resume(); return }
        while (stack.last() !== controller) stack.removeAt(stack.size - 1).pause().stop().destroy()
        controller.newIntent(intent).restart().resume().windowFocusChanged(true)
        if (log) println("in front again: ${controller.get().javaClass.name}")
    }

    /** Lets the main looper run for [ms] (in steps, as time passes on a device), following the activities. */
    fun run(ms: Long = 0): Activity? {
        val looper = shadowOf(Looper.getMainLooper())
        var left = ms
        while (true) {
            looper.idle()
            if (!follow() && left <= 0) break
            if (left > 0) {
                val step = minOf(left, 50L)
                looper.idleFor(Duration.ofMillis(step))
                left -= step
            }
        }
        return current
    }

    /**
     * Runs until [done] holds or [ms] of real time pass; true when it held. Real time passes too, as the
     * app's background threads (IO dispatcher, recorder) run on the wall clock.
     */
    fun runUntil(ms: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            run(20); Thread.sleep(5)
        }
        return true
    }

    private fun follow(): Boolean {
        var changed = false
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            open(next); changed = true
        }
        while (stack.isNotEmpty() && stack.last().get().isFinishing) {
            val gone = stack.removeAt(stack.size - 1)
            gone.pause().stop().destroy()
            stack.lastOrNull()?.let {
                it.restart().resume().windowFocusChanged(true)
                if (log) println("in front: ${it.get().javaClass.name}")
            }
            changed = true
        }
        stack.filter { it.get().isFinishing }.forEach { stack.remove(it); it.pause().stop().destroy(); changed = true }
        return changed
    }

    /** Saves a PNG of the screen in front under target/screens and returns the file. */
    fun screenshot(name: String): File? {
        val activity = current ?: return null
        val view = activity.window.decorView
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        val file = File(dir, "%02d-%s.png".format(++shots, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        if (log) println("screen saved: $file")
        return file
    }
}
