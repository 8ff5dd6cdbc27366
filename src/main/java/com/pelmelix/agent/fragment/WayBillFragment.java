/*
 * Shows the waybill screen: a title bar, a radio group of status tabs and five child fragments,
 * one of which is chosen at a time. createFragment fills the inherited mFragments array in a fixed
 * order. The radio listener and the EventBus handler both turn a choice into a position in that
 * array and pass it to setIndexSelected. main sets the title, checks the first tab and then
 * attaches the listener. Events of type eventHomeClickWaybill let another screen open the first,
 * second or third tab by status.
 */
package com.pelmelix.agent.fragment;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.pelmelix.agent.R;
import com.pelmelix.agent.waybill.fragment.CancleFragment;
import com.pelmelix.agent.waybill.fragment.PaidFragment;
import com.pelmelix.agent.waybill.fragment.RunningFragment;
import com.pelmelix.agent.waybill.fragment.UnPaidFragment;
import com.pelmelix.agent.waybill.fragment.WaitFragment;
import com.pelmelix.hyl.base.fragment.HylMoreFragment;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.eventbus.model.EventBusBean;
import com.pelmelix.hyl.view.baseview.TitleView;

public class WayBillFragment extends HylMoreFragment{

    /**
     * Child fragments are kept in fields as well as in mFragments; their positions in that array
     * are the indexes used by the tab switch and by messageEvent.
     */
    private WaitFragment waitFragment;
    private RunningFragment runningFragment;
    private UnPaidFragment unPaidFragment;
    private PaidFragment paidFragment;
    private CancleFragment cancleFragment;

    @BindView(R.id.titleview)
    public TitleView titleView;

    @BindView(R.id.rg_waybill)
    public RadioGroup radioGroup;

    @BindView(R.id.rb_1)
    public RadioButton radio1;

    @BindView(R.id.rb_2)
    public RadioButton radio2;

    @BindView(R.id.rb_3)
    public RadioButton radio3;


    @Override
    protected void createFragment() {
        waitFragment = new WaitFragment();
        runningFragment = new RunningFragment();
        unPaidFragment = new UnPaidFragment();
        paidFragment = new PaidFragment();
        cancleFragment = new CancleFragment();
        // Array order fixes the indexes: 0 wait, 1 running, 2 unpaid, 3 paid, 4 cancel, matching
        // rb_1 to rb_5.
        mFragments = new Fragment[]{waitFragment, runningFragment, unPaidFragment, paidFragment, cancleFragment};

    }

    @Override
    protected int setResId() {
        // Id of the layout passed to the base class, which is set as the frame for the child
        // fragments.
        return R.id.frameLayout;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used on this screen.
        return null;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the root is not attached here and its layout params are
        // not resolved against a container.
        return inflater.inflate(R.layout.fragment_waybill,null);
    }

    @Override
    protected void main() {
        initTitle();
        initViewRadio();


    }

    private void initTitle() {
        titleView.setLeftNoImage();
        titleView.setMiddleTextView("运单");
    }


    private void initViewRadio(){
        // The first tab is checked before the listener is attached, so this call does not trigger
        // onCheckedChanged; the first index is not selected from here.
        radio1.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps a radio id to an mFragments position, for example rb_3 to 2 (unpaid). An id
                // outside rb_1 to rb_5 changes nothing.
                switch (checkedId){
                    case R.id.rb_1:
                        setIndexSelected(0);
                        break;
                    case R.id.rb_2:
                        setIndexSelected(1);
                        break;
                    case R.id.rb_3:
                        setIndexSelected(2);
                        break;
                    // rb_4 and rb_5 have no bound fields and are matched by id only.
                    case R.id.rb_4:
                        setIndexSelected(3);
                        break;
                    case R.id.rb_5:
                        setIndexSelected(4);
                        break;
                }
            }
        });
    }

    /**
     * 接收Eventbus返回,更新界面显示
     * @param data
     */
    @Override
    protected void messageEvent(EventBusBean data){
            // Only this event type is handled. params is cast to String, so a params value of
            // another type fails with ClassCastException. Any status other than the three below is
            // ignored.
            if ("eventHomeClickWaybill".equals(data.getType())){
                String status = (String)data.getParams();
                if ("CREATED".equals(status)){
                    // setChecked calls the listener when the selection changes, and the listener
                    // selects the same index. The direct setIndexSelected call covers the case
                    // where this tab was already checked and no callback fires.
                    radio1.setChecked(true);
                    setIndexSelected(0);
                }else if ("MOVING".equals(status)){
                    radio2.setChecked(true);
                    setIndexSelected(1);
                }else if ("UNPAID".equals(status)){
                    radio3.setChecked(true);
                    setIndexSelected(2);
                }
            }

    }

}
