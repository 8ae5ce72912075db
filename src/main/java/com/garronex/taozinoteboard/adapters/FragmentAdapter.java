/*
 * A fragment pager adapter whose page set can be replaced. Call setList, then
 * notifyDataSetChanged. Because getItemPosition always answers POSITION_NONE, every existing page
 * is removed and rebuilt from the new list.
 */
package com.garronex.taozinoteboard.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 碎片翻页适配器: setList 后 notifyDataSetChanged 换成新的页面(旧的都移除)
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> list;

    public FragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    public void setList(List<Fragment> list) {
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no old fragment keeps its place, so each one is
        // destroyed and recreated from getItem on every refresh.
        return POSITION_NONE;
    }
}
