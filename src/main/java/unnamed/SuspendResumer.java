package unnamed;

public final class SuspendResumer extends ContinuationBase {
    public CallContext context;
    public Object value;
    public int flags;
    public final SuspendDispatcher dispatcher;

    public SuspendResumer(SuspendDispatcher dispatcher, ContinuationBase completion) {
        super(completion);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object resumeWith(Object result) {
        this.value = result;
        // high bit marks the call as being resumed
        this.flags |= 0x80000000;
        return this.dispatcher.dispatch(null, this);
    }
}
