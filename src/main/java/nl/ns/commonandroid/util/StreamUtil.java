package nl.ns.commonandroid.util;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public final class StreamUtil {

    private static final String TAG = StreamUtil.class.getSimpleName();

    private StreamUtil() {
    }

    /**
     * Closes the stream when there is one; a failure to close is logged, not thrown.
     */
    public static void close(Closeable closeable) {
        // A null stream is skipped, so a finally block may call this when opening failed.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Logging instead of throwing keeps a close failure from replacing the exception
                // of the try that used the stream.
                Log.w(TAG, "Sluiten mislukt", e);
            }
        }
    }
}
