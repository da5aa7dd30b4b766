package dskb.cn.dskbandroidphone.home.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.k;

import java.util.ArrayList;
import java.util.List;

public class NewsPagerAdapter extends k {
    private List<Fragment> fragments;
    private androidx.fragment.app.g fragmentManager;
    private ArrayList<String> subtitles;
    private ArrayList<String> tags;
    private ArrayList<String> titles;

    @Override
    public void b(ViewGroup viewGroup, int i, Object obj) {
    }

    /**
     * The fields end up holding the caller's lists, not the empty lists created just above, so
     * later changes by the caller show up here.
     */
    public NewsPagerAdapter(androidx.fragment.app.g manager, List<Fragment> fragments2, ArrayList<String> titles2, ArrayList<String> subtitles2, ArrayList<String> tags2) {
        super(manager);
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
        this.subtitles = new ArrayList();
        this.tags = new ArrayList();
        this.fragmentManager = manager;
        this.fragments = fragments2;
        this.titles = titles2;
        this.subtitles = subtitles2;
        this.tags = tags2;
    }

    @Override
    public int f(Object obj) {
        // Always returns -2, whatever object is passed.
        return -2;
    }

    @Override
    public int e() {
        // A null fragment list counts as zero items; titles in g has no such guard.
        if (this.fragments == null) {
            return 0;
        }
        return this.fragments.size();
    }

    @Override
    public CharSequence g(int position) {
        return this.titles.get(position);
    }

    @Override
    public Fragment v(int position) {
        // Out-of-range positions at or above the size return null instead of throwing, but a
        // negative position still reaches get.
        if (this.fragments == null || position >= this.fragments.size()) {
            return null;
        }
        return this.fragments.get(position);
    }
}
