/*
 * Shows a bottom popup where the user buys a membership: a banner, a horizontal product list, a
 * WeChat or Alipay switch, an agreement checkbox and links to policy pages. Calling
 * initVipDetailPopWindow inflates the popup, dims the host window, binds views, then calls
 * initClick, which wires listeners and loads products, and it also loads banner configs with a
 * cached fallback. Confirming goes through the agreement check and a login check, then goPay
 * creates an order and getRequestAlipayPayIdOrWechatPrepayId starts the chosen SDK payment. The
 * popup's fields hold the chosen product, pay type, list selection and agreement flag between
 * these steps, and the Alipay result is posted to the caller's Handler.
 */
package com.zendedor.gockr.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zendedor.gockr.R;
import com.zendedor.gockr.activity.CameraActivity;
import com.zendedor.gockr.activity.LoginActivity;
import com.zendedor.gockr.activity.ModuleInterestActivity;
import com.zendedor.gockr.activity.PhotoSelectActivity;
import com.zendedor.gockr.activity.WebViewActivity;
import com.zendedor.gockr.adapter.CommonAdapter;
import com.zendedor.gockr.adapter.ViewHolder;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.bean.CommonConfig;
import com.zendedor.gockr.bean.Product;
import com.zendedor.gockr.bean.UserAction;
import com.zendedor.gockr.bean.WxPayAppResult;
import com.zendedor.gockr.constant.Constants;
import com.zendedor.gockr.dialog.LoadingDialog;
import com.zendedor.gockr.dialog.MemberDialog;
import com.zendedor.gockr.enums.JumpTypeEnum;
import com.zendedor.gockr.enums.UmengEventEnum;
import com.zendedor.gockr.enums.UserActionEnum;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.ScreenUtil;
import com.zendedor.gockr.utils.SettingUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;
import java.util.Map;

/**
 * Holds one popup's state; create a new instance per display, since the view fields are bound once
 * in initVipDetailPopWindow.
 */
public class VipDetailPopWindow {
    private LoadingDialog loadingDialog;
    private Activity activity;
    private PopupWindow sharePopWindow;
    private Banner topBanner;
    private ImageView ivClose;
    private RecyclerView rclProduct;
    /**
     * Either "wechat" or "ali"; the default makes WeChat the preselected method each time
     * initClick runs.
     */
    private String payType = "wechat";
    /**
     * Set to the first product when products load and replaced on each product tap; goPay is
     * called with whatever value it holds, null included if no product has loaded.
     */
    private String productId;
    private TextView tvUser;
    private TextView tvMember;
    private TextView tvPrivacy;
    private TextView tvSure;
    private ImageView ivAgree;
    private TextView tvAgree;
    /**
     * Gate for purchase: the confirm button only proceeds when this is true, otherwise it opens
     * the member dialog.
     */
    private boolean agreeChecked = false;
    /**
     * Supplied by the caller; the Alipay worker thread posts its result map here, and it is passed
     * on to any interest popup opened from the banner.
     */
    private Handler mHandler;
    /**
     * Index of the highlighted product; it drives both the item background and which product's
     * introduce text goes into the agreement line.
     */
    private int selection;
    /**
     * Anchor view kept so a banner click can open an interest popup over the same parent.
     */
    private View parent;
    private RelativeLayout payWechat;
    private RelativeLayout payAli;
    private IWXAPI api;
    /**
     * Kept in a field only while a banner click of type INTEREST_MODULE creates it.
     */
    private InterestDetailPopWindow interestDetailPopWindow;


    /**
     * Stores the context and handler only; nothing is shown until initVipDetailPopWindow is
     * called.
     */
    public VipDetailPopWindow(Activity activity, Handler mHandler) {
        this.activity = activity;
        this.mHandler = mHandler;
    }

    /**
     * Must be called before any other method that touches views, since every view field is
     * assigned here and initClick runs only after those lookups.
     */
    public PopupWindow initVipDetailPopWindow(View parent) {
        this.parent = parent;
        sharePopWindow = new PopupWindow(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_vip_detail,
                null);
        sharePopWindow.setContentView(view);
        sharePopWindow.setFocusable(true);
        sharePopWindow.setOutsideTouchable(true);
        // Full screen width; height is left to the PopupWindow default.
        sharePopWindow.setWidth(ScreenUtil.getScreenWidth(activity));
        // A zero-colour (fully transparent) background lets the layout supply its own shape and
        // makes outside touches dismiss the popup.
        sharePopWindow.setBackgroundDrawable(new ColorDrawable(0));
        sharePopWindow.setAnimationStyle(R.style.animation_popwindow);
        // Shown before the views are wired, so listeners attach to an already visible window.
        sharePopWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        // Halves the host window's alpha and adds FLAG_DIM_BEHIND for a dimmed backdrop, for
        // example alpha 0.5 while the popup is open.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = (float) 0.5;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        // Restores alpha 1.0 and clears the dim flag on every dismissal path, including the close
        // button, outside touches and the VIP banner case.
        sharePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = (float) 1.0;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
        topBanner = view.findViewById(R.id.vip_banner);
        rclProduct = view.findViewById(R.id.pay_rcl_product);
        ivAgree = view.findViewById(R.id.pay_iv_agree);
        tvAgree = view.findViewById(R.id.pay_tv_agree);
        tvSure = view.findViewById(R.id.pay_tv_sure);
        tvUser = view.findViewById(R.id.pay_tv_user);
        tvMember = view.findViewById(R.id.pay_tv_vip);
        tvPrivacy = view.findViewById(R.id.pay_tv_privacy);

        payWechat = view.findViewById(R.id.pay_rl_wechat);
        payAli = view.findViewById(R.id.pay_rl_ali);
        ivClose = view.findViewById(R.id.iv_pay_close);
        // Dismissing fires the listener above, so the host window is undimmed.
        ivClose.setOnClickListener(v -> sharePopWindow.dismiss());

        new PayTask(activity);
        // Registered with the constant app id; this api object is what the WeChat branch uses to
        // send the pay request.
        api = WXAPIFactory.createWXAPI(activity, Constants.WX_APP_ID);
        // Needs the pay-type views and tvSure from the lookups above, so it cannot move before
        // them.
        initClick();
        // Banner data loads asynchronously; the banner stays empty until one of these callbacks
        // runs.
        HttpPost.commonConfigGetByType("vip_banner_detail", "", new HttpPost.Get<ApiResult<List<CommonConfig>>>() {
            @Override
            public void error(Throwable e) {
                // On network failure, falls back to the JSON saved by the last successful call;
                // nothing is shown if no cache exists or it parses to an empty list.
                String getDataWithExpiry = SettingUtil.getString("KEY_BANNER_VIP_DETAIL_TOP");
                if (!TextUtils.isEmpty(getDataWithExpiry)) {
                    List<CommonConfig> selectDataList = new Gson().fromJson(getDataWithExpiry, new TypeToken<List<CommonConfig>>() {
                    }.getType());
                    if (selectDataList != null && !selectDataList.isEmpty()) {
                        initBanner(selectDataList);
                    }
                }
            }

            @Override
            public void success(ApiResult<List<CommonConfig>> listApiResult) {
                List<CommonConfig> commonConfigs = listApiResult.getData();
                if (commonConfigs != null && !commonConfigs.isEmpty()) {
                    // Caches only non-empty results, so an empty server answer neither clears the
                    // cache nor replaces the banner.
                    SettingUtil.putString("KEY_BANNER_VIP_DETAIL_TOP", new Gson().toJson(commonConfigs));
                    initBanner(commonConfigs);
                }
            }
        });
        //user action save
        UserAction userAction = new UserAction(SettingUtil.getString("KEY_IMEI"), SettingUtil.getString(null), SettingUtil.getString("KEY_OAID"), SettingUtil.getString("KEY_ANDID"), SettingUtil.getString("KEY_GOID"), SettingUtil.getString("KEY_ANDID"), null,
                UserActionEnum.VIP_POP.getValue(), null, SettingUtil.getString("KEY_BRAND"), SettingUtil.getString("KEY_MODEL"), "安卓", SettingUtil.getString("KEY_VERSION_NAME"), SettingUtil.getString("KEY_USER_ID"));
        // Records that the popup was shown, using the VIP_POP action value and device fields from
        // settings.
        HttpPost.userActionSave(userAction);
        return sharePopWindow;
    }

    /**
     * Creates the member dialog, sets the pay-type backgrounds, starts the product request and
     * attaches every click listener; it depends on views bound in initVipDetailPopWindow.
     */
    public void initClick() {
        memberDialog = new MemberDialog(activity);
        memberDialog.setOnChoiceListener(new MemberDialog.OnChoiceListener() {
            @Override
            public void click(int i) {
                // Choice 1 only closes the dialog and shows the unchecked icon; any other choice
                // counts as agreeing and continues straight to login or payment, like tapping
                // confirm with the box ticked.
                if (i == 1) {
                    memberDialog.dismiss();
                    ivAgree.setImageResource(R.mipmap.icon_agree_no_check);
                } else {
                    memberDialog.dismiss();
                    agreeChecked = true;
                    ivAgree.setImageResource(R.mipmap.icon_agree_check);
                    // An empty token read through getDataWithExpiry is treated as logged out, so
                    // the user goes to the login screen instead of paying.
                    if (TextUtils.isEmpty(SettingUtil.getDataWithExpiry("KEY_USER_TOKEN"))) {
                        //未登录
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                    } else {
                        goPay(productId, payType);
                    }
                }
            }
        });
        //支付选择初始化
        if (payType.equals("wechat")) {
            // Because payType starts as "wechat", a new popup always opens with WeChat
            // highlighted.
            payWechat.setBackgroundResource(R.mipmap.icon_pay_select_background);
            payAli.setBackgroundResource(R.mipmap.icon_pay_no_select_background);
        } else {
            payWechat.setBackgroundResource(R.mipmap.icon_pay_no_select_background);
            payAli.setBackgroundResource(R.mipmap.icon_pay_select_background);
        }
        //支付宝选择
        payAli.setOnClickListener(view -> {
            // Only the field and the two backgrounds change; the value is read later when goPay is
            // called.
            payType = "ali";
            payWechat.setBackgroundResource(R.mipmap.icon_pay_no_select_background);
            payAli.setBackgroundResource(R.mipmap.icon_pay_select_background);
        });
        //微信选择
        payWechat.setOnClickListener(view -> {
            payType = "wechat";
            payWechat.setBackgroundResource(R.mipmap.icon_pay_select_background);
            payAli.setBackgroundResource(R.mipmap.icon_pay_no_select_background);
        });

        // 获取产品
        HttpPost.getProducts("android", new HttpPost.Get<ApiResult<List<Product>>>() {

            @Override
            public void error(Throwable e) {
                // Network failure only shows a toast; the product list stays empty and productId
                // stays unset.
                showToastCustom("商品获取失败");
            }

            @Override
            public void success(ApiResult<List<Product>> listApiResult) {
                // Any status other than 200 is treated as a failed fetch, even when data is
                // present.
                if (listApiResult.getStatus() == 200) {
                    if (listApiResult.getData() != null && !listApiResult.getData().isEmpty()) {
                        // Preselects the first product, so confirming without touching the list
                        // buys item 0.
                        selection = 0;
                        productId = listApiResult.getData().get(0).getProductId();
                    }
                    // Called even for an empty list, which leaves the adapter empty.
                    initProductAdapter(listApiResult.getData());
                } else {
                    showToastCustom("商品获取失败");
                }
            }
        });

        tvSure.setOnClickListener(view -> {
            // The action is recorded only after agreement, using VIP_PAY, and before the login
            // check, so taps by logged-out users are logged too.
            if (agreeChecked) {
                //user action save
                UserAction userAction = new UserAction(SettingUtil.getString("KEY_IMEI"), SettingUtil.getString(null), SettingUtil.getString("KEY_OAID"), SettingUtil.getString("KEY_ANDID"), SettingUtil.getString("KEY_GOID"), SettingUtil.getString("KEY_ANDID"), null,
                        UserActionEnum.VIP_PAY.getValue(), null, SettingUtil.getString("KEY_BRAND"), SettingUtil.getString("KEY_MODEL"), "安卓", SettingUtil.getString("KEY_VERSION_NAME"), SettingUtil.getString("KEY_USER_ID"));
                HttpPost.userActionSave(userAction);
                if (TextUtils.isEmpty(SettingUtil.getDataWithExpiry("KEY_USER_TOKEN"))) {
                    //未登录
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    goPay(productId, payType);
                }
            } else {
                // Without agreement, the dialog is shown instead; its listener can complete the
                // purchase on the user's behalf.
                memberDialog.show();
            }
        });

        // Flips the agreement flag and swaps the icon so that tapping twice returns to the
        // unchecked state.
        ivAgree.setOnClickListener(view -> {
            if (agreeChecked) {
                agreeChecked = false;
                ivAgree.setImageResource(R.mipmap.icon_agree_no_check);
            } else {
                agreeChecked = true;
                ivAgree.setImageResource(R.mipmap.icon_pay_agree_checked);
            }
        });
        //用户协议
        tvUser.setOnClickListener(view -> {
            // Each policy link opens the web view with its page address in the "H5Url" extra.
            Intent intent = new Intent();
            intent.putExtra("H5Url", "https://www.studio.example/user_protocol");
            intent.setClass(activity, WebViewActivity.class);
            // NEW_TASK is set on every web view launch here, matching the banner and agreement
            // span launches.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        });
        //会员协议
        tvMember.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("H5Url", "https://www.studio.example/member_protocol");
            intent.setClass(activity, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        });
        //隐私协议
        tvPrivacy.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("H5Url", "https://www.studio.example/privacy_policy");
            intent.setClass(activity, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        });
    }

    /**
     * Assigned in initClick, so it is null before that runs.
     */
    MemberDialog memberDialog;

    /**
     * Can run again on a later callback; each call sets a new adapter and listener built on the
     * list passed in.
     */
    public void initBanner(List<CommonConfig> commonConfigs) {
        // Rounds the corners by 10, uses orientation 0, advances every 3000 ms and animates each
        // scroll over 1000 ms.
        topBanner.setAdapter(new ImageAdapter(commonConfigs))
                .setBannerRound(10)
                .setOrientation(0)
                .setLoopTime(3000)//自动轮播时间间隔（毫秒）
                .setScrollTime(1000)
                .setIntercept(false);
        // The listener captures this list, so position indexes the same configs the adapter was
        // built from.
        topBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                CommonConfig commonConfig = commonConfigs.get(position);
                // The config's jump type is mapped to the enum that setBannerClick switches on.
                JumpTypeEnum jumpTypeEnum = JumpTypeEnum.toType(commonConfig.getJumpType());
                setBannerClick(jumpTypeEnum, commonConfig);
            }
        });
    }

    /**
     * Inner class so onBindView can use the outer activity for Glide.
     */
    public class ImageAdapter extends BannerAdapter<CommonConfig, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<CommonConfig> mDatas) {
            super(mDatas);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false so the banner's RecyclerView adds the item itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image, parent, false);
            return new BannerViewHolder(view);
        }

        @Override
        public void onBindView(BannerViewHolder holder, CommonConfig data, int position, int size) {
            // Loads each slide's image URL with a corner radius of 22 applied by Glide.
            String img = data.getImg();
            Glide.with(activity)
                    .load(img)
                    .transform(new RoundedCorners(22))
                    .into(holder.iv_image);
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            View view;
            ImageView iv_image;

            public BannerViewHolder(@NonNull View itemView) {
                super(itemView);
                view = itemView;
                iv_image = itemView.findViewById(R.id.iv_banner_image);
            }
        }
    }

    /**
     * Routes a banner tap by jump type; the branches that start activities keep the popup open,
     * while VIP closes it because the user is already in this popup.
     */
    public void setBannerClick(JumpTypeEnum jumpTypeEnum, CommonConfig commonConfig) {
        switch (jumpTypeEnum) {
            // Opens the config's URL in the web view and reports a BANNER event to Umeng
            // analytics.
            case H5:
                Intent intent = new Intent();
                intent.putExtra("H5Url", commonConfig.getUrl());
                intent.setClass(activity, WebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                //统计
                MobclickAgent.onEvent(activity, UmengEventEnum.BANNER.getValue());
                break;
            case VIP:
                if (sharePopWindow != null) {
                    sharePopWindow.dismiss();
                }
                break;
            case TRUING:
                // Opens photo selection with select=1 and the "truingModule" module; EDIT below
                // differs only by module name.
                intent = new Intent(activity, PhotoSelectActivity.class);
                intent.putExtra("select", 1);
                intent.putExtra("module", "truingModule");
                activity.startActivity(intent);
                break;
            case INTEREST:
                intent = new Intent(activity, ModuleInterestActivity.class);
                activity.startActivity(intent);
                break;
            case EDIT:
                intent = new Intent(activity, PhotoSelectActivity.class);
                intent.putExtra("select", 1);
                intent.putExtra("module", "edit");
                activity.startActivity(intent);
                break;
            case CAMERA:  //相机
                intent = new Intent(activity, CameraActivity.class);
                activity.startActivity(intent);
                break;
            case INTEREST_MODULE:
                // A null or zero module id means no target, so nothing opens.
                if (commonConfig.getModuleId() != null && commonConfig.getModuleId() != 0) {
                    // Opens a second popup over the saved parent while this one stays open.
                    interestDetailPopWindow = new InterestDetailPopWindow(activity, mHandler, null);
                    interestDetailPopWindow.initInterestDetailPopWindow(parent, commonConfig.getModuleId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the horizontal product list with a new adapter each call; selection is not reset
     * here, so the caller sets it first.
     */
    public void initProductAdapter(List<Product> products) {
        LinearLayoutManager mLayout = new LinearLayoutManager(activity,
                RecyclerView.HORIZONTAL, false);
        rclProduct.setLayoutManager(mLayout);
        // convert rebinds a row on every notifyDataSetChanged, so selection styling and the
        // agreement text are recomputed from the current selection.
        CommonAdapter productAdapter = new CommonAdapter<Product>(R.layout.item_product_new) {
            @Override
            public void convert(ViewHolder holder, Product product, int position) {
                TextView tvName = holder.getView(R.id.product_tv_name);
                tvName.setText(product.getName());
                TextView tvMark = holder.getView(R.id.product_tv_mark);
                tvMark.setText(product.getMark());
                // Products without a mark hide the tag view entirely rather than leaving an empty
                // box.
                if (TextUtils.isEmpty(product.getMark())) {
                    tvMark.setVisibility(View.GONE);
                } else {
                    tvMark.setVisibility(View.VISIBLE);
                }
                TextView tvSale = holder.getView(R.id.product_tv_sale);
                // stripTrailingZeros plus toPlainString trims the sale price, for example 19.90
                // shows as 19.9 and 30.00 shows as 30 instead of 3E+1.
                tvSale.setText(product.getSalePrice().stripTrailingZeros().toPlainString());
                TextView tvPrice = holder.getView(R.id.product_tv_price);
                // Uses intValue, so any original price below 1 counts as zero: 0.50 gives 0 and
                // the strike-through price is left blank.
                if (product.getPrice() == null || product.getPrice().intValue() == 0) {
                    tvPrice.setText("");
                } else {
                    // Sets the strike-through flag on the paint so the original price shows
                    // crossed out next to the sale price.
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvPrice.setText("￥" + product.getPrice().stripTrailingZeros().toPlainString());
                }
                // Binding the selected row rewrites the agreement line, appending that product's
                // introduce text after a comma when present.
                if (position == selection) {
                    if (!TextUtils.isEmpty(product.getIntroduce())) {
                        setIvAgree("我已阅读并同意《果壳相机会员协议》," + product.getIntroduce());
                    } else {
                        setIvAgree("我已阅读并同意《果壳相机会员协议》");
                    }
                }
                // A tap saves the product id and position, then redraws all rows so the previous
                // selection loses its highlight.
                holder.getView(R.id.cardView).setOnClickListener(view -> {
                    holder.getView(R.id.cardView).setBackgroundResource(R.mipmap.icon_product_item_selected);
                    productId = product.getProductId();
                    selection = position;
                    notifyDataSetChanged();
                    if (!TextUtils.isEmpty(product.getIntroduce())) {
                        setIvAgree("我已阅读并同意《果壳相机会员协议》," + product.getIntroduce());
                    } else {
                        setIvAgree("我已阅读并同意《果壳相机会员协议》");
                    }
                });
                // Both the card and the mark tag switch between selected and unselected
                // backgrounds, and the mark text colour changes with them.
                if (selection == position) {
                    holder.getView(R.id.cardView).setBackgroundResource(R.mipmap.icon_product_item_selected);
                    tvMark.setTextColor(activity.getResources().getColor(R.color.black_49433D));
                    holder.getView(R.id.product_tv_mark).setBackgroundResource(R.mipmap.icon_product_mark_selected);
                } else {
                    holder.getView(R.id.cardView).setBackgroundResource(R.drawable.btn_backgroud_black_353536_line);
                    tvMark.setTextColor(activity.getResources().getColor(R.color.grey_EDEDED));
                    holder.getView(R.id.product_tv_mark).setBackgroundResource(R.mipmap.icon_product_mark_no_select);
                }
            }
        };
        rclProduct.setAdapter(productAdapter);
        // Fills the adapter only after it is attached to the RecyclerView, then refreshes it.
        productAdapter.clearData().addAll(products).notifyDataSetChanged();
    }

    /**
     * Rebuilds the agreement text each time it is called, so the last bound selected product
     * decides what it says; the return value is not used by the callers here.
     */
    public SpannableString setIvAgree(String message) {
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString =
                new SpannableString(message);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.putExtra("H5Url", "https://www.studio.example/member_protocol");
                intent.putExtra("title", "果壳相机会员协议");
                intent.setClass(activity, WebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Link text gets a fixed colour with no underline, overriding the default link
                // style.
                ds.setColor(Color.parseColor("#BE926C"));
                ds.setUnderlineText(false);
            }
        };
        // The span uses fixed offsets 8 to 16 (end exclusive), so it only covers the link text
        // while every caller keeps the same leading sentence.
        spannableString.setSpan(clickableSpan, 8, 16,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgree.setText(spannableString);
        return spannableString;
    }

    /**
     * A null message shows nothing; any other string gets a custom-layout toast.
     */
    public void showToastCustom(String message) {
        if (message != null) {
            // inflate the layout over the current view
            @SuppressLint("InflateParams") View layout = activity.getLayoutInflater().inflate(R.layout.custom_toast,
                    null);

            TextView text = layout.findViewById(R.id.text);
            text.setText(message);
            // Instantiate the new Toast instance.
            Toast toast = new Toast(activity.getApplicationContext());

            // Call setGravity and
            // supply the relevant parameters.
            toast.setDuration(Toast.LENGTH_SHORT);
            // Call setView method with the inflated layout.
            toast.setView(layout);
            // Raises the toast by a fifth of the screen height from the bottom, for example 400 px
            // on a 2000 px tall screen.
            toast.setGravity(Gravity.BOTTOM, 0, ScreenUtil.getScreenHeight(activity) / 5);
            // Display the custom Toast.
            toast.show();
        }
    }

    /**
     * The dialog is created once and reused, so isCanBack only applies on the first call; later
     * values are ignored.
     */
    public void showBaseLoading(String msg, boolean isCanBack) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setCancelable(isCanBack);
        }
        // A null or empty message falls back to "Loading...".
        if (msg != null && !msg.isEmpty()) {
            loadingDialog.setMessage(msg);
        } else {
            loadingDialog.setMessage("Loading...");
        }
        loadingDialog.show();
    }

    /**
     * Safe to call before any loading was shown, since a null or hidden dialog is skipped.
     */
    public void hideBaseLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    //购买商品
    private void goPay(String pid, String payType) {
        // Cancelable loading covers the order request; each callback path hides it first.
        showBaseLoading("下单中，请耐心等待", true);
        //goods id
        HttpPost.createOrder(pid, payType, new HttpPost.Get<ApiResult<Map<String, String>>>() {
            @Override
            public void success(ApiResult<Map<String, String>> mapApiResult) {
                // Hidden before any branching so the dialog never stays open after the server
                // answers.
                hideBaseLoading();
                if (mapApiResult.getStatus() == 200) {
                    Map<String, String> data = mapApiResult.getData();
                    // A 200 reply without an orderId is still a failure; payment only starts with
                    // a non-empty id.
                    if (TextUtils.isEmpty(data.get("orderId"))) {
                        showToastCustom("下单失败！！！");
                    } else {
                        getRequestAlipayPayIdOrWechatPrepayId(payType, data.get("orderId"));
                    }
                } else if (mapApiResult.getStatus() == 401 || mapApiResult.getStatus() == 403) {  //session登录失效
                    // For 401 or 403, drops the stored user info, id and token so the next token
                    // check reads logged out, then opens login.
                    SettingUtil.deleteByKey("KEY_USER_INFO");
                    SettingUtil.deleteByKey("KEY_USER_ID");
                    SettingUtil.deleteByKey("KEY_USER_TOKEN");
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    showToastCustom("下单失败！！！");
                }
            }

            @Override
            public void error(Throwable e) {
                // Network failure only removes the loading dialog; no message is shown.
                hideBaseLoading();
            }
        });
    }

    /**
     * Only "ali" and "wechat" are handled; any other pay type does nothing.
     */
    private void getRequestAlipayPayIdOrWechatPrepayId(String payType, String orderId) {
        if (payType.equals("ali")) {
            HttpPost.aliToPayAsAPP(orderId, new HttpPost.Get<ApiResult<String>>() {
                @Override
                public void success(ApiResult<String> stringApiResult) {
                    // The data string is passed unchanged to the Alipay SDK as the signed order
                    // info.
                    final String orderInfo = stringApiResult.getData();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // payV2 blocks until the Alipay flow ends, hence the separate thread;
                            // the true flag asks the SDK to show its loading UI.
                            PayTask alipay = new PayTask(activity);
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message msg = new Message();
                            // The caller's handler receives what 10 with the SDK result map in
                            // obj; this class does not read the outcome itself.
                            msg.what = 10;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    new Thread(payRunnable).start();
                }

                @Override
                public void error(Throwable e) {
                    showToastCustom("支付失败");
                }
            });
        } else if (payType.equals("wechat")) {
            HttpPost.wxAppPay(orderId, new HttpPost.Get<ApiResult<WxPayAppResult>>() {
                @Override
                public void success(ApiResult<WxPayAppResult> wxPayAppResultApiResult) {
                    // A non-200 reply shows a failure toast instead of opening WeChat.
                    if (wxPayAppResultApiResult.getStatus() == 200) {
                        WxPayAppResult wxPayAppResult = wxPayAppResultApiResult.getData();
                        // Copies the server-signed fields one to one into the WeChat PayReq;
                        // packageValue and sign come from the package and paySign fields.
                        PayReq request = new PayReq();
                        request.appId = wxPayAppResult.getAppid();
                        request.partnerId = wxPayAppResult.getPartnerId();
                        request.prepayId = wxPayAppResult.getPrepayId();
                        request.nonceStr = wxPayAppResult.getNonceStr();
                        request.timeStamp = wxPayAppResult.getTimestamp();
                        request.packageValue = wxPayAppResult.getPackageVal();
                        request.sign = wxPayAppResult.getPaySign();
                        Log.i("ContentValues", "success: " + wxPayAppResult.getPaySign());
                        // Hands the request to WeChat; this class receives no payment result on
                        // this path.
                        api.sendReq(request);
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
}
