// Stand-in for the device's media store (MediaStore.AUTHORITY). Robolectric's own media provider
// refuses the _data column that StorageSound uses, as the Android it was written for allowed;
// tests register this one over it. It keeps the inserted rows, deletes them by a "<column>=?"
// selection, and answers getType with the row's mime type.
package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceMediaStore extends ContentProvider {
	private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
	private long lastId = 0;

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		rows.put(++lastId, new ContentValues(values));
		return ContentUris.withAppendedId(uri, lastId);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		String column = selection.substring(0, selection.indexOf('='));
		int deleted = 0;
		for (Iterator<ContentValues> i = rows.values().iterator(); i.hasNext();) {
			if (selectionArgs[0].equals(i.next().getAsString(column))) {
				i.remove();
				deleted++;
			}
		}
		return deleted;
	}

	@Override
	public String getType(Uri uri) {
		ContentValues row = rows.get(ContentUris.parseId(uri));
		return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
