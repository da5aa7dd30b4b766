/*
 * Runs after an app token request finishes and drives one news-list load. It signs the request
 * parameters, builds the request URL, replays any cached copy stored for that URL, then sends the
 * network call, whose reply goes to NewsListResponseCallback. Every argument of the original
 * loadNewsList call is kept in a final field, so the response callback can reuse them to restart
 * the load. A failed token request goes straight to the caller's callback.
 */
package dskb.cn.dskbandroidphone.home.model;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class NewsListLoadCallback implements RequestCallback<String> {

  /**
   * Owner of the shared cache and of the retry counter, which the response callback reads and
   * changes.
   */
  final NewsListLoader loader;

  final int columnId;
  final int pageNo;
  final int pageSize;
  final int sourceType;
  final int listType;
  final boolean refresh;
  final RequestCallback<String> callback;
  final boolean useCache;

  NewsListLoadCallback(NewsListLoader loader, int columnId, int pageNo, int pageSize, int sourceType, int listType, boolean refresh, RequestCallback<String> callback, boolean useCache) {
    this.loader = loader;
    this.columnId = columnId;
    this.pageNo = pageNo;
    this.pageSize = pageSize;
    this.sourceType = sourceType;
    this.listType = listType;
    this.refresh = refresh;
    this.callback = callback;
    this.useCache = useCache;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onSuccess(String data) {
    // The header map is read once and reused for the signature, the URL and the request, so all
    // three see the same nonce and timestamp.
    HashMap<String, String> headers = ApiUrls.getCommonHeaders();

    // The sign text joins header values and paging numbers with no separator, in this fixed order,
    // and a different order gives a different signature. For example, columnId 12, pageNo 1 and
    // pageSize 20 add "12120".
    try {
      // 对提交的各参数签名
      String sign = CryptoUtil.sign(data,
          headers.get("tenant") +
          headers.get("nonce") +
          headers.get("timeStamp") +
          headers.get("version") +
          headers.get("appVersion") +
          columnId +
          pageNo +
          pageSize +
          headers.get("deviceID") +
          headers.get("source"));

      // 获取请求地址
      String urlParams = ApiUrls.getRecArticlesUrl(
          sourceType,
          headers.get("sid"),
          columnId,
          pageNo,
          pageSize,
          headers.get("deviceID"),
          ReaderApplication.getInstace().getResources().getString(R.string.version),
          listType,
          headers.get("uid"),
          refresh,
          headers.get("source"),
          sign
      );

      Logger.d("", "-loadNewsList-urlParams:" + urlParams);
      // 先从缓存中获取栏目数据,更新界面
      String result = loader.cache.getAsString("news_list_" + urlParams);
      // The cache key is news_list_ plus the full URL, so each column and page has its own entry.
      // The copy is replayed only when it is non-empty and not the text null, the load is not a
      // refresh, and the caller allowed the cache.
      if (result != null && !"null".equalsIgnoreCase(result) && result.length() > 0 && !refresh) {
        if(callback != null && useCache) {
          // When the cache is replayed, the caller gets onStart and onSuccess here, then onStart
          // again below and later the network result. Callers must accept two starts and possibly
          // two successes.
          callback.onStart();
          Logger.d("loadNewsList", "loadNewsList-result:" + result);
          callback.onSuccess(result);
        }
      }

      // 开始请求
      if (callback != null) {
        callback.onStart();
      }

      // The received token string is passed as the third argument. The reply arrives
      // asynchronously and carries the same URL, so it reads and writes the same cache entry.
      NewsListRepository.getInstance()
          .getNewsList(urlParams, headers, data)
          .enqueue(new NewsListResponseCallback(this, urlParams));
    } catch (GeneralSecurityException e) {
      // If signing throws, the error is only printed and the caller's callback is not called at
      // all.
      e.printStackTrace();
    }

  }


  /**
   * A failed token fetch is passed on to the caller's callback.
   */
  @Override
  public void onFail(String errMessage) {
    if (callback != null) {
      callback.onFail(errMessage);
    }
  }
}
