/*
 * Declares final references to ten views of a slider panel layout, among them a VerticalSlider
 * from the com.bosphere.verticalslider library. Each is assigned once by the constructor, and
 * SliderPanelBindingImpl supplies and casts them.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SliderPanelBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView titleView;
    public final androidx.appcompat.widget.AppCompatTextView subtitleView;
    public final androidx.appcompat.widget.AppCompatTextView valueView;
    public final androidx.appcompat.widget.AppCompatTextView minLabelView;
    public final androidx.appcompat.widget.AppCompatTextView maxLabelView;
    public final androidx.appcompat.widget.AppCompatImageView panelClose;
    /**
     * In SliderPanelBindingImpl this field is the root view itself, slot 0, not a child of it.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout sliderHolder;
    public final androidx.appcompat.widget.LinearLayoutCompat csLayoutSpeed;
    /**
     * Two fields hold a ConstraintLayout, so the subclass could swap them in its cast list without
     * a compile error.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout csLayoutVolum;
    public final com.bosphere.verticalslider.VerticalSlider verticalSlider;

    /**
     * Each argument goes into the field of the same name, in the order listed, and the subclass's
     * casts must follow that order. _localFieldCount is handed to ViewDataBinding unchanged.
     */
    public SliderPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleView, androidx.appcompat.widget.AppCompatTextView subtitleView,
        androidx.appcompat.widget.AppCompatTextView valueView, androidx.appcompat.widget.AppCompatTextView minLabelView,
        androidx.appcompat.widget.AppCompatTextView maxLabelView, androidx.appcompat.widget.AppCompatImageView panelClose,
        androidx.constraintlayout.widget.ConstraintLayout sliderHolder, androidx.appcompat.widget.LinearLayoutCompat csLayoutSpeed,
        androidx.constraintlayout.widget.ConstraintLayout csLayoutVolum, com.bosphere.verticalslider.VerticalSlider verticalSlider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.minLabelView = minLabelView;
        this.maxLabelView = maxLabelView;
        this.panelClose = panelClose;
        this.sliderHolder = sliderHolder;
        this.csLayoutSpeed = csLayoutSpeed;
        this.csLayoutVolum = csLayoutVolum;
        this.verticalSlider = verticalSlider;
    }
}
