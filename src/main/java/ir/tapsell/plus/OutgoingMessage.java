package ir.tapsell.plus;

import android.os.Bundle;

/**
 * A request to Google Play services' messaging service: its id, what it asks for and its data.
 */
public final class OutgoingMessage {
    public final int requestId;
    public final int what;
    public final Bundle data;
    public final byte kind;

    public OutgoingMessage(int requestId, int what, Bundle data, byte kind) {
        this.requestId = requestId;
        this.what = what;
        this.data = data;
        this.kind = kind;
    }
}
