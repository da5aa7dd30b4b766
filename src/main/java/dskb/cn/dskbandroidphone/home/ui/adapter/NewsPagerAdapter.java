/*
 * Supplies news fragments and their titles to a ViewPager through FragmentStatePagerAdapter, using
 * the lists the caller passes in. Because getItemPosition always returns POSITION_NONE, every
 * notifyDataSetChanged makes the pager treat all pages as new and request them again through
 * getItem. destroyItem is overridden with an empty body, so the base class's removal and state
 * saving do not run when a page leaves the window.
 */
package dskb.cn.dskbandroidphone.home.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private ArrayList<String> subtitles;
    private ArrayList<String> tags;
    private ArrayList<String> titles;

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
    }

    /**
     * The new empty lists are at once replaced by the arguments, so the adapter keeps the caller's
     * lists themselves; changes the caller makes to them show through getCount, getItem and
     * getPageTitle.
     */
    public NewsPagerAdapter(FragmentManager manager, List<Fragment> fragments, ArrayList<String> titles, ArrayList<String> subtitles, ArrayList<String> tags) {
        super(manager);
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
        this.subtitles = new ArrayList();
        this.tags = new ArrayList();
        this.fragmentManager = manager;
        this.fragments = fragments;
        this.titles = titles;
        this.subtitles = subtitles;
        this.tags = tags;
    }

    @Override
    public int getItemPosition(Object obj) {
        // Always returns POSITION_NONE, whatever object is passed.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero items; titles in getPageTitle has no such guard.
        if (this.fragments == null) {
            return 0;
        }
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes titles directly, so it must have at least as many entries as fragments.
        return this.titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end of the list gives null rather than an exception.
        if (this.fragments == null || position >= this.fragments.size()) {
            return null;
        }
        return this.fragments.get(position);
    }
}
