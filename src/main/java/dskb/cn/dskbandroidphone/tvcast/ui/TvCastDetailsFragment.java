/*
 * Shows the column's first channel in an embedded player and, under it, a two-column grid holding
 * a live entry at index 0 followed by that channel's programme replays. This fragment is passed to
 * the presenter as its TvcastProgrammeView, so results come back through the show methods.
 * showProgrammeList rebuilds the list, starts live playback and asks for programmes, which
 * showSvaPrograms appends after the live entry. A tap on a grid entry plays that entry's videoUrl,
 * and selectedPosition is kept in step with the adapter's selection. The player is built on first
 * play and released by updatePlayerState(true); playUrl and playTitle keep what to resume.
 */
package dskb.cn.dskbandroidphone.tvcast.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.audio.manager.AudioPlayerManager;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.tvcast.adapter.TvVideoDetailsAdapter;
import dskb.cn.dskbandroidphone.tvcast.bean.TvcastProgrammeBean;
import dskb.cn.dskbandroidphone.tvcast.presenter.TvcastProgrammePresenter;
import dskb.cn.dskbandroidphone.tvcast.view.TvcastProgrammeView;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A live TV or radio column: the player on the column's first channel, live, and under it the
 * channel's programmes. The first entry goes back to the live stream; the others replay a
 * programme.
 */
public class TvCastDetailsFragment extends BaseFragment implements TvcastProgrammeView {
    public LinearLayout tvcast_parent_layout;
    private RelativeLayout player_layout;
    private XRecyclerView programmeList;
    private LinearLayout loading_layout;
    private LinearLayout noDataLayout;
    private LinearLayout layout_error;
    private AliyunVodPlayerView playerView;
    private TvVideoDetailsAdapter adapter;
    private TvcastProgrammePresenter presenter;
    private ColumnClassifyResponse.ColumnBean column;
    private TvcastProgrammeBean channel;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    // Each entry holds title, videoUrl and videoImgUrl, as the adapter reads them.
    private ArrayList<HashMap<String, String>> items = new ArrayList<>();
    /**
     * Index in items of the entry now playing; showProgrammeList always resets it to 0, the live
     * stream.
     */
    private int selectedPosition = 0;
    /**
     * Kept even when blank, so that updatePlayerState(false) can rebuild the player on the last
     * chosen source.
     */
    private String playUrl;
    private String playTitle;

    public TvCastDetailsFragment() {
    }

    /**
     * The home screen's header views; this page keeps its own layout under them.
     */
    public TvCastDetailsFragment(Toolbar toolbar, LinearLayout headerLayout, View headerView, LinearLayout toolbarLayout,
                                 View toolbarView, int parentPosition, View extraView) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tv_cast_video_details_layout;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        column = (ColumnClassifyResponse.ColumnBean) arguments.getSerializable("column");
    }

    @Override
    protected void initViews() {
        tvcast_parent_layout = rootView.findViewById(R.id.tvcast_parent_layout);
        player_layout = rootView.findViewById(R.id.player_layout);
        programmeList = rootView.findViewById(R.id.video_list);
        loading_layout = rootView.findViewById(R.id.loading_layout);
        noDataLayout = rootView.findViewById(R.id.no_data_layout);
        layout_error = rootView.findViewById(R.id.layout_error);
        // Two entries per row; pull-to-refresh and load-more are both off because the whole list
        // comes from one channel load.
        programmeList.setLayoutManager(new GridLayoutManager(context, 2));
        programmeList.setPullRefreshEnabled(false);
        programmeList.setLoadingMoreEnabled(false);
        adapter = new TvVideoDetailsAdapter(context, items);
        adapter.setOnItemClickListener(new TvVideoDetailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Out-of-range taps and taps on the entry already playing are ignored, so a
                // repeated tap does not restart the stream.
                if (position < 0 || position >= items.size() || position == selectedPosition) {
                    return;
                }
                selectedPosition = position;
                adapter.setSelectedPosition(position);
                // A full refresh redraws both the previously selected cell and the new one.
                adapter.notifyDataSetChanged();
                play(items.get(position).get("videoUrl"), items.get(position).get("title"));
            }
        });
        programmeList.setAdapter(adapter);
        layout_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error layout is hidden before retrying; showError shows it again only if the
                // list is still empty.
                layout_error.setVisibility(View.GONE);
                presenter.restart();
            }
        });
    }

    @Override
    protected void initData() {
        // Without a column argument there is nothing to load, so no presenter is created and only
        // the no-data layout shows.
        if (column == null) {
            showEmpty();
            return;
        }
        presenter = new TvcastProgrammePresenter(context, this, column.getColumnID(), readApp);
        presenter.restart();
    }

    /**
     * The column's channels: the first one plays live and its programmes are loaded.
     */
    @Override
    public void showProgrammeList(ArrayList<TvcastProgrammeBean> beans) {
        if (beans == null || beans.isEmpty()) {
            showEmpty();
            return;
        }
        // Only the first channel is used; any later channels in beans are ignored.
        channel = beans.get(0);
        // Clearing first means a second load replaces the list instead of adding another live
        // entry; programmes are appended later by showSvaPrograms.
        items.clear();
        HashMap<String, String> live = new HashMap<>();
        // The live entry's grid title gets the 直播 suffix, while the player is given only the
        // channel title.
        live.put("title", channel.title + " 直播");
        live.put("videoUrl", channel.liveUrl);
        live.put("videoImgUrl", channel.imgUrl);
        items.add(live);
        selectedPosition = 0;
        adapter.setSelectedPosition(0);
        adapter.notifyDataSetChanged();
        play(channel.liveUrl, channel.title);
        // Programmes are requested only when StringUtils accepts linkId as an integer, e.g. "123"
        // asks for list 123; otherwise the grid keeps just the live entry.
        if (StringUtils.isInteger(channel.linkId)) {
            presenter.loadPrograms(Integer.parseInt(channel.linkId));
        }
    }

    @Override
    public void showSvaPrograms(List<TvcastProgrammeBean.SvaListBean> svaListInfos) {
        // Each programme goes after the live entry with its start time before its title, e.g.
        // startTime 08:00 and title News give "08:00 News"; all of them share the channel's image,
        // or "" before any channel is loaded.
        for (TvcastProgrammeBean.SvaListBean programme : svaListInfos) {
            HashMap<String, String> item = new HashMap<>();
            item.put("title", programme.startTime + " " + programme.title);
            item.put("videoUrl", programme.playUrl);
            item.put("videoImgUrl", channel != null ? channel.imgUrl : "");
            items.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Without channels only the no-data layout shows; programmes missing leave the live entry.
     */
    @Override
    public void showEmpty() {
        // The no-data view shows only when nothing is listed, so an empty programme response never
        // covers the live entry; nothing here hides it again.
        if (items.isEmpty() && noDataLayout != null) {
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    private void play(String url, String title) {
        // Stored before the blank check, so updatePlayerState(false) later retries the same
        // source.
        playUrl = url;
        playTitle = title;
        // A blank url leaves any current player as it is.
        if (StringUtils.isBlank(url)) {
            return;
        }
        if (playerView == null) {
            createPlayer();
        }
        UrlSource source = new UrlSource();
        source.setUri(url);
        source.setTitle(title);
        playerView.setUrlSource(source, true);
    }

    private void createPlayer() {
        // Gray mode wins over the theme colour; a blank themeColor falls back to the theme_color
        // resource, otherwise the string goes through Color.parseColor, which throws on a string
        // it cannot parse.
        int themeColor = themeData.themeGray == 1 ? getResources().getColor(R.color.one_key_grey)
                : StringUtils.isBlank(themeData.themeColor) ? getResources().getColor(R.color.theme_color) : Color.parseColor(themeData.themeColor);
        playerView = new AliyunVodPlayerView(context, activity, themeColor, themeData.themeGray == 1, "");
        // Clears any earlier player view so that only one player sits in the layout.
        player_layout.removeAllViews();
        player_layout.addView(playerView);
        playerView.setKeepScreenOn(true);
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        playerView.setAutoPlay(true);
        playerView.setOnPlayListener(new AliyunVodPlayerView.PlaybackControl() {
            @Override
            public void pause() {
            }

            @Override
            public void start() {
                // Only one sound at a time: the audio player stops for the channel.
                AudioPlayerManager.setPlaying(false);
            }
        });
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * stop releases the player; otherwise a player is built again on what played last.
     */
    public void updatePlayerState(boolean isStop) {
        // Releasing and nulling the view lets the next play build a fresh player; a second stop
        // does nothing because of the null check.
        if (isStop) {
            if (playerView != null) {
                playerView.release();
                player_layout.removeAllViewsInLayout();
                playerView = null;
            }
        } else if (playerView == null) {
            play(playUrl, playTitle);
        }
    }

    @Override
    public void showLoading() {
        if (loading_layout != null) {
            loading_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (loading_layout != null) {
            loading_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        // The error layout replaces only an empty list; once the live entry is shown, a failed
        // programme load leaves it visible.
        if (items.isEmpty() && layout_error != null) {
            layout_error.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetError() {
        // Network failures take the same path as other errors; no message is shown.
        showError("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Pending requests are cancelled and the player is released, the same as a stop from
            // outside.
            presenter.cancelRequests();
        }
        updatePlayerState(true);
    }
}
