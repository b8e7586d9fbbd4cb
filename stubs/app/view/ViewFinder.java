// WhisperLink's channel-name test: whether a channel name is the in-memory channel's.
package app.view;

public final class ViewFinder {
    private ViewFinder() {
    }

    public static boolean isMemory(String channel) {
        return "memory".equals(channel);
    }
}
