/*
 * Binds an eight-row settings layout that has no data variables. The constructor maps the view
 * tree into a thirty-slot array, casts twenty-nine entries into the order
 * LayoutSettingsBaseBinding expects, stores slot 0 as the root and marks itself dirty. mDirtyFlags
 * is the only mutable state: markDirty sets it and requests a rebind, executeBindings clears it
 * without writing to any view, and hasPendingBindings reports whether it is nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class LayoutSettingsBinding extends LayoutSettingsBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the rows. The back icon is 1 and the title 2. Each row takes a layout, a
     * title and a text in consecutive slots starting at 3, 6, 9, 12, 15, 18, 22 and 26, and rows
     * six to eight add a switch as their fourth slot (21, 25, 29).
     */
    public static final SparseIntArray sViewsWithIds;
    // View id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_icon, 1);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_title, 2);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_first_row, 3);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_first_title, 4);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_first_text, 5);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_second_row, 6);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_second_title, 7);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_second_text, 8);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_third_row, 9);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_third_title, 10);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_third_text, 11);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_fourth_row, 12);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_fourth_title, 13);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_fourth_text, 14);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_fifth_row, 15);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_fifth_title, 16);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_fifth_text, 17);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_sixth_row, 18);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_sixth_title, 19);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_sixth_text, 20);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_sixth_switch, 21);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_seventh_row, 22);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_seventh_title, 23);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_seventh_text, 24);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_seventh_switch, 25);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_eighth_row, 26);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_eighth_title, 27);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_eighth_text, 28);
        sViewsWithIds.put(com.syratix.smart.voice.recorder.R.id.settings_eighth_switch, 29);
    }
    public final ConstraintLayout root;

    public long mDirtyFlags = -1;

    public LayoutSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 30 is root slot 0 plus the 29 ids above. The highest index used is 29
        // (settings_eighth_switch), so the array needs at least 30 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Row by row, the base receives: row one btnAudioSource, subtitleText, audioSourceText; row
     * two btnAudioSamplerate, textTwo1, sampleRateText; row three btnAudioFormat, textTwo,
     * audioFormatText; row four btnAudioChancel, textOne1, channelText; row five hLayout, textSix,
     * formatNoteText; row six btnAudioBrightness, textOne, textThree; row seven
     * btAudioNoisesuppressor, textThree1, textFour; row eight btnCall, textFive1, textSeven1.
     */
    public LayoutSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The mapping is not in index order. subtitleText gets index 4 (the first row's title) and
        // btnCall gets index 26 (the eighth row). firstSwitch, thirdSwitch and secondSwitch get the
        // sixth, eighth and seventh switches (21, 29, 25). audioSourceText is index 5 and
        // sampleRateText is index 8. Every index from 1 to 29 appears exactly once, so moving a view
        // means changing its single position here.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (ConstraintLayout) bindings[26]
            , (AppCompatImageView) bindings[1]
            , (ConstraintLayout) bindings[18]
            , (ConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[22]
            , (ConstraintLayout) bindings[15]
            , (SwitchCompat) bindings[21]
            , (SwitchCompat) bindings[29]
            , (SwitchCompat) bindings[25]
            , (AppCompatTextView) bindings[19]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[20]
            , (AppCompatTextView) bindings[23]
            , (AppCompatTextView) bindings[24]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[27]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[28]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[5]
            );
        // Slot 0 is read as the root ConstraintLayout. setRootTag below receives the constructor
        // parameter root, which shadows this field.
        this.root = (ConstraintLayout)bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        markDirty();
    }
    /**
     * Sets the flag to 1 inside the lock, then calls requestRebind outside it, so ViewDataBinding
     * schedules a later executeBindings.
     */
    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    /**
     * True from construction until executeBindings next runs, since the flag starts at -1 and
     * markDirty sets it to 1.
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
     * Returns false because no observable object is tracked; 0 local fields were declared to the
     * base.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag. No view property is set here, so the views keep whatever state they
     * already had.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
