// Replacement for the TaiShan image compressor (com.lengyue524, not served): BitmapInfo, the picture to compress.
package com.lengyue524.taishan;

import android.graphics.Bitmap;

public class BitmapInfo {

    final Bitmap bitmap;

    public BitmapInfo(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
