// Stands in for Connect SDK's com.connectsdk.service.capability.KeyControl: the remote's navigation keys.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface KeyControl {
    void up(ResponseListener<Object> listener);

    void down(ResponseListener<Object> listener);

    void left(ResponseListener<Object> listener);

    void right(ResponseListener<Object> listener);

    void ok(ResponseListener<Object> listener);

    void back(ResponseListener<Object> listener);

    void home(ResponseListener<Object> listener);

    void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener);

    /**
     * Connect SDK also defines DASH(10) between NUM_9 and ENTER; here createFromInteger(10) gives
     * null.
     */
    enum KeyCode {
        NUM_0(0), NUM_1(1), NUM_2(2), NUM_3(3), NUM_4(4), NUM_5(5), NUM_6(6), NUM_7(7), NUM_8(8), NUM_9(9),
        ENTER(11);

        private final int code;

        KeyCode(int code) {
            this.code = code;
        }

        public static KeyCode createFromInteger(int code) {
            for (KeyCode keyCode : values()) {
                if (keyCode.code == code) return keyCode;
            }
            return null;
        }
    }
}
