/*
 * Plain substring test as a static call; text must be non-null.
 */
package unnamed;

public final class Texts {
    private Texts() {
    }

    public static boolean contains(String text, String part) {
        return text.contains(part);
    }
}
