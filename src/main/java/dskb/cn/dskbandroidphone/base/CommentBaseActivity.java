/*
 * Base activity that lets subclasses open a bottom-sheet comment box, take typed or dictated text
 * and submit it as a comment on a news item. Subclasses supply the context through loadCommitData
 * and setCommitData, and handleIntentExtras keeps the intent bundle, from which commitComment
 * reads the article id and title at submit time. showCommentComit must run before any click is
 * handled, since it builds the ViewHolder, the soft-input manager and the dialog that onClick
 * uses. The presenter's answer arrives in isCommitCommentSucess, which reports the outcome,
 * records statistics on success and always closes the dialog and clears the reply fields.
 * startSpeech and stopSpeech drive dictation, and isSpeeching records which of the two the voice
 * button calls next.
 */
package dskb.cn.dskbandroidphone.base;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.youth.banner.util.LogUtils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.bean.remark;
import dskb.cn.dskbandroidphone.comment.bean.CommentMsg;
import dskb.cn.dskbandroidphone.comment.ui.dialog.CommentBottomSheet;
import dskb.cn.dskbandroidphone.comment.view.CommentView;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.common.UserInfoManager;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.commentdata.presenter.CommentSubmitPresenter;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.EditTextUtils;
import dskb.cn.dskbandroidphone.util.JsonUtils;
import dskb.cn.dskbandroidphone.util.SoftInputManager;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.widget.TypefaceEditText;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

import org.greenrobot.eventbus.EventBus;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 评论通用基类
 */
public abstract class CommentBaseActivity extends BaseActivity implements CommentView {

    /**
     * showCommentComit creates a new dialog on every call. It is dismissed by the close button and
     * after every submit result.
     */
    public CommentBottomSheet mMyBottomSheetDialog;
    /**
     * showCommentComit attaches this to the edit box. Until then it is null, so click paths that
     * hide the keyboard depend on the dialog having been shown.
     */
    public SoftInputManager softInputManagerComment;
    /**
     * This class never assigns this field, yet commitComment calls submitComment on it, so it has
     * to be set before the user submits.
     */
    public CommentSubmitPresenter commitCommentPresenterIml;
    /**
     * Created on the first successful comment while isOpenForce is on, then reused.
     */
    StatPresenter remarkPresenter;
    /**
     * commitComment refreshes this from getAccountInfo on every submit. It stays null for an
     * anonymous user, which blocks the user-behaviour report in the success handler.
     */
    public Account account = null;
    /**
     * Created only when dictation is enabled. While it is null, a tap on the start-speech button
     * returns without doing anything.
     */
    private RxPermissions rxPermissions;
    /**
     * startSpeech replaces this on every call, and stopSpeech stops and destroys the current
     * instance.
     */
    private SpeechRecognizer speechRecognizer;
    /**
     * 数据统计
     */
    public Bundle commitBundle;
    public long startTime;
    /**
     * The application object is read as ThemeData. Its themeGray value picks the cursor colour: 1
     * gives grey, 0 parses themeColor, and any other value gives the default theme colour.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int themeColor;
    /**
     * True from startSpeech until stopSpeech. The start-speech button uses it to choose between
     * starting and stopping.
     */
    private boolean isSpeeching = false;
    ViewHolder viewHolder;

    /**
     * Builds the request from the account, or from an anonymous name with user id "-2", and from
     * commitBundle. newsId and topic are overwritten here, so values passed to setCommitData for
     * those two are replaced, while parentId is kept.
     */
    private void commitComment(String strContent) {
        String userName = "";
        String userNameId = "";
        // 判断是否已经登录用户
        if ((account = getAccountInfo()) != null) {
            userNameId = "" + account.getUid();
            userName = ReaderApplication.getInstace().originName;
        } else {
            userName = getString(R.string.base_mobile_user);
            userNameId = "-2";
        }
        // Bundle.getInt returns 0 for a missing key, so an absent id is sent as "0".
        int sourceType = commitBundle.getInt("sourceType");
        int articleType = commitBundle.getInt("articleType");
        newsId = commitBundle.getInt("newsid");
        // The "topic" extra takes priority. Without it the news title is used, and if both are
        // absent the topic is null.
        if (commitBundle.getString("topic") != null) {
            topic = commitBundle.getString("topic");
        } else {
            topic = commitBundle.getString("news_title");
        }
        HashMap map = getCommintCommentMap(parentId, newsId, topic, strContent, sourceType, articleType, userNameId, userName);
        commitCommentPresenterIml.submitComment(map);
    }

    /**
     * 开启语音输入时初始化RxPermissions，用于申请录音权限
     */
    private void initRxPermissions() {
        // Dictation is controlled by a resource flag. Without it no permission helper exists, and
        // the start-speech click does nothing.
        if (getResources().getBoolean(R.bool.isOpenCommitDictation)) {
            rxPermissions = new RxPermissions(this);
        }
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        // loadCommitData runs before commitBundle is assigned, so a subclass that reads
        // commitBundle there still sees the previous bundle, or null on the first call.
        loadCommitData(bundle);// 获取Comment数据
        commitBundle = bundle;
    }

    /**
     * 组装提交评论的参数
     *
     * @param parentId    非回复则为0
     * @param rootId      新闻id
     * @param topic       标题
     * @param content     内容
     * @param articleType 新闻类型
     */
    public HashMap getCommintCommentMap(int parentId, int rootId, String topic, String content, int sourceType, int articleType, String userID, String name) {
        // A parentId of 0 or less is sent as "-1" (a top-level comment); any positive value is
        // sent as a reply id, for example 12 becomes "12". Content, user id and name go in
        // unencoded.
        HashMap map = new HashMap();
        map.put("sid", getResources().getString(R.string.post_sid));
        map.put("rootID", "" + rootId);
        if (parentId > 0) {
            map.put("parentID", String.valueOf(parentId));
        } else {
            map.put("parentID", -1 + "");
        }
        map.put("sourceType", "" + sourceType);
        map.put("articleType", "" + articleType);
        // The topic must not be null. After URL encoding, the chain turns "+" into "%20" and
        // restores ~ ! ( ) ' and *. For example, "A (b) c" encodes to "A+%28b%29+c" and ends as
        // "A%20(b)%20c". A literal "+" in the title was already encoded as "%2B", so it is not
        // affected.
        map.put("topic", URLEncoder.encode(topic).replaceAll("\\+", "%20").replaceAll("\\*", "%2A")
                .replaceAll("%7E", "~").replaceAll("%21", "!").replaceAll("%28", "(")
                .replaceAll("%29", ")").replaceAll("%2A", "*").replaceAll("%27", "'"));
        map.put("content", content);
        map.put("userID", userID);
        map.put("userName", name);
        return map;
    }

    /**
     * 初始化commment框的必要数据
     */
    protected abstract void loadCommitData(Bundle commintData);

    public boolean getIsSpeeching() {
        return isSpeeching;
    }

    /**
     * The presenter calls this with the result. A status of 1 picks the success message for
     * comments that need no audit, and any other status picks the plain success message.
     */
    @Override
    public void isCommitCommentSucess(String content, boolean isSuccess, int status) {
        // 不同的提示文字
        if (isSuccess) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), status == 1 ? getString(R.string.commit_success_noAudit) : getString(R.string.commit_success));
            onCommitResult(true, status);
            // 发送评论消息
            EventBus.getDefault().postSticky(new CommentMsg(content, status));
            // The behaviour report needs both the login flag and an account read during this
            // submit.
            if (ReaderApplication.getInstace().isLogins && account != null) {
                UserInfoManager.getInstance().commitUserBehavior("3", "" + commitBundle.getInt("newsid"));
            }
            if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                if (remarkPresenter == null) {
                    remarkPresenter = new StatPresenter();
                }
                long times = System.currentTimeMillis() / 1000;
                // The report uses newsId and commentContent as they are now, before the reset
                // posted below clears newsId.
                remark statRemark = new remark();
                statRemark.news_id = "" + newsId;
                statRemark.comment = commentContent;
                String statJson = JsonUtils.toJson(statRemark);
                remarkPresenter.reportEvent("news_comment", statJson);
            }
            //数据统计:评论成功
            LogUtils.d(commitBundle.toString());
            EventTracker.getInstance(readApp).trackCommentSuccess(
                    "" + commitBundle.getInt("newsid"),
                    commitBundle.getString("column_id"),
                    commitBundle.getString("columnFullName"),
                    commitBundle.getString("news_title"),
                    commitBundle.getString("newsLink"));
            //报网数据统计:评论文章
            DataAnalysisManager.getInstance().trackArticleComment(
                    commitBundle.getString("columnFullName"),
                    commitBundle.getInt("newsid") + "");
        } else {
            // On failure, the presenter's message is shown unless it is blank, in which case a
            // generic failure text is used.
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), StringUtils.isBlank(content) ? getResources().getString(R.string.commit_fail) : content);
        }
        //复位变量，关闭评论框
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMyBottomSheetDialog.dismiss(); //关闭评论框
                parentId = 0;
                newsId = 0;
                topic = null;
                hintText = null;
            }
        });
    }

    /**
     * Hook for subclasses, called on success only, before the event is posted. The default does
     * nothing.
     */
    protected void onCommitResult(boolean isSuccess, int status) {
    }


    @Override
    public abstract void showLoading();

    @Override
    public abstract void hideLoading();

    @Override
    public abstract void showNetError();

    @Override
    public abstract void showError(String errorMessage);

    public abstract void showException(String errorMessage);

    /**
     * Reply context set by setCommitData. hintText becomes the edit box hint only when
     * showCommentComit is called with isParent true.
     */
    private String hintText;
    private int newsId;
    private String topic;
    private int parentId;
    /**
     * Trimmed text of the latest submit, kept for the statistics report in the success handler.
     */
    String commentContent;

    /**
     * Call this before showCommentComit(true) so the hint is shown. newsId and topic are replaced
     * from commitBundle at submit time.
     */
    public void setCommitData(int parentId, int newsId, String topic, String hintText) {
        this.parentId = parentId;
        this.newsId = newsId;
        this.topic = topic;
        this.hintText = hintText;
    }

    /**
     * Each call inflates a new layout, holder and dialog, so state from an earlier dialog is not
     * carried over.
     */
    public void showCommentComit(boolean isParent) {
        initRxPermissions();
        LinearLayout mBottomSheetLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet_dialog, null);
        viewHolder = new CommentBaseActivity.ViewHolder(mBottomSheetLayout);
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        EditTextUtils.setCursorColor(viewHolder.commentInitEdit, themeColor);
        // With dictation on, the voice bar replaces the right-hand submit button. The edit box
        // also needs focus in touch mode, or the keyboard will not appear.
        if (activity.getResources().getBoolean(R.bool.isOpenCommitDictation)) { // 文字与语音消息输入开关
            viewHolder.bottom_new_style_layout.setVisibility(View.VISIBLE);
            viewHolder.commentBtnRight.setVisibility(View.INVISIBLE);
            viewHolder.commentInitEdit.setFocusable(true);    //同时设置setFocusableInTouchMode，才能弹出软键盘
            viewHolder.commentInitEdit.setFocusableInTouchMode(true);
            viewHolder.commentInitEdit.requestFocus();
        } else {
            viewHolder.bottom_new_style_layout.setVisibility(View.GONE);
            viewHolder.commentBtnRight.setVisibility(View.VISIBLE);
        }
        if (isParent) {
            viewHolder.commentInitEdit.setHint(hintText);
        }
        // The watcher's callbacks take no action.
        viewHolder.commentInitEdit.addTextChangedListener(textWatcher);
        softInputManagerComment = SoftInputManager.attach(viewHolder.commentInitEdit);
        mMyBottomSheetDialog = new CommentBottomSheet(activity, mBottomSheetLayout, viewHolder.bottom_sheet_dialog_layout);
        // 自动显示软键盘
        if (DeviceUtils.shouldAutoShowSoftInput()) {
            // Focus and keyboard are requested through the edit box's message queue, so they run
            // after this setup has finished.
            viewHolder.commentInitEdit.post(new Runnable() {
                @Override
                public void run() {
                    viewHolder.commentInitEdit.requestFocus();
                    softInputManagerComment.show();
                }
            });
        }
    }


    /**
     * Sets the dictation state and label first, then creates a new recognizer for this session.
     * Recognised text is appended to the edit box until the final result or an error arrives.
     */
    public void startSpeech(final ImageView speech_bo, final TypefaceTextView start_speech, final TypefaceEditText comment_init_edit) {
        isSpeeching = true;
        speech_bo.setVisibility(View.VISIBLE);
        start_speech.setText("语音输入中...点击暂停");
        speechRecognizer = SpeechRecognizer.createRecognizer(this, new InitListener() {
            @Override
            public void onInit(int code) {
                Logger.debug("speech", "init : " + code);
            }
        });
        speechRecognizer.setParameter("cloud_grammar", null);
        speechRecognizer.setParameter("subject", null);
        speechRecognizer.setParameter("result_type", "plain");   //设置返回结果为纯文本
        speechRecognizer.setParameter("engine_type", "cloud");

        // The cached language is compared without regard to case. "zh_cn" and "en_us" are used as
        // they are, and a blank or any other value falls back to "zh_cn".
        String language = mCache.getAsString("cache_speech_lanauage");
        if (!StringUtils.isBlank(language) && language.equalsIgnoreCase("zh_cn")) {
            speechRecognizer.setParameter("language", "zh_cn");
        } else if (!StringUtils.isBlank(language) && language.equalsIgnoreCase("en_us")) {
            speechRecognizer.setParameter("language", "en_us");
        } else {
            speechRecognizer.setParameter("language", "zh_cn");
        }

        speechRecognizer.setParameter("accent", "mandarin");
        speechRecognizer.setParameter("vad_bos", "2000");
        speechRecognizer.setParameter("vad_eos", "3000");
        speechRecognizer.setParameter("asr_ptt", "1");
        speechRecognizer.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int volume, byte[] bytes) {
                Logger.debug("speech", "onVolumeChanged : " + volume);
            }

            @Override
            public void onBeginOfSpeech() {
                Logger.debug("speech", "onBeginOfSpeech");
            }

            @Override
            public void onEndOfSpeech() {
                Logger.debug("speech", "onEndOfSpeech");
            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                //边录边拼接
                Logger.debug("speech", "onResult : boolean :" + b + "----" + recognizerResult.getResultString());
                try {
                    // Each result is appended to the current trimmed text, with no separator. For
                    // example, "hello " plus "world" gives "helloworld". The cursor then moves to
                    // the end.
                    comment_init_edit.setText(comment_init_edit.getText().toString().trim() + recognizerResult.getResultString());
                    comment_init_edit.setSelection(comment_init_edit.getText().toString().trim().length());
                    // The flag marks the last result of the session, so dictation stops and the
                    // panel resets.
                    if (b) {
                        stopSpeech(speech_bo, start_speech);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while updating the field also ends the session, so the UI never
                    // stays in the dictation state.
                    stopSpeech(speech_bo, start_speech);
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                Logger.debug("speech", "onError : " + speechError.toString());
                // A recognition error ends the session the same way a final result does.
                stopSpeech(speech_bo, start_speech);

            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
                Logger.debug("speech", "onEvent");
            }
        });
    }

    /**
     * Can be called when dictation never started, because of the null check. The destroyed
     * recognizer stays in the field until the next startSpeech replaces it.
     */
    public void stopSpeech(ImageView speech_bo, TypefaceTextView start_speech) {
        isSpeeching = false;
        speech_bo.setVisibility(View.GONE);
        start_speech.setText("点击开始");
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
            speechRecognizer.destroy();
        }
    }

    /**
     * Registered on the edit box in showCommentComit. None of its three callbacks does anything.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * 评论 弹窗的元素
     */
    class ViewHolder {
        /**
         * 评论 弹窗的元素
         */
        @BindView(R.id.bottom_sheet_dialog_layout)
        LinearLayout bottom_sheet_dialog_layout;
        @BindView(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @BindView(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @BindView(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @BindView(R.id.comment_init_edit)
        TypefaceEditText commentInitEdit;
        @BindView(R.id.bottom_new_style_layout)
        RelativeLayout bottom_new_style_layout;
        @BindView(R.id.bottom_speech_layout)
        LinearLayout bottom_speech_layout;
        @BindView(R.id.btn_speech)
        ImageView btn_speech;
        @BindView(R.id.btn_key)
        ImageView btn_key;
        @BindView(R.id.right_bottom_submit)
        TypefaceTextView right_bottom_submit;
        @BindView(R.id.btn_start_speech)
        ImageView btn_start_speech;
        @BindView(R.id.tv_start_speech)
        TypefaceTextView tv_start_speech;
        @BindView(R.id.speech_bo)
        ImageView speech_bo;

        /**
         * ButterKnife binds the fields and click handlers from the inflated comment layout, which
         * must contain every bound id.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.comment_btn_right,
                R.id.comment_init_edit,
                R.id.btn_start_speech,
                R.id.btn_speech,
                R.id.comment_btn_left,
                R.id.btn_key,
                R.id.comment_title_text,
                R.id.right_bottom_submit})
        public void onClick(View view) {
            switch (view.getId()) {
                // Closing hides the keyboard, dismisses the dialog and clears the reply context,
                // the same reset that follows a submit result.
                case R.id.comment_btn_left://关闭框
                    // 隐藏软键盘
                    softInputManagerComment.hide();
                    mMyBottomSheetDialog.dismiss();
                    parentId = 0;
                    newsId = 0;
                    topic = null;
                    hintText = null;
                    break;
                case R.id.comment_btn_right:
                case R.id.right_bottom_submit:
                    // Without a network connection the click does nothing and no message is shown.
                    // The keyboard is hidden before the text is checked.
                    if (NetworkUtils.isNetworkAvailable(ReaderApplication.applicationContext)) {// 检测网络
                        // 隐藏软键盘
                        softInputManagerComment.hide();
                        //判断不能为空值
                        if (!commentInitEdit.getText().toString().trim().equals("")) {
                            // 是否限制字数
                            if (getResources().getBoolean(R.bool.isOpenCommitMinLimit) && commentInitEdit.getText().toString().length() < getResources().getInteger(R.integer.openCommitMinLimitSize)) {
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "评论字数不能少于" + getResources().getInteger(R.integer.openCommitMinLimitSize) + "个字符");
                                return;
                            }
                            //提交评论
                            commentContent = commentInitEdit.getText().toString().trim();
                            commitComment(commentInitEdit.getText().toString().trim());
                        } else {
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_null));
                        }
                    }
                    break;
                // Tapping the title is caught but does nothing.
                case R.id.comment_title_text:
                    break;
                // Switches to voice mode: swaps the two mode buttons, shows the speech panel,
                // greys the icons when the grey theme is on, hides the keyboard and resets
                // dictation to idle.
                case R.id.btn_speech:
                    btn_speech.setVisibility(View.GONE);
                    btn_key.setVisibility(View.VISIBLE);
                    bottom_speech_layout.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        GrayFilter.applyGray(speech_bo);
                        GrayFilter.applyGray(btn_start_speech);
                    }
                    // 隐藏软键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(commentInitEdit.getWindowToken(), 0);
                    stopSpeech(speech_bo, tv_start_speech);
                    break;
                // Switches back to the keyboard: restores the buttons, hides the speech panel,
                // focuses the edit box, shows the keyboard and stops any dictation.
                case R.id.btn_key:
                    btn_speech.setVisibility(View.VISIBLE);
                    btn_key.setVisibility(View.GONE);
                    bottom_speech_layout.setVisibility(View.GONE);
                    commentInitEdit.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // 得到InputMethodManager的实例
                    imm.showSoftInput(commentInitEdit, InputMethodManager.SHOW_IMPLICIT);
                    //菜单隐藏时停止语音识别
                    stopSpeech(speech_bo, tv_start_speech);
                    break;
                case R.id.btn_start_speech:
                    // The same button toggles. It stops a running session, or asks for the
                    // recording permission and starts one once permission is granted.
                    if (isSpeeching) {
                        stopSpeech(speech_bo, tv_start_speech);
                    } else {
                        if (rxPermissions == null) {
                            // 未开启语音输入时不处理
                            return;
                        }
                        // Permission is requested on every start. A denial shows a message, and an
                        // error in the request shows nothing.
                        rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new rx.Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Boolean granted) {
                                if (granted) {
                                    CommentBaseActivity.this.startSpeech(speech_bo, tv_start_speech, commentInitEdit);
                                } else {
                                    ToastUtil.show(activity, getString(R.string.picture_audio));
                                }
                            }
                        });
                    }
                    break;
                // Tapping the edit box ends dictation and returns the bar to keyboard mode.
                case R.id.comment_init_edit:
                    stopSpeech(speech_bo, tv_start_speech);
                    btn_speech.setVisibility(View.VISIBLE);
                    btn_key.setVisibility(View.GONE);
                    bottom_speech_layout.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
