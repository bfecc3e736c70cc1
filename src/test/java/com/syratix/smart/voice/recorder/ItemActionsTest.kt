/*
 * Each test writes WAV recordings into the folder the app lists, launches the app through the
 * driver and waits until the main list shows them all. It then works a row's menu as a user would:
 * it taps the row's menu icon, taps the action in the bottom sheet and then works the dialog that
 * opens. Assertions check the files on disk, the preferences, toasts, the intents collected in
 * driver.external and the content resolver's inserts. MediaScanner replaces the platform scanner
 * only in the export test, where it answers each scanned path on the main looper.
 */
package com.syratix.smart.voice.recorder

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.storage.StorageManager
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.menu.MenuAdapter
import app.menu.MenuDialog
import app.menu.MenuItems
import app.player.ui.AudioViewHolder
import app.player.ui.MenuAction
import app.prefs.PrefsHelper
import app.ui.binding.ItemStatsBinding
import app.ui.binding.LayoutFormBaseBinding
import app.ui.binding.PlaylistBinding
import app.ui.binding.RecordingListBinding
import app.ui.binding.ResultListBinding
import com.syratix.smart.voice.recorder.ui.export.ResultExportActivity
import com.syratix.smart.voice.recorder.ui.main.Main2Activity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile

/** The media scanner of the device: reports each scanned path with its new media URI. */
@Implements(MediaScannerConnection::class)
class MediaScanner {
    companion object {
        @JvmStatic @Implementation
        fun scanFile(context: Context, paths: Array<String>?, types: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
            // Each path gets its own posted callback, so the listener runs later on the main
            // looper and never inside scanFile. The first path gets .../media/1, the second
            // .../media/2, and so on. A null paths array posts nothing.
            paths?.forEachIndexed { i, path ->
                Handler(Looper.getMainLooper()).post { callback?.onScanCompleted(path, Uri.parse("content://media/external/audio/media/${i + 1}")) }
            }
        }
    }
}

/** Rename, tag, share, ringtone, delete and export, each from a row's menu on the main screen. */
@RunWith(RobolectricTestRunner::class)
class ItemActionsTest {
    private val driver = AppDriver()
    /**
     * The app lists recordings from this folder, and start writes the test files here before
     * launch.
     */
    private val dir = driver.app.getExternalFilesDir("HomiesRec")!!
    private lateinit var main: Main2Activity

    /** Puts the recordings in the folder (the first one newest, so on top) and opens the app. */
    private fun start(vararg names: String) {
        // With names Alpha and Beta, Alpha gets Wav.tone(1000) and an mtime of 2,000,000 ms, and
        // Beta gets Wav.tone(1500) and 1,000,000 ms. Alpha is therefore newer and sorts to row 0,
        // and each file has different content.
        names.forEachIndexed { i, name -> Wav.write(File(dir, "$name.wav"), Wav.tone(1000 + 500 * i)).setLastModified((names.size - i) * 1_000_000L) }
        driver.launch()
        driver.runUntil(15_000) { driver.current is Main2Activity }
        main = driver.current as Main2Activity
        // This waits on the item count as well as the activity, because rows must be in the
        // adapter before row() can find their holders.
        waitFor { main.audioAdapter.itemCount == names.size }
        // Gives the RecyclerView time to lay out its view holders; a position without one makes
        // row() fail.
        driver.run(500)
    }

    /** Lets the main looper and the app's background work run until [done] holds. */
    private fun waitFor(done: () -> Boolean) = assertTrue(driver.runUntil(10_000, done))

    /**
     * Works only for rows that are laid out; a position with no view holder makes the cast throw.
     */
    private fun row(i: Int): PlaylistBinding =
        (main.viewBinding.recyclerView.findViewHolderForAdapterPosition(i) as AudioViewHolder).viewBinding

    /** Opens the row's menu and taps the action in the bottom sheet. */
    private fun menu(i: Int, action: MenuAction) {
        row(i).ivMenu.performClick()
        driver.run(500)
        val list = (main.supportFragmentManager.findFragmentByTag("MenuDialog") as MenuDialog).viewBinding.itemList
        // The position comes from a fresh MenuItems list, so this relies on the sheet showing its
        // items in that same order.
        val at = MenuItems().items.indexOfFirst { it.type == action }
        // Scrolls first, because an item further down the list has no view holder until it is laid
        // out.
        list.scrollToPosition(at)
        driver.run(100)
        (list.findViewHolderForAdapterPosition(at) as MenuAdapter.ViewHolder).viewBinding.csLayoutAll.performClick()
        driver.run(500)
    }

    /** The binding of the dialog shown last. */
    private fun <T : ViewDataBinding> shown(): T {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog's layout root is the first child of its content frame; the !! turns a root
        // without a binding into a test failure.
        return DataBindingUtil.bind<T>(dialog.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
    }

    /** The user's choice on the "modify system settings" screen. */
    private fun writeSettings(mode: Int) = shadowOf(driver.app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), driver.app.packageName, mode)

    /** The device's primary storage volume (Robolectric has none), at the external storage folder. */
    private fun primaryStorage(): File = Environment.getExternalStorageDirectory().also {
        // Adds a volume on every call; the returned folder is the external storage directory
        // either way.
        shadowOf(driver.app.getSystemService(StorageManager::class.java)).addStorageVolume(
            StorageVolumeBuilder("primary", it, "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build())
    }

    /**
     * Null when no toast has been shown yet.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()
    private fun text(id: Int) = driver.app.getString(id)

    @Test
    fun renameRenamesTheFileAndItsRow() {
        start("Alpha", "Beta")
        menu(0, MenuAction.RENAME)
        val form = shown<LayoutFormBaseBinding>()
        assertEquals("Alpha", form.inputField.text.toString())
        // The name has leading and trailing spaces, and the checks below expect the file and the
        // row to get it trimmed.
        form.inputField.setText(" Field notes ")
        form.labelTwo.performClick()
        // The row text changes only after the app's work runs, so this polls instead of checking
        // at once.
        waitFor { row(0).nameText.text == "Field notes" }
        assertTrue(File(dir, "Field notes.wav").exists())
        assertFalse(File(dir, "Alpha.wav").exists())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Searching afterwards shows that the list's data, and not only the row text, holds the
        // new name. The wait ends either on the no-match label or on a one-item list, and the
        // equality check below decides which.
        main.viewBinding.tvSearch.performClick()
        main.viewBinding.edtSearch.setText("notes")
        waitFor { main.viewBinding.tvSearchNotFile.visibility == View.VISIBLE || main.audioAdapter.itemCount == 1 }
        assertEquals(listOf("Field notes.wav"), main.audioAdapter.items.map { it.file.name })
    }

    @Test
    fun renameRefusesAnEmptyOrTakenName() {
        start("Alpha", "Beta")
        menu(0, MenuAction.RENAME)
        val form = shown<LayoutFormBaseBinding>()
        // Tries a blank name, then an existing file's name, then a name with a slash; each gets
        // its own toast and leaves the dialog open.
        form.inputField.setText("  ")
        form.labelTwo.performClick()
        driver.run(400)
        assertEquals(text(R.string.rename_empty), toast())
        form.inputField.setText("Beta")
        form.labelTwo.performClick()
        driver.run(400)
        assertEquals(text(R.string.rename_exists), toast())
        form.inputField.setText("a/b")
        form.labelTwo.performClick()
        driver.run(400)
        assertEquals(text(R.string.rename_invalid), toast())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Neither file was renamed or removed by the refused attempts.
        assertEquals(listOf("Alpha.wav", "Beta.wav"), dir.list()!!.sorted())
        assertEquals("Alpha", row(0).nameText.text)
    }

    @Test
    fun actionOnAVanishedFileDropsItsRow() {
        start("Alpha", "Beta")
        // Deletes the file behind the app's back after the list has loaded, so the row still shows
        // it until the action runs.
        File(dir, "Beta.wav").delete()
        menu(1, MenuAction.SHARE)
        assertEquals(text(R.string.ef), toast())
        assertEquals(1, main.audioAdapter.itemCount)
        // Nothing was shared: no intent left the app.
        assertTrue(driver.external.isEmpty())
    }

    @Test
    fun editTagCreatesATagAndShowsItOnTheRow() {
        start("Alpha")
        menu(0, MenuAction.EDIT_TAG)
        val picker = shown<RecordingListBinding>()
        // The tag picker starts with three entries, and creating one makes four.
        assertEquals(3, picker.recyclerView.adapter!!.itemCount)
        picker.btCreateTag.performClick()
        driver.run(300)
        val create = shown<ResultListBinding>()
        create.searchInput.setText("Podcast")
        // Position 2 of the create dialog's list is picked; the stored tag checked below expects
        // this pick to give the colour #00A1FF.
        create.resultList.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        create.tvSave.performClick()
        driver.run(300)
        assertEquals(text(R.string.cz), toast())
        assertEquals(4, picker.recyclerView.adapter!!.itemCount)
        // Tags are stored as JSON text under key_tag_list, and the check matches the title and
        // colour pair exactly as serialised.
        assertTrue(PrefsHelper.get().getString("key_tag_list").contains("\"title\":\"Podcast\",\"color\":\"#00A1FF\""))
        picker.recyclerView.scrollToPosition(3)
        driver.run(100)
        picker.recyclerView.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        driver.run(500)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val id = main.audioAdapter.items[0].id
        // The row's tag is saved under tag_ plus the recording id; only the length of the stored
        // value is checked.
        assertEquals(36, PrefsHelper.get().getString("tag_$id").length)
        val tag = row(0).root.findViewById<TextView>(R.id.row_tag)!!
        assertEquals(View.VISIBLE, tag.visibility)
        assertEquals("Podcast", tag.text)
    }

    @Test
    fun shareSendsTheFileThroughAChooser() {
        start("Alpha")
        menu(0, MenuAction.SHARE)
        val chooser = driver.external.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The URI comes from the app's own provider at <package>.provider, so the receiver needs
        // the read grant that is checked next.
        assertEquals("${driver.app.packageName}.provider", uri.authority)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Querying the URI through the resolver shows the provider serves the right display name
        // and byte size.
        driver.app.contentResolver.query(uri, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("Alpha.wav", it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            assertEquals(File(dir, "Alpha.wav").length(), it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }
    }

    @Test
    fun ringtoneCopiesTheFileToMediaAndSetsIt() {
        start("Alpha")
        val resolver = shadowOf(driver.app.contentResolver)
        // The next insert therefore gets id 1, which is the URI whose output stream is captured
        // below, so the copied bytes land in media.
        resolver.setNextDatabaseIdForInserts(0)
        val media = ByteArrayOutputStream()
        val uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "1")
        resolver.registerOutputStream(uri, media)
        menu(0, MenuAction.RING)
        waitFor { toast() == text(R.string.go) }
        // The system ringtone setting now holds the inserted media URI.
        assertEquals(uri.toString(), Settings.System.getString(driver.app.contentResolver, Settings.System.RINGTONE))
        val values = resolver.insertStatements.single().contentValues
        assertEquals("Alpha.wav", values.getAsString(MediaStore.MediaColumns.TITLE))
        assertTrue(values.getAsBoolean(MediaStore.Audio.AudioColumns.IS_RINGTONE))
        // The media entry is a byte-for-byte copy of the recording.
        assertArrayEquals(File(dir, "Alpha.wav").readBytes(), media.toByteArray())
    }

    @Test
    fun ringtoneAsksForWriteSettingsAndRefuses30MiB() {
        start("Alpha", "Big")
        // The write-settings permission is denied at first.
        writeSettings(AppOpsManager.MODE_ERRORED)
        // Grows Big.wav to exactly 30 MiB (31,457,280 bytes).
        RandomAccessFile(File(dir, "Big.wav"), "rw").use { it.setLength(30L * 1024 * 1024) }
        menu(1, MenuAction.RING)
        // The size is refused before the permission is checked: the toast shows and no settings
        // intent is sent.
        assertEquals(text(R.string.ew), toast())
        assertTrue(driver.external.isEmpty())
        menu(0, MenuAction.RING)
        // For a normal-sized file, the denied permission sends the user to the system screen for
        // this package.
        val settings = driver.external.single()
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.action)
        assertEquals("package:${driver.app.packageName}", settings.dataString)
        writeSettings(AppOpsManager.MODE_ALLOWED)
        // Even with the permission granted, the 30 MiB file is refused: there is no media insert
        // and no ringtone set.
        menu(1, MenuAction.RING)
        driver.run(500)
        assertTrue(shadowOf(driver.app.contentResolver).insertStatements.isEmpty())
        assertNull(Settings.System.getString(driver.app.contentResolver, Settings.System.RINGTONE))
    }

    @Test
    fun deleteMovesTheFileToRecentlyDeleted() {
        start("Alpha")
        menu(0, MenuAction.DELETE)
        val confirm = shown<ItemStatsBinding>()
        assertTrue(confirm.valueText.text.contains("Alpha.wav"))
        // Lower bound for the deletion time the app stores.
        val before = System.currentTimeMillis()
        confirm.tvYesdelete.performClick()
        waitFor { main.audioAdapter.itemCount == 0 }
        // Deleted recordings move under the same name to the DeleteRecent folder in the app's
        // external files.
        val trashed = File(driver.app.getExternalFilesDir("DeleteRecent"), "Alpha.wav")
        assertTrue(trashed.exists())
        assertFalse(File(dir, "Alpha.wav").exists())
        // The deletion time is stored in prefs, keyed by the trashed file's last-modified time,
        // and must fall within this test's click window.
        assertTrue(PrefsHelper.get().getLong(trashed.lastModified().toString(), 0) in before..System.currentTimeMillis())
        assertEquals(text(R.string.du), toast())
        // An empty list shows the empty-state view.
        assertEquals(View.VISIBLE, main.viewBinding.tvEmpty.visibility)
    }

    @Test
    @Config(shadows = [MediaScanner::class])
    fun exportCopiesToMusicAndShowsTheResult() {
        start("Alpha")
        // Registers ample free blocks on the recordings' volume so the space check passes.
        ShadowStatFs.registerStats(dir, 100_000, 100_000, 100_000)
        val music = File(primaryStorage(), Environment.DIRECTORY_MUSIC).apply { mkdirs() }
        // A file already named Alpha.wav in Music makes the export pick Alpha(1).wav and leave the
        // older file untouched.
        File(music, "Alpha.wav").writeText("older export")
        menu(0, MenuAction.EXPORT_TO_STORAGE)
        waitFor { driver.current is ResultExportActivity }
        val copy = File(music, "Alpha(1).wav")
        assertArrayEquals(File(dir, "Alpha.wav").readBytes(), copy.readBytes())
        assertEquals("older export", File(music, "Alpha.wav").readText())
        // The progress dialog named the file and has been dismissed by the time the result screen
        // opens.
        val progress = main.exportScreen!!
        assertTrue(progress.binding!!.valueText.text.contains("Alpha.wav"))
        assertFalse(progress.dialog!!.isShowing)
        val result = (driver.current as ResultExportActivity).binding
        // The result screen shows the new name without its extension, then the full path of the
        // copy.
        assertEquals("Alpha(1)", result.labelText.text.toString())
        assertEquals(copy.path, result.ratingText.text.toString())
        result.btnShare.performClick()
        driver.run(300)
        assertEquals(Intent.ACTION_CHOOSER, driver.external.last().action)
    }

    @Test
    fun exportIsRefusedWithoutThreeTimesTheSpace() {
        start("Alpha")
        val size = File(dir, "Alpha.wav").length()
        // The free space is three times the file size, rounded down to whole blocks, so it never
        // exceeds 3× the size. For example, a 20,000-byte file gives 60,000 / 4096 = 14 blocks, or
        // 57,344 bytes, and the export is refused.
        ShadowStatFs.registerStats(dir, 100, (size * 3 / ShadowStatFs.BLOCK_SIZE).toInt(), (size * 3 / ShadowStatFs.BLOCK_SIZE).toInt())
        menu(0, MenuAction.EXPORT_TO_STORAGE)
        val alert = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(alert.isShowing)
        assertEquals(text(R.string.hg), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The refusal comes before anything is written, so not even the Music folder is created.
        assertFalse(File(primaryStorage(), Environment.DIRECTORY_MUSIC).exists())
    }
}
