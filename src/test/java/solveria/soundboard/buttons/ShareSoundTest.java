/*
 * Launches ShareSound under Robolectric with two sets of extras and checks that it finishes at
 * once after starting a chooser around an ACTION_SEND intent, carrying text in one case and a raw
 * sound stream in the other.
 */
package solveria.soundboard.buttons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareSoundTest {

	/**
	 * The helper both tests use: it fails an assertion, or throws, if the activity keeps running
	 * or starts no chooser.
	 */
	Intent share(Intent extras) {
		extras.setClass(RuntimeEnvironment.getApplication(), ShareSound.class);
		ShareSound activity = Robolectric.buildActivity(ShareSound.class, extras).setup().get();
		assertTrue(activity.isFinishing());
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	@Test
	public void sharesTheSoundsLabelAsText() {
		Intent send = share(new Intent().putExtra("flag", "S").putExtra("position", 3));
		assertEquals("text/plain", send.getType());
		assertEquals("Clock", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void sharesTheRawSoundFile() {
		// The tone name becomes the last path segment of the expected android.resource URI.
		Intent send = share(new Intent().putExtra("flag", "F").putExtra("tone", "crow"));
		assertEquals("audio/*", send.getType());
		assertEquals(Uri.parse("android.resource://solveria.soundboard.buttons/raw/crow"),
				send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
