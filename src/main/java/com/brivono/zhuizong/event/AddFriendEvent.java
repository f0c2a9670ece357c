/*
 * Immutable EventBus payload that carries a push message's title and body, unchanged, from the
 * receiver to subscribers.
 */
package com.brivono.zhuizong.event;

/**
 * 推送消息：title 为消息类型，message 为内容（"用户名" 或 "用户名,0/1"）
 */
public class AddFriendEvent {
    private String title;
    private String message;

    public AddFriendEvent(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
