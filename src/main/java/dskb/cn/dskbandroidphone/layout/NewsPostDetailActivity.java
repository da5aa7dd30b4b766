/*
 * Shows one news post and lets the reader comment on it and share it. The post comes either
 * ready-made in the launching intent or is loaded through the presenter, which reports back
 * through the PostView callbacks; a successful load adds a detail fragment and hides the progress
 * bar. Comments are sent only when a user with a positive id is stored in Hawk under "user", and a
 * sign-in success event stores that user. The share menu item opens a dialog whose chosen label
 * selects the WeChat, QQ, Weibo or DingTalk SDK, each sent the same post link.
 */
package dskb.cn.dskbandroidphone.layout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.DialogFragment;
import androidx.core.app.NavUtils;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.IoniconsIcons;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.UiError;

import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.api.AccessTokenKeeper;
import dskb.cn.dskbandroidphone.eventbus.event.AuthSignInFailureEvent;
import dskb.cn.dskbandroidphone.eventbus.event.AuthSignInSuccessEvent;
import dskb.cn.dskbandroidphone.layout.base.BaseActivity;
import dskb.cn.dskbandroidphone.model.AppConfigImpl;
import dskb.cn.dskbandroidphone.model.entity.ErrorEntity;
import dskb.cn.dskbandroidphone.model.entity.PostEntity;
import dskb.cn.dskbandroidphone.model.entity.User;
import dskb.cn.dskbandroidphone.presenter.PostPresenter;
import dskb.cn.dskbandroidphone.presenter.PostPresenterImpl;
import dskb.cn.dskbandroidphone.view.PostView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class NewsPostDetailActivity extends BaseActivity implements IWeiboHandler.Response, PostView {
	/**
	 * Id taken from the intent, used to load the post only when no usable post was passed in.
	 */
	private int postId;
	ShareDialog shareDialog;
	MenuItem menuLike;
	private String mCategoryName;
	/**
	 * Launcher icon bitmap, used as the thumbnail for the WeChat, Weibo and DingTalk shares.
	 */
	private Bitmap mFeatureImage;
	protected PostEntity mPost;
	private IWeiboShareAPI mWeiboShareAPI;//新浪微博的
	private IDDShareApi mIDDShareApi;
	PostPresenter postPresenter;
	/**
	 * Whether the current user has liked the post; set by a vote-up success or by the presenter's
	 * vote check.
	 */
	boolean isLiked;

	@BindView(R.id.progressBar)
	ProgressBar progressBar;

	@BindView(R.id.detail_toolbar)
	Toolbar toolbar;

	@BindView(R.id.comment_toolbar)
	Toolbar commentToolbar;

	@BindView(R.id.comment_placehoder)
	EditText comment_textview;

	@BindView(R.id.comment_ic_write)
	ImageView comment_ic_write;

	@BindView(R.id.comment_ic_list)
	ImageView comment_ic_list;

	@BindView(R.id.button_send)
	Button comment_send;

	@OnClick(R.id.comment_placehoder)
	void startComment() {
		showCommentEditor();
	}

	@OnClick(R.id.comment_ic_write)
	void writeComment() {
		showCommentEditor();
	}

	@OnClick(R.id.comment_ic_list)
	void showCommentList() {
		Intent intent  = new Intent(this,CommentListActivity.class);
		intent.putExtra("post",mPost);
		startActivity(intent);
	}

	@OnClick(R.id.button_send)
	void startCommentSend() {
		// An empty editor only shows a snackbar; nothing is sent and no login is attempted.
		if (comment_textview.getText().toString().equals(""))
			Snackbar.make(findViewById(R.id.detail_toolbar), "发表的评论不能为空", Snackbar.LENGTH_LONG)
					.setAction("Action", null).show();
		else {
			//这里要获取user的id, 来判断是否已经登陆
			User u = Hawk.get("user");
			// A missing user or an id of 0 or below counts as not logged in, so the login screen
			// opens instead; the comment text stays in the editor and is not sent after login.
			if (u != null && u.getId() > 0) {
				postPresenter.postComment(getPostType(mPost.getType()), mPost.getId(),
						comment_textview.getText().toString());
			}
			else {
				Intent intent = new Intent(this, LoginActivity.class);
				// SINGLE_TOP reuses the login screen if it is already on top instead of stacking
				// another.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		}
	}

	@Subscribe
	public void onEvent(AuthSignInSuccessEvent event) {
		// Storing the user here is what lets the next send press pass the logged-in check.
		if (event != null && event.getUser() != null)
			Hawk.put("user", event.getUser());
	}

	@Subscribe
	public void onEvent(AuthSignInFailureEvent event) {
		if (event != null && event.getError() != null)
			Snackbar.make(toolbar, event.getError(), Snackbar.LENGTH_LONG)
					.setAction("Action", null).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the keyboard does not pop up when the screen opens.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newspost_detail);
		// Must run before any bound view field is used below; until then they are null.
		ButterKnife.bind(this);
		// Set Toolbar
		commentToolbar.setVisibility(AppConfigImpl.getInstance().getAppConfigEntity().isCommentable() ? View.VISIBLE : View.GONE);

		setSupportActionBar(toolbar);
		// Show the Up button in the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		postPresenter = new PostPresenterImpl(this);
		// Registration is matched by the guarded unregister in onDestroy.
		EventBus.getDefault().register(this);
		// 防止点击后EditText还显示在窗口
		comment_textview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasfocus) {
				// Losing focus throws away the draft and collapses the editor back to its
				// single-line form.
				if(!hasfocus){
					comment_textview.setText(null);
					hideKeyboard(v);
				}
			}
		});
		comment_ic_write.setImageDrawable( new IconDrawable(this, IoniconsIcons.ion_compose).actionBarSize().color(Color.WHITE));
		postId = getIntent().getIntExtra("postId", 0);
		mPost = getIntent().getParcelableExtra("post");
		// A parceled post with a positive id is shown at once; otherwise the spinner shows and the
		// post is fetched by postId, which is 0 when the extra is missing.
		if (mPost != null && mPost.getId() > 0) {
			onLoadPostSuccess(mPost);
		} else {
			progressBar.setVisibility(View.VISIBLE);
			postPresenter.loadPost(postId);
		}
		mFeatureImage = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
		// Runs after the synchronous onLoadPostSuccess call, so the intent's category name
		// replaces the one taken from the post, although the title was already set from the post.
		mCategoryName = getIntent().getStringExtra("categoryName");
		User u = Hawk.get("user");
		//这里是支持apk收到微博返回结果的
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		// 通过AppId创建IDDShareApi

		mIDDShareApi = DDShareApiFactory.createDDShareApi(this, "YOUR_DINGTALK_APP_ID", false);
		// Only a recreated activity passes its intent to the Weibo handler, so onResponse can
		// report a share result; any exception from it is ignored.
		if (savedInstanceState != null) {
			try {
				mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
			}
			catch (Exception e) {

			}

		}
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		// The isRegistered check keeps unregister from being called for an object that is not
		// registered.
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
		super.onDestroy();
		// The presenter is released last, after the activity's own teardown.
		postPresenter.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			// This ID represents the Home or Up button. In the case of this
			// activity, the Up button is shown. Use NavUtils to allow users
			// to navigate up one level in the app structure.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		else if(id == R.id.action_share){
			// A new dialog and new listeners are built on every press of the share item.
			shareDialog = new ShareDialog(NewsPostDetailActivity.this);
			shareDialog.setCancelButtonOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View view){
					//按取消键
					shareDialog.dismiss();
				}
			});
			shareDialog.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l){
					// With no post yet, nothing is shared and the dialog stays open.
					if(mPost != null) {
						HashMap<String, Object> drawerItemMap = (HashMap<String, Object>) adapterView.getItemAtPosition(pos);
						// For example, post id 42 gives "<base>/news/posts/42", since getPostType
						// always yields "news".
						String url = String.format("%s/%s/posts/%d", ServerConfig.getInstance().getBaseUrl(), getPostType(mPost.getType()), mPost.getId());
						// The target is chosen by the clicked item's "ItemText" label; a label
						// that matches no branch just closes the dialog.
						if (drawerItemMap.get("ItemText").equals("微信好友")) {
							WXMediaMessage msg = new WXMediaMessage();
							WXWebpageObject webpageObject = new WXWebpageObject(url);
							msg.setThumbImage(mFeatureImage);
							msg.title = mPost.getTitle();
							msg.description = mPost.getSynopsis();
							msg.mediaObject = webpageObject;
							SendMessageToWX.Req imgReq = new SendMessageToWX.Req();
							// The current time gives each request its own transaction id.
							imgReq.transaction = String.valueOf(System.currentTimeMillis());
							imgReq.message = msg;
							IWXAPI api = ThemeData.getWXApi(getApplicationContext());
							// Without the app, a toast asks the user to install it instead of
							// sending.
							if (api.isWXAppInstalled()) {
								api.sendReq(imgReq);
							}
							else {
								Toast.makeText(NewsPostDetailActivity.this, "请先安装微信", Toast.LENGTH_LONG).show();
							}
						}
						else if (drawerItemMap.get("ItemText").equals("微信朋友圈")) {
							WXMediaMessage msg = new WXMediaMessage();
							WXWebpageObject webpageObject = new WXWebpageObject(url);
							msg.setThumbImage(mFeatureImage);
							msg.title = mPost.getTitle();
							msg.description = mPost.getSynopsis();
							msg.mediaObject = webpageObject;
							SendMessageToWX.Req wxReq = new SendMessageToWX.Req();
							wxReq.transaction = String.valueOf(System.currentTimeMillis());
							wxReq.message = msg;
							// Unlike the branch above, which leaves scene at the SDK default, this
							// one targets the timeline.
							wxReq.scene = SendMessageToWX.Req.WXSceneTimeline;
							IWXAPI api = ThemeData.getWXApi(getApplicationContext());
							if (api.isWXAppInstalled()) {
								api.sendReq(wxReq);
							}
							else {
								Toast.makeText(NewsPostDetailActivity.this, "请先安装微信", Toast.LENGTH_LONG).show();
							}
						}
						else if (drawerItemMap.get("ItemText").equals("QQ好友")) {
							Bundle bundle = new Bundle();
							bundle.putInt("req_type", 1);
							bundle.putString("title", mPost.getTitle());
							bundle.putString("summary", mPost.getSynopsis());
							bundle.putString("targetUrl", url);
							// QQ gets the featured image by URL, while the other targets use the
							// local mFeatureImage bitmap.
							bundle.putString("imageUrl", mPost.getFeatured_image().getAbsoluteUrl());
							bundle.putString("appName", "新闻客户端");
							com.tencent.tauth.Tencent mTencent = ThemeData.getTencentApi(getApplicationContext());
							if (mTencent.isQQInstalled(NewsPostDetailActivity.this)) {
								mTencent.shareToQQ(NewsPostDetailActivity.this, bundle, new BaseUiListener());
							}
							else {
								Toast.makeText(NewsPostDetailActivity.this, "请先安装QQ", Toast.LENGTH_LONG).show();
							}
						}
						else if (drawerItemMap.get("ItemText").equals("新浪微博")) {
							WeiboMultiMessage mMultiMessage = new WeiboMultiMessage();
							TextObject textObject = new TextObject();
							// Weibo gets one text of the title, a space and the same link built
							// above, plus the bitmap as an image.
							textObject.text = String.format("%s %s/%s/posts/%d", mPost.getTitle(),ServerConfig.getInstance().getBaseUrl(), getPostType(mPost.getType()), mPost.getId());

							ImageObject imageObject = new ImageObject();
							imageObject.setImageObject(mFeatureImage);
							mMultiMessage.textObject = textObject;
							mMultiMessage.imageObject = imageObject;
							SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
							request.transaction = String.valueOf(System.currentTimeMillis());
							request.multiMessage = mMultiMessage;
							AuthInfo authInfo = new AuthInfo(NewsPostDetailActivity.this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "all");
							Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getApplicationContext());
							// With no stored token an empty string is passed and the SDK handles
							// authorization.
							String token = "";
							if (accessToken != null) {
								token = accessToken.getToken();
							}
							mWeiboShareAPI.sendRequest(NewsPostDetailActivity.this, request, authInfo, token, new WeiboAuthListener() {
								@Override
								public void onWeiboException(WeiboException e) {

								}

								@Override
								public void onComplete(Bundle bundle) {
									// A token received during this share is saved so later shares
									// can reuse it.
									Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(bundle);
									Context mContext = getApplicationContext();
									AccessTokenKeeper.writeAccessToken(mContext, mAccessToken);
								}

								@Override
								public void onCancel() {

								}
							});
						}
						else if(drawerItemMap.get("ItemText").equals("钉钉")) {
							// Two checks, each with its own toast: the app must be installed and
							// must support the share API.
							if (mIDDShareApi.isDDAppInstalled()) {
								if (mIDDShareApi.isDDSupportAPI()) {
									shareToDingTalk(url,mPost.getTitle(),mPost.getSynopsis(),mFeatureImage);
								}
								else {
									Toast.makeText(NewsPostDetailActivity.this, R.string.cannot_share_dingtalk, Toast.LENGTH_LONG).show();
								}
							}
							else {
								Toast.makeText(NewsPostDetailActivity.this, R.string.install_dingtalk, Toast.LENGTH_LONG).show();
							}
						}
						// Reached after any matched or unmatched label, so the dialog closes even
						// when a share could not start.
						shareDialog.dismiss();
					}
				}
			});
			return true;
		}
		else{
			return super.onOptionsItemSelected(item);
		}
	}
/**
 * Wraps the link in a webpage message with title, text and thumbnail and hands it to the DingTalk
 * API built in onCreate.
 */
private void shareToDingTalk(String mUrl,String mTitle,String mContent,Bitmap bitmap){
	//初始化一个DDWebpageMessage并填充网页链接地址
	DDWebpageMessage webPageObject = new DDWebpageMessage();
	webPageObject.mUrl = mUrl;
	DDMediaMessage mediaMessage = new DDMediaMessage();
	mediaMessage.mMediaObject = webPageObject;
	mediaMessage.mTitle = mTitle;
	mediaMessage.mContent = mContent;
	mediaMessage.setThumbImage(bitmap);

	// 构造一个Req
	SendMessageToDD.Req req = new SendMessageToDD.Req();
	req.mMediaMessage = mediaMessage;
	// 调用api接口发送消息
	mIDDShareApi.sendReq(req);
}

//用来隐藏输入法的方法
	public void hideKeyboard(View v){
		//强制隐藏键盘
		comment_textview.setSingleLine(true);
		comment_ic_write.setVisibility(View.VISIBLE);
		comment_ic_list.setVisibility(View.VISIBLE);
		comment_send.setVisibility(View.GONE);
		InputMethodManager in = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		in.hideSoftInputFromWindow(v.getWindowToken(), 0);

	}

	/**
	 * Expands the comment bar into a multi-line editor, swaps the write and list icons for the
	 * send button, and asks for the keyboard with flag 1, the platform's SHOW_IMPLICIT.
	 */
	private void showCommentEditor() {
		// 允许编辑
		comment_textview.requestFocus();
		comment_textview.setSingleLine(false);
		comment_ic_write.setVisibility(View.GONE);
		comment_ic_list.setVisibility(View.GONE);
		comment_send.setVisibility(View.VISIBLE);

		InputMethodManager imm = (InputMethodManager) getSystemService(
				this.INPUT_METHOD_SERVICE);
		imm.showSoftInput(comment_textview, 1);
	}

	/**
	 * Clears the draft and collapses the editor, the same end state as losing focus.
	 */
	private void hideCommentEditor() {

		comment_textview.setText(null);
		comment_ic_write.setVisibility(View.VISIBLE);
		comment_ic_list.setVisibility(View.VISIBLE);
		comment_send.setVisibility(View.GONE);
		hideKeyboard(comment_textview);

	}



	/**
	 * 接收微博客户端返回的分享结果
	 * @param baseResponse 微博返回的数据
	 */
	@Override
	public void onResponse(BaseResponse baseResponse) {
		// 0 is success, 1 is cancelled, 2 is failure with the message taken from errMsg. Any other
		// code shows nothing.
		switch (baseResponse.errCode) {
			case 0:
				Toast.makeText(this, R.string.weibo_toast_share_success, Toast.LENGTH_LONG).show();
				break;
			case 1:
				Toast.makeText(this, R.string.weibo_toast_share_canceled, Toast.LENGTH_LONG).show();
				break;
			case 2:
				Toast.makeText(this, getString(R.string.weibo_toast_share_failed) + "Error Message: " + baseResponse.errMsg, Toast.LENGTH_LONG).show();
				break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.detail, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onVotesUpSuccess(int likes) {
		// The stored user may be null here; it is handed to the presenter to record the vote.
		User user = Hawk.get("user");
		postPresenter.saveVotedUp(user, getPostType(mPost.getType()), mPost.getId());
		isLiked = true;
		likedIcon(isLiked);
	}

	@Override
	public void onVotesUpFailure(Throwable t) {
		try {
			// The error message is read as JSON; code 10001 opens the sign-in dialog, other codes
			// do nothing.
			ErrorEntity err = new com.google.gson.Gson().fromJson(t.getMessage(), ErrorEntity.class);
			if (err.getCode() == 10001) {//出错信息里返回10001的话就是要登陆了。
				signFragment = new SignInDialogFragment();
				signFragment.show(getSupportFragmentManager(), "signin");
			}
		}catch (Exception e){
			Snackbar.make(toolbar, "网络发生错误, 请稍后再试。" , Snackbar.LENGTH_LONG)
					.setAction("Action", null).show();
		}
	}

	/**
	 * Sign-in dialog kept so it is not lost after being shown on a vote failure.
	 */
	DialogFragment signFragment;

	@Override
	public void onPostCommentSuccess() {
		// The editor is cleared only on success, so a failed send keeps the draft.
		hideCommentEditor();
		Snackbar.make(toolbar, "评论发布成功", Snackbar.LENGTH_LONG)
				.setAction("Action", null).show();
	}

	@Override
	public void onPostCommentFailure(Throwable t) {

	}

	@Override
	public void onValidateVoted(boolean result) {
		isLiked = result;
		// A false result only updates the flag and leaves the icon as it is.
		if (isLiked) {
			likedIcon(isLiked);
		}
	}

	private void likedIcon(boolean isLiked) {
		// Does nothing while no like menu item is held.
		if (menuLike == null) {
			return;
		}
		if (isLiked) {
			// Orange (alpha 255, RGB 255, 136, 0) marks a liked post; white marks one not liked.
			menuLike.setIcon(new IconDrawable(this, IoniconsIcons.ion_thumbsup).actionBarSize().color(Color.argb(255, 255, 136, 0)));
		}
		else {
			menuLike.setIcon(new IconDrawable(this, IoniconsIcons.ion_thumbsup).actionBarSize().color(Color.WHITE));
		}
	}

	@Override
	public void onSaveVotedUp(boolean result) {
		com.orhanobut.logger.Logger.d(result);
	}

	@Override
	public void onLoadPostSuccess(PostEntity post) {
		// 加载post的内容
		try {
			mPost = post;
			mCategoryName = post.getPrimaryCategoryName();

			// A null category name makes equals throw, which the catch below turns into a log
			// entry and no fragment.
			setTitle(mCategoryName.equals("") ? getResources().getString(R.string.app_name)
					: mCategoryName);
			Bundle args = new Bundle();
			args.putParcelable("post", mPost);
			args.putString("categoryName", mCategoryName);

			// The fragment receives the same post and category name through its arguments bundle.
			NewsPostDetailFragment fragment = new NewsPostDetailFragment();
			fragment.setArguments(args);
			getSupportFragmentManager().beginTransaction().add(R.id.newspost_detail_container, fragment)
					.commit();

			progressBar.setVisibility(View.GONE);
		} catch (Exception e) {
			com.orhanobut.logger.Logger.e(e.getMessage());
			// The spinner is hidden on both paths, so it never stays up after a load attempt.
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoadPostFailure(Throwable t) {
		progressBar.setVisibility(View.GONE);
		// Falls back to the app name when no category name is known.
		setTitle(mCategoryName == null || mCategoryName.equals("") ? getResources().getString(R.string.app_name)
				: mCategoryName);
	}

	/**
	 * Receives the QQ share result; every callback is empty, so the outcome is not shown.
	 */
	private class BaseUiListener implements com.tencent.tauth.IUiListener {

		@Override
		public void onComplete(Object o) {

		}

		@Override
		public void onError(UiError uiError) {

		}

		@Override
		public void onCancel() {

		}
	}

	/**
	 * Ignores its argument and returns "news" for every key, which fixes the path used in links
	 * and presenter calls.
	 */
	private String getPostType(String postTypeKey) {
		return "news";
	}
}
