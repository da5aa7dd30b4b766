/*
 * Carries a result made of a success flag, a message and a code as public fields. Gson parses it
 * from a whole string or from one key of an outer JSON object, either as one object or as a list.
 */
package dskb.cn.dskbandroidphone.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateCodeResponse implements Serializable {

    public boolean success;
    public String msg;
    public String code;

    /**
     * Parses a whole JSON array and leaves Gson exceptions uncaught.
     */
    public static List<ValidateCodeResponse> arrayValidateCodeResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<ValidateCodeResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Any parse failure returns null rather than throwing, so callers must check for null before
     * reading success.
     */
    public static ValidateCodeResponse objectFromData(String str) {
        ValidateCodeResponse listEntity = null;
        try {
            listEntity = new Gson().fromJson(str, ValidateCodeResponse.class);
            return listEntity;
        } catch (Exception e) {

            return null;
        }

    }

    /**
     * Reads the key's value as JSON text and parses it. A missing key or an invalid outer object
     * prints the trace and returns null.
     */
    public static ValidateCodeResponse objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), ValidateCodeResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * On a JSONException it returns an empty list, so the caller sees no results rather than null.
     */
    public static List<ValidateCodeResponse> arrayValidateCodeResponseFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ValidateCodeResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<ValidateCodeResponse>();
    }
}
