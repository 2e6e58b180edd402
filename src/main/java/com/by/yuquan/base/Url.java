/*
 * Holds the server's base addresses and every endpoint address as public fields on one lazily
 * created instance. The constructor builds the endpoints from the default BASEURL. When BASEURL is
 * assigned later, setAttributeValue must be called again, or the endpoint fields keep the old
 * base. BASE_HTML_URL is never used to build anything here; callers read it as it is. The fields
 * are plain and unsynchronized, so a reader sees whatever was last assigned.
 */
package com.by.yuquan.base;

/**
 * The server's addresses. BASEURL and BASE_HTML_URL are set from the server setting;
 * setAttributeValue rebuilds the endpoint addresses from BASEURL.
 */
public class Url {

    private static Url instance;

    public String BASEURL = "http://test.example";
    public String BASE_HTML_URL = "http://test.example/dist/#";

    public String CONFIG;
    public String APP_VERSION;
    public String SECRET;
    public String AGREEMENT;
    public String SERVICE_QRCODE;
    public String SMS_CODE;
    public String CHANGE_USER_INFO;
    public String LOGIN;
    public String USER_INFO;
    public String CANCEL_ACCOUNT;
    public String USER_CREDIT;
    public String ORDER_COUNT;
    public String PROFIT;
    public String WITHDRAW_INFO;
    public String WITHDRAW;
    public String ORDER_MENU;
    public String ORDER_LIST;
    public String FANS_LIST;
    public String FANS_INFO;
    public String GOODS_DETAIL;
    public String GOODS_COLLECT;
    public String GOODS_AUTO_SEND;

    private Url() {
        // The endpoints are built here from the default BASEURL, before any setting has been
        // applied.
        setAttributeValue();
    }

    /**
     * The synchronized method makes the first calls from several threads share one instance.
     */
    public static synchronized Url getInstance() {
        if (instance == null) {
            instance = new Url();
        }
        return instance;
    }

    /**
     * Each endpoint is BASEURL followed by a fixed path, so LOGIN becomes BASEURL plus
     * "/api/login". Only the fields assigned here are rebuilt.
     */
    public void setAttributeValue() {
        CONFIG = BASEURL + "/api/config";
        APP_VERSION = BASEURL + "/api/app/version";
        SECRET = BASEURL + "/api/article/secret";
        AGREEMENT = BASEURL + "/api/article/agreement";
        SERVICE_QRCODE = BASEURL + "/api/user/service_qrcode";
        SMS_CODE = BASEURL + "/api/sms/send";
        CHANGE_USER_INFO = BASEURL + "/api/user/update";
        LOGIN = BASEURL + "/api/login";
        USER_INFO = BASEURL + "/api/user/info";
        CANCEL_ACCOUNT = BASEURL + "/api/user/cancel";
        USER_CREDIT = BASEURL + "/api/user/credit";
        ORDER_COUNT = BASEURL + "/api/order/count";
        PROFIT = BASEURL + "/api/profit";
        WITHDRAW_INFO = BASEURL + "/api/withdraw/info";
        WITHDRAW = BASEURL + "/api/withdraw";
        ORDER_MENU = BASEURL + "/api/order/menu";
        ORDER_LIST = BASEURL + "/api/order/list";
        FANS_LIST = BASEURL + "/api/fans/list";
        FANS_INFO = BASEURL + "/api/fans/info";
        GOODS_DETAIL = BASEURL + "/api/goods/detail";
        GOODS_COLLECT = BASEURL + "/api/goods/collect";
        GOODS_AUTO_SEND = BASEURL + "/api/goods/auto_send";
    }
}
