package unnamed;

/** Stand-in for webview_flutter's Pigeon API for WebViewClient: the registrar it sends through. */
public final class PigeonApiHolder {
    public final PigeonRegistrar registrar;

    public PigeonApiHolder(PigeonRegistrar registrar) {
        this.registrar = registrar;
    }
}
