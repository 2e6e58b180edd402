package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * Requests of login and the account.
 */
public class LoginService extends BaseService {

    private LoginService(Context context) {
        super(context);
    }

    public static LoginService getInstance(Context context) {
        return new LoginService(context);
    }

    /**
     * Asks the server to text a code to the mobile for the given purpose (login, cancellation).
     */
    public void getSmsCode(String mobile, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", type);
        request(Url.getInstance().SMS_CODE, params, null);
    }

    /**
     * Logs the mobile in with the code texted to it; the answer holds the token and the user.
     */
    public void login(String mobile, String code, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        request(Url.getInstance().LOGIN, params, listener);
    }

    /**
     * The logged-in user.
     */
    public void getUserInfo(OnLoadListener<HashMap> listener) {
        request(Url.getInstance().USER_INFO, new HashMap<String, String>(), listener);
    }

    /**
     * Cancels the logged-in account with the code texted for "cancellation".
     */
    public void cancelAccount(String mobile, String code, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        request(Url.getInstance().CANCEL_ACCOUNT, params, listener);
    }

    /**
     * The user's two credit items, the balance and the exchange gold, as a list of title and value.
     */
    public void getUserCreditInfo(OnLoadListener<HashMap> listener) {
        request(Url.getInstance().USER_CREDIT, new HashMap<String, String>(), listener);
    }
}
