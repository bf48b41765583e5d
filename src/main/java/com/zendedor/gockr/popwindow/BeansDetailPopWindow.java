/*
 * Shows a bottom popup for buying beans: it lists products in a grid, lets the user pick WeChat or
 * Alipay, then places an order and hands it to the matching payment SDK. initVipDetailPopWindow
 * must be called first, since it creates the window, binds every view and then calls initClick and
 * initUser. Those start network requests whose callbacks write the shared fields productId,
 * selection, payType, user, poster and title. The confirm button leads to login, to a VIP popup,
 * or to goPay, which creates an order and then requests either an Alipay order string or WeChat
 * prepay parameters. Alipay results return to the caller through the Handler passed to the
 * constructor.
 */
package com.zendedor.gockr.popwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zendedor.gockr.R;
import com.zendedor.gockr.activity.AmountDetailActivity;
import com.zendedor.gockr.activity.LoginActivity;
import com.zendedor.gockr.activity.WebViewActivity;
import com.zendedor.gockr.adapter.CommonAdapter;
import com.zendedor.gockr.adapter.ViewHolder;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.bean.PosterBean;
import com.zendedor.gockr.bean.User;
import com.zendedor.gockr.bean.UserBeansProduct;
import com.zendedor.gockr.bean.WxPayAppResult;
import com.zendedor.gockr.constant.Constants;
import com.zendedor.gockr.dialog.LoadingDialog;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.ScreenUtil;
import com.zendedor.gockr.utils.SettingUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class BeansDetailPopWindow {


    private Activity activity;
    private IWXAPI api;

    public BeansDetailPopWindow(Activity activity, Handler handler) {
        this.activity = activity;
        this.mHandler = handler;
    }

    private PopupWindow sharePopWindow;
    private ImageView ivClose;
    private TextView tvAccount;
    private TextView tvBeansDetail;
    private TextView tvSure;
    private TextView tvRecharge;
    /**
     * Only "wechat" and "ali" are acted on by getRequestAlipayPayIdOrWechatPrepayId; it starts as
     * WeChat, and initClick reads it to set the first highlight.
     */
    private String payType = "wechat";
    private RelativeLayout payWechat;
    private RelativeLayout payAli;
    private RelativeLayout rlShare;
    private RecyclerView rclProduct;
    /**
     * Set to the first product's id when the list loads and to the tapped product's id on
     * selection. It stays null until the list request returns a non-empty list, and goPay sends
     * whatever it holds.
     */
    private Long productId;
    /**
     * Adapter position of the highlighted card; convert compares it against each bound position.
     */
    private int selection;
    /**
     * Filled by the poster request, or from the cached user when the user-info request fails. The
     * share button fetches again while it is empty.
     */
    private String poster;
    private User user;
    private String title;
    private View parent;
    /**
     * Receives the Alipay result message from the payment thread and is also handed on to
     * VipDetailPopWindow.
     */
    private Handler mHandler;


    /**
     * Works only after initVipDetailPopWindow has bound tvAccount; before that the field is null.
     */
    public void setTvAccount(String tvAccount) {
        this.tvAccount.setText(tvAccount);
    }

    /**
     * Builds the popup and shows it at the bottom of parent at full screen width, dimming the
     * activity until dismiss. It then binds the views, wires the listeners and starts the user and
     * poster requests, and returns the window it has already shown.
     */
    public PopupWindow initVipDetailPopWindow(View parent) {
        PayTask alipay = new PayTask(activity);
        api = WXAPIFactory.createWXAPI(activity, Constants.WX_APP_ID);
        this.parent = parent;
        final WindowManager.LayoutParams lp;
        sharePopWindow = new PopupWindow(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_beans_detail, null);
        sharePopWindow.setContentView(view);
        sharePopWindow.setFocusable(true);
        sharePopWindow.setOutsideTouchable(true);
        sharePopWindow.setWidth(ScreenUtil.getScreenWidth(activity));
        // A non-null background lets outside touches and the back key dismiss the window on older
        // platform versions.
        sharePopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePopWindow.setAnimationStyle(R.style.animation_popwindow);
        sharePopWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // lp is the activity window's own attributes object, so the dismiss listener restores
        // alpha 1 on the same instance and reapplies it.
        lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;//设置透明度，取值范围在0.0(完全透明)～1.0(完全不透明)
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        sharePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;//这里只设置透明度为1就可以完全恢复原样
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
        rclProduct = view.findViewById(R.id.beans_rcl_product);

        tvBeansDetail = view.findViewById(R.id.beans_tv_beans_detail);
        tvAccount = view.findViewById(R.id.beans_tv_beans_account);
        payWechat = view.findViewById(R.id.beans_rl_wechat);
        payAli = view.findViewById(R.id.beans_rl_ali);
        rlShare = view.findViewById(R.id.rl_beans_share);
        tvSure = view.findViewById(R.id.beans_tv_sure);
        tvRecharge = view.findViewById(R.id.beans_tv_recharge);
        ivClose = view.findViewById(R.id.iv_beans_close);
        ivClose.setOnClickListener(view1 -> {
            sharePopWindow.dismiss();
        });

        // initClick uses the views found above, so it must run after the findViewById calls.
        initClick();

        initUser();
        // Prefetches the poster so the share button can open at once; errors are ignored, and the
        // share click retries while poster is empty.
        HttpPost.getSharePoster(null, new HttpPost.Get<ApiResult<PosterBean>>() {
            @Override
            public void success(ApiResult<PosterBean> result) {
                if (result.getStatus() == 200) {
                    poster = result.getData().getPoster();
                    title = result.getData().getTitle();
                }

            }

            @Override
            public void error(Throwable e) {

            }
        });


        return sharePopWindow;
    }

    /**
     * Wires every button, applies the initial payment highlight from payType, starts the
     * product-list request and sets the agreement text.
     */
    public void initClick() {
        rlShare.setOnClickListener(view -> {
            // With no cached poster, it fetches one first and opens the share window only on a 200
            // response; otherwise the window opens straight away.
            if (TextUtils.isEmpty(poster)) {
                HttpPost.getSharePoster(null, new HttpPost.Get<ApiResult<PosterBean>>() {
                    @Override
                    public void success(ApiResult<PosterBean> result) {
                        if (result.getStatus() == 200) {
                            poster = result.getData().getPoster();
                            title = result.getData().getTitle();
                            new SharePopWindow(activity).initShareWindow(parent, poster, title,false);
                        }

                    }

                    @Override
                    public void error(Throwable e) {

                    }
                });
            } else {
                new SharePopWindow(activity).initShareWindow(parent, poster, title,false);
            }

        });
        tvBeansDetail.setOnClickListener(v -> {
            Intent intent = new Intent(activity, AmountDetailActivity.class);
            activity.startActivity(intent);
        });
        //初始为微信支付
        if (payType.equals("wechat")) {
            payWechat.setBackgroundResource(R.mipmap.icon_beans_select_background);
            payAli.setBackgroundResource(R.mipmap.icon_beans_no_select_background);
        } else {
            payWechat.setBackgroundResource(R.mipmap.icon_beans_no_select_background);
            payAli.setBackgroundResource(R.mipmap.icon_beans_select_background);
        }
        // Each payment option sets payType and swaps both backgrounds so that exactly one looks
        // selected.
        payAli.setOnClickListener(v -> {
            payType = "ali";
            payWechat.setBackgroundResource(R.mipmap.icon_beans_no_select_background);
            payAli.setBackgroundResource(R.mipmap.icon_beans_select_background);
        });
        payWechat.setOnClickListener(v -> {
            payType = "wechat";
            payWechat.setBackgroundResource(R.mipmap.icon_beans_select_background);
            payAli.setBackgroundResource(R.mipmap.icon_beans_no_select_background);
        });

        HttpPost.userBeansProductList(new HttpPost.Get<ApiResult<List<UserBeansProduct>>>() {
            @Override
            public void error(Throwable e) {
                showToastCustom("商品获取失败");
            }

            @Override
            public void success(ApiResult<List<UserBeansProduct>> result) {
                if (result.getStatus() == 200) {
                    // The first product is preselected so the user can buy without tapping a card;
                    // a null or empty list leaves productId and selection unchanged.
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        selection = 0;
                        productId = result.getData().get(0).getId();
                    }
                    // The grid is rebuilt with a new adapter on every 200 response.
                    initProductAdapter(result.getData());
                } else {
                    showToastCustom("商品获取失败");
                }
            }
        });

        tvSure.setOnClickListener(v -> {
            // An empty value from the expiring token store sends the user to login instead of
            // paying.
            if (TextUtils.isEmpty(SettingUtil.getDataWithExpiry("KEY_USER_TOKEN"))) {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            } else {
                // Only a loaded user whose VIP status equals 1 goes on to pay; anyone else,
                // including the case where user info has not arrived yet, is shown the VIP popup.
                if(user != null && user.getVipStatus().equals(1)){
                    goPay();
                }else{
                    new VipDetailPopWindow(activity,mHandler).initVipDetailPopWindow(parent);
                }

            }

        });
        setTvRecharge("充值代表同意《果壳相机充值协议》");
    }

    /**
     * Sets a three-column grid and a fresh adapter on each call. The highlight comes from the
     * shared selection field, not from per-item state.
     */
    public void initProductAdapter(List<UserBeansProduct> userBeansProducts) {
        GridLayoutManager gridManager = new GridLayoutManager(activity, 3);
        rclProduct.setLayoutManager(gridManager);
        CommonAdapter adapter = new CommonAdapter<UserBeansProduct>(R.layout.item_product_beans) {
            @Override
            public void convert(ViewHolder holder, UserBeansProduct data, int positions) {
                TextView tvCount = holder.getView(R.id.product_tv_beans_count);
                if (data.getPrice() != null) {
                    Log.i("TAG", "convert: " + data.getPrice().stripTrailingZeros().toPlainString());
                }
                // stripTrailingZeros plus toPlainString turns 100.00 into "100" without scientific
                // notation.
                tvCount.setText(data.getBeansCount().stripTrailingZeros().toPlainString());
                TextView tvPrice = holder.getView(R.id.product_tv_price);
                // The price shows only when present and above zero, so 6.00 displays as ￥6; a null
                // or zero price leaves the text blank.
                if (data.getPrice() != null && data.getPrice().compareTo(new BigDecimal(0)) > 0) {
                    tvPrice.setText("￥" + data.getPrice().stripTrailingZeros().toPlainString());
                } else {
                    tvPrice.setText("");
                }

                // A tap records the product and position, then notifyDataSetChanged rebinds every
                // item so that the previous card loses its highlight through the check below.
                holder.getView(R.id.cardView).setOnClickListener(v -> {
                    holder.getView(R.id.cardView).setBackgroundResource(R.mipmap.icon_beans_product_background);
                    productId = data.getId();
                    selection = positions;
                    notifyDataSetChanged();
                });
                // This runs on every bind, so recycled views are reset to the unselected
                // background.
                if (selection == positions) {
                    holder.getView(R.id.cardView).setBackgroundResource(R.mipmap.icon_beans_product_background);
                } else {
                    holder.getView(R.id.cardView).setBackgroundResource(R.drawable.btn_backgroud_black_272727);
                }
            }
        };
        rclProduct.setAdapter(adapter);
        adapter.clearData().addAll(userBeansProducts).notifyDataSetChanged();


    }

    /**
     * Turns chars 7 to 15 of recharge into a link drawn in a blue tone without underline, which
     * opens WebViewActivity with the page URL and title extras. The fixed range needs a string of
     * at least 15 chars, or setSpan throws. For the current text it covers the title between the
     * book-title marks. Returns the text that was set.
     */
    public SpannableString setTvRecharge(String recharge) {
        //点击事件需要调用这个方法
        tvRecharge.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString mSpannableString = new SpannableString(recharge);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.putExtra("H5Url", "https://www.app-site.example/recharge_protocol.html");
                intent.putExtra("title", "果壳相机充值协议");
                intent.setClass(activity, WebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#6DB7E8"));
                //设置是否有下划线 true添加，false 没有
                ds.setUnderlineText(false);
            }
        };
        //给协议名称部分（第7到第15个字符）设置点击事件
        mSpannableString.setSpan(clickableSpan, 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvRecharge.setText(mSpannableString);
        return mSpannableString;
    }

    /**
     * Shows a short toast with a custom layout, raised from the bottom by a fifth of the screen
     * height, so a 1920 px screen gives 384; a null message shows nothing.
     */
    public void showToastCustom(String message) {

        if (message != null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View layout = inflater.inflate(R.layout.custom_toast, null);

            TextView text = layout.findViewById(R.id.text);
            text.setText(message);

            Toast toast = new Toast(activity.getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM, 0, ScreenUtil.getScreenHeight(activity) / 5);
            toast.show();
        }
    }

    //下单充值
    private void goPay() {
        // The dialog is cancelable because isCustom is true, and every callback hides it before
        // acting.
        showBaseLoading("下单中，请耐心等待", true);
        // The order uses productId and payType as they stand at the moment of the tap.
        HttpPost.createBeansOrder(productId, payType, new HttpPost.Get<ApiResult<Map<String, String>>>() {
            @Override
            public void success(ApiResult<Map<String, String>> result) {
                hideBaseLoading();
                if (result.getStatus() == 200) {
                    Map<String, String> orMap = result.getData();
                    // A 200 response without an orderId counts as a failed order.
                    if (TextUtils.isEmpty(orMap.get("orderId"))) {
                        showToastCustom("下单失败！！！");
                    } else {
                        getRequestAlipayPayIdOrWechatPrepayId(payType, orMap.get("orderId"));
                    }
                } else if (result.getStatus() == 401||result.getStatus() == 403) {
                    // On 401 or 403 the stored user info, id and token are cleared and login
                    // opens, so the next confirm tap also goes to login.
                    SettingUtil.deleteByKey("KEY_USER_INFO");
                    SettingUtil.deleteByKey("KEY_USER_ID");
                    SettingUtil.deleteByKey("KEY_USER_TOKEN");
                    Intent intent = new Intent(activity,LoginActivity.class);
                    activity.startActivity(intent);
                }else {
                    showToastCustom("下单失败！！！");
                }
            }

            @Override
            public void error(Throwable e) {
                // A network error only closes the dialog and shows no message.
                hideBaseLoading();
            }
        });
    }

    //请求支付宝支付id或者微信支付id
    private void getRequestAlipayPayIdOrWechatPrepayId(String payType, String orderNo) {
        // payType comes in as a parameter rather than from the field; any value other than "ali"
        // or "wechat" does nothing.
        if (payType.equals("ali")) {
            HttpPost.toPayBeansAsAPP(orderNo, new HttpPost.Get<ApiResult<String>>() {
                @Override
                public void success(ApiResult<String> result) {
                    // The returned data string is the order info handed to payV2.
                    final String orderInfo = result.getData();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(activity);
                            // payV2 blocks until the payment flow ends, which is why it runs on
                            // its own thread; true lets the SDK show its loading UI.
                            Map<String, String> result = alipay.payV2(orderInfo, true);

                            // The result map is posted to mHandler with what set to 10, so whoever
                            // owns that Handler must handle that code to react to the outcome.
                            Message msg = new Message();
                            msg.what = 10;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                }

                @Override
                public void error(Throwable e) {
                    showToastCustom("支付失败");
                }
            });

        } else if (payType.equals("wechat")) {
            HttpPost.wxPayBeans(orderNo, new HttpPost.Get<ApiResult<WxPayAppResult>>() {
                @Override
                public void success(ApiResult<WxPayAppResult> result) {
                    if (result.getStatus() == 200) {
                        WxPayAppResult data = result.getData();
                        // Copies the server's signed fields into a PayReq; sendReq hands it to the
                        // WeChat app, and this class does not receive the payment result.
                        PayReq payReq = new PayReq();
                        payReq.appId = data.getAppid();
                        payReq.partnerId = data.getPartnerId();
                        payReq.prepayId = data.getPrepayId();
                        payReq.nonceStr = data.getNonceStr();
                        payReq.timeStamp = data.getTimestamp();
                        payReq.packageValue = data.getPackageVal();
                        payReq.sign = data.getPaySign();
                        Log.i("ContentValues", "success: " + data.getPaySign());
                        api.sendReq(payReq);
                    } else {
                        showToastCustom("下单失败");
                    }
                }

                @Override
                public void error(Throwable e) {
                    showToastCustom("支付失败");
                }
            });
        }
    }

    /**
     * Loads the user to show the bean balance and to decide VIP access. On a non-200 status or a
     * request error it falls back to the user JSON stored under KEY_USER_INFO, but only when both
     * that and the token string are present.
     */
    public void initUser() {
        HttpPost.getUserInfo(new HttpPost.Get<ApiResult<User>>() {
            @Override
            public void success(ApiResult<User> result) {
                if (result.getStatus() == 200) {
                    user = result.getData();
                    if (user.getUserCurrency() != null) {
                        tvAccount.setText(user.getUserCurrency().stripTrailingZeros().toPlainString());
                    }
                } else {
                    String userInfo = SettingUtil.getString("KEY_USER_INFO");
                    String userToken = SettingUtil.getString("KEY_USER_TOKEN");
                    if (TextUtils.isEmpty(userInfo) || TextUtils.isEmpty(userToken)) {

                    } else {
                        user = JSONObject.parseObject(userInfo, User.class);
                        if (user.getUserCurrency() != null) {
                            tvAccount.setText(user.getUserCurrency().stripTrailingZeros().toPlainString());
                        }
                    }
                }
            }

            @Override
            public void error(Throwable e) {
                String userInfo = SettingUtil.getString("KEY_USER_INFO");
                String userToken = SettingUtil.getString("KEY_USER_TOKEN");
                if (TextUtils.isEmpty(userInfo) || TextUtils.isEmpty(userToken)) {

                } else {
                    user = JSONObject.parseObject(userInfo, User.class);
                    if (user.getUserCurrency() != null) {
                        tvAccount.setText(user.getUserCurrency().stripTrailingZeros().toPlainString());
                    }
                    // Only in the error path does a cached user's poster fill poster, and a fixed
                    // title, when no poster has been fetched yet.
                    if(!TextUtils.isEmpty(user.getPoster())  && TextUtils.isEmpty(poster)){
                        poster = user.getPoster();
                        title = "分享海报，邀请好友扫码登录奖励果豆";
                    }

                }
            }
        });
    }

    /**
     * Created once on first use and reused afterwards; its cancelable flag is fixed by the first
     * showBaseLoading call.
     */
    private LoadingDialog loadingDialog;

    public void showBaseLoading(String message, boolean isCustom) {
        if (this.loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setCancelable(isCustom);
        }
        // A null or empty message falls back to the default text.
        if (message != null && !message.isEmpty()) {
            loadingDialog.setMessage(message);
        } else {
            loadingDialog.setMessage("Loading...");
        }
        loadingDialog.show();
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void hideBaseLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }
}
