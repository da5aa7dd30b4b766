// Stand-in for the Baidu DuMix AR SDK (com.baidu.ar, not served): IARCaseInfo, a downloaded AR case.
package com.baidu.ar.content;

public interface IARCaseInfo {
    boolean isRefused();

    boolean isHardwareSatisfied();

    String getArCasePath();
}
