/*
 * Shows a membership purchase screen: it loads the product list, lets the user pick a product and
 * a payment channel, and places an order through the app's HTTP layer. Tapping a card sets
 * productId and selection, which goPay later sends with payType to create an order. The returned
 * orderId is then exchanged for either an Alipay order string or WeChat prepay fields. Alipay's
 * blocking payment runs on a worker thread and reports back through mHandler, while the WeChat
 * request goes to the IWXAPI created in initView. Paying needs both the agreement flag and a
 * stored user token; otherwise the consent dialog or the login screen is shown.
 */
package com.zendedor.gockr.activity.fragment;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zendedor.gockr.R;
import com.zendedor.gockr.activity.LoginActivity;
import com.zendedor.gockr.activity.WebViewActivity;
import com.zendedor.gockr.adapter.CommonAdapter;
import com.zendedor.gockr.adapter.ViewHolder;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.base.BaseFragmnt;
import com.zendedor.gockr.bean.PayResult;
import com.zendedor.gockr.bean.Product;
import com.zendedor.gockr.bean.WxPayAppResult;
import com.zendedor.gockr.constant.Constants;
import com.zendedor.gockr.dialog.MemberDialog;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.SettingUtil;

import java.util.List;
import java.util.Map;

public class VipFragment extends BaseFragmnt {
    private RecyclerView productRcl;
    private ImageView ivAgree;
    private TextView tvAgree, tvSure, tvUser, tvMember, tvPrivacy;
    /**
     * payType is either "wechat" or "ali" and starts as WeChat; productId stays null until
     * products load or a card is tapped.
     */
    private String payType = "wechat", productId;
    /**
     * Index of the highlighted product card; the adapter compares each bound position against it,
     * and its default of 0 highlights the first card.
     */
    private int selection;
    private RelativeLayout payWechat, payAli;
    private IWXAPI api;
    /**
     * Set by tapping the agree icon or by confirming in the consent dialog; the pay button checks
     * it before anything else.
     */
    private boolean agreeChecked = false;
    private MemberDialog memberDialog;
    /**
     * Message code that marks Alipay results arriving at mHandler.
     */
    private static final int SDK_PAY_FLAG = 10;
    /**
     * Receives the Alipay result map from the payment thread, so the toasts run on the looper of
     * the thread that created the fragment rather than on the payment thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                PayResult result = new PayResult((Map<String, String>) msg.obj);
                Log.i(ContentValues.TAG, "handleMessage: " + result.getResult());
                // Only a result status of "9000" shows the success toast; every other status,
                // failures included, shows the cancel toast.
                if (TextUtils.equals(result.getResultStatus(), "9000")) {
                    showToastCustom("支付成功");
                } else {
                    showToastCustom("取消支付");
                }
            }
        }
    };

    /**
     * Binds views, creates the consent dialog, paints the payment channel choice, starts the
     * product request and wires the buttons and agreement links.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        productRcl = view.findViewById(R.id.pay_rcl_product);
        ivAgree = view.findViewById(R.id.pay_iv_agree);
        tvAgree = view.findViewById(R.id.pay_tv_agree);
        tvSure = view.findViewById(R.id.pay_tv_sure);
        tvUser = view.findViewById(R.id.pay_tv_user);
        tvMember = view.findViewById(R.id.pay_tv_vip);
        tvPrivacy = view.findViewById(R.id.pay_tv_privacy);
        payWechat = view.findViewById(R.id.pay_rl_wechat);
        payAli = view.findViewById(R.id.pay_rl_ali);
        PayTask alipay = new PayTask(getActivity());
//        微信 AppId
        api = WXAPIFactory.createWXAPI(getActivity(), Constants.WX_APP_ID);
        // Must run before the pay button can be tapped, because the pay button's handler calls
        // memberDialog.show() and the dialog is only created here.
        initAgree();
        // Paints the channel buttons to match the initial payType; with the default "wechat" the
        // WeChat button gets the selected image.
        if (payType.equals("wechat")) {
            payWechat.setBackgroundResource(R.mipmap.icon_pay_yes_select);
            payAli.setBackgroundResource(R.mipmap.icon_pay_no_select);
        } else {
            payWechat.setBackgroundResource(R.mipmap.icon_pay_no_select);
            payAli.setBackgroundResource(R.mipmap.icon_pay_yes_select);
        }
        payAli.setOnClickListener(v -> {
            payType = "ali";
            payWechat.setBackgroundResource(R.mipmap.icon_pay_no_select);
            payAli.setBackgroundResource(R.mipmap.icon_pay_yes_select);
        });
        payWechat.setOnClickListener(v -> {
            payType = "wechat";
            payWechat.setBackgroundResource(R.mipmap.icon_pay_yes_select);
            payAli.setBackgroundResource(R.mipmap.icon_pay_no_select);
        });
        // The product list arrives asynchronously; until success runs, productId is null and the
        // list is empty.
        HttpPost.getProducts("android", new HttpPost.Get<ApiResult<List<Product>>>() {
            @Override
            public void error(Throwable e) {
                showToastCustom("商品获取失败");
            }

            @Override
            public void success(ApiResult<List<Product>> data) {
                if (data.getStatus() == 200) {
                    // On a non-empty list the first product becomes the default choice, matching
                    // selection 0 so the highlight and productId agree; an empty list still
                    // reaches the adapter.
                    if (data.getData() != null && !data.getData().isEmpty()) {
                        selection = 0;
                        productId = data.getData().get(0).getProductId();
                    }
                    initProductAdapter(data.getData());
                } else {
                    showToastCustom("商品获取失败");
                }
            }
        });
        // Checks run in order: agreement first, then the login token, and only then is an order
        // created.
        tvSure.setOnClickListener(v -> {
            if (agreeChecked) {
                if (TextUtils.isEmpty(SettingUtil.getDataWithExpiry("KEY_USER_TOKEN"))) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    goPay();
                }
            } else {
                memberDialog.show();
            }
        });
        // Toggles the agreement flag and swaps the check icon to match.
        ivAgree.setOnClickListener(v -> {
            if (agreeChecked) {
                agreeChecked = false;
                ivAgree.setImageResource(R.mipmap.icon_agree_no_check);
            } else {
                agreeChecked = true;
                ivAgree.setImageResource(R.mipmap.icon_agree_check);
            }
        });
        // Each link opens the same web view activity with a different page address in the "H5Url"
        // extra.
        tvUser.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("H5Url", "https://www.app-site.example/user_protocol");
            intent.setClass(getActivity(), WebViewActivity.class);//要启动的目标Activity
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//重新启动一个新Task
            getActivity().startActivity(intent);
        });

        tvMember.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("H5Url", "https://www.app-site.example/member_protocol");
            intent.setClass(getActivity(), WebViewActivity.class);//要启动的目标Activity
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//重新启动一个新Task
            getActivity().startActivity(intent);
        });

        tvPrivacy.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("H5Url", "https://www.app-site.example/privacy_policy");
            intent.setClass(getActivity(), WebViewActivity.class);//要启动的目标Activity
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//重新启动一个新Task
            getActivity().startActivity(intent);
        });
    }

    /**
     * Makes part of the agreement text a tappable link that opens the membership agreement page,
     * then sets it on tvAgree and returns it; LinkMovementMethod is needed for the span to receive
     * clicks.
     */
    public SpannableString setIvAgree(String agree) {
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spanableInfo = new SpannableString(agree);
        // The span covers characters 8 to 15: in the fixed prefix the opening bracket sits at
        // index 7 and the closing one at 16, so only the title between them is linked, and an
        // introduction appended after the prefix leaves this range unchanged.
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.putExtra("H5Url", "https://www.app-site.example/member_protocol");
                intent.putExtra("title", "果壳相机会员协议");
                intent.setClass(getActivity(), WebViewActivity.class);//要启动的目标Activity
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//重新启动一个新Task
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#165DFF"));
                ds.setUnderlineText(true);    //设置下划线
            }
        }, 8, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgree.setText(spanableInfo);
        return spanableInfo;
    }

    /**
     * Creates the consent dialog that the pay button shows when the user has not agreed yet.
     */
    public void initAgree() {
        memberDialog = new MemberDialog(getActivity());
        memberDialog.setOnChoiceListener(new MemberDialog.OnChoiceListener() {
            @Override
            public void click(int choice) {
                // Choice 1 closes the dialog and leaves the agreement unchecked; any other choice
                // records agreement and goes straight into the same login-or-pay step as the pay
                // button.
                if (choice == 1) {
                    memberDialog.dismiss();
                    ivAgree.setImageResource(R.mipmap.icon_agree_no_check);
                } else {
                    memberDialog.dismiss();
                    agreeChecked = true;
                    ivAgree.setImageResource(R.mipmap.icon_agree_check);
                    if (TextUtils.isEmpty(SettingUtil.getDataWithExpiry("KEY_USER_TOKEN"))) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        goPay();
                    }
                }
            }
        });
    }

    /**
     * Creates a server order for the chosen product and channel behind a loading indicator that
     * both callbacks hide.
     */
    private void goPay() {
        showBaseLoading("下单中，请耐心等待");
        HttpPost.createOrder(productId, payType, new HttpPost.Get<ApiResult<Map<String, String>>>() {
            @Override
            public void error(Throwable e) {
                hideBaseLoading();
            }

            @Override
            public void success(ApiResult<Map<String, String>> data) {
                hideBaseLoading();
                if (data.getStatus() == 200) {
                    Map<String, String> map = data.getData();
                    // A 200 response without an orderId is still treated as a failed order.
                    if (TextUtils.isEmpty(map.get("orderId"))) {
                        showToastCustom("下单失败！！！");
                    } else {
                        getRequestAlipayPayIdOrWechatPrepayId(payType, map.get("orderId"));
                    }
                } else if (data.getStatus() == 401 || data.getStatus() == 403) {
                    // A 401 or 403 status clears the stored user info, id and token, so later pay
                    // taps also route to login, then opens the login screen.
                    SettingUtil.deleteByKey("KEY_USER_INFO");
                    SettingUtil.deleteByKey("KEY_USER_ID");
                    SettingUtil.deleteByKey("KEY_USER_TOKEN");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    showToastCustom("下单失败！！！");
                }
            }
        });
    }

    /**
     * Turns an orderId into a payment call for the chosen channel; a paytype other than "ali" or
     * "wechat" does nothing.
     */
    private void getRequestAlipayPayIdOrWechatPrepayId(String paytype, String orderId) {
        if (paytype.equals("ali")) {
            HttpPost.aliToPayAsAPP(orderId, new HttpPost.Get<ApiResult<String>>() {
                @Override
                public void error(Throwable e) {
                    showToastCustom("支付失败");
                }

                @Override
                public void success(ApiResult<String> data) {
                    final String orderInfo = data.getData();
                    // payV2 blocks while the Alipay flow runs, so it runs on a new thread and its
                    // result map is posted to mHandler under SDK_PAY_FLAG.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(getActivity());
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            });
        } else if (paytype.equals("wechat")) {
            HttpPost.wxAppPay(orderId, new HttpPost.Get<ApiResult<WxPayAppResult>>() {
                @Override
                public void error(Throwable e) {
                    showToastCustom("支付失败");
                }

                @Override
                public void success(ApiResult<WxPayAppResult> data) {
                    // Copies the payment fields from the server response one to one into a PayReq;
                    // the signature is passed through as received.
                    if (data.getStatus() == 200) {
                        WxPayAppResult result = data.getData();
                        PayReq req = new PayReq();
                        req.appId = result.getAppid();
                        req.partnerId = result.getPartnerId();//商户号
                        req.prepayId = result.getPrepayId();//预支付交易会话ID
                        req.nonceStr = result.getNonceStr();//随机字符串
                        req.timeStamp = result.getTimestamp();//时间戳
                        req.packageValue = result.getPackageVal();//扩展字段
                        req.sign = result.getPaySign();//签名
                        Log.i(ContentValues.TAG, "success: " + result.getPaySign());
                        // Hands the request to the WeChat app through the IWXAPI made in initView;
                        // nothing in this class waits for the outcome.
                        api.sendReq(req);
                    } else {

                        showToastCustom("下单失败");
                    }
                }
            });
        }
    }

    /**
     * Builds a horizontal product list and fills it; each bind reads the shared selection field to
     * decide the highlight and the agreement text.
     */
    public void initProductAdapter(List<Product> products) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        productRcl.setLayoutManager(linearLayoutManager);
        CommonAdapter<Product> productAdapter = new CommonAdapter<Product>(R.layout.item_product) {
            @Override
            public void convert(ViewHolder holder, Product product, int position) {
                ((TextView) holder.getView(R.id.product_tv_name)).setText(product.getName());
                TextView mark = holder.getView(R.id.product_tv_mark);
                mark.setText(product.getMark());
                ((TextView) holder.getView(R.id.product_tv_sale)).setText("" + product.getSalePrice());
                TextView price = holder.getView(R.id.product_tv_price);
                // A missing price, or one whose integer part is 0, leaves the original-price label
                // blank, so 0.5 shows nothing while 30 is shown struck through after a currency
                // sign.
                if (product.getPrice() == null || product.getPrice().intValue() == 0) {
                    price.setText("");
                } else {
                    price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    price.setText("\uffe5" + product.getPrice());
                }
                // Binding the selected card also rewrites the agreement text, appending that
                // product's introduction after a comma when one is present.
                if (position == selection) {
                    if (!TextUtils.isEmpty(product.getIntroduce())) {
                        setIvAgree("我已阅读并同意《果壳相机会员协议》," + product.getIntroduce());
                    } else {
                        setIvAgree("我已阅读并同意《果壳相机会员协议》");
                    }
                }
                // Tapping a card records its product and position, then rebinds every item so the
                // old card loses its highlight and the new one gains it.
                holder.getView(R.id.cardView).setOnClickListener(v -> {
                    holder.getView(R.id.cardView).setBackgroundResource(R.mipmap.icon_product_select_new);
                    productId = product.getProductId();
                    selection = position;
                    notifyDataSetChanged();
                    if (!TextUtils.isEmpty(product.getIntroduce())) {
                        setIvAgree("我已阅读并同意《果壳相机会员协议》," + product.getIntroduce());
                    } else {
                        setIvAgree("我已阅读并同意《果壳相机会员协议》");
                    }
                });
                // Highlight, mark colour and mark background depend only on selection, so a reused
                // holder is repainted on every bind.
                if (selection == position) {
                    holder.getView(R.id.cardView).setBackgroundResource(R.mipmap.icon_product_select_new);
                    mark.setTextColor(getResources().getColor(R.color.gold_C8A48A));
                    holder.getView(R.id.product_tv_mark).setBackgroundResource(R.drawable.btn_backgroud_gold_848_line_2);
                } else {
                    holder.getView(R.id.cardView).setBackgroundResource(R.drawable.btn_backgroud_black_353536_line);
                    mark.setTextColor(getResources().getColor(R.color.white));
                    holder.getView(R.id.product_tv_mark).setBackgroundResource(R.drawable.btn_backgroud_black_353536_line_2);
                }
            }
        };
        productRcl.setAdapter(productAdapter);
        // Replaces any previous items with the new list and refreshes it, which runs convert for
        // each visible card.
        productAdapter.clearData().addAll(products).notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Layout resource used for this fragment's view.
     */
    @Override
    protected int setLayout() {
        return R.layout.fragment_vip;
    }
}
