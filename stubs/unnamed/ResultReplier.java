package unnamed;

/**
 * Stand-in for the Flutter embedding's reply to one method call: it hands the answer on to the
 * result of the sender, its delegate.
 */
public class ResultReplier implements am0 {
    public final am0 delegate;

    public ResultReplier(am0 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void success(Object result) {
        delegate.success(result);
    }

    @Override
    public void error(String code, String message, Object details) {
        delegate.error(code, message, details);
    }

    @Override
    public void notImplemented() {
        delegate.notImplemented();
    }
}
