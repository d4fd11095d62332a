/* Stand-in for the Android Image Cropper library's CropImageView (not served here): only the members this app calls. */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/** Shows an image from a URI; the crop window is the whole image. */
public class CropImageView extends ImageView {
    private Bitmap bitmap;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Decodes the image through the ContentResolver off the main thread, then shows it. */
    public void setImageUriAsync(Uri uri) {
        if (uri == null) return;
        new Thread(() -> {
            Bitmap decoded = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            Bitmap result = decoded;
            post(() -> {
                bitmap = result;
                setImageBitmap(result);
            });
        }).start();
    }

    /** The crop window's pixels: a copy of the whole image, or null while none is shown. */
    public Bitmap getCroppedImage() {
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
