package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for a WorkManager scheduler: keeps the ids of the work handed to it until cancelled.
 */
public final class Scheduler {
    public final Set<String> scheduled = new LinkedHashSet<>();

    public void schedule(List<String> workSpecIds) {
        scheduled.addAll(workSpecIds);
    }

    public void cancel(String workSpecId) {
        scheduled.remove(workSpecId);
    }
}
