/*
 * Shows a full-screen, non-cancelable dialog that places the given bitmap, with rounded corners,
 * over a heavily blurred copy of itself, then runs a randomly advancing percentage. The
 * constructor builds everything in init. startProgress hands off to updateProgress, which
 * reschedules itself each second until the count reaches 100 and then swaps the first panel for
 * the second. The close and subscribe views report 1 and 2 to the OnChoiceListener. The dialog
 * never dismisses itself, so the caller must.
 */
package com.zendedor.gockr.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zendedor.gockr.R;

import java.util.Random;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 非VIP模块dialog
 */
public class ModuleNoVipDiaLog extends Dialog {
    private Activity activity;
    private ImageView ivClose;
    private ImageView ivFrame, ivPhoto;
    private TextView ivSubscribe;
    private TextView tvFrame;
    private Bitmap bitmap;
    private RelativeLayout rlFirst, rlSecond;
    private ProgressBar progressBar;
    private TextView tvToast;
    /**
     * Running percentage shared by every tick; nothing resets it, so a later startProgress call
     * continues from the last value.
     */
    private int progress = 0;
    private CountDownTimer countDownTimer;

    public ModuleNoVipDiaLog(@NonNull Activity context, Bitmap bitmap) {
        super(context);
        this.activity = context;
        this.bitmap = bitmap;
        init();
    }

    /**
     * Replaces the bitmap and reloads both image views the same way init does: corners of 22 px on
     * the photo and blur radius 100 on the backdrop.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        Glide.with(activity)
                .load(bitmap)
                .transform(new RoundedCorners(22))
                .into(ivPhoto);
        Glide.with(activity)
                .load(bitmap)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(100)))
                .into(ivFrame);
    }


    /**
     * The first tick runs at once and later ticks are posted to the calling thread's looper, so
     * this must be called from a thread that has one, normally the main thread.
     */
    public void startProgress() {
        updateProgress();
    }


    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.module_no_vip_dialog, null);
        ivClose = view.findViewById(R.id.module_iv_close);
        ivFrame = view.findViewById(R.id.module_iv_frame);
        ivPhoto = view.findViewById(R.id.module_iv_photo);
        ivSubscribe = view.findViewById(R.id.module_iv_subscribe);
        tvFrame = view.findViewById(R.id.module_tv_frame);
        tvToast = view.findViewById(R.id.module_tv_toast);

        progressBar = view.findViewById(R.id.module_progressBar);
        progressBar.setMax(100);
        // setMin exists only from API 26; on older versions the minimum stays at its default of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            progressBar.setMin(0);
        }


        rlFirst = view.findViewById(R.id.module_rl_first);
        rlSecond = view.findViewById(R.id.module_rl_second);


        // The second panel stays gone until updateProgress reaches 100.
        rlFirst.setVisibility(View.VISIBLE);
        rlSecond.setVisibility(View.GONE);


        Glide.with(activity)
                .load(bitmap)
                .transform(new RoundedCorners(22))
                .into(ivPhoto);

        RequestOptions requestOptions2 = RequestOptions.bitmapTransform(new BlurTransformation(100));
        Glide.with(activity)
                .load(bitmap)
                .apply(requestOptions2)
                .into(ivFrame);


        ivClose.setOnClickListener(view1 -> {
            if (mChoiceListener != null) {
                mChoiceListener.click(1);
            }
        });
        ivSubscribe.setOnClickListener(view1 -> {
            if (mChoiceListener != null) {
                mChoiceListener.click(2);
            }
        });


        setContentView(view);
        setCancelable(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.SelectDialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Both dimensions fill the screen, and the empty BitmapDrawable below draws nothing, so
        // only the layout's own background shows instead of the default dialog frame.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new BitmapDrawable());
    }


    OnChoiceListener mChoiceListener;

    public void setOnChoiceListener(OnChoiceListener mChoiceListener) {
        this.mChoiceListener = mChoiceListener;
    }

    public interface OnChoiceListener {
        void click(int pos);
    }


    /**
     * Adds a step of 0 to 29, shows the sum, and reposts itself one second later while the sum is
     * below 100. Example: 0 → 17 → 43 → 71 → 95 → 112, then it stops. The last value before
     * stopping is below 100 and a step is at most 29, so the final figure lies between 100 and
     * 128. A step of 0 simply repeats the same figure.
     */
    private void updateProgress() {

        Random random = new Random();
        // 每次随机增加 0 到 29
        progress = progress + random.nextInt(30);
        progressBar.setProgress(progress);
        tvToast.setText("AI模型生成中…" + progress + "%");

        // 延迟 1 秒后更新进度
        if (progress < 100) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                }
            }, 1000);
        } else {
            // At 100 or more no further tick is posted, and the progress panel gives way to the
            // second panel.
            rlSecond.setVisibility(View.VISIBLE);
            rlFirst.setVisibility(View.GONE);
        }
    }


}
