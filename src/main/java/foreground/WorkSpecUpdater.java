/*
 * Runnable that loads one work spec by id from the database and, only when it has constraints,
 * records it in the dispatcher's shared state while holding the dispatcher's lock.
 */
package foreground;

import model.WorkSpec;
import model.WorkSpecDaoImpl;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

public final class WorkSpecUpdater implements Runnable {
    public final SystemForegroundDispatcher dispatcher;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    public WorkSpecUpdater(SystemForegroundDispatcher dispatcher, WorkDatabase workDatabase, String workSpecId) {
        this.dispatcher = dispatcher;
        this.workDatabase = workDatabase;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        WorkSpec fromFilter = ((WorkSpecDaoImpl) this.workDatabase.FG()).getWorkSpec(this.workSpecId);
        // A missing spec, or one without constraints, leaves the dispatcher untouched.
        if (fromFilter != null && fromFilter.hasConstraints()) {
            // The map put, the add and the handoff of dispatcher.FG to D8.iE_ all happen under one
            // lock on hm, so the collection passed on already contains the new spec.
            synchronized (this.dispatcher.hm) {
                this.dispatcher.B.put(this.workSpecId, fromFilter);
                this.dispatcher.FG.add(fromFilter);
                this.dispatcher.D8.iE_(this.dispatcher.FG);
            }
        }
    }
}
