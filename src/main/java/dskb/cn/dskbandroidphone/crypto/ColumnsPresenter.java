/*
 * Loads a site's column tree through the template manager's column loader, splits the returned
 * columns into a selected list and an unselected list, and hands both to the view. init shows
 * loading and starts the request. The success callback reconciles the server columns with the two
 * lists cached in columnCache, under keys built from the site id and the app version name, then
 * writes the new lists back. A server-change flag in the same cache forces the lists to be rebuilt
 * from server defaults. Loading is hidden at the end of both the failure and the success
 * callbacks.
 */
package dskb.cn.dskbandroidphone.crypto;

import android.content.Context;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.callback.ColumnTreeView;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.template.TemplateManager;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnsResponse;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;

import com.founder.common.util.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

public class ColumnsPresenter implements BasePresenter {

    private Context context;
    private ColumnTreeView view;
    /**
     * Site id, used as the request parameter (as a string) and inside every cache key, so
     * presenters for different sites keep separate column lists.
     */
    private int siteId;
    /**
     * Passed straight to loadColumns; what it changes is decided there.
     */
    private boolean forceRefresh;
    /**
     * Supplies appVersionName for the cache keys, so a different version name finds no cached
     * selection and falls into the default split.
     */
    private ReaderApplication app = null;

    public ColumnsPresenter(boolean forceRefresh ,Context context, ColumnTreeView treeView, int siteID, ReaderApplication app) {
        this.context = context;
        this.forceRefresh = forceRefresh;
        this.view = treeView;
        this.siteId = siteID;
        this.app = app;
    }

    /**
     * Issues one asynchronous load; results arrive only through the callback below, which changes
     * no presenter field and talks to the view directly.
     */
    private void requestColumns() {
        TemplateManager.getInstance().loadColumns(forceRefresh, siteId + "", new RequestCallback<String>() {
            @Override
            public void onFail(String s) {
                // Failure is logged and reported to the view as data_error, then loading ends.
                Logger.e("onFail", "onfail" + s);
                view.showError(context.getResources().getString(R.string.data_error));
                view.hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                Logger.d("getColumn", "-getColumn-result-:" + result);
                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);
                // Both cached lists are read before any decision. A null cacheSelectColumns
                // selects the default split below. cacheUnSelectColumns may be null on its own and
                // is only consulted in the cached branch.
                ColumnsResponse cacheSelectColumns = (ColumnsResponse) TemplateManager.getInstance().columnCache.getAsObject("cache_selected_columns_" + siteId + "_" + app.appVersionName);
                ColumnsResponse cacheUnSelectColumns = (ColumnsResponse) TemplateManager.getInstance().columnCache.getAsObject("cache_unselected_columns_" + siteId + "_" + app.appVersionName);
                ColumnsResponse selectColumns;
                // The response must carry both the column list and the parent column, otherwise
                // the view gets data_error. An empty column list is padded with the parent column
                // itself, so a site with no child columns still yields one entry to classify.
                if (columnsResponse != null && columnsResponse.columns != null && columnsResponse.column != null) {
                    if (columnsResponse.columns.size() == 0) {
                        columnsResponse.columns.add(columnsResponse.column);
                    }
                    ColumnsResponse newColumns = new ColumnsResponse();
                    newColumns.columns = new ArrayList<>();
                    newColumns.columns.addAll(columnsResponse.columns);
                    selectColumns = new ColumnsResponse();
                    selectColumns.columns = new ArrayList<>();
                    ColumnsResponse unSelectColumns = new ColumnsResponse();
                    unSelectColumns.columns = new ArrayList<>();
                    // The server-change flag is stored per site, not per app version. Only the
                    // exact string "1" triggers the rebuild branch; anything else, including null,
                    // falls to the cached branch when a selection cache exists.
                    String serverColumnChain = TemplateManager.getInstance().columnCache.getAsString("serverColumnChange" + "_" + siteId);
                    //个人中心控制是否清除缓存重新获取  0 没变 1变了
                    Logger.d("BBB", "BBB:----4----" + siteId);
                    //没有缓存或者还没选择栏目默认走这
                    if (cacheSelectColumns == null) {
                        selectColumns.columns.clear();
                        unSelectColumns.columns.clear();
                        // Default split, where hidden columns (isHide not 0) are dropped from both
                        // lists. defaultShow 1 goes to selected, 0 goes to unselected, and any
                        // other value is decided by the keyword JSON. For example,
                        // {"showInMore":1} goes to unselected, while {"showInMore":0} or JSON
                        // without that key goes to selected. Text that fails to parse goes to
                        // unselected, and an empty keyword goes to selected.
                        for (int i = 0; i < columnsResponse.columns.size(); i++) {
                            NewColumn model = columnsResponse.columns.get(i);
                            String keyword = model.keyword;
                            int defaultShow = model.defaultShow;
                            if (model.isHide == 0 && defaultShow == 1) {
                                selectColumns.columns.add(model);
                            } else if (model.isHide == 0 && defaultShow == 0) {
                                unSelectColumns.columns.add(model);
                            } else if (model.isHide == 0) {
                                //根据keyword判断是否隐藏起来
                                if (!StringUtils.isEmpty(keyword)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(keyword);
                                        if (jsonObject.has("showInMore")) {
                                            int showInMore = jsonObject.getInt("showInMore");
                                            if (showInMore == 1) {
                                                unSelectColumns.columns.add(model);
                                            } else {
                                                selectColumns.columns.add(model);
                                            }
                                        } else {
                                            selectColumns.columns.add(model);
                                        }
                                    } catch (Exception e) {
                                        unSelectColumns.columns.add(model);
                                    }
                                } else {
                                    selectColumns.columns.add(model);
                                }

                            }
                        }
                    } else if ("1".equals(serverColumnChain)) {//后台控制了清除缓存刷新栏目
                        Logger.d("BBB", "BBB:----7----" + siteId);
                        // The flag is reset to "0" before rebuilding, so the rebuild happens once
                        // and later loads reconcile against the freshly written cache. The stored
                        // default-switch column id for the site is blanked as well.
                        TemplateManager.getInstance().columnCache.put("serverColumnChange" + "_" + siteId, "0");
                        TemplateManager.getInstance().columnCache.put("cache_first_defaultswitch_column_id_" + siteId, "");
                        selectColumns.columns.clear();
                        unSelectColumns.columns.clear();
                        ArrayList<NewColumn> tempColumns = new ArrayList<>();
                        tempColumns.addAll(columnsResponse.columns);

                        for (int i = 0; i < tempColumns.size(); i++) {
                            NewColumn model = tempColumns.get(i);
                            String keyword = model.keyword;
                            int defaultShow = model.defaultShow;
                            // Unlike the default split, defaultShow 1 does not select a column
                            // outright here. Every visible column whose defaultShow is not 0 goes
                            // through the keyword check, so {"showInMore":1} sends even a
                            // default-shown column to unselected.
                            if (model.isHide == 0 && defaultShow == 0) {
                                unSelectColumns.columns.add(model);
                            } else if (model.isHide == 0) {
                                if (!StringUtils.isEmpty(keyword)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(keyword);
                                        if (jsonObject.has("showInMore")) {
                                            int showInMore = jsonObject.getInt("showInMore");
                                            if (showInMore == 1) {
                                                unSelectColumns.columns.add(model);
                                            } else {
                                                selectColumns.columns.add(model);
                                            }
                                        } else {
                                            selectColumns.columns.add(model);
                                        }
                                    } catch (Exception e) {
                                        unSelectColumns.columns.add(model);
                                    }
                                } else {
                                    selectColumns.columns.add(model);
                                }

                            }
                        }
                    } else {//如果后台栏目没有改变
                        Logger.d("loadColumns", "后台栏目数据没变化 走这里");
                        ArrayList<NewColumn> selectColumnModelList = cacheSelectColumns.columns;
                        if (selectColumnModelList != null && selectColumnModelList.size() > 0) {
                            // Cached branch: the outer loop walks the cached selected list and the
                            // inner loop finds the server column with the same columnID. Selected
                            // columns therefore keep the cached order while taking fresh data from
                            // the server. A matched column that is now hidden is dropped, one now
                            // marked defaultShow 0 moves to unselected, and the rest pass the
                            // keyword check. A server column found in neither cached list is added
                            // to neither list.
                            for (int i = 0; i < cacheSelectColumns.columns.size(); i++) {
                                for (int i1 = 0; i1 < columnsResponse.columns.size(); i1++) {
                                    if (columnsResponse.columns.get(i1).columnID == cacheSelectColumns.columns.get(i).columnID) {
                                        NewColumn model = columnsResponse.columns.get(i1);
                                        newColumns.columns.remove(model);
                                        if (model.isHide == 0 && model.defaultShow == 0) {
                                            unSelectColumns.columns.add(model);
                                        } else if (model.isHide == 0) {
                                            String keyword = model.keyword;
                                            if (!StringUtils.isEmpty(keyword)) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(keyword);
                                                    if (jsonObject.has("showInMore")) {
                                                        int showInMore = jsonObject.getInt("showInMore");
                                                        if (showInMore == 1) {
                                                            unSelectColumns.columns.add(model);
                                                        } else {
                                                            selectColumns.columns.add(model);
                                                        }
                                                    } else {
                                                        selectColumns.columns.add(model);
                                                    }
                                                } catch (Exception e) {
                                                    unSelectColumns.columns.add(model);
                                                }
                                            } else {
                                                if (model.isHide == 0) {
                                                    selectColumns.columns.add(model);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            newColumns.columns.clear();
                        }

                        if (cacheUnSelectColumns != null) {
                            ArrayList<NewColumn> unSelectColumnModelList = cacheUnSelectColumns.columns;
                            if (unSelectColumnModelList != null && unSelectColumnModelList.size() > 0) {
                                // Cached unselected columns are matched the other way round, with
                                // server order on the outside, so they come out in server order.
                                // Hidden ones are dropped and no keyword check applies. With
                                // cacheUnSelectColumns null, unselected holds only what the
                                // selected pass demoted.
                                for (int i = 0; i < columnsResponse.columns.size(); i++) {
                                    for (int j = 0; j < cacheUnSelectColumns.columns.size(); j++) {
                                        if (columnsResponse.columns.get(i).columnID == cacheUnSelectColumns.columns.get(j).columnID) {
                                            NewColumn model = columnsResponse.columns.get(i);
                                            newColumns.columns.remove(model);
                                            if (model.isHide == 0) {
                                                unSelectColumns.columns.add(model);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Both lists are written back after every response that passes the check
                    // above, even when the selected list is empty. They become the cache that the
                    // next load reconciles against.
                    TemplateManager.getInstance().columnCache.put("cache_selected_columns_" + siteId + "_" + app.appVersionName, selectColumns);
                    TemplateManager.getInstance().columnCache.put("cache_unselected_columns_" + siteId + "_" + app.appVersionName, unSelectColumns);
                    Logger.d("AAA", "AAA-columnsResponse-1：" + selectColumns.columns.size());
                    Logger.d("AAA", "AAA-columnsResponse-2：" + unSelectColumns.columns.size());
                    int selectColumnNum = selectColumns.columns.size();
                    int unSelectColumnNum = unSelectColumns.columns.size();
                    // The tree is shown only when at least one column is selected. Otherwise the
                    // view gets data_error even if unselected columns exist. The parent column is
                    // passed along with both lists.
                    if (selectColumns.columns != null && selectColumnNum > 0) {
                        view.showColumnTree(columnsResponse.column, selectColumns.columns, unSelectColumns.columns);
                    } else {
                        view.showError(context.getResources().getString(R.string.data_error));
                    }
                } else {
                    view.showError(context.getResources().getString(R.string.data_error));
                }
                // Runs after either outcome, so loading ends whether the tree or an error was
                // shown.
                view.hideLoading();
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void init() {
        // Loading is shown here before the request, since this request's onStart callback is
        // empty.
        view.showLoading();
        requestColumns();
    }
}
