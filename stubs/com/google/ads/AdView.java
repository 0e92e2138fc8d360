// Stand-in for the old Google AdMob SDK's banner (com.google.ads.AdView), which no registry
// serves: an empty banner, no taller than its content (none) as the real one is before an ad
// arrives, with the members that Keypad, FavoriteActivity and the layouts use.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void destroy() {
	}
}
