/*
 * Reads the installed app's signing certificates from PackageManager and hashes each one with SHA1
 * into plain uppercase hex. It then compares each hash with the expected value, reduced to the
 * same form. isValid does the check, and showMismatchDialog ends the process from its only button.
 */
package dskb.cn.dskbandroidphone.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * The signature check of the start screen (R.bool.openSignCheck): the SHA1 of the certificate
 * that signed the installed app must equal the expected one (R.string.SignSHA1, written as keytool
 * prints it, "AB:CD:..."; case, colons and spaces do not matter). A build signed with another key
 * fails the check, and showMismatchDialog then closes the app.
 */
public class SignatureChecker {

    /**
     * Used for the PackageManager lookups and as the dialog's owner; an Activity context is also
     * finished on exit.
     */
    private final Context context;
    private final String expectedSha1;

    public SignatureChecker(Context context, String expectedSha1) {
        this.context = context;
        this.expectedSha1 = expectedSha1;
    }

    /** True only when one of the app's signing certificates has the expected SHA1. */
    public boolean isValid() {
        // For example, "ab:cd 01" becomes "ABCD01".
        String expected = normalize(expectedSha1);
        // An expected value that normalises to nothing fails the check, so a digest that could not
        // be computed never counts as a match.
        if (expected.isEmpty()) {
            return false;
        }
        // One matching certificate is enough; an empty array from a failed lookup gives false.
        for (Signature signature : signatures()) {
            if (expected.equals(sha1(signature.toByteArray()))) {
                return true;
            }
        }
        return false;
    }

    /** Tells the user the app is not genuine; its only button closes the app. */
    public void showMismatchDialog() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("应用签名校验失败，请从正规渠道下载安装。程序将退出。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                        // Runs after finish(), so the process ends even when context is not an
                        // Activity.
                        System.exit(0);
                    }
                }).create();
        // Not cancelable, so back or a tap outside cannot close it; only the button can, and the
        // button ends the process.
        dialog.setCancelable(false);
        dialog.show();
    }

    private Signature[] signatures() {
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            // From API 28 the signing data comes from signingInfo; before that, the signatures
            // field is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                if (info.signingInfo != null) {
                    // With several signers, every current signer is checked. With one signer, its
                    // whole rotation history is checked, so a certificate from before a key
                    // rotation also matches.
                    return info.signingInfo.hasMultipleSigners()
                            ? info.signingInfo.getApkContentsSigners()
                            : info.signingInfo.getSigningCertificateHistory();
                }
            } else {
                PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                if (info.signatures != null) {
                    return info.signatures;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package falls through to the empty array below.
            e.printStackTrace();
        }
        return new Signature[0];
    }

    static String sha1(byte[] certificate) {
        try {
            // A SHA1 digest is 20 bytes, each written as two uppercase hex digits, giving 40
            // characters with no separators.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(certificate);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Locale.US keeps the hex digits ASCII whatever the device language.
                hex.append(String.format(Locale.US, "%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure yields an empty string.
            return "";
        }
    }

    static String normalize(String sha1) {
        // Removes colons and spaces and uppercases, giving the same form that sha1 produces; null
        // becomes empty.
        return sha1 == null ? "" : sha1.replace(":", "").replace(" ", "").trim().toUpperCase(Locale.US);
    }
}
