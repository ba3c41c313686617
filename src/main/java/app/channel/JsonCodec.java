package app.channel;

// The codec of JSON channels such as "flutter/system".
public final class JsonCodec {
    public static final JsonCodec INSTANCE = new JsonCodec();
}
