/*
 * Drives a live-stream detail screen. It loads the list of live posts, works out a display size
 * for each post that has exactly one picture, and polls every 10 seconds for the live dynamic
 * parameters. Both flows start with RequestManager.fetchAppToken. The callback objects passed to
 * it (LivingListRequest, ExtParamsRequest) sign the request, build its URL with this presenter's
 * builders, and store the Retrofit Call in listCall or extParamsCall. Those helper classes read
 * and write this presenter's package-private fields directly. release cancels the calls, the timer
 * and its task, and drops the view, so later callbacks find nothing to update.
 */
package dskb.cn.dskbandroidphone.newsdetail.presenter2;

import android.graphics.Point;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.OssImageInfoCommon.ImageInfoFetcher;
import dskb.cn.dskbandroidphone.common.OssImageInfoCommon.ImageInfoListener;
import dskb.cn.dskbandroidphone.common.OssImageInfoCommon.OssImageInfoBean;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.newsdetail.bean.LivingResponse;
import dskb.cn.dskbandroidphone.newsdetail.view.LivingView;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;

import com.founder.common.util.Logger;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class LivingDetailPresenter implements BasePresenter, RequestCallback<String> {
    /**
     * This field is package-private so that the helper classes can reach the view. It becomes null
     * after release.
     */
    LivingView view;
    /**
     * handleLivingData delivers data only while this call is set and not cancelled.
     */
    Call listCall;
    Call extParamsCall;  //直播的动态参数获取的call

    /**
     * Used as both the initial delay and the period of refreshTimer.
     */
    private final int refreshIntervalMs = 10000;//定时获取动态参数的时间为10s一次
    public Timer refreshTimer ;
    public TimerTask refreshTask ;
    /**
     * Must be set through setScreenSize before any picture is sized, because computeImageSize
     * reads its x and y.
     */
    private Point screenSize;
    /**
     * Counts appToken rejections of the list request for LivingListCallback.
     */
    public int retryCount = 0;
    @Override
    public void onStart() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onSuccess(String result) {
        Logger.i("DetailLivingResult", result);
        handleLivingData(result);
    }

    @Override
    public void onFail(String msg) {
        onLoadFailed(msg);
    }

    @Override
    public void onDestroy() {

    }

    public void setScreenSize(Point screenSize) {
        this.screenSize = screenSize;
    }

    public LivingDetailPresenter(LivingView view) {
        this.view = view;
    }

    /**
     * The sid resource text is appended right after the '?', so it supplies the first query text.
     * The sign comes last.
     */
    final String buildLiveListUrl(String id, int lastFileID, int rowNumber,
                                  String aid, int isAsc,
                                  String deviceID, String source, String sign){
        StringBuilder sb = new StringBuilder();
        sb.append(ServerConfig.getInstance().getBaseUrl() + "/api/getLiveListDy?");
        sb.append(ReaderApplication.getInstace().getResources().getString(R.string.sid));
        sb.append("&id=");
        sb.append(id);
        sb.append("&lastFileID=");
        sb.append(lastFileID);
        sb.append("&rowNumber=");
        sb.append(rowNumber);
        sb.append("&aid=");
        sb.append(aid);
        sb.append("&isAsc=");
        sb.append(isAsc);
        sb.append("&deviceID=");
        sb.append(deviceID);
        sb.append("&source=");
        sb.append(source);
        sb.append("&isFormatAbstract=0&ctype=1");
        sb.append("&sign=");
        sb.append(sign);
        return sb.toString();
    }
    /**
     * Cancelling the previous call makes handleLivingData ignore its response. The replacement
     * call is created later, inside LivingListRequest.onSuccess.
     */
    public void fetchLivingList(String id, final int lastFileID, final int rowNumber, final String aid, final int isAsc) {
        if (listCall != null) {
            listCall.cancel();
        }
        RequestManager.getInstance().fetchAppToken(new LivingListRequest(this, aid, id, rowNumber, lastFileID, isAsc));
    }

    /**
     * The view always gets the fixed network-error string; msg is only logged.
     */
    final void onLoadFailed(String msg) {
        if (view != null) {
            Logger.d("DetailLivingPl", "-DetailLivingPl-onFail-" + msg);
            view.showError(ReaderApplication.getInstace().getResources().getString(R.string.check_net_error));
            view.hideLoading();
        }
    }

    /**
     * Returns the display width and height in pixels. Example with a screen height of 1920: a
     * ratio of 0.5 gives 480 by 854; a ratio of 0.75 gives 480 by 640; a ratio of 1.5 gives a
     * height of 548 and a width of 822. Ratios above 1.78 keep the height and cap the width at
     * height times 1.78. Unparseable or non-positive sizes fall back to the 480 by 854 case.
     */
    private HashMap<String, Integer> computeImageSize(String widthStr,String heightStr) {
        int screenWidth = screenSize.x;
        int screenHeight = screenSize.y;
        double imageWidth = 0;
        double imageHeight = 0;
        int tmpWidth = 0;
        int tmpHeight = 0;
        try {
            tmpWidth = Integer.valueOf(widthStr);
            tmpHeight = Integer.valueOf(heightStr);
        } catch (Exception ex) {
            //解析失败时使用默认尺寸
        }
        if (tmpWidth > 0 && tmpHeight > 0) {
            float temp = (float) tmpWidth / tmpHeight;
            if(temp > 0 && temp < 0.56){
                // Integer division happens here, so with a screen height of 1921 the width is
                // still 480.
                int w = screenHeight / 4;
                imageWidth = w;
                imageHeight = imageWidth * 1.78d;
            }else if(temp >= 0.56 && temp < 1){
                imageWidth = screenHeight / 4;
                imageHeight = imageWidth / temp;
            }else if(temp == 1){
                int w = screenHeight / 4;
                imageWidth = w;
                imageHeight = imageWidth;
            }else if(temp > 1 && temp <= 1.78){
                imageHeight = (double)screenHeight/3.5;
                imageWidth = imageHeight * temp;
            }else if(temp > 1.78){
                imageHeight = (double)screenHeight/3.5;
                imageWidth = imageHeight * 1.78;
            }else{
                imageHeight = imageWidth;
            }
        }else{
            int w = screenHeight / 4;
            imageWidth = w;
            imageHeight = imageWidth * 1.78d;
        }
        HashMap<String, Integer> map = new HashMap<>();
        map.put("width", (int) imageWidth);
        map.put("height", (int) imageHeight);
        return map;
    }
    /**
     * Counts the posts that have exactly one non-empty picture. If there are none, the response is
     * delivered at once. Otherwise one ImageInfoFetcher is started per such post, and delivery
     * waits until the completion count reaches that number. Example: 3 posts, 2 of them with a
     * single picture, gives a threshold of 2. The view is called when completed reaches 2.
     */
    final void handleLivingData(String result) {
        if (view != null) {
            if (!StringUtils.isEmpty(result)) {
                final LivingResponse response = LivingResponse.objectFromData(result);
                // A response for a call that was cancelled, either by release or by a newer
                // fetchLivingList, is dropped here; only hideLoading still runs.
                if (listCall != null && !listCall.isCanceled()) {
                    int requestCount = 0;
                    if (response != null && response.getList() != null && response.getList().size() > 0) {
                        for (LivingResponse.MainEntity entity : response.getList()) {
                            if (entity != null && entity.getAttachments() != null && entity.getAttachments().getPics() != null
                                    && entity.getAttachments().getPics().size() == 1
                                    && !StringUtils.isEmpty(entity.getAttachments().getPics().get(0))) {
                                requestCount++;
                            }
                        }
                        // finishedCount is a static counter shared by every fetcher. It is reset
                        // so that this batch counts its completions from zero.
                        ImageInfoFetcher.finishedCount = 0;
                        for (final LivingResponse.MainEntity entity : response.getList()) {
                            if (entity != null && entity.getAttachments() != null && entity.getAttachments().getPics() != null
                                    && entity.getAttachments().getPics().size() == 1
                                    && !StringUtils.isEmpty(entity.getAttachments().getPics().get(0))) {
                                final int threshold = requestCount;
                                new ImageInfoFetcher(new ImageInfoListener() {
                                    @Override
                                    public void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int completed) {
                                        int width = 0;
                                        int height = 0;
                                        HashMap<String, Object> param = new HashMap<>();
                                        if (ossImageInfoBean != null) {
                                            // The size strings come from the image-info result,
                                            // and unparseable values fall back to the default
                                            // size.
                                            HashMap<String, Integer> map = computeImageSize(ossImageInfoBean.getImageWidth().getValue(), ossImageInfoBean.getImageHeight().getValue());
                                            width = map.get("width");
                                            height = map.get("height");
                                        } else {
                                            HashMap<String, Integer> map = computeImageSize("0", "0");
                                            width = map.get("width");
                                            height = map.get("height");
                                        }
                                        // The size is written onto the entity in place, so the
                                        // response delivered later carries it.
                                        entity.getAttachments().setPic1width(width);
                                        entity.getAttachments().setPic1height(height);
                                        Logger.d("mazt","width: "+width+" height: "+height);

                                        // This runs after handleLivingData has returned, so
                                        // listCall and view are checked again. The shared counter
                                        // is reset once the response is delivered.
                                        if (completed >= threshold && listCall != null && !listCall.isCanceled() && view != null
                                                && response != null) {
                                            view.getLivingData(response);
                                            ImageInfoFetcher.finishedCount = 0;
                                        }
                                    }
                                }).fetch(entity.getAttachments().getPics().get(0));
                            }
                        }
                    }
                    // With nothing to measure, the response goes out immediately. This includes a
                    // null or empty list.
                    if (requestCount == 0) {
                        view.getLivingData(response);
                    }
                }
            }
            // Loading is hidden straight away, even while image fetches are still pending.
            view.hideLoading();
        }
    }

    /**
     * The uid, deviceID and source come from the header map built for aid. The sign is appended
     * last.
     */
    final String buildExtParamsUrl(String liveId, String aid, String sign){
        HashMap<String,String> mHeaderMao = ApiUrls.getCommonHeadersWithAid( aid);
        StringBuilder sb = new StringBuilder();
        sb.append(ServerConfig.getInstance().getBaseUrl() + "/api/getLiveExtParamsDy?");
        sb.append(ReaderApplication.getInstace().getResources().getString(R.string.sid));
        sb.append("&uid=");
        sb.append(mHeaderMao.get("uid"));
        sb.append("&liveID=");
        sb.append(liveId);                      //直播id
        sb.append("&aid=");
        sb.append(aid);                         //文章的ID
        sb.append("&deviceID=");
        sb.append(mHeaderMao.get("deviceID"));
        sb.append("&source=");
        sb.append(mHeaderMao.get("source"));
        sb.append("&ctype=1");
        sb.append("&sign=");
        sb.append(sign);
        return sb.toString();
    }

    /**
     * Both checks test refreshTimer, so a second call keeps the existing task and timer. The first
     * tick comes 10 s after scheduling. Because release nulls both fields, a call made after
     * release starts polling afresh.
     */
    public void startRefresh(String uid, String id){
        if(refreshTimer == null){
            this.refreshTask = new RefreshTask(this,uid,id);

        }
        if(refreshTimer == null){
            refreshTimer = new Timer();
            refreshTimer.schedule(refreshTask, refreshIntervalMs, refreshIntervalMs);
        }
    }

    /**
     * The view is nulled before the timer stops, so a tick already running does no UI work.
     * ExtParamsRequest's null check on refreshTask and refreshTimer stops it from sending.
     */
    public void release() {
        if (listCall != null) {
            listCall.cancel();
        }
        if (view != null) {
            view = null;
        }
        if(refreshTimer != null){
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if(refreshTask!=null){
            refreshTask.cancel();
            refreshTask = null;
        }
        if(extParamsCall != null){
            extParamsCall.cancel();
        }
    }
}
