/*
 * Static helpers that map recorder data onto views: amplitude samples go to an AudioRecordView,
 * text to a text view, and RecordState to a visibility or an icon. Every method returns without
 * touching the view when the view or its data is null. @JvmStatic lets Java callers reach the
 * methods without the companion instance.
 */
package app.ui.recorder

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.extension.setGone
import app.extension.setInvisible
import app.extension.setVisible
import app.recorder.RecordState
import com.eco.ecorecorder.view.AudioRecordView
import com.syratix.smart.voice.recorder.R

class RecordViewBinding {
    companion object {
        @JvmStatic
        fun setAmplitude(view: AudioRecordView?, amplitude: List<Int>?) {
            // Only the first amplitude in the list is passed to update and the rest are ignored;
            // an empty or null list changes nothing.
            if (!amplitude.isNullOrEmpty() && view != null) view.update(amplitude[0])
        }

        @JvmStatic
        fun setText(view: AppCompatTextView?, text: String?) {
            // Null or empty text leaves the view's current text as it was.
            if (view != null && !TextUtils.isEmpty(text)) view.text = text
        }

        @JvmStatic
        fun bindVisibility(view: View?, state: RecordState?) {
            if (view == null || state == null) return

            when (state) {
                // Invisible keeps the view's layout space while stopped, whereas bindVisibilityAlt
                // uses gone and frees that space.
                RecordState.STOP -> view.setInvisible()
                RecordState.PAUSE, RecordState.RECORDING -> view.setVisible()
            }
        }

        @JvmStatic
        fun setIconForState(view: AppCompatImageView?, state: RecordState?) {
            if (view == null || state == null) return

            when (state) {
                // STOP and PAUSE share icon dc; only RECORDING shows db.
                RecordState.STOP -> view.setImageResource(R.drawable.dc)
                RecordState.PAUSE -> view.setImageResource(R.drawable.dc)
                RecordState.RECORDING -> view.setImageResource(R.drawable.db)
            }
        }
        @JvmStatic
        fun bindVisibilityAlt(view: View?, state: RecordState?) {
            if (view == null || state == null) return

            when (state) {
                RecordState.STOP -> view.setGone()
                RecordState.PAUSE, RecordState.RECORDING -> view.setVisible()
            }
        }
        @JvmStatic
        fun bindInverseVisibility(view: View?, state: RecordState?) {
            if (view == null || state == null) return

            when (state) {
                // The reverse of bindVisibility: the view is shown only while the recorder is
                // stopped.
                RecordState.STOP -> view.setVisible()
                RecordState.PAUSE, RecordState.RECORDING -> view.setInvisible()
            }
        }
    }
}
