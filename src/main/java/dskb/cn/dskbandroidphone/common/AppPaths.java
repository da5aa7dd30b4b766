/*
 * Derives the app's folders from one root, the application's private files directory. It also
 * offers static helpers that write streams to files, copy and read files, unpack the template
 * package, measure and delete folders, and publish images to the gallery. The writers create
 * missing parent folders first and close their streams in try-with-resources. Most of them report
 * failure by printing the stack trace and returning null or false rather than throwing. The path
 * constants are computed once, when the class loads, so ReaderApplication.applicationContext must
 * be set before first use or every path lands under the temporary folder.
 */
package dskb.cn.dskbandroidphone.common;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

import com.founder.common.util.DeviceUtils;

import dskb.cn.dskbandroidphone.ReaderApplication;

/**
 * The app's folders and the file helpers that write and read them.
 */
public class AppPaths {

    /**
     * Root of the app's own files; templates, share icons and downloads live under it.
     */
    public static final String rootPath = baseDir().getPath();

    /**
     * Theme placeholder images (bitmap_md*.png) and saved thumbnails.
     */
    public static final String imageDir = rootPath + "/images";

    /**
     * Downloads whose name is given without a folder, such as the template package.
     */
    public static final String cacheDir = rootPath + "/cache";

    /**
     * Within this class only canDownload uses this folder, creating it on demand to test whether
     * files can be written.
     */
    public static final String downloadDir = rootPath + "/download";

    /**
     * Compressed and cut videos made before an upload.
     */
    public static final String videoDir = rootPath + "/video";

    /**
     * Falls back to a folder under java.io.tmpdir when no context exists yet, so class loading
     * never fails on a null context. Because the constants are final, those paths then stay fixed
     * for the life of the process.
     */
    private static File baseDir() {
        Context context = ReaderApplication.applicationContext;
        if (context == null) {
            return new File(System.getProperty("java.io.tmpdir"), "dskbandroidphone");
        }
        return context.getFilesDir();
    }

    public static String getTemplateDir() {
        // Resolves to rootPath/FounderReader/localClientTemplate. Passing a null context is fine
        // because resolveFile builds the path from strings only.
        return resolveFile(null, "FounderReader", "localClientTemplate", rootPath).getPath();
    }

    /**
     * root/appDir/subDir; the context is not needed for the app's own root.
     */
    public static File resolveFile(Context context, String appDir, String subDir, String root) {
        // Only joins the three names; nothing is created on disk and the context is not read.
        return new File(new File(root, appDir), subDir);
    }

    public static File getVideoCacheDir(Context context) {
        // Lives in the app's cache directory, which the system may clear, unlike the folders
        // above. The result of mkdirs is ignored because it returns false for an existing folder
        // too.
        File dir = new File(context.getCacheDir(), "video");
        dir.mkdirs();
        return dir;
    }

    /**
     * Whether files can be written at all.
     */
    public static boolean canDownload() {
        File dir = new File(downloadDir);
        // mkdirs runs only when the folder is missing. For example, a missing folder that cannot
        // be created gives false before canWrite is even asked.
        return (dir.exists() || dir.mkdirs()) && dir.canWrite();
    }

    /**
     * A download the user keeps (a picture, a poster): a name without a folder goes into the
     * pictures folder, where the poster dialog and the gallery read it. The file is overwritten.
     */
    public static File saveStream(String path, InputStream in) {
        File file = new File(path);
        // A relative name is prefixed with the device save folder before the three-argument
        // overload runs, so cacheDir is not used on this path. overwrite is always true here, so
        // an existing file of that name is replaced.
        return saveStream(file.isAbsolute() ? path
                : DeviceUtils.getSaveDirPath(ReaderApplication.applicationContext) + "/" + path, in, true);
    }

    /**
     * Writes the stream to path (relative paths go under cacheDir) and closes it. When the file
     * exists and overwrite is false, a numbered name beside it is used. Null on failure.
     */
    public static File saveStream(String path, InputStream in, boolean overwrite) {
        File file = new File(path);
        if (!file.isAbsolute()) {
            file = new File(cacheDir, path);
        }
        // Numbered naming, for example: if photo.jpg exists, photo(1).jpg is tried, then
        // photo(2).jpg, until a free name is found. A leading dot, as in .nomedia, counts as no
        // extension, so the number goes after the whole name.
        if (file.exists() && !overwrite) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String stem = dot > 0 ? name.substring(0, dot) : name;
            String ext = dot > 0 ? name.substring(dot) : "";
            for (int i = 1; file.exists(); i++) {
                file = new File(file.getParentFile(), stem + "(" + i + ")" + ext);
            }
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Declaring in as a resource closes the caller's stream as well, even on failure, so the
        // caller must not read it afterwards.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            copy(input, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // The partly written file is removed, so a later exists() check does not find a
            // truncated copy.
            file.delete();
            return null;
        }
    }

    /**
     * Copies the file at source (a downloaded article, as the detail model hands it on) to path.
     */
    public static boolean saveToFile(String source, String path, boolean overwrite) {
        File file = new File(path);
        // Returns false without copying when the target exists and overwrite is false. A missing
        // source raises FileNotFoundException, an IOException, so that case also gives false.
        if (file.exists() && !overwrite) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The file's text, or null when it can't be read.
     */
    public static String readFileToString(File file) {
        // isFile rejects folders and missing paths before anything is opened.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            // The text is decoded as UTF-8 whatever the platform default. The bytes are collected
            // first, so a multibyte character split across two 8192-byte reads is still decoded
            // whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unpacks the template package that was saved as cacheDir/localTemplate.zip into dir and adds
     * the app font beside it. Returns position, or -1 when the package can't be unpacked.
     */
    public static int unzip(Context context, String dir, int position, InputStream fontInput) {
        // The zip must already sit at cacheDir/localTemplate.zip, which is where the
        // three-argument saveStream puts a relative name. The target folder is created before
        // unpacking.
        File zip = new File(cacheDir, "localTemplate.zip");
        try {
            new File(dir).mkdirs();
            ZipUtils.unzip(zip, dir);
        } catch (IOException e) {
            e.printStackTrace();
            // -1 reports a failed unpack; otherwise position is returned unchanged.
            return -1;
        }
        // The font is written to dir/fonts under the name held in R.string.font_name, and
        // fontInput is not closed here. A font failure removes the partial font file but still
        // returns position, so the template counts as unpacked.
        if (fontInput != null) {
            File fonts = new File(dir, "fonts");
            fonts.mkdirs();
            String fontName = context.getResources().getString(dskb.cn.dskbandroidphone.R.string.font_name);
            try (OutputStream out = new FileOutputStream(new File(fonts, fontName))) {
                copy(fontInput, out);
            } catch (IOException | IllegalStateException e) {
                // the caller may hand the font stream on closed: the template then goes without it
                e.printStackTrace();
                new File(fonts, fontName).delete();
            }
        }
        return position;
    }

    /**
     * The extension of a file path in lower case, such as "jpg"; "" when it has none.
     */
    public static String getFileType(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Example: "a/b/photo.JPG" gives "jpg", "archive.tar.gz" gives "gz", and a name ending in
        // a dot gives "". Only the last path element is searched, so a dot in a folder name is
        // ignored.
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    public static long getFileSize(File file) {
        // 0 for null, for a missing path and for a folder; getFolderSize handles folders.
        return file != null && file.isFile() ? file.length() : 0;
    }

    public static long getFolderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        // listFiles returns null for a folder that cannot be listed, and such a folder then adds 0
        // to the total.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Sizes as B, KB, MB or GB with two decimals, such as "1.50MB".
     */
    public static String formatFileSize(long size) {
        // The thresholds use binary units. 1023 gives "1023B"; 1536 gives 1536/1024 = 1.5, shown
        // as "1.50KB"; 1572864 gives "1.50MB". The GB bound uses a long literal so the comparison
        // runs in long arithmetic.
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * Deletes children depth-first because File.delete fails on a non-empty folder. Only the top
     * folder's delete result is returned, so a child that could not be removed shows up as false
     * there. A null or missing path counts as deleted.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }

    /**
     * Copies an image into the public Pictures collection, where the gallery shows it.
     */
    public static Uri saveImageToGallery(String fileName, String filePath, Context context) {
        // The gallery entry is inserted first, and then its bytes are streamed into the Uri the
        // resolver returns.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        // Any extension other than png, including none, is labelled image/jpeg.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + ("png".equals(getFileType(fileName)) ? "png" : "jpeg"));
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null Uri means the resolver refused the insert, and nothing has been written.
        if (uri == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(filePath);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                return null;
            }
            copy(in, out);
            return uri;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads 8192-byte chunks until the end of the stream and flushes once at the end. Neither
     * stream is closed here; closing is left to the callers' try blocks.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
    }
}
