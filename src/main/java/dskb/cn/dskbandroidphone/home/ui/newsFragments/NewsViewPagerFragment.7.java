package dskb.cn.dskbandroidphone.home.ui.newsFragments;

import androidx.viewpager.widget.ViewPager;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.callback.ColumnTreeView;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.home.ui.adapter.CustomAboveColumnAdapter;
import dskb.cn.dskbandroidphone.newsdetail.callback.NewsDetailCallback;
import dskb.cn.dskbandroidphone.util.CityUtils;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;

/**
 * Pager fragment that also takes column-tree and sub-column callbacks. This part chooses which
 * sub-column the tab shows.
 */
public class NewsViewPagerFragment extends BaseFragment implements ColumnTreeView,
        ViewPager.i, CustomAboveColumnAdapter.OnColumnsChangedListener, SunColumnsView, NewsDetailCallback {
    /**
     * Static, so it is shared by every instance of this fragment.
     */
    private static boolean columnsLoading;
    boolean hasNewsColumn = false;
    boolean foundNewsColumn = false;
    boolean columnsReceived = false;
    /**
     * Filled in place on each response and never replaced here.
     */
    private Column childColumn = new Column();

    // Picks the column to show from the sub-column response, then updates and caches it.
    @Override
    public void getSunColumnsX(String sunColumns) {
        // Does nothing when the fragment is not attached or has no context, and then
        // columnsReceived also stays unchanged.
        if (!this.isDetached() && this.isAdded() && context != null) {
            if (sunColumns != null && !sunColumns.equals("")) {
                ColumnClassifyResponse localBean = ColumnClassifyResponse.objectFromData(sunColumns);
                if (localBean != null) {
                    String localTabName = "";
                    String defaultColumnImgUrl = "";
                    // The sub-column search runs only when the parent reports sub-columns and the
                    // list is non-empty. Otherwise the parent column itself is used.
                    if (localBean.getColumn() != null && localBean.getColumn().getHasSubColumn() > 0
                            && localBean.getColumns().size() > 0) {
                        for (int i = 0; i < localBean.getColumns().size(); i++) {
                            // A hidden group, or one without children, overwrites childColumn with
                            // the parent column. Nothing breaks out of these loops, so the last
                            // write across all groups wins, and a later such group replaces an
                            // earlier match.
                            if (!(localBean.getColumns().get(i).getIsHide() == 0 && localBean.getColumns().get(i).getColumns() != null && localBean.getColumns().get(i).getColumns().size() > 0)) {
                                if (localBean.getColumn() != null) {
                                    childColumn.columnStyle = localBean.getColumn().getColumnStyle();
                                    childColumn.columnId = localBean.getColumn().getColumnID();
                                    childColumn.columnName = localBean.getColumn().getColumnName();
                                    childColumn.setColumnImgUrl(localBean.getColumn().getImgUrl());
                                    childColumn.setFullNodeName(localBean.getColumn().getFullColumn());
                                    childColumn.hasSubColumn = localBean.getColumn().getHasSubColumn();
                                    childColumn.topCount = localBean.getColumn().getTopCount();
                                    childColumn.setDescription(localBean.getColumn().getDescription());
                                    localTabName = localBean.getColumn().getColumnName();
                                    defaultColumnImgUrl = localBean.getColumn().getImgUrl();
                                }
                                continue;
                            }
                            for (int j = 0; j < localBean.getColumns().get(i).getColumns().size(); j++) {
                                // When a tab id is cached, only an id match is tried. The
                                // city-name match below is not used as a fallback, even if no id
                                // matches.
                                if (keyValueCache.getAsString("selectTabID") != null) {
                                    // The numeric id is turned into its decimal string, so the
                                    // cached value must match it exactly, for example "12" and not
                                    // "012".
                                    if (localBean.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && keyValueCache.getAsString("selectTabID").equals("" + localBean.getColumns().get(i).getColumns().get(j).getColumnID())
                                            && ("新闻".equalsIgnoreCase(localBean.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "新闻icon".equalsIgnoreCase(localBean.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "生活".equalsIgnoreCase(localBean.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                    )
                                    ) {
                                        hasNewsColumn = true;
                                        foundNewsColumn = true;
                                        childColumn.setColumnStyle(localBean.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        childColumn.setColumnId(localBean.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(localBean.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(localBean.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(localBean.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = localBean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = localBean.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(localBean.getColumns().get(i).getColumns().get(j).getDescription());
                                        localTabName = localBean.getColumns().get(i).getColumns().get(j).getColumnName();
                                        defaultColumnImgUrl = localBean.getColumns().get(i).getColumns().get(j).getImgUrl();
                                    }
                                } else {
                                    // Matches when the current city name contains the column name,
                                    // not the other way round.
                                    if (localBean.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && CityUtils.getCityName().indexOf(localBean.getColumns().get(i).getColumns().get(j).getColumnName()) != -1
                                            && ("新闻".equalsIgnoreCase(localBean.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "新闻icon".equalsIgnoreCase(localBean.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "生活".equalsIgnoreCase(localBean.getColumns().get(i).getColumns().get(j).getColumnStyle())

                                    )
                                    ) {
                                        hasNewsColumn = true;
                                        foundNewsColumn = true;
                                        childColumn.setColumnStyle(localBean.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        childColumn.setColumnId(localBean.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(localBean.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(localBean.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(localBean.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = localBean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = localBean.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(localBean.getColumns().get(i).getColumns().get(j).getDescription());
                                        localTabName = localBean.getColumns().get(i).getColumns().get(j).getColumnName();
                                        defaultColumnImgUrl = localBean.getColumns().get(i).getColumns().get(j).getImgUrl();
                                    }
                                }
                            }
                        }
                        // In this method both flags are set only together and never cleared, so
                        // after one match any later response skips this fallback and keeps
                        // whatever the first loop wrote.
                        if (!hasNewsColumn) {
                            // Walking groups and children from the end means the ones nearer the
                            // front are written last and win. The group at index 0 decides the
                            // result: its first visible child if it is visible with children, or
                            // the parent column if it is hidden or empty.
                            for (int i = localBean.getColumns().size() - 1; i >= 0; i--) {
                                if (localBean.getColumns().get(i).getIsHide() == 0 && localBean.getColumns().get(i).getColumns() != null && localBean.getColumns().get(i).getColumns().size() > 0) {
                                    for (int j = localBean.getColumns().get(i).getColumns().size() - 1; j >= 0; j--) {
                                        if (localBean.getColumns().get(i).getColumns().get(j).getIsHide() == 0) {
                                            // Because foundNewsColumn is false whenever this
                                            // branch runs, every visible child overwrites
                                            // childColumn in turn.
                                            if (!foundNewsColumn) {
                                                childColumn.columnStyle = localBean.getColumns().get(i).getColumns().get(j).getColumnStyle();
                                                childColumn.columnId = localBean.getColumns().get(i).getColumns().get(j).getColumnID();
                                                childColumn.setColumnName(localBean.getColumns().get(i).getColumns().get(j).getColumnName());
                                                childColumn.setColumnImgUrl(localBean.getColumns().get(i).getColumns().get(j).getImgUrl());
                                                childColumn.setFullNodeName(localBean.getColumns().get(i).getColumns().get(j).getFullColumn());
                                                childColumn.hasSubColumn = localBean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                                childColumn.topCount = localBean.getColumns().get(i).getColumns().get(j).getTopCount();
                                                childColumn.setDescription(localBean.getColumns().get(i).getColumns().get(j).getDescription());
                                                localTabName = localBean.getColumns().get(i).getColumns().get(j).getColumnName();
                                                defaultColumnImgUrl = localBean.getColumns().get(i).getColumns().get(j).getImgUrl();
                                            }
                                        }
                                    }
                                } else {
                                    childColumn.columnStyle = localBean.getColumn().getColumnStyle();
                                    childColumn.columnId = localBean.getColumn().getColumnID();
                                    childColumn.columnName = localBean.getColumn().getColumnName();
                                    childColumn.setColumnImgUrl(localBean.getColumn().getImgUrl());
                                    childColumn.setFullNodeName(localBean.getColumn().getFullColumn());
                                    childColumn.hasSubColumn = localBean.getColumn().getHasSubColumn();
                                    childColumn.topCount = localBean.getColumn().getTopCount();
                                    childColumn.setDescription(localBean.getColumn().getDescription());
                                    localTabName = localBean.getColumn().getColumnName();
                                    defaultColumnImgUrl = localBean.getColumn().getImgUrl();
                                }
                            }
                        }
                    } else {
                        // column为空的状况
                        if (localBean.getColumn() == null) {
                            // Returning here leaves both columnsLoading and columnsReceived
                            // unchanged.
                            return;
                        }
                        // 没有可用的子栏目，直接使用当前栏目
                        childColumn.columnStyle = localBean.getColumn().getColumnStyle();
                        childColumn.columnId = localBean.getColumn().getColumnID();
                        childColumn.columnName = localBean.getColumn().getColumnName();
                        childColumn.setColumnImgUrl(localBean.getColumn().getImgUrl());
                        childColumn.setFullNodeName(localBean.getColumn().getFullColumn());
                        childColumn.hasSubColumn = localBean.getColumn().getHasSubColumn();
                        childColumn.topCount = localBean.getColumn().getTopCount();
                        childColumn.setDescription(localBean.getColumn().getDescription());
                        localTabName = localBean.getColumn().getColumnName();
                        defaultColumnImgUrl = localBean.getColumn().getImgUrl();
                    }

                    // Cleared only when a parsed response is applied. An empty or unparseable
                    // string leaves it as it was.
                    columnsLoading = false;
                    updateLocalColumn(localTabName, "0", defaultColumnImgUrl);
                    keyValueCache.put("localBean", localBean);
                }
            }
            // Set even when the string was empty or could not be parsed, so it marks that a
            // response arrived, not that a column was chosen.
            columnsReceived = true;
        }
    }
}
