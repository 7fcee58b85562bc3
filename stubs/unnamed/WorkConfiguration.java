package unnamed;

/** Stand-in for WorkManager's configuration, passed through to scheduling; nothing is read from it here. */
public final class WorkConfiguration {
}
