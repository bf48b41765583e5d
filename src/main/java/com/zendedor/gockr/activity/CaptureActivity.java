/*
 * Second step of phone-number login. It reads the phone number from the intent's "phone" extra,
 * shows where the code was sent, and starts a 60-second resend countdown. When the split input
 * field reports a complete code, it sends a captcha login request; on status 200 it stores the
 * token and user id with an expiry and closes. Tapping the timer text after the countdown ends
 * requests a new SMS and restarts the timer. countDownTimer is cancelled before it is replaced and
 * again in onDestroy.
 */
package com.zendedor.gockr.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import com.zendedor.gockr.R;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.base.BaseActivity;
import com.zendedor.gockr.bean.LoginReturnBean;
import com.zendedor.gockr.bean.param.CommonLoginParam;
import com.zendedor.gockr.bean.param.VerityParam;
import com.zendedor.gockr.databinding.ActivityCaptchaBinding;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.DateUtils;
import com.zendedor.gockr.utils.SettingUtil;
import com.zendedor.gockr.view.customView.SplitEditText;

public class CaptureActivity extends BaseActivity<ActivityCaptchaBinding> {

    /**
     * Holds the running countdown so initTimer and onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void initView() {
        super.initView();
        // Expects the launching intent to carry extras with a "phone" string.
        Bundle extras = getIntent().getExtras();
        String phone = extras.getString("phone");
        mBinding.captureTvToast.setText("短信验证码已发送至手机号"+phone);
        initTimer();

        mBinding.captureEtPhone.setOnTextInputListener(new SplitEditText.OnTextInputListener() {
            @Override
            public void onTextInputChanged(String editable, int size) {

            }

            @Override
            public void onTextInputCompleted(String editable) {
                // loginType "captcha" selects code login, with the phone number as the account.
                CommonLoginParam commonLoginParam = new CommonLoginParam();
                commonLoginParam.setAccount(phone);
                commonLoginParam.setCaptcha(editable);
                commonLoginParam.setLoginType("captcha");
                HttpPost.authCommonLogin(commonLoginParam, new HttpPost.Get<ApiResult<LoginReturnBean>>() {
                    @Override
                    public void error(Throwable e) {
                        // The throwable's message is shown as it is.
                        showToastCustom(e.getMessage());
                    }

                    @Override
                    public void success(ApiResult<LoginReturnBean> result) {
                        Log.i("CaptureActivity", "success: "+result.getData());
                        if (result.getStatus()==200) {
                            LoginReturnBean loginReturnBean = result.getData();
                            // Token and user id get the same expiry, the time left until the
                            // server's expiresTime, so they lapse together.
                            SettingUtil.saveDataWithExpiry("KEY_USER_TOKEN", loginReturnBean.getToken(),
                                    DateUtils.strDateToMillis(loginReturnBean.getExpiresTime()) - System.currentTimeMillis());
                            SettingUtil.saveDataWithExpiry("KEY_USER_ID", loginReturnBean.getUserId(),
                                    DateUtils.strDateToMillis(loginReturnBean.getExpiresTime()) - System.currentTimeMillis());
                            // The screen closes only on success; on failure it stays open so the
                            // user can enter the code again.
                            finish();
                        }else {
                            showToastCustom(result.getMsg());
                        }
                    }
                });
            }
        });
        // The timer text doubles as state. Only the "重新发送" text set by onFinish or by a failed
        // send makes a tap send again, so taps during the countdown or while the text is blank do
        // nothing.
        mBinding.captureTvTime.setOnClickListener(v -> {
            //发送验证码
            if (mBinding.captureTvTime.getText().equals("重新发送")) {
                //将字体隐藏
                mBinding.captureTvTime.setText("");
                VerityParam verityParam = new VerityParam();
                verityParam.setPhone(phone);
                // Type "login" requests the same kind of code used by the login call above.
                verityParam.setType("login");
                HttpPost.sendSms(verityParam, new HttpPost.Get<ApiResult<String>>() {
                    @Override
                    public void error(Throwable e) {
                        showToastCustom("短信发送失败，请重试");
                        // 恢复按钮文字以便再次发送
                        mBinding.captureTvTime.setText("重新发送");
                    }

                    @Override
                    public void success(ApiResult<String> result) {
                        if (result.getStatus()==200) {
                            //计时器重新计时
                            initTimer();
                        }else {
                            showToastCustom(result.getMsg());
                            mBinding.captureTvTime.setText("重新发送");
                        }
                    }
                });
            }
        });
    }
    /**
     * Cancelling the old timer first keeps two timers from writing to the same view.
     */
    public void initTimer(){
        if(countDownTimer != null) {
            countDownTimer.cancel(); // 取消旧的计时器
        }
        // Counts 60,000 ms in 1,000 ms ticks. Integer division shows whole seconds, so 59,500 ms
        // remaining displays as 59.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 更新TextView显示的时间
                mBinding.captureTvTime.setText(String.valueOf(millisUntilFinished / 1000));
                mBinding.captureTvTime.setTextColor(Color.parseColor("#999999"));
            }
            @Override
            public void onFinish() {
                // 计时结束处理逻辑
                mBinding.captureTvTime.setText("重新发送");
                mBinding.captureTvTime.setTextColor(Color.parseColor("#9AA9FF"));
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks from updating the binding after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_captcha;
    }
}
