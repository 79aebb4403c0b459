/*
 * Streams a file as an OkHttp request body in chunks of up to 2048 bytes and reports the fraction
 * written to a ProgressListener after each chunk. contentLength is the file's length on disk at
 * the time of the call. It is both the declared body length and the denominator of the progress
 * fraction.
 */
package syvivel.labs.crave.network;

import android.util.Log;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

final class FileRequestBody extends RequestBody {
    final MediaType mediaType;
    final File file;
    final ProgressListener progressListener;

    FileRequestBody(MediaType contentType, File content, ProgressListener progressListener) {
        super();

        mediaType = contentType;
        file = content;
        this.progressListener = progressListener;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        try {
            Source source = Okio.source(file);
            try {
            Buffer buf = new Buffer();

            int remainingBytes = 0;

            // read returns -1 at end of file; each chunk is moved from buf straight into the sink,
            // so buf holds at most one chunk.
            for (long readCount; (readCount = source.read(buf, 2048)) != -1; ) {
                sink.write(buf, readCount);
                remainingBytes += readCount;

                Log.d("UPLOAD", "source size: " + contentLength() + " remaining bytes: " + remainingBytes);

                // For a 5000-byte file the reported fractions are 2048/5000 = 0.41, 4096/5000 =
                // 0.82, then 1.0 after the last 904 bytes.
                double progress = remainingBytes / (double) contentLength();
                progressListener.onProgress(progress);
            }
            } finally {
                source.close();
            }
        } catch (Exception ex) {
            Log.e("CraveRequestBuilder", "error:", ex);
            // Other exceptions, including unchecked ones from the listener, are wrapped so that
            // callers of writeTo only ever see an IOException.
            throw ex instanceof IOException ? (IOException) ex : new IOException(ex);
        }
    }
}
