/*
 * Registers an audio file with MediaStore and makes it the device default for the given
 * RingtoneManager type. On Android Q and later, it inserts a new audio row, copies the file's
 * bytes into it and sets the default at once. On older versions, it first asks for
 * WRITE_EXTERNAL_STORAGE through PermissionHelper and does the insert in the grant callback,
 * pointing the row at the file's own path. Outcomes are reported to the user as toasts.
 */
package app.extension

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import android.provider.MediaStore
import app.util.PermissionHelper
import app.util.ToastUtils
import com.syratix.smart.voice.recorder.R
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream

/**
 * Returns false only when opening or writing the new MediaStore entry fails on Q and later. The
 * older path returns true as soon as the permission request is issued, before its result is known.
 */
fun Context.saveAsRingtone(file: File, ringType: Int): Boolean {
    val values = ContentValues()
    values.put(MediaStore.MediaColumns.TITLE, file.name)
    values.put(
        MediaStore.MediaColumns.MIME_TYPE,
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) "audio/mp3" else "audio/mpeg"
    )
    // Other ring types, such as TYPE_ALARM, get neither flag but are still passed to
    // setActualDefaultRingtoneUri.
    if (RingtoneManager.TYPE_RINGTONE == ringType) {
        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true)
    } else if (RingtoneManager.TYPE_NOTIFICATION == ringType) {
        values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true)
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // save
        val newUri = contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
        var os: OutputStream? = null
        try {
            os = contentResolver.openOutputStream(newUri!!)
        } catch (e: Exception) {
            ToastUtils.showToast(R.string.gp)
            return false
        }
        try {
            // The whole file is read into one array sized by file.length(), so the copy holds the
            // full audio in memory.
            os.use { os ->
                //读写文件
                val size = file.length().toInt()
                val bytes = ByteArray(size)
                val buf = BufferedInputStream(FileInputStream(file))
                buf.read(bytes, 0, bytes.size)
                buf.close()
                os?.write(bytes)
                os?.close()
                os?.flush()
            }
        } catch (e: Exception) {
            ToastUtils.showToast(R.string.gp)
            return false
        }
        // set rt
        RingtoneManager.setActualDefaultRingtoneUri(this, ringType, newUri)
        ToastUtils.showToast(R.string.go)
    } else {

        // If peekInstance() returns null, no request is made and no toast appears.
        PermissionHelper.peekInstance()?.requestPermissions(
            PermissionHelper.requestCode,
            object : PermissionHelper.PermissionResultCallback {
                override fun onPermissionDenied(vararg permission: String?) {
                    ToastUtils.showToast(R.string.gp)
                }

                override fun onPermissionGranted(vararg permission: String?) {
                    if (permission.isNotEmpty() && permission.contains(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        try {
                            values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
                            val contentUri =
                                MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
                            // Any existing row for the same path is deleted first, so the insert
                            // does not leave a second entry for the file.
                            contentResolver.delete(
                                contentUri!!,
                                MediaStore.MediaColumns.DATA + "=?",
                                arrayOf(file.absolutePath)
                            )
                            val uri = contentResolver.insert(
                                contentUri,
                                values
                            )
                            RingtoneManager.setActualDefaultRingtoneUri(
                                this@saveAsRingtone,
                                ringType,
                                uri
                            )
                            ToastUtils.showToast(R.string.go)
                        } catch (e: Exception) {
                            ToastUtils.showToast(R.string.gp)
                        }
                    }
                }

                override fun onPermissionGrantedByAppOps(vararg permission: String?) {
                    ToastUtils.showToast(R.string.dw)
                }

            },
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

    }

    return true
}
