package ir.tapsell.plus;

import java.io.IOException;

public final class MessagingClientEventEncoder implements EventEncoder {
    public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();
    public static final FieldDescriptor messagingClientEventKey;

    static {
        ProtobufTagBuilder builder = ProtobufTagBuilder.builder();
        builder.tag = 1;
        messagingClientEventKey = new FieldDescriptor("messagingClientEvent", ResultSender.toUnmodifiableMap(ResultSender.newAnnotationMap(ProtobufTag.class, builder.build())));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((EncoderContext) obj2).putObject(messagingClientEventKey, ((MessagingClientEventWrapper) obj).event);
    }
}
