package unnamed;

/**
 * Stand-in for the coroutine library's dispatcher: runs or queues a task.
 */
public interface f1 {
    void g(Runnable task);
}
