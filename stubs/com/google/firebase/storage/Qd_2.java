// Stand-in for Firebase Storage's StorageTask (under the R8 name Qd_2); nothing here reaches Firebase.
package com.google.firebase.storage;

public abstract class Qd_2 {
    public final Object IkX = new Object();

    /** ProvideError: a snapshot of a task's state, handed to its listeners. */
    public interface IkX_2 {
    }

    /** Runs the task's work (run). */
    public abstract void ZnT();

    /** Settles the task in its final state once its work has ended (ensureFinalState). */
    public abstract void R2A();
}
