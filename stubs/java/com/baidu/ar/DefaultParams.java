// Stand-in for the Baidu DuMix AR SDK (com.baidu.ar, not served): the engine's start parameters.
package com.baidu.ar;

public class DefaultParams {
}
