/*
 * Builds the drawer list once from two resource arrays, then sends every list tap and every header
 * or invite click through openItem, which matches the item's display name to a screen and its
 * extras. The header follows the login state: refreshAccountInfo sets refreshPending when it shows
 * an account and clears it when it shows the sign-in prompt, and the drawer listener installed by
 * setUp starts a base-info fetch on each opening while that flag is set. setUp must run before
 * openDrawer, closeDrawer or a list tap, because drawerLayout and containerView stay null until
 * then. The interaction last passed to updateInteractionTips drives the adapter's red dot and is
 * handed on to the interaction screen.
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.Manifest;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoLiaoActivity;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.base.PermissionActivity;
import dskb.cn.dskbandroidphone.common.UserInfoManager;
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager2;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpapaerActivity;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.home.ui.adapter.UserCenterAdapter;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.beans.AccountBaseInfo;
import dskb.cn.dskbandroidphone.memberCenter.ui.AboutActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.MyMemberCenterActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.PersonalInfoActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.SettingActivity;
import dskb.cn.dskbandroidphone.search.ui.SearchNewsActivity;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.CircleImageView;

/**
 * The home screen's left drawer: the account header (face, nickname, score), the user-centre list
 * built from R.array.home_left_name and R.array.home_tab_icons, and the invite-friends entry. The
 * host (HomeActivity) sets it up, opens and closes it, and fills the header when fresh base info
 * arrives.
 */
public class NavigationDrawerFragment extends BaseFragment {

    /**
     * Receives the tapped row's position, which indexes the sorted item list rather than the
     * resource array, just before the item is opened.
     */
    public interface DrawerCallback {
        void onNavigationDrawerItemSelected(int position);
    }

    @BindView(R.id.login_head_left)
    CircleImageView loginHeadLeft;
    @BindView(R.id.login_head_left_bg)
    CircleImageView loginHeadLeftBg;
    @BindView(R.id.title_nickname_left)
    TextView titleNicknameLeft;
    @BindView(R.id.tv_user_score)
    TextView tvUserScore;
    @BindView(R.id.list_left_drawer)
    ListView listLeftDrawer;
    @BindView(R.id.tv_shareto_friend)
    LinearLayout tv_shareto_friend;
    @BindView(R.id.tv_shareto_friend_new)
    ImageView tv_shareto_friend_new;
    @BindView(R.id.left_tv_shareto_friend)
    TextView tvShareToFriend;
    @BindView(R.id.left_my_comment_icon)
    ImageView ivShareToFriend;
    @BindView(R.id.name_audit_tv)
    ImageView name_audit_tv;
    @BindView(R.id.header_shadow_tv)
    TextView header_shadow_tv;
    @BindView(R.id.header_shadow_img)
    ImageView header_shadow_img;

    /**
     * True while the header shows the cached account; opening the drawer then fetches the base
     * info again, and the host clears it when that info has been shown.
     */
    public boolean refreshPending;

    /**
     * Null until setUp, so list taps before then skip the callback.
     */
    private DrawerCallback callback;
    private DrawerLayout drawerLayout;
    /**
     * The drawer's own view, found in the host activity by the id given to setUp; DrawerLayout
     * opens and closes the drawer through it.
     */
    private View containerView;
    /**
     * Filled once by loadItems and shared by reference with the adapter, so its order is the order
     * of the rows on screen.
     */
    private final ArrayList<ColumnItem> items = new ArrayList<>();
    private UserCenterAdapter adapter;
    /**
     * Kept so openItem can pass it to the interaction screen; null when signed out.
     */
    private AccountBaseInfo.InteractionEntity interaction;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_navigation_drawer;
    }

    @Override
    protected void initViews() {
        // Runs before the adapter is built so the adapter starts with the full, sorted list.
        loadItems();
        adapter = new UserCenterAdapter(activity, context, items);
        listLeftDrawer.setAdapter(adapter);
        listLeftDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Repeated taps inside the guard's window are dropped, so a double tap does not
                // start two screens.
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                // The drawer closes before the new screen starts; this needs setUp to have run,
                // since drawerLayout is null until then.
                closeDrawer();
                if (callback != null) {
                    callback.onNavigationDrawerItemSelected(position);
                }
                // Dispatch is by display name, so a name that matches none of the
                // navigation_left_* strings is logged but opens nothing.
                openItem(items.get(position).getName());
            }
        });
        // The header shows the current login state as soon as the views are bound.
        refreshLoginState();
    }

    /**
     * Entries are "name,icon key,type,sort": each takes the first icon whose resource name holds
     * the key; types 1 and 2 are shown, ordered by sort.
     */
    private void loadItems() {
        // The TypedArray is recycled after the loop, so it must not be used once loadItems
        // returns.
        TypedArray icons = getResources().obtainTypedArray(R.array.home_tab_icons);
        for (String entry : getResources().getStringArray(R.array.home_left_name)) {
            // Field 1 is read for every entry; field 2 is read only when an icon matches, and
            // field 3 only for types 1 and 2, where a non-numeric sort throws
            // NumberFormatException.
            String[] fields = entry.split(",");
            for (int j = 0; j < icons.length(); j++) {
                // getResourceName gives the full "package:type/name" form, and contains() matches
                // any part of it, so a short key such as "search" also matches an icon named
                // home_search_icon.
                if (getResources().getResourceName(icons.getResourceId(j, 0)).contains(fields[1])) {
                    if ("1".equals(fields[2]) || "2".equals(fields[2])) {
                        ColumnItem item = new ColumnItem();
                        item.setName(fields[0]);
                        item.setIconId(icons.getResourceId(j, 0));
                        item.setEnabled(true);
                        item.setSort(Integer.valueOf(fields[3]));
                        items.add(item);
                    }
                    // The search stops at the first matching icon whatever the entry's type, so
                    // each entry gives at most one item and an entry with no matching icon is
                    // dropped.
                    break;
                }
            }
        }
        icons.recycle();
        Collections.sort(items, new Comparator<ColumnItem>() {
            @Override
            public int compare(ColumnItem item1, ColumnItem item2) {
                // Ascending by sort value; Collections.sort is stable, so entries with equal sort
                // values keep their array order. For example, sorts 3, 1, 2 become 1, 2, 3.
                return item1.getSort() - item2.getSort();
            }
        });
    }

    /**
     * The host calls this once after the fragment's views exist; the listener stays attached to
     * the DrawerLayout for as long as that layout lives.
     */
    public void setUp(DrawerCallback callback, Toolbar toolbar, int fragmentId, DrawerLayout drawerLayout, String ucTabShown) {
        this.callback = callback;
        this.containerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                Account account = getAccountInfo();
                // Fetches only while the header shows a cached account, so a signed-out drawer
                // never fetches. This fragment starts the fetch; the result is delivered
                // elsewhere.
                if (refreshPending && readApp.isLogins && account != null) {
                    UserInfoManager.getInstance().fetchUserBaseInfo("" + account.getUid());
                }
            }
        });
    }

    public boolean isDrawerOpen() {
        // Returns false before setUp instead of failing.
        return drawerLayout != null && drawerLayout.isDrawerOpen(containerView);
    }

    public void openDrawer() {
        drawerLayout.openDrawer(containerView);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(containerView);
    }

    public void refreshLoginState() {
        // A cached account is ignored while isLogins is false, so the header shows the sign-in
        // prompt.
        refreshAccountInfo(readApp.isLogins ? getAccountInfo() : null);
    }

    /**
     * Shows the account in the header, or the sign-in prompt when it is null.
     */
    public void refreshAccountInfo(Account account) {
        // Calls made before the views are bound are ignored, and initViews repeats this work once
        // they exist.
        if (titleNicknameLeft == null) {
            return;
        }
        if (account == null) {
            titleNicknameLeft.setText(getString(R.string.action_sign_in));
            tvUserScore.setVisibility(View.GONE);
            name_audit_tv.setVisibility(View.GONE);
            header_shadow_img.setVisibility(View.GONE);
            header_shadow_tv.setVisibility(View.GONE);
            loginHeadLeft.setImageResource(R.drawable.sub_normal_icon11);
            // Clearing the flag stops drawer openings from fetching, and the interaction red dot
            // is cleared along with the account.
            refreshPending = false;
            updateInteractionTips(null);
            return;
        }
        // An empty nickname falls back to the app name.
        titleNicknameLeft.setText(StringUtils.isEmpty(account.getNickName()) ? getString(R.string.app_name) : account.getNickName());
        tvUserScore.setVisibility(View.VISIBLE);
        // Score followed by the unit string, for example 120 and then the scoreMallUnit text.
        tvUserScore.setText(account.getScores() + getString(R.string.scoreMallUnit));
        name_audit_tv.setVisibility(readApp.isAuditingName ? View.VISIBLE : View.GONE);
        header_shadow_img.setVisibility(readApp.isAuditingPic ? View.VISIBLE : View.GONE);
        header_shadow_tv.setVisibility(readApp.isAuditingPic ? View.VISIBLE : View.GONE);
        // With DiskCacheStrategy.NONE, a new face uploaded to the same URL is loaded again instead
        // of being read from the disk cache.
        Glide.with(this).load(account.getFaceUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.sub_normal_icon11).into(loginHeadLeft);
        // The next drawer opening fetches fresh base info.
        refreshPending = true;
    }

    /**
     * The red dot on "我的互动" follows the reply flags of the interaction; null clears it.
     */
    public void updateInteractionTips(AccountBaseInfo.InteractionEntity interaction) {
        // Stored even before the adapter exists, so openItem can still pass it on; the red dot
        // appears only after initViews has built the adapter.
        this.interaction = interaction;
        if (adapter != null) {
            adapter.setInteraction(interaction);
        }
    }

    /**
     * Handles the header, score and invite views, with the same fast-click guard as the list.
     */
    public void onClick(View view) {
        if (FastClickGuard.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.login_head_left || id == R.id.title_nickname_left) {
            // A missing account counts as signed out even when isLogins is true.
            startActivity(new Intent(context, readApp.isLogins && getAccountInfo() != null ? PersonalInfoActivity.class : NewLoginActivity.class));
        } else if (id == R.id.tv_user_score) {
            ((HomeActivity) activity).getMalllUrlInfo();
        } else if (id == R.id.tv_shareto_friend || id == R.id.tv_shareto_friend_new) {
            // The invite views go through openItem, so they are counted under the same analytics
            // key as list items.
            openItem(getString(R.string.navigation_left_yaoqing));
        }
    }

    /**
     * Every name is recorded by the analytics call first, including names whose branch returns
     * early or matches nothing.
     */
    private void openItem(String name) {
        ((BaseActivity) activity).AnalysisColumnClickCount("left_function", "home_tab_select_click", name);
        // Branches that start their own screen, or refuse to, return early; the others only set
        // the class and extras, and the shared start at the end launches them.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (name.equals(getString(R.string.navigation_left_jubao))) {
            intent.setClass(context, ReportActivity.class);
            bundle.putString("target", "0");
            bundle.putString("targetID", "0");
            bundle.putString("targetType", "0");
        } else if (name.equals(getString(R.string.navigation_left_jifen))) {
            ((HomeActivity) activity).getMalllUrlInfo();
            return;
        } else if (name.equals(getString(R.string.navigation_left_youzan))) {
            // Without privacy consent the dialog is shown and the shop page does not open.
            if (!readApp.isAgreePrivacy) {
                ((BaseActivity) activity).showPrivacyDialog();
                return;
            }
            intent.setClass(context, HomeYouZanWebViewActivity.class);
        } else if (name.equals(getString(R.string.navigation_left_active))) {
            intent.setClass(context, MyInteractionActivity.class);
            if (interaction != null) {
                bundle.putSerializable("interaction", interaction);
            }
        } else if (name.equals(getString(R.string.navigation_left_comment))) {
            // Comments need a logged-in user; collections open without that check.
            if (!readApp.isLogins || getAccountInfo() == null) {
                startActivity(new Intent(context, NewLoginActivity.class));
                ToastUtil.show(context, getString(R.string.please_login));
                return;
            }
            intent.setClass(context, MyMemberCenterActivity.class);
            // The same member-centre screen serves comments and collections; mctype selects the
            // view, 1 here and 4 below.
            bundle.putInt("mctype", 1);
        } else if (name.equals(getString(R.string.navigation_left_collect))) {
            intent.setClass(context, MyMemberCenterActivity.class);
            bundle.putInt("mctype", 4);
        } else if (name.equals(getString(R.string.navigation_left_search))) {
            intent.setClass(context, SearchNewsActivity.class);
            bundle.putString("columnId", "0");
        } else if (name.equals(getString(R.string.navigation_left_pager))) {
            intent.setClass(context, EpapaerActivity.class);
            bundle.putString("leftOrTab", "1");
            bundle.putBoolean("isHomeLeft", true);
            bundle.putBoolean("isBackVisible", true);
        } else if (name.equals(getString(R.string.navigation_left_baoliao))) {
            // A new report cannot be started while an upload is running.
            if (ReminderManager2.getInstance().isUploading()) {
                ToastUtil.show(context, getString(R.string.baoliao_uploading_waiting));
                return;
            }
            intent.setClass(context, BaoLiaoActivity.class);
            bundle.putBoolean("isHomeLeft", true);
        } else if (name.equals(getString(R.string.navigation_left_setting))) {
            intent.setClass(context, SettingActivity.class);
        } else if (name.equals(getString(R.string.navigation_left_about))) {
            intent.setClass(context, AboutActivity.class);
        } else if (name.equals(getString(R.string.navigation_left_qrc_scan))) {
            ((PermissionActivity) activity).checkPermissions(new PermissionActivity.PermissionCallback() {
                @Override
                public void onGranted() {
                    startActivity(new Intent(context, ScanActivity.class));
                }

                @Override
                public void onDenied() {
                    ((PermissionActivity) activity).onPermissionsGoSetting(getString(R.string.camera_can));
                }
            }, R.string.camera_can, Manifest.permission.CAMERA);
            // The scanner starts only from onGranted, which may run after this method has
            // returned.
            return;
        } else if (name.equals(getString(R.string.navigation_left_yaoqing))) {
            // The invite page is built the same way as a link of type 109.
            Bundle link = new Bundle();
            link.putInt("ty", 109);
            // getActivityFromLinkType can return null, and then nothing starts.
            intent = ((BaseActivity) activity).getActivityFromLinkType(link);
            if (intent != null) {
                startActivity(intent);
            }
            return;
        } else {
            return;
        }
        // Only branches that reach this point get the extras bundle.
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
