/*
 * Stand-in for the code's own hiding of its strings, which is not part of this tree: huren(s)
 * decodes nothing and hands s back as it is.
 */
package unnamed;

public final class sec {

    private sec() {
    }

    public static String huren(String s) {
        return s;
    }
}
