package com.brivono.zhuizong.net.res;

/**
 * location/addLocationRecord 的 data（保存下来的那条记录）。调用方只看 isSuccess，没有字段被读取。
 */
public class AddLocationRes {
}
