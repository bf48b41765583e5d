/*
 * Shows one section's modules, chosen by the intent extras, in a one- or two-column grid that the
 * server fills page by page. When a scroll stops at the bottom or top, the RecyclerView listener
 * posts message 2 (next page) or 1 (reload from page 1) to the shared handler, which calls
 * initRecords; its callback fills the CommonAdapter and updates the shared fields pageNum and
 * isLastPage. onResume fetches the user's balance and posts message 3 to show it in the header.
 * Tapping a card opens an InterestDetailPopWindow that is given the same handler.
 */
package com.zendedor.gockr.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zendedor.gockr.R;
import com.zendedor.gockr.adapter.CommonAdapter;
import com.zendedor.gockr.adapter.ViewHolder;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.base.BaseActivity;
import com.zendedor.gockr.bean.ModuleSectionConfig;
import com.zendedor.gockr.bean.PayResult;
import com.zendedor.gockr.bean.User;
import com.zendedor.gockr.databinding.ActivityCategoryModuleBinding;
import com.zendedor.gockr.enums.ModulePayTypeEnum;
import com.zendedor.gockr.enums.UmengEventEnum;
import com.zendedor.gockr.popwindow.InterestDetailPopWindow;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.NetworkUtil;
import com.zendedor.gockr.view.FullyStaggeredGridLayoutManager;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Views such as moduleSmL, moduleRclCategory and the header icons are reached through mBinding,
 * which is bound to the layout that setLayout returns.
 */
public class CategoryModuleActivity extends BaseActivity<ActivityCategoryModuleBinding> {

    /**
     * 分类模块列表
     */
    private CommonAdapter<ModuleSectionConfig> moduleAdapter;

    //兴趣详情
    private InterestDetailPopWindow interestDetailPopWindow;

    /**
     * 最后一页
     */
    private boolean isLastPage = false;

    /**
     * 初始化页数
     */
    private Integer pageNum = 1;

    /**
     * 每页显示条数
     */
    private Integer pageSize = 10;

    /**
     * Case 10 is never sent from this class; the handler is public and is handed to
     * InterestDetailPopWindow. Returning false lets the Handler's own handleMessage run after this
     * callback.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Any what value other than 1, 2, 3 or 10 falls through and does nothing.
            switch (msg.what) {
                case 1:
                    // pageNum goes back to 1 before the request, so restorePageNum (which acts
                    // only on refreshType 2) never rolls a reload back; clearing isLastPage lets
                    // later bottom scrolls load more again.
                    pageNum = 1;
                    isLastPage = false;
                    initRecords(sectionType, sectionLabel, moduleCategory, pageNum, pageSize, true, 1);
                    break;
                case 2:
                    // The page number moves forward before the request is sent; if the request
                    // fails, restorePageNum lowers it again, e.g. 2 becomes 3 and an error puts it
                    // back to 2, so the same page is tried next time.
                    pageNum += 1; //页号
                    initRecords(sectionType, sectionLabel, moduleCategory, pageNum, pageSize, false, 2);
                    break;
                case 3:
                    mBinding.interestIvBeansIcon.setVisibility(View.VISIBLE);
                    // stripTrailingZeros with toPlainString shows 12.50 as "12.5" and 100.00 as
                    // "100" rather than "1E+2".
                    mBinding.interestTvHeadToastNum.setVisibility(View.VISIBLE);
                    // Sent from onResume once the user's balance has arrived.
                    mBinding.interestTvHeadToastNum.setText(userCurrency.stripTrailingZeros().toPlainString());
                    break;
                //支付结果
                case 10:
                    // The sender must put a Map<String, String> in msg.obj; any other object fails
                    // at this unchecked cast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.i("ContentValues", "handleMessage: " + payResult.getResult());
                    // Only the status "9000" counts as success; every other value, null included,
                    // shows the cancel toast, because TextUtils.equals tolerates null.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        showToastCustom("支付成功");
                    } else {
                        //支付失败
                        showToastCustom("取消支付");
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Each of these four is read once from the intent in initView and reused by every page request
     * the handler starts.
     */
    private String sectionType;

    private String sectionLabel;

    private String layoutType;

    private String moduleCategory;

    /**
     * Starts at zero and is replaced after each successful user fetch in onResume, just before
     * message 3 shows it.
     */
    private BigDecimal userCurrency = new BigDecimal(0);

    /**
     * Null until initUser's response arrives; convert checks for null, so trial badges appear only
     * on cards bound after that.
     */
    private User user;

    @Override
    public void initView() {
        super.initView();

        // This runs asynchronously; the first cards can be bound before user is set.
        initUser();

        //返回键
        mBinding.interestIvBack.setOnClickListener(view -> {
            // Drops a pending balance message so it does not update the header views after finish.
            handler.removeMessages(3);
            finish();
        });

        // getStringExtra gives null when an extra is absent, and the value is passed to the
        // request as it is.
        sectionType = getIntent().getStringExtra("sectionType");

        sectionLabel = getIntent().getStringExtra("sectionLabel");

        moduleCategory = getIntent().getStringExtra("moduleCategory");

        // 布局类型 竖版或横版
        layoutType = getIntent().getStringExtra("layoutType");

        mBinding.interestTvTitle.setText(getIntent().getStringExtra("sectionName"));

        String sectionIcon = getIntent().getStringExtra("sectionIcon");

        // An empty or null icon URL skips the load and leaves the view as the layout defines it.
        if (!TextUtils.isEmpty(sectionIcon)) {
            Glide.with(this).load(sectionIcon).into(mBinding.interestIvIcon);
        }

        // The first load passes refreshType null, so setRefresh does nothing and restorePageNum
        // never rolls pageNum back.
        if (NetworkUtil.isNetworkAvailable(this)) {
            initRecords(sectionType, sectionLabel, moduleCategory, pageNum, pageSize, true, null);
        } else {
            showToastCustom("网络不可用，请检查网络后重试");
        }

        moduleAdapter();
    }

    public void initUser() {
        // Only status 200 assigns user; errors are ignored, so user may stay null.
        HttpPost.getUserInfo(new HttpPost.Get<ApiResult<User>>() {
            @Override
            public void success(ApiResult<User> result) {
                if (result.getStatus() == 200) {
                    user = result.getData();
                }
            }

            @Override
            public void error(Throwable e) {
            }
        });
    }

    /**
     * 分类模块
     */
    public void moduleAdapter() {
        // The refresh and load-more listeners take no action; loading is started by the scroll
        // listener below, and setRefresh only closes the header and footer animations.
        mBinding.moduleSmL.setRefreshHeader(new ClassicsHeader(this));
        mBinding.moduleSmL.setRefreshFooter(new ClassicsFooter(this));
        mBinding.moduleSmL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });
        mBinding.moduleSmL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        int spot;
        // "horizontal" gives one column; any other value, null included, gives two, e.g.
        // "vertical" gives 2.
        if (!TextUtils.isEmpty(layoutType) && layoutType.equals("horizontal")) {
            spot = 1;
        } else {
            spot = 2;
        }
        //设置瀑布流
        //第一个参数：设置显示列数，
        //第二个参数：设置列表的方向也就是Adapter的Item展示方向,分为LinearLayoutManager.VERTICAL和LinearLayoutManager.HORIZONTAL
        FullyStaggeredGridLayoutManager staticGridManager = new FullyStaggeredGridLayoutManager(spot, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps items in their spans instead of moving them to fill gaps.
        staticGridManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        moduleAdapter = new CommonAdapter<ModuleSectionConfig>(R.layout.item_banner) {
            @Override
            public void convert(ViewHolder holder, ModuleSectionConfig data, int position) {
                ImageView rvImageView = holder.getView(R.id.rvImageView_big);

                rvImageView.setVisibility(View.VISIBLE);

                ImageView rvImageViewVip = holder.getView(R.id.rvImageView_big_vip);
                // The trial badge is checked first, so a user whose vipStatus is 0 sees the free
                // icon on a trial module whatever its pay type.
                if (user != null && user.getVipStatus().equals(0) && data.getOnTrial().equals(1)) {
                    //非VIP用户可试用
                    rvImageViewVip.setVisibility(View.VISIBLE);
                    rvImageViewVip.setImageResource(R.mipmap.icon_module_free);
                } else if (data.getModulePayType() != null) {
                    if (data.getModulePayType().equals(ModulePayTypeEnum.VIP.getValue())) {
                        rvImageViewVip.setVisibility(View.VISIBLE);
                        rvImageViewVip.setImageResource(R.mipmap.icon_module_vip_tag_circle);
                    } else if (data.getModulePayType().equals(ModulePayTypeEnum.VIP_AND_COIN.getValue())) {
                        rvImageViewVip.setVisibility(View.VISIBLE);
                        rvImageViewVip.setImageResource(R.mipmap.icon_vip_and_coin);
                    } else if (data.getModulePayType().equals(ModulePayTypeEnum.VIP_OR_COIN.getValue())) {
                        rvImageViewVip.setVisibility(View.VISIBLE);
                        rvImageViewVip.setImageResource(R.mipmap.icon_vip_or_coin);
                    } else if (data.getModulePayType().equals(ModulePayTypeEnum.COIN.getValue())) {
                        rvImageViewVip.setVisibility(View.VISIBLE);
                        rvImageViewVip.setImageResource(R.mipmap.icon_module_coin);
                    } else {
                        rvImageViewVip.setVisibility(View.INVISIBLE);
                    }
                } else {
                    rvImageViewVip.setVisibility(View.INVISIBLE);
                }

                //圆角图片
                RequestOptions requestOptions = new RequestOptions()
                        //加载成功之前占位图
                        .placeholder(R.mipmap.icon_photo_background)
                        //加载错误之后的错误图
                        .error(R.mipmap.icon_photo_background);
                //居中裁剪并设置圆角
                Glide.with(CategoryModuleActivity.this)
                        .load(data.getImg())
                        .apply(requestOptions)
                        .transform(
                                new CenterCrop(),
                                new RoundedCorners(22))
                        .into(rvImageView);

                rvImageView.setOnClickListener(view -> {
                    // Each tap builds a new pop window and overwrites the field, so onResume can
                    // dismiss only the one opened last; the handler lets the window post messages
                    // such as 10 back here.
                    interestDetailPopWindow = new InterestDetailPopWindow(CategoryModuleActivity.this, handler, data.getId());
                    interestDetailPopWindow.initInterestDetailPopWindow(mBinding.interestRlHead, data.getModuleId());
                });
            }
        };
        //设置RecyclerView监听
        mBinding.moduleRclCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {

            /**
             * @param recyclerView
             * @param newState 当前状态：
             *                  1. RecyclerView.SCROLL_STATE_IDLE  停止滚动
             *                  2. RecyclerView.SCROLL_STATE_DRAGGING  拖住前进
             *                  3. RecyclerView.SCROLL_STATE_SETTLING  释放，还在前进，直到停止
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollHorizontally canScrollVertically 一样 下：1   上：-1
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断是否最后一页，是最后一页显示没有更多数据
                    if (!isLastPage) {
                        // The scroll listener does not change pageNum; only handler case 2 moves
                        // it forward.
                        handler.sendEmptyMessage(2);
                    } else {
                        mBinding.moduleSmL.finishLoadMoreWithNoMoreData();
                    }
                }
                //上滑触顶
                if (!recyclerView.canScrollVertically(-1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Reaching the top reloads page 1 and replaces the list.
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        // Only after the adapter is attached can data added in initRecords' callback be displayed.
        mBinding.moduleRclCategory.setLayoutManager(staticGridManager);
        mBinding.moduleRclCategory.setItemAnimator(new DefaultItemAnimator());
        mBinding.moduleRclCategory.setAdapter(moduleAdapter);
    }

    /**
     * 1 ends a pull refresh and 2 ends a load more; null, from the first load, and any other value
     * do nothing.
     */
    public void setRefresh(Integer refreshType) {
        if (refreshType != null) {
            switch (refreshType) {
                case 1:
                    mBinding.moduleSmL.finishRefresh();
                    break;
                case 2:
                    mBinding.moduleSmL.finishLoadMore();
                    break;
            }
        }
    }

    /**
     * 分类模块分页查询
     * @param sectionType 页面模块类型
     * @param sectionLabel 页面模块标签
     * @param moduleCategory 模块分类
     * @param pageNum 页码
     * @param pageSize 每页条数
     * @param isClean 是否清除分页数据
     * @param refreshType 1 结束刷新，2 结束加载更多
     */
    public void initRecords(String sectionType, String sectionLabel, String moduleCategory, Integer pageNum, Integer pageSize, boolean isClean, Integer refreshType) {
        // The parameters shadow the fields, so the callbacks see the page number as it was when
        // the request was sent and can compare it with the current field.
        HttpPost.sectionGetSectionDataMore(sectionType, sectionLabel, moduleCategory, pageNum, pageSize, new HttpPost.Get<ApiResult<List<ModuleSectionConfig>>>() {
            @Override
            public void error(Throwable throwable) {
                // A network error undoes a load-more advance and closes the indicator.
                restorePageNum(refreshType, pageNum);
                setRefresh(refreshType);
            }

            @Override
            public void success(ApiResult<List<ModuleSectionConfig>> result) {
                if (result.getStatus() == 200) {
                    // With no data and an empty list, only the indicator closes; isLastPage stays
                    // false, so a later bottom scroll asks again.
                    if ((result.getData() == null || result.getData().isEmpty()) && moduleAdapter.getDataList().isEmpty()) {
                        setRefresh(refreshType);
                        return;
                    }
                    setRefresh(refreshType);
                    // A page shorter than pageSize marks the end; with 23 items, pages of 10, 10
                    // and 3 arrive and the third sets isLastPage.
                    if (result.getData() != null && result.getData().size() < pageSize) {
                        isLastPage = true;
                    }
                    // A clean load replaces the list; otherwise a non-empty page is appended.
                    if (isClean) {
                        moduleAdapter.clearData().addAll(result.getData()).notifyDataSetChanged();
                    } else {
                        if (result.getData() != null && !result.getData().isEmpty()) {
                            moduleAdapter.addAll(result.getData()).notifyDataSetChanged();
                        } else {
                            // An empty page while appending also marks the end and shows the
                            // footer's no-more-data state.
                            isLastPage = true;
                            //结束加载更多 并且显示全部加载完成
                            mBinding.moduleSmL.finishLoadMoreWithNoMoreData();
                        }
                    }
                    return;
                }
                // A status other than 200 is handled like a network error.
                restorePageNum(refreshType, pageNum);
                setRefresh(refreshType);
            }
        });
    }

    private void restorePageNum(Integer refreshType, Integer requestedPage) {
        // The page is restored only for a load more and only if pageNum still equals the page
        // requested; e.g. a failed page 3 sets pageNum to 2, but if a reload has reset it to 1 in
        // the meantime, it stays 1.
        if (refreshType != null && refreshType == 2 && pageNum.equals(requestedPage)) {
            pageNum = requestedPage - 1;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_category_module;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UmengEventEnum.CAMERA_ACTIVITY.getValue());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Closes the last detail window when the user returns to this screen.
        if (interestDetailPopWindow != null) {
            interestDetailPopWindow.dismiss();
        }

        // Without a network the balance is not fetched and no toast is shown; the header keeps its
        // previous state.
        if (NetworkUtil.isNetworkAvailable(this)) {

            HttpPost.getUserInfo(new HttpPost.Get<ApiResult<User>>() {

                @Override
                public void success(ApiResult<User> result) {
                    if (result.getStatus() == 200) {
                        // This local user shadows the field, so the field set by initUser is left
                        // unchanged here.
                        User user = result.getData();
                        userCurrency = user.getUserCurrency();
                        // The header views are updated by the handler's case 3, not directly in
                        // this callback.
                        handler.sendEmptyMessage(3);
                    }
                }

                @Override
                public void error(Throwable e) {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so share or login flows started from this screen
        // receive their result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
