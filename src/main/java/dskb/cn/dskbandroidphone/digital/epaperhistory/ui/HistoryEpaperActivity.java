/*
 * Lists one paper's issue dates and returns the tapped one to the caller. initData picks the paper
 * id in this order: from the currentEpaper extra, then from the papers SyncLock already holds,
 * else from a new loadPapers call, taking the first paper in the list. loadDates then fills the
 * list behind the adapter. Any failure or empty reply only shows the empty view. View changes are
 * posted with runOnUiThread, so they run on the main thread whichever thread the callbacks arrive
 * on.
 */
package dskb.cn.dskbandroidphone.digital.epaperhistory.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.epaperhistory.bean.EPaperResponse;
import dskb.cn.dskbandroidphone.digital.epaperhistory.bean.PerEpaperResponse;
import dskb.cn.dskbandroidphone.digital.model.SyncLock;
import dskb.cn.dskbandroidphone.util.NetworkUtils;

/**
 * 往期报纸: the dates of the paper's issues, newest first. Opened with "currentEpaper"
 * ("paperId:date", the issue shown now, or none for the first paper); a tapped date goes back
 * with result code 2001 and "selectData" = "paperId:date".
 */
public class HistoryEpaperActivity extends BaseActivity {

    /**
     * Result code the caller checks before it reads the "selectData" extra.
     */
    public static final int RESULT_SELECT = 2001;

    private String currentEpaper;
    private ListView listView;
    private TextView emptyView;
    /**
     * Backing list of the adapter. It is cleared and refilled in place and never replaced, so
     * notifyDataSetChanged is enough for the new dates to show.
     */
    private final ArrayList<String> dates = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Set in initData before loadDates runs; the click handler puts it in front of every returned
     * date.
     */
    private String paperId;

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // Null when the extra is absent, which sends initData to the papers SyncLock holds or
        // loads.
        currentEpaper = extras.getString("currentEpaper");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_history_epaper;
    }

    @Override
    protected void initViews() {
        listView = findViewById(R.id.history_epaper_list);
        emptyView = findViewById(R.id.history_epaper_empty);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, dates);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position indexes dates directly, since the adapter shows that list one row per
                // entry; paperId "7" and a row "d" return "7:d".
                data.putExtra("selectData", paperId + ":" + dates.get(position));
                setResult(RESULT_SELECT, data);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Only the part before the first colon is used; the date in currentEpaper does not
        // preselect a row here.
        if (currentEpaper != null && currentEpaper.contains(":")) {
            paperId = currentEpaper.split(":")[0];
            loadDates();
        } else if (SyncLock.getInstance().getPapers() != null && !SyncLock.getInstance().getPapers().papers.isEmpty()) {
            // Reuses the list from the last successful loadPapers and skips a request; an empty
            // list falls through to a new load instead.
            paperId = "" + SyncLock.getInstance().getPapers().papers.get(0).id;
            loadDates();
        } else {
            SyncLock.getInstance().loadPapers(new RequestCallback<EPaperResponse>() {
                @Override
                public void onSuccess(EPaperResponse papers) {
                    // loadPapers reports success only with a non-null list, so emptiness is the
                    // only case to check.
                    if (papers.papers.isEmpty()) {
                        showEmpty();
                        return;
                    }
                    paperId = "" + papers.papers.get(0).id;
                    loadDates();
                }

                @Override
                public void onFail(EPaperResponse papers) {
                    showEmpty();
                }
            }, null);
        }
    }

    private void loadDates() {
        SyncLock.getInstance().loadPaperDates(paperId, new RequestCallback<PerEpaperResponse>() {
            @Override
            public void onSuccess(final PerEpaperResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first makes a repeated load replace the rows rather than append
                        // to them.
                        dates.clear();
                        for (PerEpaperResponse.EpaperData date : response.dates) {
                            dates.add(date.date);
                        }
                        adapter.notifyDataSetChanged();
                        // Hides an empty view that an earlier failure may have shown.
                        emptyView.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onFail(PerEpaperResponse response) {
                // Also reached for a reply with no dates; the response may be null and is not
                // read.
                showEmpty();
            }
        });
    }

    private void showEmpty() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.forward_epaper);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
