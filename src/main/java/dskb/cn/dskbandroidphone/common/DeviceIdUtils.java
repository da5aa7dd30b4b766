/*
 * Produces one device id string per process and keeps it in a static field; the first constructor
 * call computes it and later calls do nothing. The id comes from stored preferences if present.
 * Otherwise it comes from a generated or platform id, usually turned into a name-based UUID, with
 * hyphens stripped. randomCode is a separate helper that returns up to eight random decimal digits
 * as an int.
 */
package dskb.cn.dskbandroidphone.common;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.util.IdUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceIdUtils {
    public DeviceIdUtils(Context context) {
        // Double-checked lock on the class, so concurrent constructors compute the id only once.
        if (deviceId == null) {
            synchronized (DeviceIdUtils.class) {
                if (deviceId == null) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);

                    String id = sharedPreferences.getString("device_id", null);

                    if (id != null) {
                        // Use the ids previously computed and stored in the
                        // prefs file
                        deviceId = id;

                    } else {
                        String androidId;
                        // Without privacy consent no platform id is read; a generated id takes the
                        // android id's place.
                        if (!ReaderApplication.getInstace().isAgreePrivacy) {
                            androidId = IdUtils.generateId();
                        } else {
                            // Build the hashcode from the android id
                            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        }
                        try {
                            // Any android id other than this fixed string becomes a name-based
                            // UUID of its UTF-8 bytes.
                            if (!"9774d56d682e549c".equals(androidId)) {
                                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                            } else {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    if (ReaderApplication.getInstace().isAgreePrivacy && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                                        // This local shadows the static field, so the branch sets
                                        // only uuid: from the telephony id, or randomly when that
                                        // is null.
                                        final String deviceId = tm.getDeviceId();
                                        uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();
                                    } else {
                                        // Without consent or the phone-state permission, and on Q
                                        // or later, the generated id is used directly and uuid
                                        // stays unset.
                                        deviceId = IdUtils.generateId();
                                    }
                                } else {
                                    deviceId = IdUtils.generateId();
                                }
                            }
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }
                        // Example: a UUID printed as 8-4-4-4-12 hex groups becomes 32 hex
                        // characters.
                        if (StringUtils.isEmpty(deviceId)) {
                            // 尚未生成ID时使用uuid
                            deviceId = uuid.toString().replace("-", "");
                        }

                    }

                }
            }

        }
    }


    private static UUID uuid;

    // 定义一个公共的常量数组
    public static String[] DIGITS = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    /**
     * Splits a random UUID's 32 hex digits into eight 4-digit groups, each worth 0 to 65535, and
     * keeps each value mod 10; for example, group 1a2f is 6703, giving digit 3. parseInt drops
     * leading zeros, so results range from 0 to 99,999,999 and always fit an int.
     */
    public static int randomCode(){
        final StringBuffer sb = new StringBuffer();
        String uid = UUID.randomUUID().toString().replace("-", "");
        for (int i = 0; i < 8; i++) {
            int start = i * 4;
            int end = i * 4 + 4;
            String num = uid.substring(start,end);
            int c = Integer.parseInt(num,16);
            //通过模除以10，将数值对应成 0-9
            sb.append(DIGITS[c%10]);
        }
        return Integer.parseInt(sb.toString());
    }

    // Stores the ids
    private static String deviceId;

    /**
     * Returns null until a constructor has run.
     */
    public String getDeviceId2() {
        Logger.d("getDeviceId", "getDeviceId:" + deviceId);
        return deviceId;
    }


}
