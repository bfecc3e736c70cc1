/*
 * Turns a File into a Uri that other apps can open. Below Android N it is a plain file Uri; from N
 * on it goes through the app's FileProvider. The extension, the object and the top-level function
 * all lead to one implementation.
 */
package app.util

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import logging.Logger
import java.io.File

fun File.getUriForFile(context: Context): Uri = FileUriUtils.getUriForFile(this, context)

object FileUriUtils {
    // The qualified name reaches the top-level function instead of calling this member again.
    fun getUriForFile(file: File, context: Context): Uri = app.util.getUriForFile(file, context)
}

/**
 * The extension above also compiles to a static getUriForFile(File, Context), so this function
 * needs a different JVM name.
 */
@JvmName("getUriForFileOf")
fun getUriForFile(file: File, context: Context): Uri {
    val uri: Uri
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        uri = Uri.fromFile(file)
    } else {
        try {
            // The authority is the package name plus ".provider", so the manifest's provider must
            // declare exactly that.
            uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".provider", file
            )
        } catch (e: Exception) {
            Logger.logError(e)
            // A failure while the provider's XML metadata is loaded is rethrown as an Error with a
            // readable message; other failures are rethrown unchanged after logging.
            if (e.message != null && e.message!!.contains("ProviderInfo.loadXmlMetaData")) {
                throw Error("FileProvider is not set or doesn't have needed permissions")
            } else {
                throw e
            }
        }
    }
    return uri
}
