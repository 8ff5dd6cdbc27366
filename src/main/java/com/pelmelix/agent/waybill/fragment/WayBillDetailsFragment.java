/*
 * Provides a fragment whose view is the waybill details layout, inflated in onCreateView. The
 * details view callbacks, initViewTitle and main have empty bodies, so this fragment loads and
 * binds no data of its own.
 */
package com.pelmelix.agent.waybill.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmelix.agent.model.waybill.rsp.WayBillDetailsRsp;
import com.pelmelix.agent.waybill.IView.IWayBillDetailsView;
import com.pelmelix.agent.waybill.R;
import com.pelmelix.agent.waybill.presenter.WayBillDetailsPresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseFragment;

public class WayBillDetailsFragment extends MVPBaseFragment<IWayBillDetailsView, WayBillDetailsPresenter>
        implements IWayBillDetailsView {


    @Override
    public void setAdatper() {

    }

    @Override
    public void addHeadView() {

    }

    @Override
    public void netSuccess(WayBillDetailsRsp rsp) {

    }

    @Override
    public void netEnd() {

    }

    @Override
    public void initViewTitle() {

    }

    @Override
    protected WayBillDetailsPresenter createPresenter() {
        return null;
    }
    private View view;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflates without a parent and keeps the result in view, which is also returned to the
        // base class.
        view = inflater.inflate(R.layout.activity_way_bill_details,null);
        return view;
    }

    @Override
    protected void main() {

    }
}
