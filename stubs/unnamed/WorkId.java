package unnamed;

/** Stand-in for WorkManager's work id: the id of one work spec. */
public final class WorkId {
    /**
     * Has no generation, unlike WorkManager's WorkId.
     */
    public final String workSpecId;

    public WorkId(String workSpecId) {
        this.workSpecId = workSpecId;
    }
}
