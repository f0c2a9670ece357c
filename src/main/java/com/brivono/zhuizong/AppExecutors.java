/*
 * Runs submitted tasks on one shared cached thread pool so that blocking Retrofit calls stay off
 * the main thread.
 */
package com.brivono.zhuizong;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池：网络请求（同步的Retrofit调用）和数据库读写不能在主线程执行
 */
public class AppExecutors {

    private static final ExecutorService networkIO = Executors.newCachedThreadPool();

    public static void runNetworkIO(Runnable runnable) {
        networkIO.execute(runnable);
    }
}
