/*
 * Declares the fifteen views of one layout, kept as public final fields, plus an AudioItem view
 * model. A subclass constructor supplies the views; inflate builds the layout through the data
 * binding library with its default component; setViewModel is left to the subclass, and
 * PlayerControlsBindingImpl's version stores the item in mViewModel and schedules a rebind, which
 * getViewModel then reads back.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.audio.AudioItem;

import com.syratix.smart.voice.recorder.R;

public abstract class PlayerControlsBinding extends ViewDataBinding {

    public final AppCompatTextView btRestore;

    public final AppCompatImageView btPlayAndPause;

    public final AppCompatTextView btDelete;

    public final CheckBox cbSelect;

    public final ConstraintLayout csRootPlayer;

    public final ConstraintLayout progressLayout;

    public final AppCompatImageView nextImage;

    public final AppCompatSeekBar progressBar;

    public final AppCompatTextView tvTimeRemaining;

    public final AppCompatTextView tvDuration;

    public final AppCompatTextView positionText;

    public final AppCompatTextView lengthText;

    public final AppCompatTextView nameText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView sizeText;

    public PlayerControlsBinding(Object component, View root, int localFieldCount
            , AppCompatTextView btRestore
            , AppCompatImageView btPlayAndPause
            , AppCompatTextView btDelete
            , CheckBox cbSelect
            , ConstraintLayout csRootPlayer
            , ConstraintLayout progressLayout
            , AppCompatImageView nextImage
            , AppCompatSeekBar progressBar
            , AppCompatTextView tvTimeRemaining
            , AppCompatTextView tvDuration
            , AppCompatTextView positionText
            , AppCompatTextView lengthText
            , AppCompatTextView nameText
            , AppCompatTextView dateText
            , AppCompatTextView sizeText
    ) {

        // The subclass passes zero local fields, so no observable fields are tracked by this
        // binding.
        super(component, root, localFieldCount);

        this.btRestore = btRestore;
        this.btPlayAndPause = btPlayAndPause;
        this.btDelete = btDelete;
        this.cbSelect = cbSelect;
        this.csRootPlayer = csRootPlayer;
        this.progressLayout = progressLayout;
        this.nextImage = nextImage;
        this.progressBar = progressBar;
        this.tvTimeRemaining = tvTimeRemaining;
        this.tvDuration = tvDuration;
        this.positionText = positionText;
        this.lengthText = lengthText;
        this.nameText = nameText;
        this.dateText = dateText;
        this.sizeText = sizeText;
    }

    public static PlayerControlsBinding inflate(LayoutInflater inflater) {
        // Delegates to inflateWith with the default component held by DataBindingUtil.
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlayerControlsBinding inflateWith(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and attachToParent false, so the returned binding's root is
        // detached and the caller must add it to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.b_, null, false, component);
    }

    public abstract void setViewModel(AudioItem viewModel);

    /**
     * Stays null until setViewModel runs; while null, PlayerControlsBindingImpl's executeBindings
     * passes null strings to every bound view.
     */
    protected AudioItem mViewModel;

    public AudioItem getViewModel() {
        // Returns the last item given to setViewModel, or null before the first call.
        return mViewModel;
    }
}
