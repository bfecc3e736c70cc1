/*
 * Activity extensions that show error dialogs and finish saving a cached recording. Each entry
 * point checks isActive() first and checks it again before showing anything, because the activity
 * can go away while work is pending. File paths are passed between screens through PrefsHelper
 * under fixed keys. showSaveFileCacheDialog reads and clears the cache path and its config, and
 * showSaveFileErrorDialog reads and clears the path of a file that could not be saved. Both
 * highlight the file's base name inside the message with a colour span and a bold span.
 * postSaveFileError and showOutOfMemoryError can be called from any thread and switch to the UI
 * thread before building a dialog.
 */
package app.extension

import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.storage.FileSaver
import app.notify.NotificationHelper
import app.prefs.PrefsHelper
import app.resources.ColorResources
import com.syratix.smart.voice.recorder.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.base.BindingActivity

fun BindingActivity<*>.showOutOfMemoryError() {
    if (isActive()) {
        runOnUiThread { showOutOfMemoryDialog() }
    }
}

fun BindingActivity<*>.showOutOfMemoryDialog() {
    if (!isActive()) return
    AlertDialog.Builder(this).run {
        setTitle(getString(R.string.e5))
        setMessage(getString(R.string.e6))
        setPositiveButton(getString(R.string.h9), ::cancelDialog)
        // Checked again just before show() so the dialog is not attached to an activity that has
        // gone away since the first check.
        if (isActive()) {
            show()
        }
    }
}

/**
 * Used as a method reference for positive buttons; cancel() also fires any cancel listener, which
 * dismiss() does not.
 */
fun cancelDialog(dialogInterface: DialogInterface, which: Int) {
    dialogInterface.cancel()
}

fun BindingActivity<*>.showSaveFileCacheDialog(
    onSaved: ((File) -> Unit)?,
    onDone: (() -> Unit)?
) {
    if (!isActive()) {
        return
    }
    // Both values must be non-empty; if either one is empty, nothing is saved and only onDone
    // runs.
    val pathFileCache = PrefsHelper.get().getString("pathfilecache", "")
    val recordConfig = PrefsHelper.get().getString("recordConfig", "")
    if (!TextUtils.isEmpty(pathFileCache) && !TextUtils.isEmpty(recordConfig)) {
        val helper = NotificationHelper.create(this)
        // Saving runs on the IO dispatcher inside lifecycleScope, so the work is cancelled if the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val cacheFileSaver = FileSaver(pathFileCache, recordConfig.parseRecordConfig())
            val saved = cacheFileSaver.save()
            withContext(Dispatchers.Main) {
                // onDone runs on Main whether or not save() succeeded; onSaved is only reached
                // after a successful save.
                onDone?.invoke()
            }
            val file = File(pathFileCache)
            if (saved && isActive() && file.exists()) {
                val content = getString(R.string.d7, file.nameWithoutExtension)
                val spannableStringBuilder = SpannableStringBuilder(content)
                val color = ColorResources.getColor(this@showSaveFileCacheDialog, R.color.f0)
                // For a base name of length 6 found at index 10, both spans cover 10 to 16, with
                // the end exclusive.
                val startIndex = content.indexOf(file.nameWithoutExtension)
                val endIndex = startIndex + file.nameWithoutExtension.length
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(color),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    StyleSpan(android.graphics.Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                withContext(Dispatchers.Main) {
                    if (isActive()) {
                        // onSaved is deferred until the notification reports that it has been
                        // shown; the message is set after show().
                        helper.setOnShown { onSaved?.invoke(file) }
                        helper.show()
                        helper.setMessage(spannableStringBuilder)
                    }
                }
            }
        }
        // These keys are cleared right after the launch rather than when it finishes, so the
        // coroutine works from the values already read, and a second call only runs onDone.
        PrefsHelper.get().putString("pathfilecache", "")
        PrefsHelper.get().putString("recordConfig", "")
    } else {
        onDone?.invoke()
    }
}

/**
 * Safe to call off the main thread; the dialog is built inside runOnUiThread.
 */
fun BindingActivity<*>.postSaveFileError(onRetry: ((File) -> Unit)?) {
    if (!isActive()) {
        return
    }
    runOnUiThread { showSaveFileErrorDialog(onRetry) }
}

fun BindingActivity<*>.showSaveFileErrorDialog(onRetry: ((File) -> Unit)?) {
    if (!isActive()) {
        return
    }
    val pathFileNoSpace =
        PrefsHelper.get().getString("pathfileenospc", "")
    // An empty path means no failed save is pending, so no dialog appears, but the key is still
    // cleared below.
    if (!TextUtils.isEmpty(pathFileNoSpace)) {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(getString(R.string.e5))
        val saveFile = File(pathFileNoSpace)
        // A missing file leaves the stored path in place
        if (!saveFile.exists()) {
            return
        }
        val message = getString(R.string.d7, saveFile.nameWithoutExtension)
        val spannableStringBuilder = SpannableStringBuilder(message)
        val color = ColorResources.getColor(this, R.color.f0)
        val colorSpan = ForegroundColorSpan(color)
        val startIndex = message.indexOf(saveFile.nameWithoutExtension)
        val endIndex = startIndex + saveFile.nameWithoutExtension.length
        spannableStringBuilder.setSpan(
            StyleSpan(android.graphics.Typeface.BOLD),
            startIndex,
            endIndex,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableStringBuilder.setSpan(
            colorSpan,
            startIndex,
            endIndex,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        dialogBuilder.setMessage(spannableStringBuilder)
        // Retry hands the same File back to the caller; AlertDialog buttons close the dialog on
        // their own.
        dialogBuilder.setPositiveButton(getString(R.string.hi)) { dialog, which ->
            retrySaveFile(onRetry, saveFile, dialog, which)
        }
        dialogBuilder.setNegativeButton(getString(R.string.e_), ::dismissDialog)
        if (isActive()) {
            dialogBuilder.show()
        }
    }
    // Cleared after the dialog is shown or skipped, so a later call shows nothing unless a new
    // path is stored.
    PrefsHelper.get().putString("pathfileenospc", "")
}

/**
 * Drops the dialog arguments so that onRetry keeps a signature that takes only a File.
 */
private fun retrySaveFile(
    onRetry: ((File) -> Unit)?,
    saveFile: File,
    dialog: DialogInterface,
    which: Int
) {
    onRetry?.invoke(saveFile)
}

fun dismissDialog(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
}
