/*
 * Fills five text views of PlaylistBinding from an AudioItem. mapBindings builds an eighteen-slot
 * array where slots 6 to 17 come from the static id table and slots 1 to 5 hold the five bound
 * text views; the constructor passes the views up and calls markDirtyFlag for a first bind.
 * setViewModel sets bit 1 and markDirtyFlag sets bit 2; executeBindings takes and clears both
 * under the lock and, if either was set, reads the item's name, date, time text and file size text
 * into those views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.audio.AudioItem;

import com.syratix.smart.voice.recorder.R;

public class PlaylistBindingImpl extends PlaylistBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    // views
    public final RelativeLayout rootLayout;

    /**
     * Starts at -1; the constructor's markDirtyFlag replaces it with 2 before any bind runs.
     */
    public long mDirtyFlags = -1;

    public PlaylistBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public PlaylistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the order of PlaylistBinding's constructor, not slot order. For
        // example, titleText takes slot 17 and nameText takes slot 1.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[17]
                , (AppCompatImageView) bindings[15]
                , (AppCompatImageView) bindings[13]
                , (AppCompatImageView) bindings[14]
                , (AppCompatImageView) bindings[16]
                , (ConstraintLayout) bindings[10]
                , (ConstraintLayout) bindings[6]
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[9]
                , (AppCompatSeekBar) bindings[11]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[7]
        );

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These five views are the ones executeBindings() writes to.
        this.elapsedText.setTag(null);
        this.durationText.setTag(null);
        this.albumText.setTag(null);
        this.nameText.setTag(null);
        this.dateText.setTag(null);

        setRootTag(root);
        markDirtyFlag();
    }

    @Override
    public void setViewModel(AudioItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR keeps a pending bit 2: flags 2 become 3, and after a finished bind 0 becomes 1,
            // either of which passes the 0x3 test.
            mDirtyFlags |= 1L;
        }
        // Reports property id 1 to registered property callbacks.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void markDirtyFlag() {
        synchronized (this) {
            // Assignment discards a pending bit 1, with no effect on the result since both bits
            // lead to the same rebind.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step lets a setViewModel call during the view writes
        // leave a fresh bit that schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Read once so the getter calls and the writes below work on the same item.
        AudioItem viewModel = mViewModel;
        String viewModelName = null;
        String viewModelDate = null;
        String viewModelTimeText = null;
        String viewModelFileSizeText = null;

        // rebind when the view model changed or everything was invalidated
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelName = viewModel.getName();
            viewModelDate = viewModel.getDate();
            viewModelTimeText = viewModel.getTimeText();
            viewModelFileSizeText = viewModel.getFileSizeText();
        }

        // With a null item the four strings stay null, yet every bound view is still written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.elapsedText, viewModelTimeText);
            TextBindingAdapter.setText(this.durationText, viewModelFileSizeText);
            TextBindingAdapter.setText(this.albumText, viewModelFileSizeText);
            TextBindingAdapter.setText(this.nameText, viewModelName);
            TextBindingAdapter.setText(this.dateText, viewModelDate);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means executeBindings() has work to do.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        // No observable fields are registered, so this always returns false and marks nothing
        // dirty.
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        // Slots 6 to 17 are located by view id; none of them is written by executeBindings.
        sViewsWithIds.put(R.id.fg, 6);
        sViewsWithIds.put(R.id.st, 7);
        sViewsWithIds.put(R.id.j_, 8);
        sViewsWithIds.put(R.id.ja, 9);
        sViewsWithIds.put(R.id.fe, 10);
        sViewsWithIds.put(R.id.oc, 11);
        sViewsWithIds.put(R.id.s9, 12);
        sViewsWithIds.put(R.id.d7, 13);
        sViewsWithIds.put(R.id.dc, 14);
        sViewsWithIds.put(R.id.d5, 15);
        sViewsWithIds.put(R.id.dd, 16);
        sViewsWithIds.put(R.id.cq, 17);
    }
}
