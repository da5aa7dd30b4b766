/*
 * Loads one page of comments for an entity through ApiManager off the main thread and reports the
 * list, together with a total count, to its listener on the main thread. The total is parsed from
 * the Content-Range response header. HTTP errors become an ErrorEntity with code 10099, passed on
 * as a JSON message, and stream errors go to onLoadFailure unchanged.
 */
package dskb.cn.dskbandroidphone.model;

import com.google.gson.Gson;

import dskb.cn.dskbandroidphone.api.ApiManager;
import dskb.cn.dskbandroidphone.model.base.BaseImpl;
import dskb.cn.dskbandroidphone.model.entity.ErrorEntity;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class CommentModelImpl extends BaseImpl implements CommentModel {
    private Subscription loadCommentsSubscription;
    private CommentsLoaderOnListener commentsLoaderOnListener;

    public CommentModelImpl(CommentsLoaderOnListener onLoginListener) {
        this.commentsLoaderOnListener = onLoginListener;
    }

    @Override
    public void loadComments(String entityType, int entityId, int page) {
        ApiManager.getInstance().init();
        loadCommentsSubscription = ApiManager.getComments(entityType, entityId, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<CommentList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        commentsLoaderOnListener.onLoadFailure(e);
                    }

                    @Override
                    public void onNext(Response<CommentList> res) {
                        if (res.isSuccessful()) {
                            CommentList result = res.body();
                            // Defaults to 1 when the header is absent: total is then null, its
                            // split throws NullPointerException, and the catch restores 1.
                            int itemCount = 1;
                            try {
                                String total = res.headers().get("Content-Range");
                                String[] split = total.split("/");
                                // The count is the part after the slash, so a header ending in /42
                                // gives split[1] of 42 and itemCount 42.
                                itemCount = Integer.parseInt(split[1]);
                            } catch (NullPointerException e) {
                                itemCount = 1;
                            }
                            // getComments supplies this page's entries, while itemCount is the
                            // figure from the header, not the size of this page.
                            commentsLoaderOnListener.onLoadSuccess(result.getComments(), itemCount);
                        } else {
                            Gson gson = new Gson();
                            ErrorEntity errorEntity = null;
                            try {
                                // The JSON error body is parsed and its code overwritten with
                                // 10099; an IOException leaves errorEntity null, which is sent on
                                // as the text null.
                                errorEntity = new Gson().fromJson(res.errorBody().string(), ErrorEntity.class);
                                errorEntity.setCode(10099);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            commentsLoaderOnListener.onLoadFailure(new Throwable(gson.toJson(errorEntity)));
                        }
                    }
                });
    }

    @Override
    public void unsubscribe() {
        doUnsubscribe(loadCommentsSubscription);
    }

    public interface CommentsLoaderOnListener {
        void onLoadSuccess(List<Comment> commentList, int itemCount);
        void onLoadFailure(Throwable throwable);
    }
}
