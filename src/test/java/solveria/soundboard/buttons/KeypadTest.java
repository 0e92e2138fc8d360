/*
 * Robolectric tests for the Keypad soundboard activity, plus helpers that FavoriteActivityTest
 * imports. prepareStorage sets up external storage, deletes the favourites file and registers a
 * media-store provider. cell builds a grid cell and returns its ViewHolder, longPress opens a
 * cell's dialog and clicks an item, and play taps a cell after registering its sound with the
 * shadow player. The tests cover labels and backgrounds, play, pause, resume and release, ringtone
 * types, favourites, sharing, the menu dialog, the options menu and the back key.
 */
package solveria.soundboard.buttons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import media.DeviceMediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import solveria.storage.sounds.StorageSound;

@RunWith(RobolectricTestRunner.class)
public class KeypadTest {
	/**
	 * The favourites file inside StorageSound.HOME; prepareStorage deletes it so each test starts
	 * with no favourites.
	 */
	static final File FAVORITES = new File(StorageSound.HOME, ".mhsf.txt");
	Keypad keypad;
	String[] data;
	String[] file;

	//StorageSound.HOME is fixed once per sandbox: the activities' external folder is pointed at it.
	static void prepareStorage() {
		File external = new File(StorageSound.HOME).getParentFile();
		// mkdirs creates the folder on disk before the shadow environment is pointed at it.
		external.mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(external.toPath());
		FAVORITES.delete();
		// Registers DeviceMediaStore under the MediaStore authority, so media-store inserts and
		// type lookups reach it.
		Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
	}

	@Before
	public void setUp() {
		prepareStorage();
		keypad = Robolectric.buildActivity(Keypad.class).setup().get();
		data = keypad.getResources().getStringArray(R.array.data);
		file = keypad.getResources().getStringArray(R.array.file);
	}

	static ViewHolder cell(Activity activity, int position) {
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		// Asks the adapter for a fresh view and reads its tag to get the ViewHolder the adapter
		// attaches; this view is not a child of the grid.
		return (ViewHolder) grid.getAdapter().getView(position, null, grid).getTag();
	}

	static void longPress(Activity activity, int position, int item) {
		cell(activity, position).button.performLongClick();
		// Clicks the given item in the most recent AlertDialog, which is the one the long press
		// just opened.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	//The host's part: the raw sound is registered with the shadow player, then its button tapped.
	static MediaPlayer play(Activity activity, int position, String rawName) {
		// The URI must equal the one the app builds for the raw resource, or the shadow player has
		// no info for it; the info gives a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity,
				Uri.parse("android.resource://solveria.soundboard.buttons/raw/" + rawName)),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		cell(activity, position).button.performClick();
		// Returns the adapter's player field so the test can check that player's shadow state.
		return ((EfficientAdapter) ((GridView) activity.findViewById(R.id.gridview)).getAdapter()).mp;
	}

	@Test
	public void gridShowsAButtonAndLabelForEverySound() {
		GridView grid = (GridView) keypad.findViewById(R.id.gridview);
		assertEquals(data.length, grid.getCount());
		assertTrue("the banner leaves the grid room", grid.getChildCount() > 0);
		String[] newSound = keypad.getResources().getStringArray(R.array.new_sound);
		for (int i = 0; i < data.length; i++) {
			ViewHolder holder = cell(keypad, i);
			assertEquals(data[i], holder.text.getText().toString());
			boolean isNew = Arrays.asList(newSound).contains(data[i]);
			// New sounds use the new-button selector, while the others cycle through nine colour
			// selectors by position; for example, position 10 uses colorSelector[1].
			int selector = isNew ? R.xml.new_botton_selector : holder.button.colorSelector[i % 9];
			assertEquals(data[i], selector, ((ShadowDrawable) Shadow.extract(holder.button.getBackground())).getCreatedFromResId());
		}
	}

	@Test
	public void tapPlaysPausesResumesAndAnotherTapReleases() {
		MediaPlayer first = play(keypad, 0, file[0]);
		View button = cell(keypad, 0).button;
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());
		// A second tap on the same cell pauses, and a third resumes the same player.
		button.performClick();
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(first).getState());
		button.performClick();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());

		cell(keypad, 1).button.performClick();
		// Tapping another cell releases the first player; sound 1 was never registered with the
		// shadow player, and the test expects the load-error toast naming it.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertEquals("Error to load " + data[1] + " sound.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void longPressSetsRingtoneNotificationAndAlarm() {
		String[] types = {"ringtone", "notification", "alarm"};
		int[] kinds = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
		for (int item = 0; item < 3; item++) {
			// Items 0, 1 and 2 of the long-press dialog map to ringtone, notification and alarm,
			// in the order of types and kinds.
			longPress(keypad, 2, item);
			assertTrue(new File(StorageSound.HOME + "/" + types[item], file[2] + ".aac").exists());
			Uri set = RingtoneManager.getActualDefaultRingtoneUri(keypad, kinds[item]);
			// The default URI for that type now points to a media-store entry typed audio/mp3.
			assertEquals("audio/mp3", keypad.getContentResolver().getType(set));
			assertEquals(types[item] + " assigned", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void aSoundThatCannotBeOpenedLeavesTheRingtoneAlone() {
		// A raw name with no resource behind it must leave the default ringtone unset, so it stays
		// null.
		StorageSound.setSelectItem(keypad, 0, keypad.getPackageName(), "no_such_sound");
		assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(keypad, RingtoneManager.TYPE_RINGTONE));
	}

	@Test
	public void addFavoriteKeepsThePositionOnce() throws Exception {
		longPress(keypad, 5, 3);
		// Adding the same position twice still leaves a single line.
		longPress(keypad, 5, 3);
		assertEquals(Arrays.asList("5"), Files.readAllLines(FAVORITES.toPath()));
		assertEquals("favorite assigned", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareItemsStartShareSoundWithTheirExtras() {
		// Item 4 shares by name with flag S and the position; item 5 shares the file with flag F
		// and the tone name.
		longPress(keypad, 7, 4);
		Intent byName = shadowOf(keypad).getNextStartedActivity();
		assertEquals(ShareSound.class.getName(), byName.getComponent().getClassName());
		assertEquals("S", byName.getStringExtra("flag"));
		assertEquals(7, byName.getIntExtra("position", -1));

		longPress(keypad, 7, 5);
		Intent byFile = shadowOf(keypad).getNextStartedActivity();
		assertEquals("F", byFile.getStringExtra("flag"));
		assertEquals(file[7], byFile.getStringExtra("tone"));
	}

	@Test
	public void menuButtonDialogOpensFavoritesPagesAndExits() {
		String[] urls = {"http://soundboard-blog.example/",
				"https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_BUTTON_ID"};
		keypad.findViewById(R.id.btn_menu).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(0);
		assertEquals(FavoriteActivity.class.getName(), shadowOf(keypad).getNextStartedActivity().getComponent().getClassName());
		// Dialog items 1 and 2 open urls[0] and urls[1] with ACTION_VIEW.
		for (int item = 1; item <= 2; item++) {
			shadowOf(dialog).clickOnItem(item);
			Intent view = shadowOf(keypad).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(urls[item - 1], view.getDataString());
		}
		MediaPlayer player = play(keypad, 0, file[0]);
		// The activity is still running before item 3 is chosen, so finishing is caused by that
		// item.
		assertFalse(keypad.isFinishing());
		shadowOf(dialog).clickOnItem(3);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertTrue(keypad.isFinishing());
	}

	@Test
	public void optionsMenuOpensFavoritesPagesAndExits() {
		// The options-menu items match the dialog: favourites, the blog, the third page and exit.
		shadowOf(keypad).clickMenuItem(R.id.id_menu_favorite);
		assertEquals(FavoriteActivity.class.getName(), shadowOf(keypad).getNextStartedActivity().getComponent().getClassName());
		shadowOf(keypad).clickMenuItem(R.id.id_menu_blog);
		assertEquals("http://soundboard-blog.example/", shadowOf(keypad).getNextStartedActivity().getDataString());
		shadowOf(keypad).clickMenuItem(R.id.id_menu_donativo);
		assertEquals(Intent.ACTION_VIEW, shadowOf(keypad).getNextStartedActivity().getAction());
		MediaPlayer player = play(keypad, 0, file[0]);
		shadowOf(keypad).clickMenuItem(R.id.id_menu_exit);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertTrue(keypad.isFinishing());
	}

	@Test
	public void backKeyReleasesThePlayerAndFinishes() {
		MediaPlayer player = play(keypad, 0, file[0]);
		// Back releases the current player and finishes the activity.
		keypad.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertTrue(keypad.isFinishing());
	}
}
