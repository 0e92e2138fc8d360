// Stand-in for the old Google AdMob SDK's banner (com.google.ads.AdView), which no registry
// serves: a plain empty view with the members that Keypad, FavoriteActivity and the layouts use.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void destroy() {
	}
}
