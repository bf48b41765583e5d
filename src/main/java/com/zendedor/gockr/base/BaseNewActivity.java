/*
 * An abstract activity for layouts without data binding. onCreate sets the content view from
 * setLayout() and then calls initView, so views can already be looked up inside initView.
 */
package com.zendedor.gockr.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zendedor.gockr.R;
import com.zendedor.gockr.utils.ScreenUtil;

/**
 * 不使用数据绑定的页面基类：setContentView(setLayout()) 后调用 initView()
 */
public abstract class BaseNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        initView();
    }

    protected abstract int setLayout();

    public void initView() {
    }

    public void showToastCustom(String text) {
        // A null text shows nothing. Otherwise a custom toast built on the application context
        // appears one fifth of the screen height above the bottom.
        if (text != null) {
            View layout = getLayoutInflater().inflate(R.layout.custom_toast, null);
            TextView view = layout.findViewById(R.id.text);
            view.setText(text);
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM, 0, (ScreenUtil.getScreenHeight(this) / 5));
            toast.show();
        }
    }
}
