/*
 * Robolectric tests for FavoriteActivity, the grid of favourite sounds read from the favourites
 * file that KeypadTest.prepareStorage resets. setUp stores positions 4 and 9 through
 * StorageSound.addFavorites. Each test then starts the activity and reads the data and file arrays
 * to compare labels and file names. The tests cover the grid, the empty layout when the file is
 * gone, a line that is no number, removing and acting on a favourite through long-press items, the
 * menu dialog and the back key.
 */
package solveria.soundboard.buttons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solveria.soundboard.buttons.KeypadTest.FAVORITES;
import static solveria.soundboard.buttons.KeypadTest.cell;
import static solveria.soundboard.buttons.KeypadTest.longPress;
import static solveria.soundboard.buttons.KeypadTest.play;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.GridView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import solveria.storage.sounds.StorageSound;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {
	String[] data;
	String[] file;

	@Before
	public void setUp() {
		KeypadTest.prepareStorage();
		StorageSound.addFavorites(4, ".mhsf.txt");
		// Positions 4 and 9 are written in this order, and the grid is expected to keep it.
		StorageSound.addFavorites(9, ".mhsf.txt");
	}

	FavoriteActivity start() {
		// setup() drives the activity through create, start and resume, so its views exist when
		// the test reads them.
		FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
		data = activity.getResources().getStringArray(R.array.data);
		file = activity.getResources().getStringArray(R.array.file);
		return activity;
	}

	@Test
	public void gridShowsTheFavorites() {
		FavoriteActivity favorites = start();
		assertEquals(2, ((GridView) favorites.findViewById(R.id.gridview)).getCount());
		// Cell 0 shows data[4] and cell 1 shows data[9]: cells map to the stored positions, not to
		// grid indexes.
		assertEquals(data[4], cell(favorites, 0).text.getText().toString());
		assertEquals(data[9], cell(favorites, 1).text.getText().toString());
	}

	@Test
	public void noFavoritesShowsTheEmptyLayout() {
		FAVORITES.delete();
		FavoriteActivity favorites = start();
		// Without the favourites file the layout has no grid, but the menu button is still there.
		assertNull(favorites.findViewById(R.id.gridview));
		assertNotNull(favorites.findViewById(R.id.btn_menu));
	}

	@Test
	public void aLineThatIsNoNumberLeavesAnEmptyGridAndAWorkingMenu() throws Exception {
		// One valid line plus one that is not a number leaves the whole adapter empty, yet the
		// menu still opens its dialog.
		Files.write(FAVORITES.toPath(), Arrays.asList("4", "four"));
		FavoriteActivity favorites = start();
		assertEquals(0, ((GridView) favorites.findViewById(R.id.gridview)).getAdapter().getCount());
		favorites.findViewById(R.id.btn_menu).performClick();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void removeDeletesThatLine() throws Exception {
		// Long-press item 3 on cell 0 removes position 4, so only the line for 9 remains.
		longPress(start(), 0, 3);
		assertEquals(Arrays.asList("9"), Files.readAllLines(FAVORITES.toPath()));
	}

	@Test
	public void longPressActsOnTheFavoritesOwnSound() {
		FavoriteActivity favorites = start();
		longPress(favorites, 1, 0);
		// The dialog title is the pressed favourite's own label, data[9], not data[1].
		assertEquals(data[9], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Item 0 copies file[9] into the ringtone folder as an .aac file.
		assertTrue(new File(StorageSound.HOME + "/ringtone", file[9] + ".aac").exists());
		longPress(favorites, 1, 4);
		// Item 4 starts an activity that carries the stored position 9, not the grid index 1.
		assertEquals(9, shadowOf(favorites).getNextStartedActivity().getIntExtra("position", -1));
	}

	@Test
	public void menuButtonDialogOpensPagesAndGoesBack() {
		FavoriteActivity favorites = start();
		favorites.findViewById(R.id.btn_menu).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Item 1 opens the blog page and item 2 opens another page with ACTION_VIEW.
		shadowOf(dialog).clickOnItem(1);
		assertEquals("http://soundboard-blog.example/", shadowOf(favorites).getNextStartedActivity().getDataString());
		shadowOf(dialog).clickOnItem(2);
		assertEquals(Intent.ACTION_VIEW, shadowOf(favorites).getNextStartedActivity().getAction());
		// A sound is played first, so item 0 can be seen releasing the player (END) as it finishes
		// the activity.
		MediaPlayer player = play(favorites, 1, file[9]);
		shadowOf(dialog).clickOnItem(0);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertTrue(favorites.isFinishing());
	}

	@Test
	public void backKeyFinishes() {
		FavoriteActivity favorites = start();
		favorites.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(favorites.isFinishing());
	}
}
