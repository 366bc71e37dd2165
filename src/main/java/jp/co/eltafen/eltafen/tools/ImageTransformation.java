/*
 * Picasso transformation that scales a bitmap to a target width, or to a target height for
 * portrait sources when a height is set. It keeps the aspect ratio and recycles the source when a
 * new bitmap is made.
 */
package jp.co.eltafen.eltafen.tools;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class ImageTransformation implements Transformation {
    private int targetWidth;
    private int targetHeight;

    public ImageTransformation(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // a landscape image narrower than the target width is left as it is
        if (source.getWidth() > source.getHeight() &&
                targetWidth > source.getWidth()) {
            return source;
        }

        int targetHeight = this.targetHeight;
        int targetWidth = this.targetWidth;
        // A targetHeight of -1 means no height bound, so portrait sources then fall through to
        // width-based scaling. Example: target 300x400 and source 600x1200 give 200x400.
        if (this.targetHeight != -1 && source.getWidth() < source.getHeight()) {
            targetHeight = this.targetHeight;
            targetWidth = (int) ((double) targetHeight / source.getHeight() * source.getWidth());
        } else {
            targetWidth = this.targetWidth;
            targetHeight = (int) ((double) targetWidth / source.getWidth() * source.getHeight());
        }

        Bitmap result;

        // If either dimension was truncated to zero or less, the source is returned unscaled.
        if (targetWidth > 0 && targetHeight > 0) {
            result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
            // Picasso expects the source to be recycled when a different bitmap is returned.
            // createScaledBitmap can return the source itself, which must not be recycled.
            if (result != source) {
                source.recycle();
            }
        } else {
            result = source;
        }

        return result;
    }


    @Override
    public String key() {
        return "transformation_image_" + targetWidth + "x" + targetHeight;
    }
}
