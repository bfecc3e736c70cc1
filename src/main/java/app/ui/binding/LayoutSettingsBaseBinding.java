package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the settings screen binding. It holds typed references to the layout's views so callers
 * need no findViewById. Every field is final and is set once, in the constructor.
 */
public abstract class LayoutSettingsBaseBinding extends ViewDataBinding {
	public final ConstraintLayout contentLayout;
	public final ConstraintLayout imageLayout,bLayout,cLayout,dLayout,eLayout,fLayout,hLayout;
	public final AppCompatImageView iconImage;
	public final AppCompatTextView titleText;
	public final AppCompatTextView subtitleText;
    public final AppCompatTextView textOne1;
	
	public final AppCompatTextView textTwo;

    public final AppCompatTextView textTwo1;
	
	public final AppCompatTextView textThree;

    public final AppCompatTextView textThree1;
	
	public final AppCompatTextView textFour;

    public final AppCompatTextView textFour1;
	
	public final AppCompatTextView textFive;

    public final AppCompatTextView textFive1;
	
	public final AppCompatTextView textSix;
	
	public final AppCompatTextView textSeven;

    public final AppCompatTextView textSeven1;
	
	public final AppCompatTextView textEight;
	
	public final AppCompatTextView textNine;
    public final AppCompatTextView textOne;
    public final SwitchCompat s01,s02,s03;
	/**
	 * Parameters are positional and many share a type, so swapping two still compiles but binds
	 * the wrong view. The order is titleText, subtitleText, contentLayout, iconImage, the seven
	 * lettered layouts, the three switches, then the texts. Each textN is followed by its textN1
	 * where one exists; Six, Eight and Nine have none.
	 */
	public LayoutSettingsBaseBinding(Object bindingComponent, View root,
            int localFieldCount, AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            ConstraintLayout contentLayout, AppCompatImageView iconImage,
            ConstraintLayout imageLayout,
            ConstraintLayout bLayout,
            ConstraintLayout cLayout,
            ConstraintLayout dLayout,

            ConstraintLayout eLayout,
            ConstraintLayout fLayout,
            ConstraintLayout hLayout,
            SwitchCompat s01,
            SwitchCompat s02,
            SwitchCompat s03,
			AppCompatTextView textOne, AppCompatTextView textOne1,
            AppCompatTextView textTwo, AppCompatTextView textTwo1,
            AppCompatTextView textThree, AppCompatTextView textThree1,
            AppCompatTextView textFour, AppCompatTextView textFour1,
			AppCompatTextView textFive, AppCompatTextView textFive1,
            AppCompatTextView textSix, AppCompatTextView textSeven, AppCompatTextView textSeven1,
			AppCompatTextView textEight, AppCompatTextView textNine) {
        // localFieldCount is passed through unchanged. LayoutSettingsBinding passes 0, which
        // matches its onFieldChange observing nothing.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.imageLayout = imageLayout;
        this.bLayout = bLayout;
        this.cLayout = cLayout;
        this.dLayout = dLayout;
        this.eLayout = eLayout;
        this.fLayout = fLayout;
        this.hLayout = hLayout;
        
        // s01 to s03 are kept in parameter order. Which switch each one holds is decided by the
        // subclass's argument list.
        this.s01 = s01;
		this.s02 = s02;
		this.s03 = s03;
		
		this.textOne = textOne;
        this.textOne1 = textOne1;

		this.textTwo = textTwo;
        this.textTwo1 = textTwo1;
		
		this.textThree = textThree;
        this.textThree1 = textThree1;
		
		this.textFour = textFour;
        this.textFour1 = textFour1;
		
		this.textFive = textFive;
        this.textFive1 = textFive1;
		
		this.textSix = textSix;
		
		this.textSeven = textSeven;
        this.textSeven1 = textSeven1;
		
		this.textEight = textEight;
		
		this.textNine = textNine;
    }
}
