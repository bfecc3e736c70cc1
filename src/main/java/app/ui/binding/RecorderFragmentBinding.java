/*
 * Binds a recorder layout to the four LiveData values of a RecorderViewModel and routes five click
 * targets to a RecorderEventHandler. The constructor finds the views through mapBindings and the
 * id-to-slot table, builds the click callbacks and calls invalidateAll. setItemModel, the LiveData
 * change handlers and invalidateAll each set bits in mPendingFlags and request a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose mask
 * matches. Clicks go through ClickCallback into onClick, which looks up the handler at that
 * moment, and every read or write of mPendingFlags happens under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.eco.ecorecorder.view.AudioRecordView;
import com.google.android.material.navigation.NavigationView;
import com.syratix.smart.voice.recorder.R;

import java.util.List;

import app.recorder.RecordState;
import app.ui.recorder.RecordViewBinding;
import app.ui.recorder.RecorderViewModel;
import adapters.TextBindingAdapter;
import callback.ClickCallback;
import app.ui.recorder.event.RecorderEventHandler;

public class RecorderFragmentBinding extends ActivityHomeBinding implements ClickCallback.RecorderClickHandler {

    /**
     * Null tells mapBindings that this layout has no included layouts to bind.
     */
    public static final ViewDataBinding.IncludedLayouts mIncludes = null;

    /**
     * Maps each resource id to its slot in the array that mapBindings fills, here slots 11 to 50.
     * The size 51 passed to mapBindings must stay above the highest slot used.
     */
    public static final SparseIntArray mViewIds = new SparseIntArray();

    static {
        mViewIds.put(R.id.fg, 11);
        mViewIds.put(R.id.no, 12);
        mViewIds.put(R.id.r_, 13);
        mViewIds.put(R.id.j0, 14);
        mViewIds.put(R.id.rk, 15);
        mViewIds.put(R.id.gv, 16);
        mViewIds.put(R.id.ix, 17);
        mViewIds.put(R.id.j1, 18);
        mViewIds.put(R.id.ff, 19);
        mViewIds.put(R.id.tg, 20);
        mViewIds.put(R.id.nc, 21);
        mViewIds.put(R.id.rl, 22);
        mViewIds.put(R.id.ti, 23);
        mViewIds.put(R.id.j6, 24);
        mViewIds.put(R.id.e6, 25);
        mViewIds.put(R.id.rs, 26);
        mViewIds.put(R.id.jf, 27);
        mViewIds.put(R.id.re, 28);
        mViewIds.put(R.id.r6, 29);
        mViewIds.put(R.id.n4, 30);
        mViewIds.put(R.id.tj, 31);
        mViewIds.put(R.id.fc, 32);
        mViewIds.put(R.id.hm, 33);
        mViewIds.put(R.id.jk, 34);
        mViewIds.put(R.id.iu, 35);
        mViewIds.put(R.id.cr, 36);
        mViewIds.put(R.id.tf, 37);
        mViewIds.put(R.id.lv, 38);
        mViewIds.put(R.id.iy, 39);
        mViewIds.put(R.id.cw, 40);
        mViewIds.put(R.id.j7, 41);
        mViewIds.put(R.id.sx, 42);
        mViewIds.put(R.id.d_, 43);
        mViewIds.put(R.id.j5, 44);
        mViewIds.put(R.id.sw, 45);
        mViewIds.put(R.id.df, 46);
        mViewIds.put(R.id.d9, 47);
        mViewIds.put(R.id.d8, 48);
        mViewIds.put(R.id.dg, 49);
        mViewIds.put(R.id.d4, 50);
    }

    /**
     * The five callbacks are created once in the constructor with ids 1 to 5, and onClick switches
     * on that id. Ids 2 and 3 both lead to cancel, and ids 4 and 5 both lead to save.
     */
    public final android.view.View.OnClickListener mCancelCallback2;

    public final android.view.View.OnClickListener mSaveCallback5;

    public final android.view.View.OnClickListener mStartPauseCallback1;

    public final android.view.View.OnClickListener mSaveCallback4;

    public final android.view.View.OnClickListener mCancelCallback3;

    // Dirty bits: 0x1-0x8 live data fields 0-3, 0x10 event handler, 0x20 item model, 0x40 full rebind
    public long mPendingFlags;

    /**
     * mapBindings walks the root view and fills a 51-slot array, which the second constructor
     * unpacks.
     */
    public RecorderFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 51, mIncludes, mViewIds));
    }

    /**
     * Casts each slot to the type the parent constructor expects and passes localFieldCount 4, one
     * per LiveData slot registered in executeBindings. A slot holding a view of another type fails
     * here with ClassCastException.
     */
    public RecorderFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 4, (RelativeLayout) views[40], (LinearLayoutCompat) views[50], (AppCompatImageView) views[36], (LinearLayoutCompat) views[48], (LinearLayoutCompat) views[47], (RelativeLayout) views[43], (AppCompatImageView) views[2], (AppCompatImageView) views[3], (AppCompatImageView) views[5], (LinearLayoutCompat) views[46], (LinearLayoutCompat) views[49], (CardView) views[25], (ConstraintLayout) views[32], (ConstraintLayout) views[19], (ConstraintLayout) views[11], (DrawerLayout) views[0], (AppCompatEditText) views[16], (FrameLayout) views[33], (AppCompatImageView) views[41], (AppCompatImageView) views[35], (AppCompatImageView) views[17], (AppCompatImageView) views[39], (AppCompatImageView) views[14], (AppCompatImageView) views[18], (AppCompatImageView) views[44], (CardView) views[24], (AppCompatImageView) views[27], (RelativeLayout) views[34], (LinearLayoutCompat) views[7], (NavigationView) views[38], (ProgressBar) views[30], (AudioRecordView) views[10], (RecyclerView) views[21], (RelativeLayout) views[1], (RelativeLayout) views[12], (AppCompatTextView) views[4], (AppCompatTextView) views[9], (AppCompatTextView) views[29], (AppCompatTextView) views[8], (AppCompatImageView) views[13], (AppCompatTextView) views[28], (AppCompatTextView) views[6], (AppCompatTextView) views[15], (AppCompatTextView) views[22], (AppCompatTextView) views[26], (AppCompatTextView) views[45], (AppCompatTextView) views[42], (View) views[37], (View) views[31], (View) views[20], (CardView) views[23]);
        // Marks everything dirty at once. invalidateAll() below then replaces this with 0x40,
        // which alone still selects every branch in executeBindings().
        this.mPendingFlags = -1L;
        // Clears the tags on the views this class updates, and setRootTag then records this
        // binding on the root view.
        this.recordIcon.setTag(null);
        this.playIcon.setTag(null);
        this.stopIcon.setTag(null);
        this.drawerLayout.setTag(null);
        this.drawerContent.setTag(null);
        this.audioRecordView.setTag(null);
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.durationText.setTag(null);
        this.sizeText.setTag(null);
        setRootTag(root);
        // The callbacks hold this binding and are built before invalidateAll, so the rebind it
        // requests finds them non-null when it installs them as click listeners.
        this.mCancelCallback2 = new ClickCallback(this, 2);
        this.mSaveCallback5 = new ClickCallback(this, 5);
        this.mStartPauseCallback1 = new ClickCallback(this, 1);
        this.mSaveCallback4 = new ClickCallback(this, 4);
        this.mCancelCallback3 = new ClickCallback(this, 3);
        invalidateAll();
    }

    /**
     * Sets bit 0x10, but no mask in executeBindings() tests that bit. The handler is read in
     * onClick at click time, so replacing it needs no view update.
     */
    @Override
    public void setViewModel(RecorderEventHandler handler) {
        this.recordingsViewModel = handler;
        synchronized (this) {
            this.mPendingFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Bit 0x20 belongs to all four LiveData masks (0x61, 0x62, 0x64 and 0x68). The next pass
     * therefore re-reads every LiveData from the new model and moves each observation slot to it,
     * while the click listeners, which depend on 0x40 alone, are not set again.
     */
    @Override
    public void setItemModel(RecorderViewModel viewModel) {
        this.recordingItemModel = viewModel;
        synchronized (this) {
            this.mPendingFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Assigns rather than ORs. Dropping other bits loses nothing, because 0x40 is covered by every
     * mask in executeBindings().
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mPendingFlags = 64L;
        }
        requestRebind();
    }

    /**
     * Any non-zero value counts as pending, including bit 0x10, which executeBindings never tests.
     * The lock is the same one the writers use, so the long is read whole.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mPendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Local field ids 0–3 match the slot numbers passed to updateLiveDataRegistration in
     * executeBindings(). Unknown ids mark nothing and return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return onChangeViewModelDurationText((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelState((MutableLiveData<RecordState>) object, fieldId);
            case 2:
                return onChangeViewModelAmplitudes((MutableLiveData<List<Integer>>) object, fieldId);
            case 3:
                return onChangeViewModelFileName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * All four change handlers share one pattern. fieldId 0 ORs in the handler's own bit (0x1
     * duration text, 0x2 state, 0x4 amplitudes, 0x8 file name) and returns true, and any other id
     * leaves the flags unchanged and returns false.
     */
    public final boolean onChangeViewModelDurationText(MutableLiveData<String> viewModelDurationText, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized (this) {
                    this.mPendingFlags |= 1;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 0x2 drives both the state read and the icon and visibility updates that follow from it.
     */
    public final boolean onChangeViewModelState(MutableLiveData<RecordState> viewModelState, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized (this) {
                    this.mPendingFlags |= 2;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 0x4 refreshes only the amplitude view.
     */
    public final boolean onChangeViewModelAmplitudes(MutableLiveData<List<Integer>> viewModelAmplitudes, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized (this) {
                    this.mPendingFlags |= 4;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 0x8 refreshes only durationText, which receives the file name value.
     */
    public final boolean onChangeViewModelFileName(MutableLiveData<String> viewModelFileName, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized (this) {
                    this.mPendingFlags |= 8;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads recordingsViewModel at click time, so a handler set after the listeners
        // were installed is the one called. A click that arrives while no handler is set does
        // nothing.
        boolean viewModelNotNull0 = false;
        switch(sourceId) {
            case 1:
                {
                    RecorderEventHandler recordingsViewModel = this.recordingsViewModel;
                    viewModelNotNull0 = recordingsViewModel != null;
                    if (viewModelNotNull0) {
                        recordingsViewModel.viewClickRecorderStartAndPause(callbackArg_0);
                    }
                    break;
                }
            // Callback 2 is the listener on playIcon.
            case 2:
                {
                    RecorderEventHandler viewModel1 = this.recordingsViewModel;
                    viewModelNotNull0 = viewModel1 != null;
                    if (viewModelNotNull0) {
                        viewModel1.viewClickRecorderCancel(callbackArg_0);
                    }
                    break;
                }
            // Callback 3 is the listener on titleText and calls the same cancel method as callback
            // 2.
            case 3:
                {
                    RecorderEventHandler viewModel2 = this.recordingsViewModel;
                    viewModelNotNull0 = viewModel2 != null;
                    if (viewModelNotNull0) {
                        viewModel2.viewClickRecorderCancel(callbackArg_0);
                    }
                    break;
                }
            case 4:
                {
                    RecorderEventHandler viewModel3 = this.recordingsViewModel;
                    viewModelNotNull0 = viewModel3 != null;
                    if (viewModelNotNull0) {
                        viewModel3.viewClickRecorderSave(callbackArg_0);
                    }
                    break;
                }
            // Callback 5 is the listener on sizeText and calls the same save method as callback 4,
            // which is on stopIcon.
            case 5:
                {
                    RecorderEventHandler viewModel4 = this.recordingsViewModel;
                    viewModelNotNull0 = viewModel4 != null;
                    if (viewModelNotNull0) {
                        viewModel4.viewClickRecorderSave(callbackArg_0);
                    }
                    break;
                }
        }
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the flags under the lock. A change that arrives while the views are
        // being updated then sets fresh bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mPendingFlags;
            this.mPendingFlags = 0;
        }
        // Each local stays null unless its read branch runs, and each is used only under that same
        // mask. So a null passed to an adapter means the model, its LiveData or the LiveData's
        // value was null, never that the read was skipped.
        RecordState viewModelRecordState = null;
        MutableLiveData<String> viewModelDurationText = null;
        String viewModelDurationTextGetValue = null;
        RecorderViewModel recordingItemModel = this.recordingItemModel;
        List<Integer> viewModelAmplitudesGetValue = null;
        MutableLiveData<List<Integer>> viewModelAmplitudes = null;
        MutableLiveData<RecordState> viewModelState = null;
        MutableLiveData<String> viewModelFileName = null;
        String viewModelFileNameGetValue = null;
        // 0x6f is the union of the four per-LiveData masks, so no LiveData is read when only 0x10
        // is set.
        if ((dirtyFlags & 0x6fL) != 0) {
            // For example, a duration change sets bit 0x1, so dirtyFlags is 0x1. Only this read
            // and the later setText on subtitleText run, and the other three LiveData are neither
            // read nor registered again.
            if ((dirtyFlags & 0x61L) != 0) {
                if (recordingItemModel != null) {
                    viewModelDurationText = recordingItemModel.getDurationText();
                }
                // Registers slot 0, which matches case 0 in onFieldChange. When there is no model
                // the LiveData is null, and registering null drops the old observation, so the
                // previous model's changes stop marking this binding dirty.
                updateLiveDataRegistration(0, viewModelDurationText);
                if (viewModelDurationText != null) {
                    viewModelDurationTextGetValue = viewModelDurationText.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (recordingItemModel != null) {
                    viewModelState = recordingItemModel.getRecordState();
                }
                updateLiveDataRegistration(1, viewModelState);
                if (viewModelState != null) {
                    viewModelRecordState = viewModelState.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (recordingItemModel != null) {
                    viewModelAmplitudes = recordingItemModel.getAmplitudes();
                }
                updateLiveDataRegistration(2, viewModelAmplitudes);
                if (viewModelAmplitudes != null) {
                    viewModelAmplitudesGetValue = viewModelAmplitudes.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (recordingItemModel != null) {
                    viewModelFileName = recordingItemModel.getFileName();
                }
                updateLiveDataRegistration(3, viewModelFileName);
                if (viewModelFileName != null) {
                    viewModelFileNameGetValue = viewModelFileName.getValue();
                }
            }
        }
        // Runs only on a pass that includes invalidateAll's 0x40. The callbacks are final, so
        // installing them on other passes would change nothing.
        if ((dirtyFlags & 0x40L) != 0) {
            this.recordIcon.setOnClickListener(this.mStartPauseCallback1);
            this.playIcon.setOnClickListener(this.mCancelCallback2);
            this.stopIcon.setOnClickListener(this.mSaveCallback4);
            this.titleText.setOnClickListener(this.mCancelCallback3);
            this.sizeText.setOnClickListener(this.mSaveCallback5);
        }
        // The single state value sets the icon on recordIcon and the visibility of eight views,
        // and each RecordViewBinding helper applies its own rule to that same value.
        if ((dirtyFlags & 0x62L) != 0) {
            RecordViewBinding.setIconForState(this.recordIcon, viewModelRecordState);
            RecordViewBinding.bindVisibility(this.playIcon, viewModelRecordState);
            RecordViewBinding.bindVisibility(this.stopIcon, viewModelRecordState);
            RecordViewBinding.bindVisibilityAlt(this.drawerContent, viewModelRecordState);
            RecordViewBinding.bindVisibilityAlt(this.audioRecordView, viewModelRecordState);
            RecordViewBinding.bindInverseVisibility(this.headerLayout, viewModelRecordState);
            RecordViewBinding.bindVisibility(this.titleText, viewModelRecordState);
            RecordViewBinding.bindVisibilityAlt(this.durationText, viewModelRecordState);
            RecordViewBinding.bindVisibility(this.sizeText, viewModelRecordState);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // setAmplitude receives null when there is no model, no LiveData or no value yet.
            RecordViewBinding.setAmplitude(this.audioRecordView, viewModelAmplitudesGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            RecordViewBinding.setText(this.subtitleText, viewModelDurationTextGetValue);
        }
        // The file name value goes to durationText through TextBindingAdapter, while the duration
        // value went to subtitleText through RecordViewBinding.
        if ((dirtyFlags & 0x68L) != 0) {
            TextBindingAdapter.setText(this.durationText, viewModelFileNameGetValue);
        }
    }
}
