/*
 * Creates the subclass's presenter during onCreate and, in onDestroy, clears the presenter's
 * reference to the view.
 */
package com.torrora.android.sdk.mvp;

import android.os.Bundle;

import com.torrora.android.sdk.base.BaseActivity;

/**
 * 持有 presenter，在 onDestroy 时清除 presenter 对 view 的引用。
 */
public abstract class MvpBaseActivity<P extends mvpbase.BasePresenter>
        extends BaseActivity {

    public P presenter;

    /** 子类必须实现，创建并返回 presenter 实例 */
    public abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set after BaseActivity.onCreate, so presenter is null until this line runs.
        this.presenter = createPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.view = null;
        }
    }
}
