/*
 * Feeds a fixed list of fragments and their tab titles to a ViewPager, with page i showing
 * fragment i and titled by title i. getItemPosition always returns POSITION_NONE, so every
 * notifyDataSetChanged makes the pager treat each page as changed. destroyItem is overridden with
 * an empty body, so the FragmentPagerAdapter step that detaches a fragment when its page leaves is
 * skipped.
 */
package dskb.cn.dskbandroidphone.activites;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivitesPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private ArrayList<String> titles=new ArrayList<>();

    public ActivitesPagerAdapter(FragmentManager fm, List<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragmentManager=fm;
        this.fragments=fragments;
        this.titles=titles;
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages rather than throwing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list needs at least as many entries as there are fragments, or this throws
        // IndexOutOfBoundsException.
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int i) {
        // An index past the end, or a null list, yields null instead of throwing.
        return (fragments != null && i < fragments.size()) ? fragments.get(i) : null;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
