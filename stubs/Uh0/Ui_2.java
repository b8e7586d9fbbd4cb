// Stand-in for the Fling SDK's media player status: the state as PlayerDevice.convertStatus numbers
// it (1 no source, 2 preparing, 3 ready, 4 playing, 5 paused, 6 seeking, 7 finished, 8 error).
package Uh0;

public final class Ui_2 {
    public final int state;

    public Ui_2(int state) {
        this.state = state;
    }
}
