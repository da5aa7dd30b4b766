// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk, not served): a plain list of the platforms and the custom entries; a platform share ends in onError (app not installed), a custom entry runs its own click listener.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private final Set<String> hiddenPlatforms = new HashSet<>();
    private final List<String> customerLabels = new ArrayList<>();
    private final List<View.OnClickListener> customerListeners = new ArrayList<>();
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    /**
     * This is ignored here, like setImagePath and setSilent. The library carries them into the
     * share, but each share here starts from a fresh ShareParams.
     */
    public void setImageUrl(String imageUrl) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setSilent(boolean silent) {
    }

    public void addHiddenPlatform(String platformName) {
        hiddenPlatforms.add(platformName);
    }

    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customerLabels.add(label);
        customerListeners.add(listener);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        final List<Platform> platforms = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (Platform platform : ShareSDK.getPlatformList()) {
            if (!hiddenPlatforms.contains(platform.getName())) {
                platforms.add(platform);
                labels.add(platform.getName());
            }
        }
        labels.addAll(customerLabels);
        // Names appear in a plain list, while the library shows a panel of icons, and the logo
        // passed to setCustomerLogo is never drawn.
        new AlertDialog.Builder(context)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    if (which < platforms.size()) {
                        share(platforms.get(which));
                    } else {
                        customerListeners.get(which - platforms.size()).onClick(null);
                    }
                })
                .show();
    }

    private void share(Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        platform.setPlatformActionListener(callback);
        platform.share(params);
    }
}
