// Stand-in for the Lehihi channel SDK's API (its sign-in and billing service, not rebuilt): the
// account is typed into a dialog and signed in through SignedRequester; billing answers unpaid.
package com.quavizo.sdk.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.lzy.okhttputils.callback.StringCallback;
import com.quavizo.sdk.callback.ExitCallBack;
import com.quavizo.sdk.callback.GameDataReFreshCallBack;
import com.quavizo.sdk.callback.InitCallBack;
import com.quavizo.sdk.callback.LocalExitCallBack;
import com.quavizo.sdk.callback.LoginCallBack;
import com.quavizo.sdk.callback.PayCallBack;
import com.quavizo.sdk.callback.ReLoginCallBack;
import com.quavizo.sdk.model.GameDataParams;
import com.quavizo.sdk.model.PayParams;
import com.quavizo.sdk.model.SessionStore;
import com.quavizo.sdk.net.SignedRequester;

import java.util.UUID;

public class LehihiGameSDKApi {

    private static final String TAG = "LehihiGameSDK";
    /**
     * Billing answers: unpaid unless a test's own call to setPayResult sets another.
     */
    public static final int PAY_UNPAID = 0;
    public static final int PAY_PAID = 1;
    public static final int PAY_CANCELLED = 2;

    private static LehihiGameSDKApi instance;
    private boolean inited = false;
    private int appId;
    private String appKey;
    private int payResult = PAY_UNPAID;
    private ReLoginCallBack reLoginCallBack;

    public static synchronized LehihiGameSDKApi getInstance() {
        if (instance == null) {
            instance = new LehihiGameSDKApi();
        }
        return instance;
    }

    public void init(Activity activity, int appId, String appKey, InitCallBack callBack) {
        this.appId = appId;
        this.appKey = appKey;
        inited = true;
        callBack.onInitSuccess();
    }

    public void checkInit() {
        if (!inited) {
            throw new IllegalStateException("LehihiGameSDK is not initialized");
        }
    }

    public void login(Activity activity, final LoginCallBack callBack) {
        final EditText account = new EditText(activity);
        account.setHint("账号");
        new AlertDialog.Builder(activity).setTitle("登录").setView(account).setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        signIn(account.getText().toString().trim(), callBack);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onLoginCancel();
                    }
                }).show();
    }

    private void signIn(String username, final LoginCallBack callBack) {
        if (TextUtils.isEmpty(username)) {
            callBack.onLoginFailure("账号不能为空");
            return;
        }
        final String uid = String.valueOf(username.hashCode() & Integer.MAX_VALUE);
        String token = UUID.randomUUID().toString().replace("-", "");
        SignedRequester.getInstance().login("0", "android", appId, appKey, username, token, new StringCallback() {
            @Override
            public void onSuccess(String body) {
                callBack.onLoginSuccess(uid, SessionStore.getInstance().getUserId(), SessionStore.getInstance().getToken());
            }

            @Override
            public void onError(String msg) {
                callBack.onLoginFailure(msg);
            }
        });
    }

    /**
     * Only a test's own call sets what billing answers.
     */
    public void setPayResult(int payResult) {
        this.payResult = payResult;
    }

    public void pay(Activity activity, PayParams params, PayCallBack callBack) {
        String order = params.getAmount() + "元 " + params.getProduct_name() + " " + params.getServername()
                + " 订单" + params.getExtendsinfo();
        Log.d(TAG, "pay " + order);
        if (payResult == PAY_PAID) {
            callBack.onPaySuccess(order);
        } else if (payResult == PAY_CANCELLED) {
            callBack.onPayCancel();
        } else {
            callBack.onPayFailure("未支付 " + order);
        }
    }

    /**
     * The SDK has no exit dialog of its own: the game shows one.
     */
    public void exit(Activity activity, int type, ExitCallBack exitCallBack, LocalExitCallBack localExitCallBack) {
        localExitCallBack.onLocalExit();
    }

    public void reFreshGameData(Activity activity, GameDataParams params, GameDataReFreshCallBack callBack) {
        Log.d(TAG, "game data op " + params.getOp() + " role " + params.getRole_id() + " server "
                + params.getServerid() + " level " + params.getGame_level());
        callBack.reFreshOk();
    }

    public void registerReLoginCallBack(ReLoginCallBack callBack) {
        reLoginCallBack = callBack;
    }

    /**
     * The channel's switch-account button.
     */
    public void switchAccount() {
        if (reLoginCallBack != null) {
            reLoginCallBack.onReLogin();
        }
    }
}
