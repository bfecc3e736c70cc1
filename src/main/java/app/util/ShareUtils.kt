/*
 * Context extensions that hand work to other apps: composing a feedback mail, opening a store page
 * or a URL, and sharing the app's store link. Most failures to find a handling app end in a short
 * toast rather than a crash; shareApp has no such guard. ShareUtils offers three of them as
 * methods that take the Context as an argument.
 */
package app.util

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import app.context.AppContext
import com.syratix.smart.voice.recorder.R

@SuppressLint("IntentReset")
fun Context.shareByEmail(body: String = "") {
    val shareEmailIntent = Intent(Intent.ACTION_SEND)
    shareEmailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    shareEmailIntent.type = "plain/text"
    // Restricts the send to one mail app package; if it is not installed, startActivity throws and
    // the catch shows a toast.
    shareEmailIntent.setPackage("com.google.android.gm")
    shareEmailIntent.putExtra(
        Intent.EXTRA_EMAIL,
        arrayOf("feedback@mail.example")
    )
    // The subject joins two string resources with a fixed version suffix, so the suffix must be
    // edited by hand when the version changes.
    shareEmailIntent.putExtra(
        Intent.EXTRA_SUBJECT, getString(R.string.ee) + " "
                + getString(R.string.a2)
                + " versionCode(48) - versionName(4.7.2)"
    )
    shareEmailIntent.putExtra(Intent.EXTRA_TEXT, body)
    try {
        startActivity(shareEmailIntent)
    } catch (e: Exception) {
        showToast(R.string.e4)
    }
}

fun Context.openPlayStore(packageName: String) {
    try {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=$packageName")
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    } catch (exp1: ActivityNotFoundException) {
        try {
            val i = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(i)
        } catch (exp2: ActivityNotFoundException) {
            showToast(R.string.e4)
        }
    }
}

/**
 * Sends feedback by e-mail with an empty body.
 */
fun Context.sendFeedback() = shareByEmail("")

/**
 * Opens the privacy policy at the default address of openUrl.
 */
fun Context.openPrivacyPolicy() = openUrl()

/**
 * Unlike the other launchers, this intent gets no FLAG_ACTIVITY_NEW_TASK, so a non-activity
 * Context may fail to start it.
 */
fun Context.openUrl(url: String = "https://developer.example/") {
    val i = Intent(Intent.ACTION_VIEW)
    i.data = Uri.parse(url)
    try {
        startActivity(i)
    } catch (ex: Exception) {
        showToast(R.string.e4)
    }
}

fun Context.shareApp() {
    val packageName = this.packageName
    val sharingIntent = Intent(Intent.ACTION_SEND)
    sharingIntent.type = "text/plain"
    val chooseIntent = Intent.createChooser(
        sharingIntent,
        AppContext.getAppContext()
            .resources.getString(R.string.gs)
    )
    // From Lollipop on, the shared text is a string resource followed by the store link, and
    // EXTRA_REPLACEMENT_EXTRAS gives one listed package the bare link instead; older versions
    // share only the link.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT, getString(R.string.dn) +
                    " https://play.google.com/store/apps/details?id=" + packageName
        )
        val facebookBundle = Bundle()
        facebookBundle.putString(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$packageName")
        val extras = Bundle()
        extras.putBundle("com.facebook.katana", facebookBundle)
        chooseIntent.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, extras)
    } else {
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            "https://play.google.com/store/apps/details?id=$packageName"
        )
    }
    chooseIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    // No try/catch here, unlike the other launchers in this file.
    startActivity(chooseIntent)
}

object ShareUtils {
    fun shareByEmail(context: Context, body: String) = context.shareByEmail(body)

    fun openPlayStore(context: Context, packageName: String) = context.openPlayStore(packageName)

    fun openUrl(context: Context, url: String) = context.openUrl(url)
}
