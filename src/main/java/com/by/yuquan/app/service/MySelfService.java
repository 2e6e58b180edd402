package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * Requests of the personal pages.
 */
public class MySelfService extends BaseService {

    private MySelfService(Context context) {
        super(context);
    }

    public static MySelfService getInstance(Context context) {
        return new MySelfService(context);
    }

    public void getConfig(OnLoadListener<HashMap> listener) {
        request(Url.getInstance().CONFIG, new HashMap<String, String>(), listener);
    }

    public void getAppVersion(OnLoadListener<HashMap> listener) {
        request(Url.getInstance().APP_VERSION, new HashMap<String, String>(), listener);
    }

    /**
     * The privacy text under secret and the platform rules under service.
     */
    public void getSecret(OnLoadListener<HashMap> listener) {
        request(Url.getInstance().SECRET, new HashMap<String, String>(), listener);
    }

    /**
     * The user agreement as the answer's data.
     */
    public void getAgreement(OnLoadListener<HashMap> listener) {
        request(Url.getInstance().AGREEMENT, new HashMap<String, String>(), listener);
    }

    public void user_service_qrcode(OnLoadListener<HashMap> listener) {
        request(Url.getInstance().SERVICE_QRCODE, new HashMap<String, String>(), listener);
    }

    /**
     * Changes the logged-in user's fields; an empty value leaves that field as it is.
     */
    public void changeUserInfo(String nickname, String avatar, String alipay, String alipay_name, String realname,
                               String wx_number, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("nickname", nickname);
        params.put("avatar", avatar);
        params.put("alipay", alipay);
        params.put("alipay_name", alipay_name);
        params.put("realname", realname);
        params.put("wx_number", wx_number);
        request(Url.getInstance().CHANGE_USER_INFO, params, listener);
    }

    /**
     * The counts of the user's orders (total) and the team's (team_results).
     */
    public void getOrders(OnLoadListener<HashMap> listener) {
        request(Url.getInstance().ORDER_COUNT, new HashMap<String, String>(), listener);
    }

    /**
     * The profit figures of one platform: tb, jd or pdd.
     */
    public void getProfit(String type, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        request(Url.getInstance().PROFIT, params, listener);
    }

    /**
     * The balance, the withdrawable and in-withdrawal amounts, the rules and the payment account.
     */
    public void getWithdrawInfo(OnLoadListener<HashMap> listener) {
        request(Url.getInstance().WITHDRAW_INFO, new HashMap<String, String>(), listener);
    }

    public void withdraw(String amount, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("amount", amount);
        request(Url.getInstance().WITHDRAW, params, listener);
    }

    /**
     * The order menu (type, url, text) and the platform types (id, name).
     */
    public void getOrderMenu(OnLoadListener<HashMap> listener) {
        request(Url.getInstance().ORDER_MENU, new HashMap<String, String>(), listener);
    }

    /**
     * One page of orders of an owner (1 the user's, 2 the team's) and a status ("all", "1" settled,
     * "0" paid, "2" invalid), on a platform type (0 any), matching the keyword, of the day given
     * ("yyyy-MM-dd", empty for any).
     */
    public void getOrderList(int owner, String status, int type, String keyword, String date, int page, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("owner", String.valueOf(owner));
        params.put("status", status);
        params.put("type", String.valueOf(type));
        params.put("keyword", keyword);
        params.put("date", date);
        params.put("page", String.valueOf(page));
        request(Url.getInstance().ORDER_LIST, params, listener);
    }

    /**
     * The fan counts, the referrer and one page of fans of a kind (0 all, 1 direct, 2 indirect)
     * matching the keyword, ordered by the sort bar's code (sortIndex, sortValue).
     */
    public void getFans(int type, String keyword, int sortIndex, int sortValue, int page, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("keyword", keyword);
        params.put("sort_index", String.valueOf(sortIndex));
        params.put("sort_value", String.valueOf(sortValue));
        params.put("page", String.valueOf(page));
        request(Url.getInstance().FANS_LIST, params, listener);
    }

    /**
     * One fan's profile and figures, and that fan's own fans matching the keyword.
     */
    public void getFansInfo(String id, String keyword, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("keyword", keyword);
        request(Url.getInstance().FANS_INFO, params, listener);
    }

    /**
     * A goods' detail: images, prices, coupon, earnings, shop, comments, share text parts and
     * whether the user collected it.
     */
    public void getGoodsDetail(String id, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        request(Url.getInstance().GOODS_DETAIL, params, listener);
    }

    /**
     * Collects the goods, or drops it when collected; the answer says which (is_collect).
     */
    public void collectGoods(String id, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        request(Url.getInstance().GOODS_COLLECT, params, listener);
    }

    /**
     * Queues the goods on the auto-send list: mode 1 queue, 2 jump the queue, 3 moments.
     */
    public void autoSend(String id, int mode, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("mode", String.valueOf(mode));
        request(Url.getInstance().GOODS_AUTO_SEND, params, listener);
    }
}
