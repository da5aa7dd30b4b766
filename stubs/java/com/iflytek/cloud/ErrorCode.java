// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served): its result codes.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** The speech cloud cannot be reached. */
    public static final int ERROR_NO_NETWORK = 20001;
}
