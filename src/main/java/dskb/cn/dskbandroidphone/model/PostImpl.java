/*
 * Serves a post screen: loadPost, votesUp and postComment call ApiManager on an io thread and
 * report on the Android main thread. isVoted and saveVotedUp read and write a per-user record of
 * voted posts in Hawk storage, synchronously on the caller's thread. All results go to one
 * PostLoaderOnListener, and server failures reach the matching failure callback unchanged. After
 * saveVotedUp records an id, a later isVoted for that id reports true, provided Hawk stored the
 * map and returns it.
 */
package dskb.cn.dskbandroidphone.model;

import com.orhanobut.hawk.Hawk;
import com.google.gson.Gson;

import dskb.cn.dskbandroidphone.api.ApiManager;
import dskb.cn.dskbandroidphone.model.base.BaseImpl;
import dskb.cn.dskbandroidphone.model.entity.CommentResult;
import dskb.cn.dskbandroidphone.model.entity.PostEntity;
import dskb.cn.dskbandroidphone.model.entity.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class PostImpl extends BaseImpl implements Post {
    private Subscription postLoaderSubscription;
    private Subscription votesUpSubscription;
    private Subscription postCommentSubscription;

    private PostLoaderOnListener postLoaderOnListener;

    public PostImpl(PostLoaderOnListener postLoaderOnListener) {
        this.postLoaderOnListener = postLoaderOnListener;
    }


    @Override
    public void loadPost(String type, int id) {
        ApiManager.getInstance().init();
        // Each call replaces postLoaderSubscription, so unsubscribe reaches only the latest load.
        postLoaderSubscription = ApiManager.getPost(type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PostResult>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        postLoaderOnListener.onLoadPostFailure(e);
                    }

                    @Override
                    public void onNext(PostResult postResult) {
                        postLoaderOnListener.onLoadPostSuccess(postResult.getPost());
                    }
                });
    }

    @Override
    public void votesUp(String type, int id) {
        ApiManager.getInstance().init();
        votesUpSubscription = ApiManager.votesUp(type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PostResult>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        postLoaderOnListener.onVotesUpFailure(e);
                    }
                    @Override
                    public void onNext(PostResult postResult) {
                        // The listener receives the upvote count taken from the post the server
                        // returns, not a locally incremented value.
                        postLoaderOnListener.onVotesUpSuccess(postResult.getPost().getUpvotes());
                    }
                });
    }

    /**
     * Looks up the map Hawk.get returns for the user's email, under the key "voted". Matching
     * uses the post id only, and type is ignored. A null user, a missing map, or an empty set
     * reports false.
     */
    @Override
    public void isVoted(User user, String type, int id) {
        boolean isVoted = false;
        if(user != null) {
            // Hawk.get without a default returns null for a user with nothing saved, and the next
            // check handles that case.
            HashMap<String, Set<PostEntity>> votedPosts = Hawk.get(user.getEmail());
            if(votedPosts != null) {
                Set<PostEntity> posts = votedPosts.get("voted");
                if((posts != null) && !posts.isEmpty()) {
                    List<PostEntity> list = new ArrayList<>(posts);
                    Gson gson = new Gson();
                    // stored entries may come back as generic maps, so round-trip them through JSON
                    for(Object post : list) {
                        PostEntity postEntity = gson.fromJson(gson.toJson(post), PostEntity.class);
                        // Example: with stored records for ids 5 and 9 and a call with id 9, the
                        // second record sets isVoted to true and the loop stops.
                        if(postEntity.getId() == id) {
                            isVoted = true;
                            break;
                        }
                    }
                }
            }
        }

        // Called exactly once, synchronously, before isVoted returns.
        postLoaderOnListener.onValidateVoted(isVoted);
    }

    /**
     * Adds a record to the user's "voted" set, creating the set on the first vote. It then passes
     * the whole map to Hawk.put under the email. With no user it reports false; otherwise it
     * reports what Hawk.put returns.
     */
    @Override
    public void saveVotedUp(User user, String type, int id) {
        boolean isSaved = false;
        if(user != null) {
            // The default empty map means votedPosts is not null on a user's first vote, so the
            // set and the map are built from scratch.
            HashMap<String, Set<PostEntity>> votedPosts = Hawk.get(user.getEmail(), new HashMap<String, Set<PostEntity>>());
            if(votedPosts != null) {
                Set<PostEntity> votedUp;
                votedUp = votedPosts.get("voted");
                if(votedUp == null) {
                    votedUp = new HashSet<>();
                }
                // The record holds only id and type, and its other three fields are null. Whether
                // a repeat vote for the same id adds a second entry depends on PostEntity's equals
                // and hashCode.
                PostEntity postEntity = new PostEntity(id, type, null, null, null);
                votedUp.add(postEntity);
                // put stores the set back in the map, which matters when the set was newly
                // created; the whole map is then written under the email.
                votedPosts.put("voted", votedUp);
                isSaved = Hawk.put(user.getEmail(), votedPosts);
            }
        }
        // Called once, synchronously, with false when user is null.
        postLoaderOnListener.onSaveVotedUp(isSaved);
    }

    @Override
    public void postComment(String type, int id, String content) {
        ApiManager.getInstance().init();
        // The returned CommentResult is not passed on; onPostCommentSuccess only signals that a
        // result arrived.
        postCommentSubscription = ApiManager.postComment(type, id, content).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentResult>() {

                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        postLoaderOnListener.onPostCommentFailure(e);
                    }

                    @Override
                    public void onNext(CommentResult commentResult) {
                        postLoaderOnListener.onPostCommentSuccess();
                    }
                });
    }

    @Override
    public void unsubscribe() {
        // Cancels the three network operations; isVoted and saveVotedUp have no subscription
        // because they finish before returning.
        doUnsubscribe(postLoaderSubscription);
        doUnsubscribe(votesUpSubscription);
        doUnsubscribe(postCommentSubscription);
    }

    /**
     * onSaveVotedUp and onValidateVoted arrive on the caller's thread, while the other six come
     * from the main thread through observeOn.
     */
    public interface PostLoaderOnListener {
        void onLoadPostFailure(Throwable throwable);
        void onLoadPostSuccess(PostEntity post);
        void onVotesUpFailure(Throwable throwable);
        void onVotesUpSuccess(int count);
        void onSaveVotedUp(boolean isSaved);
        void onValidateVoted(boolean isVoted);
        void onPostCommentFailure(Throwable throwable);
        void onPostCommentSuccess();
    }

}
