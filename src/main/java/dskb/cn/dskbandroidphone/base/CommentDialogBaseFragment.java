/*
 * Shows a bottom-sheet dialog where the user writes a new comment or a reply on an article, builds
 * the request parameters and hands them to CommentSubmitPresenter. Subclasses supply the arguments
 * Bundle through setupArguments and readArguments, and implement setSubmitting. Callers store
 * parentId, newsId, topic and hint with setCommitData before calling showCommentDialog(true) for a
 * reply. showCommentDialog creates the presenter, view holder and dialog; the holder's send button
 * then picks submitNewsComment or submitReplyComment. isCommitCommentSucess, the CommentView
 * result method, shows a toast, posts a CommentMsg on EventBus on success and closes the dialog.
 * parentId, newsId and topic are shared fields that both submit paths read and overwrite.
 */
package dskb.cn.dskbandroidphone.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.comment.bean.CommentMsg;
import dskb.cn.dskbandroidphone.comment.ui.dialog.CommentBottomSheet;
import dskb.cn.dskbandroidphone.comment.view.CommentView;
import dskb.cn.dskbandroidphone.common.UserInfoManager;
import dskb.cn.dskbandroidphone.commentdata.presenter.CommentSubmitPresenter;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.EditTextUtils;
import dskb.cn.dskbandroidphone.util.SoftInputManager;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.TypefaceEditText;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

import java.net.URLEncoder;
import java.util.HashMap;

public abstract class CommentDialogBaseFragment extends BaseFragment implements CommentView{

    /**配色*/
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Kept from readArguments; both submit paths read sourceType, articleType, newsid, topic and
     * news_title from it, so it must be set before anything is sent.
     */
    public Bundle arguments; //页面传值
    // 评论对话框
    public CommentBottomSheet commentDialog;
    //发送评论到后台
    public CommentSubmitPresenter commentPresenter;

    /**
     * Shown in the input only when the dialog is opened as a reply.
     */
    private String hint;    //EditText控件显示

    /**
     * Set by setCommitData and overwritten by submitNewsComment from the newsid argument; after a
     * successful submit it also feeds the behavior report and the tracking call.
     */
    private int newsId;
    private int parentId;    //楼ID，父id
    private String topic;		//原文的标题
    private int themeColorValue;//配色值

    /**
     * 评论参数配置
     * **/
    protected abstract void setupArguments(Bundle arguments);

    /**
     * 处理传入的参数
     * **/
    @Override
    protected void readArguments(Bundle args) {
        // setupArguments runs before the field is assigned, so a subclass must use its parameter
        // there rather than the arguments field.
        setupArguments(args);

        arguments = args;
    }

    /**
     * 评论框ViewHolder
     * **/
    class ViewHolder {

        @BindView(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @BindView(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @BindView(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @BindView(R.id.comment_init_edit)
        TypefaceEditText commentInitEdit;
        @BindView(R.id.bottom_sheet_dialog_layout)
        LinearLayout bottom_sheet_dialog_layout;

        /**
         * Fixed for each dialog by showCommentDialog; it decides which submit path the send button
         * takes.
         */
        boolean isReply = false;  //默认不回复

        ViewHolder(View view,boolean isReply) {
            ButterKnife.bind(this, view);
            this.isReply = isReply;

        }

        @OnClick({R.id.comment_btn_left,R.id.comment_btn_right,R.id.comment_title_text,R.id.comment_init_edit})
        public void onClick(View view) {
            switch (view.getId()) {
                // 按钮：取消
                case R.id.comment_btn_left:
                    // commentDialog is the fragment's field, so this dismisses the dialog most
                    // recently built by showCommentDialog.
                    commentDialog.dismiss();
                    break;

                // 按钮：评论
                case R.id.comment_btn_right:
                    // Without a network connection the send button does nothing and shows no
                    // message.
                    if (NetworkUtils.isNetworkAvailable(ReaderApplication.applicationContext)) {
                        // Empty or whitespace-only input shows the comment_not_null toast instead
                        // of sending.
                        if (!commentInitEdit.getText().toString().trim().equals("")) {
                            // When isOpenCommitMinLimit is on, the length check counts the
                            // untrimmed text; with a limit of 5, "  abc" passes the check and is
                            // then sent as "abc".
                            if(getResources().getBoolean(R.bool.isOpenCommitMinLimit) && commentInitEdit.getText().toString().length()<getResources().getInteger(R.integer.openCommitMinLimitSize)){
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "评论字数不能少于" + getResources().getInteger(R.integer.openCommitMinLimitSize) + "个字符");
                                return;
                            }
                            if(!isReply){
                                submitNewsComment(commentInitEdit.getText().toString().trim());
                            }else{
                                submitReplyComment(commentInitEdit.getText().toString().trim(),parentId,newsId);
                            }
                            // The keyboard is hidden once the request is handed off; the dialog
                            // stays open until isCommitCommentSucess dismisses it.
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }else{
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_null));
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 提交新闻评论
     * **/
    private void submitNewsComment(String content) {
        // 用户信息
        String userId;
        String nickname;
        // Assigns the inherited account field as a side effect, which isCommitCommentSucess checks
        // later; a guest sends userID "-2" with the base_mobile_user name.
        if ((account = getAccountInfo()) != null) {
            userId = "" + account.getUid();
            nickname = ReaderApplication.getInstace().originName;
        } else {
            userId = "-2";
            nickname = getString(R.string.base_mobile_user);
        }
        int sourceType = arguments.getInt("sourceType"); //获取Bundle sourceType的值
        int articleType = arguments.getInt("articleType"); //获取Bundle articleType的值
        // 文章信息
        newsId = arguments.getInt("newsid"); //获取Bundle newsid的值

        // Prefers the topic argument and falls back to news_title, replacing any topic given to
        // setCommitData.
        if(arguments.getString("topic")!=null){      //topic原文标题控制
            topic = arguments.getString("topic");
        }else{
            topic = arguments.getString("news_title");
        }

        // parentId is still whatever setCommitData last stored, so after a reply setup with a
        // parent above 0, a new comment is also filed under that parent.
        HashMap params = buildCommentParams(parentId, newsId, topic, content, sourceType, articleType, userId, nickname);  //查看下面方法
        commentPresenter.submitComment(params);      //发送请求
    }

    /**
     * 提交回复评论
     * **/
    private void submitReplyComment(String content, int parentId,int rootId) {
        // 用户信息
        String userId;
        String nickname;
        if ((account = getAccountInfo()) != null)     //意味着你登录了
        {
            userId = "" + account.getUid();
            nickname = ReaderApplication.getInstace().originName;
        }         //未登录的时候
        else {
            // A guest reply uses userID "-1" and the comment_mobile name, unlike the "-2" sent for
            // a guest's new comment.
            userId = "-1";
            nickname = getString(R.string.comment_mobile);
        }
        // 文章信息
        int sourceType = arguments.getInt("sourceType");
        int articleType = arguments.getInt("articleType");
        // A topic from setCommitData, or one kept from an earlier submit, takes priority; the
        // arguments are read only when the field is null.
        if(topic == null){      //topic原文标题控制
            topic = arguments.getString("topic") != null ? arguments.getString("topic") : arguments.getString("news_title");
        }

        // rootId is the holder's newsId field, which is the article id from setCommitData unless a
        // new comment has replaced it since.
        HashMap params = buildReplyParams(parentId,rootId, content, sourceType, articleType, userId, nickname); //查看下面方法
        commentPresenter.submitComment(params);      //发送请求
    }

    /**
     * 新闻评论参数
     * **/
    public HashMap buildCommentParams(int onFloorID, int groupID, String mTopic, String commitComment, int sourceType, int articleType, String userId, String nickname){
        // Untyped HashMap whose keys and values are all Strings; the presenter receives it as
        // built.
        HashMap map = new HashMap();           //准备一个map集合


        map.put("sid", getResources().getString(R.string.post_sid));
        map.put("rootID", "" + groupID);
        // A parentId of 0 or below is sent as "-1"; for example 0 gives "-1" and 42 gives "42".
        if (onFloorID > 0) {
            map.put("parentID", String.valueOf(onFloorID));
        } else {
            map.put("parentID", "-1");
        }

        map.put("sourceType", "" + sourceType);
        map.put("articleType", "" + articleType);
        // URLEncoder.encode does form encoding, and the chain then changes "+" to "%20" and turns
        // "%7E", "%21", "%28", "%29" and "%27" back into ~ ! ( ) '; the two "*" steps cancel out
        // and leave "*". For example, "A (b)" becomes "A+%28b%29", then "A%20(b)". encode throws
        // on a null topic.
        mTopic = URLEncoder.encode(mTopic).replaceAll("\\+", "%20").replaceAll("\\*", "%2A").replaceAll("%7E", "~").replaceAll("%21", "!").replaceAll("%28", "(").replaceAll("%29", ")").replaceAll("%2A", "*").replaceAll("%27", "'");
        map.put("topic", mTopic);

        map.put("content",commitComment);

        map.put("userID", userId);    //用户ID
        map.put("userName", nickname);
        return map;
    }
    /**
     * 回复评论参数
     * **/
    public HashMap buildReplyParams(int onFloorID, int groupID, String commitComment, int sourceType, int articleType, String userId, String nickname){
        HashMap map = new HashMap();           //准备一个map集合


        map.put("sid", getResources().getString(R.string.post_sid));
        map.put("rootID", "" + groupID);
        if (onFloorID > 0) {
            map.put("parentID", String.valueOf(onFloorID));
        } else {
            map.put("parentID", "-1");
        }

        map.put("sourceType", "" + sourceType);
        map.put("articleType", "" + articleType);
        // Encodes the topic field rather than a parameter, in the same way as buildCommentParams,
        // so setCommitData or submitReplyComment must have set it.
        map.put("topic", URLEncoder.encode(topic).replaceAll("\\+", "%20").replaceAll("\\*", "%2A").replaceAll("%7E", "~").replaceAll("%21", "!").replaceAll("%28", "(").replaceAll("%29", ")").replaceAll("%2A", "*").replaceAll("%27", "'"));  //原文标题

        map.put("content", commitComment); //评论内容

        map.put("userID", userId);    //用户ID
        map.put("userName", nickname); //登录用户名
        Logger.d(BaseConstants.TAG,BaseConstants.TAG+"-map-"+map);
        return map;
    }

    @Override
    public void isCommitCommentSucess(String commitComment, boolean isFirstHasImage, int isOnlineComment) {//提交评论后返回信息
        // isFirstHasImage acts as the success flag here: false shows commitComment as the error
        // text, or commit_fail when that text is empty.
        if (isFirstHasImage) {
            Context applicationContext = ReaderApplication.getInstace().getApplicationContext();
            Resources resources;
            int messageId;
            // Only isOnlineComment equal to 1 selects commit_success_noAudit; -1, 0 or any other
            // value shows commit_success.
            if (isOnlineComment != -1 && isOnlineComment == 1) {
                resources = getResources();
                messageId = R.string.commit_success_noAudit;
            } else {
                resources = getResources();
                messageId = R.string.commit_success;
            }
            ToastUtil.show(applicationContext, resources.getString(messageId));
            setSubmitting(true);
            //发送评论通知刷新列表
            EventBus.getDefault().post(new CommentMsg(commitComment, isOnlineComment));  //查看CommentMsg

            // The behavior report with code "3" is sent only when the user is logged in and the
            // last submit found an account.
            if(ReaderApplication.getInstace().isLogins&&account!=null){
                UserInfoManager.getInstance().commitUserBehavior("3","" + newsId);
            }


            EventTracker.getInstance(readApp).trackPostComment("" + newsId, "", "", topic);
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),StringUtils.isEmpty(commitComment) ? getResources().getString(R.string.commit_fail) : commitComment);           //获取异常信息
        }
        // Runs on both outcomes, so a failed submit also closes the dialog after its toast.
        commentDialog.dismiss();
    }

    //传递一个状态 ，true false
    protected abstract void setSubmitting(boolean isSubmit);

    /**
     * Call this before showCommentDialog(true): the reply goes to the comment parentId of the
     * article newsId, and hint is shown in the input. A parentId above 0 also makes a later new
     * comment a reply, until the next call.
     */
    public void setCommitData(int parentId, int newsId, String topic, String hint) {
        this.parentId = parentId;
        this.newsId = newsId;
        this.topic = topic;
        this.hint = hint;
    }


    /**
     * 显示评论对话框、回复对话框
     * **/
    //布局文件进行充气
    public void showCommentDialog(boolean isReply) {
        // Each call builds a new presenter, holder and dialog and replaces commentDialog, so
        // onClick and isCommitCommentSucess act only on the latest dialog.
        commentPresenter = new CommentSubmitPresenter(this);

        LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_bottom_sheet_dialog, null);//ContentView

        final ViewHolder holder = new ViewHolder(layout,isReply);
        // themeGray 1 gives the gray color, 0 the parsed themeColor and any other value the
        // theme_color resource; with 0, Color.parseColor throws unless themeColor is a form it
        // accepts, such as "#FF0000".
        if(themeData.themeGray==1){   //黑白
            themeColorValue=this.getResources().getColor(R.color.one_key_grey);
        }else if(themeData.themeGray==0){  //原色
            themeColorValue = Color.parseColor(themeData.themeColor);
        }else{
            themeColorValue = this.getResources().getColor(R.color.theme_color);
        }
        //“公共：黑白与个性化配色”==》游标颜色
        EditTextUtils.setCursorColor(holder.commentInitEdit,themeColorValue);

        //回复对话框，对editText进行简单设置
        if(isReply){
            holder.commentInitEdit.setHint(hint);
        }

        final SoftInputManager softInputManager = SoftInputManager.attach(holder.commentInitEdit);



        //创建底部评论对话框
        commentDialog = new CommentBottomSheet(activity, layout, holder.bottom_sheet_dialog_layout);

        /*条件满足时，输入框获取焦点并弹出键盘*/
        if(DeviceUtils.shouldShowSoftInput()){
            // Posted to the field's message queue, so focus and the keyboard are requested after
            // the newly built dialog has had its turn on the UI thread rather than during
            // construction.
            holder.commentInitEdit.post(new Runnable() {
                @Override
                public void run() {
                    holder.commentInitEdit.requestFocus();
                    //键盘弹出
                    softInputManager.show();
                }
            });
        }

    }

}
