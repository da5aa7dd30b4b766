/*
 * Parses the column-list reply with Gson into the parent column, its child list and the closeApp
 * flag.
 */
package dskb.cn.dskbandroidphone.welcome.beans;

import com.google.gson.Gson;

import dskb.cn.dskbandroidphone.bean.NewColumn;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The getColumnsDy reply: the parent column, its child columns and the kill switch closeApp
 * ("1" closes the app).
 */
public class ColumnsResponse implements Serializable {

    public NewColumn column;
    public ArrayList<NewColumn> columns;
    public String closeApp;

    public static ColumnsResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ColumnsResponse.class);
        } catch (Exception e) {
            // Malformed JSON gives null rather than an exception, so callers test for null first.
            return null;
        }
    }
}
