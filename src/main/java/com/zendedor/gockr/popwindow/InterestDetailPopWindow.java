/*
 * Shows a full-width bottom popup with one module's details, lets a logged-in user collect or
 * uncollect it, and turns camera or photo clicks into a payment check before opening a capture
 * screen. initInterestDetailPopWindow builds and shows the window, then starts the user,
 * trial-count and product-detail requests. Their callbacks share the fields user, experienceTimes,
 * modulePayType, modulePrice and onTrial, and each callback redraws the trial, pay and balance
 * rows from whatever those fields hold when it runs, so either order of arrival ends in a layout.
 * Camera and photo clicks refetch the user with a click type; that callback calls moduleConsume,
 * which opens a capture activity, the consume dialog built by initDialog, or a VIP popup. A
 * successful collect or cancel is reported to the optional PopupWindowInterface.
 */
package com.zendedor.gockr.popwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zendedor.gockr.R;
import com.zendedor.gockr.activity.CameraActivity;
import com.zendedor.gockr.activity.LoginActivity;
import com.zendedor.gockr.activity.PhotoSelectActivity;
import com.zendedor.gockr.app.MyApplication;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.bean.ModuleProductConfig;
import com.zendedor.gockr.bean.User;
import com.zendedor.gockr.bean.UserAction;
import com.zendedor.gockr.dialog.ModuleConsumeDialog;
import com.zendedor.gockr.enums.ModulePayTypeEnum;
import com.zendedor.gockr.enums.UserActionEnum;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.NetworkUtil;
import com.zendedor.gockr.utils.ScreenUtil;
import com.zendedor.gockr.utils.SettingUtil;

import java.math.BigDecimal;

/**
 * One instance backs one shown popup. The constructor only stores context, so
 * initInterestDetailPopWindow must run before any other method, because it creates the views and
 * the dialog that the callbacks and moduleConsume use.
 */
public class InterestDetailPopWindow {

    private Activity activity;
    private View parent;
    /**
     * Mirrors the server's collected flag for this module. It is set from the product detail and
     * flipped only when a collect or cancel call returns status 200, and the collect click reads
     * it to choose which of the two requests to send.
     */
    private boolean isCollected;
    private PopupWindow sharePopWindow;
    private LinearLayout llModuleExperienceTimes;
    private LinearLayout llModulePay;
    private LinearLayout llBeansCount;
    private ImageView ivVipTag;
    private TextView tvTimes;
    private TextView tvBeansCount;
    private Handler mHandler;

    /**
     * Sent with the collect, cancel, trial-count and view-log requests and put into both capture
     * intents. It never changes after construction.
     */
    private Long moduleSectionId;

    private User user = null;

    /**
     * Set from the argument of initInterestDetailPopWindow, then overwritten with the id in the
     * product detail response. Anything that reads it later, such as a collect click or a capture
     * intent, uses the newer value.
     */
    private Long moduleId;

    /**
     * Remaining trial count. It stays 0 until initTime's callback runs and is reset to 0 on any
     * failure, so moduleConsume treats an unanswered or failed request as having no trials.
     */
    private Integer experienceTimes = 0;

    private boolean showToast;
    private String moduleName;
    /**
     * The capture button pressed last, defaulting to "photo". Confirming in the consume dialog
     * (choice 2) reads this field to decide which activity to open.
     */
    private String clickType = "photo";
    /**
     * The sale price compared against the user's currency in moduleConsume. It is null until the
     * product detail arrives or when the server sends none.
     */
    private BigDecimal modulePrice;

    /**
     * Compared against the ModulePayTypeEnum values. When it is empty or null, initUser leaves the
     * pay rows alone and moduleConsume opens the capture screen without any check.
     */
    private String modulePayType;
    private Integer times;
    /**
     * An onTrial value of 1 replaces the tag with the free icon for users whose vipStatus is 0.
     */
    private Integer onTrial;
    private ModuleConsumeDialog moduleConsumeDialog;

    /**
     * Optional listener. It stays null unless setPopupWindowInterface is called, and each callback
     * checks it before use.
     */
    PopupWindowInterface popupWindowInterface;



    /**
     * Does nothing if the popup was never built. Otherwise dismissing runs the dismiss listener,
     * which brings the activity back to full brightness.
     */
    public void dismiss() {
        if (sharePopWindow != null) {
            sharePopWindow.dismiss();
        }
    }

    /**
     * Only keeps references. The handler is passed on to the VIP and beans popups opened from
     * here, and the section id is passed into requests and intents.
     */
    public InterestDetailPopWindow(Activity activity, Handler handler, Long moduleSectionId) {
        this.activity = activity;
        this.mHandler = handler;
        this.moduleSectionId = moduleSectionId;
    }

    /**
     * Builds, shows and wires the popup, then returns it. parent must already be attached to a
     * window, because showAtLocation runs immediately. Each call creates a new PopupWindow and
     * dialog and replaces the earlier references.
     */
    public PopupWindow initInterestDetailPopWindow(View parent, Long moduleId) {
        this.moduleId = moduleId;
        sharePopWindow = new PopupWindow(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_interest_detail, null);
        sharePopWindow.setContentView(view);
        sharePopWindow.setFocusable(true);
        sharePopWindow.setOutsideTouchable(true);
        sharePopWindow.setWidth(ScreenUtil.getScreenWidth(activity));
        // PopupWindow needs a non-null background for outside touches to dismiss it on older
        // Android versions. The fully transparent color leaves the layout's own look in place.
        sharePopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        sharePopWindow.setAnimationStyle(R.style.animation_popwindow);
        this.parent = parent;
        sharePopWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Dim the activity while the popup is shown
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The window alpha is halved together with FLAG_DIM_BEHIND. Both have to be undone
        // together, which the dismiss listener below does.
        lp.alpha = 0.5f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        // The listener captures the same LayoutParams object and restores alpha 1 and the flag. It
        // runs however the popup closes: the close or pull buttons, an outside touch, or
        // dismiss().
        sharePopWindow.setOnDismissListener(() -> {
            lp.alpha = 1f;
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
        });
        ImageView ivPic = view.findViewById(R.id.iv_interest_pic);
        ImageView ivPicDetail = view.findViewById(R.id.iv_interest_pic_detail);
        ivVipTag = view.findViewById(R.id.iv_interest_pic_vip);
        ImageView ivCollect = view.findViewById(R.id.iv_module_collect);
        llModulePay = view.findViewById(R.id.ll_module_pay);
        llModuleExperienceTimes = view.findViewById(R.id.ll_module_experience_times);
        llBeansCount = view.findViewById(R.id.ll_module_beans_count);
        TextView tvPrice = view.findViewById(R.id.tv_module_pay_price);
        tvTimes = view.findViewById(R.id.tv_module_experience_times);
        tvBeansCount = view.findViewById(R.id.tv_module_beans_count);
        LinearLayout layout = view.findViewById(R.id.ll_collect);
        // Without a network, no request starts, the collect row gets no listener and only a toast
        // is shown. The camera, photo and close buttons below are still wired, and the view log is
        // still sent.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // An empty click type tells initUser to redraw the rows only, without going on to
            // moduleConsume.
            initUser("");
            // This request and the product-detail request below race. tvTimes is written by
            // initTime when its answer arrives, and also by the detail callback from whatever
            // experienceTimes holds at that moment.
            initTime();
            layout.setOnClickListener(view1 -> {
                // The login check runs on every click, so a user who logs in while the popup is
                // still open can collect without reopening it.
                if (TextUtils.isEmpty(SettingUtil.getString("KEY_USER_TOKEN"))) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    // Reads the field at click time, so it uses the id from the product detail
                    // response if that has arrived. A null id makes the click do nothing.
                    Long currentModuleId = this.moduleId;
                    if (currentModuleId != null) {
                        if (isCollected) {
                            HttpPost.userCancelCollect(currentModuleId, moduleSectionId, new HttpPost.Get<ApiResult>() {
                                @Override
                                public void error(Throwable e) {
                                    Toast.makeText(activity, "网络出错，请检查网络后重试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void success(ApiResult result) {
                                    // Only status 200 flips the flag and notifies the listener
                                    // with 1. Any other status keeps the flag and redraws the icon
                                    // as still collected. A thrown error changes nothing apart
                                    // from the toast.
                                    if (result.getStatus() == 200) {
                                        isCollected = false;
                                        ivCollect.setImageResource(R.mipmap.icon_module_collect_false);
                                        Toast.makeText(activity, "已取消收藏", Toast.LENGTH_SHORT).show();
                                        if (popupWindowInterface != null){
                                            popupWindowInterface.onPopupClick(1);
                                        }
                                    } else {
                                        Toast.makeText(activity, "取消收藏失败", Toast.LENGTH_SHORT).show();
                                        ivCollect.setImageResource(R.mipmap.icon_module_collect_true);
                                    }
                                }
                            });
                        } else {

                            HttpPost.userCollect(currentModuleId, moduleSectionId, new HttpPost.Get<ApiResult>() {
                                @Override
                                public void error(Throwable e) {
                                    Toast.makeText(activity, "网络出错，请检查网络后重试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void success(ApiResult result) {
                                    // On status 200 the flag becomes true and the listener
                                    // receives 0. On any other status the icon is set back to not
                                    // collected.
                                    if (result.getStatus() == 200) {
                                        isCollected = true;
                                        Toast.makeText(activity, "已加入到我的收藏", Toast.LENGTH_SHORT).show();
                                        ivCollect.setImageResource(R.mipmap.icon_module_collect_true);
                                        if (popupWindowInterface != null){
                                            popupWindowInterface.onPopupClick(0);
                                        }

                                    } else {
                                        Toast.makeText(activity, "收藏失败", Toast.LENGTH_SHORT).show();
                                        ivCollect.setImageResource(R.mipmap.icon_module_collect_false);
                                    }
                                }
                            });
                        }
                    }
                }
            });

            // Fills in the images, price and collected state, then sets the tag and row
            // visibility. This overlaps initUser's success branch because the two responses can
            // arrive in either order, and each one applies the layout using the other's fields as
            // they stand at that time.
            HttpPost.getModuleProductDetail(moduleId, new HttpPost.Get<ApiResult<ModuleProductConfig>>() {
                @Override
                public void error(Throwable e) {
                    Toast.makeText(activity, "网络出错，请检查网络后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void success(ApiResult<ModuleProductConfig> result) {
                    if (result.getStatus() == 200) {
                        ModuleProductConfig data = result.getData();
                        // A 200 response with no data is handled like a failure: a toast is shown
                        // and nothing in the popup changes.
                        if (data == null){
                            Toast.makeText(activity, "网络出错，请检查网络后重试", Toast.LENGTH_SHORT).show();
                        }else {
                            // Replaces the id the popup was opened with. Later collect clicks,
                            // trial checks and capture intents use this id.
                            InterestDetailPopWindow.this.moduleId = data.getId();
                            moduleName = data.getTitle();

                            if (!TextUtils.isEmpty(data.getDetailImg())) {
                                // A 22-pixel corner radius. The detail image loads only when the
                                // URL is non-empty, so an empty URL keeps the layout's
                                // placeholder.
                                Glide.with(activity).load(data.getDetailImg())
                                        .transform(new RoundedCorners(22))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPicDetail);
                            }

                            if (!TextUtils.isEmpty(data.getImg())){
                                // Loads with the application instance rather than the activity, so
                                // Glide ties this request to the application lifecycle instead of
                                // the activity's.
                                Glide.with(MyApplication.getInstance())
                                        .load(data.getImg())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .transform(new CenterCrop(), new RoundedCorners(22))
                                        .into(ivPic);
                            }

                            // A null collected value counts as not collected.
                            if (data.getCollected() != null && data.getCollected()){
                                isCollected = true;
                                ivCollect.setImageResource(R.mipmap.icon_module_collect_true);
                            }else {
                                isCollected = false;
                                ivCollect.setImageResource(R.mipmap.icon_module_collect_false);
                            }

                            modulePayType = data.getModulePayType();
                            // Stores the pay type, price and trial flag so that a later initUser
                            // callback and moduleConsume can use them after this response has been
                            // handled.
                            modulePrice = data.getSalePrice();
                            onTrial = data.getOnTrial();

                            // intValue drops the fraction, so a sale price of 9.90 is shown as
                            // "9", and a null price is shown as "0".
                            int salePrice = data.getSalePrice() == null ? 0 : data.getSalePrice().intValue();
                            tvPrice.setText(salePrice + "");
                            // Chooses the tag icon for each of the four pay types. An unknown type
                            // hides the tag with INVISIBLE so its space is kept, and a null type
                            // leaves the tag as the layout set it.
                            if (data.getModulePayType() != null){

                                if (data.getModulePayType().equals(ModulePayTypeEnum.VIP.getValue())){
                                    ivVipTag.setVisibility(View.VISIBLE);
                                    ivVipTag.setImageResource(R.mipmap.icon_module_vip_tag_circle);

                                }else if (data.getModulePayType().equals(ModulePayTypeEnum.VIP_AND_COIN.getValue())){
                                    ivVipTag.setVisibility(View.VISIBLE);
                                    ivVipTag.setImageResource(R.mipmap.icon_vip_and_coin);

                                }else if (data.getModulePayType().equals(ModulePayTypeEnum.VIP_OR_COIN.getValue())){

                                    ivVipTag.setVisibility(View.VISIBLE);
                                    ivVipTag.setImageResource(R.mipmap.icon_vip_or_coin);

                                }else if (data.getModulePayType().equals(ModulePayTypeEnum.COIN.getValue())){

                                    ivVipTag.setVisibility(View.VISIBLE);
                                    ivVipTag.setImageResource(R.mipmap.icon_module_coin);

                                }else {

                                    ivVipTag.setVisibility(View.INVISIBLE);
                                }
                            }

                            // user is whatever initUser has stored so far. If the user info has
                            // not returned yet, user is null and the else branch shows the trial
                            // row, which initUser then corrects when it arrives.
                            if (user != null && user.getVipStatus() != 0){
                                llModuleExperienceTimes.setVisibility(View.GONE);

                                if (data.getModulePayType() != null){

                                    if (data.getModulePayType().equals(ModulePayTypeEnum.VIP.getValue())){

                                        // For VIP modules only a vipStatus of 1 hides the pay row.
                                        // Other non-zero statuses leave its visibility unchanged.
                                        if (user != null && user.getVipStatus().equals(1)) {
                                            llModulePay.setVisibility(View.GONE);
                                        }

                                    }else if (data.getModulePayType().equals(ModulePayTypeEnum.VIP_AND_COIN.getValue())){

                                        llModulePay.setVisibility(View.VISIBLE);
                                        llBeansCount.setVisibility(View.VISIBLE);
                                        // stripTrailingZeros then toPlainString turns a balance of
                                        // 12.50 into "12.5" and 100 into "100", and a null balance
                                        // is shown as "0".
                                        tvBeansCount.setText(user.getUserCurrency() != null ? user.getUserCurrency().stripTrailingZeros().toPlainString() : "0");

                                    }else if (data.getModulePayType().equals(ModulePayTypeEnum.VIP_OR_COIN.getValue())){
                                        if (user != null && user.getVipStatus().equals(1)) {

                                            llModulePay.setVisibility(View.GONE);
                                            llBeansCount.setVisibility(View.VISIBLE);
                                            tvBeansCount.setText(user.getUserCurrency() != null ? user.getUserCurrency().stripTrailingZeros().toPlainString() : "0");
                                        }else {
                                            llModulePay.setVisibility(View.VISIBLE);
                                            llBeansCount.setVisibility(View.VISIBLE);
                                            if (user != null) {
                                                tvBeansCount.setText(user.getUserCurrency() != null ? user.getUserCurrency().stripTrailingZeros().toPlainString() : "0");
                                            }
                                        }

                                    }else if (data.getModulePayType().equals(ModulePayTypeEnum.COIN.getValue())){

                                        llModulePay.setVisibility(View.VISIBLE);
                                        llBeansCount.setVisibility(View.VISIBLE);

                                    }else {

                                        ivVipTag.setVisibility(View.INVISIBLE);
                                    }
                                }

                            }else {

                                llModuleExperienceTimes.setVisibility(View.VISIBLE);
                                llModulePay.setVisibility(View.GONE);

                                // An onTrial value of 1 overrides the pay-type icon set above with
                                // the free icon.
                                if (data.getOnTrial() != null && data.getOnTrial().equals(1)){

                                    ivVipTag.setVisibility(View.VISIBLE);
                                    ivVipTag.setImageResource(R.mipmap.icon_module_free);
                                }
                                // experienceTimes may still be 0 here if initTime has not
                                // answered. initTime rewrites tvTimes when its response arrives.
                                tvTimes.setText(String.valueOf(experienceTimes) + "");

                                if (data.getModulePayType() != null){

                                    if (data.getModulePayType().equals(ModulePayTypeEnum.VIP_OR_COIN.getValue())){

                                        // With no trials left, coin-payable modules swap the trial
                                        // row for the pay and balance rows. VIP and VIP_AND_COIN
                                        // modules keep the trial row here.
                                        if (experienceTimes <= 0 ){
                                            llModuleExperienceTimes.setVisibility(View.GONE);
                                            llModulePay.setVisibility(View.VISIBLE);
                                            llBeansCount.setVisibility(View.VISIBLE);
                                        }

                                    }else if (data.getModulePayType().equals(ModulePayTypeEnum.COIN.getValue())){
                                        if (experienceTimes <= 0 ){
                                            llModuleExperienceTimes.setVisibility(View.GONE);
                                            llModulePay.setVisibility(View.VISIBLE);
                                            llBeansCount.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }

                        }
                    } else {
                        Toast.makeText(activity, "网络出错，请检查网络后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            Toast.makeText(activity, "网络不可用，请检查网络后重试", Toast.LENGTH_SHORT).show();
        }

        LinearLayout linearLayoutCamera = view.findViewById(R.id.ll_camera);
        linearLayoutCamera.setOnClickListener(view1 -> {

            // Capture needs a stored token, and without one the login screen opens. With a token,
            // clickType is saved for the dialog, and the user is refetched so that moduleConsume
            // decides with fresh vipStatus and currency.
            if (TextUtils.isEmpty(SettingUtil.getString("KEY_USER_TOKEN"))) {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            } else {
                clickType = "camera";
                initUser("camera");
            }
        });
        LinearLayout linearLayoutPhoto = view.findViewById(R.id.ll_photo);
        linearLayoutPhoto.setOnClickListener(view1 -> {

            if (TextUtils.isEmpty(SettingUtil.getString("KEY_USER_TOKEN"))) {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            } else {
                clickType = "photo";
                initUser("photo");
            }
        });
        ImageView ivPull = view.findViewById(R.id.iv_interest_pull);
        // The pull handle and the close icon both just dismiss, which triggers the un-dim
        // listener.
        ivPull.setOnClickListener(view1 -> sharePopWindow.dismiss());
        ImageView ivClose = view.findViewById(R.id.iv_interest_close);
        ivClose.setOnClickListener(view1 -> sharePopWindow.dismiss());
        // moduleConsume is only reached through click-driven initUser callbacks, so building the
        // dialog here, before this method returns, ensures it exists by the time moduleConsume
        // reads it.
        initDialog();
        // Built right after the detail request was sent, so this.moduleId is normally still the id
        // passed in, not the id from the response.
        JSONObject object = new JSONObject();
        object.put("moduleId",this.moduleId);
        object.put("moduleSection",moduleSectionId);
        // Logs an INTEREST_MODULE action carrying the JSON with the module and section ids, plus
        // device identifiers and app details read from settings. It is sent whether or not the
        // network check passed.
        HttpPost.userActionSave(new UserAction(
                SettingUtil.getString("KEY_IMEI"),
                SettingUtil.getString(null),
                SettingUtil.getString("KEY_OAID"),
                SettingUtil.getString("KEY_ANDID"),
                SettingUtil.getString("KEY_GOID"),
                SettingUtil.getString("KEY_ANDID"),
                null,
                UserActionEnum.INTEREST_MODULE.getValue(),
                object.toJSONString(),
                SettingUtil.getString("KEY_BRAND"),
                SettingUtil.getString("KEY_MODEL"),
                "安卓",
                SettingUtil.getString("KEY_VERSION_NAME"),
                SettingUtil.getString("KEY_USER_ID")
        ));
        return sharePopWindow;
    }

    /**
     * Fetches the remaining trial count for the current section and module id. A thrown error, a
     * non-200 status or null data all give 0, and both the field and tvTimes are updated.
     */
    public void initTime(){
        HttpPost.experienceTimes(moduleSectionId, moduleId, new HttpPost.Get<ApiResult<Integer>>() {
            @Override
            public void error(Throwable e) {
                experienceTimes = 0;
                tvTimes.setText("0");
            }

            @Override
            public void success(ApiResult<Integer> result) {
                if (result.getStatus() == 200) {
                    experienceTimes = result.getData() != null ? result.getData() : 0;
                    tvTimes.setText(String.valueOf(experienceTimes));
                } else {
                    experienceTimes = 0;
                    tvTimes.setText("0");
                }
            }
        });
    }

    /**
     * Fetches the user. On status 200 it stores the user and redraws the rows using whatever pay
     * fields the product detail has set so far. On an error or a non-200 status it falls back to
     * the user JSON cached in settings, but only when a token also exists, and only then continues
     * to moduleConsume. Without a cache, a click ends here. The parameter hides the clickType
     * field of the same name.
     */
    public void initUser(String clickType){

        HttpPost.getUserInfo(new HttpPost.Get<ApiResult<User>>() {
            @Override
            public void error(Throwable e) {
                String userString = SettingUtil.getString("KEY_USER_INFO");
                if (!TextUtils.isEmpty(userString) && !TextUtils.isEmpty(SettingUtil.getString("KEY_USER_TOKEN"))) {
                    user = JSONObject.parseObject(userString, User.class);
                    if (!TextUtils.isEmpty(clickType)){
                        moduleConsume(clickType);
                    }

                }
            }

            @Override
            public void success(ApiResult<User> result) {
                if (result.getStatus() == 200) {
                    user = result.getData();

                    // vipStatus 0 shows the trial row and hides the pay row, whether or not the
                    // product detail has arrived.
                    if (user.getVipStatus().equals(0)){
                        llModuleExperienceTimes.setVisibility(View.VISIBLE);
                        llModulePay.setVisibility(View.GONE);
                        if (onTrial != null && onTrial.equals(1)) {
                            ivVipTag.setVisibility(View.VISIBLE);
                            ivVipTag.setImageResource(R.mipmap.icon_module_free);
                        }

                    }else {
                        // An empty modulePayType means the product detail has not been stored yet,
                        // so for non-zero statuses the rows are left for the detail callback to
                        // set.
                        if (!TextUtils.isEmpty(modulePayType)) {

                            llModuleExperienceTimes.setVisibility(View.GONE);

                            if (modulePayType.equals(ModulePayTypeEnum.VIP.getValue())) {

                                if (user != null && user.getVipStatus().equals(1)) {

                                    llModulePay.setVisibility(View.GONE);
                                }
                            } else if (modulePayType.equals(ModulePayTypeEnum.VIP_AND_COIN.getValue())) {
                                llModulePay.setVisibility(View.VISIBLE);
                                llBeansCount.setVisibility(View.VISIBLE);
                                tvBeansCount.setText(user.getUserCurrency() != null ? user.getUserCurrency().stripTrailingZeros().toPlainString() : "0");

                            } else if (modulePayType.equals(ModulePayTypeEnum.VIP_OR_COIN.getValue())) {
                                if (user != null && user.getVipStatus().equals(1)) {

                                    llModulePay.setVisibility(View.GONE);
                                    llBeansCount.setVisibility(View.VISIBLE);
                                    tvBeansCount.setText(user.getUserCurrency() != null ? user.getUserCurrency().stripTrailingZeros().toPlainString() : "0");
                                } else {
                                    llModulePay.setVisibility(View.VISIBLE);
                                    llBeansCount.setVisibility(View.VISIBLE);
                                    tvBeansCount.setText(user.getUserCurrency() != null ? user.getUserCurrency().stripTrailingZeros().toPlainString() : "0");
                                }

                            } else if (modulePayType.equals(ModulePayTypeEnum.COIN.getValue())) {

                                llModulePay.setVisibility(View.VISIBLE);
                                llBeansCount.setVisibility(View.VISIBLE);
                                tvBeansCount.setText(user.getUserCurrency() != null ? user.getUserCurrency().stripTrailingZeros().toPlainString() : "0");
                            } else {

                                // Unlike the detail callback, an unknown pay type here hides the
                                // pay row. The tag for that case is hidden further down.
                                llModulePay.setVisibility(View.GONE);

                            }
                        }

                    }

                    if (!TextUtils.isEmpty(modulePayType)) {

                        if (modulePayType.equals(ModulePayTypeEnum.VIP.getValue())){

                            ivVipTag.setVisibility(View.VISIBLE);
                            ivVipTag.setImageResource(R.mipmap.icon_module_vip_tag_circle);

                        }else if (modulePayType.equals(ModulePayTypeEnum.VIP_AND_COIN.getValue())){

                            ivVipTag.setVisibility(View.VISIBLE);
                            ivVipTag.setImageResource(R.mipmap.icon_vip_and_coin);

                        }else if (modulePayType.equals(ModulePayTypeEnum.VIP_OR_COIN.getValue())){
                            ivVipTag.setVisibility(View.VISIBLE);
                            ivVipTag.setImageResource(R.mipmap.icon_vip_or_coin);

                        }else if (modulePayType.equals(ModulePayTypeEnum.COIN.getValue())){
                            ivVipTag.setVisibility(View.VISIBLE);
                            ivVipTag.setImageResource(R.mipmap.icon_module_coin);

                        }else {
                            ivVipTag.setVisibility(View.INVISIBLE);
                        }
                    }

                    // Only calls coming from clicks continue to the payment check, and only once
                    // the user has been refreshed or loaded from the cache.
                    if (!TextUtils.isEmpty(clickType)) {
                        moduleConsume(clickType);
                    }
                } else {
                    String userString = SettingUtil.getString("KEY_USER_INFO");
                    if (!TextUtils.isEmpty(userString) && !TextUtils.isEmpty(SettingUtil.getString("KEY_USER_TOKEN"))) {
                        user = JSONObject.parseObject(userString, User.class);
                        if (!TextUtils.isEmpty(clickType)){
                            moduleConsume(clickType);
                        }
                    }

                }
            }
        });

    }

    /**
     * Routes a capture click. The token is read through getDataWithExpiry, a different lookup from
     * the click listeners' getString, and login opens if it returns empty. An empty pay type, a
     * null user, or an unknown pay type opens the capture screen directly. Paid paths only show
     * the consume dialog, and the dialog's confirm (choice 2 in initDialog) does the actual
     * launch. Nothing here decrements trials or currency.
     */
    public void moduleConsume(String click){
        if (TextUtils.isEmpty(SettingUtil.getDataWithExpiry("KEY_USER_TOKEN"))){
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }else {
            if (TextUtils.isEmpty(modulePayType)) {
                if (click.equals("photo")) {
                    photoSelectClick();
                } else {
                    cameraSelectClick();
                }
            } else {
                // VIP modules open directly for vipStatus 1 or while experienceTimes is above 0.
                // Otherwise the VIP popup opens over parent.
                if (modulePayType.equals(ModulePayTypeEnum.VIP.getValue())) {

                    if (user == null) {

                        if (click.equals("photo")) {
                            photoSelectClick();
                        } else {
                            cameraSelectClick();
                        }
                    } else {

                        if (user.getVipStatus().equals(1)) {

                            if (click.equals("photo")) {
                                photoSelectClick();
                            } else {
                                cameraSelectClick();
                            }

                        } else {

                            if (experienceTimes > 0) {

                                if (click.equals("photo")) {
                                    photoSelectClick();
                                } else {
                                    cameraSelectClick();
                                }

                            } else {
                                VipDetailPopWindow vipDetailPopWindow = new VipDetailPopWindow(activity, mHandler);
                                vipDetailPopWindow.initVipDetailPopWindow(parent);
                            }
                        }
                    }

                } else if (modulePayType.equals(ModulePayTypeEnum.VIP_AND_COIN.getValue())) {

                    if (user == null) {

                        if (click.equals("photo")) {
                            photoSelectClick();
                        } else {
                            cameraSelectClick();
                        }
                    } else {

                        if (user.getVipStatus().equals(1)) {

                            // With no price known, a VIP user on a VIP_AND_COIN module proceeds
                            // without a balance check.
                            if (modulePrice == null) {

                                if (click.equals("photo")) {
                                    photoSelectClick();

                                } else {
                                    cameraSelectClick();
                                }
                            } else {
                                // A null balance or a balance below the price opens the recharge
                                // form of the dialog. For example, a balance of 5 and a price of 8
                                // give compareTo -1, so the recharge dialog shows a balance of
                                // "5".
                                if (user.getUserCurrency() == null || user.getUserCurrency().compareTo(modulePrice) < 0) {

                                    moduleConsumeDialog.setRechargeTitle();
                                    // toEngineeringString after stripTrailingZeros shows 100 as
                                    // "100" (1E+2 with a zero engineering exponent) but 1000 as
                                    // "1E+3", whereas the balance row in the popup uses
                                    // toPlainString and shows "1000".
                                    moduleConsumeDialog.setTvBalance(user.getUserCurrency() != null ? user.getUserCurrency().stripTrailingZeros().toEngineeringString() : "0");

                                    moduleConsumeDialog.show();
                                } else {

                                    // Enough balance: the dialog shows the price and balance, and
                                    // its confirm button leads to choice 2, which opens the
                                    // capture screen selected by the clickType field.
                                    moduleConsumeDialog.setTvBeans("生成需要消耗", modulePrice.stripTrailingZeros().toEngineeringString());
                                    moduleConsumeDialog.setTvBalance(user.getUserCurrency().stripTrailingZeros().toEngineeringString());
                                    moduleConsumeDialog.setBtnYes("确认");

                                    moduleConsumeDialog.show();
                                }
                            }

                        } else {
                            // Users with a vipStatus other than 1 on VIP_AND_COIN modules are
                            // checked only against trials, never against their balance.
                            if (experienceTimes > 0) {

                                if (click.equals("photo")) {
                                    photoSelectClick();
                                } else {
                                    cameraSelectClick();
                                }

                            } else {
                                VipDetailPopWindow vipDetailPopWindow = new VipDetailPopWindow(activity, mHandler);
                                vipDetailPopWindow.initVipDetailPopWindow(parent);
                            }
                        }
                    }

                } else if (modulePayType.equals(ModulePayTypeEnum.VIP_OR_COIN.getValue())) {

                    if (user == null) {

                        if (click.equals("photo")) {
                            photoSelectClick();
                        } else {
                            cameraSelectClick();
                        }
                    } else {
                        if (user.getVipStatus().equals(1)) {
                            if (click.equals("photo")) {
                                photoSelectClick();
                            } else {
                                cameraSelectClick();
                            }
                        } else {
                            // For VIP_OR_COIN, users with a vipStatus other than 1 who have too
                            // little currency get the VIP popup instead of the recharge dialog,
                            // while users with enough get the confirm dialog.
                            if (user.getUserCurrency() == null || user.getUserCurrency().compareTo(modulePrice) < 0) {
                                VipDetailPopWindow vipDetailPopWindow = new VipDetailPopWindow(activity, mHandler);
                                vipDetailPopWindow.initVipDetailPopWindow(parent);
                            } else {

                                moduleConsumeDialog.setTvBeans("生成需要消耗", modulePrice.stripTrailingZeros().toEngineeringString());
                                moduleConsumeDialog.setTvBalance(user.getUserCurrency().stripTrailingZeros().toEngineeringString());
                                moduleConsumeDialog.setBtnYes("确认");

                                moduleConsumeDialog.show();
                            }
                        }
                    }
                } else if (modulePayType.equals(ModulePayTypeEnum.COIN.getValue())) {
                    // COIN modules compare the balance with the price for every user, whatever the
                    // vipStatus, and show either the recharge or the confirm form of the dialog.
                    if (user.getUserCurrency() == null || user.getUserCurrency().compareTo(modulePrice) < 0) {

                        moduleConsumeDialog.setRechargeTitle();
                        moduleConsumeDialog.setTvBalance(user.getUserCurrency() != null ? user.getUserCurrency().stripTrailingZeros().toEngineeringString() : "0");

                        moduleConsumeDialog.show();
                    } else {

                        moduleConsumeDialog.setTvBeans("生成需要消耗", modulePrice.stripTrailingZeros().toEngineeringString());
                        moduleConsumeDialog.setTvBalance(user.getUserCurrency().stripTrailingZeros().toEngineeringString());
                        moduleConsumeDialog.setBtnYes("确认");

                        moduleConsumeDialog.show();
                    }
                } else {

                    if (click.equals("photo")) {
                        photoSelectClick();
                    } else {
                        cameraSelectClick();
                    }
                }
            }
        }
    }

    /**
     * Opens the camera screen with the module id, name and section plus the fixed "interestModule"
     * marker. moduleName is null if the product detail never succeeded.
     */
    public void cameraSelectClick(){
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("moduleId",moduleId);
        intent.putExtra("moduleName",moduleName);
        intent.putExtra("moduleSectionId",moduleSectionId);
        intent.putExtra("times",times);
        intent.putExtra("module","interestModule");
        activity.startActivity(intent);
    }

    /**
     * Same extras as cameraSelectClick, plus select set to 1, sent to the photo picker instead.
     */
    public void photoSelectClick(){
        Intent intent = new Intent(activity, PhotoSelectActivity.class);
        intent.putExtra("select",1);
        intent.putExtra("moduleId",moduleId);
        intent.putExtra("moduleName",moduleName);
        intent.putExtra("moduleSectionId", moduleSectionId);
        intent.putExtra("times",times);
        intent.putExtra("module","interestModule");
        activity.startActivity(intent);
    }

    /**
     * Creates the consume dialog and maps its choice codes: 1 closes it, 2 opens the capture
     * screen, 3 opens the VIP popup and 4 opens the beans popup. Each call builds a fresh dialog,
     * so only the latest one receives moduleConsume's calls.
     */
    public void initDialog(){

        moduleConsumeDialog = new ModuleConsumeDialog(activity);
        moduleConsumeDialog.setOnChoiceListener(new ModuleConsumeDialog.OnChoiceListener() {
            @Override
            public void click(int type) {
                switch (type){

                    case 1:
                        moduleConsumeDialog.dismiss();
                        break;
                    case 2:
                        // The button listeners set clickType before calling initUser, so by the
                        // time this dialog is shown the field matches the button that led here.
                        if (clickType.equals("photo")) {
                            photoSelectClick();
                        } else {
                            cameraSelectClick();
                        }
                        moduleConsumeDialog.dismiss();
                        break;
                    case 3:
                        moduleConsumeDialog.dismiss();
                        // The dialog is dismissed before the popup is created, so the VIP popup is
                        // not left under the dialog. Choice 4 follows the same order.
                        VipDetailPopWindow vipDetailPopWindow = new VipDetailPopWindow(activity, mHandler);
                        vipDetailPopWindow.initVipDetailPopWindow(parent);
                        break;
                    case 4:
                        moduleConsumeDialog.dismiss();
                        BeansDetailPopWindow beansDetailPopWindow = new BeansDetailPopWindow(activity, mHandler);
                        beansDetailPopWindow.initVipDetailPopWindow(parent);
                        break;

                }
            }
        });
    }


    /**
     * onPopupClick receives 0 after a successful collect and 1 after a successful cancel. Failures
     * are never reported.
     */
    public interface PopupWindowInterface {
        void onPopupClick(int i);

    }
    /**
     * Can be set before or after the popup is shown, because each collect callback reads the field
     * when its response arrives. Passing null stops the notifications.
     */
    public void setPopupWindowInterface(PopupWindowInterface popWindow) {
        this.popupWindowInterface = popWindow;
    }
}
