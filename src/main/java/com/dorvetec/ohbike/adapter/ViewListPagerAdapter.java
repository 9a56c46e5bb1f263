/*
 * Pager adapter over a fixed list of prebuilt views. Each page object is the view itself, which is
 * added to the pager when instantiated and removed when destroyed; a null list gives zero pages.
 */
package com.dorvetec.ohbike.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

    private List<View> viewList;
    private Context mContext;

    public ViewListPagerAdapter(Context mContext,List<View> viewList){
        this.mContext = mContext;
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList != null ? viewList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Because instantiateItem returns the view itself as the key, a view matches only its own
        // key.
        return view.equals(o);
    }

    /**
     * Removes the list's view for that position; the cast requires the parent to be a ViewPager.
     */
    @Override
    public void destroyItem(ViewGroup parent, int position, Object object) {
        ((ViewPager)parent).removeView(viewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        parent.addView(viewList.get(position));
        return viewList.get(position);
    }
}
