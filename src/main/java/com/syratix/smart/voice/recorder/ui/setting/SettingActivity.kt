/*
 * A settings screen for recording options. Four choice dialogs each pass back a selected index and
 * a key, which are stored as an int preference. The summary rows then show the matching names from
 * AudioOptions. Three switches write boolean preferences as they change, and onResume loads them
 * back from preferences. initView must run before initData, because the click handlers use the
 * dialogs that initView creates.
 */
package com.syratix.smart.voice.recorder.ui.setting

import app.analytics.AnalyticsTracker
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import animation.ViewAnimator
import app.base.AppBase
import app.ui.binding.LayoutSettingsBaseBinding
import com.syratix.smart.voice.recorder.R
import com.syratix.smart.voice.recorder.base.BaseActivity
import dialog.OptionDialog
import app.extension.setOnSingleClickListener
import app.prefs.PrefsHelper
import app.recorder.AudioOptions

class SettingActivity : BaseActivity<LayoutSettingsBaseBinding, AppBase>(AppBase::class.java),
    OptionDialog.Listener {

    /**
     * Built once in initView and reused on every tap. Because they are lateinit, any access before
     * initView throws.
     */
    private lateinit var optionSourceResult: DialogFragment
    private lateinit var optionRateResult: DialogFragment
    private lateinit var optionFormatResult: DialogFragment
    private lateinit var optionChannelResult: DialogFragment
    private var summaryAnimator: ViewAnimator? = null

    override val layoutId: Int
        get() = R.layout.a9

    override fun initView() {

        AnalyticsTracker.logEvent("NSettingScr_Show")

        // The arguments are context, listener, title, key and the list of names. onOptionSelected
        // receives the key back and stores the chosen index under it.
        optionSourceResult = OptionDialog(
            this, this, getString(R.string.d6), "audioSource",
            AudioOptions.audioSourceNames
        )
        optionRateResult = OptionDialog(
            this, this, getString(R.string.d5), "sampleRate",
            AudioOptions.sampleRateNames
        )
        optionFormatResult = OptionDialog(
            this, this, getString(R.string.d4), "audioEncoding",
            AudioOptions.encodingNames
        )
        optionChannelResult = OptionDialog(
            this, this, getString(R.string.dh), "channels",
            AudioOptions.channelNames
        )
    }

    override fun initData() {
        // Summary and listeners are set up only when a binding exists.
        binding?.let {
            refreshSummary()
            setupClickListeners()
        }
    }

    fun setupClickListeners() {
        binding.btBack.setOnSingleClickListener {
            finish()
        }

        binding.btnAudioSource.setOnSingleClickListener {
            // isAdded stops a second tap from showing a fragment that is still attached, which
            // would throw when it is added again.
            if (!optionSourceResult.isAdded) {
                optionSourceResult.show(supportFragmentManager, "SourceResult")
            }
        }
        binding.btnAudioSamplerate.setOnSingleClickListener {
            if (!optionRateResult.isAdded) {
                optionRateResult.show(supportFragmentManager, "Samplerate")
            }
        }
        binding.btnAudioFormat.setOnSingleClickListener {
            if (!optionFormatResult.isAdded) {
                optionFormatResult.show(supportFragmentManager, "AudioFormat")
            }
        }
        binding.btnAudioChancel.setOnSingleClickListener {
            if (!optionChannelResult.isAdded) {
                optionChannelResult.show(supportFragmentManager, "AudioChancel")
            }
        }

        // Each switch writes its preference as soon as it changes. The row taps below only flip
        // isChecked, so they reach the preference through these same listeners.
        binding.firstSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onBrightnessChecked(
                buttonView,
                isChecked
            )
        }
        binding.secondSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onNoiseSuppressorChecked(
                buttonView,
                isChecked
            )
        }
        binding.thirdSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onCallChecked(
                buttonView,
                isChecked
            )
        }

        // Tapping a row toggles its switch
        binding.btnAudioBrightness.setOnSingleClickListener {
            binding.firstSwitch.isChecked = !binding.firstSwitch.isChecked
        }
        binding.btAudioNoisesuppressor.setOnSingleClickListener {
            binding.secondSwitch.isChecked = !binding.secondSwitch.isChecked
        }
        binding.btnCall.setOnSingleClickListener {
            binding.thirdSwitch.isChecked = !binding.thirdSwitch.isChecked
        }
    }

    /**
     * Used both for the first display and after each choice, so the labels always reflect the
     * current AudioOptions values.
     */
    fun refreshSummary(): ViewAnimator? {
        // Each current value is used as an index into its list of names. For example, a sampleRate
        // of 2 shows the third name in sampleRateNames. Each value must therefore lie inside its
        // list's bounds.
        binding.audioSourceText.text = AudioOptions.audioSourceNames[AudioOptions.audioSource]
        binding.sampleRateText.text = AudioOptions.sampleRateNames[AudioOptions.sampleRate]
        binding.audioFormatText.text = AudioOptions.encodingNames[AudioOptions.audioEncoding]
        binding.channelText.text = AudioOptions.channelNames[AudioOptions.channels]

        // Fades formatNoteText over 500 ms, and the started animator is returned to the caller.
        // The previous fade is cancelled first, so one runs at a time, until onDestroy.
        summaryAnimator?.cancel()
        summaryAnimator = ViewAnimator.of(binding.formatNoteText)
            .fade()
            .duration(500)
            .repeatCount(ValueAnimator.INFINITE)
            .repeatMode(ValueAnimator.REVERSE)
            .start()
        return summaryAnimator
    }

    override fun onDestroy() {
        // The fade repeats without end, so it is stopped here before the activity goes away.
        summaryAnimator?.cancel()
        super.onDestroy()
    }

    override fun onOptionSelected(index: Int, preferenceKey: String) {
        // The selected index is stored under the key that came with the dialog. Refreshing then
        // updates the row text and restarts the fade.
        PrefsHelper.getInstance().putInt(preferenceKey, index)

        if (binding != null) {
            refreshSummary()
        }
    }

    override fun onResume() {
        super.onResume()

        // The property is copied into a local so that the null check covers every use below.
        val binding = this.binding
        if (binding != null) {
            // Changing isChecked fires the listeners set in setupClickListeners when the state
            // actually differs. They then write the same value straight back to preferences.
            // Defaults apply when nothing has been stored yet: brightness off, call on, noise
            // suppressor off.
            binding.firstSwitch.isChecked =
                PrefsHelper.getInstance().getBoolean("screenBrightness", false)
            binding.thirdSwitch.isChecked = PrefsHelper.getInstance().getBoolean("call", true)
            binding.secondSwitch.isChecked =
                PrefsHelper.getInstance().getBoolean("noiseSuppressorActive", false)
        }
    }

    companion object {
        /**
         * Launches this screen from any context with a plain explicit intent.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }

        /**
         * The button argument is not used. Each handler writes only its own boolean key, and the
         * instance lambdas can call these private companion functions.
         */
        private fun onBrightnessChecked(buttonView: CompoundButton?, value: Boolean) {
            PrefsHelper.getInstance().putBoolean("screenBrightness", value)
        }

        private fun onNoiseSuppressorChecked(buttonView: CompoundButton?, value: Boolean) {
            PrefsHelper.getInstance().putBoolean("noiseSuppressorActive", value)
        }

        private fun onCallChecked(buttonView: CompoundButton?, value: Boolean) {
            PrefsHelper.getInstance().putBoolean("call", value)
        }
    }
}
