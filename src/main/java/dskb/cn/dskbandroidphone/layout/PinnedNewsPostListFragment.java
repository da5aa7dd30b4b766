package dskb.cn.dskbandroidphone.layout;

import dskb.cn.dskbandroidphone.DskbApplication;
import dskb.cn.dskbandroidphone.api.DskbApi;
import dskb.cn.dskbandroidphone.layout.base.BasePostListFragment;
import dskb.cn.dskbandroidphone.model.PostList;
import dskb.cn.dskbandroidphone.model.entity.PostEntity;

import java.util.Locale;

import retrofit2.l;

import rx.b.e;
import rx.d_2;
import rx.e_2;
import rx.k;

public class PinnedNewsPostListFragment extends BasePostListFragment {

    @Override
    protected d_2<Boolean> loadInitObservable(int perPage, int page) {
        DskbApi api = DskbApplication.getApiRx(getActivity());
        return d_2.a(
                api.getPostsRx(11, String.format(Locale.US, "page=%d", page)),
                api.getHeadlinesRx(perPage),
                api.getPostsRx(perPage, String.format(Locale.US, "page=%d", page)),
                new e<l<PostList>, PostList, l<PostList>, Boolean>() {
                    @Override
                    public Boolean call(l<PostList> pinnedPostResponse, PostList headlinesResponse, l<PostList> newsPostResponse) {
                        newsHeadlines = headlinesResponse.posts;
                        newsDataSet = newsPostResponse.f().posts;
                        list.clear();
                        if (pinnedPostResponse != null && pinnedPostResponse.f().posts.size() > 0) {
                            PostEntity post = pinnedPostResponse.f().posts.get(0);
                            post.setItem_layouttype(1);
                            list.add(post);
                        }
                        if (newsHeadlines != null && newsHeadlines.size() > 0) {
                            for (PostEntity post: newsHeadlines) {
                                post.setItem_layouttype(2);
                            }
                            list.add(newsHeadlines);
                        }
                        if (newsDataSet != null && newsDataSet.size() > 0) {
                            list.addAll(newsDataSet);
                        }
                        try {
                            mMaxPage = ((Integer.valueOf(newsPostResponse.d().a("Content-Range").split("/")[1])));
                        } catch (Exception e) {
                        }
                        return !list.isEmpty();
                    }
                });
    }

    @Override
    protected k loadMoreObservable(int perPage, int page) {
        return DskbApplication.getApiRx(getActivity())
                .getPostsRx(perPage, String.format(Locale.US, "page=%d", page))
                .b(rx.f.a_2.b())
                .a(rx.a.b.a_2.a())
                .a(new e_2<l<PostList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(l<PostList> response) {
                        newsDataSet = response.f().posts;
                        mRefreshLayout.d();
                        addMoreDataToAdapter(newsDataSet);
                    }
                });
    }

    @Override
    protected Boolean getCategoryNameVisible() {
        return true;
    }
}
