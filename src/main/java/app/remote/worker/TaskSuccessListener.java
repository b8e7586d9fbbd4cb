/*
 * Adapts a Play services task success to the library. `onSuccess` passes the stored function and
 * the task's result to `K0.a`.
 */
package app.remote.worker;

import com.google.android.gms.tasks.OnSuccessListener;
import com.inmobi.media.J0;
import com.inmobi.media.K0;

public final class TaskSuccessListener
    implements OnSuccessListener
{

    /**
     * The field is typed as `app.functional.Function`, so the `J0` passed to the constructor must
     * be assignable to it.
     */
    public final app.functional.Function callback;

    public TaskSuccessListener(J0 j0) {
        this.callback = j0;
    }

    @Override
    public final void onSuccess(Object obj) {
        K0.a(callback, obj);
    }
}
