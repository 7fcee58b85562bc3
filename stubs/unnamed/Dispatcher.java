package unnamed;

/**
 * Stand-in for the coroutine library's dispatcher: runs or queues a task.
 */
public interface Dispatcher {
    void dispatch(Runnable task);
}
