/*
 * Drives a news detail screen: it fetches an article's content, writes it to a local script file,
 * reads it back and hands the parsed result to the attached view, downloading the page template
 * first when it is not cached. checkTemplate is the usual entry: it leads to downloadTemplate and
 * then loadNewsDetail, which may first look up the content URL and call itself again. Other
 * methods fetch raw article fields, article statistics and special topics with sub-columns. View
 * updates are guarded by null checks, and cancelRequests cancels the stored calls and detaches the
 * view, so responses that arrive later leave the screen alone.
 */
package dskb.cn.dskbandroidphone.newsdetail.presenter;

import com.alibaba.fastjson.JSON;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.newsdetail.bean.ArticalStatCountBean;
import dskb.cn.dskbandroidphone.newsdetail.bean.NewsDetailResponse;
import dskb.cn.dskbandroidphone.newsdetail.bean.NewsSimpleDetail;
import dskb.cn.dskbandroidphone.newsdetail.view.NewsDetailView;
import dskb.cn.dskbandroidphone.newsdetail.model.NewsDetailModel;
import dskb.cn.dskbandroidphone.template.TemplateManager;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.beans.ConfigResponse;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnsResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public class NewsDetailPresenter {

    /**
     * Last value read from the cache key "newsTemplateDown", which downloadTemplate sets to "true"
     * once a template download succeeds.
     */
    private String templateDownFlag;
    private NewsDetailView view;
    private Call detailCall;
    private Call templateCall;
    private Call articleCall;
    public String sourceKey;

    /**
     * Identifiers used by loadNewsDetail; contentUrl may be empty at first and filled in later by
     * the news JSON lookup.
     */
    public int newsId;
    public int columnId;
    public String contentUrl;
    boolean isLoaded = false;

    /**
     * Sets up the identifiers for loading a detail; the view is attached separately through
     * setView.
     */
    public NewsDetailPresenter(int newsId, int columnId, String contentUrl, String sourceKey) {
        this.newsId = newsId;
        this.columnId = columnId;
        this.contentUrl = contentUrl;
        this.sourceKey = sourceKey;
    }

    public NewsDetailPresenter() {
    }

    public NewsDetailPresenter(NewsDetailView view) {
        this.view = view;
    }

    /**
     * Only calls that have already been executed are cancelled; clearing the view afterwards turns
     * every view-guarded callback into a no-op.
     */
    public void cancelRequests() {

        if (detailCall != null && detailCall.isExecuted()) {
            detailCall.cancel();
        }
        if (templateCall != null && templateCall.isExecuted()) {
            templateCall.cancel();
        }
        if (articleCall != null && articleCall.isExecuted()) {
            articleCall.cancel();
        }
        if (view != null) {
            view = null;
        }
    }

    public void loadArticle(int columnId, int newsId) {
        HashMap<String, String> map = ApiUrls.getCommonHeaders();
        // The sid from the common headers becomes part of the article URL; failures are ignored,
        // so the view hears nothing then.
        articleCall = RequestManager.getInstance().simpleGet(ApiUrls.getArticleUrl(columnId, newsId, map.get("sid")), new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The response is parsed with fastjson into a flat map of fields; a null result is
                // not passed on.
                HashMap<String, String> map = JSON.parseObject(data,HashMap.class);
                if (null!=map&&null !=view) {
                    view.getArticle(map);
                }
            }

            @Override
            public void onFail(String data) {
            }

            @Override
            public void onStart() {

            }
        });
    }

    public void loadArticleStatCount(String newId) {
        NewsDetailModel.getInstance().fetchSignedDetail(newId, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {

                String strData = (String) data;
                ArticalStatCountBean articleCountInfo = ArticalStatCountBean.objectFromData(strData);
                // The view is told only when the raw response text is non-empty.
                if (!StringUtils.isEmpty(strData) && view != null) {
                    view.getArticleStatCount(articleCountInfo);
                }
            }

            @Override
            public void onFail(Object data) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    public void downloadTemplate(String url) {
        Logger.info("NewsDetailPresenter", "准备下载模板");
        templateCall = TemplateManager.getInstance().downloadTemplate(url, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                Logger.info("NewsDetailPresenter", "下载模板成功");
                // Marks the template as present, so a later checkTemplate skips the download when
                // the named template is also cached.
                TemplateManager.getInstance().appCache.put("newsTemplateDown", "true");
                // Continues the chain straight into fetching the article now that the template
                // exists.
                loadNewsDetail();
            }

            @Override
            public void onFail(Object data) {
                // On a failed download the view shows a toast and the error state, and the content
                // layout is hidden.
                if (view != null) {
                    view.showToast(ReaderApplication.getInstace().getResources().getString(R.string.template_down_fail));
                    view.setLoading(false);
                    view.showError(true, null);
                    view.showContentLayout(false);
                }
            }

            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                    view.showError(false,null);
                }
            }
        });
    }

    public void loadNewsDetail() {
        // Null, empty and the literal text "null" in any case all count as a missing content URL.
        if (contentUrl == null || "".equals(contentUrl) || "null".equalsIgnoreCase(contentUrl)) {
            NewsDetailModel.getInstance().loadNewsJson(newsId, columnId, new RequestCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    NewsSimpleDetail data = NewsSimpleDetail.objectFromData(result);
                    // The looked-up URL must pass the same three checks before it is accepted.
                    if (data != null && data.contentUrl != null && !"".equals(data.contentUrl) && !"null".equalsIgnoreCase(data.contentUrl)) {
                        contentUrl = data.contentUrl;
                        if (null != view) {
                            ((NewsDetailService.NewsDetailActivity) view).setNewsSimpleDetail(data);
                            // With contentUrl now set, this second call takes the cached-article
                            // branch below; without an attached view the field is still updated
                            // but nothing more is loaded.
                            loadNewsDetail();
                        }

                    } else {
                        // A response with no usable content URL goes through the same error path
                        // as a failed request.
                        onFail("");
                    }
                }

                @Override
                public void onFail(String error) {
                    if (view != null) {
                        view.setLoading(false);
                        view.showError(true,null);
                        view.showContentLayout(false);
                    }
                }

                @Override
                public void onStart() {
                    if (view != null) {
                        view.setLoading(true);
                        view.showError(false,null);
                    }
                    Logger.debug("loadNewsDetail", "-loadNewsDetail-onStart");
                }
            });
            // Stops here so the cached-article request never runs without a content URL.
            return;
        }


        // The article content is requested by its URL together with the news id, column id and
        // sourceKey.
        NewsDetailModel.getInstance().loadArticleCached(contentUrl, newsId, columnId, sourceKey, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //article.js存储数据
                String folderName = ReaderApplication.getInstace().getFilesDir() + File.separator + "AppData" + File.separator + "localClientTemplate";
                Logger.info("folderName: ", folderName + "/article.js");
                try {
                    //先删除之前的文件
                    boolean delete = new File(folderName + "/article.js").delete();
                    Logger.info("onSuccess: ", delete + "");
                } catch (Exception e) {
                }
                //保存数据到本地文件
                boolean downArticlejson = AppPaths.saveToFile(result, folderName + "/article.js", true);
                // If the file cannot be written, the screen goes to the error state instead of
                // rendering.
                if (!downArticlejson) {
                    onFail("");
                    return;
                }
                //读取本地文件数据
                Logger.debug("===AAA-article.json", "AAAA-article.json:" + result);
                NewsDetailResponse articleData = null;
                File file = new File(folderName + "/article.js");
                Logger.debug("===AAA-article.json", "AAAA-AAAA-1:" + result);
                // The article is parsed from the file contents as read back, not from the response
                // string directly.
                String articalString = AppPaths.readFileToString(file);
                if (!StringUtils.isEmpty(articalString)) {
                    Logger.debug("===AAA-article.json", "AAAA-article-articalString-0:" + articalString);
                    // Strips the script assignment prefix, so "var gArticleJson = {...}" becomes
                    // "{...}"; text without that prefix passes unchanged.
                    String s = articalString.replace("var gArticleJson = ", "");
                    Logger.debug("===AAA-article.json", "AAAA-article-articalString-1:" + s);
                    // An empty object, written as "{}" or "{ }", or blank text skips parsing and
                    // leaves articleData null, which leads to the error path.
                    if (!"{}".equalsIgnoreCase(s) && !"{ }".equalsIgnoreCase(s) && !StringUtils.isEmpty(s)) {
                        articleData = NewsDetailResponse.objectFromData(s.trim());
                    }
                }
                if (null != view && null != articleData) {
                    view.refreshView(articleData);
                } else {
                    onFail("");
                }
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.setLoading(false);
                    view.showError(true,null);
                    view.showContentLayout(false);
                }
            }

            @Override
            public void onStart() {

                if (view != null) {
                    view.setLoading(true);
                    view.showError(false,null);
                }
            }
        });
    }

    /**
     * Loads a special topic with several sub-columns: the topic's columns, then each visible
     * sub-column's articles (at most countType of them when it is above 0). The view gets the
     * parent column and the sub-columns with their articles through getSpecialData; callback hears
     * of a failure.
     */
    public void loadSpecialData(String columnId, String countType, final RequestCallback<String> callback) {
        // A countType of "5" caps each sub-column at 5 articles; empty text gives 0, which means
        // no cap.
        final int maxCount = StringUtils.isEmpty(countType) ? 0 : Integer.parseInt(countType.trim());
        RequestManager.getInstance().requestUserInfo(columnId, "", new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                final ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(data);
                // A response without the parent column or its column list is reported to the
                // caller's callback as a failure.
                if (columnsResponse == null || columnsResponse.column == null || columnsResponse.columns == null) {
                    callback.onFail("");
                    return;
                }
                final ArrayList<NewColumn> children = new ArrayList<>();
                for (NewColumn child : columnsResponse.columns) {
                    // Only sub-columns with isHide equal to 0 are loaded and shown.
                    if (child.isHide == 0) {
                        children.add(child);
                    }
                }
                final JsonArray columnDataList = new JsonArray();
                // A one-element array serves as a counter shared by all article callbacks; it
                // starts at the number of visible sub-columns.
                final int[] pending = {children.size()};
                final Gson gson = new Gson();
                // With no visible sub-columns, the view gets the parent column and an empty list
                // "[]" at once, and no article requests are made.
                if (children.isEmpty()) {
                    if (view != null) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("parentColumn", gson.toJson(columnsResponse.column));
                        map.put("columnDataList", columnDataList.toString());
                        view.getSpecialData(map);
                    }
                    return;
                }
                for (final NewColumn child : children) {
                    final JsonObject columnData = new JsonObject();
                    columnData.add("column", gson.toJsonTree(child));
                    columnData.add("list", new JsonArray());
                    // Each entry is appended before its request starts, so columnDataList keeps
                    // the sub-column order whatever order the replies come in; the empty "list"
                    // placeholder remains if the request fails.
                    columnDataList.add(columnData);
                    RequestManager.getInstance().requestArticles(0, "" + child.columnID, 0, 0, new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String articles) {
                            try {
                                JsonArray list = JsonParser.parseString(articles).getAsJsonObject().getAsJsonArray("list");
                                JsonArray shown = new JsonArray();
                                // With 8 articles and maxCount 3, only the first 3 are kept; with
                                // maxCount 0, all 8 are kept.
                                for (int i = 0; list != null && i < list.size() && (maxCount <= 0 || i < maxCount); i++) {
                                    shown.add(list.get(i));
                                }
                                columnData.add("list", shown);
                            } catch (Exception e) {
                                // A reply that cannot be parsed leaves the empty placeholder list
                                // and still counts as done below.
                                Logger.e("loadSpecialData", "articles of " + child.columnID + ": " + e.getMessage());
                            }
                            onColumnDone();
                        }

                        @Override
                        public void onFail(String error) {
                            // A failed request still counts as done, so the result is delivered
                            // even when some sub-columns have no articles.
                            onColumnDone();
                        }

                        private void onColumnDone() {
                            // The decrement happens under a lock, and only the call that brings
                            // the counter to 0 goes on, so the view gets one delivery after every
                            // sub-column has answered.
                            synchronized (pending) {
                                pending[0]--;
                                if (pending[0] > 0) {
                                    return;
                                }
                            }
                            if (view != null) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("parentColumn", gson.toJson(columnsResponse.column));
                                map.put("columnDataList", columnDataList.toString());
                                view.getSpecialData(map);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFail(String error) {
                // Only a failure of the column request reaches the caller's callback; failures of
                // single sub-columns do not.
                callback.onFail(error);
            }
        });
    }

    public void setView(NewsDetailView view) {
        this.view = view;
    }

    //判断模板是否已经下载
    public void checkTemplate() {
        templateDownFlag = TemplateManager.getInstance().appCache.getAsString("newsTemplateDown");

        //判断是否需要下载模板
        ConfigResponse configResponse = ((ThemeData) ReaderApplication.applicationContext).configResponse;
        if (configResponse == null) {
            String cache_config = TemplateManager.getInstance().appCache.getAsString("cache_config");
            if (cache_config != null) {
                configResponse = ConfigResponse.objectFromData(cache_config);
            }
        }

        String templateName = "";
        if (configResponse != null && configResponse.templateUrl != null) {
            String templateUrl = configResponse.templateUrl;
            if (templateUrl.length() > 1) {
                // The template name is the part after the last slash, so "a/b/tpl.zip" gives
                // "tpl.zip"; a URL of length 0 or 1 leaves the name empty.
                templateName = (String) templateUrl.subSequence(templateUrl.lastIndexOf("/") + 1, templateUrl.length());
            }
        }
        boolean isTemplateDown = TemplateManager.getInstance().isTemplateCached(templateName);
        boolean cacheFlag = !isTemplateDown;
        // Skipping the download needs both the "true" flag and a cached template under that name;
        // otherwise the template is fetched again.
        if ("true".equalsIgnoreCase(templateDownFlag) && !cacheFlag) {
            loadNewsDetail();
        } else {
            if (configResponse != null) {
                downloadTemplate(configResponse.templateUrl);
            } else {
                // With no configuration at all, the retry count is reset and the configuration is
                // loaded fresh; the holder array lets the callback keep the parsed result. If
                // loading fails, nothing further happens.
                final ConfigResponse[] holder = new ConfigResponse[1];
                TemplateManager.getInstance().requestRetries = 0;
                TemplateManager.getInstance().loadConfig(new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (data != null) {
                            try {
                                holder[0] = ConfigResponse.objectFromData(data);
                                if (holder[0] != null) {
                                    downloadTemplate(holder[0].templateUrl);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onFail(String data) {
                    }

                    @Override
                    public void onStart() {
                    }
                });
            }
        }
    }
}
