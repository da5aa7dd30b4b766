/*
 * A short-lived screen with no layout of its own. onCreate works out how many more images fit and
 * opens the PictureSelector gallery for that many. onActivityResult merges the picks into the
 * caller's list, and finishWithList returns the list and closes the screen. A full list skips the
 * gallery entirely.
 */
package dskb.cn.dskbandroidphone.common.multiplechoicealbun;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.founder.common.util.DeviceUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.ImageEngine;

/**
 * Picks images from the device's album for a caller that keeps its own list of paths.
 * Extras: "dataList" (the paths already chosen), "selectedImgNum" (the most the list may hold,
 * 9 by default). The result always carries "dataList": the chosen paths followed by the newly
 * picked ones, or the unchanged list when the user backs out.
 */
public class AlbumActivity extends AppCompatActivity {

    /**
     * Request code of the gallery, matched in onActivityResult so that other results are ignored.
     */
    private static final int REQUEST_PICK = 188;

    private ArrayList<String> dataList = new ArrayList<>();
    private int maxCount = 9;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ArrayList<String> given = extras.getStringArrayList("dataList");
            if (given != null) {
                // A copy is made, so adding picks never changes the list held in the caller's
                // intent.
                dataList = new ArrayList<>(given);
            }
            maxCount = extras.getInt("selectedImgNum", 9);
        }
        // For example, nine allowed with three already chosen leaves room for six in the gallery;
        // nine chosen gives 0 and the screen finishes at once.
        int room = maxCount - dataList.size();
        if (room <= 0) {
            finishWithList();
            return;
        }
        // The gallery opens only on first creation. After the screen is recreated, the gallery is
        // already open and its result still comes to onActivityResult.
        if (savedInstanceState == null) {
            // Camera, GIFs, cropping and compression are turned off, so the results are plain
            // image files picked from the album.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .loadImageEngine(ImageEngine.getInstance())
                    .maxSelectNum(room)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(2)
                    .previewImage(true)
                    .isCamera(false)
                    .isGif(false)
                    .enableCrop(false)
                    .isCompress(false)
                    .forResult(REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
            if (picked != null) {
                for (LocalMedia media : picked) {
                    String path = DeviceUtils.isAndroidQ() ? media.getAndroidQToPath() : media.getPath();
                    // Duplicates and picks beyond maxCount are dropped, so the list never grows
                    // past the limit even if the picker returned more.
                    if (path != null && !dataList.contains(path) && dataList.size() < maxCount) {
                        dataList.add(path);
                    }
                }
            }
        }
        // This is also reached on cancel, so the caller always gets RESULT_OK with the list,
        // unchanged when nothing was picked.
        finishWithList();
    }

    private void finishWithList() {
        Intent result = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", dataList);
        result.putExtras(bundle);
        setResult(RESULT_OK, result);
        finish();
    }
}
