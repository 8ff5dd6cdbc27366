package com.pelmelix.hyl.base.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.o;

import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;

/**
 * fragment activity 基类
 *
 */

public abstract class HylMoreFragmentActivity<V,T extends BasePresenter<V>> extends MVPBaseActivity{

    protected Fragment[] mFragments;
    protected int mIndex;

    protected T mPresenter;

    @Override
    protected void onCreate() {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }

        initFragment();
    }

    protected void initFragment(){
        createFragment();
        getSupportFragmentManager().a().a(setResId(), mFragments[0]).d();
        setIndexSelected(0);
    }

    protected abstract void createFragment();
    protected abstract int setResId();


    protected void setIndexSelected(int index) {
        if (mIndex == index) {
            return;
        }

        //相当于实例化一个FragmentTransaction
        o ft = getSupportFragmentManager().a();
        // 隐藏当前的fragment，add下一个到Activity中
        ft.b(mFragments[mIndex]);
        //判断此fragment是否已经添加到Activity中
        if (!mFragments[index].isAdded()) {
            ft.a(setResId(), mFragments[index]).c(mFragments[index]);
        } else {
            //只是隐藏或显示而已
            ft.c(mFragments[index]);
        }
        // 提交更改
        ft.d();

        mIndex = index;
    }

}
