// Stand-in for Firebase Storage's StorageTaskScheduler (under the R8 name O2L); nothing here reaches Firebase.
package com.google.firebase.storage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class O2L {
    public static final O2L f = new O2L();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Schedules [task]: runs its work off the caller's thread, then settles it. */
    public void f(final Qd_2 task) {
        executor.execute(() -> {
            try {
                task.ZnT();
            } finally {
                task.R2A();
            }
        });
    }
}
