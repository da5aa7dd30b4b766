/*
 * Presents a column's article list and finds the first usable service column, both through the
 * request manager. loadNewsPage fetches a page, gathers the list, adv and notice sections of the
 * JSON into a map for ArticleListBuilder, and tells the view whether another page follows.
 * loadServiceColumns picks one column for the view. The pending Call arrays are kept so
 * cancelRequests can stop them. cancelRequests also drops the view, which every callback checks
 * before use, so a response arriving after cancelRequests changes no view.
 */
package dskb.cn.dskbandroidphone.crypto;

import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.callback.ServiceListView;
import dskb.cn.dskbandroidphone.common.ArticleListBuilder;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnsResponse;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;

import com.founder.common.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class NewsListPresenter implements BasePresenter {

    private ServiceListView view;
    private Column column;
    /**
     * Arrays returned by the request manager; only the call at index 0 is cancelled.
     */
    private Call[] pageCalls;
    private Call[] columnCalls;

    public NewsListPresenter(ServiceListView view, Column column) {
        this.view = view;
        this.column = column;
    }

    /**
     * Can be called before either load; null or empty arrays are skipped.
     */
    public void cancelRequests() {
        if (pageCalls != null && pageCalls.length > 0 && pageCalls[0] != null) {
            pageCalls[0].cancel();
        }
        if (columnCalls != null && columnCalls.length > 0 && columnCalls[0] != null) {
            columnCalls[0].cancel();
        }
        if (view != null) {
            view = null;
        }
    }

    @Override
    public void init() {

    }


    /**
     * 加载文章列表
     */
    public void loadNewsPage(final int columnID, int page, int pageSize, final int lastID) {

        RequestManager.getInstance().retryCount = 0;
        pageCalls = RequestManager.getInstance().requestArticles(columnID, String.valueOf(page), pageSize, lastID, new RequestCallback<String>() {
            @Override
            public void onFail(String s) {
                if (view != null) {
                    view.showError(s);
                    view.hideLoading();
                }
            }

            @Override
            public void onSuccess(String result) {

                HashMap<String, Object> map = new HashMap<String, Object>();//用于包装返回的数据信息

                try {
                    //列表List
                    if (!StringUtils.isEmpty(result) && result.contains("list")) {
                        String articles = new JSONObject(result).getString("list");
                        if (!StringUtils.isEmpty(articles)) {
                            map.put("version", "0");
                            map.put("hasMore", true);
                            map.put("articles", articles);
                            map.put("rownum", lastID);

                        }
                    }

                    //广告adv
                    if (!StringUtils.isEmpty(result) && result.contains("adv")) {
                        String adv = new JSONObject(result).getString("adv");
                        if (!StringUtils.isEmpty(adv)) {
                            map.put("version", "0");
                            map.put("hasMore", true);
                            map.put("adv", adv);

                        }
                    }

                    //公告
                    if (!StringUtils.isEmpty(result) && result.contains("notice")) {
                        String notice = new JSONObject(result).getString("notice");
                        if (!StringUtils.isEmpty(notice)) {
                            map.put("version", "0");
                            map.put("hasMore", true);
                            map.put("notice", notice);
                            // The notice section records lastID under the key lastID, while the
                            // list section stores the same value under rownum.
                            map.put("lastID", lastID);
                        }
                    }

                } catch (Exception e) {
                }

                // The list is built even when the map is empty and whether or not a view is still
                // attached; the column's top count is passed alongside.
                ArrayList<HashMap<String, String>> articleList = ArticleListBuilder.buildArticleList(map, column.getTopCount());//传递Map去构建列表数据

                int fileId = 0;
                int size = articleList.size();

                if (view != null) {
                    if (size > 0) {
                        // Scans from the end for the last entry that has a fileID and uses it as
                        // the next-page anchor. The value must be a numeric string, since parseInt
                        // sits outside the try. More than 10 entries means another page follows.
                        // For example, 20 entries whose last fileID is "845" give
                        // isHashNextPager(true, 845, columnID), while 10 or fewer give (false, 0,
                        // columnID). The threshold stays 10 whatever pageSize is.
                        for (int i = size - 1; i >= 0; i--) {
                            HashMap<String, String> art = articleList.get(i);
                            if (art != null && art.containsKey("fileID")) {
                                fileId = Integer.parseInt(art.get("fileID"));
                                break;
                            }
                        }
                        if (size > 10) {
                            view.isHashNextPager(true, fileId, columnID);
                        } else {
                            view.isHashNextPager(false, 0, columnID);
                        }
                    } else {
                        view.isHashNextPager(false, 0, columnID);
                    }
                    view.getServiceNewListData(articleList);

                    view.hideLoading();

                }

            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * 获取服务中栏目列表数据
     */
    public void loadServiceColumns(int sid) {
        columnCalls = RequestManager.getInstance().requestUserInfo(String.valueOf(sid), "", new RequestCallback<String>() {
            @Override
            public void onFail(String s) {
                if (view != null) {
                    view.getServiceColumnsID(new NewColumn());
                    view.hideLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                Logger.d("getColumn", "-getServiceViewPagerNewsListColumns-result-:" + result);
                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);
                if (columnsResponse != null && columnsResponse.columns != null && columnsResponse.columns.size() > 0) {
                    boolean isEmpty = true;
                    // The first visible column with a non-null columnStyle other than the excluded
                    // style literal is sent to the view. If none qualifies, or the response is
                    // missing or empty, the view gets a blank NewColumn instead, as it does on
                    // failure.
                    for (NewColumn column : columnsResponse.columns) {
                        if (column.columnStyle != null && column.isHide == 0 && !"快讯公告".equals(column.columnStyle)) {
                            isEmpty = false;
                            if (view != null) {
                                view.getServiceColumnsID(column);
                                break;
                            }
                        }
                    }
                    if (isEmpty) {
                        if (view != null) {
                            view.getServiceColumnsID(new NewColumn());
                        }
                    }
                } else {
                    if (view != null) {
                        view.getServiceColumnsID(new NewColumn());
                    }
                }
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onStart() {
                // Loading starts in onStart here, unlike loadNewsPage, whose onStart does nothing.
                if (view != null) {
                    view.showLoading();
                }
            }
        });
    }
}
