/*
 * Holds no fields and offers only a static equality test on raw int codes.
 */
package app.model;

import kotlin.jvm.JvmInline;

@JvmInline
public final class Marker {

    public static boolean isEqual(int first, int second) {
        return first == second;
    }
}
