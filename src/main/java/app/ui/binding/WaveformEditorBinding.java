/*
 * Exposes 21 views of one data-bound layout as public final fields, among them a WaveformView, two
 * MarkerView instances, text and image views, a CardView and several containers. The abstract
 * class has no inflate helpers. A subclass such as WaveformEditorBindingImpl resolves the views
 * and hands them to the constructor here, which stores each one once.
 */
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
   * Takes 21 views after the three base-class arguments and assigns them in declaration order. The
   * types mix TextView and AppCompatTextView, so each subclass cast must use the exact parameter
   * type of its position. Swapping two parameters of the same type compiles but puts views in the
   * wrong fields.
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
    audioWaveform = layoutWaveformView;
    leftHandle = layoutImageView;
    rightHandle = layoutImageView2;
    cardPanel = layoutCardView;
    csBannerAds = layoutConstraintLayout;
    frameBannerAds = layoutFrameLayout;
    crossIcon = layoutImageView3;
    layoutAdsCross = layoutRelativeLayout;
    startMarker = layoutMarkerView;
    endMarker = layoutMarkerView2;
    timeBar = layoutRelativeLayout2;
    actionButton = layoutTextView;
    startTimeText = layoutTextView2;
    endTimeText = layoutTextView3;
    playIcon = layoutImageView4;
    durationText = layoutTextView4;
    titleView = layoutTextView5;
    fileNameText = layoutTextView6;
    cancelText = layoutTextView7;
    playButton = layoutTextView8;
    overlay = layoutView;
  }

  /** Layout Views */
  public final WaveformView audioWaveform;

  public final AppCompatImageView leftHandle;

  public final AppCompatImageView rightHandle;

  public final CardView cardPanel;

  public final ConstraintLayout csBannerAds;

  public final FrameLayout frameBannerAds;

  public final AppCompatImageView crossIcon;

  public final RelativeLayout layoutAdsCross;

  /**
   * startMarker and endMarker share the type MarkerView, so nothing at compile time stops the two
   * from being passed in swapped order.
   */
  public final MarkerView startMarker;

  public final MarkerView endMarker;

  public final RelativeLayout timeBar;

  public final AppCompatTextView actionButton;

  /**
   * startTimeText, endTimeText, titleView and fileNameText are TextView rather than
   * AppCompatTextView, so the subclass casts their slots only to TextView.
   */
  public final TextView startTimeText;

  public final TextView endTimeText;

  public final AppCompatImageView playIcon;

  public final AppCompatTextView durationText;

  public final TextView titleView;

  public final TextView fileNameText;

  public final AppCompatTextView cancelText;

  public final AppCompatTextView playButton;

  /**
   * Declared as plain View, so any view class in its slot passes the cast.
   */
  public final View overlay;
}
