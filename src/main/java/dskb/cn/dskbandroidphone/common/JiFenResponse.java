/*
 * Gson-mapped reply carrying a message, a score and a success flag, with static parsers for a bare
 * object, an object under a key, and lists in either form.
 */
package dskb.cn.dskbandroidphone.common;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JiFenResponse implements Serializable {

    private String msg;
    private int score;
    private boolean success;


    /**
     * 解析单个json串，生成JiFenResponse对象
     */
    public static JiFenResponse objectFromData(String object) {
        // Any parse failure is swallowed and yields null; Gson also returns null for null or empty
        // input.
        try {
            Gson gson = new Gson();
            return gson.fromJson(object, JiFenResponse.class);
        } catch (Exception e) {

        }
        return null;

    }

    /**
     * 解析含有key值的单个json串，生成JiFenResponse对象
     */
    public static JiFenResponse objectFromData(String object, String key) {
        // Only JSONException is caught, so bad outer JSON or a missing key gives null, while a
        // malformed inner value from Gson propagates.
        try {
            JSONObject jsonObject = new JSONObject(object);
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.getString(key), JiFenResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 解析JiFenResponse对象的json串列表,生成JiFenResponse对象的列表
     */
    public static List<JiFenResponse> arrayJiFenResponseFromData(String object) {
        // Catches nothing, so malformed input throws to the caller.
        Type listType = new TypeToken<ArrayList<JiFenResponse>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(object, listType);
    }

    /**
     * 解析JiFenResponse对象的json串,生成JiFenResponse对象的列表,只解析key所对应的列表值
     */
    public static List<JiFenResponse> arrayJiFenResponseFromData(String object, String key) {
        try {
            JSONObject jsonObject = new JSONObject(object);
            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<JiFenResponse>>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException; it gives an empty list where the object parser gives
        // null.
        return new ArrayList<>();

    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


}
