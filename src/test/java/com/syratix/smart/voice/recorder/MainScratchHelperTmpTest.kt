package com.syratix.smart.voice.recorder

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlaylistBinding
import app.ui.binding.ActivityHomeBinding
import com.syratix.smart.voice.recorder.ui.main.Main2Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

// TEMPORARY scratch test of the main helper; to be deleted.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScratchHelperTmpTest {
    private fun wav(f: File, seconds: Int) {
        val rate = 8000
        val n = rate * seconds
        val b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()); b.putInt(36 + n * 2); b.put("WAVE".toByteArray())
        b.put("fmt ".toByteArray()); b.putInt(16); b.putShort(1); b.putShort(1); b.putInt(rate); b.putInt(rate * 2); b.putShort(2); b.putShort(16)
        b.put("data".toByteArray()); b.putInt(n * 2)
        for (i in 0 until n) b.putShort((Math.sin(i / 10.0) * 8000).toInt().toShort())
        f.writeBytes(b.array())
        val app = RuntimeEnvironment.getApplication()
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse(f.path)), MediaMetadataRetriever.METADATA_KEY_DURATION, (seconds * 1000).toString())
    }

    @Test
    fun jobs() {
        val app = RuntimeEnvironment.getApplication()
        val dir = app.getExternalFilesDir("HomiesRec")!!.apply { mkdirs() }
        wav(File(dir, "Voice 1.wav"), 3); File(dir, "Voice 1.wav").setLastModified(1_000_000_000_000)
        wav(File(dir, "Meeting.wav"), 4); File(dir, "Meeting.wav").setLastModified(1_100_000_000_000)
        val trash = app.getExternalFilesDir("DeleteRecent")!!.apply { mkdirs() }
        wav(File(trash, "Old.wav"), 1)
        val driver = AppDriver()
        driver.launch()
        driver.runUntil(15_000) { driver.current is Main2Activity }
        driver.run(2_000)
        val act = driver.current as Main2Activity
        fun settle(ms: Long) { var l = ms; while (l > 0) { Thread.sleep(100); settle(100); l -= 100 } }
        settle(1500)
        val b = act.viewBinding as ActivityHomeBinding
        fun rows(): List<String> {
            val rv = b.recyclerView
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); rv.layout(0, 0, 1080, 1920)
            return (0 until rv.childCount).map { i ->
                val h = rv.getChildViewHolder(rv.getChildAt(i)) as app.player.ui.AudioViewHolder
                val v = h.viewBinding as PlaylistBinding
                listOf(v.genreText, v.elapsedText, v.yearText, v.durationText, v.albumText).joinToString("|") { it.text.toString() }
            }
        }
        println("ROWS adapter=${act.audioAdapter.itemCount} empty=${b.tvEmpty.visibility} rows=${rows()}")
        driver.screenshot("scratch-list")
        // search
        b.tvSearch.performClick(); settle(300)
        b.edtSearch.setText("meet"); settle(800)
        println("SEARCH meet -> ${act.audioAdapter.itemCount} ${rows()}")
        b.edtSearch.setText("zzz"); settle(800)
        println("SEARCH zzz -> ${act.audioAdapter.itemCount} notfound=${b.tvSearchNotFile.visibility}")
        b.ivCloseSearch.performClick(); settle(800)
        println("SEARCH closed -> ${act.audioAdapter.itemCount}")
        // play
        rows()
        val rv = b.recyclerView
        val h0 = rv.findViewHolderForAdapterPosition(0) as app.player.ui.AudioViewHolder
        h0.viewBinding.root.performClick(); settle(1500)
        rows()
        val h0b = rv.findViewHolderForAdapterPosition(0) as app.player.ui.AudioViewHolder
        println("PLAY controls=${h0b.viewBinding.csRootPlayer.visibility} seek=${h0b.viewBinding.seekBar.progress} time=${h0b.viewBinding.artistText.text}")
        driver.screenshot("scratch-play")
        // drawer
        b.ivMenu.performClick(); settle(1000)
        println("DRAWER open=${b.drawerLayout.isDrawerOpen(Gravity.START)} count=${b.tvCount.text} sum=${b.tvSum.text}")
        driver.screenshot("scratch-drawer")
    }
}
