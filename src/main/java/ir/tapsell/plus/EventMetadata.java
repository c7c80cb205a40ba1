/*
 * Holds one stored transport event in final fields, copied one by one from an
 * EventMetadataBuilder. toBuilder goes the other way, so an event is changed by copying it into a
 * builder, editing that, and building a new event.
 */
package ir.tapsell.plus;

import java.util.HashMap;
import java.util.Map;

/**
 * One event of Firebase's transport runtime as it is stored: its transport, times, payload,
 * optional code, product and ids, and metadata.
 */
public final class EventMetadata {
    public final String transportName;
    public final long eventMillis;
    public final long uptimeMillis;
    public final EncodedPayload encodedPayload;
    /**
     * code and productId are boxed so that an unset value stays null.
     */
    public final Integer code;
    public final Integer productId;
    public final String pseudonymousId;
    public final byte[] experimentIdsClear;
    public final byte[] experimentIdsEncrypted;
    public final Map metadata;

    public EventMetadata(EventMetadataBuilder builder) {
        this.transportName = builder.transportName;
        this.eventMillis = builder.eventMillis;
        this.uptimeMillis = builder.uptimeMillis;
        this.encodedPayload = builder.encodedPayload;
        this.code = builder.code;
        this.productId = builder.productId;
        this.pseudonymousId = builder.pseudonymousId;
        this.experimentIdsClear = builder.experimentIdsClear;
        this.experimentIdsEncrypted = builder.experimentIdsEncrypted;
        // The map is taken as the builder holds it, not copied, so later edits through that
        // builder show through here.
        this.metadata = builder.metadata;
    }

    /**
     * A builder holding this event's values, with a copy of its metadata.
     */
    public EventMetadataBuilder toBuilder() {
        EventMetadataBuilder builder = new EventMetadataBuilder();
        builder.transportName = transportName;
        builder.eventMillis = eventMillis;
        builder.uptimeMillis = uptimeMillis;
        builder.encodedPayload = encodedPayload;
        builder.code = code;
        builder.productId = productId;
        builder.pseudonymousId = pseudonymousId;
        builder.experimentIdsClear = experimentIdsClear;
        builder.experimentIdsEncrypted = experimentIdsEncrypted;
        // A fresh map is made even from null metadata, so addMetadata on the returned builder
        // never touches this event's map and never meets null.
        builder.metadata = metadata == null ? new HashMap() : new HashMap(metadata);
        return builder;
    }
}
