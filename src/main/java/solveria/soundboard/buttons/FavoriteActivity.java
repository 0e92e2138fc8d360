/*
 * Shows the favorite sounds in a grid, or a placeholder layout when the favorites file is missing
 * or empty. The count comes from reading the file when the activity is built, and the adapter then
 * reads the same file again to pick the sounds. On Honeycomb and later the menu button opens a
 * dialog to go back, open the blog or open the donation page. Leaving through the back key or the
 * dialog's first item releases the adapter's shared player before finishing.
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
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class FavoriteActivity extends Activity {
	AdView fAdView;

	/**
	 * Runs when the activity object is built, before onCreate, so the count reflects the file only
	 * at that moment.
	 */
	private int favoriteSize = favoriteSize();

	//Here are all data of every sound.
	private EfficientAdapter fGripAdapter = null;
	
	 //The name is for HOME directory.
	 final String HOME ="solveria";

	//Context used by the menu dialog.
	Context ctx = null;
	
	
	
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ctx = this;
		try {
			// With no favorites the adapter is never built and fGripAdapter stays null, which is
			// why the release code below checks it.
			if (favoriteSize < 1) {

				setContentView(R.layout.no_favorite);
				

			} else {

				setContentView(R.layout.main);

				GridView gv = (GridView) findViewById(R.id.gridview);
				
				fGripAdapter = new EfficientAdapter(this, true);
				gv.setAdapter(fGripAdapter);



			}
			
			// These lookups run for whichever layout was set; any exception in this block is
			// swallowed by the empty catch, leaving the steps after it undone.
			Button btn_menu = (Button) findViewById(R.id.btn_menu);
			// The dialog uses the Holo dark theme constant, so the listener is attached only from
			// Honeycomb on.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				
				btn_menu.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						final CharSequence[] items = {
								ctx.getString(R.string.back),
								ctx.getString(R.string.blog),
								ctx.getString(R.string.donaciones) };

						AlertDialog.Builder builder = new AlertDialog.Builder(
								ctx ,AlertDialog.THEME_HOLO_DARK);
						builder.setIcon(R.drawable.ic_skull);

						builder.setTitle(R.string.app_name);
						builder.setItems(items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {

								// Item indices follow the order of the items array: back, blog,
								// donations.
								switch (item) {
								case 0:
									// The player is stopped and freed before finishing so the
									// sound does not keep playing after the screen closes.
									if (fGripAdapter != null && fGripAdapter.mp != null) {
										fGripAdapter.mp.reset();
										fGripAdapter.mp.release();
									}
									((Activity)ctx).finish();
									break;
								case 1:
									startActivity(new Intent(Intent.ACTION_VIEW,
											Uri.parse("http://soundboard-blog.example/")));
	
									break;
								case 2:
									startActivity(new Intent(Intent.ACTION_VIEW,
											Uri.parse("https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_BUTTON_ID")));
									break;
								
								}
							}
						});
						AlertDialog alert = builder.create();
						alert.show();


					
					}
					
				});
				
			}

			
			// Google Code
			fAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest();
			fAdView.loadAd(adRequest);
		} catch (Exception e) {
		}

	} // end onCreated

	
	/**
	 * Counts the favorite sounds stored in the ".mhsf.txt" file.
	 * 
	 * @return int <b>i</b> That mean count of the favorites sound on
	 *         ".mhsf.txt" file.
	 */
	private int favoriteSize() {
		// Counts lines the same way the adapter does, returning 0 on a missing file or any read
		// error.
		int i = 0;

		try {
			
			File myFile = new File(Environment.getExternalStorageDirectory()
					+"/"+HOME+"/.mhsf.txt");

			if (myFile.exists()) {
				// If exist the file, I read the data.
				FileInputStream fileINSize = new FileInputStream(myFile);
				BufferedReader bufferSize = new BufferedReader(
						new InputStreamReader(fileINSize));
				while (bufferSize.readLine() != null) {
					i++;
				}
				bufferSize.close();
			}

		} catch (Exception e) {
			i = 0;
		}
		return i;

	}// end favoriteSize method

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed (returns true) after freeing the player; every other key goes
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (fGripAdapter != null && fGripAdapter.mp != null) {
				fGripAdapter.mp.reset();
				fGripAdapter.mp.release();
			}
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onDestroy() {

		// The ad view is destroyed before the superclass teardown.
		if (fAdView != null) {
			fAdView.destroy();
		}

		super.onDestroy();
	}

} // End activity section.
