/*
 * Base activity for a paged list with pull-to-refresh, an empty-state panel and a bottom loading
 * bar. onCreate attaches the presenter and calls initView, which binds the views, wires the
 * refresh and scroll listeners, then calls setTitleName and main. Paging lives in pageNum and
 * totalPage. A pull-down resets pageNum to 1 and calls onHeadRefresh. Reaching the bottom raises
 * pageNum and calls onFootRefresh, with the visible progressLayout marking a load in flight.
 * Subclasses fetch data, set totalPage, and report back through footRefreshOver, hasData, noData
 * or noNet.
 */
package com.pelmelix.hyl.base.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.widget.PullRefreshLayout;
import com.pelmelix.hyl.R;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.view.baseview.DividerItemDecoration;
import com.pelmelix.hyl.view.baseview.TitleView;

/**
 * 刷新列表BaseActivity
 */

public abstract class PullRefreshRecyclerViewActivity<V,T extends BasePresenter<V>> extends MVPBaseActivity {
    protected T mPresenter;
    protected TitleView titleView;
    protected RecyclerView mRecyclerView;
    protected LinearLayout bottomLayout, progressLayout, noDataLayout, topLayout,mainBottomLayout;
    // 用于无数据时添加的布局
    protected ImageView noDataImage;
    protected TextView noDataText;
    /**
     * Number of the last page requested, counting from 1; pull-down sets it back to 1 and each
     * bottom load adds one.
     */
    protected int pageNum;
    /**
     * Set by the subclass from its results; while it is 0 or 1 the check pageNum < totalPage fails
     * and no further page is requested.
     */
    protected int totalPage;
    protected PullRefreshLayout pullRefreshLayout;

    public PullRefreshRecyclerViewActivity() {
        pageNum = 1;
    }

    @Override
    protected void onCreate() {
        mPresenter = (T) createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }

        initView();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pull_refresh_recycler;
    }

    /**
     * 初始化view
     */
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.titleview);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        progressLayout = (LinearLayout) findViewById(R.id.ll_progress);
        noDataImage = (ImageView) findViewById(R.id.iv_no_data);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
        noDataText = (TextView) findViewById(R.id.tv_no_data);
        topLayout = (LinearLayout) findViewById(R.id.ll_top);
        mainBottomLayout = (LinearLayout) findViewById(R.id.ll_main);
        pullRefreshLayout = (PullRefreshLayout) findViewById(R.id.pull_layout);
        pullRefreshLayout.setRefreshStyle(3);
        pullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before the callback, so onHeadRefresh always sees page 1.
                pageNum = 1;
                onHeadRefresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A visible progressLayout acts as the busy flag, so repeated scroll events at the
                // bottom request only once until footRefreshOver hides it. Example: pageNum 2 and
                // totalPage 3 give pageNum 3 and one load, and after that 3 < 3 fails and loading
                // stops.
                if (isSlideToBottom(recyclerView) && progressLayout.getVisibility() == View.GONE && pageNum < totalPage) {
                    pageNum++;
                    progressLayout.setVisibility(View.VISIBLE);
                    onFootRefresh();
                }
                // Runs on every scroll event, whether or not a page was requested.
                doSomething();
                stickyView(recyclerView);
            }
        });

        setTitleName();
        // Called last, so every view and listener is ready when the first load starts.
        main();

    }

    /**
     * 适配吸顶的布局item
     **/
    protected void stickyView(RecyclerView recyclerView) {
    }

    /**
     * 设置标题title
     */
    protected abstract void setTitleName();


    /**
     * 初次调用试图加载
     */
    protected abstract void main();

    /**
     * 下拉刷新
     */
    protected abstract void onHeadRefresh();

    /**
     * 上拉加载更多
     */
    protected abstract void onFootRefresh();

    /**
     * 上拉刷新、加载完毕,progress进度条隐藏
     */
    protected void footRefreshOver() {
        // Must follow each onFootRefresh once its data arrives, or the busy check blocks all later
        // bottom loads.
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * 首次加载无数据时调用
     *
     * @param text  无数据时提示文字
     * @param image 无数据时显示的图片
     */
    protected void noData(String text, int image) {
        // Hides the whole list area, not just the items, so the empty panel takes its place.
        pullRefreshLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        noDataImage.setImageResource(image);
        noDataText.setText(text);
    }

    /**
     * 首次加载有数据时调用
     */
    protected void hasData() {
        pullRefreshLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    /**
     * 首次加载无网络时调用
     */
    protected void noNet() {
        // Unlike noData, leaves pullRefreshLayout visibility unchanged.
        noDataLayout.setVisibility(View.VISIBLE);
        noDataImage.setImageResource(R.drawable.no_network);
        noDataText.setText("暂无网络");
    }

    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // True once extent plus offset reaches range, meaning the last pixel is on screen; for
        // example, extent 800 plus offset 1200 against range 2000 gives true.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
            return true;
        }
        return false;
    }


    /**
     * 执行其他操作
     */
    protected void doSomething(){}

    /**
     * 列表显示
     *
     * @param isDivider 是否需要分割线
     */
    protected void listView(boolean isDivider) {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        if (isDivider) {
            // Decorations are added, not replaced, so this is meant for one-time setup of the
            // list.
            mRecyclerView.addItemDecoration(new DividerItemDecoration(
                    this, 1));
        }

    }

    /**
     * 设置RecycledView网格显示
     *
     * @param num 网格显示单元格个数
     */
    protected void gridView(int num) {
        // num is the span count, so each row holds num cells.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, num);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
