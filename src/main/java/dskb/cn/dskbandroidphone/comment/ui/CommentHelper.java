/*
 * Two static helpers for posting comments. buildCommentParams turns a comment's fields into the
 * string map sent with a submission, encoding the topic for a URL. openCommentPage decides where a
 * comment request goes: to login, to phone binding, or to CommentActivity with a Bundle whose
 * isInput key that activity reads. Each call starts exactly one Activity.
 */
package dskb.cn.dskbandroidphone.comment.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.net.URLEncoder;
import java.util.HashMap;

public class CommentHelper {
    /**
     * 将评论信息组织成参数集合
     * @param parentId 评论所属评论Id
     * @param content 评论内容
     * @param sourceType 所属类型
     * @param articleType 文章类型
     */
    public static HashMap buildCommentParams(Context context, int parentId, int rootID, String topic, String content, int sourceType, int articleType, String uid, String uName) {
        // Raw HashMap; every value put is a String, and content, userID and userName are stored as
        // given, without encoding.
        HashMap params = new HashMap();
        params.put("sid", context.getResources().getString(R.string.post_sid));
        params.put("rootID", rootID+"");//根评论ID
        // Any id of 0 or below is sent as "-1": parentId 0 gives "-1" and parentId 57 gives "57".
        // rootID is sent unchanged, even when it is 0.
        if(parentId > 0) {
            params.put("parentID", String.valueOf(parentId));//被评论的父ID
        } else {
            params.put("parentID", "-1");//被评论的父ID
        }
        params.put("sourceType", sourceType + "");
        params.put("articleType", articleType + "");
        // Turns URLEncoder's form encoding toward plain percent-encoding: spaces become %20 and ~
        // ! ( ) ' stay literal. Example: topic "a b(c)" encodes to a+b%28c%29 and ends as
        // a%20b(c). topic must be non-null, since URLEncoder.encode throws on null.
        String request_topic = URLEncoder.encode(topic).replaceAll("\\+", "%20").replaceAll("\\*", "%2A").replaceAll("%7E", "~").replaceAll("%21", "!").replaceAll("%28", "(").replaceAll("%29", ")").replaceAll("%2A", "*").replaceAll("%27", "'");
        params.put("topic", request_topic);
        params.put("content", content);
        params.put("userID", uid);
        params.put("userName", uName);
        return params;
    }

    /**
     * 打开评论界面的逻辑
     */
    public static void  openCommentPage(boolean isInput, ReaderApplication readApp, Context context, Account accountInfo, String pNewsId, String newsTitle, String columnFullName, int articleType, int sourceType) {
        Intent intent = new Intent();
        // Same gate as CommentActivity's comment button: logged in, or comments without login
        // allowed by configuration.
        if (readApp.isLogins || context.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
            // Accounts with uType above 0 and no mobile number go to phone binding when
            // isMustBingPhone is "1"; no comment extras are passed on that path.
            if (accountInfo != null && accountInfo.getuType() > 0 && StringUtils.isEmpty(accountInfo.getMobile()) && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone",true);
                bundle.putBoolean("isChangePhone",false);
                intent.putExtras(bundle);
                intent.setClass(context, NewRegisterActivity2.class);
                ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
            }else{
                intent.setClass(context, CommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isInput", isInput);
                // newsid is added only for a non-empty id that is not the text "null" in any
                // letter case and that parses as an int: "123" gives 123, while "abc" is silently
                // left out.
                if (pNewsId != null && !pNewsId.equalsIgnoreCase("null") && !"".equals(pNewsId)) {
                    try {
                        bundle.putInt("newsid", Integer.parseInt(pNewsId));
                    } catch (Exception e) {
                    }
                }
                bundle.putString("topic", newsTitle);
                bundle.putInt("sourceType",sourceType);
                bundle.putString("columnFullName", columnFullName);
                try {
                    bundle.putInt("articleType", articleType);
                } catch (Exception e) {
                }
                intent.putExtras(bundle);
            }
        } else {
            intent.setClass(context, NewLoginActivity.class);
            Bundle bundle = new Bundle();
            // Both flags are set to true so the login screen knows it was opened from a detail
            // page that wants to return after login.
            bundle.putBoolean("isdetail", true);
            bundle.putBoolean("isRedirectLogin", true);
            intent.putExtras(bundle);
            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }
        // Every branch reaches this call with a target class set, so exactly one Activity is
        // started per call.
        context.startActivity(intent);
    }

}
