/*
 * Builds JSON event payloads and sends them to the GsManager analytics SDK, either as single
 * events through onEvent or as timed pairs through onBeginEvent and onEndEvent. All state is
 * static and shared. currentColumn, lastColumn and the TrackingState flags record which channel or
 * service column is being timed. trackNavClick and trackChannelSwitch end the previous column stay
 * through endColumnStay(false, …) and begin a new one. News and service clicks end it with
 * isRestart true, so resumeColumnStay can later begin timing the same column again. Detail-page
 * and comment events read NewsContext, which trackPageStay fills through setNewsContext, so they
 * describe whichever article was set last.
 */
package dskb.cn.dskbandroidphone.getuigs;

import com.getui.gs.sdk.GsManager;
import com.youth.banner.util.LogUtils;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上传实体
 */
public class EventTracker {
    /**
     * 判断是否是首次启动客户端
     */
    private static boolean firstLaunch = true;
    /**
     * 是否跳过第一次频道切换
     */
    private static boolean skipFirstSwitch = true;
    /**
     * 判断HzFeel频道是否滑动过
     */
    private static boolean hzFeelSkipped = false;
    /**
     * 当前计时的频道
     */
    public static NewColumn currentColumn;
    /**
     * Written only by trackNavClick, so it holds the last accepted navigation tab;
     * trackChannelSwitch reads its name to decide which sub-channel name field to update, so
     * trackNavClick must have run before any switch gets past the first one.
     */
    private static NewColumn lastColumn;
    /**
     * 杭州新闻下当前子频道名字
     */
    private static String homeColumnName = "首页";
    /**
     * HzFeel 频道名字
     */
    private static String hzFeelColumnName = "Hangzhoufeel";
    /**
     * Overwritten on every getInstance call, even after the instance exists, and passed back into
     * getInstance from the click methods.
     */
    private static ReaderApplication application;
    /**
     * Created lazily on the first getInstance call and returned by every later call.
     */
    private static  EventTracker instance;
    /**
     * Guards the APS0010 timed event so begins and ends alternate: a start while already started
     * and an end while not started both send nothing.
     */
    private static boolean pageStayStarted = false;

    /**
     * Keeps no per-instance state; every field the methods use is static.
     */
    private EventTracker(ReaderApplication application) {
    }

    /**
     * The argument is stored before the null check, so the latest caller's application replaces
     * the previous one even when no new instance is built.
     */
    public static  EventTracker getInstance(ReaderApplication readerApplication){
        application = readerApplication;
        if (instance == null) {
            instance = new EventTracker(readerApplication);
        }
        return instance;

    }

    //1、新闻列表点击事件
    public  void trackNewsListClick(boolean isNewsList, String objectId, String channelId, String channelName, String objectName) {
        // Ends the running column stay with isRestart true before sending the click, so
        // currentColumn is kept and resumeColumnStay can restart its timing when the user comes
        // back from the article.
        try {
            //由新闻列表点击进入新闻,结束停留时长并标记需要恢复
            getInstance(application).endColumnStay(true, currentColumn);
            // For list clicks objectId must be a decimal integer. Integer.valueOf throws
            // NumberFormatException otherwise, which the JSONException handler does not catch, so
            // it reaches the caller after the column stay has already been ended.
            if (isNewsList) {
                TrackingState.newsId = Integer.valueOf(objectId);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EventName", "新闻列表点击");
            jsonObject.put("PageType", "首页");
            jsonObject.put("SelfObjectId", objectId);
            jsonObject.put("EventChannelClassId", channelId);
            jsonObject.put("EventChannelClassName", channelName);
            jsonObject.put("EventObjectName", objectName);
            jsonObject.put("EventObjectType", "C01");
            LogUtils.d("新闻列表点击：" + jsonObject.toString());
            // A one-off event with no begin or end pairing; the payload carries the arguments
            // directly rather than NewsContext.
            GsManager.getInstance().onEvent("20002", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //2、文章评论成功
    public void trackCommentSuccess(String questionId, String answerId, String consult, String question, String answer) {
        // Every field except the constants comes from NewsContext, so the article must have been
        // recorded by trackPageStay or setNewsContext first; otherwise the event describes
        // whatever article was recorded earlier.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EventName", "文章评论成功");
            jsonObject.put("PageType", "新闻详情页");
            jsonObject.put("SelfObjectId", NewsContext.newsObjectId);
            jsonObject.put("EventChannelClassId", NewsContext.channelId);
            jsonObject.put("EventChannelClassName", NewsContext.channelName);
            jsonObject.put("EventObjectName", NewsContext.objectName);
            jsonObject.put("EventLinkUrl", NewsContext.linkUrl);
            jsonObject.put("EventObjectType", "C01");
            LogUtils.d("文章评论成功：" + jsonObject.toString());
            // Shares its event id with trackPostComment; the two differ by PageType, and only this
            // one carries EventObjectType.
            GsManager.getInstance().onEvent("A0023", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //3、点击收藏
    public void trackFavorite(String questionId, String answerId, String consult, String question, String answer) {
        // Same payload shape as the other detail-page events, filled from NewsContext rather than
        // from the arguments.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EventName", "点击收藏");
            jsonObject.put("PageType", "新闻详情页");
            jsonObject.put("SelfObjectId", NewsContext.newsObjectId);
            jsonObject.put("EventChannelClassId", NewsContext.channelId);
            jsonObject.put("EventChannelClassName", NewsContext.channelName);
            jsonObject.put("EventObjectName", NewsContext.objectName);
            jsonObject.put("EventLinkUrl", NewsContext.linkUrl);
            jsonObject.put("EventObjectType", "C01");
            LogUtils.d("点击收藏：" + jsonObject.toString());
            GsManager.getInstance().onEvent("A0024", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //4、点击点赞
    public void trackLike(String questionId, String answerId, String consult, String question, String answer) {
        // Same NewsContext-based payload; its event id is also used by trackCommentLike, which
        // differs by PageType and has no EventObjectType.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EventName", "点击点赞");
            jsonObject.put("PageType", "新闻详情页");
            jsonObject.put("SelfObjectId", NewsContext.newsObjectId);
            jsonObject.put("EventChannelClassId", NewsContext.channelId);
            jsonObject.put("EventChannelClassName", NewsContext.channelName);
            jsonObject.put("EventObjectName", NewsContext.objectName);
            jsonObject.put("EventLinkUrl", NewsContext.linkUrl);
            jsonObject.put("EventObjectType", "C01");
            LogUtils.d("点击点赞：" + jsonObject.toString());
            GsManager.getInstance().onEvent("A0021", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //5、点击取消收藏
    public void trackCancelFavorite(String questionId, String answerId, String consult, String question, String answer) {
        // Filled from NewsContext like the favorite event, but sent under its own event id.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EventName", "取消收藏");
            jsonObject.put("PageType", "新闻详情页");
            jsonObject.put("SelfObjectId", NewsContext.newsObjectId);
            jsonObject.put("EventChannelClassId", NewsContext.channelId);
            jsonObject.put("EventChannelClassName", NewsContext.channelName);
            jsonObject.put("EventObjectName", NewsContext.objectName);
            jsonObject.put("EventLinkUrl", NewsContext.linkUrl);
            jsonObject.put("EventObjectType", "C01");
            LogUtils.d("取消收藏：" + jsonObject.toString());
            GsManager.getInstance().onEvent("A0124", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //6、页面停留时长
    public void trackPageStay(boolean start, String objectId, String channelId, String channelName, String objectName, String linkurl, String percent) {
        // Records the article in NewsContext first, on both start and end calls, so later
        // detail-page events refer to it. The "" + prefix turns a null objectId or channelId into
        // the text "null" rather than a null reference.
        try {
            getInstance(ReaderApplication.getInstace()).setNewsContext("" + objectId, "" + channelId, channelName, objectName, linkurl);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EventName", "页面停留时长");
            jsonObject.put("PageType", "新闻详情页");
            jsonObject.put("SelfObjectId", objectId);
            jsonObject.put("EventChannelClassId", channelId);
            jsonObject.put("EventChannelClassName", channelName);
            jsonObject.put("EventObjectName", objectName);
            jsonObject.put("EventLinkUrl", linkurl);
            // Percent is added only when non-empty and is parsed with Float.valueOf, so "0.75" is
            // sent as 0.75; non-numeric text throws NumberFormatException, which escapes this
            // method.
            if (!StringUtils.isEmpty(percent)) {
                jsonObject.put("EventPagePercent", Float.valueOf(percent));
            }
            jsonObject.put("EventObjectType", "C01");
            LogUtils.d("页面停留时长" + (start ? "开始：" : "结束：") + jsonObject.toString());
            // With pageStayStarted, the sequence start, start, end, end sends one begin and one
            // end. NewsContext and the log are still updated on the skipped calls.
            if( start){
                if ( !pageStayStarted ){
                    GsManager.getInstance().onBeginEvent("APS0010", jsonObject);
                    pageStayStarted = true;
                }
            }else {
                if( pageStayStarted ){
                    GsManager.getInstance().onEndEvent("APS0010", jsonObject);
                    pageStayStarted = false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //7、评论页-评论成功
    public void trackPostComment(String consultId, String idx, String consult, String question) {
        // Uses NewsContext rather than the arguments and, unlike the detail-page events, sets no
        // EventObjectType.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EventName", "发表评论成功");
            jsonObject.put("PageType", "评论页");
            jsonObject.put("SelfObjectId", NewsContext.newsObjectId);
            jsonObject.put("EventChannelClassId", NewsContext.channelId);
            jsonObject.put("EventChannelClassName", NewsContext.channelName);
            jsonObject.put("EventObjectName", NewsContext.objectName);
            jsonObject.put("EventLinkUrl", NewsContext.linkUrl);
            LogUtils.d("发表评论成功：" + jsonObject.toString());
            GsManager.getInstance().onEvent("A0023", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //8、评论页-删除评论
    public void trackDeleteComment(String questionId, String parentId, String consult, String question) {
        // Same NewsContext payload with PageType 评论页; sent under its own event id.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EventName", "删除评论");
            jsonObject.put("PageType", "评论页");
            jsonObject.put("SelfObjectId", NewsContext.newsObjectId);
            jsonObject.put("EventChannelClassId", NewsContext.channelId);
            jsonObject.put("EventChannelClassName", NewsContext.channelName);
            jsonObject.put("EventObjectName", NewsContext.objectName);
            jsonObject.put("EventLinkUrl", NewsContext.linkUrl);
            LogUtils.d("删除评论：" + jsonObject.toString());
            GsManager.getInstance().onEvent("A0123", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //9、评论页-点赞
    public void trackCommentLike(String questionId, String parentId, String consult, String question) {
        // Same NewsContext payload as the comment-page delete; sent under the event id that
        // trackLike also uses.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EventName", "评论点赞");
            jsonObject.put("PageType", "评论页");
            jsonObject.put("SelfObjectId", NewsContext.newsObjectId);
            jsonObject.put("EventChannelClassId", NewsContext.channelId);
            jsonObject.put("EventChannelClassName", NewsContext.channelName);
            jsonObject.put("EventObjectName", NewsContext.objectName);
            jsonObject.put("EventLinkUrl", NewsContext.linkUrl);
            LogUtils.d("评论点赞：" + jsonObject.toString());
            GsManager.getInstance().onEvent("A0021", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //10、频道切换事件
    public void trackChannelSwitch(NewColumn column) {
        try {

            // The very first call only clears skipFirstSwitch. It sends nothing and does not touch
            // currentColumn, so the column shown at startup is timed by trackNavClick's
            // first-launch branch instead.
            if (!skipFirstSwitch) {
                // Proceeds when nothing is being timed or the column id differs. With
                // currentColumn id 5, switching to id 5 does nothing and switching to id 7 ends
                // 5's stay and starts 7's. After any non-restart end, currentColumn is null, so
                // even the same id proceeds.
                if ((currentColumn == null) || (currentColumn != null && column.getColumnID() != currentColumn.getColumnID())) {
                    // isRestart false clears currentColumn and restartPending, so the previous
                    // column cannot be resumed and the new column below replaces it.
                    endColumnStay(false, column);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("EventName", "频道切换");
                    jsonObject.put("EventAction", column.getColumnName());
                    jsonObject.put("PageType", "首页");
                    LogUtils.d("频道切换：" + jsonObject.toString());
                    GsManager.getInstance().onEvent("20001", jsonObject);


                    // When the current tab is 杭州新闻 or HZ Feel, the new sub-channel's name is
                    // remembered in homeColumnName or hzFeelColumnName; the stay events for those
                    // tabs then report that sub-channel as EventAction.
                    if (lastColumn.getColumnName().equals("杭州新闻")) {
                        homeColumnName = column.getColumnName();
                    } else if (lastColumn.getColumnName().equals("HZ Feel")) {
                        hzFeelColumnName = column.getColumnName();
                    }
                    //更新当前频道

                    currentColumn = null;
                    // From here on, currentColumn is the sub-channel, not the tab, so
                    // endColumnStay and resumeColumnStay time the sub-channel.
                    currentColumn = column;

                    //开始频道停留计时
                    jsonObject = new JSONObject();
                    //如果切换选的是服务频道
                    if (column.getColumnStyle().equals("服务分类")) {
                        // Service-style columns are timed under APS0007 and others under APS0021.
                        // endColumnStay and resumeColumnStay make the same choice from
                        // getColumnStyle, so the end carries the same event id as this begin.
                        jsonObject.put("EventName", "服务页停留时长");
                        jsonObject.put("PageType", "服务");
                        GsManager.getInstance().onBeginEvent("APS0007", jsonObject);
                    } else {
                        jsonObject.put("EventName", "频道停留时长");
                        jsonObject.put("PageType", "首页");
                        // A name containing 杭州新闻 or HZ Feel reports the remembered sub-channel
                        // name, which was just set above when the tab matched; any other name is
                        // reported as itself.
                        if (currentColumn.getColumnName().contains("杭州新闻")) {
                            jsonObject.put("EventAction", homeColumnName);
                        } else if (currentColumn.getColumnName().contains("HZ Feel")) {
                            jsonObject.put("EventAction", hzFeelColumnName);
                        } else {
                            jsonObject.put("EventAction", currentColumn.getColumnName());
                        }
                        jsonObject.put("EventObjectType", "C90");
                        GsManager.getInstance().onBeginEvent("APS0021", jsonObject);
                    }
                    // Marks the stay as running so the next endColumnStay sends the matching end
                    // event.
                    TrackingState.columnStayActive = true;
                    LogUtils.d((currentColumn.getColumnStyle().equals("服务分类") ? "服务页停留时长" : "频道停留时长") + "开始：" + jsonObject.toString());
                }
            } else {
                // Consumes the startup switch; every later call takes the branch above.
                skipFirstSwitch = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //11、导航栏点击事件
    public void trackNavClick(NewColumn column) {
        try {
            // The first call after launch goes to the else branch, which starts timing without
            // ending anything or sending a navigation click.
            if (!firstLaunch) {
                // The first HZ Feel tab seen after launch is dropped entirely, with no event and
                // no state change; later taps on it are handled normally.
                if (column.getColumnName().contains("HZ Feel")) {
                    if (!hzFeelSkipped) {
                        hzFeelSkipped = true;
                        return;
                    }
                }

                // Compares against lastColumn, the last accepted tab, rather than currentColumn,
                // which may be a sub-channel or null. Tapping tab id 1 again after tab 1 does
                // nothing; tapping tab 2 ends the stay, sends the click and starts tab 2's timing.
                if ( ( lastColumn == null ) || ( lastColumn != null && column.getColumnID() != lastColumn.getColumnID()) ) {


                    // Closes whatever stay is running without restart, which clears currentColumn
                    // until the assignments below set it again.
                    endColumnStay(false, column);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("EventName", "导航栏点击");
                    jsonObject.put("EventAction", column.getColumnName());
                    jsonObject.put("PageType", "首页");
                    LogUtils.d("导航栏点击事件：" + jsonObject.toString());
                    GsManager.getInstance().onEvent("10001", jsonObject);

                    // Both references are set before the begin event so the stay payload below is
                    // derived from the new tab.
                    lastColumn = column;
                    currentColumn = column;

                    LogUtils.d(homeColumnName + "," + hzFeelColumnName);
                    //开始频道停留计时
                    jsonObject = new JSONObject();
                    //点击我的页面，不开始计时
                    if (!currentColumn.getColumnName().contains("我的")) {
                        // A tab whose name contains 我的 gets no begin event and leaves
                        // columnStayActive as endColumnStay set it, so the next end call sends
                        // nothing for it.
                        if (currentColumn.getColumnStyle().equals("服务分类")) {
                            jsonObject.put("EventName", "服务页停留时长");
                            jsonObject.put("PageType", "服务");
                            GsManager.getInstance().onBeginEvent("APS0007", jsonObject);
                        } else {
                            jsonObject.put("EventName", "频道停留时长");
                            jsonObject.put("PageType", "首页");
                            if (currentColumn.getColumnName().contains("杭州新闻")) {
                                jsonObject.put("EventAction", homeColumnName);
                            } else if (currentColumn.getColumnName().contains("HZ Feel")) {
                                jsonObject.put("EventAction", hzFeelColumnName);
                            } else {
                                jsonObject.put("EventAction", currentColumn.getColumnName());
                            }
                            jsonObject.put("EventObjectType", "C90");
                            GsManager.getInstance().onBeginEvent("APS0021", jsonObject);
                        }
                        // Enables the matching end in endColumnStay.
                        TrackingState.columnStayActive = true;
                        LogUtils.d((currentColumn.getColumnStyle().equals("服务分类") ? "服务页停留时长" : "频道停留时长") + "开始：" + jsonObject.toString());
                    }
                }
            } else {
                // First launch records the column as both lastColumn and currentColumn and begins
                // an APS0021 channel stay directly, since no earlier stay exists to end.
                firstLaunch = false;
                lastColumn = column;
                currentColumn = column;
                //更新频道停留开始时间
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("EventName", "频道停留时长");
                jsonObject.put("PageType", "首页");
                if (currentColumn.getColumnName().contains("杭州新闻")) {
                    jsonObject.put("EventAction", homeColumnName);
                } else if (currentColumn.getColumnName().contains("HZ Feel")) {
                    jsonObject.put("EventAction", hzFeelColumnName);
                } else {
                    jsonObject.put("EventAction", currentColumn.getColumnName());
                }
                jsonObject.put("EventObjectType", "C90");
                GsManager.getInstance().onBeginEvent("APS0021", jsonObject);
                TrackingState.columnStayActive = true;
                // The log label is chosen by column style, independently of the event id sent just
                // above.
                LogUtils.d((currentColumn.getColumnStyle().equals("服务分类") ? "服务页停留时长" : "频道停留时长") + "开始，第一次：" + jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //12、频道和服务停留时长结束事件
    public void endColumnStay(boolean isRestart, NewColumn newColumn) {
        try {
            // Acts only while a column is set and its stay is running, so repeated calls send at
            // most one end per begin; otherwise it only logs.
            if (currentColumn != null) {
                if (TrackingState.columnStayActive) {

                    // Recorded before the end is sent; resumeColumnStay later requires this to be
                    // true together with an inactive stay.
                    TrackingState.restartPending = isRestart;
                    // A 我的 column never had a begin, so no end is sent for it, but the flags below
                    // are still updated.
                    if (!currentColumn.getColumnName().contains("我的")) {
                        //结束频道或服务停留计时
                        JSONObject jsonObject = new JSONObject();
                        // Chooses the event id and payload from the column style and name exactly
                        // as the begin did, so APS0007 ends an APS0007 begin and APS0021 ends an
                        // APS0021 begin.
                        if (currentColumn.getColumnStyle().equals("服务分类")) {
                            jsonObject.put("EventName", "服务页停留时长");
                            jsonObject.put("PageType", "服务");
                            GsManager.getInstance().onEndEvent("APS0007", jsonObject);
                        } else {
                            jsonObject.put("EventName", "频道停留时长");
                            jsonObject.put("PageType", "首页");
                            if (currentColumn.getColumnName().contains("杭州新闻")) {
                                jsonObject.put("EventAction", homeColumnName);
                            } else if (currentColumn.getColumnName().contains("HZ Feel")) {
                                jsonObject.put("EventAction", hzFeelColumnName);
                            } else {
                                jsonObject.put("EventAction", currentColumn.getColumnName());
                            }
                            jsonObject.put("EventObjectType", "C90");
                            GsManager.getInstance().onEndEvent("APS0021", jsonObject);
                        }
                        LogUtils.d((currentColumn.getColumnStyle().equals("服务分类") ? "服务页停留时长" : "频道停留时长") + "结束：" + jsonObject.toString() + ",isRestart:" + (isRestart ? "需要" : "不需要"));
                    }
                    // Without restart, currentColumn is cleared, so resumeColumnStay finds nothing
                    // and the next switch or tap treats any column as new; with restart it is kept
                    // for resumption.
                    if (!isRestart) {
                        //有新的任务需要开始而不是恢复
                        currentColumn = null;
                    }
                    // Cleared in both cases so a second endColumnStay before a new begin sends
                    // nothing.
                    TrackingState.columnStayActive = false;
                }
            } else {
                // Reached when nothing is being timed; only a log line is written and no flags
                // change.
                LogUtils.d(isRestart ? "结束任务，需要恢复" : "当前没有结束计时的频道和服务，可以开始新任务");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //13、服务频道停留时长恢复事件
    public void resumeColumnStay(String desrc) {
        try {
            // Restarts timing only after an endColumnStay(true, …): a column must be set,
            // restartPending must be true and no stay may be running. After trackNewsListClick
            // ends the stay, one call here begins it again. A second call does nothing, because
            // restartPending is now false.
            if (currentColumn != null) {
                if (TrackingState.restartPending && !TrackingState.columnStayActive) {
                    // For a 我的 column nothing is sent and both flags stay as they were, so
                    // restartPending remains true.
                    if (!currentColumn.getColumnName().contains("我的")) {
                        //更新频道停留开始时间
                        JSONObject jsonObject = new JSONObject();
                        if (currentColumn.getColumnStyle().equals("服务分类")) {
                            jsonObject.put("EventName", "服务页停留时长");
                            jsonObject.put("PageType", "服务");
                            GsManager.getInstance().onBeginEvent("APS0007", jsonObject);
                        } else {
                            jsonObject.put("EventName", "频道停留时长");
                            jsonObject.put("PageType", "首页");
                            if (currentColumn.getColumnName().contains("杭州新闻")) {
                                jsonObject.put("EventAction", homeColumnName);
                            } else if (currentColumn.getColumnName().contains("HZ Feel")) {
                                jsonObject.put("EventAction", hzFeelColumnName);
                            } else {
                                jsonObject.put("EventAction", currentColumn.getColumnName());
                            }
                            jsonObject.put("EventObjectType", "C90");
                            GsManager.getInstance().onBeginEvent("APS0021", jsonObject);
                        }
                        // desrc is used only in this log line, to tell which caller triggered the
                        // resumption.
                        LogUtils.d((currentColumn.getColumnStyle().equals("服务分类") ? "服务页停留时长" : "频道停留时长") + "恢复：" + jsonObject.toString() + ",入口：" + desrc);
                        TrackingState.restartPending = false;
                        TrackingState.columnStayActive = true;
                    }
                }
            } else {
                LogUtils.d("当前没有需要恢复计时的频道和服务");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //14、搜索事件
    public void trackSearch(String searchWord) {
        // A plain search event carrying the word as given; a null word leaves EventSearchWord out
        // of the payload.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EventName", "点击搜索");
            jsonObject.put("EventSearchWord", searchWord);
            jsonObject.put("PageType", "首页");
            LogUtils.d("点击搜索：" + jsonObject.toString());
            GsManager.getInstance().onEvent("A0013", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //15、推送打开
    public void trackPushOpen(String objectId, String newsId, String newsChannelId, String newsChannelName, String newsMainTitle) {
        // Records both the push object id as EventObjectId and the article id as SelfObjectId.
        // NewsContext is not touched, so later detail-page events still need trackPageStay to set
        // the article.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EventName", "推送消息打开");
            jsonObject.put("EventAction", "推送打开");
            jsonObject.put("PageType", "通知栏");
            jsonObject.put("EventObjectId", objectId);
            jsonObject.put("SelfObjectId", newsId);
            jsonObject.put("EventChannelClassId", newsChannelId);
            jsonObject.put("EventChannelClassName", newsChannelName);
            jsonObject.put("EventObjectName", newsMainTitle);
            jsonObject.put("EventObjectType", "C01");
            LogUtils.d("推送消息打开：" + jsonObject.toString());
            GsManager.getInstance().onEvent("40001", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //16、服务点击事件
    public void trackServiceClick(String serviceId, String serviceName) {
        try {
            // Like the news list click, this ends the column stay with restart pending before
            // parsing. A non-numeric serviceId throws NumberFormatException, which escapes after
            // the stay has been ended.
            getInstance(application).endColumnStay(true, currentColumn);
            TrackingState.serviceId = Integer.valueOf(serviceId);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EventName", "点击服务");
            jsonObject.put("PageType", "服务");
            jsonObject.put("ServiceId", serviceId);
            jsonObject.put("ServiceName", serviceName);
            LogUtils.d("点击服务：" + jsonObject.toString());
            GsManager.getInstance().onEvent("30001", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //17、分享事件
    public void trackShare(String shareTo, String questionId, String consult, String answerId, String question, String answer) {
        try {
            JSONObject jsonObject = new JSONObject();
            String eventName = null;
            String eventAction = null;

            // Maps share target codes "1" to "5" and "10" to names. Any other code, such as "6",
            // leaves both values null, and JSONObject.put with a null value removes the key, so
            // the event is sent without EventName or EventAction. A null shareTo throws
            // NullPointerException from the string switch.
            switch (shareTo) {
                case "1":
                    eventName = "分享到微信成功";
                    eventAction = "微信";
                    break;
                case "2":
                    eventName = "分享到朋友圈成功";
                    eventAction = "朋友圈";
                    break;
                case "3":
                    eventName = "分享到QQ成功";
                    eventAction = "qq";
                    break;
                case "4":
                    eventName = "分享到QQ空间成功";
                    eventAction = "qq空间";
                    break;
                case "5":
                    eventName = "分享到微博成功";
                    eventAction = "微博";
                    break;
                case "10":
                    eventName = "分享到钉钉成功";
                    eventAction = "钉钉";
                    break;
            }

            // The rest of the payload comes from NewsContext, like the other detail-page events.
            jsonObject.put("EventName", eventName);
            jsonObject.put("EventAction", eventAction);
            jsonObject.put("PageType", "新闻详情页");
            jsonObject.put("SelfObjectId", NewsContext.newsObjectId);
            jsonObject.put("EventChannelClassId", NewsContext.channelId);
            jsonObject.put("EventChannelClassName", NewsContext.channelName);
            jsonObject.put("EventObjectName", NewsContext.objectName);
            jsonObject.put("EventLinkUrl", NewsContext.linkUrl);
            jsonObject.put("EventObjectType", "C01");
            LogUtils.d("分享到：" + jsonObject.toString());
            GsManager.getInstance().onEvent("A0022", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //18、复制链接事件
    public void trackCopyLink(String questionId, String consult, String answerId, String question, String answer) {
        // Another NewsContext-based detail-page event, sent under its own id.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EventName", "复制链接");
            jsonObject.put("PageType", "新闻详情页");
            jsonObject.put("SelfObjectId", NewsContext.newsObjectId);
            jsonObject.put("EventChannelClassId", NewsContext.channelId);
            jsonObject.put("EventChannelClassName", NewsContext.channelName);
            jsonObject.put("EventObjectName", NewsContext.objectName);
            jsonObject.put("EventLinkUrl", NewsContext.linkUrl);
            jsonObject.put("EventObjectType", "C01");
            LogUtils.d("复制链接：" + jsonObject.toString());
            GsManager.getInstance().onEvent("A0030", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //客户端启动事件
    public void trackAppStart() {
        // Sends only the event name, with no page type or object fields.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EventName", "客户端启动");
            LogUtils.d("客户端启动事件:" + jsonObject.toString());
            GsManager.getInstance().onEvent("AS0000", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //记录当前新闻的上下文，供详情页事件使用
    public void setNewsContext(String newsObjectId, String channelId, String channelName, String objectName, String linkUrl) {
        // Overwrites all five fields together, so the detail-page, comment and share events that
        // follow describe this article until the next call; trackPageStay calls this on every
        // start and end.
        NewsContext.newsObjectId = newsObjectId;
        NewsContext.channelId = channelId;
        NewsContext.channelName = channelName;
        NewsContext.objectName = objectName;
        NewsContext.linkUrl = linkUrl;
    }

    /**
     * Shared flags for the column-stay cycle. columnStayActive is true between a begin and its
     * end. restartPending is set by endColumnStay and cleared by resumeColumnStay once timing
     * restarts. serviceId and newsId are written by the service and news list clicks.
     */
    public static class TrackingState {
        //服务停留和频道停留，是否处在计时状态，默认没有开始计时
        public static boolean columnStayActive = false;
        //是否有任务需要恢复。默认false，不需要恢复
        public static boolean restartPending = false;
        //服务ID
        public static int serviceId;
        //新闻ID
        public static int newsId;
    }

    /**
     * Holds the article last passed to setNewsContext; every detail-page and comment-page event
     * reads these fields instead of its own arguments.
     */
    public static class NewsContext {
        public static String newsObjectId = "";
        public static String channelId = "";
        public static String channelName = "";
        public static String objectName = "";
        public static String linkUrl = "";
    }
}
