/*
 * Collects an event's fields in public mutable slots, then build hands itself to EventMetadata's
 * constructor.
 */
package ir.tapsell.plus;

import java.util.Map;

/**
 * Builds an EventMetadata; the optional values stay null unless set.
 */
public final class EventMetadataBuilder {
    public String transportName;
    public long eventMillis;
    public long uptimeMillis;
    public EncodedPayload encodedPayload;
    public Integer code;
    public Integer productId;
    public String pseudonymousId;
    public byte[] experimentIdsClear;
    public byte[] experimentIdsEncrypted;
    public Map metadata;

    public EventMetadataBuilder addMetadata(String name, String value) {
        // metadata must be set first, as toBuilder does; on a fresh builder it is null.
        metadata.put(name, value);
        return this;
    }

    public EventMetadata build() {
        return new EventMetadata(this);
    }
}
