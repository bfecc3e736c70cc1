package permissions

import android.app.Activity
import androidx.core.app.ActivityCompat

object PermissionState {
    /**
     * True while the permission can still be asked for again (denied, but not for good).
     */
    fun check(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
