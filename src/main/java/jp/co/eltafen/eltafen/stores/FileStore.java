/*
 * Persists one object per class as Gson JSON in the app's private files directory. Each file is
 * named by the class's simple name, so classes sharing a simple name share one file. hasItem
 * writes the file and returns false on IOException. load returns null when the file is missing,
 * empty or unparsable. hasItemOfType deletes the file and returns File.delete's result, which is
 * false when nothing was there.
 */
package jp.co.eltafen.eltafen.stores;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import jp.co.eltafen.eltafen.tools.GsonFactory;

public class FileStore extends ContextWrapper implements LocalStore {

	public FileStore(Context c) {
		super(c);
	}

	@Override
	public <T> boolean hasItem(T object) {
		boolean b;
		try (FileOutputStream output = openFileOutput(object.getClass().getSimpleName(), MODE_PRIVATE)) {
			output.write(GsonFactory.getGson().toJson(object).getBytes());
			b = true;
		} catch (IOException e) {
			b = false;
		}
		return b;
	}

	public <T> T load(Class<T> clazz) {
		T object;
		try (FileInputStream input = openFileInput(clazz.getSimpleName())) {
			object = GsonFactory.getGson().fromJson(
                    new BufferedReader(new InputStreamReader(input)),
                    clazz
            );
		} catch (IOException | JsonSyntaxException | JsonIOException e) {
			object = null;
		}
		return object;
	}

	@Override
	public <T> boolean hasItemOfType(Class<T> clazz) {
		File file = new File(getFilesDir(), clazz.getSimpleName());
		return file.delete();
	}
}
