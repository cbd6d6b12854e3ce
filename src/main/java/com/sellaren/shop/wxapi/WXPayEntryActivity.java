/*
 * Receives WeChat Pay results and rebroadcasts them over EventBus as plain string events, chosen
 * from the result code and the "pay_type" value read from SPUtils. onCreate and onNewIntent pass
 * their intent to the SDK, which calls onResp. For a payment response onResp maps the code and
 * pay_type to an event string and then closes the activity.
 */
package com.sellaren.shop.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivik.baselib.utils.LoggerUtils;
import com.telvivik.baselib.utils.SPUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler{
	
	private IWXAPI api;
    private String APP_WX_ID;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		APP_WX_ID = SPUtils.getInstance().getString("APP_WX_ID");

		// The third argument, the SDK's checkSignature flag, is true here, while the login handler
		// passes false.
		api = WXAPIFactory.createWXAPI(this, APP_WX_ID, true);
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
    	// No finish here; the activity closes only from onResp after a payment response.
    	api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e("BaseResp",   ""+resp.getType()+resp.errCode+resp.errStr);
		// 微信支付回调
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
        	// Read on each payment response to pick the event string. For example, "listPay" posts
        	// "orderListPaySucess" on ERR_OK, "orderListPayError" on ERR_COMM and
        	// "listPayErrorPay" on user cancel.
        	String pay_type = SPUtils.getInstance().getString("pay_type");
			if (resp.errCode == BaseResp.ErrCode.ERR_OK){
				//支付成功
                LoggerUtils.e("WeiXinPay", "   : " + resp.errCode);
                // A pay_type outside these cases falls to default and posts nothing.
                switch (pay_type){
                    //订单支付成功
                    case "orderPay":
                        EventBus.getDefault().post("orderPaySucess");
                        break;
                    case "detailPay":
                        //店详页面支付成功
                        EventBus.getDefault().post("detailPaySucess");
                        break;
                    case "searchPay":
                        //搜索页面支付成功
                        EventBus.getDefault().post("searchPaySuccess");

                        break;
                    case "listPay":
                        //订单列表页面支付成功
                        EventBus.getDefault().post("orderListPaySucess");
                        break;
                    case "chongzhi":
                        //充值页面支付成功
                        EventBus.getDefault().post("chongzhiSuccess");
                        break;
                    // The pay_type "payError" posts "PaySucess" on success and "PayError" on
                    // ERR_COMM.
                    case "payError":
                        EventBus.getDefault().post("PaySucess");
                        break;
                    default:
                        break;
                }
            }else if (resp.errCode == BaseResp.ErrCode.ERR_COMM){
				//请重新支付
                switch (pay_type){
                    //订单支付失败
                    case "orderPay":
                        EventBus.getDefault().post("orderPayError");
                        break;
                    case "detailPay":
                        //店详页面支付失败
                        EventBus.getDefault().post("detailPayError");
                        break;
                    case "searchPay":
                        //搜索页面支付失败
                        EventBus.getDefault().post("searchPayError");
                        break;
                    case "listPay":
                        //订单列表页面支付失败
                        EventBus.getDefault().post("orderListPayError");
                        break;
                    case "chongzhi":
                        //充值页面支付失败
                        EventBus.getDefault().post("chongzhiError");
                        break;
                    case "payError":
                        EventBus.getDefault().post("PayError");
                        break;
                    default:
                        break;
                }
            }else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
				//用户取消
                LoggerUtils.e("WeiXinPay", "   : " + resp.errCode);
                if (pay_type.equals("listPay")){
                    EventBus.getDefault().post("listPayErrorPay");
                }else {
                    if (pay_type.equals("searchPay")){
                        EventBus.getDefault().post("searchListPayError");
                    }else {
                        EventBus.getDefault().post("errorPay");
                    }
                }
			}
			// Reached for every payment response, including codes other than the three handled
			// above, which post no event.
			finish();
		}
	}
}
