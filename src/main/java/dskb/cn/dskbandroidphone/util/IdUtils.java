/*
 * Makes random ids from a version 4 UUID by dropping its four hyphens, so 36 characters become 32.
 */
package dskb.cn.dskbandroidphone.util;

import java.util.UUID;

/**
 * Ids made on the device.
 */
public class IdUtils {

    /**
     * A new random id of 32 hex digits.
     */
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
