/*
 * Pager adapter that creates one ShowPhotoFragment per image URI up front and serves them by
 * position. The page count follows the fragment list, which removeItem can shorten.
 */
package com.pelmelix.hyl.lib.photo.big.photo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览的adapter,用fragmentPagerAdapter
 *
 */
public class ShowPhotoFragmentAdapter extends FragmentPagerAdapter {
    List<ShowPhotoFragment> fragments = new ArrayList<ShowPhotoFragment>();
    private int mCount = 0;
    private FragmentManager fragmentManager;

    public ShowPhotoFragmentAdapter(FragmentManager fm, ArrayList<String> imageList) {
        super(fm);
        this.fragmentManager = fm;
        if (imageList != null && imageList.size() > 0) {
            // A null or empty list leaves mCount at 0 and the list empty, so the pager shows no
            // pages.
            mCount = imageList.size();
            for (String url : imageList) {
                fragments.add(ShowPhotoFragment.newInstance(url));
            }
        } else {
            mCount = 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Positions at or beyond mCount return null; with 3 images, getItem(3) gives null.
        if (fragments != null && mCount > position) {
            return fragments.get(position);
        }
        return null;
    }

    public void removeItem(int position) {
        // mCount does not shrink on removal, so the check compares against the live list size.
        if (fragments != null && fragments.size() > 0 && fragments.size() > position) {
            fragments.remove(position);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager drop and re-request each page after
        // notifyDataSetChanged, so removals show up.
        return -2; // POSITION_NONE
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
