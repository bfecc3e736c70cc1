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

public abstract class ActivityHomeBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout actionBar;
    @NonNull
    public final LinearLayoutCompat actionLeft;
    @NonNull
    public final AppCompatImageView actionMenu;
    @NonNull
    public final LinearLayoutCompat actionTitle;
    @NonNull
    public final LinearLayoutCompat actionUpdate;
    @NonNull
    public final RelativeLayout alert;
    @NonNull
    public final AppCompatImageView btnCache;
    @NonNull
    public final AppCompatImageView btnDownload;
    @NonNull
    public final AppCompatImageView btnWatch;
    @NonNull
    public final LinearLayoutCompat bxActions;
    @NonNull
    public final LinearLayoutCompat bxFilter;
    @NonNull
    public final CardView bxFirstTime;
    @NonNull
    public final ConstraintLayout bxFrame;
    @NonNull
    public final ConstraintLayout bxInput;
    @NonNull
    public final ConstraintLayout bxPopup;
    @NonNull
    public final DrawerLayout bxRoot;
    @NonNull
    public final AppCompatEditText bxSearch;
    @NonNull
    public final FrameLayout coordinatorLayout;
    @NonNull
    public final AppCompatImageView homeIcon;
    @NonNull
    public final AppCompatImageView iconCache;
    @NonNull
    public final AppCompatImageView iconCancel;
    @NonNull
    public final AppCompatImageView iconDownload;
    @NonNull
    public final AppCompatImageView iconFavorites;
    @NonNull
    public final AppCompatImageView iconInfo;
    @NonNull
    public final AppCompatImageView iconReadDownload;
    @NonNull
    public final CardView infoTutorCardBase;
    @NonNull
    public final AppCompatImageView infoTutorHelpIcon;
    @NonNull
    public final RelativeLayout layoutPop;
    @NonNull
    public final LinearLayoutCompat navMenu;
    @NonNull
    public final NavigationView navigation;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * AudioRecordView comes from an outside library, so the layout must use that exact class at
     * this id or the cast fails.
     */
    @NonNull
    public final AudioRecordView recordButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rxBg;
    @NonNull
    public final RelativeLayout rxContent;
    @NonNull
    public final AppCompatTextView textFileTitle;
    @NonNull
    public final AppCompatTextView textFolder;
    @NonNull
    public final AppCompatTextView textFolderTime;
    @NonNull
    public final AppCompatTextView textInfoTitle;
    /**
     * This field is an AppCompatImageView, not a text view, whatever its name suggests.
     */
    @NonNull
    public final AppCompatImageView textInfoTitleConte;
    @NonNull
    public final AppCompatTextView textNameDownload;
    @NonNull
    public final AppCompatTextView textNameDownload1;
    @NonNull
    public final AppCompatTextView textNameDownload2;
    @NonNull
    public final AppCompatTextView textNameDownload3;
    @NonNull
    public final AppCompatTextView textNameDownload4;
    @NonNull
    public final AppCompatTextView textNameDownload5;
    @NonNull
    public final AppCompatTextView textNameDownload6;
    /**
     * Plain View fields, so any widget type in the layout satisfies them.
     */
    @NonNull
    public final View viewLine;
    @NonNull
    public final View viewLine2;
    @NonNull
    public final View viewLine3;
    @NonNull
    public final CardView viewRecord;
    /**
     * Match values by type, not by name. mRecordingItemModel is typed RecorderViewModel and
     * mRecordingsViewModel is typed RecorderEventHandler. Both stay null until their setter is
     * called.
     */
    @Bindable
    public RecorderViewModel mRecordingItemModel;
    @Bindable
    public RecorderEventHandler mRecordingsViewModel;

    /**
     * 51 views are assigned positionally in declaration order, and the implementing class must
     * pass them in the same order. Neighbours share types (the seven textNameDownload fields, the
     * three viewLine fields), so a swap there compiles and silently binds the wrong view.
     */
    public ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout actionBar, LinearLayoutCompat actionLeft,
            AppCompatImageView actionMenu, LinearLayoutCompat actionTitle,
            LinearLayoutCompat actionUpdate, RelativeLayout alert, AppCompatImageView btnCache,
            AppCompatImageView btnDownload, AppCompatImageView btnWatch,
            LinearLayoutCompat bxActions, LinearLayoutCompat bxFilter, CardView bxFirstTime,
            ConstraintLayout bxFrame, ConstraintLayout bxInput, ConstraintLayout bxPopup,
            DrawerLayout bxRoot, AppCompatEditText bxSearch, FrameLayout coordinatorLayout,
            AppCompatImageView homeIcon, AppCompatImageView iconCache,
            AppCompatImageView iconCancel, AppCompatImageView iconDownload,
            AppCompatImageView iconFavorites, AppCompatImageView iconInfo,
            AppCompatImageView iconReadDownload,
            CardView infoTutorCardBase, AppCompatImageView infoTutorHelpIcon,
            RelativeLayout layoutPop, LinearLayoutCompat navMenu, NavigationView navigation,
            ProgressBar progressBar, AudioRecordView recordButton, RecyclerView recyclerView,
            RelativeLayout rxBg, RelativeLayout rxContent, AppCompatTextView textFileTitle,
            AppCompatTextView textFolder, AppCompatTextView textFolderTime,
            AppCompatTextView textInfoTitle, AppCompatImageView textInfoTitleConte,
            AppCompatTextView textNameDownload, AppCompatTextView textNameDownload1,
            AppCompatTextView textNameDownload2, AppCompatTextView textNameDownload3,
            AppCompatTextView textNameDownload4, AppCompatTextView textNameDownload5,
            AppCompatTextView textNameDownload6, View viewLine, View viewLine2, View viewLine3,
            CardView viewRecord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.actionLeft = actionLeft;
        this.actionMenu = actionMenu;
        this.actionTitle = actionTitle;
        this.actionUpdate = actionUpdate;
        this.alert = alert;
        this.btnCache = btnCache;
        this.btnDownload = btnDownload;
        this.btnWatch = btnWatch;
        this.bxActions = bxActions;
        this.bxFilter = bxFilter;
        this.bxFirstTime = bxFirstTime;
        this.bxFrame = bxFrame;
        this.bxInput = bxInput;
        this.bxPopup = bxPopup;
        this.bxRoot = bxRoot;
        this.bxSearch = bxSearch;
        this.coordinatorLayout = coordinatorLayout;
        this.homeIcon = homeIcon;
        this.iconCache = iconCache;
        this.iconCancel = iconCancel;
        this.iconDownload = iconDownload;
        this.iconFavorites = iconFavorites;
        this.iconInfo = iconInfo;
        this.iconReadDownload = iconReadDownload;
        this.infoTutorCardBase = infoTutorCardBase;
        this.infoTutorHelpIcon = infoTutorHelpIcon;
        this.layoutPop = layoutPop;
        this.navMenu = navMenu;
        this.navigation = navigation;
        this.progressBar = progressBar;
        this.recordButton = recordButton;
        this.recyclerView = recyclerView;
        this.rxBg = rxBg;
        this.rxContent = rxContent;
        this.textFileTitle = textFileTitle;
        this.textFolder = textFolder;
        this.textFolderTime = textFolderTime;
        this.textInfoTitle = textInfoTitle;
        this.textInfoTitleConte = textInfoTitleConte;
        this.textNameDownload = textNameDownload;
        this.textNameDownload1 = textNameDownload1;
        this.textNameDownload2 = textNameDownload2;
        this.textNameDownload3 = textNameDownload3;
        this.textNameDownload4 = textNameDownload4;
        this.textNameDownload5 = textNameDownload5;
        this.textNameDownload6 = textNameDownload6;
        this.viewLine = viewLine;
        this.viewLine2 = viewLine2;
        this.viewLine3 = viewLine3;
        this.viewRecord = viewRecord;
    }

    /**
     * Both setters accept null per their annotation. The implementing class decides how a change
     * reaches the views.
     */
    public abstract void setRecordingsViewModel(@Nullable RecorderEventHandler recordingsViewModel);

    public abstract void setRecordingItemModel(@Nullable RecorderViewModel recordingItemModel);

}
