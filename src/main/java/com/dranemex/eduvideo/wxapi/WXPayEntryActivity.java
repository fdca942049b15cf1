/*
 * Receives WeChat Pay results: the SDK dispatches each incoming intent to onResp. For a payment
 * response, onResp shows a toast and posts an RxBus event for success, cancellation or failure,
 * then closes the activity. Successful payments also send a statistics event.
 */
package com.dranemex.eduvideo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dranemex.eduvideo.bdtj.BuriedPointStatistics;
import com.dranemex.eduvideo.library_base.bus.RxBus;
import com.dranemex.eduvideo.main.config.MainConfig;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// api is kept in a field because onNewIntent reuses it for intents that arrive while this
		// activity is alive.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent() return the newest intent rather than the one that created
		// the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Logger.v("wx_onReq: "+req);
	}

	@Override
	public void onResp(BaseResp resp) {
		Logger.v("wx_onResp: "+resp.errCode+"----"+resp.errStr);
		if (resp.getType() == 19) {

			String extData =((WXLaunchMiniProgram.Resp) resp).extMsg;

			Logger.v("小程序: "+extData);

		}
		//支付回调
		if (resp.getType() == 5) {
			// Inside the type-5 payment branch, errCode 0 means paid, -2 means the user cancelled,
			// and any other code counts as a failure; each case posts its own MainConfig key.
			if (resp.errCode == 0) {
				Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
				RxBus.getDefault().post(MainConfig.KeyConfig.KEY_MAIN_PAY_SUCCESS);
				// Records a payment-success event with source and payment-type parameters.
				BuriedPointStatistics.get(this,"10024","支付成功量",1).addParams("from","支付页").addParams("pay_type","微信").execute();
			} else if (resp.errCode == -2) {//取消支付
				Toast.makeText(this, "已取消支付", Toast.LENGTH_LONG).show();
				RxBus.getDefault().post(MainConfig.KeyConfig.KEY_MAIN_PAY_CANCEL);
			} else {
				Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
				RxBus.getDefault().post(MainConfig.KeyConfig.KEY_MAIN_PAY_ERROR);

			}

		}
		// Runs for every response, including types other than 5 and 19.
		finish();
	}
}
