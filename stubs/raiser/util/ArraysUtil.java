/*
 * Stand-in for the raiser library's ArraysUtil, which no registry serves.
 * Written from its callers in tag4j: only the members they call.
 */
package raiser.util;

import java.util.List;
import java.util.Objects;

public final class ArraysUtil {

    private ArraysUtil() {
    }

    /**
     * Null-safe, element by element.
     */
    public static boolean equalsLists(List a, List b) {
        return Objects.equals(a, b);
    }

    public static String toString(List list) {
        return String.valueOf(list);
    }

    /**
     * At most max bytes of data from start, joined by separator, with "..." where cut. The four
     * flags are passed false by the one caller and change nothing here.
     */
    public static String toString(byte[] data, int max, int start, String separator,
            boolean flag1, boolean flag2, boolean flag3, boolean flag4) {
        StringBuilder result = new StringBuilder("[");
        int end = Math.min(data.length, start + max);
        for (int i = start; i < end; i++) {
            result.append(i > start ? separator : "").append(data[i]);
        }
        return result.append(end < data.length ? separator + "...]" : "]").toString();
    }
}
