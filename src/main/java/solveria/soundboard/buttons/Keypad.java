/*
 * Main soundboard screen, showing every sound in a grid backed by an adapter in non-favorites
 * mode. Two menus offer the same targets: a dialog from the menu button, on Honeycomb and later,
 * and the options menu. Both can open the favorites screen, the blog or the donation page, or
 * exit. Exiting by either menu or by the back key releases the adapter's shared player, then
 * finishes.
 */
package solveria.soundboard.buttons;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Keypad extends Activity {

	private EfficientAdapter gripAdapter;

	AdView adView;
	
	Context ctx = null;

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// The layout must be set before findViewById, or the lookups return null.
			setContentView(R.layout.main);
			Button btn_menu = (Button) findViewById(R.id.btn_menu);
			ctx = Keypad.this;
			// The dialog uses the Holo dark theme, so the button gets its listener only from
			// Honeycomb on.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			
					
					
					
				btn_menu.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {

							final CharSequence[] items = {
								ctx.getString(R.string.favorite),
								ctx.getString(R.string.blog),
								ctx.getString(R.string.donaciones),
								ctx.getString(R.string.exit) };

							AlertDialog.Builder builder = new AlertDialog.Builder(
									ctx ,AlertDialog.THEME_HOLO_DARK);
							builder.setIcon(R.drawable.ic_skull);

							builder.setTitle(R.string.app_name);
							builder.setItems(items, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int item) {

									// Item indices follow the order of the items array: favorites,
									// blog, donations, exit.
									switch (item) {
									case 0:

										Intent myIntent = new Intent(
												Keypad.this,
												FavoriteActivity.class);

										Keypad.this.startActivity(myIntent);
										break;
									case 1:
										startActivity(new Intent(Intent.ACTION_VIEW,
												Uri.parse("http://soundboard-blog.example/")));

										break;
									case 2:
										startActivity(new Intent(Intent.ACTION_VIEW,
												Uri.parse("https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_BUTTON_ID")));
										break;
									case 3:
										// gripAdapter is assigned later in onCreate, but this runs
										// only after a click, so it is set by then unless onCreate
										// failed before that point.
										if (gripAdapter.mp != null) {
											gripAdapter.mp.reset();
											gripAdapter.mp.release();
										}
										((Activity)ctx).finish();
										break;

									}
								}
							});
							AlertDialog alert = builder.create();
							alert.show();


						
}
						});
				
				
				
			}

			// false selects the full list of sounds rather than the favorites.
			gripAdapter = new EfficientAdapter(this, false);

			GridView gv = (GridView) findViewById(R.id.gridview);
			gv.setAdapter(gripAdapter);

			// Create the adView
			AdView adView = (AdView) findViewById(R.id.adView);
			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest();
			adView.loadAd(adRequest);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Builds the options menu from a menu resource; returning true lets it be shown.
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.layout.list_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Ids not handled below set flag to false, so the framework can handle them.
		boolean flag = true;
		switch (item.getItemId()) {
		case R.id.id_menu_favorite:
			Intent myIntent = new Intent(Keypad.this, FavoriteActivity.class);
			startActivity(myIntent);

			break;
		case R.id.id_menu_donativo:

			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_BUTTON_ID")));
			break;
		case R.id.id_menu_blog:

			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://soundboard-blog.example/")));

			break;
		case R.id.id_menu_exit:
			if (gripAdapter.mp != null) {
				gripAdapter.mp.reset();
				gripAdapter.mp.release();
			}
			finish();
			break;
		default:
			flag = false;
		}
		return flag;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed after freeing the player; other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (gripAdapter.mp != null) {
				gripAdapter.mp.reset();
				gripAdapter.mp.release();
			}
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

}
