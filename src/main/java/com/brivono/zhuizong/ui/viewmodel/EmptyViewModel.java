/*
 * Adds no state or requests to BaseViewModel; it only passes the application to its constructor.
 */
package com.brivono.zhuizong.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.brivono.zhuizong.base.BaseViewModel;

public class EmptyViewModel extends BaseViewModel {

    public EmptyViewModel(@NonNull Application application) {
        super(application);
    }

}
