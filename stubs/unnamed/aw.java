package unnamed;

/** Stand-in for the media player's checked playback exception. */
public class aw extends Exception {
    public aw(String message) {
        super(message);
    }
}
