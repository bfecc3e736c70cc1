/*
 * Watches every activity in the given Application and routes resume and destroy events to two
 * optional callbacks. A resumed AdActivity goes to the ad callback and any other resumed activity
 * goes to the activity callback. A destroyed AdActivity sends null to the ad callback.
 * NotifiActivity is skipped on both paths.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.AdActivity
import com.syratix.smart.voice.recorder.ui.notifi.NotifiActivity

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    var application: Application

    private var activityCallback: ((activity: Activity?) -> Unit)? = null
    private var adCallback: ((activity: Activity?) -> Unit)? = null

    constructor(application: Application) {
        this.application = application
        // Registration happens here, so any event before a setter runs finds a null callback and
        // is dropped.
        application.registerActivityLifecycleCallbacks(this)
    }

    fun setActivityCallback(callback: ((activity: Activity?) -> Unit)?) {
        activityCallback = callback
    }

    fun setAdCallback(callback: ((activity: Activity?) -> Unit)?) {
        adCallback = callback
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is NotifiActivity) return
        // Nếu object activity sau khi resume đang là AdActivity
        if (activity is AdActivity) {
            adCallback?.invoke(activity)
            return
        }
        activityCallback?.invoke(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if  (activity is NotifiActivity) return
        // Only AdActivity destruction is reported; destroying any other activity triggers no
        // callback.
        if (activity is AdActivity) {
            adCallback?.invoke(null)
            return
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }
}
