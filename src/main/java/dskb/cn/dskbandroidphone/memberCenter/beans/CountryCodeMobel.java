/*
 * Holds one country's calling code, name and sort letter, parsed with Gson from a whole JSON
 * string or from the value under one key of an outer JSON object. getIndex hands the sort letter
 * to Indexable users. currentFlag starts false and changes only through its setter.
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

public class CountryCodeMobel implements Indexable, Serializable {

    private String code;
    private String country;
    private String sortLetters;
    private boolean currentFlag = false;

    /**
     * The anonymous TypeToken subclass keeps the ArrayList element type at runtime, so Gson builds
     * CountryCodeMobel items rather than maps.
     */
    public static List<CountryCodeMobel> arraycountryCodeMobelFromData(String str) {

        Type listType = new TypeToken<ArrayList<CountryCodeMobel>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static CountryCodeMobel objectFromData(String str) {

        return new Gson().fromJson(str, CountryCodeMobel.class);
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    @Override
    public String getIndex() {
        return sortLetters;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public boolean isCurrentFlag() {
        return currentFlag;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrentFlag(boolean currentFlag) {
        this.currentFlag = currentFlag;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * org.json's getString returns a nested object as its JSON text, and Gson then parses that
     * text. A missing key or invalid outer JSON prints the trace and yields null.
     */
    public static CountryCodeMobel objectFromData(String str, String s) {
        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(s), CountryCodeMobel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Uses the same key lookup for an array, but a JSONException yields an empty list rather than
     * null, so callers can iterate without a null check.
     */
    public static List<CountryCodeMobel> arraycountryCodeMobelFromData(String str, String s) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<CountryCodeMobel>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(s), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

}
