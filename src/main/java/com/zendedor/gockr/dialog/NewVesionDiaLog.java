/*
 * Shows an update prompt whose layout depends on isMandatory, then downloads the file described by
 * a BeanDownload and hands it to the system package installer. Callers set text through chained
 * setters and set the bean with setDownloadbean before the right button is pressed. The left
 * button notifies both listeners and dismisses. The right button notifies onClickListener, starts
 * DownloadThread and switches to the progress panel. While downloading, the Handler redraws the
 * percentage on REFRESH messages; afterwards the thread either starts the install intent or
 * restores the buttons, and both paths end in showButtons.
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

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.zendedor.gockr.R;
import com.zendedor.gockr.utils.MyFileProvider;
import com.zendedor.gockr.versionup.ActDownload;
import com.zendedor.gockr.versionup.BeanDownload;
import com.zendedor.gockr.versionup.NetworkTool;

import java.io.File;
import java.text.DecimalFormat;

public class NewVesionDiaLog extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvContet;
    private TextView tvLeftBtn;
    private TextView tvRightBtn;
    private NewVesionDiaLog.OnClickListener onClickListener;
    private RelativeLayout rl_up;
    private TextView tv_progeress;
    private ProgressBar progressBar;
    private Activity activity;
    private LinearLayout ll_btn;
    private ScrollView scl;
    public static final int CODE = 10;
    public static final int REFRESH = 2;
    /**
     * When true the left button is hidden and never wired, and since the dialog is non-cancelable,
     * nothing in this class dismisses it.
     */
    private boolean isMandatory = false;


    /**
     * Shared between the UI and DownloadThread: the thread sets state and enable, and after
     * NetworkTool.download2File returns it reads size and loadedSize, which the Handler and the
     * getProgress methods also read. init assigns an empty bean that setDownloadbean replaces.
     */
    private BeanDownload bean;     //需要传递的文件对象

    public NewVesionDiaLog(@NonNull Activity context, boolean isMandatory) {
        super(context);
        this.activity = context;
        this.isMandatory = isMandatory;
        init();
    }

    OnChoiceListener mChoiceListener;

    public void setOnChoiceListener(OnChoiceListener mChoiceListener) {
        this.mChoiceListener = mChoiceListener;
    }

    public interface OnChoiceListener {
        void click(int pos);
    }


    private void init() {
        // Both layouts are searched with the same ids below, so each must contain all of them;
        // when mandatory, the second inflation replaces the first.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.new_vesion_dialog, null);

        if (isMandatory) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.vesion_dialog, null);

        }

        tvTitle = view.findViewById(R.id.tv_title);
        tvContet = view.findViewById(R.id.tv_content);
        tvLeftBtn = view.findViewById(R.id.tv_leftBtn);
        tvRightBtn = view.findViewById(R.id.tv_rightBtn);
        ll_btn = view.findViewById(R.id.ll_btn);
        rl_up = view.findViewById(R.id.rl_genxin);
        progressBar = view.findViewById(R.id.progressBar);
        tv_progeress = view.findViewById(R.id.txtProgress);
        scl = view.findViewById(R.id.scl);
        if (isMandatory) {
            tvLeftBtn.setOnClickListener(null);
            tvLeftBtn.setVisibility(View.GONE);
        } else {
            tvLeftBtn.setOnClickListener(this);
            tvLeftBtn.setVisibility(View.VISIBLE);
        }
        tvRightBtn.setOnClickListener(this);
        bean = new BeanDownload();

        //设置窗口属性
        setContentView(view);
        setCancelable(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.SelectDialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Each setter changes one view and returns this, so calls can be chained before show().
     */
    public NewVesionDiaLog setTitleText(String text) {
        tvTitle.setText(text);
        return this;
    }

    public NewVesionDiaLog setTisTitle(String text) {
        return this;
    }

    public NewVesionDiaLog TitleVIISBLE() {
        tvTitle.setVisibility(View.GONE);
        return this;
    }

    public NewVesionDiaLog setTitleTextColor(int color) {
        tvTitle.setTextColor(color);
        return this;
    }

    public NewVesionDiaLog setTitleTextSize(float size) {
        tvTitle.setTextSize(size);
        return this;
    }

    public NewVesionDiaLog setContentText(String content) {
        tvContet.setText(content);
        return this;
    }

    /**
     * Switches to the progress panel directly: hides buttons, scroll text and title, and shows the
     * given text and bar value; getProgressInt produces values for this bar on a 0 to 100 scale.
     */
    public NewVesionDiaLog setgenxin(String con, int num) {

        rl_up.setVisibility(View.VISIBLE);
        tv_progeress.setText(con);
        progressBar.setProgress(num);
        ll_btn.setVisibility(View.GONE);
        scl.setVisibility(View.GONE);

        tvTitle.setVisibility(View.GONE);
        return this;
    }

    public NewVesionDiaLog setContentTextColor(int color) {
        tvContet.setTextColor(color);
        return this;
    }

    public NewVesionDiaLog setContentTextSize(float size) {
        tvContet.setTextSize(size);
        return this;
    }

    public NewVesionDiaLog setLeftBtnText(String text) {
        tvLeftBtn.setText(text);
        return this;
    }

    /**
     * This method, RightBtnVisible, ScrollVisible, TitleVisible and btnvisible each set their view
     * to GONE; none of them shows anything.
     */
    public NewVesionDiaLog LeftBtnVisible() {
        tvLeftBtn.setVisibility(View.GONE);

        return this;
    }

    public NewVesionDiaLog RightBtnVisible() {
        tvRightBtn.setVisibility(View.GONE);

        return this;
    }

    public NewVesionDiaLog ScrollVisible() {
        scl.setVisibility(View.GONE);

        return this;
    }

    public NewVesionDiaLog TitleVisible() {
        tvTitle.setVisibility(View.GONE);
        return this;
    }

    public NewVesionDiaLog btnvisible() {
        ll_btn.setVisibility(View.GONE);

        return this;
    }

    public NewVesionDiaLog setLeftBtnTextColor(int color) {
        tvLeftBtn.setTextColor(color);
        return this;
    }

    public NewVesionDiaLog setLeftBtnTextSize(float size) {
        tvLeftBtn.setTextSize(size);
        return this;
    }

    public NewVesionDiaLog setRightBtnText(String text) {
        tvRightBtn.setText(text);
        return this;
    }

    public NewVesionDiaLog setRightBtnTextColor(int color) {
        tvRightBtn.setTextColor(color);
        return this;
    }

    public NewVesionDiaLog setRightBtnTextSize(float size) {
        tvRightBtn.setTextSize(size);
        return this;
    }

    public NewVesionDiaLog setOnClickListener(NewVesionDiaLog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        //按钮设置回调
        if (v.getId() == R.id.tv_leftBtn) {
            // Left button: onClickListener runs before mChoiceListener receives 1, and only then
            // is the dialog dismissed.
            if (onClickListener != null) {
                onClickListener.leftBtnClick();
            }

            if (mChoiceListener != null) {
                mChoiceListener.click(1);
            }
            dismiss();

        } else if (v.getId() == R.id.tv_rightBtn) {

            if (onClickListener != null) {
                onClickListener.rightBtnClick();
            }
            //立即更新


            DownloadThread downloadThread = new DownloadThread();
            downloadThread.start();

            ll_btn.setVisibility(View.GONE);
            scl.setVisibility(View.GONE);

            tvTitle.setVisibility(View.GONE);
            rl_up.setVisibility(View.VISIBLE);
            // Shows the bean's progress at once, before any REFRESH message arrives; with size
            // still 0 this reads "0%" and 0.
            tv_progeress.setText(getProgressTxt(bean));
            progressBar.setProgress(getProgressInt(bean, 100));

        }
    }

    public void setDownloadbean(BeanDownload bean) {
        this.bean = bean;
    }

    /*
    下载文件线程
     */
    class DownloadThread extends Thread {


        public DownloadThread() {

        }

        @Override
        public void run() {
            // enable must be true at the start so that, once the call returns, a flag still true
            // gives state 3 and a cleared one gives state 2; state 0 marks the attempt as running.
            bean.state = 0;
            bean.enable = true;
            NetworkTool.download2File(activity, bean, handler);  //开始下载
            Log.e("size", "size:" + bean.size + " loaded:" + bean.loadedSize + " enable:" + bean.enable);
            // Complete only when a known size was fully received. For example, size 2048 with
            // loadedSize 2048 installs, while 2048 with 1500, or size 0, falls to the else branch.
            if (bean.size > 0 && bean.loadedSize == bean.size) {  //下载完成
                String newFile = ActDownload.RES_LOAD_FOLDER + bean.name;
                File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), bean.name);
                file.renameTo(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), bean.name));
                // On success enable is cleared and state 1 is recorded before the installer
                // starts.
                bean.enable = false;  //内部激活不需要报警
                bean.state = 1;

                installDownload(file);
            } else {
                if (bean.enable) {  //因网络因素中断
                    bean.state = 3;
                } else {  //因人为终止
                    bean.state = 2;
                }
                showButtons();
            }
            Log.e("state", "state=" + bean.state);
        }
    }

    /**
     * Called from DownloadThread, so the view changes are posted to the UI thread; it brings back
     * the prompt panel and hides the progress panel.
     */
    private void showButtons() {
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

    //刷新UI,同时显示下载进度
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // The Handler is created on the thread that constructs the dialog, so REFRESH messages
            // sent during the download redraw the views on that thread.
            switch (message.what) {
                case REFRESH:
                    //更新下载进度
                    tv_progeress.setText(getProgressTxt(bean));
                    progressBar.setProgress(getProgressInt(bean, 100));


                    break;


            }
            return false;    //return True to stop further processing.
        }
    });

    /*
    文件下载完毕执行安装
     */
    private void installDownload(File file) {
        if (file != null) {

            Uri uri = MyFileProvider.getUriForFile(activity, "com.zendedor.gockr.provider", file);

            String filepath = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + bean.name;
            Log.e("uri", "" + uri);

            //Granting Temporary Permissions to a URI
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri = FileProvider.getUriForFile(activity, "com.zendedor.gockr.provider", file);
            // The read grant lets the package installer open the content URI from the app's
            // FileProvider authority, and the MIME type marks the file as an APK.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

            activity.startActivity(intent);

            // After the installer is launched, the prompt panel is restored, so returning to the
            // app shows the buttons again.
            showButtons();
        }
    }

    /*
   获取百分比格式化后的字符串
    */
    public String getProgressTxt(BeanDownload bean) {
        // Returns a percent string with at most one decimal, because DecimalFormat's % multiplies
        // by 100. Examples: 512 of 2048 gives 0.25 → "25%", and 1 of 3 gives "33.3%". Size 0 keeps
        // "0%" and avoids dividing by zero.
        String result = "0%";
        if (bean.size != 0) {
            double progress = (bean.loadedSize * 1.0) / bean.size;
            DecimalFormat df = new DecimalFormat("#.#%");

            result = df.format(progress);
        }
        return result;
    }

    /*
       获取百分比
        */
    public int getProgressInt(BeanDownload bean, int max) {
        // Scales loadedSize to the range 0 to max and truncates: 512 of 2048 with max 100 gives
        // 25, and 1 of 3 gives 33; a size of 0 or below returns 0.
        int result = 0;
        if (bean.size > 0) {
            result = (int) ((bean.loadedSize * max * 1.0) / bean.size);
        }
        return result;
    }

    /**
     * 按钮点击回调接口
     */
    public interface OnClickListener {
        void leftBtnClick();

        void rightBtnClick();
    }

}
