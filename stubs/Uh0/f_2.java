// Stand-in for the Fling SDK's media player status listener.
package Uh0;

public interface f_2 {
    void onStatusChange(Ui_2 status, long position);
}
