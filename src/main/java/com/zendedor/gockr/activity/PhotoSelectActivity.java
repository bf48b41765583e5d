/*
 * Lets the user pick PNG and JPEG images from the device, grouped by folder, and forwards the
 * choice to the screen named by the "module" launch extra. initView reads the extras, then
 * getImageList either shows the permission dialog or starts MyThread. MyThread queries the media
 * store newest-first, fills mImages, allImages and imageDirBeans, and posts message 3 to mHandler.
 * On the main thread the handler builds the grid in setData, and onImageDirItemListener later
 * rebuilds mImages from allImages when a folder is tapped. Selection is kept both on each
 * ImageBean and in mSelectImages; reaching maxImageCount, or pressing confirm in feedback mode,
 * makes JumpActivity build the target Intent and finish.
 */
package com.zendedor.gockr.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.zendedor.gockr.R;
import com.zendedor.gockr.adapter.ImageDirAdapter;
import com.zendedor.gockr.adapter.ImageSelectAdapter;
import com.zendedor.gockr.adapter.SpacesItemDecoration;
import com.zendedor.gockr.base.BaseActivity;
import com.zendedor.gockr.bean.ImageBean;
import com.zendedor.gockr.bean.ImageDirBean;
import com.zendedor.gockr.camera.utils.PermissionUtils;
import com.zendedor.gockr.click.OnChangeListener;
import com.zendedor.gockr.click.OnImageDirItemListener;
import com.zendedor.gockr.click.OnItemClickListener;
import com.zendedor.gockr.databinding.ActivityPhotoSelectBinding;
import com.zendedor.gockr.dialog.PermissionDialog;
import com.zendedor.gockr.enums.UmengEventEnum;
import com.zendedor.gockr.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for grid taps, checkbox changes, popup dismissal and folder picks, so
 * every callback changes the same shared lists: mImages is what the grid shows, allImages is the
 * full scan result, and mSelectImages holds the picks in pick order.
 */
public class PhotoSelectActivity extends BaseActivity<ActivityPhotoSelectBinding> implements OnItemClickListener, OnChangeListener, PopupWindow.OnDismissListener, OnImageDirItemListener {
    private ImageSelectAdapter mAdapter;
    private ImageDirAdapter imageDirAdapter;
    /**
     * Index 0 is a summary entry for all images that never gets a dir; it is added before any
     * folder entry and holds the running total, while each later entry stands for one parent
     * folder.
     */
    private List<ImageDirBean> imageDirBeans = new ArrayList<>();
    /**
     * Counts scanned rows that have a parent folder; it is copied into entry 0 after each
     * increment.
     */
    private int totalCount = 0;
    private int mPicsSize;
    /**
     * Screen height in pixels, read once in initView and used to size the folder popup.
     */
    private int mScreenHeight;

    private File mSelectFile;
    private PopupWindow mPopupWindow;
    private WindowManager.LayoutParams lp;

    /**
     * Folder paths already seen during the scan; together with the scan's local position map it
     * tells a new folder from a repeat.
     */
    private HashSet<String> mDirPaths = new HashSet<>();
    /**
     * Images the grid currently shows; replaced as a whole on folder switches and pruned when
     * files turn out unreadable or deleted.
     */
    private List<ImageBean> mImages = new ArrayList<>();

    /**
     * Every scanned image in scan order, the source that folder switches filter from. It shares
     * bean objects with mImages until a real folder is picked, which builds fresh beans.
     */
    private List<ImageBean> allImages = new ArrayList<>();

    private ImageDirBean imageDirBean;
    private ImageBean imageBean;

    private ProgressDialog mProgressDialog;
    private MyThread mThread;
    /**
     * Picked images; membership is tested by path through contains, and JumpActivity sends the
     * first entry's file.
     */
    private ArrayList<ImageBean> mSelectImages = new ArrayList<>();
    /**
     * Checked together by permission(), which reports missing as soon as any one of them is not
     * granted.
     */
    private String[] persimmon = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};

    private int select;
    private Long moduleId;
    private Long moduleSectionId;
    private String moduleName;
    private String moduleDataId;
    private String imageUrl;
    private String responseData;
    String module;
    private PermissionDialog permissionDialog;
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_CUT = 2;// 结果
    private File file;
    /**
     * Upper bound on picks; initView overwrites it with the "select" extra, so a launch without
     * that extra sets it to 0.
     */
    private int maxImageCount = 9;

    @Override
    public void initView() {
        super.initView();
        initPermissionDialog();
        select = getIntent().getIntExtra("select", 0);
        moduleId = getIntent().getLongExtra("moduleId", 0);
        moduleSectionId = getIntent().getLongExtra("moduleSectionId", 0);
        moduleName = getIntent().getStringExtra("moduleName");
        moduleDataId = getIntent().getStringExtra("moduleDataId");
        imageUrl = getIntent().getStringExtra("imageUrl");
        responseData = getIntent().getStringExtra("responseData");
        // The selection limit comes only from "select"; the field's initial 9 is replaced even
        // when the extra is missing.
        maxImageCount = select;
        mThread = new MyThread();
        mPopupWindow = new PopupWindow(this);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        mScreenHeight = outMetrics.heightPixels;

        // Keeps the window attributes so setImageDirData can dim the screen and onDismiss can
        // restore it.
        lp = getWindow().getAttributes();
        // Assigns module inside the condition, so the field is set on every path, not only when
        // the test passes; only "feedback" shows the confirm button.
        if (!TextUtils.isEmpty(module = getIntent().getStringExtra("module")) && module.equals("feedback")) {
            mBinding.tvPhotoSelect.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvPhotoSelect.setVisibility(View.GONE);
        }
        mBinding.ivPhotoCuo.setOnClickListener(view -> {
            // In feedback mode closing reopens FeedbackActivity and passes back the "feedItems"
            // list, contract and content extras exactly as they arrived here.
            if (!TextUtils.isEmpty(module) && module.equals("feedback")) {
                Intent intent = new Intent(this, FeedbackActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Gson gson = new Gson();
                Type listType = new TypeToken<List<String>>() {
                }.getType();
                List<String> list = gson.fromJson(getIntent().getStringExtra("feedItems"), listType);
                // feedItems is a JSON array of strings; a missing or empty array is sent on as an
                // empty string instead of "[]".
                if (list != null && !list.isEmpty()) {
                    intent.putExtra("uris", gson.toJson(list));
                } else {
                    intent.putExtra("uris", "");
                }
                intent.putExtra("contract",getIntent().getStringExtra("contract"));
                intent.putExtra("content",getIntent().getStringExtra("content"));
                view.getContext().startActivity(intent);
            } else {
                finish();
            }
        });
        mBinding.llPhotoMore.setOnClickListener(view -> {
            setImageDirData();
        });

        mBinding.tvPhotoSelect.setOnClickListener(view -> {
            // Confirm button, visible only in feedback mode; value 1 makes JumpActivity take its
            // feedback branch.
            if (mSelectImages.size() != 0) {
                JumpActivity(1);
                super.finish();
            } else {
                Toast.makeText(this, "请选择至少一张图片", Toast.LENGTH_SHORT).show();
            }
        });

        // Three-column grid with no adapter until the background scan posts its result and setData
        // installs one.
        mBinding.rclPhotoImageSelect.setLayoutManager(new GridLayoutManager(this, 3));
        mBinding.rclPhotoImageSelect.setAdapter(null);
        getImageList();
        // At this point mAdapter is still null, so this call returns without showing anything; the
        // popup first opens from the handler after the scan.
        setImageDirData();
        mPopupWindow.setOnDismissListener(this);
        // Temporary file that the camera and crop flow in onActivityResult and clipPhoto work on.
        file = new File(Environment.getExternalStorageDirectory(), "temp.jpg");

    }

    /**
     * Sends the selection on and finishes this screen. Value 0 is the automatic forward once the
     * limit is met and picks a target by module: "interestModule", "cameraActivity", "userInfo",
     * "edit" or "history", while an empty module or "truingModule" goes to Jingxiu1Activity. Any
     * other value sends every pick to FeedbackActivity, and only when module is "feedback".
     * Callers must have at least one pick, since the first one is read before branching.
     */
    public void JumpActivity(int value) {
        // Turns the first picked file into a content Uri through the app's FileProvider authority
        // so the receiving activity can open it.
        Uri uri = FileProvider.getUriForFile(this.getApplicationContext(), "com.zendedor.gockr.provider", new File(mSelectImages.get(0).getPath()));
        if (value == 0) {
            // The outer test routes both an empty module and "truingModule" to the else branch
            // below.
            if (!TextUtils.isEmpty(module) && !module.equals("truingModule")) {
                if (!TextUtils.isEmpty(module) && module.equals("interestModule")) {
                    Intent intent = new Intent(this, QuWeiNewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("MY_URI_KEY", uri);
                    intent.putExtra("moduleId", moduleId);
                    intent.putExtra("moduleName", moduleName);
                    intent.putExtra("moduleSectionId", moduleSectionId);
                    intent.putExtra("showToast", getIntent().getBooleanExtra("showToast", false));
                    intent.putExtra("times", getIntent().getIntExtra("times", 0));
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(module) && module.equals("cameraActivity")) {
                    Intent intent = new Intent(this, EditActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("MY_URI_KEY", uri);
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(module) && module.equals("userInfo")) {
                    Intent intent = new Intent(this, UserInfoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("MY_URI_KEY", uri);
                    intent.putExtra("avatar", "avatar");
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(module) && module.equals("edit")) {
                    Intent intent = new Intent(this, EditActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("MY_URI_KEY", uri);
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(module) && module.equals("history")) {
                    // The history target gets this screen's own launch extras for record id, name,
                    // image and response data, plus select=1 and reSubmit=true.
                    Intent intent = new Intent(this, HistoryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("select", 1);
                    intent.putExtra("moduleDataId", moduleDataId);
                    intent.putExtra("moduleName", moduleName);
                    intent.putExtra("imageUrl", imageUrl);
                    intent.putExtra("responseData", responseData);
                    intent.putExtra("MY_URI_KEY", uri);
                    intent.putExtra("reSubmit", true);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(this, Jingxiu1Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("MY_URI_KEY", uri);
                startActivity(intent);
            }
        } else {
            if (!TextUtils.isEmpty(module) && module.equals("feedback")) {
                // Feedback result: earlier feedItems come first, then each picked path in pick
                // order, all sent as one JSON string array. Example: feedItems ["a"] with picks b
                // then c gives ["a","b","c"].
                Intent intent = new Intent(this, FeedbackActivity.class);
                List<String> list = new ArrayList<>();
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Gson gson = new Gson();
                Type listType = new TypeToken<List<String>>() {
                }.getType();
                List<String> list1 = gson.fromJson(getIntent().getStringExtra("feedItems"), listType);
                if (list1 != null && !list1.isEmpty()) {
                    list.addAll(list1);
                }
                for (ImageBean imageBean : mSelectImages) {
                    list.add(imageBean.getPath());
                }
                intent.putExtra("uris", gson.toJson(list));
                intent.putExtra("contract",getIntent().getStringExtra("contract"));
                intent.putExtra("content",getIntent().getStringExtra("content"));
                startActivity(intent);
            }
        }
        // Finishes on every path, whichever branch ran.
        super.finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Background scan of the media store. It writes the shared lists from this thread and hands
     * over to the main thread only by posting message 3, so the main thread should not read them
     * before that message arrives.
     */
    class MyThread extends Thread {

        @Override
        public void run() {
            super.run();
            String firstImage = null;
            ContentResolver mContentResolver = getContentResolver();
            // Asks only for id and file path of PNG and JPEG images, newest modification first, so
            // both the grid and each folder cover start from the most recent photo.
            Cursor mCursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                    MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/png", "image/jpeg"}, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            // Makes sure the summary entry sits at index 0 before folder entries are appended.
            if (imageDirBeans.isEmpty()) {
                imageDirBeans.add(new ImageDirBean());
            }
            // A null or empty cursor skips the loop and leaves only the summary entry; message 3
            // is still sent so the progress dialog closes.
            if (mCursor != null && mCursor.getCount() > 0) {
                Map<String, Integer> dirPositionMap = new HashMap<>();
                while (mCursor.moveToNext()) {
                    int columIndex_data = mCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    String path = mCursor.getString(columIndex_data);
                    if (firstImage == null) {
                        firstImage = path;
                    }
                    Log.i("banner_log", "run: path " + path);
                    File parentFile = new File(path).getParentFile();
                    // A row whose path has no parent folder is skipped before it is counted, so it
                    // appears in no list.
                    if (parentFile == null) continue;

                    String dir = parentFile.getAbsolutePath();

                    imageBean = new ImageBean();
                    imageBean.setPath(path);
                    mImages.add(imageBean);
                    allImages.add(imageBean);
                    Log.i("banner_log", "run: size " + allImages.size());
                    totalCount++;
                    // The summary total is refreshed on every row; after five rows entry 0 shows
                    // 5.
                    imageDirBeans.get(0).setImageCount(totalCount);
                    // For a known folder only its count grows; dirPositionMap gives its index in
                    // imageDirBeans without searching the list. Example: rows in /a, /b, /a give
                    // [summary:3, /a:2, /b:1].
                    if (mDirPaths.contains(dir)) {
                        Integer position = dirPositionMap.get(dir);
                        if (position != null) {
                            imageDirBeans.get(position).setImageCount(imageDirBeans.get(position).getImageCount() + 1);
                        }
                        continue;
                    }
                    mDirPaths.add(dir);
                    imageDirBean = new ImageDirBean();
                    imageDirBean.setDir(dir);
                    // A folder's cover is its first-seen image, which under the descending sort is
                    // its newest.
                    imageDirBean.setImagePath(path);
                    imageDirBean.setImageCount(1);
                    imageDirBeans.add(imageDirBean);
                    dirPositionMap.put(dir, imageDirBeans.size() - 1);
                    // The summary entry takes its cover from the first row that has a folder and
                    // gets a fixed display name.
                    if (TextUtils.isEmpty(imageDirBeans.get(0).getImagePath())) {
                        imageDirBeans.get(0).setImagePath(path);
                        imageDirBeans.get(0).setImageName("最近项目");
                    }
                }
                mCursor.close();
                mDirPaths = null;
            } else if (mCursor != null) {
                mCursor.close();
            }
            // Message 3 makes the handler install the grid, refresh the folder popup and close the
            // progress dialog.
            mHandler.sendEmptyMessage(3);
        }
    }

    /**
     * Loads only when external storage is mounted; otherwise a toast appears and the grid stays
     * empty. The progress dialog is shown before the permission check and is dismissed only in
     * mHandler, once a message is handled.
     */
    private void getImageList() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
        } else {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("正在加载...");
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
            Log.i("banner_log", "run: getImageList");
            if (!PermissionUtils.checkAndRunPermissionsPhotoV2(this)) {
                permissionDialog.show();
            } else {
                // Avoids starting the scan while it is still running.
                if (!mThread.isAlive()) {
                    mThread.start();
                }
            }
        }
    }

    /**
     * Builds the dialog that explains the storage permission. Choice 1 closes it and leaves the
     * screen, choice 2 asks the system for the permissions, whose outcome arrives in
     * onRequestPermissionsResult; other values are ignored.
     */
    public void initPermissionDialog() {
        permissionDialog = new PermissionDialog(this);
        permissionDialog.setOnChoiceListener(new PermissionDialog.OnChoiceListener() {
            @Override
            public void click(int value) {
                switch (value) {
                    case 1:
                        permissionDialog.dismiss();
                        finish();
                        break;
                    case 2:
                        PermissionUtils.requestAndRunPermissionsPhotoV2(PhotoSelectActivity.this);
                        break;
                }
            }
        });
        permissionDialog.setTvPermissionName("存储权限");
        permissionDialog.setTvPermissionContent("我们将申请存储权限，用于查看和选择相册里的图片、视频和表情包，以进行后期编辑和美化处理，并将编辑后的图片、视频或表情包存到系统相册。");
    }

    /**
     * Runs on the main thread after the scan. It decode-checks at most the first 20 images (a list
     * of 100 checks indices 0 to 19), removes any that fail, then installs the grid adapter with
     * the pick limit and this activity as both click and checkbox listener.
     */
    private void setData() {
        List<ImageBean> toRemove = new ArrayList<>();
        for (int i = 1; i < 21; i++) {
            if (mImages != null && mImages.size() > i) {
                if (isImageFileCorrupted(this, mImages.get(i - 1).getPath())) {
                    toRemove.add(mImages.get(i - 1));
                }
            }
        }
        // Removal happens after the loop so indices stay fixed while checking.
        if (!toRemove.isEmpty()) {
            mImages.removeAll(toRemove);
        }
        // The last argument is true unless module is "feedback".
        mAdapter = new ImageSelectAdapter(this, maxImageCount, mImages, this, this, TextUtils.isEmpty(module) || !module.equals("feedback"));
        mBinding.rclPhotoImageSelect.setAdapter(mAdapter);
        mBinding.rclPhotoImageSelect.addItemDecoration(new SpacesItemDecoration(2));
        // When scrolling stops, each visible cell's image is rechecked; files deleted or
        // undecodable since the scan leave the grid and their folder's count drops by one.
        mBinding.rclPhotoImageSelect.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    GridLayoutManager layoutManager = (GridLayoutManager) mBinding.rclPhotoImageSelect.getLayoutManager();
                    // The bounds include partly visible cells, so edge cells are rechecked too.
                    int firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    for (int i = firstCompletelyVisibleItemPosition; i <= lastCompletelyVisibleItemPosition; i++) {
                        RecyclerView.ViewHolder holder = mBinding.rclPhotoImageSelect.findViewHolderForAdapterPosition(i);
                        // Positions without a bound view holder are skipped.
                        if (holder == null) {
                            continue;
                        }
                        ImageBean imageBean = mImages.get(i);
                        if (imageBean == null) {
                            continue;
                        }
                        if (FileUtils.isPhotoDeleted(PhotoSelectActivity.this, imageBean.getPath()) || isImageFileCorrupted(PhotoSelectActivity.this, imageBean.getPath())) {
                            if (imageDirBeans != null && !imageDirBeans.isEmpty()) {
                                for (ImageDirBean imageDir : imageDirBeans) {
                                    // Matches folders by the image's parent path; the summary
                                    // entry has no dir, so its total is not changed here.
                                    if (imageDir != null && !TextUtils.isEmpty(imageDir.getDir()) && imageDir.getDir().equals(new File(imageBean.getPath()).getParentFile().getAbsolutePath())) {
                                        imageDir.setImageCount(imageDir.getImageCount() - 1);
                                    }
                                }
                            }
                            // Only the shown list loses the bean; allImages keeps it, so a later
                            // folder switch lists it again.
                            mImages.remove(imageBean);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });


    }

    /**
     * Shows the folder list as a dropdown covering 90% of the screen height, e.g. 2400 px gives
     * 2160 px. It does nothing while no folder entries exist or the scan has not finished.
     */
    private void setImageDirData() {
        if (mAdapter != null && !imageDirBeans.isEmpty()) {
            View view = LayoutInflater.from(PhotoSelectActivity.this).inflate(R.layout.image_dir_list, null);
            RecyclerView rcyView_imageDir = view.findViewById(R.id.rcyView_imageDir);
            rcyView_imageDir.setLayoutManager(new LinearLayoutManager(PhotoSelectActivity.this));
            imageDirAdapter = new ImageDirAdapter(PhotoSelectActivity.this, imageDirBeans, PhotoSelectActivity.this);
            rcyView_imageDir.setAdapter(imageDirAdapter);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight((int) (mScreenHeight * 0.9F));
            mPopupWindow.setContentView(view);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            // Dims the activity window to half opacity while the popup is up; onDismiss sets it
            // back to 1.
            lp.alpha = 0.5F;
            getWindow().setAttributes(lp);
            // Anchored directly below the header layout with no offset.
            mPopupWindow.showAsDropDown(mBinding.linearLayout, 0, 0);

        }
    }

    @Override
    public void onItemClickListener(View view, int position) {
        if (maxImageCount == 1 && !"feedback".equals(module)) {
            for (ImageBean imageBean : mImages) {
                imageBean.setSelect(false);
            }
            mImages.get(position).setSelect(true);
            mSelectImages.clear();
            mSelectImages.add(mImages.get(position));
            // The adapter is handed the current picks after each change.
            mAdapter.notifyData(mSelectImages);
            mHandler.sendEmptyMessage(4);
        } else if (mImages.get(position).isSelect()) {
            mImages.get(position).setSelect(false);
            if (contains(mSelectImages, mImages.get(position))) {
                mSelectImages.remove(mImages.get(position));
                mAdapter.notifyData(mSelectImages);
            }
        } else {
            if (mSelectImages.size() == maxImageCount) {
                showToastCustom("最多选择" + maxImageCount + "图片！！！");
                return;
            }
            mImages.get(position).setSelect(true);
            // Adding is guarded by path, so the same photo cannot be picked twice.
            if (!contains(mSelectImages, mImages.get(position))) {
                mSelectImages.add(mImages.get(position));
                mAdapter.notifyData(mSelectImages);
            }
        }
    }

    @Override
    public void OnChangeListener(int position, boolean isChecked) {
        Log.i("banner_log", "OnChangeListener: " + isChecked);
        if (isChecked) {
            mImages.get(position).setSelect(true);
            if (!contains(mSelectImages, mImages.get(position))) {
                mSelectImages.add(mImages.get(position));
                if (mSelectImages.size() == maxImageCount) {
                    mAdapter.notifyData(mSelectImages);
                }
                mHandler.sendEmptyMessage(4);
            }
        } else {
            mImages.get(position).setSelect(false);
            if (contains(mSelectImages, mImages.get(position))) {
                mSelectImages.remove(mImages.get(position));
                if (mSelectImages.size() == maxImageCount - 1) {
                    mAdapter.notifyData(mSelectImages);
                }
            }
        }
    }

    /**
     * Compares by file path rather than by object, walking the whole list.
     */
    private boolean contains(List<ImageBean> list, ImageBean imageBean) {
        for (ImageBean image : list) {
            if (image.getPath().equals(imageBean.getPath())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDismiss() {
        lp = getWindow().getAttributes();
        lp.alpha = 1.0F;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onImageDirItemListener(View view, int position) {
        mImages.clear();
        if (mSelectImages.size() > 0) {
            mSelectImages.clear();
        }


        if (TextUtils.isEmpty(imageDirBeans.get(position).getDir())) {
            mImages.addAll(allImages);
            // Reused beans may still carry flags from earlier picks, so each one is cleared here.
            for (ImageBean image : allImages) {
                image.setSelect(false);
            }
            List<ImageBean> toRemove = new ArrayList<>();
            for (int i = 1; i < 21; i++) {
                if (mImages != null && mImages.size() > i) {
                    if (isImageFileCorrupted(this, mImages.get(i - 1).getPath())) {
                        toRemove.add(mImages.get(i - 1));
                    }
                }
            }
            if (!toRemove.isEmpty()) {
                mImages.removeAll(toRemove);
            }
            // A null name is shown as is instead of calling replace on it.
            if (imageDirBeans.get(position).getImageName() != null) {
                mBinding.tvDir.setText(imageDirBeans.get(position).getImageName().replace("/", ""));
            } else {
                mBinding.tvDir.setText(imageDirBeans.get(position).getImageName());
            }
            mAdapter.notifyDataSetChanged();
            mPopupWindow.dismiss();
        } else {
            String path = imageDirBeans.get(position).getDir();
            Log.i("banner_log", "onImageDirItemListener: " + path);
            mSelectFile = new File(path);
            for (int i = 0; i < allImages.size(); i++) {
                // Only direct children match; /a matches /a/x.jpg but not /a/b/y.jpg, whose parent
                // is /a/b.
                if (path.equals(new File(allImages.get(i).getPath()).getParentFile().getAbsolutePath())) {
                    imageBean = new ImageBean();
                    imageBean.setPath(allImages.get(i).getPath());
                    imageBean.setSelect(false);
                    mImages.add(imageBean);
                }
            }
            List<ImageBean> toRemove = new ArrayList<>();
            for (int i = 1; i < 21; i++) {
                if (mImages != null && mImages.size() > i) {
                    if (isImageFileCorrupted(this, mImages.get(i - 1).getPath())) {
                        toRemove.add(mImages.get(i - 1));
                    }
                }
            }
            if (!toRemove.isEmpty()) {
                mImages.removeAll(toRemove);
            }
            mBinding.tvDir.setText(imageDirBeans.get(position).getImageName().replace("/", ""));
            mAdapter.notifyDataSetChanged();
            mPopupWindow.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 如果是调用相机拍照时
                case PHOTO_REQUEST_CAMERA:
                    clipPhoto(Uri.fromFile(file), 1);// 剪切
                    break;
                // 取得裁剪后的图片
                case PHOTO_REQUEST_CUT:
                    // Relies on the crop screen returning the bitmap inline, which clipPhoto asks
                    // for with return-data.
                    Bitmap bitmap = data.getParcelableExtra("data");
                    Intent intent = new Intent();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 has no effect on the bytes.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    byte[] bytes = out.toByteArray();
                    intent.putExtra("bitmap", bytes);
                    setResult(RESULT_OK,intent);
                    finish();
                    break;
            }
        }
    }

    /**
     * Launches the system crop action on the temp file through a FileProvider Uri with read
     * permission granted, asking for a square 100 by 100 result returned inline. The uri argument
     * is not the data source; with mark 1 it is only passed as the "output" extra.
     */
    private void clipPhoto(Uri uri, int mark) {
        Intent intent1 = new Intent("com.android.camera.action.CROP");
        intent1.setAction("com.android.camera.action.CROP");
        int flag = Intent.FLAG_GRANT_READ_URI_PERMISSION;
        Uri u;
        Uri uri1 = FileProvider.getUriForFile(getApplicationContext(), "com.zendedor.gockr.provider", file);
        // 注意这儿赋值给u,而非uri
        u = uri1;
        intent1.addFlags(flag);
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent1.setDataAndType(u, "image/*");
        // 开启剪切
        intent1.putExtra("crop", "true");
        // 宽高比例
        intent1.putExtra("aspectX", 1);
        intent1.putExtra("aspectY", 1);
        // 输出大小
        intent1.putExtra("outputX", 100);
        intent1.putExtra("outputY", 100);
        // 返回
        intent1.putExtra("return-data", true);

        // 返回后的接收对象
        switch (mark) {
            case 1:// 裁剪后的图片的URI
                intent1.putExtra("output", uri);
                break;
        }
        // Request code 2 matches PHOTO_REQUEST_CUT, so the result lands in the crop branch of
        // onActivityResult.
        startActivityForResult(intent1, 2);
    }

    /**
     * Reads only the image header (inJustDecodeBounds), so no pixels are allocated. A file counts
     * as corrupted when the decoder reports -1 for both width and height, or when opening or
     * reading throws, including a missing file; try-with-resources closes the stream.
     */
    public boolean isImageFileCorrupted(Context context, String path) {
        try (InputStream inputStream = context.getContentResolver().openInputStream(Uri.fromFile(new File(path)))) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            return (options.outWidth == -1 && options.outHeight == -1);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }


    /**
     * 判断权限
     *
     * @param args 要判断的权限
     * @return 1为没有授权。0为已授权
     */
    private int permission(final String[] args) {
        // Stops at the first permission not granted; an empty array returns 0.
        for (String permission : args) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) return 1;
        }
        return 0;
    }

    /**
     * Requests every permission in persimmon with code 10000 when any is missing, else starts the
     * scan directly.
     */
    private void applyPermission() {
        Log.i("banner_log", "applyPermission: ");
        if (permission(persimmon) == 1) {
            ActivityCompat.requestPermissions(this, persimmon, 10000);
        } else {
            mThread.start();
        }
    }


    /**
     * Created during field setup, so it is tied to the main thread's looper and all UI work for
     * scan results runs here. Message 1 installs the grid, 2 refreshes grid and folder list, 3 is
     * the scan result, and 4 forwards when the pick limit is met. Every message ends by closing
     * the progress dialog if it is up, so mProgressDialog must exist before any message is sent.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                setData();
            } else if (msg.what == 2) {//更新图片目录
                setImageDirData();
                mAdapter.notifyDataSetChanged();
                imageDirAdapter.notifyDataSetChanged();
                mPopupWindow.dismiss();
            } else if (msg.what == 3) {//获取所有照片
                setData();
                setImageDirData();
                mPopupWindow.dismiss();
                if (mThread != null && !mThread.isInterrupted()) {
                    mThread.interrupt();
                }
            } else if (msg.what == 4) {//完成文件跳转
                // Forwards with value 0 only when the picks exactly equal the limit.
                if (mSelectImages.size() == maxImageCount) {
                    JumpActivity(0);
                }
            }
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtils.onHandlePermissionRequest(this, requestCode, grantResults, "photo")) {
            permissionDialog.dismiss();
            if (!mThread.isAlive()) {
                mThread.start();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(UmengEventEnum.PHOTO_ACTIVITY.getValue());
        GridLayoutManager layoutManager = (GridLayoutManager) mBinding.rclPhotoImageSelect.getLayoutManager();
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        for (int i = firstCompletelyVisibleItemPosition; i <= lastCompletelyVisibleItemPosition; i++) {
            RecyclerView.ViewHolder holder = mBinding.rclPhotoImageSelect.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                continue;
            }
            ImageBean imageBean = mImages.get(i);
            if (imageBean == null) {
                continue;
            }
            if (FileUtils.isPhotoDeleted(this, imageBean.getPath())) {
                if (imageDirBeans != null && !imageDirBeans.isEmpty()) {
                    for (ImageDirBean imageDir : imageDirBeans) {
                        if (imageDir != null && !TextUtils.isEmpty(imageDir.getDir()) && imageDir.getDir().equals(new File(imageBean.getPath()).getParentFile().getAbsolutePath())) {
                            imageDir.setImageCount(imageDir.getImageCount() - 1);
                        }
                    }
                }
                mImages.remove(imageBean);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends tracking under the same page name that onResume started.
        MobclickAgent.onPageEnd(UmengEventEnum.PHOTO_ACTIVITY.getValue());
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_photo_select;
    }
}
