package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for WorkManager's Schedulers: hands the database's pending work to the schedulers. */
public final class WorkScheduler {
    private WorkScheduler() {
    }

    public static void schedule(WorkConfiguration configuration, WorkDatabase database, List<Scheduler> handlers) {
        // Unlike WorkManager, pending work is never marked scheduled here.
        List<String> pending = new ArrayList<>(database.pending);
        for (Scheduler handler : handlers) {
            handler.schedule(pending);
        }
    }
}
