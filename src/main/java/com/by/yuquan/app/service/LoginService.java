package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.Url;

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
}
