/*
 * Handles receipt photos. It reads the path, size and MIME type for a content Uri, and builds a
 * camera intent that writes into the app's external pictures directory. It also turns saved photos
 * upright from their EXIF orientation. Before a new image file is made, free space on that volume
 * is checked; below 90 percent, files named with the receipt_ prefix are deleted. Images are
 * decoded downscaled toward 800 pixels, using two passes over the file to keep memory low.
 */
package jp.co.eltafen.eltafen.stores;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.di.Injector;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.observers.EmptyObserver;

public class ImageStore {

    /**
     * The constructor reads this right after the inject call, so that call is what has to set it.
     */
    Context context;
    private final String[] projection = { MediaStore.MediaColumns.DATA,
                                          MediaStore.MediaColumns.SIZE,
                                          MediaStore.MediaColumns.MIME_TYPE };
    private File picturesDir;

    public ImageStore() {
        Injector.getComponent().inject(this);
        picturesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    /**
     * Reads only the first row; a null uri or a null cursor throws ImageStoreError, and the cursor
     * is closed even if a column read fails.
     */
    public FileData getFileData(Context context, Uri uri) {
        if (uri == null) throw new ImageStoreError();

        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) throw new ImageStoreError();

        String dataPath;
        int size;
        String mime;
        try {
            cursor.moveToFirst();
            dataPath = cursor.getString(cursor.getColumnIndex(projection[0]));
            size = cursor.getInt(cursor.getColumnIndex(projection[1]));
            mime = cursor.getString(cursor.getColumnIndex(projection[2]));
        } finally {
            cursor.close();
        }

        return new FileData(dataPath, size, mime);
    }

    /**
     * Fails with a localized error when no activity can handle the capture intent or the image
     * file cannot be created. Otherwise it emits the intent with EXTRA_OUTPUT pointing at a fresh
     * temp file, so the camera app writes the photo there.
     */
    public Observable<Intent> captureIntent(final Context context, final String prefix) {
        return Observable.create(new Observable.OnSubscribe<Intent>() {
            @Override
            public void call(Subscriber<? super Intent> subscriber) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (cameraIntent.resolveActivity(context.getPackageManager()) == null) {
                    subscriber.onError(new Exception(context.getString(R.string.camera_not_detected)));
                    subscriber.onCompleted();
                    return;
                }

                try {
                    File image = createImageFile(prefix);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(image));
                } catch (IOException e) {
                    subscriber.onError(new Exception(context.getString(R.string.external_storage_error)));
                    subscriber.onCompleted();
                    return;
                }

                subscriber.onNext(cameraIntent);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Rewrites the file in place only when EXIF reports a rotation; the same uri is emitted either
     * way. The rewritten image comes from the downscaled decode and is saved as JPEG at quality
     * 100, so a rotated photo may also end up smaller than the original.
     */
    public Observable<Uri> fixOrientation(final Uri uri) {
        return Observable.create(new Observable.OnSubscribe<Uri>() {
            @Override
            public void call(Subscriber<? super Uri> subscriber) {
                File file = new File(uri.getPath());
                int rotate = getExifRotation(file);
                try {
                    if (rotate != 0) {
                        Bitmap bmp = ImageStore.decodeScaledBitmap(uri.getPath());

                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotate);
                        Bitmap resized = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);

                        saveBitmap(resized, file);
                    }

                    subscriber.onNext(uri);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    public void saveBitmap(Bitmap bmp, File outFile) throws IOException {
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(outFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } finally {
            if (stream != null) stream.close();
        }
    }

    /**
     * Maps the three rotation tags to degrees; normal, flipped or unknown orientations and
     * unreadable files give 0, which fixOrientation treats as no change.
     */
    public static int getExifRotation(File file) {
        int rotation = 0;

        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            int orientationString =
                    exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientationString) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) { /* rotation == 0 */ }

        return rotation;
    }

    /**
     * Temp file names are the prefix, a generated middle part and .jpg; cleanup runs only when
     * space is short, and it removes files starting with getFilePrefix, not with the prefix passed
     * here.
     */
    public File createImageFile(String prefix) throws IOException {
        if (!hasFreeSpace()) {
            cleanOldFiles();
        }
        return File.createTempFile(prefix, ".jpg", picturesDir);
    }

    public String getFilePrefix() {
        return "receipt_";
    }

    public boolean hasFreeSpace() {
        final int storageThreshold = 90;
        // Multiplies before dividing so integer division keeps whole percents: 45 GB usable of 50
        // GB gives 90 and passes, while 40 of 50 gives 80 and triggers cleanup.
        long availablePercent = (picturesDir.getUsableSpace() * 100) / picturesDir.getTotalSpace();
        return (availablePercent >= storageThreshold);
    }

    private void cleanOldFiles() {
        File[] files = picturesDir.listFiles();
        Observable.from(files)
                  .filter(new Func1<File, Boolean>() {
                      @Override
                      public Boolean call(File file) {
                          return file.getName().startsWith(getFilePrefix());
                      }
                  })
                  .subscribe(new EmptyObserver<File>() {
                      @Override
                      public void onNext(File file) {
                          deleteFile(file);
                      }

                      public void deleteFile(File file) {
                          file.delete();
                      }
                  });
    }

    /**
     * The first decode only fills outWidth and outHeight without allocating pixel memory; the
     * second uses RGB_565, at two bytes per pixel, and the sample size chosen from those bounds.
     */
    static Bitmap decodeScaledBitmap(String path) {
        final int width = 800;
        final int height = 800;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;

        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;
        options.inSampleSize = calculateInSampleSize(options, width, height);
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Doubles the sample size while the halved sides, divided by it, both stay above the requested
     * size. For 4000×3000 against 800 the halves are 2000 and 1500; with 1 both exceed 800, so it
     * becomes 2; 1500/2 = 750 is not above 800, so 2 is returned and the decode yields 2000×1500.
     * An image within 800 on both sides keeps 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        final int width = options.outWidth;
        final int height = options.outHeight;

        if (height > reqHeight || width > reqWidth) {
            final int halfWidth = width / 2;
            final int halfHeight = height / 2;
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Unchecked Error thrown by getFileData when the uri or its query cursor is null, so callers
     * need not declare it.
     */
    public static class ImageStoreError extends Error {

    }
}
