/*
 * Shows a bottom-anchored share sheet for an in-memory Bitmap, and enables sharing only after a
 * watermark is applied. initShareWindow shows the window and can dim it. It then asks
 * ImageUtils.addWatermarkToV2Bitmap for a watermarked bitmap, using the watermarkType from the
 * constructor. When that callback returns a non-null bitmap, doShare wires the Weibo, WEIXIN and
 * WEIXIN_CIRCLE buttons to it; a null result shows a failure toast, and doShare is not called.
 * Dismissal restores the activity window's alpha and clears the dim flag.
 */
package com.zendedor.gockr.popwindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zendedor.gockr.R;
import com.zendedor.gockr.utils.ImageUtils;
import com.zendedor.gockr.utils.ScreenUtil;
import com.zendedor.gockr.utils.UmengShareUtils;

public class ShareUtils {
    private Activity activity;

    private UMShareAPI mShareAPI ;

    private Bitmap shareBitmap;

    /**
     * Passed unchanged to the watermark step each time the window is opened.
     */
    private String watermarkType;

    /**
     * Sends a text-only Umeng share to any given platform; a null platform leads to no share.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media == null) {
                snsPlatform.mKeyword.equals("umeng_sharebutton_custom");
            } else {
                new ShareAction(activity).setPlatform(share_media)
                        .setCallback(new UmengShareUtils().getShareListener())
                        .withText("多平台分享")
                        .share();
            }
        }
    };

    public ShareUtils(Activity activity, String watermarkType){
        this.activity = activity;
        this.watermarkType = watermarkType;
    }

    /**
     * Returns a window that is already shown. The share buttons get handlers only when the
     * watermark callback fires, so taps made before that do nothing here.
     */
    public PopupWindow initShareWindow(View parent, Bitmap bitmap, boolean darkenBG,boolean bias) {
        mShareAPI = new UMShareAPI();
        PopupWindow sharePopWindow = new PopupWindow(activity);
        sharePopWindow.setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_popwindow_share, null));
        // Focusable and outside-touchable, so a tap outside the content dismisses the window, and
        // the dismiss listener then restores the activity window.
        sharePopWindow.setFocusable(true);
        sharePopWindow.setOutsideTouchable(true);
        sharePopWindow.setWidth(ScreenUtil.getScreenWidth(activity));
        sharePopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        sharePopWindow.setAnimationStyle(R.style.animation_popwindow);
        sharePopWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // The dismiss listener mutates this same attribute instance, so alpha returns to 1.0 on
        // every dismissal, whether or not darkenBG was set.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        if (darkenBG) {
            lp.alpha = 0.9F;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
        }

    //popWindow弹出时的背景
        sharePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0F;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });

    //取得要分享的图片
        shareBitmap = bitmap;
        // The callback's bitmap parameter shadows the method argument, so doShare receives the
        // watermarked result rather than the original.
        ImageUtils.addWatermarkToV2Bitmap(activity, bitmap, watermarkType, new ImageUtils.WatermarkToBitmapV2Callback() {
            @Override
            public void watermarkToBitmap(Bitmap bitmap) {
                if(bitmap==null){
                    Toast.makeText(activity, "分享失败，请重试", Toast.LENGTH_SHORT).show();
                }else{
                    doShare(sharePopWindow, bitmap);
                }

            }
        });


        sharePopWindow.getContentView().findViewById(R.id.share_close).setOnClickListener(v->{sharePopWindow.dismiss();});


        return sharePopWindow;
    }


    /**
     * Attaches handlers only; every tap creates a new share request for the same bitmap, so
     * repeated taps share it again.
     */
    public void doShare(PopupWindow sharePopWindow, Bitmap bitmap){

        sharePopWindow.getContentView().findViewById(R.id.share_ll_sina).setOnClickListener(v->{
            doWeiboShare(bitmap);});

        sharePopWindow.getContentView().findViewById(R.id.share_ll_wechat).setOnClickListener(v -> {
            // The UMImage wraps the bitmap itself and is set as its own thumbnail.
            UMImage image = new UMImage(activity, bitmap);
            image.setThumb(image);
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withText("hello")
                    .withMedia(image)
                    .setCallback(new UmengShareUtils().getShareListener()).share();

        });
        sharePopWindow.getContentView().findViewById(R.id.share_ll_wechat_circle).setOnClickListener(v -> {
            UMImage image = new UMImage(activity, bitmap);
            image.setThumb(image);
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withText("hello")
                    .withMedia(image)
                    .setCallback(new UmengShareUtils().getShareListener()).share();
        });



    }

    /**
     * Makes a new Weibo API instance on each share and sends fixed text together with the
     * watermarked bitmap through shareMessage.
     */
    private void doWeiboShare(Bitmap bitmapUrl) {

        IWBAPI mWBAPI = WBAPIFactory.createWBAPI(activity);
        mWBAPI.setLoggerEnable(true);

        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = "我在果壳相机拍照啦。";

        weiboMultiMessage.textObject = textObject;

        ImageObject imageObject = new ImageObject();
        imageObject.setImageData(bitmapUrl);
        weiboMultiMessage.imageObject = imageObject;

        mWBAPI.shareMessage(activity, weiboMultiMessage, true);
    }
}
