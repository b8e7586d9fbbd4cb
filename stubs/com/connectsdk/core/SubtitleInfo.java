// Stands in for Connect SDK's com.connectsdk.core.SubtitleInfo: a subtitle track of a MediaInfo.
package com.connectsdk.core;

/**
 * As in the SDK, built from a URL with optional language, label and MIME type, but here the MIME
 * type has no getter.
 */
public class SubtitleInfo {
    private final String url;
    private final String language;
    private final String label;
    private final String mimeType;

    private SubtitleInfo(Builder builder) {
        url = builder.url;
        language = builder.language;
        label = builder.label;
        mimeType = builder.mimeType;
    }

    public String getUrl() {
        return url;
    }

    public String getLanguage() {
        return language;
    }

    public String getLabel() {
        return label;
    }

    public static class Builder {
        private final String url;
        private String language;
        private String label;
        private String mimeType;

        public Builder(String url) {
            this.url = url;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public SubtitleInfo build() {
            return new SubtitleInfo(this);
        }
    }
}
