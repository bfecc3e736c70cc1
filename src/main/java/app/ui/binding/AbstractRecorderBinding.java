package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.state.ExportViewModel;

/**
 * Base for a layout with twenty-three views and an ExportViewModel. The view fields are final and
 * fixed at construction. The viewModel can be swapped later through setViewModel.
 */
public abstract class AbstractRecorderBinding extends ViewDataBinding {
    public final AppCompatImageView backButton;
    public final AppCompatImageView closeButton;
    public final AppCompatImageView pauseButton;
    public final AppCompatImageView deleteButton;
    public final AppCompatImageView editButton;
    public final AppCompatImageView exportButton;
    public final AppCompatImageView recordButton;
    public final AppCompatImageView cancelButton;
    public final AppCompatTextView timerText;
    public final AppCompatImageView shareButton;
    public final ConstraintLayout contentLayout;
    public final FrameLayout overlayLayout;
    public final AppCompatImageView playIcon;
    public final RelativeLayout toolbarLayout;
    public final LottieAnimationView animationView;
    public final ProgressBar progressBar;
    public final AppCompatSeekBar seekBar;
    public final AppCompatTextView titleText;
    public final AppCompatTextView durationText;
    public final AppCompatTextView sizeText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView nameText;
    public final View divider;
    /**
     * Not set by the constructor, so it is null until setViewModel is called. Code reading it
     * before then has to expect null.
     */
    public ExportViewModel viewModel;

    /**
     * Arguments are stored in exactly the order received. A subclass must pass each view in the
     * position of its matching parameter.
     */
    public AbstractRecorderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      AppCompatImageView backButton, AppCompatImageView closeButton, AppCompatImageView pauseButton, AppCompatImageView deleteButton, AppCompatImageView editButton, AppCompatImageView exportButton, AppCompatImageView recordButton, AppCompatImageView cancelButton, AppCompatTextView timerText, AppCompatImageView shareButton, ConstraintLayout contentLayout, FrameLayout overlayLayout, AppCompatImageView playIcon, RelativeLayout toolbarLayout, LottieAnimationView animationView, ProgressBar progressBar, AppCompatSeekBar seekBar, AppCompatTextView titleText, AppCompatTextView durationText, AppCompatTextView sizeText, AppCompatTextView dateText, AppCompatTextView nameText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.pauseButton = pauseButton;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.exportButton = exportButton;
        this.recordButton = recordButton;
        this.cancelButton = cancelButton;
        this.timerText = timerText;
        this.shareButton = shareButton;
        this.contentLayout = contentLayout;
        this.overlayLayout = overlayLayout;
        this.playIcon = playIcon;
        this.toolbarLayout = toolbarLayout;
        this.animationView = animationView;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.durationText = durationText;
        this.sizeText = sizeText;
        this.dateText = dateText;
        this.nameText = nameText;
        this.divider = divider;
    }

    /**
     * Implementations store the model in viewModel and decide which bindings must be redone.
     */
    public abstract void setViewModel(ExportViewModel viewModel);
}
