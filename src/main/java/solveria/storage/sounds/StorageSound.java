/*
 * Manages a solveria folder on external storage, with one subfolder per sound category and
 * plain-text favorite lists. Category indexes 0 to 3 map to ringtone, notification, alarm and
 * favorite. createFolder turns an index into a directory, creating it when absent; index 3
 * resolves to the home folder itself. Favorite lists hold one integer per line and are searched,
 * appended, rewritten and counted by the methods below. setSelectItem copies a raw resource into a
 * category folder, registers it in MediaStore and makes it the device default for that category.
 */
package solveria.storage.sounds;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import solveria.soundboard.buttons.R;

public class StorageSound {
	/**
	 * Computed once, when the class loads, from the external storage directory.
	 */
	public final static String HOME = Environment.getExternalStorageDirectory() + "/solveria";
	/**
	 * Position matters: an index into this array picks the category, and only "favorite" gets no
	 * subfolder.
	 */
	private final static String[] TYPE_STRING = {"ringtone","notification","alarm","favorite"};
	
	public static boolean existsResurcesFolder(final String url){
		boolean exist = false;
		File directory = new File (url);
		if( directory.exists() && directory.isDirectory() ){
			exist = true;
		}
		return exist;
	}
	
	/**
	 * mkdir creates one level, so HOME is made before its child. The path is returned whether or
	 * not mkdir succeeded. Example: item 1 gives HOME/notification; item 7 maps through
	 * typeStringFolder to 0 and gives HOME/ringtone.
	 */
	public static String createFolder(final int item){
		File home = new File(HOME);
		if (!existsResurcesFolder(HOME)) {
			home.mkdir();
		}
		File baxFolder;
		if (typeStringFolder(item).equals(TYPE_STRING[3])) {
			baxFolder = new File(home.getAbsolutePath());
		} else if (!existsResurcesFolder(HOME+"/"+typeStringFolder(item))) {
			File childFile = new File(home.getAbsolutePath()+ "/"+ typeStringFolder(item));
			childFile.mkdir();
			baxFolder = new File(childFile.getAbsolutePath());
		}else{
			baxFolder = new File(home.getAbsolutePath()+ "/"+ typeStringFolder(item));
		}
		return baxFolder.getAbsolutePath();
	}

	/**
	 * Any index other than 0, 1 or 2, including the favorite index 3, keeps the ringtone default.
	 */
	public static int type(final int item){
		int type = RingtoneManager.TYPE_RINGTONE;
		switch (item) {
		case 0:
			type = RingtoneManager.TYPE_RINGTONE;
			break;
		case 1:
			type = RingtoneManager.TYPE_NOTIFICATION;
			break;
		case 2:
			type = RingtoneManager.TYPE_ALARM;
			break;
		default:
			break;
		}
		return type;
	}
	
	public static String typeStringFolder(final int number){
		int n = number;
		// Values of 4 and above become 0; negative values reach the array index unchanged.
		if(n >= 4) n = 0 ;
		return TYPE_STRING[n];
	}
	
	/**
	 * Find favorite
	 */
	public static boolean findFavorite(final int item, final String favorite){		
		// A missing file makes FileInputStream throw, which the catch turns into false. Lines are
		// compared as exact text, so item 12 matches only the line "12".
		try {
			String path = createFolder(3);
			File myFile = new File(path + "/" + favorite);
			InputStream instream = new FileInputStream(myFile);
			BufferedReader in = new BufferedReader(new InputStreamReader(instream));
			String line;
			while ((line = in.readLine()) != null) {
				if(line.equals(String.valueOf(item))){
					return true;
				}
			}
			in.close();
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	public static void addFavorites(final int item, final String favorite){
		// The lookup first keeps each item at most once per list.
		if (!findFavorite(item, favorite)) {
			try {			
				String path = createFolder(3);
				File myFile = new File(path + "/" + favorite);
				if (!myFile.exists()) {
					myFile.createNewFile();
				}
				// Append mode keeps existing entries, and each entry ends with a newline.
				FileWriter datawriter = new FileWriter(myFile,true);
				BufferedWriter out = new BufferedWriter(datawriter);
				out.append(Integer.toString(item) + "\n");
				out.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * item is used as a zero-based line position, not as a stored value: item 2 drops the third
	 * line whatever number it holds. Surviving lines go to a ".Back" file, which then replaces the
	 * original.
	 */
	public static void deleteFavorite(final int item, final String favorite){
		try {
			int numLine = 0;
			String path = createFolder(3);
			File myFile = new File(path + "/" + favorite);
			InputStream instream = new FileInputStream(myFile);
			BufferedReader in = new BufferedReader(new InputStreamReader(instream));
			PrintWriter out = new PrintWriter(new File(path + "/" + favorite + ".Back"));
			String line;
			while ((line = in.readLine()) != null) {
				if(numLine != item){
					out.println(line);
				}
				numLine++;
			}
			in.close();
			out.flush();
			out.close();
			File oldFile = new File(path + "/" + favorite);
			oldFile.delete();
			File newFile = new File(path + "/" + favorite + ".Back");
			newFile.renameTo(oldFile);
		} catch (Exception e) {
		}
	}

	public static void setSelectItem(final Context cxt, final int menuItem, final String packageName, final String rawName) {
		
		String storagePath = createFolder(menuItem);
		// An existing copy is reused; the resource is copied only when this file is absent.
		File newSoundFile = new File(storagePath, rawName + ".aac");
		Uri mUri = Uri.parse("android.resource://" + packageName + "/raw/" + rawName);
		ContentResolver mCr = cxt.getContentResolver();
		AssetFileDescriptor soundFile = null;
		
		if (!newSoundFile.exists()) {
			try {
				soundFile = mCr.openAssetFileDescriptor(mUri, "r");
			} catch (FileNotFoundException e) {
				// Returns before any MediaStore change when the resource cannot be opened.
				return;
			}
			
			try {
				// Copies in 1024-byte chunks until read returns -1, writing only i bytes because
				// the last chunk may be partial.
				byte[] readData = new byte[1024];
				FileInputStream fis = soundFile.createInputStream();
				FileOutputStream fos = new FileOutputStream(newSoundFile);
				int i = fis.read(readData);
				while (i != -1) {
					fos.write(readData, 0, i);
					i = fis.read(readData);
				}
				fos.close();
				soundFile.close();
			} catch (IOException io) {
			}
		}
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, rawName);
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.MediaColumns.SIZE, newSoundFile.length());
		values.put(MediaStore.Audio.AudioColumns.ARTIST, R.string.app_name);
		// At most one of these flags is true for menuItem 0, 1 or 2; for 3 all are false.
		values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, menuItem == 0);
		values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION,menuItem == 1);
		values.put(MediaStore.Audio.AudioColumns.IS_ALARM, menuItem == 2);
		values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
		// Removing any row with the same file path before inserting keeps repeated selections from
		// adding duplicate rows.
		mCr.delete(uri,MediaStore.MediaColumns.DATA + "=?",new String[] {newSoundFile.getAbsolutePath()});
		Uri newUri = mCr.insert(uri, values);
		RingtoneManager.setActualDefaultRingtoneUri(cxt, type(menuItem), newUri);
	}

	/**
	 * route is resolved against HOME, the same folder createFolder(3) returns, so favorite lists
	 * are counted by line. A missing or unreadable file yields 0.
	 */
	public static int favoriteSize(final String route){
		int count = 0;
		try {
			String path = HOME + "/" + route;
			File myFile = new File(path);
			if (myFile.exists()) {
				FileInputStream fileINSize = new FileInputStream(myFile);
				BufferedReader bufferSize = new BufferedReader(new InputStreamReader(fileINSize));
				while (bufferSize.readLine() != null) {
					count++;
				}
				bufferSize.close();
			} else {
				count = 0;
			}
		} catch (Exception e) {
			count = 0;
		}
		return count;
	}
}
