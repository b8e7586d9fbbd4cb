/*
 * Mutable state holder with three parts: a pending flag that starts false, a ResultCallback, and a
 * KeyboardLayoutListener. The listener is kept in the field named dialog and exposed through the
 * getter and setter.
 */
package app.browser;

/**
 * 对话框状态
 */
public final class DialogState {
    public boolean pending;
    public ResultCallback listener;
    public KeyboardLayoutListener dialog;

    public KeyboardLayoutListener getGlobalLayoutListener() {
        return dialog;
    }

    public void setGlobalLayoutListener(KeyboardLayoutListener listener) {
        dialog = listener;
    }

    public DialogState() {
        pending = false;
    }

    //回调接口
    public interface ResultCallback {
        void onResult(boolean allowed);
    }
}
