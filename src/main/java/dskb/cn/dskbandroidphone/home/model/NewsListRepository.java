/*
 * Wraps the Retrofit ApiService behind a lazily created singleton. getNewsList turns a URL and a
 * header map into a Call that is not yet executed.
 */
package dskb.cn.dskbandroidphone.home.model;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 新闻列表网络请求
 */

public class NewsListRepository {

	/**
	 * Volatile, so the double-checked creation in getInstance gives other threads a fully built
	 * instance.
	 */
	private static volatile NewsListRepository instance;
	private static ApiService service;


	// private constructor : singleton access
	private NewsListRepository() {
	}

	public static NewsListRepository getInstance() {
		if (instance == null) {
			synchronized (NewsListRepository.class) {
				if (instance == null) {
					instance = new NewsListRepository();
					service = ServiceFactory.create(ApiService.class);
				}
			}
		}
		return instance;
	}

	public Call getNewsList(String urlParams, HashMap<String, String> params, String sign) {
		Logger.d("getNewsList", "-getNewsList-" + urlParams);
		// A new service is created on every call and replaces the one made in getInstance.
		service = ServiceFactory.create(ApiService.class);
		// Only these five map keys are read. The third argument goes in the slot between tenant
		// and timeStamp.
		return service.getWithHeaders(urlParams, params.get("tenant"), sign, params.get("timeStamp"), params.get("nonce"),
				params.get("version"), params.get("UserAgent"));
	}

}
