/*
 * Full-screen photo pager opened with a list of image URIs and a start index taken from the
 * intent. It builds one page per image through ShowPhotoFragmentAdapter, jumps to the start page
 * and keeps a 1-based "current/total" counter in step as the user swipes.
 */
package com.pelmelix.hyl.lib.photo.big.photo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pelmelix.hyl.lib.photo.R;

import java.util.ArrayList;

/**
 * 显示大图的界面
 * 主要点击主界面照片进入这个界面
 */
public class ShowBigPhotoActivity extends FragmentActivity {

    private HackyViewPager mViewPager;
    private ShowPhotoFragmentAdapter mAdapter;
    private ArrayList<String> mImageLists;
    private int mCurrentPosition; // 当前显示item
    private TextView countText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big);
        initView();
    }


    private void initView() {
        // Extras: "position" is the zero-based start index (default 0), "imageLists" holds the
        // image URIs, and "bottom" says whether to show the caption view.
        mCurrentPosition = getIntent().getIntExtra("position", 0);
        mImageLists = getIntent().getStringArrayListExtra("imageLists");
        boolean isText = getIntent().getBooleanExtra("bottom", false);//判断底部是否显示备注文字
        mViewPager = (HackyViewPager) findViewById(R.id.evp_show_photo);
        mAdapter = new ShowPhotoFragmentAdapter(getSupportFragmentManager(), mImageLists);
        mViewPager.setAdapter(mAdapter);
        // Keeps up to seven pages on each side of the current one alive instead of destroying them
        // once they are off screen.
        mViewPager.setOffscreenPageLimit(7);
        mViewPager.setCurrentItem(mCurrentPosition);
        countText = (TextView) findViewById(R.id.tv_count);
        TextView content = (TextView) findViewById(R.id.tv_content);
        // Integer addition runs before concatenation: position 2 of 5 images gives 2 + 1 = 3 and
        // shows "3/5".
        countText.setText(mCurrentPosition + 1 + "/" + mImageLists.size());
        if (isText)
            content.setVisibility(View.VISIBLE);
        initListener();

    }

    /**
     * viewPager初始化监听
     */
    private void initListener() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                countText.setText((position + 1) + "/" + mImageLists.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
