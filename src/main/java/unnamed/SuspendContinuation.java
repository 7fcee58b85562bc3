package unnamed;

public final class SuspendContinuation extends dj {
    public Object result;
    public int resultFlags;

    @Override
    public final Object l(Object result) {
        this.result = result;
        // ORing in the sign bit marks the stored result and keeps the other flag bits.
        this.resultFlags |= Integer.MIN_VALUE;
        return hi.a(null, null, this);
    }

    public SuspendContinuation(cj completion) {
        super(completion);
    }
}
