package com.brivono.zhuizong.net.res;

/**
 * user/register 的 data：{"username":"..."}。调用方只看 isSuccess/getMessage，没有字段被读取。
 */
public class RegisterRes {
}
