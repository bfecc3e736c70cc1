package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the slider panel layout. Each field is final and set once in the constructor.
 */
public abstract class SliderPanelBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView btnCancel;
    public final androidx.appcompat.widget.AppCompatTextView btnOk;
    public final androidx.appcompat.widget.AppCompatTextView btnReset;
    public final androidx.appcompat.widget.AppCompatTextView maxLabel;
    public final androidx.appcompat.widget.AppCompatTextView minLabel;
    public final androidx.appcompat.widget.AppCompatImageView panelClose;
    /**
     * In SliderPanelBindingImpl this is slot 0, the root view.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout sliderHolder;
    public final androidx.appcompat.widget.LinearLayoutCompat sliderPanelButtons;
    public final androidx.constraintlayout.widget.ConstraintLayout vSliderHolder;
    public final com.bosphere.verticalslider.VerticalSlider verticalSlider;

    /**
     * The parameter order must match the order in which SliderPanelBindingImpl passes its casts.
     * Five parameters are text views, so swapping two of them still compiles but wires the wrong
     * views.
     */
    public SliderPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView btnCancel, androidx.appcompat.widget.AppCompatTextView btnOk,
        androidx.appcompat.widget.AppCompatTextView btnReset, androidx.appcompat.widget.AppCompatTextView maxLabel,
        androidx.appcompat.widget.AppCompatTextView minLabel, androidx.appcompat.widget.AppCompatImageView panelClose,
        androidx.constraintlayout.widget.ConstraintLayout sliderHolder, androidx.appcompat.widget.LinearLayoutCompat sliderPanelButtons,
        androidx.constraintlayout.widget.ConstraintLayout vSliderHolder, com.bosphere.verticalslider.VerticalSlider verticalSlider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.btnReset = btnReset;
        this.maxLabel = maxLabel;
        this.minLabel = minLabel;
        this.panelClose = panelClose;
        this.sliderHolder = sliderHolder;
        this.sliderPanelButtons = sliderPanelButtons;
        this.vSliderHolder = vSliderHolder;
        this.verticalSlider = verticalSlider;
    }
}
