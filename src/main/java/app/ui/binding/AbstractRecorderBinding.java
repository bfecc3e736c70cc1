/*
 * Stores the views of a player layout (playback buttons, seek bar, progress bar, animation, ad
 * containers and text fields) together with an ExportViewModel slot. A subclass maps the inflated
 * views and passes them to the constructor, which assigns each one to a public final field.
 * Callers then reach those views directly through the binding. Each implementation supplies the
 * model through setViewModel, and getViewModel returns whatever that implementation stored.
 */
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

public abstract class AbstractRecorderBinding extends ViewDataBinding {
    /**
     * Public and final, assigned once in the constructor, so code holding the binding uses these
     * views without looking them up again.
     */
    public final AppCompatImageView btBack;
    public final AppCompatImageView btCut;
    public final AppCompatImageView btVol;
    public final AppCompatImageView btFor;
    public final AppCompatImageView btInfo;
    public final AppCompatImageView btPlayAndPause;
    public final AppCompatImageView btReplay;
    public final AppCompatImageView btDelete;
    public final AppCompatTextView btSpeed;
    public final AppCompatImageView btShare;
    public final ConstraintLayout csBannerAds;
    public final FrameLayout frameBannerAds;
    public final AppCompatImageView playIcon;
    public final RelativeLayout layoutAdsCross;
    public final LottieAnimationView animationView;
    public final ProgressBar progressBar;
    public final AppCompatSeekBar seekBar;
    public final AppCompatTextView recordingName;
    public final AppCompatTextView durationText;
    public final AppCompatTextView sizeText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView playerTime;
    public final View viewDisableClick;
    /**
     * Null until an implementation of setViewModel assigns it, so getViewModel can return null and
     * callers must handle that.
     */
    protected ExportViewModel mViewModel;

    /**
     * The first three arguments go unchanged to ViewDataBinding. Every other argument is matched
     * by position to the field with the same name, and nothing but the declared parameter types
     * limits which view arrives in which field.
     */
    public AbstractRecorderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      AppCompatImageView btBack, AppCompatImageView btCut, AppCompatImageView btVol, AppCompatImageView btFor, AppCompatImageView btInfo, AppCompatImageView btPlayAndPause, AppCompatImageView btReplay, AppCompatImageView btDelete, AppCompatTextView btSpeed, AppCompatImageView btShare, ConstraintLayout csBannerAds, FrameLayout frameBannerAds, AppCompatImageView playIcon, RelativeLayout layoutAdsCross, LottieAnimationView animationView, ProgressBar progressBar, AppCompatSeekBar seekBar, AppCompatTextView recordingName, AppCompatTextView durationText, AppCompatTextView sizeText, AppCompatTextView dateText, AppCompatTextView playerTime, View viewDisableClick) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btBack = btBack;
        this.btCut = btCut;
        this.btVol = btVol;
        this.btFor = btFor;
        this.btInfo = btInfo;
        this.btPlayAndPause = btPlayAndPause;
        this.btReplay = btReplay;
        this.btDelete = btDelete;
        this.btSpeed = btSpeed;
        this.btShare = btShare;
        this.csBannerAds = csBannerAds;
        this.frameBannerAds = frameBannerAds;
        this.playIcon = playIcon;
        this.layoutAdsCross = layoutAdsCross;
        this.animationView = animationView;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
        this.recordingName = recordingName;
        this.durationText = durationText;
        this.sizeText = sizeText;
        this.dateText = dateText;
        this.playerTime = playerTime;
        this.viewDisableClick = viewDisableClick;
    }

    /**
     * Implementations store the model in mViewModel and decide which bindings must be redone.
     */
    public abstract void setViewModel(ExportViewModel viewModel);

    /**
     * Returns the stored model as it is, with no copy and no check.
     */
    public ExportViewModel getViewModel() {
        return mViewModel;
    }
}
