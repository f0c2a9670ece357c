/*
 * Stand-in for the JPush SDK's JPushInterface (cn.jpush.android.api), written from the app's calls: JPush
 * is a push service (a connection to JPush's servers) and is not served by any registry this build uses.
 * init, setDebugMode and setAlias are kept in memory; nothing goes over the network. Custom messages reach
 * the app as Android broadcasts of ACTION_MESSAGE_RECEIVED with EXTRA_TITLE and EXTRA_MESSAGE, which the
 * app's own receiver reads; whoever stands in for the push server sends those broadcasts.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    /** 收到自定义消息的广播 action */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** 自定义消息的标题 */
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    /** 自定义消息的内容 */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static final String TAG = "JPushInterface";

    private static boolean debugMode;
    private static Context context;
    private static String alias;
    private static int aliasSequence;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        JPushInterface.context = context.getApplicationContext();
        if (debugMode) {
            Log.d(TAG, "init " + JPushInterface.context.getPackageName());
        }
    }

    /** 设置别名（用户名），sequence 用来区分多次调用 */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        JPushInterface.aliasSequence = sequence;
        if (debugMode) {
            Log.d(TAG, "setAlias sequence=" + sequence + " alias=" + alias);
        }
    }
}
