/*
 * One LoadCallback receives every result. download checks for it first and returns silently when
 * there is none, and release clears it, so downloads after release do nothing. A local hit is
 * reported as progress 100 and then as a result flagged as local.
 */
package dskb.cn.dskbandroidphone.ar.download;

import com.baidu.ar.content.ContentCloud;
import com.baidu.ar.content.IARCaseInfo;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ar.FileUtils;

import java.io.File;

/**
 * Finds the package of a recognised AR case: a case already unpacked in the app's "ar_cases"
 * folder loads from there; otherwise it comes from the content cloud.
 */
public class ArCaseLoader {
    private LoadCallback loadCallback;

    public interface LoadCallback {
        void onProgress(String caseId, int progress);

        void onResult(IARCaseInfo caseInfo, boolean isFromLocal);
    }

    public void setLoadCallback(LoadCallback callback) {
        this.loadCallback = callback;
    }

    /**
     * Reports the local case at once; a case the folder lacks is reported as not found, as the
     * content cloud gives none.
     */
    public void download(ContentCloud contentCloud, String caseId) {
        if (loadCallback == null) {
            return;
        }
        // A caseId of 123 maps to the folder ar_cases/123 under the app's files directory. The
        // folder must already exist to count as a hit.
        final File caseDir = new File(ReaderApplication.getInstace().getFilesDir(), "ar_cases/" + caseId);
        if (FileUtils.isDirectory(caseDir)) {
            loadCallback.onProgress(caseId, 100);
            // This case info never refuses, reports the hardware as fit, and points the engine at
            // the local folder.
            loadCallback.onResult(new IARCaseInfo() {
                @Override
                public boolean isRefused() {
                    return false;
                }

                @Override
                public boolean isHardwareSatisfied() {
                    return true;
                }

                @Override
                public String getArCasePath() {
                    return caseDir.getAbsolutePath();
                }
            }, true);
        } else {
            // A miss is reported as null case info with isFromLocal false, so the callback must
            // handle a null caseInfo.
            loadCallback.onResult(null, false);
        }
    }

    public void release() {
        loadCallback = null;
    }
}
