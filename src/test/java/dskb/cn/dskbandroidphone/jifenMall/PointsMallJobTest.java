/*
 * Robolectric tests of the points mall, the Youzan shop, invitations and log-in points. Mall and
 * shop screens are opened either from a top tab or through openUserCentreEntry, which presses a
 * row of the user centre list by its text. web pages are then checked through webPages, which
 * collects the last address of each visible WebView. Several tests call the WebViewClient directly
 * with the addresses a page would navigate to. This is how share and token requests are driven,
 * and how it is shown that those requests are answered only on the mall's own pages. Tests that
 * need an account log in first through LoginJobTest.loggedIn.
 */
package dskb.cn.dskbandroidphone.jifenMall;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.memberCenter.LoginJobTest;
import dskb.cn.dskbandroidphone.home.ui.HomeInviteCodeWebViewActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeYouZanWebViewActivity;
import dskb.cn.dskbandroidphone.home.ui.YouzanFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: points mall, shop, invite. */
@RunWith(RobolectricTestRunner.class)
public class PointsMallJobTest extends AppTestBase {

    /**
     * This is the server address without a trailing slash, for joining with "/..." paths.
     */
    private static final String BASE = System.getProperty("server.url").replaceAll("/$", "");

    @Test
    public void mallTabLoadsTheMallAddressTheServerSendsEncrypted() throws Exception {
        HomeActivity home = launchToHome();
        // The mall entry appears among the top tabs only after they have loaded, so the test waits
        // before pressing it.
        waitFor("the top tabs", 10000, () -> find(home.getWindow().getDecorView(), "积分商城") != null);
        press(find(home.getWindow().getDecorView(), "积分商城"));
        // The test passes once any visible WebView has loaded the mall address with uid=0.
        waitFor("the mall page", 10000, () -> webPages(home.getWindow().getDecorView()).contains(BASE + "/mall.html?uid=0"));
    }

    @Test
    public void mallShareHandsOnTheTitleAndLinkThePageGives() throws Exception {
        HomeActivity home = launchToHome();
        openUserCentreEntry(home, "积分商城");
        waitForNextActivity("the mall", 10000);
        // startNext returns the screen that the row press opened, here the mall screen.
        CreditActivity mall = (CreditActivity) startNext();
        // The WebView is read from the private field webView, because the test drives its client
        // directly.
        WebView page = ReflectionHelpers.getField(mall, "webView");
        assertEquals(BASE + "/mall.html?uid=0", shadowOf(page).getLastLoadedUrl());

        // the mall page asks to share a good: title|content|picture|link
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                BASE + "/client/dbshare?content=帆布袋|好礼兑换|" + BASE + "/img/bag.png|" + BASE + "/mall.html?good=1");
        // The share title is pressed after the request, so the share panel uses the values the
        // request just supplied.
        press(mall.findViewById(R.id.tv_credit_mall_share_title));
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = panel.getListView();
        // The copy item is found by its label rather than by a fixed position, so reordering the
        // items does not break the test.
        int copy = Arrays.asList(shadowOf(panel).getItems()).indexOf("复制链接");
        items.performItemClick(items.getAdapter().getView(copy, null, items), copy, copy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the first and fourth fields of the request:
        // "帆布袋|好礼兑换|<picture>|<link>" gives "帆布袋\n<link>". The content and picture fields are not
        // copied.
        assertEquals("帆布袋\n" + BASE + "/mall.html?good=1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void onlyTheMallsPagesGetTheAppsTokenSign() throws Exception {
        HomeActivity home = launchToHome();
        LoginJobTest.loggedIn(home, "13800000000", "123456");
        openUserCentreEntry(home, "积分商城");
        waitForNextActivity("the mall", 10000);
        WebView page = ReflectionHelpers.getField(startNext(), "webView");
        // The test waits for the mall page to load, so the later request comes from a mall
        // address.
        waitFor("the mall page", 10000, () -> shadowOf(page).getLastLoadedUrl() != null);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "xkyapp://getAccountTokenSign//?str=1");
        // The answer is given as a javascript: call loaded into the page, so its prefix marks the
        // reply.
        waitFor("the sign", 10000, () -> shadowOf(page).getLastLoadedUrl().startsWith("javascript: getAccountTokenSign('"));
        // a page of another site asks the same and gets nothing
        page.loadUrl("https://www.example.com/");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "xkyapp://getAccountTokenSign//?str=1");
        // No javascript answer was loaded, so the last address stays the outside one.
        assertEquals("https://www.example.com/", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void inviteEntryAndInviteLinkOpenTheInvitePageWithTheUsersCode() throws Exception {
        HomeActivity home = launchToHome();
        LoginJobTest.loggedIn(home, "13800000000", "123456");
        openUserCentreEntry(home, "邀请好友");
        HomeInviteCodeWebViewActivity fromEntry = (HomeInviteCodeWebViewActivity) startNext();
        // This is the account's invite address: its uid and code are those of the account logged
        // in above, and inviteNum is 0. The test checks that the WebView's address begins with it.
        String invitePage = BASE + "/invitecode?sid=dskb&uid=1001&code=I100001&inviteNum=0";
        assertTrue(webPages(fromEntry.getWindow().getDecorView()).get(0).startsWith(invitePage));

        // a link of type 109
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dskbapp://?ty=109&id=0&ti=%E9%82%80%E8%AF%B7"));
        // The link's handler is found through the package manager, as the system would resolve it.
        // The intent is then pinned to that activity and started.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);
        startActivity(link);
        HomeInviteCodeWebViewActivity fromLink = (HomeInviteCodeWebViewActivity) startNext();
        // Opening through the link has to give the same invite address as opening through the
        // entry.
        assertTrue(webPages(fromLink.getWindow().getDecorView()).get(0).startsWith(invitePage));
    }

    @Test
    public void aPictureThatFailsToLoadLeavesTheInvitePageShown() throws Exception {
        HomeActivity home = launchToHome();
        LoginJobTest.loggedIn(home, "13800000000", "123456");
        openUserCentreEntry(home, "邀请好友");
        HomeInviteCodeWebViewActivity invite = (HomeInviteCodeWebViewActivity) startNext();
        View root = invite.getWindow().getDecorView();
        WebView page = (WebView) visibleViews(root).stream().filter(v -> v instanceof WebView).findFirst().get();

        // the page loads, but one of its pictures doesn't
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The error is reported for a picture request that is not the main frame, and the error
        // argument is null.
        client.onReceivedError(page, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(BASE + "/img/missing.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        }, null);
        // The page finish arrives after the error, and the page has to stay among the visible
        // views.
        client.onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertTrue(visibleViews(root).contains(page));
    }

    @Test
    public void logInEarnsItsPointsAndTheUserCentreShowsTheNewTotal() throws Exception {
        HomeActivity home = launchToHome();
        LoginJobTest.loggedIn(home, "13800000000", "123456");
        // The toast is the first sign that the log-in award has been given.
        waitFor("the log-in points", 10000, () -> "积分 +1".equals(ShadowToast.getTextOfLatestToast()));
        // the seed user starts with 120 points; every log-in earns one
        TextView total = home.findViewById(R.id.user_header_jifen_tv);
        // The pattern check runs first, so parseInt only ever sees the digits that remain once the
        // 积分 suffix is removed. The total only has to exceed 120, since earlier log-ins may
        // already have added points.
        waitFor("the new total", 10000, () -> total.getText().toString().matches("\\d+积分")
                && Integer.parseInt(total.getText().toString().replace("积分", "")) > 120);
    }

    @Test
    public void shopEntryOpensTheShopOfTheConfig() throws Exception {
        HomeActivity home = launchToHome();
        openUserCentreEntry(home, "有赞商城");
        HomeYouZanWebViewActivity shop = (HomeYouZanWebViewActivity) startNext();
        // This wait is 5000 rather than 10000, because the shop address comes from the config
        // rather than from a server reply.
        waitFor("the shop page", 5000, () -> webPages(shop.getWindow().getDecorView()).contains(BASE + "/youzan"));
    }

    @Test
    public void shopColumnShowsTheShopInItsYouzanBrowser() throws Exception {
        HomeActivity home = launchToHome();
        // a bottom column of style 外链 that the server marks as the Youzan shop
        NewColumn shop = NewColumn.objectFromData("{\"columnID\":90,\"columnName\":\"商城\",\"columnStyle\":\"外链\","
                + "\"keyword\":\"{\\\"isYouZan\\\":1}\",\"linkUrl\":\"" + BASE + "/youzan\"}");
        // The private switchColumn is called by reflection with the column and bottom position 4.
        ReflectionHelpers.callInstanceMethod(home, "switchColumn",
                ReflectionHelpers.ClassParameter.from(NewColumn.class, shop), ReflectionHelpers.ClassParameter.from(int.class, 4));
        // The column's fragment is tagged with its column ID, 90, and it must be a YouzanFragment
        // that has loaded the shop address.
        waitFor("the shop page", 5000, () -> home.getSupportFragmentManager().findFragmentByTag("90") instanceof YouzanFragment
                && webPages(home.findViewById(R.id.container)).contains(BASE + "/youzan"));
    }

    /**
     * The list is in the order visibleViews returns the views. An entry is null if that view has
     * loaded nothing, and the list is empty if no WebView is visible.
     */
    private static java.util.List<String> webPages(View root) {
        java.util.List<String> urls = new java.util.ArrayList<>();
        for (View view : visibleViews(root)) {
            if (view instanceof WebView) {
                urls.add(shadowOf((WebView) view).getLastLoadedUrl());
            }
        }
        return urls;
    }

    /**
     * Bottom tab 4 opens the user centre. Rows are built through the adapter starting after the
     * headers, and the first row that shows the name is pressed and then clicked at its position.
     * If no row matches, an AssertionError is thrown.
     */
    private static void openUserCentreEntry(HomeActivity home, String name) {
        press(bottomTabs(home).getChildAt(4));
        ListView entries = home.findViewById(R.id.user_center_mlv);
        for (int i = entries.getHeaderViewsCount(); i < entries.getAdapter().getCount(); i++) {
            View row = entries.getAdapter().getView(i, null, entries);
            if (find(row, name) != null) {
                press(row); // a while after the last tap, as a user taps
                entries.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }
}
