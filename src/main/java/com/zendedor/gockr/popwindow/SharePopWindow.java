/*
 * Builds and shows a bottom-anchored share sheet for an image given by URL, and wires each share
 * button in it to a target. initShareWindow inflates the layout, fills the description, and loads
 * a rounded poster preview with Glide. It then shows the window, can dim the activity window, and
 * calls doShare to attach the button handlers. A dismiss listener restores the window attributes.
 * The Weibo button first decodes the URL into a Bitmap and passes it to doWeiboShare, while the
 * WEIXIN and WEIXIN_CIRCLE buttons hand the URL straight to Umeng's ShareAction.
 */
package com.zendedor.gockr.popwindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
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
import com.zendedor.gockr.utils.DownloadPhotoUtil;
import com.zendedor.gockr.utils.ScreenUtil;
import com.zendedor.gockr.utils.UmengShareUtils;

public class SharePopWindow {
    private Activity activity;

    private UMShareAPI mShareAPI ;


    private String watermarkType;

    /**
     * When a platform is given, sends a text-only share to it through Umeng, with the common
     * result listener from UmengShareUtils; a null platform leads to no share.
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

    public SharePopWindow(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns a window that is already on screen. parent only anchors showAtLocation at the bottom
     * with zero offset, and picUrl feeds both the preview and every share button.
     */
    public PopupWindow initShareWindow(View parent, String picUrl, String desc, boolean darkenBG) {
        mShareAPI = new UMShareAPI();
        PopupWindow sharePopWindow = new PopupWindow(activity);
        View view=LayoutInflater.from(activity).inflate(R.layout.layout_popwindow_share_new, null);
        TextView textViewDesc=view.findViewById(R.id.share_tv_desc);
        textViewDesc.setText(desc);

        ImageView poster=(ImageView)view.findViewById(R.id.share_poster);
        // RoundedCorners(22) rounds the preview with a 22-pixel radius; the load is asynchronous,
        // so the poster can stay blank until Glide finishes.
        Glide.with(activity).load(picUrl).transform(new RoundedCorners(22)).into(poster);

        sharePopWindow.setContentView(view);
        // With both flags false, touches outside the content do not close the window; it closes
        // through the close button or a tap on the rl_share_poster area.
        sharePopWindow.setFocusable(false);
        sharePopWindow.setOutsideTouchable(false);
        sharePopWindow.setWidth(ScreenUtil.getScreenWidth(activity));
        sharePopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        sharePopWindow.setAnimationStyle(R.style.animation_popwindow);
        sharePopWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // lp is the activity window's own attribute object, and the dismiss listener mutates that
        // same instance to undo the change; alpha 0.9 leaves the activity window 90% opaque behind
        // the sheet.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        if (darkenBG) {
            lp.alpha = 0.9F;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
        }

        RelativeLayout relativeLayout=(RelativeLayout)view.findViewById(R.id.rl_share_poster);
        relativeLayout.setOnClickListener(v->{
            sharePopWindow.dismiss();
        });

        // consume clicks on the poster so they don't dismiss the window
        poster.setOnClickListener(v->{
        });

        // Runs on every dismissal, even when darkenBG was false, and always ends with alpha 1.0
        // and the dim flag cleared.
        sharePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0F;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
        // Handlers are attached only after the window is shown; each one reads picUrl again when
        // tapped.
        doShare(sharePopWindow, picUrl);

        sharePopWindow.getContentView().findViewById(R.id.share_close).setOnClickListener(v->{
            sharePopWindow.dismiss();
        });
        return sharePopWindow;
    }


    /**
     * Only attaches click listeners, so nothing is shared until a button is tapped; each tap
     * builds a fresh request, and repeated taps share again.
     */
    public void doShare(PopupWindow sharePopWindow, String picUrl) {

        sharePopWindow.getContentView().findViewById(R.id.share_ll_sina).setOnClickListener(v -> {

            // The Weibo message takes raw bitmap data, so the URL is decoded first;
            // DiskCacheStrategy.ALL caches source and decoded data, which lets a second tap reuse
            // the image. If the load fails, onResourceReady never runs and nothing is shared.
            Glide.with(activity).asBitmap()
                    .load(picUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            doWeiboShare(resource);
                        }

                        // The bitmap is handed to doWeiboShare at once and not kept here, so there
                        // is nothing to release.
                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        });


        sharePopWindow.getContentView().findViewById(R.id.share_ll_wechat).setOnClickListener(v -> {

            // The UMImage wraps the URL, leaving the fetch to Umeng, and serves as its own
            // thumbnail.
            UMImage image = new UMImage(activity, picUrl);//网络图片
            image.setThumb(image);
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withText("hello")
                    .withMedia(image)
                    .setCallback(new UmengShareUtils().getShareListener()).share();
        });

        sharePopWindow.getContentView().findViewById(R.id.share_ll_wechat_circle).setOnClickListener(v -> {

            UMImage image = new UMImage(activity, picUrl);//网络图片
            image.setThumb(image);
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withText("hello")
                    .withMedia(image)
                    .setCallback(new UmengShareUtils().getShareListener()).share();
        });

        sharePopWindow.getContentView().findViewById(R.id.share_ll_red_book).setOnClickListener(v -> {

            Toast.makeText(activity,"功能开发中，敬请关注",Toast.LENGTH_SHORT).show();
        });

        // Saves the image at picUrl through DownloadPhotoUtil; the window stays open.
        sharePopWindow.getContentView().findViewById(R.id.share_ll_download).setOnClickListener(v -> {
            DownloadPhotoUtil.downloadImage(activity,picUrl);
        });
    }

    /**
     * Makes a new Weibo API instance on each call. It builds a message with fixed text plus the
     * decoded bitmap and passes it with the activity to shareMessage.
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
