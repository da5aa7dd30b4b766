/*
 * Runs the question submission form. readArguments stores the column's anonymous and agreement
 * flags, and initViews uses them to show or hide the privacy choices and the agreement checkbox,
 * prefills name and phone from the logged-in account, and starts loading the class list. The class
 * picker appears only after the catalog request returns entries, and the id of the chosen entry is
 * kept in classId. submitQuestion validates the form, builds the post parameters from the fields
 * and flags, and allows one post at a time, closing the activity when the server answers success.
 */
package dskb.cn.dskbandroidphone.political.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.political.model.PoliticalCatalogResponse;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.MyGridView;
import dskb.cn.dskbandroidphone.widget.TypefaceEditText;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 我要问政：填写标题、内容、类别，选择是否公开问政与姓名（栏目允许匿名时），勾选用户协议（栏目要求时）后提交。
 * Arguments: anonymous (1 shows the public/private choices), agreement (1 requires the check).
 */
public class AskQuestionFragment extends BaseFragment {
    @BindView(R.id.privacy_parent_layout)
    RelativeLayout privacy_parent_layout;
    @BindView(R.id.privacy_parent_layout_tv)
    RelativeLayout privacy_parent_layout_tv;
    @BindView(R.id.political_privacy_pub)
    RadioButton political_privacy_pub;
    @BindView(R.id.political_privacy_pri)
    RadioButton political_privacy_pri;
    @BindView(R.id.political_privacy_hint_tv)
    TypefaceTextView political_privacy_hint_tv;
    @BindView(R.id.political_privacy_bottom_splite1)
    View political_privacy_bottom_splite1;
    @BindView(R.id.political_privacy_bottom_splite2)
    View political_privacy_bottom_splite2;
    @BindView(R.id.user_privacy_parent_layout)
    RelativeLayout user_privacy_parent_layout;
    @BindView(R.id.user_privacy_pub)
    RadioButton user_privacy_pub;
    @BindView(R.id.user_privacy_pri)
    RadioButton user_privacy_pri;
    @BindView(R.id.user_privacy_hint_layout)
    RelativeLayout user_privacy_hint_layout;
    @BindView(R.id.user_privacy_hint_tv)
    TypefaceTextView user_privacy_hint_tv;
    @BindView(R.id.user_privacy_splite1)
    View user_privacy_splite1;
    @BindView(R.id.user_privacy_splite2)
    View user_privacy_splite2;
    @BindView(R.id.user_name_layout)
    RelativeLayout user_name_layout;
    @BindView(R.id.user_phone_layout)
    RelativeLayout user_phone_layout;
    @BindView(R.id.political_user_phone_edit)
    TypefaceEditText political_user_phone_edit;
    @BindView(R.id.user_phone_bottom_splite)
    View user_phone_bottom_splite;
    @BindView(R.id.user_name_bottom_splite)
    View user_name_bottom_splite;
    @BindView(R.id.political_title_edit)
    TypefaceEditText political_title_edit;
    @BindView(R.id.political_content_edit)
    TypefaceEditText political_content_edit;
    @BindView(R.id.political_user_name_edit)
    TypefaceEditText political_user_name_edit;
    @BindView(R.id.political_privacy_check)
    CheckBox political_privacy_check;
    @BindView(R.id.political_class_dialog)
    TypefaceTextView political_class_dialog;
    @BindView(R.id.political_city_dialog)
    TypefaceTextView political_city_dialog;
    @BindView(R.id.political_group_dialog)
    TypefaceTextView political_group_dialog;
    @BindView(R.id.group_more)
    ImageView group_more;
    @BindView(R.id.city_more)
    ImageView city_more;
    @BindView(R.id.class_more)
    ImageView class_more;
    @BindView(R.id.privacy_url)
    TypefaceTextView privacy_url;
    @BindView(R.id.grideview_images_bl)
    MyGridView grideview_images_bl;
    @BindView(R.id.grideview_video_bl)
    MyGridView grideview_video_bl;
    @BindView(R.id.grideview_audio_bl)
    MyGridView grideview_audio_bl;
    @BindView(R.id.political_attachments_img_size)
    TypefaceTextView political_attachments_img_size;
    @BindView(R.id.political_attachments_video_size)
    TypefaceTextView political_attachments_video_size;
    @BindView(R.id.political_attachments_audio_size)
    TypefaceTextView political_attachments_audio_size;

    /**
     * Both flags come only from the arguments; 1 turns the feature on, and any other value leaves
     * it off.
     */
    private int anonymous = 0;
    private int agreement = 0;
    /**
     * Catalog entries for the picker; stays null until loadClasses gets a parsable reply with a
     * list.
     */
    private List<PoliticalCatalogResponse.ListBean.RegionBean> classes;
    /**
     * Id of the picked class as text; stays empty when the user picks none, and is sent as
     * columnID either way.
     */
    private String classId = "";
    /**
     * Set while a post is in flight, so repeated taps send only one request; both callbacks clear
     * it.
     */
    private boolean submitting = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask_question;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // Missing keys default to 0, which hides the privacy rows and the agreement checkbox.
        anonymous = arguments.getInt("anonymous", 0);
        agreement = arguments.getInt("agreement", 0);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // One visibility value drives every privacy row and divider, so they appear and disappear
        // together.
        int privacyVisibility = anonymous == 1 ? View.VISIBLE : View.GONE;
        privacy_parent_layout.setVisibility(privacyVisibility);
        privacy_parent_layout_tv.setVisibility(privacyVisibility);
        political_privacy_bottom_splite1.setVisibility(privacyVisibility);
        political_privacy_bottom_splite2.setVisibility(privacyVisibility);
        user_privacy_parent_layout.setVisibility(privacyVisibility);
        user_privacy_hint_layout.setVisibility(privacyVisibility);
        user_privacy_splite1.setVisibility(privacyVisibility);
        user_privacy_splite2.setVisibility(privacyVisibility);
        political_privacy_check.setVisibility(agreement == 1 ? View.VISIBLE : View.GONE);
        privacy_url.setVisibility(agreement == 1 ? View.VISIBLE : View.GONE);
        // City and group pickers are never shown by this form; only the class picker may appear,
        // after loading.
        political_city_dialog.setVisibility(View.GONE);
        city_more.setVisibility(View.GONE);
        political_group_dialog.setVisibility(View.GONE);
        group_more.setVisibility(View.GONE);
        // Prefill only: the user may edit both fields before submitting, and without an account
        // they are left as laid out.
        Account account = getAccountInfo();
        if (account != null) {
            political_user_name_edit.setText(account.getNickName());
            political_user_phone_edit.setText(account.getMobile());
        }
        // Loaded last so the class row, hidden by default here, can be revealed once data arrives.
        loadClasses();
    }

    /**
     * 类别取自问政分类。
     */
    private void loadClasses() {
        // The catalog is fetched unsigned, with empty device, source and sign values.
        String sid = getResources().getString(R.string.post_sid);
        RequestManager.getInstance().simpleGet(ApiUrls.getCatalogUrl(sid, "", "", ""), new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                PoliticalCatalogResponse response = PoliticalCatalogResponse.objectFromData(result);
                // A failed parse leaves classes unchanged, so the picker stays hidden if it was
                // never filled.
                if (response != null && response.list != null) {
                    classes = response.list.getType();
                }
                boolean hasClasses = classes != null && !classes.isEmpty();
                // The reply may arrive after the fragment is detached; in that case the views are
                // not touched, though classes is still stored.
                if (isAdded()) {
                    political_class_dialog.setVisibility(hasClasses ? View.VISIBLE : View.GONE);
                    class_more.setVisibility(hasClasses ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // Both the label and its arrow open the picker, and only when at least one class exists,
        // so which is always a valid index into classes.
        if ((id == R.id.political_class_dialog || id == R.id.class_more) && classes != null && !classes.isEmpty()) {
            String[] names = new String[classes.size()];
            for (int i = 0; i < classes.size(); i++) {
                names[i] = classes.get(i).getName();
            }
            new AlertDialog.Builder(getActivity()).setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Example: picking the second entry gives which == 1, so that entry's id, say
                    // 12, is stored as "12" and its name is shown in the label.
                    classId = classes.get(which).getId() + "";
                    political_class_dialog.setText(classes.get(which).getName());
                }
            }).show();
        } else if (id == R.id.privacy_url) {
            Intent intent = new Intent(getActivity(), HomeServiceWebViewActivity.class);
            Bundle bundle = new Bundle();
            // The agreement page lives under the app's config base URL; the link's own text
            // becomes the page title, and sharing is turned off.
            bundle.putString("url", ReaderApplication.getInstace().configUrl + "/protocol.html");
            bundle.putString("columnName", privacy_url.getText().toString());
            bundle.putBoolean("isShowShare", false);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 提交问政；成功后关闭页面。
     */
    public void submitQuestion() {
        // Checks run in order: required text, agreement, login, then the in-flight guard. The
        // first three show a toast, the last returns silently, and none of them sends anything.
        String title = political_title_edit.getText().toString().trim();
        String content = political_content_edit.getText().toString().trim();
        if (StringUtils.isEmpty(title) || StringUtils.isEmpty(content)) {
            ToastUtil.show(getContext(), getString(R.string.political_submit_empty));
            return;
        }
        // Enforced only when the column asks for agreement; otherwise the checkbox is hidden and
        // ignored.
        if (agreement == 1 && !political_privacy_check.isChecked()) {
            ToastUtil.show(getContext(), getString(R.string.political_submit_agree));
            return;
        }
        Account account = getAccountInfo();
        if (account == null) {
            ToastUtil.show(getContext(), getString(R.string.please_login));
            return;
        }
        if (submitting) {
            return;
        }
        // Set before the request is built, so a second tap during the post stops at the guard
        // above.
        submitting = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", getResources().getString(R.string.post_sid));
        params.put("uid", account.getUid() + "");
        // Name and phone are sent as typed, even if empty; only title and content are required.
        params.put("userName", political_user_name_edit.getText().toString().trim());
        params.put("phone", political_user_phone_edit.getText().toString().trim());
        params.put("title", title);
        params.put("content", content);
        params.put("columnID", classId);
        // "0" is sent only when the column allows the choice and the private button is checked.
        // With anonymous off, both flags are always "1", meaning public and named.
        params.put("isPublic", anonymous == 1 && political_privacy_pri.isChecked() ? "0" : "1");
        params.put("isShowName", anonymous == 1 && user_privacy_pri.isChecked() ? "0" : "1");
        RequestManager.getInstance().postForm(ApiUrls.submitPoliticalUrl(), params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                submitting = false;
                boolean success = false;
                try {
                    // Any unparsable body counts as a failure, because the empty catch leaves
                    // success false.
                    success = new JSONObject(result).optBoolean("success");
                } catch (Exception e) {
                }
                // The application context is used so the toast still shows if the fragment has
                // gone.
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                        ReaderApplication.getInstace().getApplicationContext().getString(success ? R.string.political_submit_success : R.string.base_operator_fail));
                // The page closes only on success and only if the fragment is still attached; on
                // failure the form stays filled for another try.
                if (success && getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onFail(String error) {
                // Clearing the flag lets the user retry after a network failure.
                submitting = false;
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getApplicationContext().getString(R.string.base_operator_fail));
            }
        });
    }
}
