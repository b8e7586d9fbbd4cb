/*
 * Process-wide static slots for a pending title and url, plus a callback interface that takes a
 * single string.
 */
package app.browser;

/**
 * 共享值管理器
 */
public final class SharedValues {
    public static String pendingTitle;
    public static String pendingUrl;
    public static final SharedValues INSTANCE = new SharedValues();

    public interface ValueCallback {
        void onValue(String value);
    }
}
