/*
 * Gson fills both fields from the reply by name; there are no setters.
 */
package dskb.cn.dskbandroidphone.home.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Reply of getCiticbankSignAndEncryptBody: the encrypted body and its sign, both appended to the
 * bank mini program's path.
 */
public class CiticbankSignBean implements Serializable {

    private String encryptBody;
    private String sign;

    public static CiticbankSignBean objectFromData(String str) {
        // Not wrapped in try/catch: malformed text throws Gson's exception to the caller instead
        // of returning null.
        return new Gson().fromJson(str, CiticbankSignBean.class);
    }

    public String getEncryptBody() {
        return encryptBody;
    }

    public String getSign() {
        return sign;
    }
}
