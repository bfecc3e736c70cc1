/*
 * Launches the app, screenshots the first screen, waits for Main2Activity to become current, then
 * screenshots again and prints where it stopped; the test fails only when that wait ran out.
 */
package com.syratix.smart.voice.recorder

import com.syratix.smart.voice.recorder.ui.main.Main2Activity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The README's start command: opens the app from the launcher and reports how far it got. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun launcherReachesMainScreen() {
        val driver = AppDriver()
        driver.launch()
        driver.screenshot("splash")
        val reached = driver.runUntil(15_000) { driver.current is Main2Activity }
        // Runs on whether or not the wait succeeded, so the second screenshot and the printout
        // come from the same later state.
        driver.run(1_000)
        driver.screenshot("main")
        println("the app got to: ${driver.current?.javaClass?.name}")
        assertTrue("main screen not reached, stopped at ${driver.current}", reached)
    }
}
