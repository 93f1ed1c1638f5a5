/*
 * Stand-in for the head unit's update_engine service (android.os.UpdateEngine): applies no payload,
 * but reads the package that the url names, from offset, size bytes in chunks, and reports the
 * bytes read as progress, then the result, to the bound callback through its handler.
 */
package android.os;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class UpdateEngine {

    private static final int CHUNK_SIZE = 4096;
    /** update_engine's status while it downloads a payload. */
    private static final int STATUS_DOWNLOADING = 3;
    private static final int ERROR_SUCCESS = 0;
    private static final int ERROR_DOWNLOAD_TRANSFER = 9;
    private static final int ERROR_PAYLOAD_SIZE_MISMATCH = 11;

    private UpdateEngineCallback mCallback;
    private Handler mHandler;

    public UpdateEngine() {
    }

    public boolean bind(UpdateEngineCallback callback, Handler handler) {
        mCallback = callback;
        mHandler = handler;
        return true;
    }

    public void applyPayload(String url, long offset, long size, String[] headerKeyValuePairs) {
        String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
        long bytesRead = 0;
        int errorCode;
        // Reads the package on the calling thread before returning, unlike the real applyPayload,
        // which starts the update inside update_engine.
        try (InputStream in = new FileInputStream(path)) {
            in.skipNBytes(offset);
            byte[] chunk = new byte[CHUNK_SIZE];
            int n;
            while (bytesRead < size
                    && (n = in.read(chunk, 0, (int) Math.min(chunk.length, size - bytesRead))) > 0) {
                bytesRead += n;
                float percent = (float) bytesRead / size;
                mHandler.post(() -> mCallback.onStatusUpdate(STATUS_DOWNLOADING, percent));
            }
            errorCode = bytesRead == size ? ERROR_SUCCESS : ERROR_PAYLOAD_SIZE_MISMATCH;
        } catch (IOException e) {
            errorCode = ERROR_DOWNLOAD_TRANSFER;
        }
        final int result = errorCode;
        mHandler.post(() -> mCallback.onPayloadApplicationComplete(result));
    }
}
