/*
 * Base for swipe-back activities that records its class name, application and lifecycle flags,
 * then runs an interceptor chain during creation. onCreate is final, so every subclass passes
 * through it: the interceptor list comes from the application's registry, or from a default list
 * when the registry is null. That list is filtered for the concrete class and handed to a new
 * InterceptorChain, which proceeds at once. The created and resumed flags follow
 * onCreate/onDestroy and onResume/onPause.
 */
package com.renvalor.conch.core;

import android.app.Activity;
import android.os.Bundle;

import com.renvalor.conch.interceptor.Interceptor;
import com.renvalor.conch.interceptor.InterceptorChain;
import com.renvalor.conch.interceptor.InterceptorUtils;

import third.me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Activity基类.
 */
public abstract class BaseActivity<D> extends SwipeBackActivity {

    public Activity        activity;
    public String          className;
    public BaseApplication applicationInstance;

    /**
     * 是否创建
     */
    private boolean        created = false;

    /**
     * 是否显示
     */
    private boolean        resumed = false;

    /**
     * init界面创建
     */
    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取类名
        this.className = this.getClass().getName();
        this.activity = this;
        this.applicationInstance = (BaseApplication) getApplication();
        // Set before the chain runs, so interceptors already see the activity as created.
        this.created = true;
        // 在界面创建前做一些拦截操作
        Interceptor[] interceptors = BaseApplication.getInterceptorRegistry() == null ? InterceptorUtils.defaultInterceptors
                : BaseApplication.getInterceptorRegistry().getInterceptors();
        interceptors = InterceptorUtils.filter(interceptors, this.getClass());
        // 构建拦截链
        new InterceptorChain(this, interceptors).proceed();
    }

    /**
     * 界面停止
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 界面销毁
     */
    @Override
    protected void onDestroy() {
        // The flags are cleared before the superclass teardown; the references are dropped only
        // after it.
        this.created = false;
        this.resumed = false;
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }

        if (this.className != null) {
            this.className = null;
        }
    }

    /**
     * 界面显示
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
    }

    /**
     * 界面隐藏，进入后台
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
    }

    /**
     * 界面保存信息
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Adds a fixed entry so the saved bundle always holds at least one key before the
        // superclass writes its own state.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    /**
     * 界面关闭
     */
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 内存低
     */
    @Override
    public void onLowMemory() {
        // The System.gc call that follows is only a request, and the runtime may ignore it.
        super.onLowMemory();
        // 垃圾回收
        System.gc();
    }

}
