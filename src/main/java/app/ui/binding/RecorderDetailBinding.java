/*
 * Declares typed, final references to twenty-two views of a recording detail layout, each assigned
 * once in the constructor. It binds nothing itself. RecorderDetailBindingImpl finds the views,
 * casts them and passes them in. It also supplies markDirty, hasPendingBindings, onFieldChange and
 * executeBindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Cannot be created directly; RecorderDetailBindingImpl is the concrete form in this package.
 */
public abstract class RecorderDetailBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView backIcon;
    public final androidx.appcompat.widget.AppCompatTextView ratingText;
    public final androidx.appcompat.widget.AppCompatTextView notesText;
    public final androidx.appcompat.widget.AppCompatTextView sizeText;
    public final androidx.appcompat.widget.AppCompatTextView typeText;
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    public final androidx.appcompat.widget.AppCompatTextView timeText;
    public final androidx.appcompat.widget.AppCompatTextView countText;
    public final androidx.appcompat.widget.AppCompatTextView tagText;
    /**
     * Typed as a ConstraintLayout, not a button, so any click handling has to be attached to the
     * layout itself.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout btnOpenMusicPlayer;
    /**
     * Both action fields are AppCompatButton, so a swap between them in the subclass's cast list
     * would still compile.
     */
    public final androidx.appcompat.widget.AppCompatButton btnOpenWith;
    public final androidx.appcompat.widget.AppCompatButton btnShare;
    public final androidx.cardview.widget.CardView cv;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.appcompat.widget.AppCompatImageView ivBack;
    public final android.widget.FrameLayout layoutAds;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final androidx.appcompat.widget.AppCompatTextView locationText;
    public final androidx.appcompat.widget.AppCompatTextView previewTag;
    public final androidx.appcompat.widget.AppCompatTextView infoText;
    public final androidx.appcompat.widget.AppCompatTextView labelText;
    public final androidx.appcompat.widget.AppCompatTextView captionText;

    /**
     * Stores each view argument in the field of the same name, in the order listed, so the
     * subclass's cast list must follow this order exactly. Many of the arguments are
     * AppCompatTextView, so the compiler cannot catch two text views given in swapped positions.
     * _localFieldCount is handed to ViewDataBinding unchanged; the subclass passes 0.
     */
    public RecorderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView backIcon, androidx.appcompat.widget.AppCompatTextView ratingText,
        androidx.appcompat.widget.AppCompatTextView notesText, androidx.appcompat.widget.AppCompatTextView sizeText,
        androidx.appcompat.widget.AppCompatTextView typeText, androidx.appcompat.widget.AppCompatTextView nameText,
        androidx.appcompat.widget.AppCompatTextView timeText, androidx.appcompat.widget.AppCompatTextView countText,
        androidx.appcompat.widget.AppCompatTextView tagText, androidx.constraintlayout.widget.ConstraintLayout btnOpenMusicPlayer,
        androidx.appcompat.widget.AppCompatButton btnOpenWith, androidx.appcompat.widget.AppCompatButton btnShare,
        androidx.cardview.widget.CardView cv, androidx.constraintlayout.widget.ConstraintLayout contentLayout,
        androidx.appcompat.widget.AppCompatImageView ivBack, android.widget.FrameLayout layoutAds,
        androidx.core.widget.NestedScrollView scrollView, androidx.appcompat.widget.AppCompatTextView locationText,
        androidx.appcompat.widget.AppCompatTextView previewTag, androidx.appcompat.widget.AppCompatTextView infoText,
        androidx.appcompat.widget.AppCompatTextView labelText, androidx.appcompat.widget.AppCompatTextView captionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.ratingText = ratingText;
        this.notesText = notesText;
        this.sizeText = sizeText;
        this.typeText = typeText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.countText = countText;
        this.tagText = tagText;
        this.btnOpenMusicPlayer = btnOpenMusicPlayer;
        this.btnOpenWith = btnOpenWith;
        this.btnShare = btnShare;
        this.cv = cv;
        this.contentLayout = contentLayout;
        this.ivBack = ivBack;
        this.layoutAds = layoutAds;
        this.scrollView = scrollView;
        this.locationText = locationText;
        this.previewTag = previewTag;
        this.infoText = infoText;
        this.labelText = labelText;
        this.captionText = captionText;
    }

}
