package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.concurrent's future completer: keeps every value it is completed with.
 */
public final class ResultCompleter {
    public final List<Object> received = new ArrayList<>();

    public void complete(Object value) {
        received.add(value);
    }
}
