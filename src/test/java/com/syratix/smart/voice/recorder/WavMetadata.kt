/*
 * A Robolectric shadow of MediaMetadataRetriever that remembers the path of each data source. It
 * answers duration queries on an existing file with Wav.read's durationMs, as a decimal string of
 * milliseconds. Other keys, missing files and files for which Wav.read returns null go to the
 * default shadow's extractMetadata.
 */
package com.syratix.smart.voice.recorder

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/**
 * The device's media decoder for WAV, which Robolectric lacks: MediaMetadataRetriever reports a WAV
 * file's duration from its header. Named in robolectric.properties.
 */
@Implements(MediaMetadataRetriever::class)
class WavMetadata : ShadowMediaMetadataRetriever() {
    private var path: String? = null

    @Implementation
    override fun setDataSource(context: Context, uri: Uri) {
        // Only the Uri's path is kept; extractMetadata checks with isFile whether it names a file.
        path = uri.path
        super.setDataSource(context, uri)
    }

    @Implementation
    override fun setDataSource(path: String) {
        this.path = path
        super.setDataSource(path)
    }

    @Implementation
    override fun extractMetadata(keyCode: Int): String? {
        val file = path?.let(::File)
        if (keyCode == MediaMetadataRetriever.METADATA_KEY_DURATION && file != null && file.isFile) {
            Wav.read(file)?.let { return it.durationMs.toString() }
        }
        return super.extractMetadata(keyCode)
    }
}
