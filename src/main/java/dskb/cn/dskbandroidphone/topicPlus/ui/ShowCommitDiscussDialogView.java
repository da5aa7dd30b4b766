/*
 * Handles clicks in a dialog for composing a topic discussion post made of text and attached
 * images. An inner ViewHolder bound by ButterKnife sends clicks on the left button, the title, the
 * right button and the add-image icon into one switch. That switch reads the outer instance's
 * imagePaths, theme, context and activity. The left button closes the dialog, asking first through
 * a themed confirm dialog when text or images are present. The right button checks for text and a
 * network, and asks again on a non-Wi-Fi connection when images are attached. Every close goes
 * through dismissDialog.
 */
package dskb.cn.dskbandroidphone.topicPlus.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.comment.ui.callback.CommentActionCallback;
import dskb.cn.dskbandroidphone.module.listener.CommitActionListener;
import dskb.cn.dskbandroidphone.module.listener.DialogStateListener;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.topicPlus.adapter.TopicDiscussCommitImagesAdapter;
import dskb.cn.dskbandroidphone.util.SoftInputManager;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.widget.TypefaceEditText;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.materialdialogs.DialogAction;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;

import java.util.ArrayList;

/**
 * 在弹出的dialog上批量处理内容逻辑的类
 *
 */

public class ShowCommitDiscussDialogView implements
        CommitActionListener, DialogStateListener, TopicDiscussCommitImagesAdapter.ImageAddListener, TopicDiscussCommitImagesAdapter.ImageRemoveListener {
    /**
     * Used by the click handler to resolve colors and strings and to query network state through
     * NetworkUtils.
     */
    public Context context;
    /**
     * Hidden by dismissDialog before the callback is told, so the dialog is already hidden when
     * onDismiss runs.
     */
    private SoftInputManager dialogHelper;
    private Activity activity;
    /**
     * Its themeGray value picks the confirm-button color: 1 gives one_key_grey, 0 parses
     * themeColor, and any other value gives theme_color.
     */
    private ThemeData theme;
    /**
     * May be null; dismissDialog checks it before calling onDismiss.
     */
    private CommentActionCallback callback;
    /**
     * Shared field that is overwritten each time a confirm dialog is built, so it holds the color
     * of the most recent one.
     */
    private int color;
    /**
     * Paths of attached images. A one-element list holding only the string
     * "show_add_new_image_btn" is treated like an empty list when cancelling.
     */
    private ArrayList<String> imagePaths;
    /**
     * Asked to check permission only when the add-image icon is tapped while imagePaths is empty.
     */
    private PermissionListener permissionListener;

    /**
     * Declares no methods, so it can serve only as a marker type.
     */
    public interface SelectionCallback {
    }

    /**
     * Non-static so its click handler can read and write the outer instance's fields; its views
     * must be bound to the dialog layout before any click arrives.
     */
    class ViewHolder {

        @BindView(R.id.bottom_sheet_dialog_layout_topic_discuss)
        LinearLayout bottomSheetDialogLayouttopicDiscuss;
        @BindView(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @BindView(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @BindView(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @BindView(R.id.edit_topic_discuss_content)
        TypefaceEditText editTopicDicussContent;
        @BindView(R.id.img_topic_discuss_add_image)
        ImageView imgTopicDiscussAddImage;
        @BindView(R.id.view_topic_discuss_add_pisc_lines)
        View viewTopicDiscussAddPiscLines;
        @BindView(R.id.rv_topic_discuss_images)
        RecyclerView rvTopicDiscussImages;

        /**
         * comment_title_text is bound here but has no case in the switch, so a click on the title
         * does nothing.
         */
        @OnClick({R.id.comment_btn_left,
                R.id.comment_title_text,
                R.id.comment_btn_right,
                R.id.img_topic_discuss_add_image
        })
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_topic_discuss_add_image:
                    // Example: with one path already in the list, tapping the icon does nothing,
                    // so permission is requested only before the first image.
                    if (imagePaths.size() == 0) {
                        permissionListener.checkPemission();
                    }
                    break;
                case R.id.comment_btn_left:
                    // Because && binds tighter than ||, this branch runs when the trimmed text is
                    // non-blank or the list has at least one entry.
                    if (!editTopicDicussContent.getText().toString().trim().equals("")
                            || imagePaths != null && imagePaths.size() > 0) {
                        // Example: blank text with the list ["show_add_new_image_btn"] passes the
                        // check above, yet closes here without a prompt.
                        if (imagePaths != null && imagePaths.size() == 1 && imagePaths.contains("show_add_new_image_btn")) {
                            dismissDialog();
                        } else {
                            if (theme.themeGray == 1) {
                                color = context.getResources().getColor(R.color.one_key_grey);
                            } else if (theme.themeGray == 0) {
                                color = Color.parseColor(theme.themeColor);
                            } else {
                                color = context.getResources().getColor(R.color.theme_color);
                            }
                            // cancelable(false) forces a button choice: positive only closes this
                            // prompt and keeps the draft, while negative closes the compose dialog
                            // through dismissDialog.
                            MaterialDialog.Builder materialDialog = new MaterialDialog.Builder(activity)
                                    .content(R.string.topic_discuss_commit_cancel_commit)
                                    .cancelable(false)
                                    .negativeText(R.string.topic_discuss_commit_cancel_commit_ok)
                                    .negativeColor(color)
                                    .positiveText(R.string.topic_discuss_commit_cancel_commit_cancel)
                                    .positiveColor(color)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            dismissDialog();
                                        }
                                    });
                            // The same application typeface fills both typeface arguments of the
                            // builder, so the prompt's text matches the app font.
                            materialDialog.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                            materialDialog.show();
                        }
                    } else {
                        dismissDialog();
                    }
                    break;
                case R.id.comment_btn_right:
                    // Text is required to post; images alone lead to the
                    // please_input_discuss_content toast below.
                    if (!editTopicDicussContent.getText().toString().trim().equals("")) {
                        // Without a network nothing is read and the network_error toast is shown
                        // instead.
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            // A null or empty list skips the data-usage prompt and reads the
                            // trimmed text and account at once.
                            if (imagePaths == null || imagePaths.size() <= 0) {
                                String content = editTopicDicussContent.getText().toString().trim();
                                Account loginUser = getAccount();

                            } else {
                                // Attached images on a connection other than Wi-Fi trigger a
                                // confirm prompt, while on Wi-Fi the text and account are read at
                                // once.
                                if (!NetworkUtils.isWifiConnected(context)) {
                                    if (theme.themeGray == 1) {
                                        color = context.getResources().getColor(R.color.one_key_grey);
                                    } else if (theme.themeGray == 0) {
                                        color = Color.parseColor(theme.themeColor);
                                    } else {
                                        color = context.getResources().getColor(R.color.theme_color);
                                    }
                                    MaterialDialog.Builder materialDialog = new MaterialDialog.Builder(activity)
                                            .content(R.string.topic_discuss_commit_content)
                                            .cancelable(false)
                                            .negativeText(R.string.topic_discuss_commit_ok)
                                            .negativeColor(color)
                                            .positiveText(R.string.topic_discuss_commit_cancel)
                                            .positiveColor(color)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    // The text is read when the user confirms, not when
                                                    // the prompt is built.
                                                    String content = editTopicDicussContent.getText().toString().trim();
                                                    Account loginUser = getAccount();

                                                }
                                            });
                                    materialDialog.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                                    materialDialog.show();
                                } else {
                                    String content = editTopicDicussContent.getText().toString().trim();
                                    Account loginUser = getAccount();

                                }
                            }
                        } else {
                            // The toast is given the application context rather than the dialog's
                            // context.
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                    context.getResources().getString(R.string.network_error));
                        }
                    } else {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                context.getResources().getString(R.string.please_input_discuss_content));
                    }
                    break;
            }
        }
    }

    public Account getAccount() {
        throw null;
    }

    /**
     * Hides the helper, then calls onDismiss only if a callback is set.
     */
    private void dismissDialog() {
        dialogHelper.hide();
        if (callback != null) {
            callback.onDismiss();
        }
    }

    /**
     * Static, so an instance holds no reference to an outer ShowCommitDiscussDialogView.
     */
    public static class DialogOperations {
        public void setEnabled(boolean enabled) {
            throw null;
        }

        public void reset() {
            throw null;
        }

        public boolean isEditing() {
            throw null;
        }
    }

    /**
     * 动态权限判断
     */
    public interface PermissionListener {
        /**
         * Called only from the add-image click, and only while imagePaths is empty.
         */
        void checkPemission();
    }
}
