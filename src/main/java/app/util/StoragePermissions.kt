package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * Setting a ringtone needs WRITE_SETTINGS, which from Android 6 the user grants on a settings
 * screen. Before that it is granted at install.
 */
object StoragePermissions {

    fun isGranted(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context)

    /**
     * Opens the app's "modify system settings" screen. It may be an application Context, so the
     * screen starts in a new task.
     */
    fun request(context: Context) {
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.packageName))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
