package ir.tapsell.plus;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The body of an HTTP answer (the error body for an error status); closing it closes the
 * connection.
 */
public final class ResponseBodyStream extends FilterInputStream {
    private final HttpURLConnection connection;

    public ResponseBodyStream(HttpURLConnection connection) {
        super(bodyOf(connection));
        this.connection = connection;
    }

    private static InputStream bodyOf(HttpURLConnection connection) {
        try {
            return connection.getInputStream();
        } catch (IOException e) {
            return connection.getErrorStream();
        }
    }

    @Override
    public void close() throws IOException {
        super.close();
        connection.disconnect();
    }
}
