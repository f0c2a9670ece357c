/*
 * Gives every screen a fixed setup order in onCreate. It inflates layoutId, binds views with
 * ButterKnife, injects ARouter extras, then gets the ViewModel whose class is read from the
 * subclass's generic argument. Only after that does it call initView, initData and initViewModel,
 * so all three can use bound views, injected fields and viewModel. onDestroy releases the
 * bindings.
 */
package com.brivono.zhuizong.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.ParameterizedType;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity基类：布局、ButterKnife绑定、ARouter参数注入、ViewModel创建
 */
public abstract class BaseActivity<VM extends BaseViewModel> extends AppCompatActivity {

    protected VM viewModel;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        viewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(viewModelClass());
        initView(savedInstanceState);
        initData();
        initViewModel();
    }

    //子类直接继承 BaseActivity<X>，X 即 ViewModel 的类型
    @SuppressWarnings("unchecked")
    private Class<VM> viewModelClass() {
        // This works only when the concrete class directly extends BaseActivity<X>. For a class
        // one level deeper, the generic superclass is a plain Class, and this cast throws
        // ClassCastException.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        return (Class<VM>) type.getActualTypeArguments()[0];
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int layoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initViewModel();
}
