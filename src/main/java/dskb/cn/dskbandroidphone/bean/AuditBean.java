/*
 * Holds one review entry; which of the two text fields means something depends on type.
 */
package dskb.cn.dskbandroidphone.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user change under review (auditStatusList): type 1 a new face picture, type 2 a new nickname.
 */
public class AuditBean implements Serializable {

    public int type;
    public String auditFaceUrl;
    public String auditNickName;

    /**
     * Parses a JSON array into a list. Malformed JSON throws Gson's JsonSyntaxException, which is
     * not caught here.
     */
    public static List<AuditBean> arrayAuditBeanFromData(String str) {
        return new Gson().fromJson(str, new TypeToken<ArrayList<AuditBean>>() {
        }.getType());
    }
}
