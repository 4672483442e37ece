package ir.dalrotor.utils;

import android.os.Handler;
import android.os.Looper;

import ir.dalrotor.callbacks.OnItemIdListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * RequestBody that uploads a file with progress reporting.
 */
public final class FileUploadBody extends RequestBody {

    private final File file;
    private final OnItemIdListener callback;

    public FileUploadBody(File file, OnItemIdListener callback) {
        this.file = file;
        this.callback = callback;
    }

    /**
     * The declared length must equal the bytes written in writeTo, so the file must not change while it
     * uploads.
     */
    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.get("*/*");
    }

    @Override
    public void writeTo(BufferedSink sink) {
        long totalLength = file.length();

        byte[] buffer = new byte[2048];
        // Running count of bytes read; each posted progress callback gets its own copy.
        long[] uploaded = new long[1];
        try (FileInputStream in = new FileInputStream(file)) {
            Handler handler = new Handler(Looper.getMainLooper());
            int read;
            // An empty file never enters the loop, so no progress is ever posted.
            while ((read = in.read(buffer)) != -1) {
                // Each posted callback receives a copy of the counter taken when it is posted,
                // including the chunk just read.
                uploaded[0] += read;
                long[] snapshot = {uploaded[0]};
                handler.post(() -> reportProgress(this, snapshot, totalLength));
                sink.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // The IOException is rethrown unchanged even though writeTo does not declare it.
            throw sneakyThrow(e);
        }
    }

    private static void reportProgress(FileUploadBody fileUploadBody, long[] uploaded, long totalLength) {
        // Multiplying before dividing keeps integer precision. For example, 1000 of 4000 bytes
        // gives 100000 / 4000 = 25.
        fileUploadBody.callback.onItemId(100 * uploaded[0] / totalLength);
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
