/*
 * Receives login and share results from the WeChat SDK and, after a successful login, exchanges
 * the returned code for tokens and then a user profile. onCreate builds the SDK handle from the
 * app id read through SPUtils and passes it the launching intent; the SDK then calls onResp. On
 * cancel or denial onResp shows a toast; on success it either confirms a share or starts
 * getAccessToken. getAccessToken chains into ThirdLoginWeChat through EasyHttp callbacks, and both
 * steps write their results through SPUtils under fixed keys.
 */
package com.sellaren.shop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telvivik.baselib.utils.LoggerUtils;
import com.telvivik.baselib.utils.SPUtils;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录与分享回调
 *
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    //微信登陆分享
    public static IWXAPI mWxApi;
    /**
     * 微信与QQ应用参数
     */
    private String APP_WX_ID,APP_SECRET_ID,APP_QQ_ID,APP_QQ_SECRET;




    /**
     * 这里是回应类型1代表登陆，2代表分享
     */
    private static final int RETURN_MSG_TYPE_LOGIN = ConstantsAPI.COMMAND_SENDAUTH;
    /**
     * Compared with resp.getType() in onResp; in the cancel branch, any type other than this one
     * is treated as a login.
     */
    private static final int RETURN_MSG_TYPE_SHARE = ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are read before the SDK handle is built, because createWXAPI and the token
        // URL in getAccessToken use them.
        APP_WX_ID= SPUtils.getInstance().getString("APP_WX_ID");
        APP_SECRET_ID= SPUtils.getInstance().getString("APP_SECRET_ID");
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        mWxApi = WXAPIFactory.createWXAPI(this,APP_WX_ID, false);

        // Passing this as the handler makes the SDK deliver the result in the launching intent to
        // onReq or onResp of this activity.
        mWxApi.handleIntent(getIntent(), this);
    }
    //如果已经实现了IWXAPIEventHandler，此处需用setIntent(intent);//必须调用此句话
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets later getIntent calls see the new result; the activity
        // then closes right after dispatching it.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
        finish();
    }

    /**
     * 微信向第三方应用发起请求
     * @param baseReq
     */
    @Override
    public void onReq(BaseReq baseReq) {
        LoggerUtils.e("ssss : "+baseReq.openId);
    }

    @Override
    public void onResp(BaseResp resp) {
        LoggerUtils.e(resp.errStr);
        LoggerUtils.e("错误码 : "+resp.errCode);

        // Only these three codes are handled. A cancelled share shows a toast but does not call
        // finish, while a cancelled login does; other codes produce no toast and no finish.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
            case BaseResp.ErrCode.ERR_USER_CANCEL: //用户取消
                if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                    ToastUtils.show("分享失败");
                } else {
                    ToastUtils.show("登录失败");
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    //用户同意登陆了
                    case RETURN_MSG_TYPE_LOGIN:
                        //用户换取access_token的code，仅在ErrCode为0时有效
                        String code = ((SendAuth.Resp) resp).code;
                        LoggerUtils.e("code = " + code);
                        getAccessToken(code);
                        // finish runs as soon as the request is started; the token and profile
                        // requests complete later in their callbacks.
                        finish();
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        ToastUtils.show("微信分享成功");
                        finish();
                        break;
                }
                break;
        }
    }


    /**
     * 获取access_token的网络请求
     *
     * @param code
     */
    public void getAccessToken(String code) {

        final String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + APP_WX_ID +
                "&secret=" + APP_SECRET_ID + "&code=" + code + "&grant_type=authorization_code";
        // The secret is masked before logging, so the logged URL contains "&secret=***" instead of
        // the value.
        LoggerUtils.e("获取access_token的地址" + url.replace("&secret=" + APP_SECRET_ID, "&secret=***"));

        EasyHttp.get(url)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show("通过code获取数据没有成功");
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when a key is absent, such as an
                            // error reply without access_token. That case lands in the catch,
                            // shows the failure toast and stores nothing.
                            String access_token = jsonObject.getString("access_token");
                            String openid = jsonObject.getString("openid");
                            String refresh_token = jsonObject.getString("refresh_token");

                            // Each token is stored only when it is non-empty; an empty openid
                            // skips both storing it and the profile request.
                            if (!access_token.equals("")) {
                                SPUtils.getInstance().put("ACCESS_TOKEN", access_token);
                            }
                            if (!refresh_token.equals("")) {
                                SPUtils.getInstance().put("REFRESH_TOKEN", refresh_token);
                            }

                            //下一步采用openid 和access_token获取个人信息
                            if (!openid.equals("")) {
                                SPUtils.getInstance().put("WXOPENID", openid);
                                ThirdLoginWeChat(access_token, openid);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show("通过code获取数据没有成功");
                        }
                    }
                });
    }

    /**
     * 第三方登录获取个人信息
     *
     * @param access_token token
     * @param openid       openid
     */
    private void ThirdLoginWeChat(String access_token, String openid) {

        final String url = "https://api.weixin.qq.com/sns/userinfo?" +
                "access_token=" + access_token + "&openid=" + openid;
        EasyHttp.get(url)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show("通过code获取数据没有成功");
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            LoggerUtils.e( jsonObject.toString() + "-------获取个人信息---");

                            // Every field except unionid is read with getString before any put
                            // below. A missing field throws first, so either all eight keys are
                            // written or none.
                            String nickname = jsonObject.getString("nickname");
                            String sex = jsonObject.getString("sex");

                            String province = jsonObject.getString("province");
                            String city = jsonObject.getString("city");
                            String country = jsonObject.getString("country");

                            String headimgurl = jsonObject.getString("headimgurl");

                            String privilege = jsonObject.getString("privilege");
                            //unionid 判断是否在微信平台唯一标志，未绑定开放平台时没有
                            String unionid = jsonObject.optString("unionid");

                            SPUtils.getInstance().put("nickname", nickname);
                            SPUtils.getInstance().put("sex", sex);
                            SPUtils.getInstance().put("province", province);
                            SPUtils.getInstance().put("city", city);
                            SPUtils.getInstance().put("country", country);
                            SPUtils.getInstance().put("headimgurl", headimgurl);
                            SPUtils.getInstance().put("privilege", privilege);
                            SPUtils.getInstance().put("unionid", unionid);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show("通过code获取数据没有成功");
                        }
                    }
                });
    }
}
