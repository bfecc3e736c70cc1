package com.syratix.smart.voice.recorder

import com.syratix.smart.voice.recorder.ui.main.Main2Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Test
    fun recordingsInTheFolderShowAsRows() {
        val driver = AppDriver()
        val dir = driver.app.getExternalFilesDir("HomiesRec")!!
        Wav.write(File(dir, "Alpha.wav"), Wav.tone(1500)).setLastModified(1_000_000)
        Wav.write(File(dir, "Beta.wav"), Wav.tone(2500)).setLastModified(2_000_000)
        driver.launch()
        driver.runUntil(15_000) { driver.current is Main2Activity }
        val main = driver.current as Main2Activity
        driver.runUntil(5_000) { main.viewBinding.recyclerView.adapter?.itemCount == 2 }
        driver.run(500)
        assertEquals(2, main.viewBinding.recyclerView.adapter?.itemCount)
    }
}
