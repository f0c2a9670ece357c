/*
 * Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2), written from the app's calls because no
 * package registry this build uses serves it. request() asks Android for the permissions through a
 * headless child fragment (Fragment.requestPermissions, which androidx fragment 1.3 routes through the
 * Activity Result API) and emits once: true only when every permission is granted. When all are already
 * granted it emits true at once without asking.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Fragment fragment;

    public RxPermissions(@NonNull Fragment fragment) {
        this.fragment = fragment;
    }

    public Observable<Boolean> request(final String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            return Observable.just(true);
        }
        RequestFragment requestFragment = new RequestFragment();
        fragment.getChildFragmentManager().beginTransaction().add(requestFragment, TAG).commitNow();
        requestFragment.requestPermissions(permissions, REQUEST_CODE);
        return requestFragment.result;
    }

    /** 无界面的子 Fragment：代为申请权限并接收结果，收到结果后移除自己 */
    public static class RequestFragment extends Fragment {

        // AsyncSubject 保留结果：系统可能在 requestPermissions 返回前就给出结果（例如另一次申请尚未结束时）
        final AsyncSubject<Boolean> result = AsyncSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // 用户关掉系统对话框时结果为空数组，视为未授权
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            result.onNext(granted);
            result.onComplete();
        }
    }
}
