/*
 * Decodes the picture named by the "picturePath" extra, shows it, and on confirm writes its centre
 * square to the cache directory. decode() samples large files down first, so the bitmap kept in
 * picture stays small. If decoding fails, a toast is shown and the page closes before any button
 * is wired, so the click handlers always find a non-null picture.
 */
package dskb.cn.dskbandroidphone.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the picture at the "picturePath" extra to the square head picture: shows it, and on
 * confirm saves its centre square (CLIP_SIZE pixels a side) as a JPEG in the cache directory and
 * returns that file's path as the "clip_img" extra.
 */
public class SelectPictureActivity extends Activity {

    /**
     * Side of the saved square in pixels; decode() also uses twice this value as its lower bound.
     */
    private static final int CLIP_SIZE = 400;

    /**
     * Decoded in onCreate and read by the confirm handler; it is never null after onCreate passes
     * its check.
     */
    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_picture);
        // A missing extra, or one without "picturePath", leads to the same toast-and-finish path
        // as an unreadable file.
        String path = getIntent().getExtras() != null ? getIntent().getExtras().getString("picturePath") : null;
        picture = path != null ? decode(path) : null;
        if (picture == null) {
            ToastUtil.show(this, getString(R.string.select_picture_failed));
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.img_select_picture)).setImageBitmap(picture);
        findViewById(R.id.btn_select_picture_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_select_picture_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The millisecond time stamp gives each confirm its own file name in the cache
                // directory.
                File clip = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
                int side = Math.min(picture.getWidth(), picture.getHeight());
                // The square is centred on the longer side. For example, 1200x800 gives side 800
                // with offsets (200, 0).
                Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2, (picture.getHeight() - side) / 2, side, side);
                // The result is always 400x400, scaled up when the picture's shorter side is under
                // 400, or down otherwise.
                Bitmap scaled = Bitmap.createScaledBitmap(square, CLIP_SIZE, CLIP_SIZE, true);
                try (FileOutputStream out = new FileOutputStream(clip)) {
                    // JPEG at quality 90; a write failure keeps the page open with a toast and
                    // sets no result.
                    scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    ToastUtil.show(SelectPictureActivity.this, getString(R.string.select_picture_failed));
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("clip_img", clip.getAbsolutePath()));
                finish();
            }
        });
    }

    /** The picture, sampled down to about twice CLIP_SIZE; null when it can't be read. */
    private static Bitmap decode(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Reads only the dimensions; for an unreadable file these are -1, so the loop below does
        // not run and the second decode returns null.
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // The sample doubles while the next one would still keep the shorter side at or above 800.
        // For example, with 3000x2000: 2000/2 = 1000 >= 800 gives sample 2, and 2000/4 = 500 < 800
        // stops, so the picture decodes at 1500x1000.
        while (Math.min(bounds.outWidth, bounds.outHeight) / (sample * 2) >= CLIP_SIZE * 2) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
