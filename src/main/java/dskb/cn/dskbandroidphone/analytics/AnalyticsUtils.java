/*
 * Records "praise" and "forward" events with the SHWAnalytics SDK and attaches a shared map of
 * user attributes to each one. getInstance builds a single instance on its first call, and the
 * constructor reads the app key resource into the map. setUserInfo replaces the map contents, so
 * it should run before events are sent. Each send method first checks privacy consent, SDK
 * initialisation and a feature flag.
 */
package dskb.cn.dskbandroidphone.analytics;

import android.content.Context;

import androidx.collection.ArrayMap;
import com.shuwen.analytics.SHWAnalytics;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;

public class AnalyticsUtils {

    private String tag = "NewsAnalyticsUtils";
    /**
     * volatile is needed for the double-checked locking below, so that another thread never sees a
     * reference to an instance that is only partly built.
     */
    private static volatile AnalyticsUtils instance = null;    //单例模式
    private Context context;

    /**
     * Only the context given on the very first call is kept for the instance's lifetime; contexts
     * passed on later calls are ignored.
     */
    public static AnalyticsUtils getInstance(Context context) {
        //先检查实例是否存在，如果不存在才进入下面的同步块
        if (instance == null) {
            //同步块，线程安全
            synchronized (AnalyticsUtils.class) {
                //再次检查实例是否存在，如果不存在才真正的创建实例
                if (instance == null) {
                    instance = new AnalyticsUtils(context);
                }
            }
        }
        return instance;
    }

    // 应用ID
    private String appId;//只需要初始化一次appid

    /**
     * Called from the constructor after context is assigned, because it reads a string resource
     * through that context.
     */
    private void setupAppId() {
        appId = context.getResources().getString(R.string.news_analytics_appkey);
        params.put("applicationID", appId);
    }

    // 用户ID
    private String userId;

    // 用户性别
    private String sex;

    // 用户职业
    private String profession;

    // 目标ID
    private String targetId;

    // 目标url
    private String url;

    // 机构
    private String organization;

    // user ip
    private String ip;

    /**
     * The same map is sent with every event. It holds only applicationID until setUserInfo fills
     * in the user fields.
     */
    ArrayMap<String, String> params = new ArrayMap<>();

    private AnalyticsUtils(Context context) {
        this.context = context;
        setupAppId();
    }
    private AnalyticsUtils() {
    }

    /**
     * 点赞
     */
    public void sendPraise() {
        // All three flags must be true, otherwise the event is dropped silently with no error or
        // queueing.
        if(ReaderApplication.getInstace().isAgreePrivacy&&
                ReaderApplication.getInstace().isInitedSDK&&
                ReaderApplication.getInstace().getResources().getBoolean(R.bool.use_news_analytics)) {
            // The upload_immediately resource picks which of the two recordEvent calls is used.
            if (context.getResources().getBoolean(R.bool.news_analytics_upload_immediately)) {

                SHWAnalytics.recordEvent("praise", params, true);

            } else {
                SHWAnalytics.recordEvent("praise", params);

            }
        }
    }

    /**
     * 转发
     *
     */
    public void sendForward() {
        // Same gating and upload choice as sendPraise, only the event name differs.
        if(ReaderApplication.getInstace().isAgreePrivacy&&
                ReaderApplication.getInstace().isInitedSDK&&
                ReaderApplication.getInstace().getResources().getBoolean(R.bool.use_news_analytics)) {
            if (context.getResources().getBoolean(R.bool.news_analytics_upload_immediately)) {

                SHWAnalytics.recordEvent("forward", params, true);


            } else {
                SHWAnalytics.recordEvent("forward", params);
            }
        }
    }

    /**
     * 设置分析用户信息
     *
     */
    public void setUserInfo(String userId, String sex,
                            String profession,String age, String targetId, String url, String organization
    ) {

        this.userId = userId;
        this.sex = sex;
        this.profession = profession;
        this.age = age;
        this.targetId = targetId;
        this.url = url;
        this.organization = organization;
        // clear also removes applicationID, which is why it is put back at the end; null arguments
        // are stored as null values.
        params.clear();
        params.put("userid", this.userId);
        params.put("sex", this.sex);
        params.put("profession", this.profession);
        params.put("age", this.age);
        params.put("ip", ip);
        params.put("targetID", this.targetId);
        params.put("url", this.url);
        params.put("organization", this.organization);

        params.put("applicationID", appId);

    }

    // 年龄
    private String age;

}
