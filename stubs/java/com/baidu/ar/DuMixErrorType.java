// Stand-in for the Baidu DuMix AR SDK (com.baidu.ar, not served): the kinds of engine error.
package com.baidu.ar;

public enum DuMixErrorType {
    SETUP_ERROR, LOAD_CASE_ERROR
}
