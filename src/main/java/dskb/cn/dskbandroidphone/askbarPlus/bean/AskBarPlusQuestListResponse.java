/*
 * Parses a page of questions from a 问答+ session, each with the asker, the question, the answerer's
 * reply and its praise count. Entries are Serializable, so one can travel whole in an Intent
 * extra; the question detail screen reads one back that way.
 */
package dskb.cn.dskbandroidphone.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 问答+的问题列表：提问人、问题、答主的回答和点赞数。
 */
public class AskBarPlusQuestListResponse implements Serializable {
    /**
     * Null when the JSON lacks a list key, because the field has no initializer.
     */
    private ArrayList<ListEntity> list;

    /**
     * Returns null on any parse exception, as the other response types here do.
     */
    public static AskBarPlusQuestListResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AskBarPlusQuestListResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    public static class ListEntity implements Serializable {
        private int qid;
        private String askerName;
        private String askerFace;
        private String content;
        private String answerContent;
        private String createTime;
        private int praiseCount;

        public int getQid() {
            return qid;
        }

        public void setQid(int qid) {
            this.qid = qid;
        }

        public String getAskerName() {
            return askerName;
        }

        public String getAskerFace() {
            return askerFace;
        }

        public String getContent() {
            return content;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }
    }
}
