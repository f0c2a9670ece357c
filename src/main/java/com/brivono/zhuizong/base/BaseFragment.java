/*
 * Fragment version of the screen base class. onAttach keeps the Context, and onCreateView inflates
 * layoutId and binds views. onViewCreated creates a fragment-scoped ViewModel, then calls
 * initView, initData and initViewModel in that order. Bindings are released in onDestroyView, so a
 * view recreated from the back stack is bound again.
 */
package com.brivono.zhuizong.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类：布局、ButterKnife绑定、ViewModel创建（作用域为本Fragment）
 */
public abstract class BaseFragment<VM extends BaseViewModel> extends Fragment {

    protected VM viewModel;
    protected Context context;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored from attach onward so that subclasses have a Context without calling
        // requireContext.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing this as the owner scopes the ViewModel to this fragment rather than the
        // activity, so sibling fragments each get their own instance.
        viewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(viewModelClass());
        initView(view, savedInstanceState);
        initData();
        initViewModel();
    }

    //子类直接继承 BaseFragment<X>，X 即 ViewModel 的类型
    @SuppressWarnings("unchecked")
    private Class<VM> viewModelClass() {
        // As in the activity base, the cast fails with ClassCastException unless the concrete
        // class directly extends BaseFragment<X>.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        return (Class<VM>) type.getActualTypeArguments()[0];
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int layoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initViewModel();
}
