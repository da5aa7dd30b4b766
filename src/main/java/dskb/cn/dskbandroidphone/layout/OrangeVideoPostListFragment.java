package dskb.cn.dskbandroidphone.layout;

import dskb.cn.dskbandroidphone.DskbApplication;
import dskb.cn.dskbandroidphone.api.DskbApi;
import dskb.cn.dskbandroidphone.layout.base.BasePostListFragment;
import dskb.cn.dskbandroidphone.model.PostList;
import dskb.cn.dskbandroidphone.model.entity.PostEntity;

import java.util.Locale;

import retrofit2.l;

import rx.b.d;
import rx.d_2;
import rx.e_2;
import rx.k;

public class OrangeVideoPostListFragment extends BasePostListFragment {

    @Override
    protected d_2<Boolean> loadInitObservable(int perPage, int page) {
        DskbApi api = DskbApplication.getApiRx(getActivity());
        return d_2.a(
                api.getHeadlinesRx(30),
                api.getPostsRx(30, String.format(Locale.US, "page=%d", page)),
                new d<PostList, l<PostList>, Boolean>() {
                    @Override
                    public Boolean call(PostList headlinesResponse, l<PostList> newsPostResponse) {
                        newsHeadlines = headlinesResponse.posts;
                        newsDataSet = newsPostResponse.f().posts;
                        for (PostEntity post:newsHeadlines) {
                            post.setItem_layouttype(5);
                        }
                        for (PostEntity post:newsDataSet) {
                            post.setItem_layouttype(5);
                        }
                        list.clear();
                        list.addAll(newsHeadlines);
                        list.addAll(newsDataSet);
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
                        for (PostEntity post:newsDataSet) {
                            post.setItem_layouttype(5);
                        }
                        mRefreshLayout.d();
                        addMoreDataToAdapter(newsDataSet);
                    }
                });
    }

    @Override
    protected Boolean getCategoryNameVisible() {
        return false;
    }
}
