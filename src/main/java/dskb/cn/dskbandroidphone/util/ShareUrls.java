/*
 * Builds the invite page address from the configured base URL, the post_sid string resource and
 * the current account's uid, invite code and invite count.
 */
package dskb.cn.dskbandroidphone.util;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.share.ServerConfig;

/**
 * Addresses of the pages the user shares.
 */
public class ShareUrls {

    /**
     * The invite-code page of the logged-in user (uid 0 and no code for a guest).
     */
    public static String getInviteShareUrl() {
        ReaderApplication app = ReaderApplication.getInstace();
        Account account = app.getAccountInfo();
        // Each missing value falls back on its own, so a guest gives uid=0, code= and inviteNum=0,
        // and an account without a code gives only code= empty.
        int uid = account == null ? 0 : account.getUid();
        String code = account == null || account.inviteCode == null ? "" : account.inviteCode;
        int inviteNum = account == null ? 0 : account.getInviteNum();
        return ServerConfig.getInstance().getBaseUrl() + "/invitecode?sid=" + app.getResources().getString(R.string.post_sid)
                + "&uid=" + uid + "&code=" + code + "&inviteNum=" + inviteNum;
    }
}
