/*
 * Presenter lifecycle hooks matching the host's create-to-destroy states, plus view creation and
 * teardown.
 */
package com.pelmelix.hyl.base.mvp;

/**
 * mvp的生命周期接口
 */
public interface IPresenterLifeCycle {

    void onMvpCreate();

    void onMvpStart();

    void onMvpResume();

    void onMvpPause();

    void onMvpStop();

    void onMvpDestroy();

    void onCreateView();

    void onDestroyView();


}
