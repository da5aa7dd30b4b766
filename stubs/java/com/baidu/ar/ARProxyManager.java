// Stand-in for the Baidu DuMix AR SDK (com.baidu.ar, not served): the engine's feature modules, which this stand-in has none of.
package com.baidu.ar;

public class ARProxyManager {
}
