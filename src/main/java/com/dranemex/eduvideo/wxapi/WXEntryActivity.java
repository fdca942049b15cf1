/*
 * Receives callbacks from the WeChat app: the launching intent is handed to the WeChat SDK, which
 * calls onReq or onResp on this activity. A successful login response carries an authorization
 * code that is posted on the app's RxBus. A failed login shows a toast, and the activity finishes
 * after any response. Requests from WeChat open the splash screen, and the two message hooks from
 * the ShareSDK handler base class relaunch the app or show extension info from the message.
 */
package com.dranemex.eduvideo.wxapi;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dranemex.eduvideo.common.RxBusMessage;
import com.dranemex.eduvideo.library_base.bus.RxBus;
import com.dranemex.eduvideo.main.ui.SplashActivity;
import com.dranemex.eduvideo.network.util.LogUtil;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

	private static final int RETURN_MSG_TYPE_LOGIN = 1; // 登录
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A new API object is made on each creation and used only to dispatch the launching intent
		// to this handler.
		IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	public void onGetMessageFromWXReq(WXMediaMessage msg) {

		if (msg != null) {
			// Brings the app's own launcher activity to the front before the message is handled.
			Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
			startActivity(iLaunchMyself);
			LogUtils.v("ShareSDK WXEntryActivity onGetMessageFromWXReq ===> " + msg);
			// Only app-extend messages carry extInfo, which is shown as a toast.
			if (msg.mediaObject instanceof WXAppExtendObject) {
				String testCode = ((WXAppExtendObject)msg.mediaObject).extInfo ;
				Toast.makeText(this,testCode,Toast.LENGTH_SHORT).show();
			}
		}

		try {
			// An optional "class" extra names an activity to open; ComponentName(this, className)
			// resolves it within this app, and it starts only if declared exported. An unknown
			// name raises NameNotFoundException, which is caught and printed.
			String className = getIntent().getStringExtra("class");
			if (className == null) {
				return ;
			}
			ActivityInfo info = getPackageManager().getActivityInfo(new ComponentName(this, className), 0);
			if (info.exported) {
				Intent intent = new Intent(this, Class.forName(className));
				startActivity(intent);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		if (msg != null) {
			// Media types other than app-extend are ignored without a toast.
			if (!(msg.mediaObject instanceof WXAppExtendObject)) {
				return ;
			} else {
				String testCode = ((WXAppExtendObject)msg.mediaObject).extInfo ;
				Toast.makeText(this,testCode,Toast.LENGTH_SHORT).show();
				return ;
			}
		}
	}

	@Override
	public void onReq(BaseReq baseReq) {
		LogUtil.v("进入");
		if(baseReq instanceof ShowMessageFromWX.Req){
			ShowMessageFromWX.Req weixinReq = (ShowMessageFromWX.Req) baseReq;
			// messageExt is only logged; the app is then opened at its splash screen.
			String result = weixinReq.message.messageExt;
			LogUtil.v("weixin:--->"+result);
			Intent iLaunchMyself = new Intent(this, SplashActivity.class);
			startActivity(iLaunchMyself);
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtil.v("微信登入回调");
		// Type 1 is the auth response; ERR_OK with a SendAuth.Resp posts the code as an RxBus
		// message with id 10010.
		if (resp.getType() == RETURN_MSG_TYPE_LOGIN) {
			if(resp.errCode== BaseResp.ErrCode.ERR_OK){//成功
				if (resp instanceof SendAuth.Resp) {//登入回调
					Intent intent = new Intent();
					intent.putExtra("errNo", resp.errCode);
					SendAuth.Resp sendResp = (SendAuth.Resp) resp;
					intent.putExtra("code", sendResp.code);
					if (RETURN_MSG_TYPE_LOGIN == resp.getType()){
						String code = ((SendAuth.Resp) resp).code;
						LogUtil.v("微信CODE:" + code);
						RxBusMessage<String> codeMsg = new RxBusMessage<>();
						codeMsg.setId(10010);
						codeMsg.setMessage(code);
						RxBus.getDefault().post(codeMsg);
					}

				}
			}else if(resp.errCode== BaseResp.ErrCode.ERR_USER_CANCEL){//取消

				// User cancel produces neither a toast nor an event.
				if (RETURN_MSG_TYPE_LOGIN == resp.getType()){

				}

			}else if (RETURN_MSG_TYPE_LOGIN == resp.getType()){
				// Any login error code other than success or cancel reaches this toast.
				Toast.makeText(this, "微信授权失败", Toast.LENGTH_LONG).show();

			}

		}else if (resp.getType() == 19) {
			//小程序回调
			String extraData =((WXLaunchMiniProgram.Resp) resp).extMsg;

		}
		// Runs for every response type, so this handler activity does not stay on the back stack.
		finish();
	}
}
