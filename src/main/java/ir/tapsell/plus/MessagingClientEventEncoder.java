/*
 * A Firebase ObjectEncoder that writes a MessagingClientEventWrapper as one field,
 * "messagingClientEvent", tagged as protobuf field 1. The static block builds the descriptor once,
 * and the stateless INSTANCE is shared.
 */
package ir.tapsell.plus;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

public final class MessagingClientEventEncoder implements ObjectEncoder {
    public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();
    public static final FieldDescriptor messagingClientEventKey;

    static {
        AtProtobuf builder = AtProtobuf.builder();
        builder.tag(1);
        messagingClientEventKey = FieldDescriptor.builder("messagingClientEvent").withProperty(builder.build()).build();
    }

    /**
     * Both arguments are cast without checks, so other types throw ClassCastException.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((ObjectEncoderContext) obj2).add(messagingClientEventKey, ((MessagingClientEventWrapper) obj).event);
    }
}
