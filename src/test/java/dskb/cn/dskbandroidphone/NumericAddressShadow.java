/*
 * Replaces InetAddresses.isNumericAddress under Robolectric with a check on the text's form alone,
 * so no name lookup decides the answer.
 */
package dskb.cn.dskbandroidphone;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On a device InetAddresses.isNumericAddress only reads the text (an IP literal or not); on this
 * host it resolves host names, so "localhost" counts as numeric. The OSS SDK takes a numeric
 * endpoint for an IP and then wants settings the app doesn't make, so this tells it as a device
 * does.
 */
@Implements(InetAddresses.class)
public class NumericAddressShadow {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":");
    }
}
