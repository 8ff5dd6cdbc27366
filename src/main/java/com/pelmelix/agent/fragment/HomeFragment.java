/*
 * Shows a home screen built from one network response: a notice panel, a waybill count panel and a
 * banner, each filled from its own section of HomeDataRsp. main() requests the data once and then
 * again on every pull-to-refresh. Each successful response reruns the same show-or-hide logic for
 * all three panels, so the screen follows the latest result. The callback's onEnd stops the
 * refresh indicator.
 */
package com.pelmelix.agent.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.baoyz.widget.PullRefreshLayout;
import com.pelmelix.agent.IView.IHomeView;
import com.pelmelix.agent.R;
import com.pelmelix.agent.api.app.GetHomeDataApi;
import com.pelmelix.agent.model.app.bean.BannerBean;
import com.pelmelix.agent.model.app.bean.HomeMessageBean;
import com.pelmelix.agent.model.app.bean.WayBillCountBean;
import com.pelmelix.agent.model.app.rsp.HomeDataRsp;
import com.pelmelix.agent.presenter.HomePresenter;
import com.pelmelix.agent.view.home.HomeBanner;
import com.pelmelix.agent.view.home.NotifyView;
import com.pelmelix.agent.view.home.OrderView;
import com.pelmelix.hyl.base.mvp.MVPBaseFragment;
import com.pelmelix.hyl.net.INetRequestCallBack;

import java.util.ArrayList;

public class HomeFragment extends MVPBaseFragment<IHomeView, HomePresenter> implements IHomeView {

    @BindView(R.id.pull_layout)
    public PullRefreshLayout pullRefreshLayout;

    @BindView(R.id.banner)
    public HomeBanner bannerView;

    @BindView(R.id.ll_notify)
    public NotifyView notifyView;

    @BindView(R.id.ll_way_bill)
    public OrderView orderView;

    private View view;

    @Override
    protected HomePresenter createPresenter() {
        return null;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_home, null);
        return view;
    }

    @Override
    protected void main() {

        getData();
        // Each pull calls getData again, and every call builds its own GetHomeDataApi for that
        // request.
        pullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    private void getData() {
        GetHomeDataApi getHomeDataApi = new GetHomeDataApi();
        getHomeDataApi.request(new INetRequestCallBack<HomeDataRsp>() {
            @Override
            public void onSuccess(HomeDataRsp result) {
                // A null result leaves all three panels exactly as they were; only the refresh
                // indicator is reset, in onEnd.
                if (result != null) {

                    HomeMessageBean messageBean = result.getMessage();
                    WayBillCountBean statisticBean = result.getStatistic();
                    ArrayList<BannerBean> bannerBeanList = result.getBanner();

                    // A missing section is hidden; it is shown again when a later refresh
                    // returns it.
                    if (messageBean != null) {
                        notifyView.setVisibility(View.VISIBLE);
                        notifyView.setData(messageBean);
                    } else {
                        notifyView.setVisibility(View.GONE);
                    }
                    if (statisticBean != null) {
                        orderView.setVisibility(View.VISIBLE);
                        orderView.setData(statisticBean);
                    } else {
                        orderView.setVisibility(View.GONE);
                    }

                    // The banner needs at least one entry, so a non-null list of size 0 takes the
                    // else branch and hides it, just like a missing list.
                    if (bannerBeanList != null && bannerBeanList.size() > 0) {
                        bannerView.setVisibility(View.VISIBLE);
                        bannerView.setData(bannerBeanList);
                    } else {
                        bannerView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onEnd() {
                // Clears the spinner started by a pull; onSuccess never touches it, so this is the
                // only place it stops.
                pullRefreshLayout.setRefreshing(false);
            }
        });
    }
}
