/*
 * Shows the details of an exported audio file and offers ways to play or share it. The path and
 * URI come from companion fields that start() sets just before launching, so start() is the
 * intended entry point. setupViews checks those values and the file on disk, then fills the labels
 * and wires the back, music-player, open-with and share buttons. It also loads a banner ad unless
 * ad removal was purchased, and scrolls to the end once layout is done.
 */
package com.syratix.smart.voice.recorder.ui.export

import app.analytics.AnalyticsTracker
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.core.app.ShareCompat
import com.syratix.smart.voice.recorder.R
import ui.base.BindingActivity
import app.ui.binding.RecorderDetailBinding
import app.extension.BannerAdLoader
import app.extension.formatFileDuration
import app.extension.isRemoveAdsPurchased
import app.extension.setGone
import app.extension.setInvisible
import app.extension.setOnSingleClickListener
import app.extension.setVisible
import app.util.ToastUtils
import app.util.getUriForFile
import app.util.openPlayStore
import java.io.File
import java.net.URLConnection

class ResultExportActivity : BindingActivity<RecorderDetailBinding>() {
    override fun getLayoutId(): Int = R.layout.a7

    companion object {
        /**
         * These fields are shared by every instance and keep the values from the most recent
         * start() call; nothing shown here resets them.
         */
        var outputPath:String = ""
        var outputUri:Uri? = null
        fun start(context: Context,pathOutput:String,uriOutput:Uri?) {
            val intent = Intent(context,ResultExportActivity::class.java)
            outputPath = pathOutput
            outputUri = uriOutput
            context.startActivity(intent)
        }
    }

    override fun setupViews() {
        AnalyticsTracker.logEvent("ExportSrc_Show")
        // The screen closes at once unless start() supplied both a non-empty path and a non-null
        // URI.
        if(outputPath.isEmpty() || outputUri == null) {
            finish()
            return
        }

        val file = File(outputPath)
        // The path may still be set after the file was deleted, and in that case the screen closes
        // instead of showing details for a missing file.
        if(!file.exists()) {
            finish()
            return
        }

        binding.labelText.text = file.nameWithoutExtension
        binding.ratingText.text = file.path
        binding.tagText.text = Environment.DIRECTORY_MUSIC
        binding.notesText.text = file.formatFileDuration()

        binding.ivBack.setOnSingleClickListener {
            finish()
        }

        binding.btnOpenMusicPlayer.setOnSingleClickListener{
            AnalyticsTracker.logEvent("ExportScr_BtMusicPlayer_Clicked")
            try {
                // The intent is limited to one package, so if that app is absent startActivity
                // throws and the catch opens the store listing for the same package.
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    type = "audio/*"
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    // setDataAndType sets URI and MIME type together; the earlier type assignment
                    // only supplies the string reused here.
                    setDataAndType(outputUri, type)
                    setPackage("com.example.smart.voice.recorder")
                }
                startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                openPlayStore("com.example.smart.voice.recorder")
            }

        }


        binding.btnOpenWith.setOnSingleClickListener {
            AnalyticsTracker.logEvent("ExportScr_BtOpen_Clicked")
            val intent = Intent(Intent.ACTION_VIEW).apply {
                type = "audio/*"
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                setDataAndType(outputUri, type)
            }

            // With no package set, any installed audio handler can take the intent, and a toast is
            // shown when none exists.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                ToastUtils.showToast(R.string.e4)
            }

        }

        binding.btnShare.setOnSingleClickListener {
            AnalyticsTracker.logEvent("ExportScr_BtShare_Clicked")

            val context = this

            // The MIME type is guessed from the file extension and can be null for an unknown
            // extension.
            val mimeType: String? = URLConnection.guessContentTypeFromName(file.getName())
            ShareCompat.IntentBuilder(context)
                .setStream(file.getUriForFile(context))
                .setType(mimeType)
                .startChooser()
        }

        //Ad
        if (isRemoveAdsPurchased()) {
            binding.layoutAds.setGone()
        } else {
            BannerAdLoader(binding.layoutAds, this)
                .loadBanner("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX") { isAdsLoaded ->
                    if (isActive()) {
                        if (isAdsLoaded) {
                            binding.layoutAds.setVisible()
                        } else {
                            // A failed load uses invisible so the layout keeps its space, unlike
                            // the gone state used after ad removal.
                            binding.layoutAds.setInvisible()
                        }
                    }
                }
        }

        // Scroll to the end of the content once it has been laid out
        binding.contentLayout.post {
            binding.scrollView.scrollTo(0, binding.contentLayout.height)
        }

    }

    override fun releaseBinding(){

    }


}
