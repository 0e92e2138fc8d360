package solveria.soundboard.buttons;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;

import solveria.storage.sounds.StorageSound;

/**
 * Resources, dialogs and launches all go through the stored context, not through this class's own
 * Activity state.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MyOnLongClickListener extends Activity implements
		View.OnLongClickListener {
	
	//Parameter that receive the button context, position and favotire flag.
	private Context context;
	private int position;
	private String tone;
	
	
	private boolean favorite = false;
	
	//The name of the favorite Tones file.
	public final String FAVORITE_NAME = ".mhsf.txt";
	
	//This array is necessary to create the nice AlertDialog with your respectively icons.
	private int[] ic = { R.drawable.bat,
			R.drawable.cat, R.drawable.cheshire_cat_48,
			R.drawable.geek_zombie_48, R.drawable.ninja_ghost_48,
			R.drawable.pumpkin_48 };

	/**
	 *  Create an instance of an class MyOnLongClickListener. When There is a long
	 *  click in a button, we show options menu. This class attach the properly
	 *  button's menu, according to if it a favorite tone or not.
	 * @param co == Context used to show the dialog.
	 * @param pos == position of the button (tone).
	 * @param fav == Known if is a favorite tone.
	 * @param ts == FileName
	 */
	public MyOnLongClickListener(Context co, int pos,boolean fav,String ts) {
		context = co;
		position = pos;
		favorite = fav;
		tone = ts;

	}

	public boolean onLongClick(View v) {
		
		/* This strings are the options that you see in the AlertDialog
		 * We need arrays, because one set of options are for standard buttons and the other set of options are for favorites buttons
		 * 
		 */
		String[] AlertItems = context.getResources().getStringArray(
				R.array.AlertItems);
		String[] AlertItemsFav = context.getResources().getStringArray(
				R.array.AlertItemsFav);
		
		final CharSequence[] items;

		if (favorite) {
			items = AlertItemsFav;
		} else {
			items = AlertItems;
		}
		
		AlertDialog.Builder builder;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			 builder = new AlertDialog.Builder(
						context ,AlertDialog.THEME_HOLO_DARK);
		}
		else
			builder	= new AlertDialog.Builder(context);
			
		String[] dataSound = context.getResources().getStringArray(
				R.array.data);
		//On the favorites screen the position is the index in the favorites list.
		final int sound = Arrays.asList(context.getResources().getStringArray(R.array.file)).indexOf(tone);
		
		// Icons cycle over the six entries, so position 7 shows ic[1].
		builder.setIcon(ic[position % ic.length]);
		builder.setTitle(dataSound[sound]);

		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				// These indexes must match the order of entries in both AlertItems and
				// AlertItemsFav: 3 toggles the favorite, 4 and 5 share, and every other item goes
				// to setSelectItem.
				switch (item) {
				case 3:
					// Crear un metodo que se rencargue de enviar parametros a
					// borrar o agregar dependiendo el estado.
					if (MyOnLongClickListener.this.favorite) {

						// On the favorites screen, position is the index in the favorites list, so
						// deletion is by that list index.
						StorageSound.deleteFavorite(
								MyOnLongClickListener.this.position,
								FAVORITE_NAME);

					} else {
						// On the main grid, position equals the index in the full sound list.
						StorageSound.addFavorites(
								MyOnLongClickListener.this.position,
								FAVORITE_NAME);
					}
					Toast.makeText(
							MyOnLongClickListener.this.context,
							StorageSound.typeStringFolder(item)
									+ " "
									+ MyOnLongClickListener.this.context
											.getString(R.string.assigned),
							Toast.LENGTH_LONG).show();

					break;
				
				case 4:

					Intent myIntent = new Intent(MyOnLongClickListener.this.context, ShareSound.class);
					myIntent.putExtra("flag", "S");
					// Sharing by index uses sound, the index in the full list, not position.
					myIntent.putExtra("position", sound);
					
					MyOnLongClickListener.this.context.startActivity(myIntent);
					
					break;
				case 5:
					
					Intent myIntent2 = new Intent(MyOnLongClickListener.this.context, ShareSound.class);
					myIntent2.putExtra("flag", "F");
					// Sharing by file name passes the tone directly.
					myIntent2.putExtra("tone", MyOnLongClickListener.this.tone);
					
					MyOnLongClickListener.this.context.startActivity(myIntent2);
					break;
				default:

					StorageSound.setSelectItem(
							MyOnLongClickListener.this.context, item,
							MyOnLongClickListener.this.context.getPackageName(),
							getFileName(sound));

					Toast.makeText(
							MyOnLongClickListener.this.context,
							StorageSound.typeStringFolder(item)
									+ " "
									+ MyOnLongClickListener.this.context
											.getString(R.string.assigned),
							Toast.LENGTH_LONG).show();

				}
			}
		});
		
		AlertDialog alert= builder.create();
		
		alert.show();
	

		return true;

	}

	/**
	 * This parameter shadows the position field and is expected to be an index in the full list.
	 */
	private String getFileName(int position) {
		/*
		 * This method return the file name of the sound at the given
		 * position. Return String type
		 */

		String[] fileSound = context.getResources()
				.getStringArray(R.array.file);

		return fileSound[position];
	}

	public class Item {
		ImageView ic;
		TextView text;
	}

}
