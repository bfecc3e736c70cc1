/*
 * Abstract data-binding base for a screen layout: it keeps final references to the layout's views
 * plus two bindable variables. A subclass finds the views in the inflated tree and passes them to
 * the constructor. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding, then stores each view once. After that the views cannot be reassigned. The
 * variables change only through the abstract setters the subclass supplies, and the getters read
 * them back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.recorder.RecorderViewModel;
import app.ui.recorder.event.RecorderEventHandler;

import com.eco.ecorecorder.view.AudioRecordView;
import com.google.android.material.navigation.NavigationView;

/**
 * Views are public final fields, so callers reach them directly, as in binding.edtSearch, with no
 * lookup by id. A layout change that drops or retypes a view has to be matched both here and in
 * the constructor's parameter list.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
    /**
     * The bt-prefixed fields have three different types: RelativeLayout, LinearLayoutCompat and
     * AppCompatImageView. Code that handles them alike, such as attaching one click listener, has
     * to go through their common View type.
     */
    @NonNull
    public final RelativeLayout btAllVoice;
    @NonNull
    public final LinearLayoutCompat btFeedback;
    @NonNull
    public final AppCompatImageView btInfo;
    @NonNull
    public final LinearLayoutCompat btPolicy;
    @NonNull
    public final LinearLayoutCompat btRate;
    @NonNull
    public final RelativeLayout btRecentDelete;
    /**
     * recordIcon, playIcon and stopIcon are three AppCompatImageView fields in a row, and the
     * constructor takes them in that order, so the type check cannot catch a mix-up among them.
     */
    @NonNull
    public final AppCompatImageView recordIcon;
    @NonNull
    public final AppCompatImageView playIcon;
    @NonNull
    public final AppCompatImageView stopIcon;
    @NonNull
    public final LinearLayoutCompat btSetting;
    @NonNull
    public final LinearLayoutCompat btShare;
    @NonNull
    public final CardView bxFirstTime;
    @NonNull
    public final ConstraintLayout csBannerAds;
    @NonNull
    public final ConstraintLayout searchLayout;
    @NonNull
    public final ConstraintLayout bxPopup;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final AppCompatEditText edtSearch;
    @NonNull
    public final FrameLayout frameBannerAds;
    @NonNull
    public final AppCompatImageView editIcon;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final AppCompatImageView ivCloseSearch;
    @NonNull
    public final AppCompatImageView ivMenu;
    @NonNull
    public final AppCompatImageView ivPremium;
    @NonNull
    public final AppCompatImageView ivTooltip;
    @NonNull
    public final AppCompatImageView iconReadDownload;
    @NonNull
    public final CardView infoTutorCardBase;
    @NonNull
    public final AppCompatImageView infoTutorHelpIcon;
    @NonNull
    public final RelativeLayout layoutAdsCross;
    @NonNull
    public final LinearLayoutCompat headerLayout;
    @NonNull
    public final NavigationView navigation;
    @NonNull
    public final ProgressBar progressLoad;
    /**
     * audioRecordView is typed exactly as AudioRecordView, a view class from a separate package,
     * so its own methods are reachable without a cast.
     */
    @NonNull
    public final AudioRecordView audioRecordView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout drawerContent;
    @NonNull
    public final RelativeLayout rxContent;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView sizeText;
    @NonNull
    public final AppCompatTextView tvEmpty;
    @NonNull
    public final AppCompatTextView durationText;
    /**
     * textInfoTitleConte is typed AppCompatImageView although it sits among the text fields, so
     * any code that sets text on it fails to compile.
     */
    @NonNull
    public final AppCompatImageView textInfoTitleConte;
    @NonNull
    public final AppCompatTextView tvLogo;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView tvSearch;
    @NonNull
    public final AppCompatTextView tvSearchNotFile;
    @NonNull
    public final AppCompatTextView tvTooltip;
    @NonNull
    public final AppCompatTextView tvCount;
    @NonNull
    public final AppCompatTextView tvSum;
    /**
     * viewAll, viewAds and viewLine3 are plain View, so only View methods such as setVisibility
     * apply to them without a cast.
     */
    @NonNull
    public final View viewAll;
    @NonNull
    public final View viewAds;
    @NonNull
    public final View viewLine3;
    /**
     * viewRecord is a CardView, like bxFirstTime and infoTutorCardBase, and it comes last in the
     * constructor, right after the three plain Views.
     */
    @NonNull
    public final CardView viewRecord;
    /**
     * Match values by type, not by name. recordingItemModel is typed RecorderViewModel and
     * recordingsViewModel is typed RecorderEventHandler. Both stay null until their setter is
     * called.
     */
    @Bindable
    public RecorderViewModel recordingItemModel;
    @Bindable
    public RecorderEventHandler recordingsViewModel;

    /**
     * 51 views are assigned positionally in declaration order, and the implementing class must
     * pass them in the same order. Neighbours share types (the seven text views tvLogo to tvSum,
     * the three plain Views viewAll, viewAds, viewLine3), so a swap there compiles and silently
     * binds the wrong view.
     */
    public ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout btAllVoice, LinearLayoutCompat btFeedback,
            AppCompatImageView btInfo, LinearLayoutCompat btPolicy,
            LinearLayoutCompat btRate, RelativeLayout btRecentDelete, AppCompatImageView recordIcon,
            AppCompatImageView playIcon, AppCompatImageView stopIcon,
            LinearLayoutCompat btSetting, LinearLayoutCompat btShare, CardView bxFirstTime,
            ConstraintLayout csBannerAds, ConstraintLayout searchLayout, ConstraintLayout bxPopup,
            DrawerLayout drawerLayout, AppCompatEditText edtSearch, FrameLayout frameBannerAds,
            AppCompatImageView editIcon, AppCompatImageView backIcon,
            AppCompatImageView ivCloseSearch, AppCompatImageView ivMenu,
            AppCompatImageView ivPremium, AppCompatImageView ivTooltip,
            AppCompatImageView iconReadDownload,
            CardView infoTutorCardBase, AppCompatImageView infoTutorHelpIcon,
            RelativeLayout layoutAdsCross, LinearLayoutCompat headerLayout, NavigationView navigation,
            ProgressBar progressLoad, AudioRecordView audioRecordView, RecyclerView recyclerView,
            RelativeLayout drawerContent, RelativeLayout rxContent, AppCompatTextView titleText,
            AppCompatTextView sizeText, AppCompatTextView tvEmpty,
            AppCompatTextView durationText, AppCompatImageView textInfoTitleConte,
            AppCompatTextView tvLogo, AppCompatTextView subtitleText,
            AppCompatTextView tvSearch, AppCompatTextView tvSearchNotFile,
            AppCompatTextView tvTooltip, AppCompatTextView tvCount,
            AppCompatTextView tvSum, View viewAll, View viewAds, View viewLine3,
            CardView viewRecord) {
        // Must run before any field store, as Java requires; _localFieldCount passes through
        // unchanged and sizes the observer slots ViewDataBinding keeps for observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.btAllVoice = btAllVoice;
        this.btFeedback = btFeedback;
        this.btInfo = btInfo;
        this.btPolicy = btPolicy;
        this.btRate = btRate;
        this.btRecentDelete = btRecentDelete;
        this.recordIcon = recordIcon;
        this.playIcon = playIcon;
        this.stopIcon = stopIcon;
        this.btSetting = btSetting;
        this.btShare = btShare;
        this.bxFirstTime = bxFirstTime;
        this.csBannerAds = csBannerAds;
        this.searchLayout = searchLayout;
        this.bxPopup = bxPopup;
        this.drawerLayout = drawerLayout;
        this.edtSearch = edtSearch;
        this.frameBannerAds = frameBannerAds;
        this.editIcon = editIcon;
        this.backIcon = backIcon;
        this.ivCloseSearch = ivCloseSearch;
        this.ivMenu = ivMenu;
        this.ivPremium = ivPremium;
        this.ivTooltip = ivTooltip;
        this.iconReadDownload = iconReadDownload;
        this.infoTutorCardBase = infoTutorCardBase;
        this.infoTutorHelpIcon = infoTutorHelpIcon;
        this.layoutAdsCross = layoutAdsCross;
        this.headerLayout = headerLayout;
        this.navigation = navigation;
        this.progressLoad = progressLoad;
        this.audioRecordView = audioRecordView;
        this.recyclerView = recyclerView;
        this.drawerContent = drawerContent;
        this.rxContent = rxContent;
        this.titleText = titleText;
        this.sizeText = sizeText;
        this.tvEmpty = tvEmpty;
        this.durationText = durationText;
        this.textInfoTitleConte = textInfoTitleConte;
        this.tvLogo = tvLogo;
        this.subtitleText = subtitleText;
        this.tvSearch = tvSearch;
        this.tvSearchNotFile = tvSearchNotFile;
        this.tvTooltip = tvTooltip;
        this.tvCount = tvCount;
        this.tvSum = tvSum;
        this.viewAll = viewAll;
        this.viewAds = viewAds;
        this.viewLine3 = viewLine3;
        this.viewRecord = viewRecord;
    }

    /**
     * Abstract, so the subclass decides how the RecorderEventHandler is stored and whether storing
     * it requests a rebind; the annotation permits null.
     */
    public abstract void setViewModel(@Nullable RecorderEventHandler recordingsViewModel);

    /**
     * Counterpart setter for the RecorderViewModel variable, with the same contract as
     * setViewModel, null included.
     */
    public abstract void setItemModel(@Nullable RecorderViewModel recordingItemModel);

    /**
     * Returns the recordingsViewModel field directly, with no copy or check, so it reflects only
     * what the subclass setter wrote into that field.
     */
    @Nullable
    public RecorderEventHandler getViewModel() {
        return recordingsViewModel;
    }

    /**
     * A plain field read of recordingItemModel with no side effects, the same as getViewModel.
     */
    @Nullable
    public RecorderViewModel getItemModel() {
        return recordingItemModel;
    }

}
