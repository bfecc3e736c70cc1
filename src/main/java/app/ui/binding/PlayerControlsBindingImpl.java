/*
 * Fills five text views of PlayerControlsBinding from an AudioItem. The constructor builds a
 * sixteen-slot array with mapBindings, where slots 6 to 15 come from the static id table and slots
 * 1 to 5 are the five bound text views, then calls markDirtyFlag to force a first bind. Two dirty
 * bits drive the work: bit 1 from setViewModel and bit 2 from markDirtyFlag; executeBindings takes
 * and clears them under the lock and rewrites all five views when either is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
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

public class PlayerControlsBindingImpl extends PlayerControlsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    // views
    public final RelativeLayout rootLayout;

    /**
     * Starts at -1, every bit set; the constructor's markDirtyFlag then replaces it with 2.
     */
    public long mDirtyFlags = -1;

    public PlayerControlsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public PlayerControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the order of PlayerControlsBinding's constructor, not slot order. For
        // example, btRestore takes slot 14 and nameText takes slot 1.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[14]
                , (AppCompatImageView) bindings[13]
                , (AppCompatTextView) bindings[15]
                , (CheckBox) bindings[8]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[6]
                , (AppCompatImageView) bindings[7]
                , (AppCompatSeekBar) bindings[10]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[5]
        );

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These five views are the ones executeBindings() writes to.
        this.tvTimeRemaining.setTag(null);
        this.tvDuration.setTag(null);
        this.nameText.setTag(null);
        this.dateText.setTag(null);
        this.sizeText.setTag(null);

        setRootTag(root);
        markDirtyFlag();
    }

    @Override
    public void setViewModel(AudioItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR keeps bit 2 if a full rebind is already pending; for example flags 2 become 3,
            // and after a finished bind 0 becomes 1.
            mDirtyFlags |= 1L;
        }
        // Reports property id 1 to registered property callbacks before the rebind is requested.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void markDirtyFlag() {
        synchronized (this) {
            // Plain assignment drops a pending bit 1, which changes nothing because
            // executeBindings treats bits 1 and 2 the same.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a setViewModel call that lands
        // during the view writes sets a fresh bit and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Read once into a local so the getter calls and the view writes below use the same item
        // even if setViewModel runs meanwhile.
        AudioItem viewModel = mViewModel;
        String viewModelName = null;
        String viewModelDate = null;
        String viewModelFileSizeText = null;
        String viewModelTimeText = null;
        String viewModelDurationText = null;

        // rebind when the view model changed or everything was invalidated
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelName = viewModel.getName();
            viewModelDate = viewModel.getDate();
            viewModelFileSizeText = viewModel.getFileSizeText();
            viewModelTimeText = viewModel.getTimeText();
            viewModelDurationText = viewModel.getDurationText();
        }

        // When flags were set but the item is null, the strings stay null and each view is still
        // passed null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.tvTimeRemaining, viewModelTimeText);
            TextBindingAdapter.setText(this.tvDuration, viewModelDurationText);
            TextBindingAdapter.setText(this.nameText, viewModelName);
            TextBindingAdapter.setText(this.dateText, viewModelDate);
            TextBindingAdapter.setText(this.sizeText, viewModelFileSizeText);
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
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        // Slots 6 to 15 are found by view id; none of these views is written by executeBindings.
        sViewsWithIds.put(R.id.fg, 6);
        sViewsWithIds.put(R.id.j_, 7);
        sViewsWithIds.put(R.id.e_, 8);
        sViewsWithIds.put(R.id.fe, 9);
        sViewsWithIds.put(R.id.oc, 10);
        sViewsWithIds.put(R.id.s9, 11);
        sViewsWithIds.put(R.id.sa, 12);
        sViewsWithIds.put(R.id.d7, 13);
        sViewsWithIds.put(R.id.cp, 14);
        sViewsWithIds.put(R.id.ct, 15);
    }
}
