/*
 * An abstract activity that inflates its layout through data binding and then runs the subclass's
 * initView hook. Subclasses share class-based navigation, a back-button hook, a bottom custom
 * toast and one reusable loading dialog.
 */
package com.zendedor.gockr.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.R;
import com.zendedor.gockr.dialog.LoadingDialog;
import com.zendedor.gockr.utils.ScreenUtil;

/**
 * 页面基类：setLayout() 的布局通过 DataBindingUtil 绑定到 mBinding（没有绑定的布局如 activity_splash 时为 null），
 * 然后调用 initView()。
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {

    protected B mBinding;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens before initView so that subclasses can already use mBinding there.
        mBinding = DataBindingUtil.setContentView(this, setLayout());
        initView();
    }

    protected abstract int setLayout();

    public void initView() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 顶部返回按钮（R.id.iv_back）的点击
     */
    public void setIvBackClick(View.OnClickListener listener) {
        // Looks the view up in the current content view, so layouts without iv_back are skipped.
        View ivBack = findViewById(R.id.iv_back);
        if (ivBack != null) {
            ivBack.setOnClickListener(listener);
        }
    }

    public void showToastCustom(String text) {
        showToastCustom(text, Toast.LENGTH_SHORT);
    }

    public void showToastCustomLong(String text) {
        showToastCustom(text, Toast.LENGTH_LONG);
    }

    /**
     * A null text shows nothing. The toast view is inflated fresh each time, and the toast is
     * built on the application context so it does not hold the activity.
     */
    private void showToastCustom(String text, int duration) {
        if (text != null) {
            View layout = getLayoutInflater().inflate(R.layout.custom_toast, null);
            TextView view = layout.findViewById(R.id.text);
            view.setText(text);
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(duration);
            toast.setView(layout);
            // 距离底部屏幕高度的五分之一
            toast.setGravity(Gravity.BOTTOM, 0, (ScreenUtil.getScreenHeight(this) / 5));
            toast.show();
        }
    }

    /**
     * @param isCanBack 返回键是否可以关闭（只在第一次创建时生效）
     */
    public void showBaseLoading(boolean isCanBack) {
        // The dialog is built once and reused, and later calls only reset its message and show it
        // again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(isCanBack);
        }
        loadingDialog.setMessage(null);
        loadingDialog.show();
    }

    public void hideBaseLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
