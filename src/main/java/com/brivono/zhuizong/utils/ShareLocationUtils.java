/*
 * Sends a plain-text message to a WeChat chat through its open SDK, using the app id from
 * APPConfig. If WeChat is not installed, it shows a toast and sends nothing.
 */
package com.brivono.zhuizong.utils;

import android.content.Context;

import com.brivono.zhuizong.APPConfig;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享到微信（文字）
 */
public class ShareLocationUtils {

    public static void shareWechat(Context context, String text) {
        String appId = APPConfig.getWXpayId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("您还没有安装微信");
            return;
        }
        // The app registers with its id before sendReq, so the SDK can identify the sender.
        api.registerApp(appId);

        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A unique transaction string built from the current time lets a later response be matched
        // to this request.
        req.transaction = "text" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends to a single chat that the user picks.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
