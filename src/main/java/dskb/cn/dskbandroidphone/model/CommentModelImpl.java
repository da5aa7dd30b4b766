package dskb.cn.dskbandroidphone.model;

import com.google.gson.e;

import dskb.cn.dskbandroidphone.api.ApiManager;
import dskb.cn.dskbandroidphone.model.base.BaseImpl;
import dskb.cn.dskbandroidphone.model.entity.ErrorEntity;

import java.io.IOException;
import java.util.List;

import retrofit2.l;

import rx.a.b.a_2;
import rx.e_2;
import rx.k;

public class CommentModelImpl extends BaseImpl implements CommentModel {
    private k loadCommentsSubscription;
    private CommentsLoaderOnListener commentsLoaderOnListener;

    public CommentModelImpl(CommentsLoaderOnListener onLoginListener) {
        this.commentsLoaderOnListener = onLoginListener;
    }

    @Override
    public void loadComments(String entityType, int entityId, int page) {
        ApiManager.getInstance().init();
        loadCommentsSubscription = ApiManager.getComments(entityType, entityId, page).b(rx.f.a_2.b())
                .a(a_2.a())
                .a(new e_2<l<CommentList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        commentsLoaderOnListener.onLoadFailure(e);
                    }

                    @Override
                    public void onNext(l<CommentList> res) {
                        if (res.e()) {
                            CommentList result = res.f();
                            // itemCount comes from the part after the slash in Content-Range. For
                            // example, "0-19/57" gives 57. When there is no such header, the count
                            // stays 1.
                            int itemCount = 1;
                            try {
                                String total = res.d().a("Content-Range");
                                String[] split = total.split("/");
                                itemCount = Integer.parseInt(split[1]);
                            } catch (NullPointerException e) {
                                itemCount = 1;
                            }
                            commentsLoaderOnListener.onLoadSuccess(result.getComments(), itemCount);
                        } else {
                            e gson = new e();
                            ErrorEntity errorEntity = null;
                            try {
                                errorEntity = new e().a(res.g().d(), ErrorEntity.class);
                                errorEntity.setCode(10099);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            commentsLoaderOnListener.onLoadFailure(new Throwable(gson.a(errorEntity)));
                        }
                    }
                });
    }

    @Override
    public void unsubscribe() {
        doUnsubscribe(loadCommentsSubscription);
    }

    /**
     * itemCount is the total read from the reply header, not the size of commentList.
     */
    public interface CommentsLoaderOnListener {
        void onLoadSuccess(List<Comment> commentList, int itemCount);
        void onLoadFailure(Throwable throwable);
    }
}
