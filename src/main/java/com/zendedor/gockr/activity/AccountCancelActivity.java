/*
 * Lets a signed-in user delete their account. The cancel button opens a confirmation dialog, and
 * the dialog's choice either closes it or calls the account cancellation endpoint. On a 200 status
 * the app records an account-cancel user action, removes the stored user info, id and token, and
 * returns to the home screen. Other statuses and request errors show a retry toast. Page start and
 * end are reported to analytics in onResume and onPause.
 */
package com.zendedor.gockr.activity;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.zendedor.gockr.R;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.base.BaseActivity;
import com.zendedor.gockr.bean.UserAction;
import com.zendedor.gockr.databinding.ActivityCancelBinding;
import com.zendedor.gockr.dialog.AccountCancelDialog;
import com.zendedor.gockr.enums.UmengEventEnum;
import com.zendedor.gockr.enums.UserActionEnum;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.SettingUtil;

public class AccountCancelActivity extends BaseActivity<ActivityCancelBinding> {

    /**
     * Created in initDialog, which initView calls before wiring the button, so the click handler
     * never sees it null.
     */
    private AccountCancelDialog loginAgreeDialog;

    @Override
    public void initView() {
        super.initView();
        //初始化弹窗
        initDialog();
        mBinding.buttonCancel.setOnClickListener(v -> {
            loginAgreeDialog.show();
        });
    }

    public void initDialog(){
        loginAgreeDialog = new AccountCancelDialog(AccountCancelActivity.this);
        loginAgreeDialog.setOnChoiceListener(new AccountCancelDialog.OnChoiceListener() {
            @Override
            public void click(int position) {
                // Position 1 is the dismiss choice; every other position goes on to cancellation.
                if (position == 1) {
                    loginAgreeDialog.dismiss();
                }else {
                    //调用注销账号接口
                    HttpPost.userCancel(new HttpPost.Get<ApiResult>() {
                        @Override
                        public void error(Throwable e) {
                            showToastCustom("账号注销失败，请重试");
                            loginAgreeDialog.dismiss();
                        }

                        @Override
                        public void success(ApiResult result) {
                            // Only status 200 counts as success. The dialog is dismissed on every
                            // outcome, so it never stays open after the request ends.
                            if (result.getStatus()==200) {
                                showToastCustom("账号已注销");
                                UserAction userAction=new UserAction(SettingUtil.getString("KEY_IMEI"),
                                        SettingUtil.getString(null),SettingUtil.getString("KEY_OAID"),
                                        SettingUtil.getString("KEY_ANDID"),SettingUtil.getString("KEY_GOID"),
                                        SettingUtil.getString("KEY_ANDID"),null, UserActionEnum.ACCOUNT_CANCEL.getValue(),null,
                                        SettingUtil.getString("KEY_BRAND"),SettingUtil.getString("KEY_MODEL"),
                                        "安卓",SettingUtil.getString("KEY_VERSION_NAME"),SettingUtil.getString("KEY_USER_ID"));
                                // The action record is built while KEY_USER_ID is still stored,
                                // because the deletions below come after it.
                                HttpPost.userActionSave(userAction);

                                //注销账号后，清除本地数据，跳转应用首页
                                SettingUtil.deleteByKey("KEY_USER_INFO");
                                SettingUtil.deleteByKey("KEY_USER_ID");
                                SettingUtil.deleteByKey("KEY_USER_TOKEN");
                                loginAgreeDialog.dismiss();
                                Intent intent = new Intent(AccountCancelActivity.this,HomeActivity.class);
                                //清除掉以前的栈，再重新建立首页
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                // Finishing here stops back navigation from returning to the
                                // screen of a deleted account.
                                finish();
                            }else {
                                showToastCustom("账号注销失败，请重试");
                                loginAgreeDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as onPause so each start is matched by an end.
        MobclickAgent.onPageStart(UmengEventEnum.ACCOUNT_CANCEL.getValue());
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UmengEventEnum.ACCOUNT_CANCEL.getValue());
    }
    @Override
    protected int setLayout() {
        return R.layout.activity_cancel;
    }
}
