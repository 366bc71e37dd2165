package jp.co.eltafen.eltafen.providers;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * Hands the PDFs the app keeps in its files directory (downloaded documents, final returns) to
 * other apps, read-only: content://&lt;package&gt;.pdf/&lt;file name&gt;. Only files directly in
 * the files directory whose names end in ".pdf" are served; the app's other files are not.
 */
public class PdfContentProvider extends ContentProvider {
    static final String MIME_TYPE = "application/pdf";

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".pdf";
    }

    /**
     * The URI prefix a PDF's file name is appended to.
     */
    public static String getBaseUri(Application application) {
        return "content://" + getAuthority(application) + "/";
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return pdfFile(uri) != null ? MIME_TYPE : null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (!"r".equals(mode)) {
            throw new SecurityException("read-only: " + uri);
        }
        File file = pdfFile(uri);
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * Name and size, for apps that show or copy the file.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = pdfFile(uri);
        if (file == null || !file.isFile()) {
            return null;
        }
        String[] columns = projection != null
                ? projection : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            if (OpenableColumns.DISPLAY_NAME.equals(columns[i])) {
                row[i] = file.getName();
            } else if (OpenableColumns.SIZE.equals(columns[i])) {
                row[i] = file.length();
            }
        }
        MatrixCursor cursor = new MatrixCursor(columns, 1);
        cursor.addRow(row);
        return cursor;
    }

    /**
     * The file a URI names, or null: one path segment, a plain ".pdf" name, in the files
     * directory.
     */
    File pdfFile(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() != 1) {
            return null;
        }
        String name = segments.get(0);
        if (!name.toLowerCase().endsWith(".pdf") || name.contains("/") || name.contains("\\")
                || name.startsWith(".")) {
            return null;
        }
        return new File(getContext().getFilesDir(), name);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
