/*
 * Gson reads a JSON array of entries, each holding a column object and an article array. The
 * column is read into ColumnEntity, which takes every field of NewColumn, while each article is
 * held as a JsonObject tree. The static parsers catch every failure: the array parser returns an
 * empty list and the column parser returns null.
 */
package dskb.cn.dskbandroidphone.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import dskb.cn.dskbandroidphone.bean.NewColumn;

/**
 * One sub-column of a special topic with its articles. The articles stay JSON objects, so they go
 * back to JSON unchanged for the article list builder.
 */
public class NewsSpecialDataResponse implements Serializable {

    private ColumnEntity column;
    private List<JsonObject> list;

    public NewsSpecialDataResponse(ColumnEntity column, List<JsonObject> list) {
        this.column = column;
        this.list = list;
    }

    /**
     * Returns an empty list when the data can't be parsed.
     */
    public static ArrayList<NewsSpecialDataResponse> arrayNewsSpecialDataResponseFromData(String str) {
        try {
            // The TypeToken subclass hands Gson the generic element type, which a class literal
            // can't carry. Empty or "null" input makes fromJson return null, which the next line
            // turns into an empty list, so callers never receive null.
            ArrayList<NewsSpecialDataResponse> list = new Gson().fromJson(str, new TypeToken<ArrayList<NewsSpecialDataResponse>>() {
            }.getType());
            return list != null ? list : new ArrayList<NewsSpecialDataResponse>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public ColumnEntity getColumn() {
        return column;
    }

    public List<JsonObject> getList() {
        return list;
    }

    /**
     * The sub-column, a column like any other.
     */
    public static class ColumnEntity extends NewColumn {

        public static ColumnEntity objectFromData(String str) {
            try {
                return new Gson().fromJson(str, ColumnEntity.class);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
