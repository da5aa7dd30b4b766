/*
 * Stores each value as a file named by the MD5 hex of its key. The file begins with an 8-byte
 * expiry time, so read can drop a stale entry the next time it is read. Strings are stored as
 * UTF-8, objects through Java serialization and bitmaps as PNG, all through write; the get methods
 * go through read and decode the bytes back the same way. Instances are shared per folder path
 * through a static map, and the synchronized write, read and remove keep file access in order
 * within one instance. Putting null under a key removes that key.
 */
package dskb.cn.dskbandroidphone.core.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Disk cache of strings, objects and bitmaps under keys (the account under "login", the
 * configuration under "cache_config", the app token under "app_token", ...). Each key is one
 * file in the cache's folder; a value put with a save time in seconds is gone once that time has
 * passed.
 */
public class CacheManager {

    /**
     * Keyed by the folder's path; access goes only through the synchronized getInstance.
     */
    private static final Map<String, CacheManager> INSTANCES = new HashMap<>();

    private final File dir;

    protected CacheManager(File dir) {
        this.dir = dir;
        // Creates the folder if it is missing. The result is ignored, and write calls mkdirs again
        // before every write.
        dir.mkdirs();
    }

    public static CacheManager getInstance(Context context) {
        return getInstance(new File(context.getApplicationContext().getFilesDir(), "cache_manager"));
    }

    /**
     * The per-path map means two calls for the same folder path return the same object.
     */
    protected static synchronized CacheManager getInstance(File dir) {
        CacheManager cache = INSTANCES.get(dir.getPath());
        if (cache == null) {
            cache = new CacheManager(dir);
            INSTANCES.put(dir.getPath(), cache);
        }
        return cache;
    }

    public void put(String key, String value) {
        // -1 means no expiry: write stores 0 for any saveTime of 0 or less.
        put(key, value, -1);
    }

    public void put(String key, String value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        // For example, put("a", "x", 60) at time T milliseconds stores the expiry T + 60000 in
        // front of the byte for "x".
        write(key, value.getBytes(StandardCharsets.UTF_8), saveTime);
    }

    /**
     * Stores a Serializable object (a list or a bean); other objects are not stored.
     */
    public void put(String key, Object value) {
        put(key, value, -1);
    }

    public void put(String key, Object value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // A value that is not Serializable makes writeObject throw an IOException. It is
            // printed and nothing is written, so an earlier value under the key stays.
            out.writeObject(value);
            out.close();
            write(key, bytes.toByteArray(), saveTime);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, Bitmap value) {
        put(key, value, -1);
    }

    public void put(String key, Bitmap value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Stored as PNG, which is lossless and ignores the quality argument.
        value.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        write(key, bytes.toByteArray(), saveTime);
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            // Deserializing needs the stored class to be loadable. A missing class or corrupt
            // bytes gives null.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Bitmap getAsBitmap(String key) {
        byte[] data = read(key);
        // decodeByteArray gives null for bytes that are not an image.
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public synchronized boolean remove(String key) {
        // Returns false when no file existed for the key.
        return file(key).delete();
    }

    public synchronized void clear() {
        // Deletes every file in the folder, including entries that have not yet expired. listFiles
        // gives null when the folder is missing.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * A file holds the expiry time in milliseconds (0 for none) and then the value.
     */
    private synchronized void write(String key, byte[] value, int saveTime) {
        // Multiplying by 1000L makes the product a long, so large second counts do not overflow
        // int. For example, saveTime 3600 gives now + 3,600,000.
        long expiry = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
        dir.mkdirs();
        // FileOutputStream truncates the file, so the old value under the key is replaced whole.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(expiry);
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private synchronized byte[] read(String key) {
        File f = file(key);
        // A file shorter than the 8-byte header is treated as absent.
        if (!f.isFile() || f.length() < 8) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            long expiry = in.readLong();
            // Expired entries are deleted only when they are read. The stream is closed before the
            // delete; the try block's second close does nothing.
            if (expiry != 0 && System.currentTimeMillis() > expiry) {
                in.close();
                f.delete();
                return null;
            }
            // The value's length is the file length minus the header: a 20-byte file gives a
            // 12-byte value.
            byte[] value = new byte[(int) f.length() - 8];
            in.readFully(value);
            return value;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private File file(String key) {
        try {
            // MD5 serves only to turn any key into a fixed 32-character hex file name. Two keys
            // share a file only if their digests match.
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                // The mask with 0xff makes the byte unsigned, so each byte becomes exactly two hex
                // digits; for example, -1 becomes "ff".
                name.append(String.format("%02x", b & 0xff));
            }
            return new File(dir, name.toString());
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
