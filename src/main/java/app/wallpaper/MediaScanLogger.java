/*
 * Shared, stateless listener for media scanner completion. It logs two lines under the
 * "ExternalStorage" tag: the scanned path, then the resulting content URI.
 */
package app.wallpaper;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanLogger implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanLogger instance = new MediaScanLogger();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        StringBuilder scannedMessage = new StringBuilder();
        scannedMessage.append("Scanned ");
        scannedMessage.append(path);
        scannedMessage.append(':');
        Log.i("ExternalStorage", scannedMessage.toString());
        StringBuilder uriMessage = new StringBuilder();
        uriMessage.append("-> uri=");
        // A null uri is appended as the text "null".
        uriMessage.append(uri);
        Log.i("ExternalStorage", uriMessage.toString());
    }
}
