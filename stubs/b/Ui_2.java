// Stand-in for the WhisperLink base of a service a device offers (the Fling player's discovery
// listener and status-callback service): [ra] the object taking the calls, [YXV] its processor.
package b;

public abstract class Ui_2 {
    public abstract Object ra();

    public abstract vY.q_2 YXV();
}
