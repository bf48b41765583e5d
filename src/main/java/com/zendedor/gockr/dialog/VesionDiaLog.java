/*
 * Shows an update dialog that downloads the file described by a BeanDownload on a background
 * thread and then opens the package installer for it. Pressing the right button starts
 * DownloadThread, which fills the shared bean while NetworkTool posts messages to handler. The
 * handler redraws the percentage text and the progress bar from that same bean. When the thread
 * ends it records the outcome in bean.state and either sends the install intent or brings the
 * buttons back through showButtons on the UI thread. Set the bean with setDownloadbean before the
 * right button can be pressed.
 */
package com.zendedor.gockr.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.zendedor.gockr.R;
import com.zendedor.gockr.utils.MyFileProvider;
import com.zendedor.gockr.versionup.ActDownload;
import com.zendedor.gockr.versionup.BeanDownload;
import com.zendedor.gockr.versionup.NetworkTool;

import java.io.File;
import java.text.DecimalFormat;

public class VesionDiaLog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private TextView tvTitle;
    private TextView tvContet;
    private TextView tvLeftBtn;
    private TextView tvRightBtn;
    private RelativeLayout rl_up;
    private LinearLayout ll_btn;
    private ScrollView scl;
    private TextView tv_progeress;
    private ProgressBar progressBar;
    private VesionDiaLog.OnClickListener onClickListener;
    /**
     * When true, init hides the left button. The user then has no way to close the dialog except
     * by starting the download.
     */
    private boolean isMandatory = false;
    /**
     * Receives 1 when the left button is pressed. The right button never notifies this listener.
     */
    OnChoiceListener mChoiceListener;

    public void setOnChoiceListener(OnChoiceListener choiceListener) {
        mChoiceListener = choiceListener;
    }

    public interface OnChoiceListener {
        void click(int num);

    }

    public VesionDiaLog(Activity activity, boolean isMandatory) {
        super(activity);
        this.activity = activity;
        this.isMandatory = isMandatory;
        // init reads isMandatory, so the field must be assigned before init runs. If the two steps
        // were swapped, the left button would always be shown.
        init();
    }

    private void init() {
        View finishview = LayoutInflater.from(getContext()).inflate(R.layout.vesion_dialog, null);
        tvTitle = finishview.findViewById(R.id.tv_title);
        tvContet = finishview.findViewById(R.id.tv_content);
        tvLeftBtn = finishview.findViewById(R.id.tv_leftBtn);
        tvRightBtn = finishview.findViewById(R.id.tv_rightBtn);
        ll_btn = finishview.findViewById(R.id.ll_btn);
        rl_up = finishview.findViewById(R.id.rl_genxin);
        progressBar = finishview.findViewById(R.id.progressBar);
        tv_progeress = finishview.findViewById(R.id.txtProgress);
        scl = finishview.findViewById(R.id.scl);
        // The left button is removed here, and setCancelable(false) below stops the back key and
        // outside taps from dismissing the dialog, so a mandatory update cannot be skipped.
        if (isMandatory) {
            tvLeftBtn.setOnClickListener(null);
            tvLeftBtn.setVisibility(View.GONE);
        } else {
            tvLeftBtn.setOnClickListener(this);
            tvLeftBtn.setVisibility(View.VISIBLE);
        }
        tvRightBtn.setOnClickListener(this);
        // A default bean lets the progress helpers read sizes even if setDownloadbean is never
        // called. In that case the thread downloads from an empty bean.
        this.bean = new BeanDownload();
        setContentView(finishview);
        setCancelable(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.SelectDialog);
        // The window is stretched to the full screen width and wraps its content height.
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
        // An empty BitmapDrawable replaces the default window background, so only the layout's own
        // background shows.
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public VesionDiaLog setTisTitle(String title) {

        return this;
    }

    public VesionDiaLog setTitleText(String title) {
        tvTitle.setText(title);
        return this;
    }

    public VesionDiaLog TitleVIISBLE() {
        tvTitle.setVisibility(View.GONE);
        return this;
    }

    public VesionDiaLog setTitleTextColor(int color) {
        tvTitle.setTextColor(color);
        return this;
    }

    public VesionDiaLog setTitleTextSize(float size) {
        tvTitle.setTextSize(size);
        return this;
    }

    public VesionDiaLog setContentText(String contentText) {
        tvContet.setText(contentText);
        return this;
    }

    /**
     * Switches the dialog by hand to the progress panel. contentText is shown as given, and pre is
     * passed straight to the progress bar.
     */
    public VesionDiaLog setgenxin(String contentText, int pre) {

        rl_up.setVisibility(View.VISIBLE);
        tv_progeress.setText(contentText);
        progressBar.setProgress(pre);
        ll_btn.setVisibility(View.GONE);
        scl.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        return this;
    }

    public VesionDiaLog setContentTextColor(int color) {
        tvContet.setTextColor(color);
        return this;
    }

    public VesionDiaLog setContentTextSize(float size) {
        tvContet.setTextSize(size);
        return this;
    }

    public VesionDiaLog setLeftBtnText(String text) {
        tvLeftBtn.setText(text);
        return this;
    }

    public VesionDiaLog LeftBtnVisible() {
        tvLeftBtn.setVisibility(View.GONE);
        return this;
    }

    public VesionDiaLog RightBtnVisible() {
        tvRightBtn.setVisibility(View.GONE);
        return this;
    }

    public VesionDiaLog ScrollVisible() {
        scl.setVisibility(View.GONE);
        return this;
    }

    public VesionDiaLog TitleVisible() {
        tvTitle.setVisibility(View.GONE);
        return this;
    }

    public VesionDiaLog btnvisible() {
        ll_btn.setVisibility(View.GONE);
        return this;
    }

    public VesionDiaLog setLeftBtnTextColor(int color) {
        tvLeftBtn.setTextColor(color);
        return this;
    }

    public VesionDiaLog setLeftBtnTextSize(float size) {
        tvLeftBtn.setTextSize(size);
        return this;
    }

    public VesionDiaLog setRightBtnText(String text) {
        tvRightBtn.setText(text);
        return this;
    }

    public VesionDiaLog setRightBtnTextColor(int color) {
        tvRightBtn.setTextColor(color);
        return this;
    }

    public VesionDiaLog setRightBtnTextSize(float size) {
        tvRightBtn.setTextSize(size);
        return this;
    }

    public VesionDiaLog setOnClickListener(VesionDiaLog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * The left button notifies both listeners and then closes the dialog. The right button
     * notifies onClickListener, starts the download and swaps the buttons and text for the
     * progress panel.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_leftBtn) {
            if (onClickListener != null) {
                onClickListener.leftBtnClick();
            }
            if (mChoiceListener != null) {
                mChoiceListener.click(1);
            }
            dismiss();
        } else if (view.getId() == R.id.tv_rightBtn) {
            if (onClickListener != null) {
                onClickListener.rightBtnClick();
            }
            // Starting the thread before the view changes is fine, because handler messages are
            // queued and only run after this click handler returns.
            new DownloadThread().start();
            ll_btn.setVisibility(View.GONE);
            scl.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            rl_up.setVisibility(View.VISIBLE);
            // Shows whatever the bean already holds until the first REFRESH message arrives. A
            // fresh bean shows "0%" and 0.
            tv_progeress.setText(getProgressTxt(bean));
            progressBar.setProgress(getProgressInt(bean, 100));

        }
    }


    /**
     * 自定义按钮监听接口
     */
    public interface OnClickListener {
        public void leftBtnClick();

        public void rightBtnClick();
    }


    /**
     * Shared by DownloadThread, handler and the progress helpers. Only DownloadThread writes state
     * and enable in this class.
     */
    private BeanDownload bean;

    public void setDownloadbean(BeanDownload bean) {
        this.bean = bean;
    }

    //下载线程,下载进度通过handler交给主线程显示
    class DownloadThread extends Thread {

        @Override
        public void run() {
            // Resetting state and enable before each run lets a retry after a pause or failure
            // start again with enable set to true.
            bean.state = 0;
            bean.enable = true;
            // This call blocks the worker thread until the download returns. Progress messages
            // come back through handler.
            NetworkTool.download2File(activity, bean, handler);//使用网络工具类下载
            Log.e("size", "size:" + bean.size + " loaded:" + bean.loadedSize + " enable:" + bean.enable);
            // The download counts as complete only when the size is known and fully loaded. For
            // example, size 2048 and loaded 2048 gives state 1. Loaded 1000 with enable cleared
            // gives state 2, and loaded 1000 with enable still true gives state 3.
            if (bean.size > 0 && bean.loadedSize == bean.size) {//下载成功
                String filepath = ActDownload.RES_LOAD_FOLDER + bean.name;
                File downloadfle = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), bean.name);
                File c = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), bean.name);
                // 将文件重命名文件
                downloadfle.renameTo(c);
                bean.enable = false;
                bean.state = 1;
                // Runs on the worker thread, so installDownload cannot touch views directly.
                installDownload(downloadfle);
            } else if (!bean.enable) {//下载暂停
                bean.state = 2;
                // Views cannot be changed from this thread, so showButtons posts the change to the
                // UI thread.
                showButtons();
            } else {//下载失败
                bean.state = 3;
                showButtons();
            }
            Log.e("state", "state=" + bean.state);
        }
    }

    private void installDownload(File downloadfle) {
        if (downloadfle != null) {
            // The authority must match the FileProvider authority registered for the app, or
            // getUriForFile throws.
            Uri contentUri = MyFileProvider.getUriForFile(activity, "com.zendedor.gockr.provider", downloadfle);
            String filepath = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + bean.name;
            Log.e("uri", "" + contentUri);

            Intent intent03 = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the installer start in its own task.
            intent03.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = FileProvider.getUriForFile(activity, "com.zendedor.gockr" + ".provider", downloadfle);
            // Without this read grant, the installer could not open the content URI handed to it.
            intent03.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent03.setDataAndType(uri, "application/vnd.android.package-archive");
            activity.startActivity(intent03);
            // Once the installer has been launched, the buttons are restored so the user can retry
            // or close the dialog.
            showButtons();

        }
    }

    private void showButtons() {
        // Called from DownloadThread, so every view change is posted to the activity's UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ll_btn.setVisibility(View.VISIBLE);
                scl.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                rl_up.setVisibility(View.GONE);
            }
        });
    }

    //creating handler, will be used to update progressbar
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == REFRESH) {
                tv_progeress.setText(getProgressTxt(bean));
                progressBar.setProgress(getProgressInt(bean, 100));
            }
            // Returning false lets the Handler's own handleMessage also run after this callback.
            return false;
        }
    });
    public static final int CODE = 10;
    /**
     * The message code that makes handler redraw the progress from the bean.
     */
    public static final int REFRESH = 0x02;

    /**
     * DecimalFormat "#.#%" multiplies the ratio by 100 and keeps at most one decimal place. For
     * example, 512 of 2048 gives "25%" and 1 of 3 gives "33.3%". A size of 0 returns "0%" and
     * avoids the division.
     */
    public String getProgressTxt(BeanDownload bean) {
        String progressTxt;
        if (bean.size != 0) {
            double a = bean.loadedSize * 1.0 / bean.size;
            DecimalFormat df = new DecimalFormat("#.#%");
            progressTxt = df.format(a);
        } else {
            progressTxt = "0%";
        }
        return progressTxt;
    }

    /**
     * Scales the loaded ratio to m and truncates the result. For example, 1023 of 2048 with m 100
     * gives 49.95, which becomes 49, and 2048 of 2048 gives exactly 100. A size of 0 or less
     * returns 0.
     */
    public int getProgressInt(BeanDownload bean, int m) {//避免因百分比不是整数而进度条无法显示到最大值,故设置m作为进度条的最大值
        int progress = 0;
        if (bean.size > 0) {
            progress = (int) (bean.loadedSize * m * 1.0d / bean.size);
        }
        return progress;
    }
}
