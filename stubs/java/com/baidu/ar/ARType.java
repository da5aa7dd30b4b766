// Stand-in for the Baidu DuMix AR SDK (com.baidu.ar, not served): the kinds of AR case.
package com.baidu.ar;

public enum ARType {
    TRACK_2D, CLOUD_IR
}
