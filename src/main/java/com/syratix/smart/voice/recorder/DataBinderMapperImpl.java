/*
 * Turns a view's layout id and root tag into the binding object for that layout, and turns a tag
 * string back into a layout id. Two static tables drive this. LAYOUT_IDS maps each layout id to a
 * local code from 1 to 30, and LayoutTags.TAG_TO_LAYOUT maps each tag string to the same layout
 * ids. getDataBinder reads the local code, checks the view's tag against the one string that code
 * expects, and constructs the matching binding class, while getLayoutId goes from tag to id. The
 * two maps and the switch must stay in step: a layout missing from one of them yields 0, null or
 * an IllegalArgumentException instead of a binding.
 */
package com.syratix.smart.voice.recorder;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.ActivityListBindingImpl;
import app.ui.binding.ActivityMainBindingImpl;
import app.ui.binding.ActivityPlayerBindingImpl;
import app.ui.binding.CardListBindingImpl;
import app.ui.binding.HeaderStatsBindingImpl;
import app.ui.binding.IconDividerBindingImpl;
import app.ui.binding.ItemHeaderBindingImpl;
import app.ui.binding.ItemStatsBindingImpl;
import app.ui.binding.LayoutCardBinding;
import app.ui.binding.LayoutEditBinding;
import app.ui.binding.LayoutFormBinding;
import app.ui.binding.LayoutHeaderBinding;
import app.ui.binding.LayoutIndicatorBinding;
import app.ui.binding.LayoutLoadingBinding;
import app.ui.binding.LayoutSettingsBinding;
import app.ui.binding.PlaybackBindingImpl;
import app.ui.binding.PlayerControlsBindingImpl;
import app.ui.binding.PlaylistBindingImpl;
import app.ui.binding.RecorderDetailBindingImpl;
import app.ui.binding.RecorderFragmentBinding;
import app.ui.binding.RecorderToolbarBinding;
import app.ui.binding.RecordingListBindingImpl;
import app.ui.binding.ResultListBindingImpl;
import app.ui.binding.SearchFormBindingImpl;
import app.ui.binding.SearchScreenBindingImpl;
import app.ui.binding.SliderPanelBindingImpl;
import app.ui.binding.StatusItemBindingImpl;
import app.ui.binding.TitledItemBindingImpl;
import app.ui.binding.ViewBaseBindingImpl;
import app.ui.binding.WaveformEditorBindingImpl;

/**
 * Keeps no instance state: every lookup reads the static tables, so one instance or many behave
 * the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes start at 1 rather than 0 because SparseIntArray.get returns 0 for a key it does
     * not hold, and getDataBinder treats 0 as a layout this mapper does not own. Each code from 1
     * to 30 is used once as a value in LAYOUT_IDS and once as a case label in the single-view
     * getDataBinder.
     */
    private static final int LAYOUT_ACTIVITYCUTAUDIO = 1;

    private static final int LAYOUT_ACTIVITYDELETERECENT = 2;

    private static final int LAYOUT_ACTIVITYIAP = 3;

    private static final int LAYOUT_ACTIVITYMAIN2 = 4;

    private static final int LAYOUT_ACTIVITYPLAYER = 5;

    private static final int LAYOUT_ACTIVITYRESULTEXPORT = 6;

    private static final int LAYOUT_ACTIVITYSEARCH = 7;

    private static final int LAYOUT_ACTIVITYSETTING = 8;

    private static final int LAYOUT_ACTIVITYSPLASH2 = 9;

    private static final int LAYOUT_DIALOGAUTOSAVE = 10;

    private static final int LAYOUT_DIALOGCONFIRMCANCEL = 11;

    private static final int LAYOUT_DIALOGCONFIRMDELETE = 12;

    private static final int LAYOUT_DIALOGCONFIRMRECENT = 13;

    private static final int LAYOUT_DIALOGCONFIRMSAVE = 14;

    private static final int LAYOUT_DIALOGCREATETAG = 15;

    private static final int LAYOUT_DIALOGMENU = 16;

    private static final int LAYOUT_DIALOGPERMISSION = 17;

    private static final int LAYOUT_DIALOGPERMISSIONDENIED = 18;

    private static final int LAYOUT_DIALOGPLAYER = 19;

    private static final int LAYOUT_DIALOGPOPUPTAG = 20;

    private static final int LAYOUT_DIALOGRATE = 21;

    private static final int LAYOUT_DIALOGRENAMEVOICE = 22;

    private static final int LAYOUT_DIALOGRETAGVOICE = 23;

    private static final int LAYOUT_DIALOGSAVESTORAGE = 24;

    private static final int LAYOUT_ITEMAUDIODELETERECENTLAYOUT = 25;

    private static final int LAYOUT_ITEMAUDIOLAYOUT = 26;

    private static final int LAYOUT_ITEMCOLOR = 27;

    private static final int LAYOUT_ITEMLAYOUTSPINNER = 28;

    private static final int LAYOUT_ITEMMENU = 29;

    /**
     * Highest code, and LAYOUT_IDS is sized 30 to match. Adding a layout therefore means code 31,
     * a new put, a new case in getDataBinder and a new TAG_TO_LAYOUT entry.
     */
    private static final int LAYOUT_ITEMTUTORIAL = 30;

    /**
     * Keys are the layout ids that callers pass as layoutId, and values are the local codes above.
     * The field is public and mutable, so a put from outside this class would change which layouts
     * getDataBinder recognises.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(30);

    static {
        // Each line pairs one layout id with one local code. Order does not matter for lookup, but
        // a repeated key would silently replace the earlier code.
        LAYOUT_IDS.put(R.layout.a2, LAYOUT_ACTIVITYCUTAUDIO);
        LAYOUT_IDS.put(R.layout.a3, LAYOUT_ACTIVITYDELETERECENT);
        LAYOUT_IDS.put(R.layout.a4, LAYOUT_ACTIVITYIAP);
        LAYOUT_IDS.put(R.layout.a5, LAYOUT_ACTIVITYMAIN2);
        LAYOUT_IDS.put(R.layout.a6, LAYOUT_ACTIVITYPLAYER);
        LAYOUT_IDS.put(R.layout.a7, LAYOUT_ACTIVITYRESULTEXPORT);
        LAYOUT_IDS.put(R.layout.a8, LAYOUT_ACTIVITYSEARCH);
        LAYOUT_IDS.put(R.layout.a9, LAYOUT_ACTIVITYSETTING);
        LAYOUT_IDS.put(R.layout.a_, LAYOUT_ACTIVITYSPLASH2);
        LAYOUT_IDS.put(R.layout.as, LAYOUT_DIALOGAUTOSAVE);
        LAYOUT_IDS.put(R.layout.at, LAYOUT_DIALOGCONFIRMCANCEL);
        LAYOUT_IDS.put(R.layout.au, LAYOUT_DIALOGCONFIRMDELETE);
        LAYOUT_IDS.put(R.layout.av, LAYOUT_DIALOGCONFIRMRECENT);
        LAYOUT_IDS.put(R.layout.aw, LAYOUT_DIALOGCONFIRMSAVE);
        LAYOUT_IDS.put(R.layout.ax, LAYOUT_DIALOGCREATETAG);
        LAYOUT_IDS.put(R.layout.ay, LAYOUT_DIALOGMENU);
        LAYOUT_IDS.put(R.layout.az, LAYOUT_DIALOGPERMISSION);
        LAYOUT_IDS.put(R.layout.b0, LAYOUT_DIALOGPERMISSIONDENIED);
        LAYOUT_IDS.put(R.layout.b1, LAYOUT_DIALOGPLAYER);
        LAYOUT_IDS.put(R.layout.b2, LAYOUT_DIALOGPOPUPTAG);
        LAYOUT_IDS.put(R.layout.b4, LAYOUT_DIALOGRATE);
        LAYOUT_IDS.put(R.layout.b5, LAYOUT_DIALOGRENAMEVOICE);
        LAYOUT_IDS.put(R.layout.b6, LAYOUT_DIALOGRETAGVOICE);
        LAYOUT_IDS.put(R.layout.b7, LAYOUT_DIALOGSAVESTORAGE);
        LAYOUT_IDS.put(R.layout.b_, LAYOUT_ITEMAUDIODELETERECENTLAYOUT);
        LAYOUT_IDS.put(R.layout.ba, LAYOUT_ITEMAUDIOLAYOUT);
        LAYOUT_IDS.put(R.layout.bb, LAYOUT_ITEMCOLOR);
        LAYOUT_IDS.put(R.layout.bc, LAYOUT_ITEMLAYOUTSPINNER);
        LAYOUT_IDS.put(R.layout.bd, LAYOUT_ITEMMENU);
        LAYOUT_IDS.put(R.layout.be, LAYOUT_ITEMTUTORIAL);
    }

    /**
     * Returns a list holding one mapper, from androidx.databinding.library.baseAdapters, that the
     * data binding library can also consult. The list is sized 1 because only that mapper is
     * added.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single root view. Worked trace: the id that TAG_TO_LAYOUT holds for
     * "layout/dialog_menu_0" gives local code 16, the view's tag must equal that same string, and
     * the result is a new ActivityListBindingImpl wrapping bindingComponent and view. An unknown
     * layoutId returns null, a known one with no tag throws RuntimeException, and a known one with
     * any other tag throws IllegalArgumentException naming the received tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Yields 0 for any id not put in the static block, which is how layouts outside this
        // mapper skip the tag check and end at the null return.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        // Only layouts this mapper owns have their tag read and checked.
        if(localizedLayoutId > 0) {
            // getTag is read once and held in a final local, so every case compares the same
            // value.
            final Object tag = view.getTag();
            // Without this check a null tag would still fail, but as an IllegalArgumentException
            // reporting "Received: null". This gives an absent tag its own RuntimeException before
            // any case runs.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag, the "layout/<name>_0" string for its layout, and
            // builds exactly one binding class. Pairing a layout with a different binding class is
            // therefore a change to the constructor call in that case alone.
            switch(localizedLayoutId) {
                // equals is called on the literal rather than on tag, so the comparison is exact
                // and case-sensitive. A tag that is not a String, or a string with any other
                // suffix such as "_1", fails and reaches the throw.
                case LAYOUT_ACTIVITYCUTAUDIO: {
                    if ("layout/activity_cut_audio_0".equals(tag)) {
                        return new WaveformEditorBindingImpl(bindingComponent, view);
                    }
                    // Every case ends in a throw rather than a break, so a known layout never
                    // falls through to the null return. It either yields a binding or fails with
                    // the received tag in the message.
                    throw new IllegalArgumentException("The tag for activity_cut_audio is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDELETERECENT: {
                    if ("layout/activity_delete_recent_0".equals(tag)) {
                        return new CardListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_delete_recent is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYIAP: {
                    if ("layout/activity_iap_0".equals(tag)) {
                        return new ActivityMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_iap is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN2: {
                    if ("layout/activity_main2_0".equals(tag)) {
                        return new RecorderFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main2 is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPLAYER: {
                    if ("layout/activity_player_0".equals(tag)) {
                        return new PlaybackBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYRESULTEXPORT: {
                    if ("layout/activity_result_export_0".equals(tag)) {
                        return new RecorderDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_result_export is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSEARCH: {
                    if ("layout/activity_search_0".equals(tag)) {
                        return new SearchScreenBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSETTING: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new LayoutSettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSPLASH2: {
                    if ("layout/activity_splash_2_0".equals(tag)) {
                        return new LayoutLoadingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash_2 is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGAUTOSAVE: {
                    if ("layout/dialog_auto_save_0".equals(tag)) {
                        return new LayoutCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_auto_save is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCONFIRMCANCEL: {
                    if ("layout/dialog_confirm_cancel_0".equals(tag)) {
                        return new StatusItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_confirm_cancel is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCONFIRMDELETE: {
                    if ("layout/dialog_confirm_delete_0".equals(tag)) {
                        return new ItemStatsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_confirm_delete is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCONFIRMRECENT: {
                    if ("layout/dialog_confirm_recent_0".equals(tag)) {
                        return new HeaderStatsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_confirm_recent is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCONFIRMSAVE: {
                    if ("layout/dialog_confirm_save_0".equals(tag)) {
                        return new SearchFormBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_confirm_save is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCREATETAG: {
                    if ("layout/dialog_create_tag_0".equals(tag)) {
                        return new ResultListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_create_tag is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMENU: {
                    if ("layout/dialog_menu_0".equals(tag)) {
                        return new ActivityListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPERMISSION: {
                    if ("layout/dialog_permission_0".equals(tag)) {
                        return new ItemHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPERMISSIONDENIED: {
                    if ("layout/dialog_permission_denied_0".equals(tag)) {
                        return new RecorderToolbarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_permission_denied is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPLAYER: {
                    if ("layout/dialog_player_0".equals(tag)) {
                        return new SliderPanelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_player is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPOPUPTAG: {
                    if ("layout/dialog_popup_tag_0".equals(tag)) {
                        return new RecordingListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_popup_tag is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGRATE: {
                    if ("layout/dialog_rate_0".equals(tag)) {
                        return new LayoutEditBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_rate is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGRENAMEVOICE: {
                    if ("layout/dialog_rename_voice_0".equals(tag)) {
                        return new LayoutFormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_rename_voice is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGRETAGVOICE: {
                    if ("layout/dialog_retag_voice_0".equals(tag)) {
                        return new LayoutHeaderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_retag_voice is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSAVESTORAGE: {
                    if ("layout/dialog_save_storage_0".equals(tag)) {
                        return new LayoutIndicatorBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_save_storage is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMAUDIODELETERECENTLAYOUT: {
                    if ("layout/item_audio_delete_recent_layout_0".equals(tag)) {
                        return new PlayerControlsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_audio_delete_recent_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMAUDIOLAYOUT: {
                    if ("layout/item_audio_layout_0".equals(tag)) {
                        return new PlaylistBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_audio_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOLOR: {
                    if ("layout/item_color_0".equals(tag)) {
                        return new IconDividerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_color is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLAYOUTSPINNER: {
                    if ("layout/item_layout_spinner_0".equals(tag)) {
                        return new TitledItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_layout_spinner is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMENU: {
                    if ("layout/item_menu_0".equals(tag)) {
                        return new ActivityPlayerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTUTORIAL: {
                    if ("layout/item_tutorial_0".equals(tag)) {
                        return new ViewBaseBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_tutorial is invalid. Received: " + tag);
                }
            }
        }
        // Reached when layoutId is not in LAYOUT_IDS, so the local code read above was 0.
        return null;
    }

    /**
     * Multi-view form, and it examines only views[0].
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below cannot be out of
        // range.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view form: 0 means the layout is not in LAYOUT_IDS, and the
        // tag check is skipped.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            // For a layout in LAYOUT_IDS the first view must carry a tag, otherwise a
            // RuntimeException is thrown. The tag's value is not compared against any string here.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Unknown layouts, and known layouts whose first view has a tag, both end here with null.
        return null;
    }

    /**
     * Reverse lookup from a root tag to its layout id, and the id it returns is one that
     * LAYOUT_IDS holds. Example: "layout/item_color_0" gives the id that LAYOUT_IDS maps to code
     * 27, and getDataBinder with that id and a view tagged the same way builds
     * IconDividerBindingImpl.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag is answered with 0 without touching the map. 0 is the same value that
        // getDataBinder treats as not owned, so it returns null for that id.
        if (tag == null) {
            return 0;
        }
        // Lookup is exact on the whole string, so a tag that differs in case or suffix finds no
        // entry.
        Integer tmpVal = LayoutTags.TAG_TO_LAYOUT.get(tag);
        // Unboxing a null Integer would throw NullPointerException, so a missing entry is turned
        // into 0 first.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * The tag table sits in a nested static class, so its static block fills it on the first use
     * of LayoutTags. That happens separately from the filling of LAYOUT_IDS.
     */
    public static class LayoutTags {
        /**
         * Keys are the same strings the switch cases compare against, and values are the same ids
         * keyed in LAYOUT_IDS. The 30 entries line up one for one with the 30 local codes, and,
         * like LAYOUT_IDS, the map is public and mutable.
         */
        public static final HashMap<String, Integer> TAG_TO_LAYOUT = new HashMap<String, Integer>(30);

        static {
            // A string mistyped here but correct in the switch makes getLayoutId return 0 for a
            // correctly tagged view. getDataBinder called directly with the layout id would still
            // build the binding.
            TAG_TO_LAYOUT.put("layout/activity_cut_audio_0", R.layout.a2);
            TAG_TO_LAYOUT.put("layout/activity_delete_recent_0", R.layout.a3);
            TAG_TO_LAYOUT.put("layout/activity_iap_0", R.layout.a4);
            TAG_TO_LAYOUT.put("layout/activity_main2_0", R.layout.a5);
            TAG_TO_LAYOUT.put("layout/activity_player_0", R.layout.a6);
            TAG_TO_LAYOUT.put("layout/activity_result_export_0", R.layout.a7);
            TAG_TO_LAYOUT.put("layout/activity_search_0", R.layout.a8);
            TAG_TO_LAYOUT.put("layout/activity_setting_0", R.layout.a9);
            TAG_TO_LAYOUT.put("layout/activity_splash_2_0", R.layout.a_);
            TAG_TO_LAYOUT.put("layout/dialog_auto_save_0", R.layout.as);
            TAG_TO_LAYOUT.put("layout/dialog_confirm_cancel_0", R.layout.at);
            TAG_TO_LAYOUT.put("layout/dialog_confirm_delete_0", R.layout.au);
            TAG_TO_LAYOUT.put("layout/dialog_confirm_recent_0", R.layout.av);
            TAG_TO_LAYOUT.put("layout/dialog_confirm_save_0", R.layout.aw);
            TAG_TO_LAYOUT.put("layout/dialog_create_tag_0", R.layout.ax);
            TAG_TO_LAYOUT.put("layout/dialog_menu_0", R.layout.ay);
            TAG_TO_LAYOUT.put("layout/dialog_permission_0", R.layout.az);
            TAG_TO_LAYOUT.put("layout/dialog_permission_denied_0", R.layout.b0);
            TAG_TO_LAYOUT.put("layout/dialog_player_0", R.layout.b1);
            TAG_TO_LAYOUT.put("layout/dialog_popup_tag_0", R.layout.b2);
            TAG_TO_LAYOUT.put("layout/dialog_rate_0", R.layout.b4);
            TAG_TO_LAYOUT.put("layout/dialog_rename_voice_0", R.layout.b5);
            TAG_TO_LAYOUT.put("layout/dialog_retag_voice_0", R.layout.b6);
            TAG_TO_LAYOUT.put("layout/dialog_save_storage_0", R.layout.b7);
            TAG_TO_LAYOUT.put("layout/item_audio_delete_recent_layout_0", R.layout.b_);
            TAG_TO_LAYOUT.put("layout/item_audio_layout_0", R.layout.ba);
            TAG_TO_LAYOUT.put("layout/item_color_0", R.layout.bb);
            TAG_TO_LAYOUT.put("layout/item_layout_spinner_0", R.layout.bc);
            TAG_TO_LAYOUT.put("layout/item_menu_0", R.layout.bd);
            TAG_TO_LAYOUT.put("layout/item_tutorial_0", R.layout.be);
        }
    }
}
