/*
 * Activity with no UI of its own. onCreate builds one ACTION_SEND intent from the launching
 * intent's extras, opens the system chooser titled with the app name, and finishes at once.
 */
package solveria.soundboard.buttons;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

//Shares a sound through the chooser: flag "S" its name, flag "F" the sound file.
public class ShareSound extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent share = new Intent(Intent.ACTION_SEND);
		// Any flag other than "S", including a missing flag, falls through to the file branch.
		if ("S".equals(getIntent().getStringExtra("flag"))) {
			String[] dataSound = getResources().getStringArray(R.array.data);
			share.setType("text/plain");
			// position indexes R.array.data and defaults to 0 when absent; an index outside the
			// array throws.
			share.putExtra(Intent.EXTRA_TEXT, dataSound[getIntent().getIntExtra("position", 0)]);
		} else {
			share.setType("audio/*");
			// The stream URI names a raw resource of this package by the tone extra.
			share.putExtra(Intent.EXTRA_STREAM, Uri.parse("android.resource://"
					+ getPackageName() + "/raw/" + getIntent().getStringExtra("tone")));
		}
		startActivity(Intent.createChooser(share, getString(R.string.app_name)));
		// Finishing straight after starting the chooser keeps this activity off the back stack.
		finish();
	}
}
