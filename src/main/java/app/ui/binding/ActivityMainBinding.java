package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.syratix.smart.voice.recorder.views.StatusView;

/**
 * Holds final references to the views of one layout, one field per view with an id, so callers can
 * skip findViewById. Every field is set once in the constructor and never reassigned.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView bottomBadge;
    @NonNull
    public final AppCompatTextView bottomText;
    @NonNull
    public final AppCompatButton bottomTextView;
    @NonNull
    public final AppCompatImageView canvasToggleButton;
    @NonNull
    public final AppCompatImageView centerBadge;
    @NonNull
    public final AppCompatImageView centerIcon;
    @NonNull
    public final AppCompatImageView glowIndicator;
    @NonNull
    public final LinearLayoutCompat hamsterButton;
    @NonNull
    public final LinearLayoutCompat hamsterIcon;
    @NonNull
    public final LinearLayoutCompat headerButton;
    @NonNull
    public final LinearLayoutCompat homeTabButton;
    @NonNull
    public final LinearLayoutCompat loaterButton;
    /**
     * These two fields are typed ProgressBar, so only ProgressBar methods apply to them whatever
     * their names suggest.
     */
    @NonNull
    public final ProgressBar loadingTextView;
    @NonNull
    public final ProgressBar loginScreenRoot;
    /**
     * StatusView is a custom class, so the layout must declare that exact class at this id or the
     * cast in the implementing class fails.
     */
    @NonNull
    public final StatusView logo;
    @NonNull
    public final AppCompatTextView stateBadge;
    @NonNull
    public final AppCompatTextView stateDetail;
    @NonNull
    public final AppCompatTextView stateFooter;
    @NonNull
    public final AppCompatTextView stateIcon;
    @NonNull
    public final AppCompatTextView stateLabel;
    @NonNull
    public final AppCompatTextView stateList;
    @NonNull
    public final AppCompatTextView stateStatus;
    @NonNull
    public final AppCompatTextView cardType;
    @NonNull
    public final AppCompatTextView actionHint;
    @NonNull
    public final AppCompatTextView centerBadgeText;
    @NonNull
    public final AppCompatTextView cardEmpty;
    @NonNull
    public final AppCompatTextView cardTimer;

    /**
     * The implementing class passes views by position. Reordering parameters of the same type
     * still compiles but silently puts views in the wrong fields. Reordering parameters of
     * different types fails only in the casts.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView bottomBadge, AppCompatTextView bottomText,
            AppCompatButton bottomTextView, AppCompatImageView canvasToggleButton,
            AppCompatImageView centerBadge, AppCompatImageView centerIcon,
            AppCompatImageView glowIndicator, LinearLayoutCompat hamsterButton,
            LinearLayoutCompat hamsterIcon, LinearLayoutCompat headerButton,
            LinearLayoutCompat homeTabButton, LinearLayoutCompat loaterButton,
            ProgressBar loadingTextView, ProgressBar loginScreenRoot, StatusView logo,
            AppCompatTextView stateBadge, AppCompatTextView stateDetail,
            AppCompatTextView stateFooter, AppCompatTextView stateIcon,
            AppCompatTextView stateLabel, AppCompatTextView stateList,
            AppCompatTextView stateStatus, AppCompatTextView cardType,
            AppCompatTextView actionHint, AppCompatTextView centerBadgeText,
            AppCompatTextView cardEmpty, AppCompatTextView cardTimer) {
        // The base class must receive the binding component, root and observed-field count before
        // any field here is used.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBadge = bottomBadge;
        this.bottomText = bottomText;
        this.bottomTextView = bottomTextView;
        this.canvasToggleButton = canvasToggleButton;
        this.centerBadge = centerBadge;
        this.centerIcon = centerIcon;
        this.glowIndicator = glowIndicator;
        this.hamsterButton = hamsterButton;
        this.hamsterIcon = hamsterIcon;
        this.headerButton = headerButton;
        this.homeTabButton = homeTabButton;
        this.loaterButton = loaterButton;
        this.loadingTextView = loadingTextView;
        this.loginScreenRoot = loginScreenRoot;
        this.logo = logo;
        this.stateBadge = stateBadge;
        this.stateDetail = stateDetail;
        this.stateFooter = stateFooter;
        this.stateIcon = stateIcon;
        this.stateLabel = stateLabel;
        this.stateList = stateList;
        this.stateStatus = stateStatus;
        this.cardType = cardType;
        this.actionHint = actionHint;
        this.centerBadgeText = centerBadgeText;
        this.cardEmpty = cardEmpty;
        this.cardTimer = cardTimer;
    }

}
