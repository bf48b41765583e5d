/*
 * An abstract fragment that inflates setLayout() without attaching it and passes the new view to
 * initView for setup. It also offers a bottom custom toast and a lazily created loading dialog
 * that takes a message.
 */
package com.zendedor.gockr.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zendedor.gockr.R;
import com.zendedor.gockr.dialog.LoadingDialog;
import com.zendedor.gockr.utils.ScreenUtil;

/**
 * Fragment 基类：onCreateView 加载 setLayout() 后调用 initView(view)
 */
public abstract class BaseFragmnt extends Fragment {

    private LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayout(), container, false);
        // initView runs before onCreateView returns, so getView() is still null there, and
        // subclasses must use the view parameter.
        initView(view);
        return view;
    }

    protected abstract int setLayout();

    public void initView(View view) {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void showToastCustom(String text) {
        if (text != null) {
            View layout = getLayoutInflater().inflate(R.layout.custom_toast, null);
            TextView view = layout.findViewById(R.id.text);
            view.setText(text);
            // requireContext throws IllegalStateException when the fragment is not attached, so
            // the toast can only be shown while attached.
            Toast toast = new Toast(requireContext().getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            // Uses the same offset as the activity toast: one fifth of the screen height above the
            // bottom.
            toast.setGravity(Gravity.BOTTOM, 0, (ScreenUtil.getScreenHeight(requireContext()) / 5));
            toast.show();
        }
    }

    public void showBaseLoading(String msg) {
        if (loadingDialog == null) {
            // Created once against the host activity and reused, with each call replacing the
            // message.
            loadingDialog = new LoadingDialog(requireActivity());
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void hideBaseLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
