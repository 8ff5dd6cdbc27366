/*
 * Base fragment for MVP screens that ties the presenter, ButterKnife and EventBus to the
 * fragment's view lifecycle rather than to the fragment itself. The framework onCreateView
 * captures the activity context, attaches the presenter, registers for events, lets the subclass
 * inflate its view, binds it and then calls main(). onDestroyView reverses the binding, the
 * presenter and the registration. Handler and EventBus messages reach the overridable handle and
 * messageEvent hooks.
 */
package com.pelmelix.hyl.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelmelix.hyl.eventbus.model.EventBusBean;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * MVPFragment基类
 */
public abstract class MVPBaseFragment<V, T extends BasePresenter<V>> extends Fragment {


    // 全局handler
    protected Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handle(msg);
        }
    };

    protected Context mContext;
    private Unbinder unbinder;

    protected T mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The presenter is recreated each time the view is, so a fragment returning from the back
        // stack gets a new one.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        EventBus.getDefault().register(this);//注册订阅事件
        View view = onCreateView(inflater, container);
        // Bound after the subclass inflates, so main() below can already use the bound views.
        unbinder = ButterKnife.bind(this, view);
        main();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (mPresenter != null) {
            mPresenter.dettachView();
        }
        // Pairs with the registration in onCreateView, so each view recreation registers exactly
        // once again.
        EventBus.getDefault().unregister(this);//注销订阅事件
    }

    /**
     * 处理 handleMessage
     *
     * @param msg
     */
    protected void handle(Message msg) {

    }

    /**
     * MVPFragment实现此方法用来初始化mPresenter
     */
    protected abstract T createPresenter();

    /**
     * 创建fragment的布局
     */

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    protected abstract void main();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBean message) {
        if (null != message) {
            messageEvent(message);
        }
    }

    protected void messageEvent(EventBusBean messageEvent) {

    }
}
