package androidx.work.impl;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for WorkManager's database: the ids of the work waiting to be scheduled. */
public final class WorkDatabase {
    public final List<String> pending = new ArrayList<>();
}
