/*
 * Holds typed references to a settings screen as public final fields assigned once in the
 * constructor: title and subtitle texts, a back image, eight row containers, three switches and
 * fifteen further texts. LayoutSettingsBinding is the caller that decides which mapped view goes
 * into each parameter. The class stores references only and sets no listeners or values.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutSettingsBaseBinding extends ViewDataBinding {
	/**
	 * In LayoutSettingsBinding this is the eighth row's container (slot 26), separate from the
	 * seven layouts declared below.
	 */
	public final ConstraintLayout btnCall;
	/**
	 * Seven row containers. In LayoutSettingsBinding they are, in order, rows six, four, three,
	 * two, one, seven and five, so a name here does not tell its row position.
	 */
	public final ConstraintLayout btnAudioBrightness,btnAudioChancel,btnAudioFormat,btnAudioSamplerate,btnAudioSource,btAudioNoisesuppressor,hLayout;
	public final AppCompatImageView btBack;
	public final AppCompatTextView titleText;
	public final AppCompatTextView subtitleText;
    public final AppCompatTextView textOne1;
	
	public final AppCompatTextView textTwo;

    public final AppCompatTextView textTwo1;
	
	public final AppCompatTextView textThree;

    public final AppCompatTextView textThree1;
	
	public final AppCompatTextView textFour;

    /**
     * In LayoutSettingsBinding this is the fourth row's text, and textOne1 is that row's title.
     */
    public final AppCompatTextView channelText;
	
	/**
	 * This is the third row's text, and textTwo is that row's title.
	 */
	public final AppCompatTextView audioFormatText;

    public final AppCompatTextView textFive1;
	
	public final AppCompatTextView textSix;
	
	/**
	 * This is the fifth row's text, and textSix is that row's title.
	 */
	public final AppCompatTextView formatNoteText;

    public final AppCompatTextView textSeven1;
	
	/**
	 * This is the second row's text, and textTwo1 is that row's title.
	 */
	public final AppCompatTextView sampleRateText;
	
	/**
	 * This is the first row's text, and subtitleText is that row's title.
	 */
	public final AppCompatTextView audioSourceText;
    public final AppCompatTextView textOne;
    /**
     * As passed by LayoutSettingsBinding, firstSwitch is row six's switch, secondSwitch row
     * seven's and thirdSwitch row eight's.
     */
    public final SwitchCompat firstSwitch,thirdSwitch,secondSwitch;
	/**
	 * Parameters are positional and many share a type, so swapping two still compiles but binds
	 * the wrong view. The order is titleText, subtitleText, btnCall, btBack, the seven
	 * row layouts, the three switches, then the texts from
	 * textOne to audioSourceText.
	 */
	public LayoutSettingsBaseBinding(Object bindingComponent, View root,
            int localFieldCount, AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            ConstraintLayout btnCall, AppCompatImageView btBack,
            ConstraintLayout btnAudioBrightness,
            ConstraintLayout btnAudioChancel,
            ConstraintLayout btnAudioFormat,
            ConstraintLayout btnAudioSamplerate,

            ConstraintLayout btnAudioSource,
            ConstraintLayout btAudioNoisesuppressor,
            ConstraintLayout hLayout,
            SwitchCompat firstSwitch,
            SwitchCompat thirdSwitch,
            SwitchCompat secondSwitch,
			AppCompatTextView textOne, AppCompatTextView textOne1,
            AppCompatTextView textTwo, AppCompatTextView textTwo1,
            AppCompatTextView textThree, AppCompatTextView textThree1,
            AppCompatTextView textFour, AppCompatTextView channelText,
			AppCompatTextView audioFormatText, AppCompatTextView textFive1,
            AppCompatTextView textSix, AppCompatTextView formatNoteText, AppCompatTextView textSeven1,
			AppCompatTextView sampleRateText, AppCompatTextView audioSourceText) {
        // Only the first three arguments reach ViewDataBinding; the rest are stored exactly as
        // passed.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        
        this.btnCall = btnCall;
        this.btBack = btBack;
        this.btnAudioBrightness = btnAudioBrightness;
        this.btnAudioChancel = btnAudioChancel;
        this.btnAudioFormat = btnAudioFormat;
        this.btnAudioSamplerate = btnAudioSamplerate;
        this.btnAudioSource = btnAudioSource;
        this.btAudioNoisesuppressor = btAudioNoisesuppressor;
        this.hLayout = hLayout;
        
        // The three switches are kept in parameter order. Which switch each one holds is decided by
        // the subclass's argument list.
        this.firstSwitch = firstSwitch;
		this.thirdSwitch = thirdSwitch;
		this.secondSwitch = secondSwitch;
		
		this.textOne = textOne;
        this.textOne1 = textOne1;

		this.textTwo = textTwo;
        this.textTwo1 = textTwo1;
		
		this.textThree = textThree;
        this.textThree1 = textThree1;
		
		this.textFour = textFour;
        this.channelText = channelText;
		
		this.audioFormatText = audioFormatText;
        this.textFive1 = textFive1;
		
		this.textSix = textSix;
		
		this.formatNoteText = formatNoteText;
        this.textSeven1 = textSeven1;
		
		this.sampleRateText = sampleRateText;
		
		this.audioSourceText = audioSourceText;
    }
}
