/*
 * Base fragment that shows one page in a PelmelixWebView, and swaps in an EmptyLayout with a retry
 * action when there is no network. onCreate registers a layout listener on the activity's decor
 * view. View creation binds the two views, lets the subclass run onCreateView, loads the url from
 * loadUrl, and then checks the network. onDestroy removes the listener, detaches the web view from
 * its parent and calls its onDestoryView.
 */
package com.pelmelix.hyl.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.pelmelix.hyl.R;
import com.pelmelix.hyl.base.mvp.MVPBaseFragment;
import com.pelmelix.hyl.utils.PelmelixUtil;
import com.pelmelix.hyl.view.hylview.EmptyLayout;
import com.pelmelix.hyl.view.hylview.PelmelixWebView;

import java.util.ArrayList;

/**
 * WebView fragment 基类
 */

public abstract class BaseWebViewFragment extends MVPBaseFragment {

    protected PelmelixWebView webView;
    protected EmptyLayout emptyLayout;
    private View.OnLayoutChangeListener logoLayoutListener;

    public BaseWebViewFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every layout pass of the whole window and hides the first view whose text
        // matches the fixed string. It repeats after each layout because such a view can appear
        // after the page has loaded.
        logoLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                //底部图标
                ArrayList<View> sLogoViews = new ArrayList<View>();
                final String LOGO_STRING = "QQ浏览器";
                getActivity().getWindow().getDecorView().findViewsWithText(sLogoViews, LOGO_STRING,
                        View.FIND_VIEWS_WITH_TEXT);
                int size = sLogoViews.size();
                if (sLogoViews != null && sLogoViews.size() > 0) {
                    sLogoViews.get(0).setVisibility(View.GONE);
                }
            }
        };
        getActivity().getWindow().getDecorView().addOnLayoutChangeListener(logoLayoutListener);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_base_web_view, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        webView = (PelmelixWebView) view.findViewById(R.id.webview);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.ll_empty);
        // The subclass hook runs before loading, so it can configure webView first.
        onCreateView();
        String url = loadUrl();
        webView.loadUrl(url);
        // The load has already started even when offline; this check only picks which of the two
        // views is visible.
        showEmpty();
    }

    private void showEmpty() {

        // The retry click reloads and then reruns this check, so the empty layout stays up until
        // the network returns.
        if (!PelmelixUtil.isNetworkAvailable(mContext)) {
            webView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setResource(R.drawable.no_net, "请求失败,点击重新加载");
            emptyLayout.setEmptyClickListener(new EmptyLayout.EmptyClickListener() {
                @Override
                public void click() {
                    //重新加载
                    webView.reload();
                    showEmpty();
                }
            });
        } else {
            webView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The anonymous listener holds this fragment, so it is removed from the decor view and
        // cleared when the fragment is destroyed.
        if (getActivity() != null && logoLayoutListener != null) {
            getActivity().getWindow().getDecorView().removeOnLayoutChangeListener(logoLayoutListener);
            logoLayoutListener = null;
        }
        if (webView != null) {
            try {
                ViewParent parent = webView.getParent();
                // The web view is taken out of its parent before onDestoryView. Any exception is
                // only printed, so destroy still completes.
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
                webView.onDestoryView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    protected void reloadUrl() {
        webView.reload();
    }

    public void reload(String orderSn, String driverId) {
        // Builds a url from the two ids with PelmelixUtil.toJS and loads it in the current web
        // view, replacing the page.
        String url = PelmelixUtil.toJS(orderSn, driverId);
        webView.loadUrl(url);
    }

    protected abstract String loadUrl();

    protected abstract void onCreateView();


}
