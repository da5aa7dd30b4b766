package dskb.cn.dskbandroidphone.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.audio.manager.AudioPlayerManager;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.common.MapUtils;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.monitor.ReturnHomeTimer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for an article list with an optional top-columns header row. Only one inline video
 * player is tracked, through bigHolder and playerView, both pointing at the last holder bound.
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String columnName;
    private ViewHolderBig bigHolder;
    private AliyunVodPlayerView playerView;
    public ArrayList<NewColumn> newColumns;
    private int accentColor;
    private HashMap<String, String> extraParams;
    List<RecSubColumn.RecArticlesBean> recArticles = new ArrayList<>();
    private final int smallViewTypeA;
    private final int smallViewTypeB;
    private final int smallViewTypeC;
    private final int smallViewTypeD;
    private final int bigViewTypeA;
    private final int bigViewTypeB;
    private final int bigViewTypeC;
    private final int bigViewTypeD;
    private final int bigViewTypeE;
    private final int footerViewType;
    private ArrayList<HashMap<String, String>> items;
    private ArrayList<HashMap<String, String>> leadingItems;
    public int clickedPosition;
    private int bigPicMode;//-1-没有图片，0-小图，1，大图-A，2、大图-B
    //开始和结束时间的数据key
    private String livingStartKey;
    private String livingEndKey;
    private String extraKey;
    private String activeStartKey;
    private String activeEndKey;
    private String voteStartKey;
    private String voteEndKey;
    private String askStartKey;
    private String askEndKey;
    private boolean light;
    private boolean loadingMore;
    private String extra;
    private boolean hasColumnHeader;
    private View headerView;
    private ThemeData themeData;
    private int currentPlayPosition;
    private Activity activity;
    private Context context;
    public int columnMode;
    private Column column;
    private int primaryColor;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 根据item数据返回view类型ID
     *
     * @param position     当前item position
     * @param isOrigin     是否检查顶部栏目
     * @return v类型ID
     */
    private int resolveViewType(int position, boolean isOrigin) {
        // 99 is returned whenever no item is resolved and no header row matched.
        int type = 99;
        HashMap<String, String> listItem = null;
        if (position == 0) {
            listItem = items.get(position);
            if (newColumns != null && newColumns.size() > 0 && columnMode == 0 && isOrigin && position == 0) {
                //顶部栏目
                type = 16;
                // hasColumnHeader is set here as a side effect and never reset in this method;
                // getItemViewType depends on it.
                hasColumnHeader = true;
                listItem = null;
            }
        } else {
            if (columnMode == 0) {
                listItem = items.get(position);
                if (newColumns != null && newColumns.size() > 0 && isOrigin && position == 0) {
                    //顶部栏目
                    type = 16;
                    hasColumnHeader = true;
                    listItem = null;
                }
            } else {
                if (items.size() < position) {
                    listItem = null;
                } else if (items.size() == position) {
                    if (items.size() >= position - 1) {
                        listItem = items.get(position - 1);
                    } else {
                        listItem = items.get(position);
                    }
                } else {
                    listItem = items.get(position);
                }
                //有顶部栏目
                if (newColumns != null && newColumns.size() > 0 && position == 1 && isOrigin) {
                    type = 16;
                    hasColumnHeader = true;
                    listItem = null;
                }
            }
        }

        if (listItem != null) {//普通的新闻数据item
            String itemTypes = MapUtils.getString(listItem, "articleType");
            // bigPicMode is a field, so an item with a blank bigPic reuses the mode of the last
            // item that had one. A non-numeric value makes parseInt throw NumberFormatException.
            if (!StringUtils.isBlank(MapUtils.getString(listItem, "bigPic"))) {
                bigPicMode = Integer.parseInt(MapUtils.getString(listItem, "bigPic"));
            }
            // Small layouts use 1 to 8, and their big-picture forms add 8, so "3" gives 4 or 12.
            // Types "0", "5" and unknown types share 1 and 9.
            switch (itemTypes) {
                case "0":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = 9;
                    } else {
                        type = 1;
                    }
                    break;
                case "1":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = 10;
                    } else {
                        type = 2;
                    }
                    break;
                case "2":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = 11;
                    } else {
                        type = 3;
                    }
                    break;
                case "3":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = 12;
                    } else {
                        type = 4;
                    }
                    break;
                case "4":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = 13;
                    } else {
                        type = 5;
                    }
                    String voteStart = MapUtils.getString(listItem, voteStartKey);
                    String askStart = MapUtils.getString(listItem, askStartKey);
                    // A vote or ask start time turns type "4" into 7 whatever bigPicMode is. The
                    // literal string "null" counts as no value.
                    if ((voteStart != null && !"null".equalsIgnoreCase(voteStart) && voteStart.length() > 0) ||
                            (askStart != null && !"null".equalsIgnoreCase(askStart) && askStart.length() > 0)) {
                        type = 7;
                    }
                    break;
                case "5":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = 9;
                    } else {
                        type = 1;
                    }
                    break;
                case "6":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = 14;
                    } else {
                        type = 6;
                    }
                    break;
                case "7":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = 15;
                    } else {
                        type = 7;
                    }
                    break;
                case "8":
                    type = 8;
                    break;
                case "21":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = 30;
                    } else {
                        type = 29;
                    }
                    break;
                case "110":
                    type = 31;
                    break;
                case "111":
                    type = 32;
                    break;
                case "112":
                    type = 27;
                    break;
                case "113":
                    type = 28;
                    break;
                default:
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = 9;
                    } else {
                        type = 1;
                    }
                    break;
            }

            //有活动开始时间的item
            String subType = MapUtils.getString(listItem, activeStartKey);
            if ((subType != null && !"null".equalsIgnoreCase(subType) && subType.length() > 0)) {
                type = 7;
            }
        }
        return type;
    }


    /**
     * 处理 预约可用、活动可用、互动问答、投票系统等活动，
     *
     * @param item    列表item数据
     * @param profile 活动类别
     * @return livingStatus：0预约中，1进行中，2结束
     */
    private HashMap<String, String> buildLivingStatus(HashMap<String, String> item, String profile) {
        String startTimeStr = "", endTimeStr = "";
        HashMap<String, String> map = new HashMap<String, String>();
        //取出相关 开始和结束时间
        if ("living".equalsIgnoreCase(profile)) {
            startTimeStr = item.get(livingStartKey);
            endTimeStr = item.get(livingEndKey);
        } else if ("active".equalsIgnoreCase(profile)) {
            startTimeStr = item.get(activeStartKey);
            endTimeStr = item.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(profile)) {
            startTimeStr = item.get(voteStartKey);
            endTimeStr = item.get(voteEndKey);
        } else if ("ask".equals(profile)) {
            startTimeStr = item.get(askStartKey);
            endTimeStr = item.get(askEndKey);
        }

        if (StringUtils.isBlank(startTimeStr) || StringUtils.isBlank(endTimeStr)) {
            return map;
        }
        Logger.d("SubDetailAdapter", "SubDetailAdapter-"
                + "startTimeStr:" + startTimeStr + ","
                + "endTimeStr:" + endTimeStr);

        // All three times are parsed to minutes, so the comparisons below work at one-minute
        // precision.
        Date currentDate = DateUtils.parseDate(DateUtils.getCurrentDateTime(), "yyyy-MM-dd HH:mm");
        Date startDate = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endDate = DateUtils.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
        // An unparseable time returns an empty map, the same as a missing one, so callers must
        // treat an absent livingStatus as unknown.
        if (startDate == null || endDate == null) {
            return map;
        }

        // Status 0 and 1 carry a showTime counting to start or end; status 2 has none. When now
        // falls exactly on start or end (start 10:00, now 10:00), neither before nor after holds
        // and livingStatus is "".
        if (endDate.after(startDate)) {
            if (currentDate.before(startDate)) { //before the start time
                String showTime = DateUtils.formatCompressedDate(null, currentDate, startDate);
                map.put("livingStatus", "0");
                map.put("showTime", showTime);
                Logger.d("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + showTime);
            } else if (currentDate.after(startDate) && currentDate.before(endDate)) { //activity start
                String showTime = DateUtils.formatCompressedDate(null, currentDate, endDate);
                map.put("livingStatus", "1");
                map.put("showTime", showTime);
            } else if (currentDate.after(endDate)) { // activity end
                DateUtils.formatCompressedDate(null, currentDate, endDate);
                map.put("livingStatus", "2");
            } else {
                map.put("livingStatus", "");
            }
        } else {
            // When end is not after start, only identical strings give status 2; otherwise the map
            // stays empty.
            if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
                DateUtils.formatCompressedDate(null, currentDate, endDate);
                map.put("livingStatus", "2");
            }
        }
        return map;
    }

    /**
     * 解析item中的推荐文章json数据
     *
     * @param paper item
     * @return List<RecSubsArticlesBean>
     */
    private List<RecSubColumn.RecSubsArticlesBean> parseRecSubsArticles(HashMap<String, String> paper) {
        // Returns null, not an empty list, when the key is missing or the JSON is not an array, so
        // callers must check for null.
        List<RecSubColumn.RecSubsArticlesBean> recSubsArticlesBeans = null;
        if (paper != null && paper.containsKey("recArticles")) {
            try {
                JSONArray jsonArray = new JSONArray(paper.get("recArticles"));
                recSubsArticlesBeans = RecSubColumn.RecSubsArticlesBean.arrayBeanFromData(jsonArray.toString());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return recSubsArticlesBeans;
    }

    private List<RecSubColumn.RecSubsBean> parseRecSubs(HashMap<String, String> paper) {
        List<RecSubColumn.RecSubsBean> recSubsArticlesBeans = null;
        if (paper != null && paper.containsKey("recSubs")) {
            try {
                JSONArray jsonArray = new JSONArray(paper.get("recSubs"));
                recSubsArticlesBeans = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(jsonArray.toString());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return recSubsArticlesBeans;
    }

    private RecSubColumn.RecSubsPhaseInfoBean parseRankPhaseInfo(HashMap<String, String> paper) {
        RecSubColumn.RecSubsPhaseInfoBean recSubsArticlesBeans = null;
        // Expects a JSON object under "rankPhaseInfor". Returns null on a missing key or invalid
        // JSON.
        if (paper != null && paper.containsKey("rankPhaseInfor")) {
            try {
                JSONObject jsonArray = new JSONObject(paper.get("rankPhaseInfor"));
                recSubsArticlesBeans = RecSubColumn.RecSubsPhaseInfoBean.objectFromData(jsonArray.toString());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return recSubsArticlesBeans;
    }


    /**
     * 播放器播放，设置播放状态回调
     *
     * @param holder     holder
     * @param title      title
     * @param videoId    videoId
     * @param columnId   columnId
     * @param subscribId subscribId
     */
    private void bindPlayer(ViewHolderBig holder, String title, String videoId, String columnId, String subscribId) {
        // Only this holder is remembered, so releasePlayer resets the last bound one.
        bigHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        playerView = new AliyunVodPlayerView(context, activity, primaryColor, themeData.themeGray == 1, "");
        // Clearing first keeps exactly one player view in the container when a holder is rebound.
        if (holder.player_layout.getChildCount() > 0) {
            holder.player_layout.removeAllViews();
        }
        holder.player_layout.addView(playerView);
        if (holder.player_layout.getVisibility() != View.VISIBLE) {
            holder.player_layout.setVisibility(View.VISIBLE);
        }

        holder.video_top_layout.setVisibility(View.GONE);

        if (holder.player_layout.getChildCount() <= 0 && holder.player_layout.getChildAt(0) == null) {
            return;
        }

        playerView.X(false);
        playerView.setKeepScreenOn(true);

        //开启视频缓存
        String basePath = DeviceUtils.getCachePath(ReaderApplication.getInstace().getApplicationContext())
                + "/video_save_cache";
        playerView.J0(true, basePath, 60 * 60, 300);
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        playerView.setAutoPlay(false);
        playerView.setOpenGesture(false);
        if (playerView.getmControlView() != null) {
            playerView.getmControlView().y(false);
            playerView.getmControlView().z(true);
            playerView.getmControlView().setTitleTxt(title);
        }

        if (themeData.themeGray == 1) {
            holder.bottom_progress_bar2.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        } else {
            // setProgressTintList exists only from Lollipop on; older devices keep the default
            // tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(primaryColor));
            }
        }
        playerView.setOnPlayListener(new AliyunVodPlayerView.c0() {
            @Override
            public void pause() {
                reportVideoPlay("pause", videoId, title, columnId, subscribId);
            }

            @Override
            public void start() {
                // Starting a video marks audio playback as stopped.
                AudioPlayerManager.setPlaying(false);
                reportVideoPlay("play", videoId, title, columnId, subscribId);
            }
        });
        //设置player对外回调事件
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.e("小窗视频", "===onPrepared==");
                //页面已销毁或播放器已释放时，停止播放
                if ((DeviceUtils.isApiLevelSupported() && activity.isDestroyed()) || null == playerView) {
                    reportVideoPlay("play", videoId, title, columnId, subscribId);
                    if (playerView != null) {
                        // Hiding the inner view before release applies only on API 26 and later.
                        if (Build.VERSION.SDK_INT > 25) {
                            if (playerView.getPlayerView() != null) {
                                playerView.getPlayerView().setVisibility(View.GONE);
                            }
                        }
                        playerView.t0();
                        playerView = null;
                    }

                    return;
                }
                if (playerView.getPlayerView() != null && playerView.getVisibility() != View.VISIBLE) {
                    playerView.setVisibility(View.VISIBLE); //处于显示状态时重新显示播放器
                }
            }
        });
        //设置视频第一帧显示事件回调
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (playerView.getCurrentMediaInfo() != null) {
                    int duration = playerView.getCurrentMediaInfo().getDuration();
                    // The bar's max is set to the media duration so positions from the info
                    // listener can be used as progress directly.
                    holder.bottom_progress_bar2.setMax(duration);
                }
            }
        });

        playerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {

            }
        });

        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // The return-home timer is re-armed only when the resource flag enables it, with
                // the delay taken from resources.
                if (context.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
                    ReturnHomeTimer.enabled = true;
                    ReturnHomeTimer.create(context.getResources()
                            .getInteger(R.integer.MonitorReturnHomePageTime), 1000L).start();
                }

                reportVideoPlay("ended", videoId, title, columnId, subscribId);
                Logger.i("小窗视频", "onCompletion=====播放结束");
                // Completion restores the cover state, matching what releasePlayer sets.
                holder.small_player_layout.setVisibility(View.VISIBLE);
                holder.player_layout.setVisibility(View.GONE);
                holder.video_top_layout.setVisibility(View.VISIBLE);
                holder.bottom_progress_bar2.setVisibility(View.GONE);
            }
        });
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger.e("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());

                reportVideoPlay("error", videoId, title, columnId, subscribId);
            }
        });
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.y() {
            @Override
            public void a(int brightness) {
                setScreenBrightness(brightness);
                if (playerView != null) {
                    playerView.setScreenBrightness(brightness);
                }
            }
        });
        playerView.setOnVolumeListener(new AliyunVodPlayerView.z() {
            @Override
            public void a(float currentVolume) {
                //控制音量大小
                playerView.setCurrentVolume(currentVolume / 100);
            }
        });
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.d0() {
            @Override
            public void a() {
                holder.video_top_layout.setVisibility(View.GONE);
            }
        });
        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.w() {
            @Override
            public void a(long position) {
                int currentPos = (int) position;
                // Positions beyond the duration are dropped so the bar never exceeds its max.
                if ((int) position > playerView.getMediaInfo().getDuration()) {
                    return;
                }
                holder.bottom_progress_bar2.setProgress(currentPos);
            }
        });

        if (null != playerView && null != playerView.getmControlView()) {
            //播放控制器显示/隐藏时，切换底部进度条
            playerView.getmControlView().setOnControlHideShowListener(new ControlView.n() {
                @Override
                public void a(boolean isShow) {
                    // While the cover is shown the progress bar is left as it is; otherwise it
                    // shows only while the controls are hidden.
                    if (holder.video_top_layout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    holder.bottom_progress_bar2.setVisibility(isShow ? View.GONE : View.VISIBLE);
                }
            });
            playerView.getmControlView().setOnBackClickListener(new ControlView.l() {
                @Override
                public void a() {
                    // Back leaves full screen for small mode; in small mode it does nothing.
                    if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                        playerView.V(AliyunScreenMode.Small, false);
                    } else {
                        playerView.getScreenMode();
                    }
                }
            });
        }
    }

    public void setExtraParams(HashMap extraParams) {
        this.extraParams = extraParams;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public void playVideo(AliyunVodPlayerView playerView, String playUrl, String title) {
        if (null == playerView) return;
        // The player view and controls are hidden before the new source is set.
        if (null != playerView.getPlayerView() && null != playerView.getmControlView()) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().s(ViewAction.HideType.Normal);
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(playUrl);
        PlayerConfig config = playerView.getPlayerConfig();
        if (config != null) {
            // Each new source uses a network timeout of 5000 and a single retry, written back into
            // the player's existing config.
            config.mNetworkTimeout = 5000;
            config.mNetworkRetryCount = 1;
            playerView.setPlayerConfig(config);
        }
        urlSource.setTitle(title);
        playerView.I0(urlSource, false);
    }

    public void releasePlayer() {
        // Restores the cover layout, releases the player and clears both fields, so a second call
        // does nothing.
        if (null != bigHolder) {
            bigHolder.small_player_layout.setVisibility(View.VISIBLE);
            bigHolder.player_layout.setVisibility(View.GONE);
            bigHolder.bottom_progress_bar2.setVisibility(View.GONE);
            bigHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (null != playerView) {
                if (Build.VERSION.SDK_INT > 25) {
                    if (playerView.getPlayerView() != null) {
                        playerView.getPlayerView().setVisibility(View.GONE);
                    }
                }
                playerView.t0();
                playerView = null;
            }
            bigHolder = null;
        }
    }

    @Override
    public int getItemCount() {
        // A null item list reports zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * 返回item的view类型
     *
     * @param position int
     * @return int
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // In any columnMode other than 0, row 0 is always type 0 and no item is resolved for it.
        if (position == 0) {
            if (columnMode == 0) {
                type = resolveViewType(position, true);
            }
        } else {
            //有顶部栏目时调整index，视顶部栏目为其中的一个元素
            if (columnMode > 0 && hasColumnHeader && newColumns != null && newColumns.size() > 0) {
                // With columnMode 1, row 2 maps to item 1, resolved with isOrigin false so that
                // item is not taken for the header again.
                if (columnMode == 1 && position == 2) {
                    return resolveViewType(1, false);
                }
                // Past the header, rows map to data positions as position - 2 + columnMode. With
                // columnMode 2, row 5 resolves item 5; with columnMode 1, it resolves item 4.
                if (position >= 2) {
                    position -= 2;
                    position += columnMode;
                }
            }
            // In columnMode 0 the header takes row 0, so row 3 resolves item 2. isOrigin false
            // keeps item 0 from being treated as a header again.
            if (columnMode == 0 && hasColumnHeader && newColumns != null && newColumns.size() > 0) {
                if (position > 0) {
                    return resolveViewType(position - 1, false);
                }
            }
            // Without top columns and with a positive columnMode, rows shift by columnMode - 1, so
            // with columnMode 2, row 1 resolves item 2. A negative columnMode leaves the row
            // unchanged.
            if (newColumns == null || newColumns.size() <= 0) {
                if (columnMode != 0) {
                    if (columnMode > 0) {
                        position -= 1;
                        position += columnMode;
                    }
                }
            }
            type = resolveViewType(position, true);
        }
        return type;
    }

}
