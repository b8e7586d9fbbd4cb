// Stands in for play-services-cast (not served): seek options (iE__2 makes a builder and sends its own fields).
package com.google.android.gms.cast;

public class MediaSeekOptions {
    public static class Builder {
        public Builder() {
        }
    }
}
