/*
 * Turns a list of BannerBean into an auto-playing image carousel, with images loaded by a
 * Glide-based loader. Tapping a slide opens that banner's page URL in a web view.
 */
package com.pelmelix.agent.view.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.pelmelix.agent.base.utils.GlideImageLoader;
import com.pelmelix.agent.base.utils.RouteBase;
import com.pelmelix.agent.model.WebIntentBean;
import com.pelmelix.agent.model.app.bean.BannerBean;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

public class HomeBanner extends Banner {
    /**
     * Set by init from each constructor.
     */
    private Context context;
    public HomeBanner(Context context) {
        super(context);
        init(context);
    }

    public HomeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context=context;
    }

    /**
     * Image URLs are added in list order, so the position passed to a click is an index into the
     * same banners list that the listener captures.
     */
    public void setData(final ArrayList<BannerBean> banners) {
        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for(BannerBean bean : banners){
            list.add(bean.getImageUrl());
        }
        setBannerStyle(0);
        setImages(list);
        if(titles.size() != 0) {
            setBannerTitles(titles);
        }
        setImageLoader(new GlideImageLoader());
        isAutoPlay(true);
        // With autoplay on, slides change every 3000 ms.
        setDelayTime(3000);
        setIndicatorGravity(7);
        start();
        setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A banner with an empty or null page URL does nothing when tapped.
                String pageUrl=banners.get(position).getPageUrl();
                if(!TextUtils.isEmpty(pageUrl)){
                    WebIntentBean bean=new WebIntentBean();
                    // The web view is opened with an empty title.
                    bean.setTitle("");
                    bean.setUrl(pageUrl);
                    RouteBase.startWebView(bean);
                }
            }
        });
    }
}
