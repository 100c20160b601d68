/*
 * Stand-in for the raiser library's Formatter, which no registry serves.
 * Written from its callers in tag4j: only the members they call.
 */
package raiser.util;

public final class Formatter {

    private Formatter() {
    }

    /**
     * The low digits bits of value as 0 and 1, most significant first.
     */
    public static String toBinString(int value, int digits) {
        StringBuilder result = new StringBuilder(digits);
        for (int i = digits - 1; i >= 0; i--) {
            result.append((value >> i) & 1);
        }
        return result.toString();
    }
}
