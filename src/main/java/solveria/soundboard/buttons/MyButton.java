/*
 * A Button subclass whose constructors all give it the first drawable selector in colorSelector as
 * its background. Callers can later switch the background to another entry by index, or to a
 * separate selector, and each call replaces the previous background.
 */
package solveria.soundboard.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

//Personalized button
public class MyButton extends Button {

	// There are the colors states for buttons
	public int[] colorSelector = {R.xml.aqua_botton_selector,
			R.xml.blue_botton_selector, R.xml.brown_botton_selector,
			R.xml.green_botton_selector, R.xml.lime_botton_selector,
			R.xml.orange_botton_selector, R.xml.pink_botton_selector,
			R.xml.purple_botton_selector, R.xml.yello_botton_selector };

	public MyButton(Context context) {
		super(context);
		initMyButton();
	}

	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initMyButton();

	}

	public MyButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initMyButton();

	}

	/**
	 * All three constructors route here, so every button starts with entry 0.
	 */
	private void initMyButton() {
		setButtonStyle();
	}

	public void setButtonStyle() {
		setBackgroundDrawable(getResources().getDrawable(colorSelector[0]));
	}

	/**
	 * color indexes colorSelector, so 0 to 8 are valid; anything else throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setButtonStyle(int color) {
		setBackgroundDrawable(getResources().getDrawable(colorSelector[color]));
	}
	
	public void setButtonNew() {
		setBackgroundDrawable(getResources().getDrawable(
				R.xml.new_botton_selector));
}
}
