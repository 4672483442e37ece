package ir.dalrotor.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked content Uri into a file that an upload can read: the content is copied into the
 * app's cache folder under the Uri's last path segment.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static File getFile(Context context, Uri uri) throws IOException {
        File file = new File(context.getCacheDir(), new File(String.valueOf(uri.getLastPathSegment())).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // InputStream.transferTo is only on Android 13 and up (minSdk is 21)
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }
}
