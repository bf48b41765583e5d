/*
 * Runs a feedback form where the user types a message and contact details, attaches up to four
 * images and submits them. Images arrive as a JSON list of file paths in the "uris" extra. Each
 * one is compressed and appended to feedItems, which the grid adapter renders with a trailing
 * add-tile, while num and maxNum track the count and the free slots. Tapping the add-tile hands
 * the current text and image paths to PhotoSelectActivity. Submitting checks both fields, uploads
 * any images first, joins the returned URLs into the request, then posts the suggestion, keeping
 * the form locked until a callback or the offline branch releases it.
 */
package com.zendedor.gockr.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.zendedor.gockr.R;
import com.zendedor.gockr.adapter.CommonAdapter;
import com.zendedor.gockr.adapter.GridSpacingItemDecoration;
import com.zendedor.gockr.adapter.RoundRadiusTransform;
import com.zendedor.gockr.adapter.ViewHolder;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.base.BaseActivity;
import com.zendedor.gockr.bean.FeedbackBean;
import com.zendedor.gockr.bean.UserAction;
import com.zendedor.gockr.bean.param.SubSuggestionParam;
import com.zendedor.gockr.databinding.ActivityFeedbackBinding;
import com.zendedor.gockr.dialog.FeedbackDialog;
import com.zendedor.gockr.enums.UmengEventEnum;
import com.zendedor.gockr.enums.UserActionEnum;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.FileUtils;
import com.zendedor.gockr.utils.NetworkUtil;
import com.zendedor.gockr.utils.SettingUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> {

    private static final int REQUEST_PICK = 101;

    /**
     * Label of the form "n/4" showing how many images are attached; the add-tile displays it, and
     * the exact string "4/4" is what the code tests to know the list is full.
     */
    private String num = "0/4";

    private CommonAdapter<FeedbackBean> imageAdapter;

    /**
     * Attached images as type-1 entries, followed, while fewer than four are attached, by one
     * type-0 placeholder with a null file that acts as the add-tile.
     */
    private List<FeedbackBean> feedItems;

    /**
     * Slots still free for images: lowered once per image loaded in initView, raised again on
     * delete up to 4, and sent to the picker as "select".
     */
    private int maxNum = 4;

    /**
     * Progress dialog shown while a submission is in flight; every result callback, the offline
     * branch and a back press while it shows dismiss it.
     */
    private FeedbackDialog dialog;

    /**
     * Success dialog, created anew on each successful submit; onDestroy dismisses it if one
     * exists.
     */
    private FeedbackDialog feedbackDiaLog;

    @Override
    public void initView() {
        super.initView();
        // The list starts with only the placeholder, so an empty form shows a single add-tile
        // labelled 0/4.
        feedItems = new ArrayList<>();
        feedItems.add(new FeedbackBean(0, null));
        // initImageAdapter must run before the first clearData call, because it is what assigns
        // imageAdapter.
        initImageAdapter();
        imageAdapter.clearData().addAll(feedItems).notifyDataSetChanged();
        // These text extras restore what the user had typed; the add-tile click writes the same
        // keys when it opens PhotoSelectActivity.
        mBinding.etFeedbackNr.setText(getIntent().getStringExtra("content"));
        mBinding.etFeedbackLx.setText(getIntent().getStringExtra("contract"));

        dialog = new FeedbackDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        // uris carries a JSON array of file path strings; a missing or empty value means there are
        // no images to load.
        String uri = getIntent().getStringExtra("uris");
        if(!TextUtils.isEmpty(uri)){
            List<String> uris = new Gson().fromJson(uri, new TypeToken<List<String>>() {}.getType());
            if(uris !=null && !uris.isEmpty()){
                // maxNum is still 4 here, so this only fires for five or more paths; the loop
                // below takes paths until num reads 4/4.
                if(uris.size()>maxNum){
                    showToastCustom("选择的图片超出限制，保留您选择的第一张");
                }
                // Trace for two paths: the first goes through the size==1 branch, giving [img,
                // placeholder] and 1/4; the second takes the else branch, giving [img, img,
                // placeholder] and 2/4.
                for(int i = 0;i< uris.size();i++){
                    if(num.equals("4/4")){
                        break;
                    }
                    // Wraps the path in a content Uri under the app's FileProvider authority,
                    // which is the form the FileUtils helpers below take.
                    Uri parse = FileProvider.getUriForFile(getApplicationContext(), "com.zendedor.gockr.provider",new File(uris.get(i)));
                    // One free slot is used per image; the guard keeps maxNum from going below
                    // zero.
                    if(maxNum>0){
                        maxNum--;
                    }
                    File file = null;
                    try {
                        // If compression fails or returns null, the file at the Uri's path is used
                        // instead.
                        file = FileUtils.compressAndSaveToFile(this, parse);
                    } catch (Exception e) {
                        Log.e("TAG", "initView: compress image", e);
                    }
                    if(file==null) {
                        file = new File(FileUtils.getFilePathFromURI(this, parse));
                    }
                    // Only the placeholder is present, so the image replaces it and the
                    // placeholder is appended again behind it.
                    if(feedItems.size()==1){
                        feedItems.remove(0);
                        feedItems.add(new FeedbackBean(1,file));
                        // num is set before the placeholder is re-added, so it counts images only.
                        num = feedItems.size()+"/4";
                        feedItems.add(new FeedbackBean(0, null));
                    }else if(feedItems.size()==4){
                        feedItems.remove(3);
                        feedItems.add(new FeedbackBean(1,file));
                        num = feedItems.size()+"/4";
                    }else{
                        // With two images present, the trailing placeholder is removed, the image
                        // appended, num taken from the image count, and the placeholder added
                        // back.
                        feedItems.remove(feedItems.size()-1);
                        feedItems.add(new FeedbackBean(1,file));
                        num = feedItems.size()+"/4";
                        feedItems.add(new FeedbackBean(0, null));
                    }
                    // The adapter is refilled after each image so the tiles and the n/4 label stay
                    // in step with feedItems.
                    imageAdapter.clearData().addAll(feedItems).notifyDataSetChanged();
                }
            }
        }

        mBinding.etFeedbackNr.addTextChangedListener(new TextWatcher() {
            private int beforeTextLength = 0;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the live length, which can briefly go past 300 before
                // afterTextChanged trims it.
                beforeTextLength  = charSequence.length();
                mBinding.tvFeedbackNrnum.setText(beforeTextLength+"/300");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 300) {
                    // Cutting the surplus fires the watcher again, so the counter then reads
                    // 300/300.
                    editable.delete(300,editable.length());
                }
            }
        });

        mBinding.etFeedbackLx.addTextChangedListener(new TextWatcher() {
            private int beforeTextLength = 0;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same counter as the content field, with a limit of 100 characters.
                beforeTextLength  =  charSequence.length();
                mBinding.tvFeedbackLxnum.setText(beforeTextLength+"/100");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 100) {
                    // Trimming re-fires the watcher, so the counter settles at 100/100.
                    editable.delete(100,editable.length());
                }
            }
        });

        mBinding.tvFeedbackSubmit.setOnClickListener(view -> {
            SubSuggestionParam subSuggestionParam = new SubSuggestionParam();
            String content = mBinding.etFeedbackNr.getText().toString();
            String contract = mBinding.etFeedbackLx.getText().toString();
            // Both fields are required; an empty value shows a toast and returns before any
            // locking or network call.
            if(TextUtils.isEmpty(content)){
                showToastCustom("请输入反馈内容，以便我们快速定位您的问题");
                return;
            }
            if(TextUtils.isEmpty(contract)){
                showToastCustom("请输入联系方式，以便于我们联系到您");
                return;
            }
            // Only real images are collected; the placeholder's null file is skipped.
            List<File> list = new ArrayList<>();
            if(feedItems.size()>0){
                Iterator<FeedbackBean> iterator = feedItems.iterator();
                while (iterator.hasNext()){
                    FeedbackBean next = iterator.next();
                    if(next.getFile() ==null){
                        continue;
                    }
                    list.add(next.getFile());
                }
            }
            subSuggestionParam.setContent(content);
            subSuggestionParam.setContactInfo(contract);
            subSuggestionParam.setPlatform("android");
            // The device id field of the request is filled from the stored KEY_OAID value.
            subSuggestionParam.setImei(SettingUtil.getString("KEY_OAID"));

            // The progress dialog is shown and the inputs are locked so the form cannot be sent
            // twice. The suggestionSubmit callbacks, a failed upload and the offline branch unlock
            // them again.
            dialog.show();
            mBinding.tvFeedbackSubmit.setEnabled(false);
            mBinding.etFeedbackLx.setEnabled(false);
            mBinding.etFeedbackNr.setEnabled(false);
            if(NetworkUtil.isNetworkAvailable(this)){
                if(list.size()>0){
                    // With images, they are uploaded first and the suggestion is posted only from
                    // the upload's success callback, so a failed upload never sends the text.
                    HttpPost.uploadFileMul(list, new HttpPost.Get<ApiResult<List<String>>>() {
                        @Override
                        public void success(ApiResult<List<String>> data) {
                            List<String> listFileUrl = data.getData();
                            // The returned URLs are joined with commas, e.g. two URLs u1 and u2
                            // become "u1,u2"; a null or empty list leaves the image field unset.
                            if(listFileUrl !=null && listFileUrl.size()>0){
                                subSuggestionParam.setImage(String.join(",", listFileUrl));
                            }
                            HttpPost.suggestionSubmit(subSuggestionParam, new HttpPost.Get<ApiResult>() {
                                @Override
                                public void error(Throwable e) {
                                    showToastCustom("反馈提交失败，请重新提交");
                                    FeedbackActivity.this.dialog.dismiss();
                                    mBinding.etFeedbackLx.setEnabled(true);
                                    mBinding.etFeedbackNr.setEnabled(true);
                                    mBinding.tvFeedbackSubmit.setEnabled(true);

                                }

                                @Override
                                public void success(ApiResult o) {
                                    // Choice 1 on the success dialog closes it and finishes the
                                    // activity; any other choice leaves the form open.
                                    FeedbackActivity.this.feedbackDiaLog = new FeedbackDialog(FeedbackActivity.this);
                                    FeedbackActivity.this.feedbackDiaLog.show();
                                    FeedbackActivity.this.dialog.dismiss();
                                    mBinding.etFeedbackLx.setEnabled(true);
                                    mBinding.etFeedbackNr.setEnabled(true);
                                    mBinding.tvFeedbackSubmit.setEnabled(true);
                                    feedbackDiaLog.setOnChoiceListener(new FeedbackDialog.OnChoiceListener() {
                                        @Override
                                        public void click(int choice) {
                                            if (choice==1){
                                                feedbackDiaLog.dismiss();
                                                finish();
                                            }
                                        }
                                    });
                                }
                            });
                        }

                        @Override
                        public void error(Throwable e) {
                            // A failed upload releases the form so the user can try again.
                            showToastCustom("反馈提交失败，请重新提交");
                            FeedbackActivity.this.dialog.dismiss();
                            mBinding.etFeedbackLx.setEnabled(true);
                            mBinding.etFeedbackNr.setEnabled(true);
                            mBinding.tvFeedbackSubmit.setEnabled(true);
                        }
                    });
                }else{
                    // Without images the suggestion is posted directly, with the same success and
                    // failure handling as the upload path.
                    HttpPost.suggestionSubmit(subSuggestionParam, new HttpPost.Get<ApiResult>() {
                        @Override
                        public void error(Throwable e) {
                            showToastCustom("反馈提交失败，请重新提交");
                            FeedbackActivity.this.dialog.dismiss();
                            mBinding.etFeedbackLx.setEnabled(true);
                            mBinding.etFeedbackNr.setEnabled(true);
                            mBinding.tvFeedbackSubmit.setEnabled(true);
                        }

                        @Override
                        public void success(ApiResult o) {
                            FeedbackActivity.this.feedbackDiaLog = new FeedbackDialog(FeedbackActivity.this);
                            FeedbackActivity.this.feedbackDiaLog.show();
                            FeedbackActivity.this.dialog.dismiss();
                            mBinding.etFeedbackLx.setEnabled(true);
                            mBinding.etFeedbackNr.setEnabled(true);
                            mBinding.tvFeedbackSubmit.setEnabled(true);
                            feedbackDiaLog.setOnChoiceListener(new FeedbackDialog.OnChoiceListener() {
                                @Override
                                public void click(int choice) {
                                    if (choice==1){
                                        feedbackDiaLog.dismiss();
                                        finish();
                                    }
                                }
                            });
                        }
                    });
                }
                // A 提交意见 action is recorded for each online submission that passes the field
                // checks; it is issued right after the request calls above, whatever their
                // callbacks later report.
                HttpPost.userActionSave(new UserAction(SettingUtil.getString("KEY_IMEI"),
                        SettingUtil.getString(null),
                        SettingUtil.getString("KEY_OAID"),
                        SettingUtil.getString("KEY_ANDID"),
                        SettingUtil.getString("KEY_GOID"),
                        SettingUtil.getString("KEY_ANDID"),
                        null, UserActionEnum.FEEDBACK.getValue(),
                        "提交意见",
                        SettingUtil.getString("KEY_BRAND"),
                        SettingUtil.getString("KEY_MODEL"),
                        "安卓",
                        SettingUtil.getString("KEY_VERSION_NAME"),
                        SettingUtil.getString("KEY_USER_ID")));
            }else{
                // Offline, nothing is sent: the toast is shown and the form is unlocked at once.
                showToastCustom("请检查网络是否可用");
                dialog.dismiss();
                mBinding.etFeedbackLx.setEnabled(true);
                mBinding.etFeedbackNr.setEnabled(true);
                mBinding.tvFeedbackSubmit.setEnabled(true);
            }
        });

        // A page-open action is logged with num as its detail text, which here reflects the images
        // loaded from the extras, e.g. 2/4.
        if(NetworkUtil.isNetworkAvailable(this)){
            HttpPost.userActionSave(new UserAction(SettingUtil.getString("KEY_IMEI"),
                    SettingUtil.getString(null),
                    SettingUtil.getString("KEY_OAID"),
                    SettingUtil.getString("KEY_ANDID"),
                    SettingUtil.getString("KEY_GOID"),
                    SettingUtil.getString("KEY_ANDID"),
                    null, UserActionEnum.FEEDBACK.getValue(),
                    num,
                    SettingUtil.getString("KEY_BRAND"),
                    SettingUtil.getString("KEY_MODEL"),
                    "安卓",
                    SettingUtil.getString("KEY_VERSION_NAME"),
                    SettingUtil.getString("KEY_USER_ID")));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(feedbackDiaLog !=null){
            feedbackDiaLog.dismiss();
        }
    }

    /**
     * Lays the image tiles out in a five-column grid with spacing and stores the adapter in
     * imageAdapter, which the rest of the class refreshes.
     */
    public void setImageAdapter(CommonAdapter<FeedbackBean> adapter){
        mBinding.rclFeedbackPic.setLayoutManager(new GridLayoutManager(this, 5));
        mBinding.rclFeedbackPic.addItemDecoration(new GridSpacingItemDecoration(5, 1, false));
        mBinding.rclFeedbackPic.setAdapter(adapter);
        imageAdapter = adapter;
    }


    /**
     * Builds the adapter that draws each FeedbackBean: type 0 as the add-tile with the n/4 label,
     * any other type as a rounded thumbnail with a delete button.
     */
    public void initImageAdapter() {
        setImageAdapter(new CommonAdapter<FeedbackBean>(R.layout.item_feedback)  {
            @Override
            public void convert(ViewHolder holder, FeedbackBean data, int position) {

                if (data.getType()==0) {
                    holder.setVisible(R.id.iv_feedbackitem_gb, View.GONE);
                    holder.setVisible(R.id.iv_feedbackitem_select, View.VISIBLE);
                    holder.setVisible(R.id.tv_feedbackitem_num, View.VISIBLE);
                    holder.setBackground(R.id.iv_feedbackitem_pic, getDrawable(R.drawable.f0f0f0shap));
                    ((ImageView) holder.getView(R.id.iv_feedbackitem_pic)).setImageResource(R.drawable.f0f0f0shap);
                    // num is read at bind time, so the label shows the latest count after each
                    // refresh.
                    holder.setText(R.id.tv_feedbackitem_num, num);

                } else {


                    // Glide loads the file and rounds its corners through RoundRadiusTransform
                    // with an argument of 4.
                    Glide.with(FeedbackActivity.this).load(data.getFile()).transform(new RoundRadiusTransform(FeedbackActivity.this, 4))
                            .into((ImageView) holder.getView(R.id.iv_feedbackitem_pic));

                    holder.setVisible(R.id.iv_feedbackitem_gb, View.VISIBLE);
                    holder.setVisible(R.id.iv_feedbackitem_select, View.GONE);
                    holder.setVisible(R.id.tv_feedbackitem_num, View.GONE);

                }
                // The delete button is hidden on the add-tile, so it is only visible on image
                // tiles, where it removes the entry at the bound position.
                holder.setOnClickListener(R.id.iv_feedbackitem_gb, v -> {
                    Log.i("banner_log", "pickMultipleMedia: maxNum :" + maxNum);
                    // Frees one slot, capped at 4.
                    if (maxNum < 4) {
                        Log.i("banner_log", "pickMultipleMedia: maxNum ++ :" + maxNum);
                        maxNum = maxNum + 1;
                    }
                    // When full there is no placeholder, so after one image is removed the count
                    // is the list size and a placeholder is appended: four images become three
                    // plus the add-tile, 3/4.
                    if(num.equals("4/4")){
                        feedItems.remove(position);
                        num = feedItems.size()+"/4";
                        feedItems.add(new FeedbackBean(0, null));
                    }else{
                        // Otherwise the list still ends with the placeholder, so the image count
                        // is size minus one: removing one from [img, img, placeholder] gives 1/4.
                        feedItems.remove(position);
                        num = feedItems.size()-1+"/4";
                    }
                    Log.e("tagg","adf"+feedItems.size());
                    // Refilling the adapter rebinds every row, which also refreshes the positions
                    // these listeners captured.
                    imageAdapter.clearData().addAll(feedItems).notifyDataSetChanged();
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the add-tile opens the picker; taps on image tiles do nothing.
                        if (data.getType()==0&& feedItems.size()<=4) {


                            Intent intent = new Intent(FeedbackActivity.this, PhotoSelectActivity.class);
                            // select passes the number of images that may still be picked, and the
                            // typed text goes along under the same keys initView reads.
                            intent.putExtra("select",maxNum);
                            intent.putExtra("module","feedback");

                            intent.putExtra("contract",mBinding.etFeedbackLx.getText().toString());
                            intent.putExtra("content",mBinding.etFeedbackNr.getText().toString());
                            List<String> objects = new ArrayList<>();
                            Iterator<FeedbackBean> iterator = feedItems.iterator();
                            while (iterator.hasNext()){
                                FeedbackBean feedbackBean = iterator.next();
                                if (feedbackBean.getFile()==null){
                                    continue;
                                }
                                objects.add(feedbackBean.getFile().getAbsolutePath());
                            }
                            // The current images are sent as a JSON array of absolute paths.
                            intent.putExtra("feedItems", new Gson().toJson(objects));

                            FeedbackActivity.this.startActivity(intent);


                        }

                    }
                });



            }
        });
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_feedback;
    }


    /**
     * Returns 1 as soon as any permission is not granted, and 0 otherwise, including for an empty
     * array.
     */
    private int permiSsion(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 失败
                return 1;
            }
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so Umeng times the visits to this page.
        MobclickAgent.onPageStart(UmengEventEnum.FEEDBACK_ACTIVITY.getValue());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UmengEventEnum.FEEDBACK_ACTIVITY.getValue());
    }

    @Override
    public void onBackPressed() {
        // While the progress dialog is showing, back only dismisses it and unlocks the form
        // instead of leaving the screen.
        if (dialog.isShowing()){
            dialog.dismiss();
            mBinding.etFeedbackLx.setEnabled(true);
            mBinding.etFeedbackNr.setEnabled(true);
            mBinding.tvFeedbackSubmit.setEnabled(true);
        }else{
            super.onBackPressed();
        }
    }
}
