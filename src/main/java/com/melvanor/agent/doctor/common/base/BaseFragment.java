/*
 * Base class for the app's fragments. The subclass builds its view in createView. Once the host
 * activity exists, the presenter is created and initListeners, initView and initData run in that
 * order. Analytics page tracking brackets each resume and pause, and the presenter is attached on
 * every resume.
 */
package com.melvanor.agent.doctor.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {

    public T presenter;

    public abstract View createView();

    public abstract T createPresenter();

    public abstract void initView();

    public abstract void initData();

    public void initListeners() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created after the view exists, unlike the activity base class, which creates its
        // presenter before its layout.
        presenter = createPresenter();
        initListeners();
        initView();
        initData();
    }

    /**
     * The empty body writes nothing to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(getActivity());
        // onActivityCreated runs before the first onResume, so presenter is set here.
        presenter.attachView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onDestroy() {
        // If the fragment is destroyed before onActivityCreated runs, presenter is null and there
        // is nothing to detach.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
