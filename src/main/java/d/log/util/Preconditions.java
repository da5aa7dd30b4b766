/*
 * Returns the value unchanged; Objects.requireNonNull throws NullPointerException on null.
 */
package d.log.util;

import java.util.Objects;

public final class Preconditions {

    public static <T> T requireNonNull(T object) {
        return Objects.requireNonNull(object);
    }

}
