// Stand-in for the Baidu DuMix AR SDK (com.baidu.ar, not served): DuMixCallback.
package com.baidu.ar;

public interface DuMixCallback {
    void onSetup(boolean isSuccess, DuMixInput input, DuMixOutput output);

    void onCaseCreate(boolean result, String caseId, String info);

    void onCaseDestroy();

    void onRelease();

    void onError(DuMixErrorType type, String errorMsg, String caseId);
}
