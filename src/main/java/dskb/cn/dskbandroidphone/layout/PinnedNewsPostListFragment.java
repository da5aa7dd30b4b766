/*
 * Loads a news list topped by one pinned post, then a headline block, then paged posts. Three
 * requests are zipped for the first load, and later pages are appended through
 * addMoreDataToAdapter. Both paths fill fields inherited from BasePostListFragment.
 */
package dskb.cn.dskbandroidphone.layout;

import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.api.DskbApi;
import dskb.cn.dskbandroidphone.layout.base.BasePostListFragment;
import dskb.cn.dskbandroidphone.model.PostList;
import dskb.cn.dskbandroidphone.model.entity.PostEntity;

import java.util.Locale;

import retrofit2.Response;

import rx.functions.Func3;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class PinnedNewsPostListFragment extends BasePostListFragment {

    @Override
    protected Observable<Boolean> loadInitObservable(int perPage, int page) {
        DskbApi api = ThemeData.getApiRx(getActivity());
        // All three requests must succeed before the combined list is built. The first request
        // fetches 11 posts, but only its first post is used.
        return Observable.zip(
                api.getPostsRx(11, String.format(Locale.US, "page=%d", page)),
                api.getHeadlinesRx(perPage),
                api.getPostsRx(perPage, String.format(Locale.US, "page=%d", page)),
                new Func3<Response<PostList>, PostList, Response<PostList>, Boolean>() {
                    @Override
                    public Boolean call(Response<PostList> pinnedPostResponse, PostList headlinesResponse, Response<PostList> newsPostResponse) {
                        newsHeadlines = headlinesResponse.posts;
                        newsDataSet = newsPostResponse.body().posts;
                        list.clear();
                        // The first post of that response becomes the pinned row with layout type
                        // 1, and it is skipped when the response has no posts.
                        if (pinnedPostResponse != null && pinnedPostResponse.body().posts.size() > 0) {
                            PostEntity post = pinnedPostResponse.body().posts.get(0);
                            post.setItem_layouttype(1);
                            list.add(post);
                        }
                        if (newsHeadlines != null && newsHeadlines.size() > 0) {
                            for (PostEntity post: newsHeadlines) {
                                // Headlines get layout type 2 and go in as one element holding the
                                // whole list, after the pinned row.
                                post.setItem_layouttype(2);
                            }
                            list.add(newsHeadlines);
                        }
                        if (newsDataSet != null && newsDataSet.size() > 0) {
                            list.addAll(newsDataSet);
                        }
                        try {
                            // The page count comes from the third response's Content-Range header,
                            // after the slash, as in "0-9/12" giving 12. A bad or missing header
                            // keeps the previous mMaxPage.
                            mMaxPage = ((Integer.valueOf(newsPostResponse.headers().get("Content-Range").split("/")[1])));
                        } catch (Exception e) {
                        }
                        return !list.isEmpty();
                    }
                });
    }

    @Override
    protected Subscription loadMoreObservable(int perPage, int page) {
        return ThemeData.getApiRx(getActivity())
                .getPostsRx(perPage, String.format(Locale.US, "page=%d", page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<PostList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the loading-more indicator is stopped.
                        mRefreshLayout.endLoadingMore();
                    }

                    @Override
                    public void onNext(Response<PostList> response) {
                        newsDataSet = response.body().posts;
                        mRefreshLayout.endLoadingMore();
                        addMoreDataToAdapter(newsDataSet);
                    }
                });
    }

    @Override
    protected Boolean getCategoryNameVisible() {
        // Unlike the other lists, rows here show their category name.
        return true;
    }
}
