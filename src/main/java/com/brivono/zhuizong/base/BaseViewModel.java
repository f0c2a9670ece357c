/*
 * Common ViewModel parent holding the Application, so the AndroidViewModelFactory can build
 * subclasses that keep this one-argument constructor.
 */
package com.brivono.zhuizong.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * 所有ViewModel的基类，由 AndroidViewModelFactory 以 (Application) 构造
 */
public class BaseViewModel extends AndroidViewModel {

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
}
