package com.brivono.zhuizong.event;

/**
 * 当前城市是否免费已查询并保存（is_city_free）
 */
public class FreeCityEvent {
}
