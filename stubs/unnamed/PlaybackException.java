package unnamed;

/** Stand-in for the media player's checked playback exception. */
public class PlaybackException extends Exception {
    public PlaybackException(String message) {
        super(message);
    }
}
