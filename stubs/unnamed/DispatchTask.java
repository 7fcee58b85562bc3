package unnamed;

/**
 * Stand-in for the library's task run by a dispatcher. Kind 3 (the only one ResumeDispatch posts)
 * hands the result to the owning ResumeDispatch's callback.
 */
public final class DispatchTask implements Runnable {
    private final Object owner;
    private final Object result;

    public DispatchTask(Object owner, Object result, int kind, boolean flag) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        ((ResumeDispatch) owner).callback.onResult(result);
    }
}
