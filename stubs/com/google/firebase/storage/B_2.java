// Stand-in for Firebase Storage's TaskListenerImpl (under the R8 name B_2); nothing here reaches Firebase.
package com.google.firebase.storage;

public class B_2 {
    /** The step that hands a task snapshot to one listener (OnRaise). */
    public final IkX_2 k;

    public final Qd_2 iE_;

    /** The listeners in the order they were added (listenerQueue). */
    public final java.util.Queue<Object> f = new java.util.concurrent.ConcurrentLinkedQueue<>();

    public final java.util.HashMap<Object, Object> IkX = new java.util.HashMap<>();

    public B_2(Qd_2 task, IkX_2 onRaise) {
        this.iE_ = task;
        this.k = onRaise;
    }

    /** OnRaise: gives [result] to [listener]. */
    public interface IkX_2 {
        void Ui(Object listener, Qd_2.IkX_2 result);
    }
}
