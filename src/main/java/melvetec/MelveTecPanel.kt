/*
 * Shows a full-width bottom dialog with two sections, a volume slider and a row of speed choices.
 * The PanelMode passed as data chooses which section is visible. The slider reports each progress
 * change through volumeListener. Tapping a speed choice highlights it, reports its speed through
 * speedListener and closes the dialog. updateSection runs both after preparation and on
 * showWithData, so the section is set whether binding or data arrives first.
 */
package melvetec

import android.app.Activity
import android.content.Context
import android.view.Gravity
import com.bosphere.verticalslider.VerticalSlider
import app.ui.binding.SliderPanelBinding
import ui.base.BindingDialog
import app.extension.setGone
import app.extension.setVisible
import animation.ViewAnimator
import app.resources.ColorResources
import com.syratix.smart.voice.recorder.R

class MelveTecPanel(val activity: Activity?) : BindingDialog<SliderPanelBinding>() {

    enum class PanelMode {
        VOL,
        SPEED
    }

    var speedListener: ((Float) -> Unit)? = null
    var volumeListener: ((Float) -> Unit)? = null

    override val context: Context?
        get() = activity

    override val isCancelableOnTouchOutside: Boolean
        get() = false

    override val isFullWidth: Boolean
        get() = true

    override val gravity: Int
        get() = Gravity.BOTTOM

    override val layoutId: Int
        get() = R.layout.b1

    companion object {

        fun create(activity: Activity?): MelveTecPanel {
            val d = MelveTecPanel(activity)
            d.prepareDialog()
            return d
        }

    }

    override fun getThemeResId(): Int {
        return R.style.jn
    }

    override fun onDialogPrepared() {
        updateSection()

        val b = binding ?: return
        // Tapping the area around the sections cancels the dialog.
        b.sliderHolder.setOnClickListener {
            cancelDialog()
        }

        b.csLayoutSpeed.setOnClickListener {
            // Consumes clicks on this layout
        }

        b.csLayoutVolum.setOnClickListener {
            // Consumes clicks on this layout
        }

        // The slider is reset to 1f before the listener is attached, so this reset fires no volume
        // callback.
        b.verticalSlider.progress = 1f
        b.verticalSlider.setOnSliderProgressChangeListener(object : VerticalSlider.OnProgressChangeListener {
            override fun onProgress(progress: Float) {
                volumeListener?.invoke(progress)
            }

        })

        val options = listOf(
            b.titleView,
            b.subtitleView,
            b.valueView,
            b.minLabelView,
            b.maxLabelView
        )

        // Speeds pair with options by position: the third view, valueView, maps to 1.5f.
        val values = listOf(0.5f, 1f, 1.5f, 2f, 2.5f)
        options.forEach { view ->
            view.setOnClickListener {
                options.forEach { text ->
                    val host = activity ?: return@forEach
                    if (text == view) {
                        text.setTextColor(ColorResources.getColor(host, R.color.qb))
                        // Only the tapped view matches, so speedListener fires once per tap.
                        speedListener?.invoke(values[options.indexOf(text)])
                    } else {
                        text.setTextColor(ColorResources.getColor(host, R.color.ew))
                    }
                }
                dismissDialog()
            }
        }
    }

    override fun showWithData(any: Any) {
        super.showWithData(any)
        updateSection()
    }

    private fun updateSection() {
        // Without PanelMode data or a binding, the visible section stays as it is.
        val section = data as? PanelMode ?: return
        if (binding == null) return
        // Each mode shows its own section, hides the other and slides the shown one in over 350
        // ms; SPEED uses the reverse slide.
        if (section == PanelMode.VOL) {
            val b = binding
            if (b != null) {
                b.csLayoutVolum.setVisible()
                b.csLayoutSpeed.setGone()
                ViewAnimator.animate(b.csLayoutVolum)
                    .slideIn()
                    .duration(350)
                    .start()
            }
        } else if (section == PanelMode.SPEED) {
            val b = binding
            if (b != null) {
                b.csLayoutSpeed.setVisible()
                b.csLayoutVolum.setGone()
                ViewAnimator.animate(b.csLayoutSpeed)
                    .slideInReverse()
                    .duration(350)
                    .start()
            }
        }
    }

}
