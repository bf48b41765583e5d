/*
 * Runs the membership purchase screen: it loads a product list into a horizontal picker, tracks
 * the chosen product and payment channel, and gates payment on the agreement check box and a
 * stored login token. Paying first creates an order on the server, then asks the server for
 * channel-specific payment data. Alipay runs on a worker thread and posts its result back through
 * mHandler. WeChat is handed a signed PayReq through the IWXAPI created at start-up. The fields
 * productId, selection, payType and agreeChecked are shared between the click listeners, the
 * adapter and the payment callbacks.
 */
package com.zendedor.gockr.activity;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zendedor.gockr.R;
import com.zendedor.gockr.adapter.CommonAdapter;
import com.zendedor.gockr.adapter.ViewHolder;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.base.BaseActivity;
import com.zendedor.gockr.bean.PayResult;
import com.zendedor.gockr.bean.Product;
import com.zendedor.gockr.bean.WxPayAppResult;
import com.zendedor.gockr.constant.Constants;
import com.zendedor.gockr.databinding.ActivityPayBinding;
import com.zendedor.gockr.dialog.MemberDialog;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.SettingUtil;

import java.util.List;
import java.util.Map;

/**
 * Relies on BaseActivity to inflate the layout returned by setLayout, expose it as mBinding, and
 * call initView.
 */
public class PayActivity extends BaseActivity<ActivityPayBinding> {
    private boolean paySuccess = false;
    /**
     * Only the values "wechat" and "ali" are handled; goPay sends this value to the server, and
     * the payment step dispatches on it.
     */
    private String payType = "wechat";// wechat or ali
    /**
     * Starts false, so the first tap on the pay button always opens memberDialog instead of
     * paying.
     */
    private boolean agreeChecked = false;
    private IWXAPI api;
    private MemberDialog memberDialog;
    private String orderId;
    private String productId;
    private String orderInfo;
    /**
     * Index of the highlighted product in the adapter. It stays at its default 0 until products
     * load, so the first item is preselected.
     */
    private int selection;
    private String accessToken;

    /**
     * initAgree must run before the pay listener is used, because that listener calls
     * memberDialog.show() on a field that initAgree assigns.
     */
    public void initView() {
        super.initView();
        new PayTask(this);

        // Kept in a field so the WeChat branch can later send PayReq through the same instance.
        api = WXAPIFactory.createWXAPI(PayActivity.this, Constants.WX_APP_ID);

        initAgree();
        // 点击返回
        mBinding.payIvBack.setOnClickListener(v -> {
            finish();
        });
        // 选择支付方式
        if (payType.equals("wechat")) {
            mBinding.payRlWechat.setBackgroundResource(R.mipmap.icon_pay_yes_select);
            mBinding.payRlAli.setBackgroundResource(R.mipmap.icon_pay_no_select);
        } else {
            mBinding.payRlWechat.setBackgroundResource(R.mipmap.icon_pay_no_select);
            mBinding.payRlAli.setBackgroundResource(R.mipmap.icon_pay_yes_select);
        }

        // Each channel tile sets payType and swaps both backgrounds, so exactly one tile looks
        // selected at a time.
        mBinding.payRlAli.setOnClickListener(v -> {
            payType = "ali";
            mBinding.payRlWechat.setBackgroundResource(R.mipmap.icon_pay_no_select);
            mBinding.payRlAli.setBackgroundResource(R.mipmap.icon_pay_yes_select);
        });
        mBinding.payRlWechat.setOnClickListener(v -> {
            payType = "wechat";
            mBinding.payRlWechat.setBackgroundResource(R.mipmap.icon_pay_yes_select);
            mBinding.payRlAli.setBackgroundResource(R.mipmap.icon_pay_no_select);
        });
        HttpPost.getProducts("android", new HttpPost.Get<ApiResult<List<Product>>>() {
            @Override
            public void error(Throwable t) {
                showToastCustom("商品获取失败");
            }

            @Override
            public void success(ApiResult<List<Product>> mDtoApiResult) {
                // On success with a non-empty list, productId is preset to the first item so
                // paying works without a tap. An empty or null list leaves productId unset but is
                // still passed to the adapter.
                if (mDtoApiResult.getStatus() == 200) {
                    if (mDtoApiResult.getData() != null && !mDtoApiResult.getData().isEmpty()) {
                        selection = 0;
                        productId = mDtoApiResult.getData().get(0).getProductId();
                    }
                    initProductAdapter(mDtoApiResult.getData());
                } else {
                    showToastCustom("商品获取失败");
                }
            }
        });
        // 点击支付
        mBinding.payTvSure.setOnClickListener(v -> {
            // If the box is checked, the user pays or is sent to log in when the stored token is
            // empty or expired. If unchecked, the dialog asks for agreement instead.
            if (agreeChecked) {
                if (TextUtils.isEmpty(SettingUtil.getDataWithExpiry("KEY_USER_TOKEN"))) {
                    startActivity(new Intent(PayActivity.this, LoginActivity.class));
                } else {
                    goPay();
                }
            } else {
                memberDialog.show();
            }
        });

        // 点击同意
        mBinding.payIvAgree.setOnClickListener(v -> {
            // Toggles the flag and its icon together; the pay button reads only the flag.
            if (agreeChecked) {
                agreeChecked = false;
                mBinding.payIvAgree.setImageResource(R.mipmap.icon_agree_no_check);
            } else {
                agreeChecked = true;
                mBinding.payIvAgree.setImageResource(R.mipmap.icon_agree_check);
            }
        });

        // Each of the three agreement links opens the same web view screen, passing the page
        // address in the "H5Url" extra.
        mBinding.payTvUser.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("H5Url", "https://www.vendor.example/user_protocol");
            intent.setClass(this, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });


        mBinding.payTvVip.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("H5Url", "https://www.vendor.example/member_protocol");
            intent.setClass(this, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });


        mBinding.payTvPrivacy.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("H5Url", "https://www.vendor.example/privacy_policy");
            intent.setClass(this, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });


    }

    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_pay;
    }

    /**
     * Message code that marks an Alipay result posted by the payment thread.
     */
    private static final int SDK_PAY_FLAG = 10;

    /**
     * Rebuilds the agreement text each time the selected product changes. The movement method is
     * needed for ClickableSpan taps to register on the TextView.
     */
    public SpannableString setIvAgree(String content) {
        mBinding.payTvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString redundantString = new SpannableString(content);
        // The span covers characters 8 to 15 of the fixed prefix, which is the agreement title
        // between the book-title brackets. The brackets stay unstyled. The span is also passed a
        // "title" extra.
        redundantString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.putExtra("H5Url", "https://www.vendor.example/member_protocol");
                intent.putExtra("title", "果壳相机会员协议");
                intent.setClass(PayActivity.this, WebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#165DFF")); // 设置文字颜色
                ds.setUnderlineText(true); // 设置下划线
            }
        }, 8, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        mBinding.payTvAgree.setText(redundantString);
        return redundantString;
    }

    /**
     * Created during field initialisation on the main thread, so the no-argument Handler binds to
     * the main looper. That lets the payment thread's result update the UI here.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    Log.i(TAG, "handleMessage: " + payResult.getResult());

                    // The status is compared as a string; only "9000" counts as success, and every
                    // other code shows the cancel toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToastCustom("支付成功");
                        // On success, the screen opens HomeActivity and finishes itself, so the
                        // user does not return to the payment page.
                        paySuccess = true;
                        startActivity(HomeActivity.class);
                        finish();
                    } else {
                        showToastCustom("取消支付");

                    }
                    break;
                }
                default:
                    break;

            }
        }
    };

    /**
     * The dialog reports type 1 for declining; any other value is treated as agreeing, which
     * checks the box and continues straight into the login-or-pay step.
     */
    public void initAgree() {
        memberDialog = new MemberDialog(this);
        memberDialog.setOnChoiceListener(new MemberDialog.OnChoiceListener() {
            @Override
            public void click(int type) {
                // Declining only resets the icon; agreeChecked keeps whatever value it had.
                if (type == 1) {
                    memberDialog.dismiss();
                    mBinding.payIvAgree.setImageResource(R.mipmap.icon_agree_no_check);
                } else {
                    memberDialog.dismiss();
                    agreeChecked = true;
                    mBinding.payIvAgree.setImageResource(R.mipmap.icon_agree_check);
                    if (TextUtils.isEmpty(SettingUtil.getDataWithExpiry("KEY_USER_TOKEN"))) {
                        Intent intent = new Intent(PayActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        goPay();
                    }
                }
            }
        });
    }

    /**
     * The loading indicator is hidden in both callbacks, so it clears whether the request fails or
     * returns.
     */
    private void goPay() {
        showBaseLoading(true);
        HttpPost.createOrder(productId, payType, new HttpPost.Get<ApiResult<Map<String, String>>>() {
            @Override
            public void error(Throwable t) {
                hideBaseLoading();
            }

            @Override
            public void success(ApiResult<Map<String, String>> mDtoApiResult) {
                hideBaseLoading();
                // A 200 response still needs a non-empty "orderId" in the data map before the
                // channel-specific request is made.
                if (mDtoApiResult.getStatus() == 200) {
                    Map<String, String> data = mDtoApiResult.getData();
                    if (TextUtils.isEmpty(data.get("orderId"))) {
                        showToastCustom("下单失败！！！");
                    } else {
                        getRequestAlipayPayIdOrWechatPrepayId(payType, data.get("orderId"));
                    }
                } else if (mDtoApiResult.getStatus() == 401 || mDtoApiResult.getStatus() == 403) {
                    // On 401 or 403, the stored user info, id and token are cleared. This makes
                    // the next pay attempt's token check fail until the user logs in again.
                    SettingUtil.deleteByKey("KEY_USER_INFO");
                    SettingUtil.deleteByKey("KEY_USER_ID");
                    SettingUtil.deleteByKey("KEY_USER_TOKEN");
                    startActivity(new Intent(PayActivity.this, LoginActivity.class));
                } else {
                    showToastCustom("下单失败！！！");
                }
            }
        });


    }

    /**
     * Takes payType as a parameter, so the channel used is the one captured when goPay ran. Any
     * value other than "ali" or "wechat" does nothing.
     */
    private void getRequestAlipayPayIdOrWechatPrepayId(String payType, String orderId) {
        if (payType.equals("ali")) {
            HttpPost.aliToPayAsAPP(orderId, new HttpPost.Get<ApiResult<String>>() {
                @Override
                public void error(Throwable t) {
                    showToastCustom("支付失败");
                }

                @Override
                public void success(ApiResult<String> mDtoApiResult) {
                    // The server's string is used as the Alipay order info; the response status is
                    // not checked in this branch.
                    String orderInfo = mDtoApiResult.getData();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // payV2 blocks until the Alipay flow ends, which is why this runs on
                            // its own thread. The result map is forwarded to mHandler.
                            PayTask alipay = new PayTask(PayActivity.this);  // 构造PayTask 对象
                            Map<String, String> result = alipay.payV2(orderInfo, true);  // 调用支付接口，获取支付结果
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            // The main-thread handler turns the map into a PayResult and decides
                            // between the success and cancel paths.
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            });
        } else if (payType.equals("wechat")) {
            // This branch only launches WeChat with the server-signed fields. No payment result is
            // handled in this class for this channel.
            HttpPost.wxAppPay(orderId, new HttpPost.Get<ApiResult<WxPayAppResult>>() {
                @Override
                public void error(Throwable t) {
                    showToastCustom("支付失败");
                }

                @Override
                public void success(ApiResult<WxPayAppResult> mDtoApiResult) {
                    if (mDtoApiResult.getStatus() == 200) {
                        WxPayAppResult data = mDtoApiResult.getData();
                        PayReq request = new PayReq();
                        request.appId = data.getAppid();
                        request.partnerId = data.getPartnerId();
                        request.prepayId = data.getPrepayId();
                        request.nonceStr = data.getNonceStr();
                        request.timeStamp = data.getTimestamp();
                        request.packageValue = data.getPackageVal();
                        request.sign = data.getPaySign();
                        Log.i(TAG, "success: " + data.getPaySign());
                        // Each PayReq field is copied one-to-one from the server response,
                        // including the signature.
                        api.sendReq(request);
                    } else {
                        showToastCustom("下单失败");
                    }
                }
            });
        }


    }


    /**
     * Builds a fresh layout manager and adapter on each call, then replaces the adapter's data
     * with the given list.
     */
    public void initProductAdapter(List<Product> products) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false);
        mBinding.payRclProduct.setLayoutManager(linearLayoutManager);
        CommonAdapter<Product> commonAdapter = new CommonAdapter<Product>(R.layout.item_product) {
            @Override
            public void convert(ViewHolder holder, Product bean, int position) {
                ((TextView) holder.getView(R.id.product_tv_name)).setText(bean.getName());
                ((TextView) holder.getView(R.id.product_tv_mark)).setText(bean.getMark());
                ((TextView) holder.getView(R.id.product_tv_sale)).setText(bean.getSalePrice()+"");
                TextView original = holder.getView(R.id.product_tv_price);
                // The struck-through original price shows only when it is non-null and its integer
                // part is nonzero. A price of 0.5 truncates to 0 and is left blank.
                if(bean.getPrice()!=null&&bean.getPrice().intValue()!=0) {
                    original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    original.setText("￥"+bean.getPrice());
                }else{
                    original.setText("");
                }

                // Binding the selected row also refreshes the agreement text, so it matches the
                // selected product's introduce field after each rebind.
                if (position == selection) {
                    if (!TextUtils.isEmpty(bean.getIntroduce()))
                        setIvAgree("我已阅读并同意《果壳相机会员协议》," + bean.getIntroduce());
                    else
                        setIvAgree("我已阅读并同意《果壳相机会员协议》");
                }
                // A tap records the product and position, then notifyDataSetChanged rebinds every
                // row. This lets the background check at the end of convert move the highlight.
                holder.getView(R.id.cardView).setOnClickListener(v -> {
                    holder.getView(R.id.cardView).setBackgroundResource(R.mipmap.icon_product_select_new);
                    productId = bean.getProductId();
                    selection = position;
                    notifyDataSetChanged();
                    if (!TextUtils.isEmpty(bean.getIntroduce()))
                        setIvAgree("我已阅读并同意《果壳相机会员协议》," + bean.getIntroduce());
                    else
                        setIvAgree("我已阅读并同意《果壳相机会员协议》");
                });
                // Backgrounds are set on every bind because views are recycled, and a reused card
                // would otherwise keep an old highlight.
                if (selection == position) {
                    holder.getView(R.id.cardView).setBackgroundResource(R.mipmap.icon_product_select_new);
                } else {
                    holder.getView(R.id.cardView).setBackgroundResource(R.drawable.btn_backgroud_black_353536_line);
                }
            }
        };
        mBinding.payRclProduct.setAdapter(commonAdapter);
        // The adapter is attached before data is added, so the final notify triggers the first
        // bind and the initial agreement text.
        commonAdapter.clearData().addAll(products).notifyDataSetChanged();
    }


}
