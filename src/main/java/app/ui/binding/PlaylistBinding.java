/*
 * Declares seventeen views of one layout as public final fields, plus an AudioItem view model. A
 * subclass constructor supplies the views in constructor order; inflate goes through inflateWith
 * to build the layout with the data binding library; setViewModel is abstract, and
 * PlaylistBindingImpl's version stores the item in mViewModel, which getViewModel returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.audio.AudioItem;

import com.syratix.smart.voice.recorder.R;

public abstract class PlaylistBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;

    public final AppCompatImageView btFor;

    public final AppCompatImageView btPlayAndPause;

    public final AppCompatImageView btReplay;

    public final AppCompatImageView btSave;

    public final ConstraintLayout csRootPlayer;

    public final ConstraintLayout progressLayout;

    public final AppCompatImageView btEdit;

    public final AppCompatImageView ivMenu;

    public final AppCompatSeekBar seekBar;

    public final AppCompatTextView elapsedText;

    public final AppCompatTextView durationText;

    public final AppCompatTextView positionText;

    public final AppCompatTextView albumText;

    public final AppCompatTextView nameText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView extraText;

    /**
     * Arguments arrive in the declared field order and are stored unchanged; the subclass decides
     * which mapped slot feeds each one.
     */
    public PlaylistBinding(Object component, View root, int localFieldCount
            , AppCompatTextView titleText
            , AppCompatImageView btFor
            , AppCompatImageView btPlayAndPause
            , AppCompatImageView btReplay
            , AppCompatImageView btSave
            , ConstraintLayout csRootPlayer
            , ConstraintLayout progressLayout
            , AppCompatImageView btEdit
            , AppCompatImageView ivMenu
            , AppCompatSeekBar seekBar
            , AppCompatTextView elapsedText
            , AppCompatTextView durationText
            , AppCompatTextView positionText
            , AppCompatTextView albumText
            , AppCompatTextView nameText
            , AppCompatTextView dateText
            , AppCompatTextView extraText
    ) {

        // PlaylistBindingImpl passes zero local fields, so nothing observable is tracked.
        super(component, root, localFieldCount);

        this.titleText = titleText;
        this.btFor = btFor;
        this.btPlayAndPause = btPlayAndPause;
        this.btReplay = btReplay;
        this.btSave = btSave;
        this.csRootPlayer = csRootPlayer;
        this.progressLayout = progressLayout;
        this.btEdit = btEdit;
        this.ivMenu = ivMenu;
        this.seekBar = seekBar;
        this.elapsedText = elapsedText;
        this.durationText = durationText;
        this.positionText = positionText;
        this.albumText = albumText;
        this.nameText = nameText;
        this.dateText = dateText;
        this.extraText = extraText;
    }

    public static PlaylistBinding inflate(LayoutInflater inflater) {
        // Passes DataBindingUtil's default component, so callers need not supply one.
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlaylistBinding inflateWith(LayoutInflater inflater, Object component) {
        // A null parent with attachToParent false returns a detached root that the caller must add
        // to its own container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.ba, null, false, component);
    }

    /**
     * PlaylistBindingImpl stores the item, sets its dirty bit 1 and requests a rebind.
     */
    public abstract void setViewModel(AudioItem viewModel);

    /**
     * Null until setViewModel runs; while null, a rebind hands null strings to every bound text
     * view.
     */
    protected AudioItem mViewModel;

    public AudioItem getViewModel() {
        // Returns whatever setViewModel last stored, including null.
        return mViewModel;
    }
}
