package dskb.cn.dskbandroidphone.home.model;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;

public class NewsListLoader {
  /**
   * There is one loader for the whole app, so retryCount and cache are shared by every column and
   * page request.
   */
  private static volatile NewsListLoader instance;

  // 缓存工具类
  public CacheManager cache;

  // 重试次数,最多重试3次
  public int retryCount = 0;

  /**
   * Uses the application context, so the cache does not hold on to any activity.
   */
  private NewsListLoader() {
    cache = CacheManager.getInstance(ReaderApplication.applicationContext);
  }

  public static NewsListLoader getInstance() {

    if (instance == null) {
      synchronized (NewsListLoader.class) {
        if (instance == null) {
          instance = new NewsListLoader();
        }
      }
    }
    return instance;
  }

  /**
   * Checks only the first and last characters: "{x}" passes, while leading whitespace fails. A
   * null argument throws NullPointerException.
   */
  final boolean isJsonString(String str) {
		if (str.startsWith("[")) {
			return str.endsWith("]");
		} else if (str.startsWith("{")) {
			return str.endsWith("}");
		} else {
			return false;
		}
	}

  /**
   * 加载新闻列表数据
   * @param columnId Int 栏目id
   * @param pageNo Int 第多少页
   * @param pageSize Int 每页数量
   * @param listType Int 不用管
   * @param refresh Boolean 是否刷新
   * @param useCache Boolean 是否缓存
   * @param sourceType Int 不用管
   * @param callback 异步请求结果回调
   */
  public void loadNewsList(int columnId, int pageNo, int pageSize, int listType, boolean refresh, boolean useCache, int sourceType, RequestCallback<String> callback) {

    // 向服务器请求token
    RequestManager.getInstance().fetchAppToken(new NewsListLoadCallback(this, columnId, pageNo, pageSize, sourceType, listType, refresh, callback, useCache));

  }



}
