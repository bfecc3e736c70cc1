/*
 * Holds a header layout's image, title, subtitle and three labels as public final fields filled
 * once through the constructor. LayoutHeaderBinding passes the views from its mapped array, and
 * this class adds no behavior beyond forwarding the first three arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutHeaderBaseBinding extends ViewDataBinding {

	
	public final AppCompatImageView iconImage;
	
	public final AppCompatTextView titleText;
	public final AppCompatTextView subtitleText;
	public final AppCompatTextView labelOne;
	public final AppCompatTextView labelTwo;
	public final AppCompatTextView labelThree;


    /**
     * View arguments come in the order titleText, subtitleText, iconImage, then labelOne to
     * labelThree.
     */
    public LayoutHeaderBaseBinding(Object bindingComponent, View root,
            int localFieldCount,  AppCompatTextView titleText,
            AppCompatTextView subtitleText, AppCompatImageView iconImage,
            AppCompatTextView labelOne, AppCompatTextView labelTwo,
            AppCompatTextView labelThree) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        
        this.iconImage = iconImage;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }
}
