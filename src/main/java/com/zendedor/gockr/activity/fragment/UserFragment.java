/*
 * Shows the user profile screen. On every resume it reads the stored login token, switches the
 * header between a logged-out prompt and the account view, and refreshes account details from the
 * server or, when offline, from a cached JSON copy. initView wires the menu rows once and
 * registers with EventBus, and onDestroy undoes that registration. The server's status code
 * decides the VIP badges, the currency balance, and whether stored credentials are cleared and
 * login is forced. A Handler passed to the beans detail popup receives payment results and turns
 * them into toasts.
 */
package com.zendedor.gockr.activity.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zendedor.gockr.R;
import com.zendedor.gockr.activity.CollectActivity;
import com.zendedor.gockr.activity.FeedbackActivity;
import com.zendedor.gockr.activity.GuanYuActivity;
import com.zendedor.gockr.activity.LoginActivity;
import com.zendedor.gockr.activity.SettingActivity;
import com.zendedor.gockr.activity.UserInfoActivity;
import com.zendedor.gockr.activity.WebViewActivity;
import com.zendedor.gockr.app.MyApplication;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.base.BaseFragmnt;
import com.zendedor.gockr.bean.PayResult;
import com.zendedor.gockr.bean.User;
import com.zendedor.gockr.event.MainEvent;
import com.zendedor.gockr.event.SubmitEvent;
import com.zendedor.gockr.popwindow.BeansDetailPopWindow;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.NetworkUtil;
import com.zendedor.gockr.utils.SettingUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseFragmnt {

    private ImageView ivVip, ivHead, ivHeadVip, ivSure;
    private ImageView ivVipTag;
    private TextView tvNickname, tvUserId, tvUserAmount;
    private RelativeLayout rlVipInfo, rlUserInfo, rlUserAmount;
    /**
     * Stays null until the balance row is first tapped, which is why onResume checks it before
     * pushing the balance into it.
     */
    private BeansDetailPopWindow beansDetailPopWindow;

    @Override
    public void initView(View view) {
        super.initView(view);
        // EventBus rejects a second registration of the same subscriber, so this call relies on
        // the matching unregister in onDestroy.
        EventBus.getDefault().register(this);

        ivHead = view.findViewById(R.id.user_iv_head);
        ivHeadVip = view.findViewById(R.id.user_iv_head_vip);
        ivVipTag = view.findViewById(R.id.user_iv_head_vip_tag);
        tvNickname = view.findViewById(R.id.user_tv_nickname);
        tvUserId = view.findViewById(R.id.user_tv_id);
        ivSure = view.findViewById(R.id.user_iv_sure);
        ivVip = view.findViewById(R.id.user_iv_vip);
        rlVipInfo = view.findViewById(R.id.rl_vip_info);
        rlUserInfo = view.findViewById(R.id.user_rl_info);
        RelativeLayout rlFeedback = view.findViewById(R.id.iv_setting_fk);
        RelativeLayout rlPrivacy = view.findViewById(R.id.rl_privacy_policy);
        RelativeLayout rlUserAgreement = view.findViewById(R.id.rl_user_agreement);
        RelativeLayout rlSetting = view.findViewById(R.id.rl_user_setting);
        RelativeLayout rlAbout = view.findViewById(R.id.rl_user_about);
        RelativeLayout rlCollect = view.findViewById(R.id.rl_setting_collect);
        tvUserAmount = view.findViewById(R.id.tv_user_beans_total);
        rlUserAmount = view.findViewById(R.id.rl_user_amount);
        rlUserAmount.setOnClickListener(v -> {
            // A new popup is built on every tap and replaces the earlier reference. It receives
            // mHandler so payment results come back to this fragment, and it is anchored to the
            // VIP row.
            beansDetailPopWindow = new BeansDetailPopWindow(getActivity(), mHandler);
            beansDetailPopWindow.initVipDetailPopWindow(rlVipInfo);
        });

        rlCollect.setOnClickListener(v -> {
            // getDataWithExpiry returns empty once the token has expired or was never set, and
            // that case is treated as logged out.
            String token = SettingUtil.getDataWithExpiry("KEY_USER_TOKEN");
            if (!TextUtils.isEmpty(token)) {
                startActivity(CollectActivity.class);
            } else {
                startActivity(LoginActivity.class);
            }
        });

        rlFeedback.setOnClickListener(view1 -> {
            startActivity(FeedbackActivity.class);
        });

        rlPrivacy.setOnClickListener(v -> {
            // Network is checked first because the page is remote content; without a network a
            // toast is shown instead.
            if (NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {
                Intent intent = new Intent();
                intent.putExtra("H5Url", "https://www.vendor.example/privacy_policy");
                intent.putExtra("title", "果壳相机隐私政策");
                intent.setClass(MyApplication.getInstance(), WebViewActivity.class);
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().startActivity(intent);
            } else {
                showToastCustom("网络不可用，请检查网络后重试");
            }
        });
        rlUserAgreement.setOnClickListener(v -> {
            if (NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {
                Intent intent = new Intent();
                intent.putExtra("H5Url", "https://www.vendor.example/user_protocol");
                intent.putExtra("title", "果壳相机用户协议");
                intent.setClass(MyApplication.getInstance(), WebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().startActivity(intent);
            }
        });
        rlSetting.setOnClickListener(v -> startActivity(SettingActivity.class));
        rlAbout.setOnClickListener(v -> startActivity(GuanYuActivity.class));

    }

    @Override
    public void onResume() {
        super.onResume();

        // The header's click target is reassigned on every resume because login state can change
        // while this fragment is in the background.
        String token = SettingUtil.getDataWithExpiry("KEY_USER_TOKEN");
        if (TextUtils.isEmpty(token)) {
            rlUserInfo.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            });
            ivHead.setImageResource(R.mipmap.icon_user_login);
            tvNickname.setText("Hello~");
            tvUserId.setText("点击头像登录");
            // Logged-out state clears the VIP badges and hides the balance row so no stale account
            // data remains visible.
            ivHeadVip.setVisibility(View.INVISIBLE);
            ivVipTag.setVisibility(View.INVISIBLE);
            rlUserAmount.setVisibility(View.INVISIBLE);
        } else {
            rlUserInfo.setOnClickListener(v -> {
                startActivity(UserInfoActivity.class);
            });

        }
        rlVipInfo.setOnClickListener(v -> {
            // Posts a MainEvent with code 2 rather than starting an activity, leaving the
            // navigation to whichever subscriber handles that event.
            EventBus.getDefault().post(new MainEvent(2));
        });


        // 调用获取会员信息接口
        String userInfo = SettingUtil.getDataWithExpiry("KEY_USER_TOKEN");
        // userInfo holds the token again, not profile data. The fetch runs only for a logged-in
        // user.
        if (!TextUtils.isEmpty(userInfo)) {
            if (NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {
                HttpPost.getUserInfo(new HttpPost.Get<ApiResult<User>>() {
                    @Override
                    public void error(Throwable e) {
                        // On a request failure only the VIP badges and balance are hidden.
                        // Nickname, ID and avatar keep what they already showed.
                        ivHeadVip.setVisibility(View.INVISIBLE);
                        ivVipTag.setVisibility(View.INVISIBLE);
                        rlUserAmount.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void success(ApiResult<User> result) {
                        if (result.getStatus() == 200) {
                            User user = result.getData();
                            tvNickname.setText(user.getNickname());
                            tvUserId.setText("ID:" + user.getUserId());
                            Glide.with(MyApplication.getInstance())
                                    .load(user.getAvatar())
                                    .transform(new CircleCrop())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(ivHead);
                            // The whole user object is cached as JSON under KEY_USER_INFO, and the
                            // offline branch below reads it back.
                            String userInfoStr = JSONObject.toJSONString(user);
                            SettingUtil.putString("KEY_USER_INFO", userInfoStr);

                            // vipStatus is boxed, so the null check prevents an unboxing
                            // exception. Only the value 1 shows the badges.
                            if (user.getVipStatus() != null && user.getVipStatus() == 1) {
                                ivHeadVip.setVisibility(View.VISIBLE);
                                ivVipTag.setVisibility(View.VISIBLE);
                            } else {
                                ivHeadVip.setVisibility(View.INVISIBLE);
                                ivVipTag.setVisibility(View.INVISIBLE);
                            }
                            if (user.getUserCurrency() != null) {
                                // stripTrailingZeros plus toPlainString trims the display: 12.500
                                // becomes "12.5", and 100.00 becomes "100" rather than "1E+2".
                                tvUserAmount.setText(user.getUserCurrency().stripTrailingZeros().toPlainString());
                                // The popup is updated only if it has been opened at least once
                                // during this fragment's life.
                                if (beansDetailPopWindow != null) {
                                    beansDetailPopWindow.setTvAccount(user.getUserCurrency().stripTrailingZeros().toPlainString());
                                }

                            }
                            rlUserAmount.setVisibility(View.VISIBLE);
                        } else if (result.getStatus() == 5105) {
                            // For this status the server message is shown and the balance is
                            // hidden, but the stored credentials and the VIP badge state are left
                            // untouched.
                            showToastCustom(result.getMsg());
                            rlUserAmount.setVisibility(View.INVISIBLE);
                        } else {
                            rlUserAmount.setVisibility(View.INVISIBLE);
                            ivHeadVip.setVisibility(View.INVISIBLE);
                            ivVipTag.setVisibility(View.INVISIBLE);
                            // 删除SP中用户信息
                            SettingUtil.deleteByKey("KEY_USER_INFO");
                            SettingUtil.deleteByKey("KEY_USER_ID");
                            SettingUtil.deleteByKey("KEY_USER_TOKEN");

                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            // SINGLE_TOP with CLEAR_TOP reuses an existing LoginActivity in the
                            // task, finishing activities above it instead of stacking a new copy.
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                // Offline, the values are read with plain getString rather than getDataWithExpiry,
                // and both a cached profile and a token must be present to show it.
                String localUserInfo = SettingUtil.getString("KEY_USER_INFO");
                String token1 = SettingUtil.getString("KEY_USER_TOKEN");
                if (!TextUtils.isEmpty(localUserInfo) && !TextUtils.isEmpty(token1)) {
                    // VIP badges are not touched on this path, so they keep whatever visibility
                    // the views already had.
                    User user = JSONObject.parseObject(localUserInfo, User.class);
                    Glide.with(MyApplication.getInstance())
                            .load(user.getAvatar())
                            .transform(new CircleCrop())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivHead);
                    tvNickname.setText(user.getNickname());
                    tvUserId.setText(user.getUserId());
                    if (user.getUserCurrency() != null) {
                        tvUserAmount.setText(user.getUserCurrency().stripTrailingZeros().toPlainString());
                    }
                    rlUserAmount.setVisibility(View.VISIBLE);
                } else {
                    // 删除SP中用户信息
                    SettingUtil.deleteByKey("KEY_USER_INFO");
                    SettingUtil.deleteByKey("KEY_USER_ID");
                    SettingUtil.deleteByKey("KEY_USER_TOKEN");

                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayout() {
        // Supplies the layout that BaseFragmnt inflates before initView looks up these view IDs.
        return R.layout.fragment_user;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void submitEvent(SubmitEvent mEvent) {

    }

    /**
     * Receives messages sent through the handler given to BeansDetailPopWindow. Only what == 10 is
     * handled, and other codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10: {
                    // msg.obj is cast unchecked to a String map, so the sender must post that type
                    // for this code.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.i("ContentValues", "handleMessage: " + payResult.getResult());
                    // TextUtils.equals is null-safe, so a missing status takes the else branch and
                    // shows the cancel toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToastCustom("支付成功");
                    } else {
                        showToastCustom("取消支付");
                    }
                    break;
                }
            }
        }
    };


}
