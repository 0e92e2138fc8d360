package solveria.soundboard.buttons;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

//Starts the app as Android does, with Robolectric as its host, and prints what the screen shows.
//Not a test: run it with the start command of the README.
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() {
		Keypad keypad = Robolectric.buildActivity(Keypad.class).setup().get();
		GridView grid = (GridView) keypad.findViewById(R.id.gridview);
		System.out.println(keypad.getString(R.string.app_name) + ": " + grid.getCount() + " sounds");
		for (int i = 0; i < grid.getCount(); i++) {
			TextView label = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.icon_text);
			System.out.println("[" + (i + 1) + "] " + label.getText());
		}
	}
}
