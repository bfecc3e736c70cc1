/*
 * Binds a playback layout to an ExportViewModel: two LiveData strings from the model are written
 * into playerTime and recordingName, and every other view is only referenced. Changes reach it by
 * three routes, each setting a bit in mDirtyFlags under the object's lock. setViewModel sets 0x4,
 * onFieldChange sets 0x1 or 0x2 when an observed LiveData changes, and markDirty sets 0x8 for a
 * full pass. executeBindings() later takes and clears those bits. It refreshes only the text views
 * whose mask, 0xd or 0xe, the bits touch.
 */
package app.ui.binding;

import android.view.View;

public class PlaybackBindingImpl extends AbstractRecorderBinding  {

    /**
     * No included layouts, so mapBindings gets null here and has none to resolve.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3 to 23 of the bindings array. Slot 0 is the root, and slots 1 and 2
     * are absent from this map.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.cy, 3);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.fc, 4);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.hm, 5);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.jk, 6);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.iu, 7);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.cr, 8);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.d7, 9);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.dn, 10);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.dc, 11);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.d5, 12);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.dh, 13);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.oc, 14);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.s_, 15);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.s9, 16);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.sa, 17);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.tk, 18);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.k7, 19);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.n4, 20);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.d1, 21);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.dg, 22);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.d2, 23);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 24 is the size of the bindings array, slots 0 to 23, one more than the highest index in
     * sViewsWithIds.
     */
    public PlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast picks a slot by index and hands it to the superclass in that constructor's
     * parameter order, so the indexes are not sorted. A wrong index binds a field to the wrong
     * view, or throws ClassCastException if the view's type differs.
     */
    public PlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local fields. It matches the two LiveData registrations, slots 0
        // and 1, made in executeBindings().
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (android.widget.ProgressBar) bindings[20]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[18]
            );
        // Slot 0 is the root ConstraintLayout; no superclass field receives it, so it is kept
        // here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags of the root and of the two text views that executeBindings() writes to,
        // before setRootTag is called.
        this.mboundView0.setTag(null);
        this.playerTime.setTag(null);
        this.recordingName.setTag(null);
        // Ties the root view to this binding object.
        setRootTag(root);
        // Leaves only 0x8 set, and 0x8 lies in both 0xd and 0xe, so the first executeBindings()
        // writes both text views even before any model is set.
        markDirty();
    }

    /**
     * Adds only 0x4, which lies in both 0xd and 0xe. The next executeBindings() therefore re-reads
     * both texts and calls updateLiveDataRegistration for both from the new model.
     */
    @Override
    public void setViewModel(app.state.ExportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Replaces the flags with 0x8 rather than OR-ing it in. Pending bits are dropped, but 0x8
     * alone passes both masks, so the next pass re-reads everything anyway.
     */
    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, including before the first executeBindings() call.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a change by registration slot: slot 0 is the secondary text and slot 1 the primary
     * text, matching the updateLiveDataRegistration calls in executeBindings(). Any other slot
     * returns false and sets no bit.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSecondaryText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPrimaryText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1, which only mask 0xd contains, so the next pass rewrites playerTime and skips
     * recordingName. Only fieldId 0 counts; any other id leaves the flags unchanged and returns
     * false.
     */
    public final boolean onChangeViewModelSecondaryText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which only mask 0xe contains. For a primary-text change, 0x2 & 0xd = 0 and 0x2 &
     * 0xe = 2, so only recordingName is rewritten. A fieldId other than 0 is ignored.
     */
    public final boolean onChangeViewModelPrimaryText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPrimaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A change that lands while the views are
        // being written sets fresh bits for the next pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelSecondaryText = null;
        app.state.ExportViewModel viewModel = this.mViewModel;
        java.lang.String viewModelPrimaryTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPrimaryText = null;
        java.lang.String viewModelSecondaryTextGetValue = null;

        // 0xf is the union of all four bits; with none set, no LiveData is read and neither view
        // is touched.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd = 0x1 | 0x4 | 0x8: a secondary-text change, a new model, or a full pass.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            viewModelSecondaryText = viewModel.getSecondaryText();
                        }
                        // Runs on each pass through this branch, so slot 0 follows whichever
                        // LiveData the current model returns; with no model it is given null.
                        updateLiveDataRegistration(0, viewModelSecondaryText);


                        // getValue() reads the current value without observing. The string stays
                        // null if the model is null, its LiveData is null, or no value has been
                        // set yet.
                        if (viewModelSecondaryText != null) {
                            viewModelSecondaryTextGetValue = viewModelSecondaryText.getValue();
                        }
                }
                // 0xe = 0x2 | 0x4 | 0x8, the primary-text counterpart of the test above, using
                // slot 1.
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            viewModelPrimaryText = viewModel.getPrimaryText();
                        }
                        updateLiveDataRegistration(1, viewModelPrimaryText);


                        if (viewModelPrimaryText != null) {
                            viewModelPrimaryTextGetValue = viewModelPrimaryText.getValue();
                        }
                }
        }
        // Uses the same mask as the read above, so a view is written only in a pass that also
        // re-read its value. The value is null when there is no model.
        if ((dirtyFlags & 0xdL) != 0) {
            adapters.TextBindingAdapter.setText(this.playerTime, viewModelSecondaryTextGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            adapters.TextBindingAdapter.setText(this.recordingName, viewModelPrimaryTextGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
