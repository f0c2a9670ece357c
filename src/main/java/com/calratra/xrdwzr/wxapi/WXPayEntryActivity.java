/*
 * Receives payment results from the pay SDK. The API handle is created with the app id from
 * APPConfig, and both the launch intent and any later intent are passed to it, which calls back
 * onReq or onResp. A successful pay response posts PaySuccessEvent on EventBus, and every pay
 * response closes the screen, with a toast for cancel or failure.
 */
package com.calratra.xrdwzr.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.calratra.xrdwzr.R;
import com.brivono.zhuizong.APPConfig;
import com.brivono.zhuizong.event.PaySuccessEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI api;
	private static final String TAG = "WXPayEntryActivity";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_result);
    	// getWXpayId returns "" when no login config is stored, so this handle depends on the
    	// login info having been saved before a payment.
    	api = WXAPIFactory.createWXAPI(this, APPConfig.getWXpayId());

        api.handleIntent(getIntent(), this);
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent up to date when an existing instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {
		Log.d(TAG, "onPayReq, errCode = " + req.getType());
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode+resp.errStr+
		resp.openId+"transaction="+resp.transaction);

		// Responses of any other type are only logged and leave the screen open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// 0: success, -2: cancelled by user
			if(resp.errCode==0){
				EventBus.getDefault().post(new PaySuccessEvent());
				finish();
			}else if(resp.errCode==-2){
				Toast.makeText(this,"已取消", Toast.LENGTH_SHORT).show();
				finish();
			}else{
				Toast.makeText(this,"支付失败", Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}
}
