/*
 * Turns clicks and menu requests on collection rows into actions for MyCollectFragment. A row map
 * comes either from the local collection provider or from the server, and isLocalCollect picks
 * which key names are read. openItem picks a detail screen from the article type string and starts
 * it with extras built from those values. showItemMenu opens a list dialog whose selection is
 * handled by DeleteDialogCallback, which reaches the fragment through this listener.
 */
package dskb.cn.dskbandroidphone.memberCenter.ui.fragments;

import android.content.Intent;
import android.os.Bundle;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.audio.ui.AudioDialogActivity;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.MapUtils;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperNewsDetailService;
import dskb.cn.dskbandroidphone.memberCenter.adapter.CollectAdapter;
import dskb.cn.dskbandroidphone.newsdetail.ImageViewActivity;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoDetailsActivity;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;

import java.util.HashMap;

class CollectItemListener implements CollectAdapter.ItemActionListener {

    /**
     * Shared with DeleteDialogCallback and CollectRemoveCallback, which reach the fragment's list,
     * adapter and views through it.
     */
    final MyCollectFragment fragment;

    CollectItemListener(MyCollectFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The position, map and local flag are captured in DeleteDialogCallback, so the later
     * selection knows which row to delete and by which route.
     */
    @Override
    public void showItemMenu(int position, HashMap<String, String> newsItem, boolean isLocalCollect) {
        // 删除收藏
        new MaterialDialog.Builder(fragment.context)
                .title(fragment.getResources().getString(R.string.setting_collect))
                .items(R.array.mycollect_values)
                .itemsCallback(new DeleteDialogCallback(this, isLocalCollect, newsItem, position))
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }

    /**
     * The same data sits under different keys in local and remote maps; for example, the id is
     * theNewsID in a provider row but fileID in a server row. Every branch below uses only the
     * variables read here.
     */
    @Override
    public void openItem(int position, HashMap<String, String> newsItem, boolean isLocalCollect) {
        // 点击文章条目，展示文章

        String articleType = isLocalCollect ? MapUtils.getString(newsItem, "datatype") : MapUtils.getString(newsItem, "articleType");
        String articleID = isLocalCollect ? MapUtils.getString(newsItem, "theNewsID") : MapUtils.getString(newsItem, "fileID");
        String theParentColumnId = isLocalCollect ? MapUtils.getString(newsItem, "theParentColumnId") : MapUtils.getString(newsItem, "columnID");
        String articleTitle = isLocalCollect ? MapUtils.getString(newsItem, "theTitle") : MapUtils.getString(newsItem, "title");
        String shareUrl = isLocalCollect ? MapUtils.getString(newsItem, "theContentUrl") : MapUtils.getString(newsItem, "contentUrl");

        // For remote rows, columnId and theParentColumnId both come from columnID.
        String columnId = isLocalCollect ? MapUtils.getString(newsItem, "columnId") : MapUtils.getString(newsItem, "columnID");
        String articleContent = isLocalCollect ? MapUtils.getString(newsItem, "content") : MapUtils.getString(newsItem, "abstract");

        // Branches are tried in order and the first match wins; a null type fails every equals
        // test and reaches the default branch.
        if ("1".equals(articleType)) {// 点击查看图片
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            Logger.d(fragment.logTag, "点击查看某一个图片");
            // articleID and theParentColumnId must be numeric strings; Integer.parseInt throws
            // NumberFormatException on null, empty or other text, and then no screen is started.
            bundle.putInt("news_id", Integer.parseInt(articleID));
            bundle.putInt("column_id", Integer.parseInt(theParentColumnId));
            intent.putExtras(bundle);
            intent.setClass(fragment.context,
                    ImageViewActivity.class);

            fragment.activity.startActivity(intent);
        } else if ("8".equals(articleType) || "4".equals(articleType)) {
            // Both types open the same link detail screen, which receives the type string under
            // article_type.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("article_type", articleType);
            bundle.putString("news_title", articleTitle);
            bundle.putInt("news_id", Integer.parseInt(articleID));
            intent.putExtras(bundle);
            intent.setClass(fragment.context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            fragment.activity.startActivity(intent);

        } else if ("99".equals(articleType)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("article_type", "99");
            bundle.putString("news_title", articleTitle);
            bundle.putString("column_url", shareUrl);
            // column_id is added only when StringUtils.isEmpty reports a value, so a missing
            // column id skips the extra rather than reaching parseInt.
            if(!StringUtils.isEmpty(columnId)) {
                bundle.putInt("column_id", Integer.parseInt(columnId));
            }
            bundle.putInt("news_id", Integer.parseInt(articleID));
            intent.putExtras(bundle);
            intent.setClass(fragment.context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
            fragment.activity.startActivity(intent);

        } else if (("71".equals(articleType) || "2".equals(articleType)) && fragment.context.getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
            // 点击视频新闻
            Intent intent = new Intent();
            // This branch is taken only when the isUseNewOriginalVideDetails boolean resource is
            // true; otherwise types 71 and 2 reach the default news detail screen.
            Bundle bundle = new Bundle();
            bundle.putInt("news_id", Integer.parseInt(articleID));
            if(!StringUtils.isEmpty(columnId)) {
                bundle.putInt("column_id", Integer.valueOf(columnId));
            }
            bundle.putString("article_type", articleType);
            bundle.putString("news_title", articleTitle);
            bundle.putString("currentPos", "0");
            intent.putExtras(bundle);
            intent.setClass(fragment.context, VideoDetailsActivity.class);
            fragment.activity.startActivity(intent);
        } else if ("16".equals(articleType)) {
            // A displayType of 1 maps to 0 and any other value maps to 1. sharePic is read under
            // the same key for local and remote rows.
            ArticleNavigator.openCommentArticle(fragment.context, MapUtils.getString(newsItem,"sharePic"),Integer.valueOf(articleID),
                     MyCollectFragment.displayType == 1 ? 0 : 1,articleTitle,articleContent,-1,false);
        } else if ("3".equals(articleType)) {
            // Types 3, 6 and 21 pass the whole row map to ArticleNavigator.openArticle instead of
            // building extras here.
            ArticleNavigator.openArticle(fragment.context,newsItem);
        } else if ("6".equals(articleType)) {
            ArticleNavigator.openArticle(fragment.context, newsItem);
        } else if ("21".equals(articleType)) {
            ArticleNavigator.openArticle(fragment.context, newsItem);
        } else if ("22".equalsIgnoreCase(articleType)) {
            //语音
            Intent intent = new Intent(fragment.activity, AudioDialogActivity.class);
            Bundle b = new Bundle();
            b.putBoolean("isLinkInto", true);
            // Concatenating with an empty string turns a missing originColumnID into the text
            // "null" rather than throwing.
            b.putString("columnID", "" + newsItem.get("originColumnID"));
            b.putInt("playingID", Integer.parseInt(articleID));
            b.putBoolean("showLoading", true);
            intent.putExtras(b);
            fragment.activity.startActivity(intent);
        } else if ("6".equals(articleType)) {
            ArticleNavigator.openArticle(fragment.context, newsItem);
        } else {
            // Any other or missing type opens the generic news detail screen with the title, the
            // numeric id and the share URL.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", articleTitle);
            bundle.putInt("news_id", Integer.parseInt(articleID));
            bundle.putString("column_url", shareUrl);
            intent.putExtras(bundle);
            intent.setClass(fragment.context, NewsDetailService.NewsDetailActivity.class);
            fragment.activity.startActivity(intent);
        }
    }
}
