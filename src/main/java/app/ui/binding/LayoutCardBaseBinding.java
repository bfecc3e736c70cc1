/*
 * Holds typed references to the views of a card layout, passed in through the constructor and kept
 * as public final fields for callers to read. LayoutCardBinding fills them from its mapped views,
 * and this class only forwards the component, root and field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutCardBaseBinding extends ViewDataBinding {

	public final ConstraintLayout contentLayout;
	public final AppCompatImageView iconImage;
	public final AppCompatTextView titleText;
	public final AppCompatTextView subtitleText;

	public final AppCompatTextView labelThree;
	

	public final AppCompatTextView labelTwo;


    /**
     * The order is titleText, iconImage, subtitleText, contentLayout, labelThree, labelTwo. Four
     * of these share AppCompatTextView, so swapping two still compiles but binds the wrong view.
     */
    public LayoutCardBaseBinding(Object bindingComponent, View root,
            int localFieldCount,  AppCompatTextView titleText,
            AppCompatImageView iconImage, AppCompatTextView subtitleText,
            ConstraintLayout contentLayout, AppCompatTextView labelThree,
            AppCompatTextView labelTwo) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
    }
}
