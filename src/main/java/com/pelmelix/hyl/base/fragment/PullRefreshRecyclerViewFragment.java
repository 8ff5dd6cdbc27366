/*
 * Fragment version of the paged pull-to-refresh list. It inflates the same layout as the activity,
 * hides its title bar, and keeps the root in mView. onCreate sets mContext and attaches the
 * presenter, and onCreateView binds views and wires listeners. Paging uses pageNum and totalPage:
 * a pull-down resets to page 1 through onHeadRefresh, and reaching the bottom raises pageNum and
 * calls onFootRefresh, with progressLayout visible while a load is in flight. There is no main
 * hook, so the subclass starts the first load itself. It then reports back through
 * footRefreshOver, hasData, noData or noNet.
 */
package com.pelmelix.hyl.base.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.widget.PullRefreshLayout;
import com.pelmelix.hyl.R;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseFragment;
import com.pelmelix.hyl.view.baseview.DividerItemDecoration;
import com.pelmelix.hyl.view.baseview.TitleView;

/**
 * 刷新列表BaseFragment
 */

public abstract class PullRefreshRecyclerViewFragment<V, T extends BasePresenter<V>> extends MVPBaseFragment {

    protected T mPresenter;
    protected TitleView titleView;
    protected RecyclerView mRecyclerView;
    protected LinearLayout bottomLayout, progressLayout, noDataLayout, topLayout, mainBottomLayout;
    // 用于无数据时添加的布局
    protected ImageView noDataImage;
    protected TextView noDataText;
    /**
     * Number of the last page requested, counting from 1; pull-down resets it and each bottom load
     * adds one.
     */
    protected int pageNum;
    /**
     * Set by the subclass from its results; while it is 0 or 1 no further page is requested.
     */
    protected int totalPage;
    protected PullRefreshLayout pullRefreshLayout;
    /**
     * The inflated root view, kept so subclasses can find their own views in it after
     * onCreateView.
     */
    protected View mView;

    public PullRefreshRecyclerViewFragment() {
        pageNum = 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before onCreateView runs, so listView and gridView called from view
        // setup have a context.
        mContext = getActivity();
        mPresenter = (T) createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.activity_pull_refresh_recycler, null);
        initView(mView);
        return mView;
    }

    /**
     * 初始化view
     */
    protected void initView(View view) {
        titleView = (TitleView) view.findViewById(R.id.titleview);
        // The title bar from the shared layout is hidden here, and setTitleName still runs below.
        titleView.setVisibility(View.GONE);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
        progressLayout = (LinearLayout) view.findViewById(R.id.ll_progress);
        noDataImage = (ImageView) view.findViewById(R.id.iv_no_data);
        noDataLayout = (LinearLayout) view.findViewById(R.id.ll_no_data);
        noDataText = (TextView) view.findViewById(R.id.tv_no_data);
        topLayout = (LinearLayout) view.findViewById(R.id.ll_top);
        mainBottomLayout = (LinearLayout) view.findViewById(R.id.ll_main);
        pullRefreshLayout = (PullRefreshLayout) view.findViewById(R.id.pull_layout);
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
                // A visible progressLayout acts as the busy flag, so repeated scroll events
                // request only once until footRefreshOver hides it. Example: pageNum 4 and
                // totalPage 5 give pageNum 5 and one load, and then 5 < 5 stops further loads.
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

        // Unlike the activity, no first-load hook is called after setup.
        setTitleName();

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
        // Hides the whole list area so the empty panel takes its place.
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
        // True once extent plus offset reaches range, so the last pixel is on screen; for example,
        // extent 600 plus offset 900 against range 1500 gives true.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
            return true;
        }
        return false;
    }


    /**
     * 执行其他操作
     */
    protected void doSomething() {
    }

    /**
     * 列表显示
     *
     * @param isDivider 是否需要分割线
     */
    protected void listView(boolean isDivider) {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        if (isDivider) {
            // Decorations are added, not replaced, so this is meant for one-time setup of the
            // list.
            mRecyclerView.addItemDecoration(new DividerItemDecoration(
                    mContext, 1));
        }

    }

    /**
     * 设置RecycledView网格显示
     *
     * @param num 网格显示单元格个数
     */
    protected void gridView(int num) {
        // num is the span count, so each row holds num cells.
        GridLayoutManager manager = new GridLayoutManager(mContext, num);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Unlike listView, the grid always gets the divider decoration, added once per call.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                mContext, 1));

    }
}
