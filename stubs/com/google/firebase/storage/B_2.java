// Stand-in for Firebase Storage's TaskListenerImpl (shipped under the R8 name B_2), which the registry
// does not serve: only what the app's merged lambdas (app.dispatch.TaskRunnable kind 1,
// ListenerAdapter, CallbackDispatcher, ResultAdapter) use. Nothing here reaches Firebase.
package com.google.firebase.storage;

public class B_2 {
    /** The step that hands a task snapshot to one listener (OnRaise). */
    public final IkX_2 k;

    public B_2(IkX_2 onRaise) {
        this.k = onRaise;
    }

    /** OnRaise: gives [result] to [listener]. */
    public interface IkX_2 {
        void Ui(Object listener, Qd_2.IkX_2 result);
    }
}
