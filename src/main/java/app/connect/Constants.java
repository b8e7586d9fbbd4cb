package app.connect;

import codec.StringCodec;

public final class Constants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        StringCodec.decode("", "");
    }
}
