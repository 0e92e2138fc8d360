/*
 * Supplies the cells of a soundboard grid, each a label plus a styled button that plays a sound
 * from the app's raw resources. The constructor loads labels, sound file names and the list of
 * labels marked as new from string-array resources. In favorites mode it narrows the label and
 * file arrays to the indices listed, one per line, in a file on external storage. getView binds
 * each cell and wires a click listener that plays through one MediaPlayer shared by all buttons,
 * plus a long-click listener for the options dialog.
 */
package solveria.soundboard.buttons;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/*This EFficientAdapter extends from {@link BaseAdapter}.
 * 
 * It fills the grid with one button and one label for every sound.
 * 
 */

public class EfficientAdapter extends BaseAdapter {
	
	
	/**
	 * Shared by every button's click listener and null until the first click; the activities reset
	 * and release it when they close.
	 */
	MediaPlayer mp = null;
	private LayoutInflater mLayoutInflater;
	/**
	 * Labels; fileSound holds the raw resource name for the same index, so both arrays must stay
	 * the same length and order.
	 */
	private String[] dataBotton;
	private String[] fileSound;
	private String[] newSound;
	
	
	/**
	 * Grid position whose sound mp last loaded; a click on that same position toggles pause and
	 * resume instead of reloading.
	 */
	private int lastPost;

	private Context context;
	
	//Flag for setting the desire data.
	private boolean favorite = false;

	//The name is for HOME directory.
	final String HOME = "solveria";
	

	public EfficientAdapter(Context ctx,boolean isFavorite){
		
		context = ctx;
		favorite = isFavorite;
		mLayoutInflater = LayoutInflater.from(context);
		
		newSound = context.getResources().getStringArray(R.array.new_sound);
		
		dataBotton = context.getResources().getStringArray(R.array.data);

		fileSound = context.getResources().getStringArray(R.array.file);

		if(favorite){
			int[] dataFavorite = loadFavotes();
			String[] auxArray = dataBotton;
			dataBotton = new String[dataFavorite.length];
			
			String[] auxArrayFiles = fileSound;
			fileSound = new String[dataFavorite.length];
			for (int i = 0; i < dataFavorite.length; i++) {
				dataBotton[i] = auxArray[dataFavorite[i]];
				fileSound[i] = auxArrayFiles[dataFavorite[i]];
			}		
		}

	}

	public int getCount() {
		return dataBotton.length;
	}

	/**
	 * Returns the boxed position, not the label.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View converView, ViewGroup parent) {
		View view;
		ViewHolder mVHolder;

		// A new cell is inflated only when no recycled view is offered; the holder in the tag lets
		// reused cells skip findViewById.
		if (converView == null) {
			mVHolder = new ViewHolder();
			view = mLayoutInflater.inflate(R.layout.grid, parent, false);

			mVHolder.button = (MyButton) view.findViewById(R.id.button1);
			mVHolder.text = (TextView) view.findViewById(R.id.icon_text);

			view.setTag(mVHolder);
		} else {
			view = converView;
		}

		mVHolder = (ViewHolder) view.getTag();

		mVHolder.text.setText(dataBotton[position]);
		
		
        // A sound marked new gets the new-sound style, whatever its position's color.
        if (isNewSound(dataBotton[position])) {
			mVHolder.button.setButtonNew();
		}
        else {
			// Colors cycle by position; with four styles, position 6 gets style 2.
			int color = position % mVHolder.button.colorSelector.length;
			mVHolder.button.setButtonStyle(color);
		}
        
       
		mVHolder.button.setId(position);
		mVHolder.button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				try {
					// Any exception while loading, such as a missing resource or a failed prepare,
					// ends in a toast naming the label.
					if (mp != null) {
						
						if (lastPost == position) {
							if (mp.isPlaying()) {
								mp.pause();
								return;
							} else {
								mp.start();
								return;
							}

						} else {
							// Another sound is playing, so the old player is freed before a new
							// one is built below.
							mp.reset();
							mp.release();
						}

					}
					

					lastPost = position;

					Uri mUri = Uri.parse("android.resource://"
							+ "solveria.soundboard.buttons" + "/raw/"
							+ fileSound[position]);
					mp = new MediaPlayer();
					mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
					   
					mp.setDataSource(context, mUri);
					// prepare is synchronous and returns only when the player is ready to start.
					mp.prepare();

					mp.start();

				} catch (Exception e) {
					Toast.makeText(context, "Error to load " + dataBotton[position] + " sound.",
							Toast.LENGTH_LONG).show();
				}

			}
		});

		// The file name is passed along with the grid position, so the listener can find the
		// sound's index in the full list.
		mVHolder.button.setOnLongClickListener(new MyOnLongClickListener(
				context, position,favorite,fileSound[position]));

		return view;
	}

	/**
	 * The application must load the file containing the list of favorites In
	 * the Sdcard forder.
	 * 
	 * @return an array with the favorites id
	 */
	private int[] loadFavotes() {
		// Reads the file in two passes: favoriteSize counts the lines to size the array, then each
		// trimmed line is parsed as an int. A missing file or any failure, such as a non-numeric
		// line, gives an empty array and so an empty grid.
		int[] fav = new int[0];

		try {

			File myFile = new File(Environment.getExternalStorageDirectory()
					+ "/" + HOME + "/.mhsf.txt");

			if (myFile.exists()) {
				// If exist the file, I read the data.
				FileInputStream fileIN = new FileInputStream(myFile);
				BufferedReader buffer = new BufferedReader(
						new InputStreamReader(fileIN));
				String s;
				int idx = 0;
				fav = new int[favoriteSize()];
				
				while ((s = buffer.readLine()) != null) {
					fav[idx] = Integer.parseInt(s.trim());
					idx++;
				}
				
				buffer.close();

			}

		} catch (Exception e) {
			fav = new int[0];
		}

		return fav;
	} // end loadFavotes method

	/**
	 * Counts the lines of the favorites file; gives 0 when the file is missing or cannot be read.
	 */
	private int favoriteSize() {
		int size = 0;

		try {

			File myFile = new File(Environment.getExternalStorageDirectory()
					+ "/" + HOME + "/.mhsf.txt");

			if (myFile.exists()) {
				// If exist the file, I read the data.
				FileInputStream fileINSize = new FileInputStream(myFile);
				BufferedReader bufferSize = new BufferedReader(
						new InputStreamReader(fileINSize));
				while (bufferSize.readLine() != null) {
					size++;
				}
				bufferSize.close();
			}

		} catch (Exception e) {
			size = 0;
		}
		return size;

	}// end favoriteSize method

	/**
	 * Exact, case-sensitive match of the label against the new-sound list.
	 */
	public boolean isNewSound(String sound) {

		for (int i = 0; i < newSound.length; i++) {
			if (sound.equals(newSound[i])) {
				return true;
			}
		}
		return false;
	}

} // End EficientAdapter
