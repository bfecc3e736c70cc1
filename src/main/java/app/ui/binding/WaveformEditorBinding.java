package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syratix.smart.voice.recorder.ui.cutaudio.view.MarkerView;
import com.syratix.smart.voice.recorder.ui.cutaudio.view.WaveformView;

/**
 * Holds the views of a data-bound layout.
 */
public abstract class WaveformEditorBinding extends ViewDataBinding {

  /**
   * Receives twenty-one views. Four parameters are AppCompatImageView, two are MarkerView and two
   * are RelativeLayout. Swapping two arguments of the same type still compiles but binds the wrong
   * view, so keep this order in step with the subclass's super call.
   */
  public WaveformEditorBinding(Object bindingComponent, View root, int localFieldCount,
      WaveformView layoutWaveformView, AppCompatImageView layoutImageView,
      AppCompatImageView layoutImageView2,
      CardView layoutCardView, ConstraintLayout layoutConstraintLayout,
      FrameLayout layoutFrameLayout, AppCompatImageView layoutImageView3,
      RelativeLayout layoutRelativeLayout, MarkerView layoutMarkerView,
      MarkerView layoutMarkerView2, RelativeLayout layoutRelativeLayout2,
      AppCompatTextView layoutTextView, TextView layoutTextView2, TextView layoutTextView3,
      AppCompatImageView layoutImageView4, AppCompatTextView layoutTextView4, TextView layoutTextView5,
      TextView layoutTextView6, AppCompatTextView layoutTextView7,
      AppCompatTextView layoutTextView8, View layoutView) {
    super(bindingComponent, root, localFieldCount);
    waveform = layoutWaveformView;
    leftHandle = layoutImageView;
    rightHandle = layoutImageView2;
    cardPanel = layoutCardView;
    controlsLayout = layoutConstraintLayout;
    previewContainer = layoutFrameLayout;
    playIcon = layoutImageView3;
    selectionLayout = layoutRelativeLayout;
    startMarker = layoutMarkerView;
    endMarker = layoutMarkerView2;
    timeBar = layoutRelativeLayout2;
    durationText = layoutTextView;
    startTimeText = layoutTextView2;
    endTimeText = layoutTextView3;
    saveIcon = layoutImageView4;
    saveText = layoutTextView4;
    formatText = layoutTextView5;
    fileNameText = layoutTextView6;
    cancelText = layoutTextView7;
    confirmText = layoutTextView8;
    // This is a plain View, so any view type passed here is accepted.
    overlay = layoutView;
  }

  /** Layout Views */
  public final WaveformView waveform;

  public final AppCompatImageView leftHandle;

  public final AppCompatImageView rightHandle;

  public final CardView cardPanel;

  public final ConstraintLayout controlsLayout;

  public final FrameLayout previewContainer;

  public final AppCompatImageView playIcon;

  public final RelativeLayout selectionLayout;

  /**
   * startMarker and endMarker share a type. Only their position in the constructor tells them
   * apart.
   */
  public final MarkerView startMarker;

  public final MarkerView endMarker;

  public final RelativeLayout timeBar;

  public final AppCompatTextView durationText;

  public final TextView startTimeText;

  public final TextView endTimeText;

  public final AppCompatImageView saveIcon;

  public final AppCompatTextView saveText;

  public final TextView formatText;

  public final TextView fileNameText;

  public final AppCompatTextView cancelText;

  public final AppCompatTextView confirmText;

  public final View overlay;
}
