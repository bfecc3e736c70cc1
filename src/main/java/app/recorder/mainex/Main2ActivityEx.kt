/*
 * Extension functions on the main recording activity that handle saving a recording.
 * saveRecordingToFile turns a path into an AudioItem and reports it back. checkStorageAndSave then
 * creates the export screen, ad loader and interstitial once, asking for write permission first
 * below Android 11. startSaveFlow copies the audio through exportStorage and keeps the copier in
 * fileCopier, which the cancel listener and the progress callback also clear. After a copy,
 * startMediaScanner registers the file and uses AdLoadManager progress ticks to close the dialog
 * and open ResultExportActivity, possibly after an interstitial.
 */
package app.recorder.mainex

import android.Manifest
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import app.audio.AudioItem
import android.app.Activity
import app.extension.createAudioItem
import app.extension.exportStorage
import app.extension.formatDurationFileName
import app.extension.isRemoveAdsPurchased
import app.export.ExportListener
import app.export.ExportScreen
import logging.Logger
import app.util.PermissionHelper
import app.prefs.PrefsHelper
import app.util.ToastUtils
import ads.AdLoadManager
import ads.InterstitialManager
import com.syratix.smart.voice.recorder.R
import com.syratix.smart.voice.recorder.ui.export.ResultExportActivity
import com.syratix.smart.voice.recorder.ui.main.Main2Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

fun Main2Activity.maybeShowMainAd() {
    val editCount = PrefsHelper.instance.getInt("main_edit_count", 1)
    // The count defaults to 1 when unset, so odd values such as 1 or 3 load an ad and even values
    // skip it; this function never changes the count.
    val shouldLoadAd = editCount % 2 == 1
    if (shouldLoadAd) {
        interstitialAd.loadAd()
    }
}

fun Main2Activity.checkStorageAndSave(audio: AudioItem) {
    // Each helper is created once and kept on the activity, so repeated saves reuse the same
    // objects that startSaveFlow and startMediaScanner reach through nullable access.
    if (exportScreen == null) {
        exportScreen = ExportScreen(this)
    }
    if (adLoader == null) {
        adLoader = AdLoadManager(lifecycleScope)
    }
    if (interstitial == null) {
        interstitial = InterstitialManager(this, "ca-app-pub-0000000000000000/0000000000")
    }

    // Android 11+
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
         startSaveFlow(audio)
        return
    }

    // Android 10 or lower -> request WRITE_EXTERNAL_STORAGE
    val permissionHelper = PermissionHelper.peekInstance()
    // With no PermissionHelper instance, the safe call does nothing and the save never starts.
    permissionHelper?.requestPermissions(
        PermissionHelper.requestCode,
        object : PermissionHelper.PermissionResultCallback {
            // Denial shows a toast and opens app settings; the save is not retried here.
            override fun onPermissionDenied(vararg permission: String?) {
                ToastUtils.showToast(R.string.dw)
                PermissionHelper.peekInstance()
                    ?.openAppSettings(PermissionHelper.settingsRequestCode)
            }

            // A grant through app ops only shows the toast, and no export starts on this path.
            override fun onPermissionGrantedByAppOps(vararg permission: String?) {
                ToastUtils.showToast(R.string.dw)
            }

            override fun onPermissionGranted(vararg permission: String?) {
                // After permission granted, directly export file
                startSaveFlow(audio)
            }
        },
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )
}

fun Main2Activity.saveRecordingToFile(
    recordingFilePath: String,
    complete: (AudioItem) -> Unit,
    error: () -> Unit,
    rate: () -> Unit
) {
    // Bail out early if the Activity/Fragment already gone
    if (!isActive()) return

    // File work runs on IO, and each callback goes back to Main and is rechecked with isActive,
    // since the activity may be gone after the delays.
    lifecycleScope.launch(Dispatchers.IO) {
        val recordedFile = File(recordingFilePath)
        if (!recordedFile.exists()) {
            if (isActive()) error()
            return@launch
        }
        val audioItem = recordedFile.createAudioItem()
        val bundle = Bundle()
        val durationString = formatDurationFileName(audioItem.time)
        Logger.log(durationString)
        bundle.putString("nduration", durationString)
        // complete is called only after this one-second wait.
        delay(1000)
        withContext(Dispatchers.Main) {
            if (isActive()) {
                AnalyticsTracker.logEventWithParams("NDurationVoice", bundle)
                complete(audioItem)
            }
        }
        // The count is read before the 350 ms wait and before this pass's increment, so a stored 2
        // triggers rate() and is then saved as 3.
        val rateCount = PrefsHelper.instance.getInt("key_rate_count", 0)
        delay(350)
        withContext(Dispatchers.Main) {
            if (!isActive()) return@withContext
            // The prompt fires only when the stored count is exactly 2, 6 or 12.
            if (rateCount == 2 || rateCount == 6 || rateCount == 12) {
                rate()
            }
            // The count advances on every pass that reaches here, whether or not rate() ran.
            PrefsHelper.instance.increment("key_rate_count")
        }
    }
}

/**
 * The dialog cannot be cancelled, and its only button has no click handler, so pressing it just
 * closes the dialog.
 */
fun Activity.showErrorDialog(messageResId: Int) {
    val builder = AlertDialog.Builder(this)
    builder.setIcon(R.drawable.e1)
    builder.setTitle(R.string.e5)
    builder.setMessage(messageResId)
    builder.setPositiveButton(R.string.h_, null)
    builder.setCancelable(false)
    builder.show()
}

private fun Main2Activity.startSaveFlow(audio: AudioItem) {
    // The interstitial starts loading during the copy so it can be ready when progress ticks check
    // it, unless ads were removed.
    if (!isRemoveAdsPurchased()) {
        interstitial?.loadAd()
    }

    exportScreen?.showMessage(audio.file.name)
    exportScreen?.setListener(object : ExportListener {
        // Cancel stops the ad ticks, cancels the running copy and drops the copier reference.
        override fun onCancel() {
            hideAdsView()
            adLoader?.stop()
            fileCopier?.cancel()
            fileCopier = null
        }
    })

    // A null or empty saved path means the copy failed: a toast is shown and the dialog closes.
    // Any other path goes to the scanner.
    fileCopier = audio.exportStorage(lifecycleScope) { savedPath ->
        when {
            savedPath.isNullOrEmpty() -> {
                ToastUtils.showToast(R.string.e4)
                exportScreen?.cancelDialogSafely()
            }
            else -> startMediaScanner(savedPath)
        }
    }
}

private fun Main2Activity.startMediaScanner(savedPath: String) {
    // isShow is captured by the progress listener and set once the result screen is handed off, so
    // later ticks only stop the loader.
    var isShow = false
    MediaScannerConnection.scanFile(
        this,
        arrayOf(savedPath),
        arrayOf("audio/x-wav")
    ) { path, uri ->
        Logger.log("startMediaScanner")
        adLoader?.start(object : AdLoadManager.AdLoadListener {
            override fun onProgress(progressValue: Int) {
                if (fileCopier?.isCancelled() == true) {
                    adLoader?.stop(); return
                }
                if (!isActive()) return
                // Guard transitions that might occur after destruction
                exportScreen?.setProgress(progressValue)
                val notShowing = interstitial?.isShowing != true
                val notLoadFailed = interstitial?.isLoadFailed != true
                val shouldSkipAd = (notShowing && notLoadFailed
                        && !isRemoveAdsPurchased())
                // scheduleAd(20L) runs when the interstitial is showing, has failed to load, or
                // ads were removed. Otherwise it is not called.
                if (!shouldSkipAd) {
                    adLoader?.scheduleAd(20L)
                }
                if (isShow) {
                    adLoader?.stop(); return
                }

                // No screen change happens while the activity is not resumed, and a later tick
                // tries again.
                if (!isResumedState()) {
                    return
                }
                if (adLoader?.isLoaded == true && !isShow) {
                    Logger.log("showAds 123")
                    // Stopping the loader, clearing fileCopier and setting isShow before closing
                    // the dialog keeps this block from running twice.
                    adLoader?.stop()
                    fileCopier = null
                    isShow = true
                    exportScreen?.setProgress(0)
                    exportScreen?.cancelDialogSafely()
                    if (!isResumedState()) {
                        hideAdsView()
                        ResultExportActivity.start(this@startMediaScanner, path, uri)
                    } else {
                        // While resumed, the result screen opens only from the interstitial's
                        // completion callback, after the ads view is hidden.
                        interstitial?.showAd(this@startMediaScanner) {
                            hideAdsView()
                            ResultExportActivity.start(this@startMediaScanner, path, uri)
                        }
                    }
                }
            }
        })

    }
}
