/*
 * Child-fragment counterpart of the activity switcher: a fragment that holds sibling fragments in
 * one of its own containers and shows one at a time by hide and show. It uses
 * getChildFragmentManager, so the children belong to this fragment. On create it attaches the
 * presenter, clears restored children, and adds slot 0. setIndexSelected then switches slots, and
 * mIndex records the slot showing.
 */
package com.pelmelix.hyl.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseFragment;

/**
 * 多 fragment 切换的 fragment 基类
 */

public abstract class HylMoreFragment<V, T extends BasePresenter<V>> extends MVPBaseFragment {

    protected Fragment[] mFragments;
    protected int mIndex;

    protected T mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here from the host activity, so subclasses can use mContext as soon as
        // createFragment runs.
        mContext = getActivity();
        mPresenter = (T) createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }

        // Children exist at this point only after a state restore. They are removed at once with
        // commitNow so that the fresh set added next does not stack on them.
        if (savedInstanceState != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                ft.remove(fragment);
            }
            ft.commitNow();
        }

        initFragment();
    }

    protected void initFragment() {
        createFragment();
        // Adds slot 0 directly because mIndex starts at 0, which makes the following
        // setIndexSelected(0) return at once.
        getChildFragmentManager().beginTransaction().add(setResId(), mFragments[0]).commit();
        setIndexSelected(0);
    }

    protected abstract void createFragment();

    protected abstract int setResId();


    protected void setIndexSelected(int index) {
        if (mIndex == index) {
            return;
        }

        //相当于实例化一个FragmentTransaction
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // 隐藏当前的fragment，add下一个到当前容器中
        ft.hide(mFragments[mIndex]);
        //判断此fragment是否已经添加
        if (!mFragments[index].isAdded()) {
            ft.add(setResId(), mFragments[index]).show(mFragments[index]);
        } else {
            //只是隐藏或显示而已
            ft.show(mFragments[index]);
        }
        // 提交更改
        ft.commit();

        // Set only after commit, so the next switch hides the fragment that is visible now.
        mIndex = index;
    }

}
