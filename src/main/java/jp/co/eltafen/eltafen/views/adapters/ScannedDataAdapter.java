/*
 * Shows scanned images in a list built from file paths, one per row. Rows are reused through a
 * holder kept in the view tag, and each bind decodes the whole file into a bitmap on the calling
 * thread.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.io.File;
import java.util.List;

public class ScannedDataAdapter extends ArrayAdapter<String> {
    private LayoutInflater inflater;

    public ScannedDataAdapter(Context context, List<String> objects) {
        super(context, 2130968755, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final String imagePath = getItem(position);

        final ScannedDataAdapter$ViewHolder h;
        // A recycled row already carries its holder in the tag; a new row gets one created and
        // stored there.
        if (convertView != null) {
            h = (ScannedDataAdapter$ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(2130968755, parent, false);
            h = new ScannedDataAdapter$ViewHolder(this, convertView);
            convertView.setTag(h);
        }

        // new File throws NullPointerException when the path item is null.
        File file = new File(imagePath);
        // A missing file clears the image view.
        if (file.exists()) {
            // decodeFile returns null when the file cannot be decoded, which also clears the
            // image.
            Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            h.image.setImageBitmap(myBitmap);
        } else {
            h.image.setImageBitmap(null);
        }

        return convertView;
    }
}
