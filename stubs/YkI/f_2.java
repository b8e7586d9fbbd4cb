// Stand-in for the Fling SDK's remote media player (a Fire TV's player as a controller sees it):
// each call returns a future [IkX_2] that can also call a listener [f_3] when it is done.
package YkI;

import java.util.concurrent.Future;

public interface f_2 {
    interface f_3<T> {
        void futureIsNow(Future<T> future);
    }

    interface IkX_2<T> extends Future<T> {
        void iE_(f_3<T> listener);
    }

    String Ui();

    String getName();

    IkX_2<Void> f();

    IkX_2<Uh0.Ui_2> getStatus();

    IkX_2<Long> getPosition();

    IkX_2<Long> getDuration();

    IkX_2<Uh0.iE__2> IkX();

    IkX_2<Void> pause();

    IkX_2<Void> stop();

    IkX_2 iE_(long position);

    IkX_2 X6f(String location, String mimeType);

    IkX_2<Void> tb(Uh0.f_2 listener);

    IkX_2<Void> k(Uh0.f_2 listener);
}
