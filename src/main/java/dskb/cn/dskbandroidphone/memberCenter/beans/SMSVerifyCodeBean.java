/*
 * Holds four string values that Gson reads from one JSON object, with a getter and setter for
 * each.
 */
package dskb.cn.dskbandroidphone.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

public class SMSVerifyCodeBean implements Serializable {

    String csessionid;
    String sig;
    String scenenc;
    String nc_token;

    /**
     * Parses a single object, not an array: this TypeToken gives the plain class type. Malformed
     * JSON throws from Gson because nothing catches it.
     */
    public static SMSVerifyCodeBean arraySMSVerifyCodeBean(String str) {

        Type listType = new TypeToken<SMSVerifyCodeBean>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getCsessionid() {
        return csessionid;
    }

    public String getNc_token() {
        return nc_token;
    }

    public String getScenenc() {
        return scenenc;
    }

    public String getSig() {
        return sig;
    }

    public void setCsessionid(String csessionid) {
        this.csessionid = csessionid;
    }

    public void setNc_token(String nc_token) {
        this.nc_token = nc_token;
    }

    public void setScenenc(String scenenc) {
        this.scenenc = scenenc;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }
}
