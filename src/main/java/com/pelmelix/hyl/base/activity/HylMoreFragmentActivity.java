/*
 * Shows one of several sibling fragments at a time in a single container of an MVP activity,
 * switching by hide and show so that hidden fragments keep their state. On create it builds and
 * attaches the presenter. It then clears any fragments the manager restored, and asks the subclass
 * to fill mFragments and name the container id. After that, setIndexSelected is the switch, and
 * mIndex records the slot now showing.
 */
package com.pelmelix.hyl.base.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;

/**
 * fragment activity 基类
 *
 */

public abstract class HylMoreFragmentActivity<V,T extends BasePresenter<V>> extends MVPBaseActivity{

    /**
     * Filled by createFragment; must hold at least one fragment before initFragment adds index 0.
     */
    protected Fragment[] mFragments;
    protected int mIndex;

    protected T mPresenter;

    @Override
    protected void onCreate() {
        mPresenter = (T) createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }

        // Fragments restored with the saved state are removed before their views are made, or
        // the fresh ones added below would lie over them.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            ft.remove(fragment);
        }
        ft.commitNow();

        initFragment();
    }

    /**
     * Fragment 0 is added directly because mIndex starts at 0, so the setIndexSelected(0) that
     * follows returns at once without a transaction.
     */
    protected void initFragment(){
        createFragment();
        getSupportFragmentManager().beginTransaction().add(setResId(), mFragments[0]).commit();
        setIndexSelected(0);
    }

    protected abstract void createFragment();
    protected abstract int setResId();


    protected void setIndexSelected(int index) {
        if (mIndex == index) {
            return;
        }

        //相当于实例化一个FragmentTransaction
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // 隐藏当前的fragment，add下一个到Activity中
        ft.hide(mFragments[mIndex]);
        //判断此fragment是否已经添加到Activity中
        if (!mFragments[index].isAdded()) {
            // A fragment never shown before is added to the container on first selection, not up
            // front.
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
