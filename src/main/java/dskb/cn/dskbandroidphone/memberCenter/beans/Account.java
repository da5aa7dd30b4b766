/*
 * Holds the account the server returns, with success and msg carrying the outcome of the call.
 * objectFromData and toString convert it to and from JSON through Gson, and loginComplete stores
 * that same JSON form. getPostUserInfo builds a JSON copy with a password added. getAesToMd5Pwd
 * reads back the encrypted password that the phone login saves in the private prefs.
 */
package dskb.cn.dskbandroidphone.memberCenter.beans;

import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * The logged-in account, as the server sends it after login or register (decrypted signStr) and
 * as the app keeps it in the Cache key "login". Gson fills the fields by their JSON names.
 */
public class Account implements Serializable {

    /**
     * loginComplete checks this before storing anything; when it is false, msg is the text shown
     * to the user.
     */
    public boolean success;
    public String msg;
    public int uid;
    public String userID;
    public String sid;
    public String mobile;
    public String countryCode;
    public String nickName;
    public String fullName;
    public String faceUrl;
    public String address;
    /**
     * Above zero for a third-party login, using the 1 to 4 mapping in NewLoginActivity.onComplete;
     * loginComplete reads a positive value as a reason to ask for a phone binding.
     */
    public int uType;
    public int scores;
    public int inviteNum;
    public String inviteCode;
    /**
     * Chooses the behaviour code passed to commitUserBehavior: "1" on first registration, "2"
     * otherwise.
     */
    public boolean isFirstRegister;
    public boolean isThirdPartyLogin;

    public static Account objectFromData(String str) {
        // Any parse failure yields null instead of an exception, so callers must check for null.
        try {
            return new Gson().fromJson(str, Account.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** The encrypted password kept in the prefs "user_info" at login, "" when none is kept. */
    public static String getAesToMd5Pwd(Context context) {
        // MODE_PRIVATE prefs; the default "" is returned both when no phone login has saved a
        // password and after a third-party login, which saves none.
        return context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("password", "");
    }

    /** The account as the JSON text that the H5 pages' postUserInfo takes, with the password. */
    public static String getPostUserInfo(Account account, String pwd) {
        try {
            // Serialises every field through Gson and parses the result back into a JSONObject so
            // a key can be added; Account has no password field, so put adds a new key.
            JSONObject userInfo = new JSONObject(new Gson().toJson(account));
            userInfo.put("password", pwd);
            return userInfo.toString();
        } catch (JSONException e) {
            // On failure the caller gets an empty string, not null.
            return "";
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public int getUid() {
        return uid;
    }

    public String getSid() {
        return sid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getuType() {
        return uType;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public boolean isIsThirdPartyLogin() {
        return isThirdPartyLogin;
    }

    public void setIsThirdPartyLogin(boolean isThirdPartyLogin) {
        this.isThirdPartyLogin = isThirdPartyLogin;
    }

    @Override
    public String toString() {
        // Produces the same Gson JSON shape that loginComplete stores under "login", so the output
        // can be read back with objectFromData.
        return new Gson().toJson(this);
    }
}
