/*
 * Shows the user's profile header and a paged two-column grid of their generated-image records,
 * with a popup to delete a record. onResume rebuilds the grid adapter every time. With no stored
 * token it shows a login prompt. With a token it loads page 1 of records and refreshes the profile
 * from the server, or from cached user JSON when offline. Paging, reloads and polling all go
 * through mHandler: scroll edges post reload or next-page messages, and binding a still-generating
 * record (responseStatus 0) starts a 3-second poll through requestModuleData that ends in a
 * reload. pageNum, isLastPage, retry and waitRetryList are shared by these paths and reset on each
 * reload.
 */
package com.zendedor.gockr.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zendedor.gockr.R;
import com.zendedor.gockr.adapter.CommonAdapter;
import com.zendedor.gockr.adapter.ViewHolder;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.base.BaseActivity;
import com.zendedor.gockr.bean.ModuleRequestRecord;
import com.zendedor.gockr.bean.User;
import com.zendedor.gockr.databinding.ActivityUserBinding;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.NetworkUtil;
import com.zendedor.gockr.utils.ScreenUtil;
import com.zendedor.gockr.utils.SettingUtil;
import com.zendedor.gockr.view.FullyStaggeredGridLayoutManager;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class UserActivity extends BaseActivity<ActivityUserBinding> {

    @Override
    protected void onResume() {
        super.onResume();
        // The token is read with the expiry-aware getter, and an empty result selects the
        // logged-out branch below.
        String userToken = SettingUtil.getDataWithExpiry("KEY_USER_TOKEN");
        // 初始化适配器
        moduleAdapter();
        if (TextUtils.isEmpty(userToken)) {
            // 没有登录信息
            mBinding.userRlInfo.setOnClickListener(v -> {
                Intent intent = new Intent(UserActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            });
            mBinding.userIvHead.setImageResource(R.mipmap.icon_user_login);
            mBinding.userTvNickname.setText("Hello~");
            mBinding.userTvId.setText("点击头像登录");
            mBinding.userIvHeadVip.setVisibility(View.INVISIBLE);
            mBinding.userIvHeadVipTag.setVisibility(View.INVISIBLE);
            mBinding.userIvHistory.setBackgroundResource(R.mipmap.icon_history_no_data);
            mBinding.userTvHistoryToast.setText("立即登录 查看历史作品");
            mBinding.userIvLogin.setVisibility(View.VISIBLE);
            mBinding.userIvLogin.setOnClickListener(v -> {
                Intent intent = new Intent(UserActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            });
        } else {
            mBinding.userIvHistory.setBackgroundResource(R.mipmap.icon_history_no);
            mBinding.userTvHistoryToast.setText("暂无作品，快去挑选吧～");
            mBinding.userIvLogin.setVisibility(View.GONE);
            mBinding.userRlInfo.setOnClickListener(v -> {
                startActivity(UserInfoActivity.class);
            });
            // Paging restarts from page 1 on each resume, even if scrolling on an earlier visit
            // advanced the counter or marked the last page.
            pageNum = 1;
            isLastPage = false;
            // A null type means no refresh header or footer is waiting, so setRefresh does nothing
            // when this load completes.
            initRecords(pageNum, pageSize, true, null);
        }
        mBinding.ivUserBack.setOnClickListener(view -> {
            this.finish();
        });
        mBinding.ivUserSetting.setOnClickListener(view -> {
            this.startActivity(SettingActivity.class);
        });
        this.setIvBackClick(v -> {
            this.finish();
        });
        mBinding.rlVipInfo.setOnClickListener(v -> {
            this.startActivity(PayActivity.class);
        });
        // The profile refresh runs only for a logged-in user. Online it asks the server. Offline
        // it renders the KEY_USER_INFO JSON that an earlier successful fetch saved.
        if (!TextUtils.isEmpty(SettingUtil.getDataWithExpiry("KEY_USER_TOKEN"))) {
            if (NetworkUtil.isNetworkAvailable(UserActivity.this)) {
                HttpPost.getUserInfo(new HttpPost.Get<ApiResult<User>>() {
                    @Override
                    public void error(Throwable throwable) {
                        mBinding.userIvHeadVip.setVisibility(View.INVISIBLE);
                        mBinding.userIvHeadVipTag.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void success(ApiResult<User> apiResult) {
                        // Status 200 renders and caches the user, and 5105 only shows the server
                        // message and keeps the stored login. Any other status clears the three
                        // stored login keys and opens the login screen.
                        if (apiResult.getStatus() == 200) {
                            // 获取登录详情
                            User user = apiResult.getData();
                            // 渲染界面
                            mBinding.userTvNickname.setText(user.getNickname());
                            mBinding.userTvId.setText("ID:" + user.getUserId());
                            // 加载图片
                            Glide.with(UserActivity.this).load(user.getAvatar()).transform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.ALL).into(mBinding.userIvHead);
                            // This cached JSON is what the offline branch parses, so the profile
                            // can still be shown without a network.
                            SettingUtil.putString("KEY_USER_INFO", JSONObject.toJSONString(user));
                            // The null check comes first because comparing a null Integer with ==
                            // 1 would unbox it and throw.
                            if (user.getVipStatus() != null && user.getVipStatus() == 1) {
                                mBinding.userIvHeadVip.setVisibility(View.VISIBLE);
                                mBinding.userIvHeadVipTag.setVisibility(View.VISIBLE);
                            } else {
                                mBinding.userIvHeadVip.setVisibility(View.INVISIBLE);
                                mBinding.userIvHeadVipTag.setVisibility(View.INVISIBLE);
                            }
                        } else if (apiResult.getStatus() == 5105) {
                            showToastCustom(apiResult.getMsg());
                        } else {
                            // 清除登录信息并进入登录页面
                            mBinding.userIvHeadVip.setVisibility(View.INVISIBLE);
                            mBinding.userIvHeadVipTag.setVisibility(View.INVISIBLE);
                            SettingUtil.deleteByKey("KEY_USER_INFO");
                            SettingUtil.deleteByKey("KEY_USER_ID");
                            SettingUtil.deleteByKey("KEY_USER_TOKEN");
                            Intent intent = new Intent(UserActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                String json = SettingUtil.getString("KEY_USER_INFO");
                // Offline with no cached profile or no stored token, the login keys are cleared
                // and the login screen opens instead of rendering a partial profile.
                if (TextUtils.isEmpty(json) || TextUtils.isEmpty(SettingUtil.getString("KEY_USER_TOKEN"))) {
                    // 进入登录页面
                    SettingUtil.deleteByKey("KEY_USER_INFO");
                    SettingUtil.deleteByKey("KEY_USER_ID");
                    SettingUtil.deleteByKey("KEY_USER_TOKEN");
                    Intent intent = new Intent(UserActivity.this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    User info = JSONObject.parseObject(json, User.class);
                    Glide.with(UserActivity.this).load(info.getAvatar()).transform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.ALL).into(mBinding.userIvHead);
                    mBinding.userTvNickname.setText(info.getNickname());
                    mBinding.userTvId.setText(info.getUserId());
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        Log.i("banner_log", "UserActivity initView: ");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("banner_log", "UserActivity onPause: ");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("banner_log", "UserActivity onRestart: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every queued message, which also ends the poll loop that message 4 keeps
        // reposting, so no handler work reaches the binding after destruction.
        mHandler.removeCallbacksAndMessages(null);
        Log.i("banner_log", "UserActivity onDestroy: ");
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so every case below runs there alongside the views and the paging fields.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Message codes: 1 (MSG_RELOAD) reloads page 1 and stops polling, 2 loads the next
            // page, 4 polls one pending record every 3 seconds, and 5 reloads page 1 after a poll
            // result.
            switch (msg.what) {

                case MSG_RELOAD: {
                    // Resetting retry, clearing waitRetryList and dropping queued message 4 stops
                    // any poll in progress. Rebinding the reloaded rows then starts a fresh loop
                    // if records are still pending.
                    retry = false;
                    waitRetryList.clear();
                    mHandler.removeMessages(4);
                    // 刷新数据
                    pageNum = 1;
                    isLastPage = false;
                    initRecords(pageNum, pageSize, true, 1);
                    break;
                }
                case 2:
                    // 加载数据
                    pageNum += 1;
                    initRecords(pageNum, pageSize, false, 2);
                    break;
                case 4:
                    // 轮询生成中的记录
                    if (!waitRetryList.isEmpty()) {
                        // Only the most recently added pending record is polled. Any result other
                        // than 5005 triggers a full reload, and the rebinding re-adds records that
                        // are still generating.
                        ModuleRequestRecord record = waitRetryList.get(waitRetryList.size() - 1);
                        requestModuleData(record);
                        // The next poll is scheduled as soon as this request is sent, without
                        // waiting for its response, so polls go out every 3000 ms however long
                        // each one takes.
                        mHandler.sendEmptyMessageDelayed(4, 3 * 1000);
                    } else {
                        // Reached after a response or a reload has emptied the list, so the loop
                        // ends here.
                        mHandler.removeMessages(4);
                    }
                    break;
                case 5:
                    // Unlike MSG_RELOAD, this leaves the list and queued message 4 alone, because
                    // the poll callback that posts 5 has already cleared them.
                    retry = false;
                    // 刷新数据
                    pageNum = 1;
                    isLastPage = false;
                    initRecords(pageNum, pageSize, true, 1);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_user;
    }

    /**
     * pageNum is the page most recently requested. pageSize is both the request size and the
     * threshold that decides the last page.
     */
    private Integer pageNum = 1;
    private Integer pageSize = 10;
    /**
     * While true, reaching the bottom shows only the no-more-data footer and sends no request.
     */
    private boolean isLastPage = false;
    private static final int MSG_RELOAD = 1;

    private CommonAdapter<ModuleRequestRecord> moduleAdapter;

    /**
     * True while a poll loop is running, so binding several pending records posts message 4 only
     * once.
     */
    private boolean retry = false;

    /**
     * Set by a row's more button just before initPop, and sent to the server when the removal is
     * confirmed.
     */
    private String moduleDataId;

    /**
     * Pending records gathered during binding. A row rebound by scrolling is added again, so the
     * same record can appear more than once, and only the last entry is polled.
     */
    private List<ModuleRequestRecord> waitRetryList = new LinkedList<>();

    /**
     * 初始化历史图片页面
     */
    public void initRecords(Integer pageNum,
                            Integer pageSize,
                            boolean clean,
                            Integer type) {
        // With clean true this page replaces the adapter's rows; otherwise it is appended. type
        // chooses the indicator setRefresh closes: 1 for the header, 2 for the footer, null for
        // none. The parameters shadow the fields, so the fields are reached through
        // UserActivity.this.
        HttpPost.moduleDataRecords(pageNum, pageSize, new HttpPost.Get<ApiResult<List<ModuleRequestRecord>>>() {

            @Override
            public void error(Throwable throwable) {
                // A failed load-more gives its page back, and loaded rows stay shown.
                if (!clean && UserActivity.this.pageNum.equals(pageNum)) {
                    // The equality check skips the rollback when another load has changed the
                    // field since this request. For example, a reload that reset it to 1 is not
                    // pushed down to 0 by a failed page-2 request.
                    UserActivity.this.pageNum = pageNum - 1;
                }
                // The empty view replaces the list only when nothing is loaded, so a failed later
                // page leaves existing rows on screen.
                if (moduleAdapter.getDataList().isEmpty()) {
                    mBinding.userLlNoHistory.setVisibility(View.VISIBLE);
                    mBinding.userRclHistory.setVisibility(View.INVISIBLE);
                    mBinding.userSmL.setVisibility(View.INVISIBLE);
                }
                setRefresh(type);
            }

            @Override
            public void success(ApiResult<List<ModuleRequestRecord>> apiResult) {
                switch (apiResult.getStatus()) {
                    case 200: {
                        // The empty-history view shows when this response is empty and either the
                        // load is clean or the adapter holds nothing. An empty later page keeps the existing items
                        // visible.
                        if ((apiResult.getData() != null && !apiResult.getData().isEmpty()) || (!clean && !moduleAdapter.getDataList().isEmpty())) {
                            mBinding.userLlNoHistory.setVisibility(View.INVISIBLE);
                            mBinding.userRclHistory.setVisibility(View.VISIBLE);
                            mBinding.userSmL.setVisibility(View.VISIBLE);
                            setRefresh(type);
                            // A page shorter than pageSize marks the end, so the bottom scroll
                            // stops requesting more.
                            if (apiResult.getData() != null && apiResult.getData().size() < pageSize) {
                                // For example, with pageSize 10 a page of 4 rows sets this, while
                                // a full page of 10 leaves paging open.
                                isLastPage = true;
                            }
                            if (clean) {
                                moduleAdapter.clearData().addAll(apiResult.getData()).notifyDataSetChanged();
                            } else {
                                if (apiResult.getData() != null && !apiResult.getData().isEmpty()) {
                                    moduleAdapter.addAll(apiResult.getData()).notifyDataSetChanged();
                                } else {
                                    // An empty later page also ends paging and shows the
                                    // no-more-data footer, while the rows loaded so far stay
                                    // visible.
                                    isLastPage = true;
                                    mBinding.userSmL.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } else {
                            mBinding.userLlNoHistory.setVisibility(View.VISIBLE);
                            mBinding.userRclHistory.setVisibility(View.INVISIBLE);
                            mBinding.userSmL.setVisibility(View.INVISIBLE);
                            setRefresh(type);
                        }
                        break;
                    }
                    // Any status other than 200 shows the empty view and hides the list, even when
                    // rows were loaded earlier.
                    default: {
                        mBinding.userLlNoHistory.setVisibility(View.VISIBLE);
                        mBinding.userRclHistory.setVisibility(View.INVISIBLE);
                        mBinding.userSmL.setVisibility(View.INVISIBLE);
                        setRefresh(type);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Closes the indicator that the load came from: 1 ends the pull-down refresh and 2 ends
     * load-more. Null and other values leave both as they are.
     */
    public void setRefresh(Integer type) {
        if (Objects.isNull(type)) {
            return;
        }
        switch (type) {
            case 1:
                mBinding.userSmL.finishRefresh();
                break;
            case 2:
                mBinding.userSmL.finishLoadMore();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a full-width bottom popup that confirms deleting the record whose id is in
     * moduleDataId, with the window dimmed to 0.7 alpha while it is open.
     */
    public void initPop() {
        PopupWindow pop = new PopupWindow(UserActivity.this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popwindow_history_remove, null);
        pop.setContentView(view);
        // Being focusable and outside-touchable with a non-null background lets an outside touch
        // or the back key dismiss the popup.
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setWidth(ScreenUtil.getScreenWidth(UserActivity.this));
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置进入退出动画
        pop.setAnimationStyle(R.style.animation_popwindow);
        pop.showAtLocation(mBinding.rlHistory, Gravity.BOTTOM, 0, 0);
        // The dismiss listener restores this same attributes object, so alpha returns to 1 after
        // every dismissal: cancel, outside touch, and both removal outcomes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        pop.getContentView().findViewById(R.id.remove_tv_cancel).setOnClickListener(view1 -> {
            pop.dismiss();
        });
        pop.getContentView().findViewById(R.id.remove_tv_sure).setOnClickListener(view1 -> {
            // 删除照片
            HttpPost.removeRecord(moduleDataId, new HttpPost.Get<ApiResult>() {

                @Override
                public void error(Throwable throwable) {
                    pop.dismiss();
                }

                @Override
                public void success(ApiResult apiResult) {
                    pop.dismiss();
                    // Only a 200 reloads the list through MSG_RELOAD, which also stops any
                    // polling. Other statuses and errors just close the popup.
                    if (apiResult.getStatus() == 200) {
                        mHandler.sendEmptyMessage(MSG_RELOAD);
                        showToastCustom("删除成功");
                    }
                }
            });
        });
    }

    /**
     * Sets the refresh header and footer, a two-column vertical staggered grid, the record adapter
     * and the scroll listener that drives paging and reloads.
     */
    public void moduleAdapter() {
        mBinding.userSmL.setRefreshHeader(new ClassicsHeader(this));
        mBinding.userSmL.setRefreshFooter(new ClassicsFooter(this));
        mBinding.userSmL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });
        mBinding.userSmL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
        FullyStaggeredGridLayoutManager manager = new FullyStaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps items from being moved between columns to fill gaps.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        moduleAdapter = new CommonAdapter<ModuleRequestRecord>(R.layout.item_record) {

            @Override
            public void convert(ViewHolder holder, ModuleRequestRecord item, int position) {
                ImageView image = holder.getView(R.id.rvImageView);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.icon_photo_background)//默认图片
                        .error(R.mipmap.icon_photo_background)//错误图片
                        .skipMemoryCache(true);
                // There are three cases. Without response data, status 0 shows the animated
                // placeholder and joins polling, and any other status shows the failure image.
                // With response data, that data is loaded as the image with rounded corners.
                if (TextUtils.isEmpty(item.getResponseData())) {
                    // 未返回数据
                    if (item.getResponseStatus().equals(0)) {
                        // 生成中 加入轮询列表
                        Glide.with(UserActivity.this)
                                .asGif()
                                .load(R.mipmap.icon_history_footer_gorckr)
                                .into(image);
                        item.setPosition(position);
                        waitRetryList.add(item);
                        // Only the first pending record bound starts the loop. Later ones only
                        // join the list, which the running loop reads from its end.
                        if (!retry) {
                            mHandler.sendEmptyMessage(4);
                            retry = true;
                        }
                    } else {
                        Glide.with(UserActivity.this).load(R.mipmap.icon_history_load_fail).into(image);
                    }
                } else {
                    // 加载图片
                    Glide.with(UserActivity.this)
                            .load(item.getResponseData())
                            .apply(options)
                            .transform(new RoundedCorners(22))
                            .into(image);
                }
                holder.<TextView>getView(R.id.rvTextView).setText(item.getModuleName());
                ImageView more = holder.getView(R.id.rvImageMore);
                // A record with status 0 only shows a wait toast. Any other status opens
                // HistoryActivity with the record's fields and reSubmit set to false.
                image.setOnClickListener(v -> {
                    // 生成中 不加载
                    if (item.getResponseStatus().equals(0)) {
                        showToastCustom("努力生成中 请稍后");
                    } else {
                        // 正常查看大图
                        Intent intent = new Intent(UserActivity.this, HistoryActivity.class);
                        intent.putExtra("imageUrl", item.getImageUrl());
                        intent.putExtra("responseData", item.getResponseData());
                        intent.putExtra("moduleName", item.getModuleName());
                        intent.putExtra("moduleDataId", item.getModuleDataId());
                        intent.putExtra("reSubmit", false);
                        startActivity(intent);
                    }
                });
                // The id goes into a field rather than the popup, because the confirm callback in
                // initPop reads moduleDataId, so it must be set before initPop runs.
                more.setOnClickListener(v -> {
                    moduleDataId = item.getModuleDataId();
                    initPop();
                });
            }
        };
        // This method runs on every resume, so clearing first keeps listeners from stacking up.
        // Otherwise one bottom reach would post several next-page messages.
        mBinding.userRclHistory.clearOnScrollListeners();
        mBinding.userRclHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 处理滑动到底部加载数据、滑动到顶部刷新数据的逻辑
             */
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 停止滑动时 判断是否已滑到底部
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.i("MainActivity", "上拉拉不动时触发加载新数据");
                    // At the bottom edge with more pages left, message 2 loads the next page.
                    // After the last page, only the no-more-data footer is shown.
                    if (!isLastPage) {
                        mHandler.sendEmptyMessage(2);
                    } else {
                        mBinding.userSmL.finishLoadMoreWithNoMoreData();
                        if (!moduleAdapter.getDataList().isEmpty()) {
                            moduleAdapter.getDataList().size();
                        }
                    }
                }
                // A list too short to scroll matches both edge checks, so one idle event posts
                // both message 2 and MSG_RELOAD.
                if (!recyclerView.canScrollVertically(-1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.i("MainActivity", "下拉拉不动时触发加载新数据");
                    mHandler.sendEmptyMessage(MSG_RELOAD);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mBinding.userRclHistory.setLayoutManager(manager);
        mBinding.userRclHistory.setItemAnimator(new DefaultItemAnimator());
        mBinding.userRclHistory.setAdapter(moduleAdapter);
    }

    public void requestModuleData(ModuleRequestRecord item) {
        // A null record ends polling and resets retry, so a later bind can start a new loop.
        if (Objects.isNull(item)) {
            retry = false;
            mHandler.removeMessages(4);
            return;
        }
        HttpPost.getModuleData(item.getModuleDataId(), new HttpPost.Get<ApiResult<String>>() {

            @Override
            public void error(Throwable throwable) {
                // A network error stops polling without reloading. Records stay marked pending
                // until the next reload rebinds them and polls again.
                waitRetryList.clear();
                mHandler.removeMessages(4);
                retry = false;
            }

            @Override
            public void success(ApiResult<String> apiResult) {
                // 5005 is the only status that keeps the loop running. Every other status clears
                // the list, cancels queued polls and posts message 5 to reload page 1.
                switch (apiResult.getStatus()) {
                    case 200: {
                        waitRetryList.clear();
                        mHandler.removeMessages(4);
                        mHandler.sendEmptyMessage(5);
                        break;
                    }
                    case 5005: {
                        // 不处理 等待下一次轮询
                        break;
                    }
                    case 5007:
                    case 5006:
                    case 5101:
                    case 404: {
                        waitRetryList.clear();
                        mHandler.removeMessages(4);
                        mHandler.sendEmptyMessage(5);
                        break;
                    }
                    default: {
                        waitRetryList.clear();
                        mHandler.removeMessages(4);
                        mHandler.sendEmptyMessage(5);
                        break;
                    }
                }
            }
        });
    }

}
