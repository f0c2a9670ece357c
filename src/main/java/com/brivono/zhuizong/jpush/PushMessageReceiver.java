/*
 * Turns JPush custom-message broadcasts into AddFriendEvent posts on the default EventBus, passing
 * the title and body through untouched.
 */
package com.brivono.zhuizong.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivono.zhuizong.event.AddFriendEvent;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送自定义消息：标题 + 内容 转成 AddFriendEvent（MainActivity 处理）
 */
public class PushMessageReceiver extends BroadcastReceiver {

    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other JPush actions, such as registration or notifications, are ignored. Calling equals
        // on the constant also tolerates a null action.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
            String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            Logger.d(TAG, "自定义消息 title = " + title + ", message = " + message);
            // post is called on the broadcast thread; each subscriber's thread mode decides where
            // it actually runs.
            EventBus.getDefault().post(new AddFriendEvent(title, message));
        }
    }
}
