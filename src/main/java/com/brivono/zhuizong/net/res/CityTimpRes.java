package com.brivono.zhuizong.net.res;

/**
 * index/getWeatherByCityid 的 data。没有调用方读取它的字段。
 */
public class CityTimpRes {
}
