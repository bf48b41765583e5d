/*
 * Shows the user's amount history as a paged list, with a share button that opens a poster share
 * window once the poster has loaded. When the list stops at its bottom or top, the scroll listener
 * posts a message to mHandler. The handler moves pageNum and calls initAmountDetails, which
 * replaces or appends adapter data and closes the refresh layout's header or footer. pageNum and
 * isLastPage are shared by the scroll listener, the handler and the request callbacks. The poster
 * is requested only when the network is available, but the first page of details is requested
 * either way.
 */
package com.zendedor.gockr.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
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
import com.zendedor.gockr.bean.PosterBean;
import com.zendedor.gockr.bean.UserAmountDetail;
import com.zendedor.gockr.databinding.ActivityAmountDetailBinding;
import com.zendedor.gockr.enums.UmengEventEnum;
import com.zendedor.gockr.popwindow.SharePopWindow;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.NetworkUtil;

import java.util.List;

public class AmountDetailActivity extends BaseActivity<ActivityAmountDetailBinding> {

    private CommonAdapter<UserAmountDetail> moduleAdapter;
    /**
     * A 1-based page index. Message 2 advances it, message 1 resets it, and a failed append steps
     * it back.
     */
    private Integer pageNum = 1;
    /**
     * This is the size sent to the server; end detection in initAmountDetails uses a threshold of
     * 10.
     */
    private Integer pageSize = 20;
    /**
     * poster and title stay null until getSharePoster returns status 200; the share button checks
     * poster before opening the window.
     */
    private String poster;
    private String title;
    /**
     * Set when a page returns fewer than 10 items or an append returns nothing. It blocks further
     * bottom loads until a top refresh clears it.
     */
    private boolean isLastPage = false;

    @Override
    public void initView() {
        super.initView();
        moduleAdapter();

        mBinding.ivAmountBack.setOnClickListener(v -> finish());
        if (NetworkUtil.isNetworkAvailable(this)) {
            HttpPost.getSharePoster(null, new HttpPost.Get<ApiResult<PosterBean>>() {
                @Override
                public void error(Throwable e) {
                }

                @Override
                public void success(ApiResult<PosterBean> result) {
                    if (result.getStatus() == 200) {
                        poster = result.getData().getPoster();
                        title = result.getData().getTitle();
                    }
                }
            });
        }else {
            showToastCustom("网络不可用，请检查网络后重试");
        }
        // Initial load with isClean true, so the adapter contents are replaced. refreshType is
        // null, so no header or footer is closed.
        initAmountDetails(pageNum,pageSize,true,null);

        mBinding.ivAmountShare.setOnClickListener(v->{
            // isEmpty covers both null (request not finished or failed) and an empty poster
            // string.
            if (TextUtils.isEmpty(poster)) {
                showToastCustom("海报生成中，请稍后重试~~~");
            }else {
                new SharePopWindow(this).initShareWindow(mBinding.rlHead,poster,title,false);
            }
        });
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so shares started from SharePopWindow get
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void moduleAdapter() {
        mBinding.amountSmL.setRefreshHeader(new ClassicsHeader(AmountDetailActivity.this));
        mBinding.amountSmL.setRefreshFooter(new ClassicsFooter(AmountDetailActivity.this));
        mBinding.amountSmL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
        mBinding.amountSmL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(AmountDetailActivity.this, 1, LinearLayoutManager.VERTICAL, false);
        moduleAdapter = new CommonAdapter<UserAmountDetail>(R.layout.item_amount_detail) {
            @Override
            public void convert(ViewHolder holder, UserAmountDetail model, int position) {
                ImageView ivAmountModule = holder.getView(R.id.iv_amount_module);
                if (TextUtils.isEmpty(model.getDescIcon())) {
                    ivAmountModule.setImageResource(R.mipmap.icon_share_invited);
                }else {
                    Glide.with(AmountDetailActivity.this).load(model.getDescIcon()).into(ivAmountModule);
                }
                TextView tvAmountTitle = holder.getView(R.id.tv_amount_title);
                tvAmountTitle.setText(model.getDescription());
                TextView tvAmountDate = holder.getView(R.id.tv_amount_date);
                tvAmountDate.setText(model.getCreateTime());
                TextView tvAmountNumber = holder.getView(R.id.tv_amount_number);
                // accountType 0 is shown as a grey debit and any other value as a red credit.
                // intValue truncates, so a currency of 12.9 with type 0 shows as "-12".
                if (model.getAccountType().equals(0)) {
                    tvAmountNumber.setText("-"+model.getCurrency().intValue());
                    tvAmountNumber.setTextColor(getResources().getColor(R.color.grey_99));
                }else {
                    tvAmountNumber.setText("+"+model.getCurrency().intValue());
                    tvAmountNumber.setTextColor(getResources().getColor(R.color.red));
                }
            }
        };
        mBinding.amountRclAmount.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 已滑到底部，无法继续上拉
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.i("MainActivity", "上拉拉不动时触发加载新数据");

                    if (!isLastPage) {
                        mHandler.sendEmptyMessage(2);
                    } else {
                        // At the end of the data, only the footer is updated and no request is
                        // sent.
                        mBinding.amountSmL.finishLoadMoreWithNoMoreData();
                        if (!moduleAdapter.getDataList().isEmpty()) {
                            int size = moduleAdapter.getDataList().size();
                        }
                    }
                }
                // A list too short to scroll fails both edge checks, so it sends both message 2
                // (unless isLastPage) and message 1 in one idle event.
                if (!recyclerView.canScrollVertically(-1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.i("MainActivity", "下拉拉不动时触发加载新数据");
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mBinding.amountRclAmount.setLayoutManager(gridLayoutManager);
        mBinding.amountRclAmount.setItemAnimator(new DefaultItemAnimator());
        mBinding.amountRclAmount.setAdapter(moduleAdapter);
    }

    /**
     * A Handler built without a Looper binds to the Looper of the thread that constructs the
     * activity, so handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mHandler.removeMessages(4);
                    // A top refresh resets paging: page 1, end flag cleared, contents replaced,
                    // and refreshType 1 closes the header.
                    pageNum = 1;
                    isLastPage = false;
                    initAmountDetails(pageNum,pageSize,true,1);
                    break;
                case 2:
                    // A bottom load appends the next page. For example, pageNum 2 becomes 3, page
                    // 3 is requested with isClean false, and refreshType 2 closes the footer.
                    pageNum = pageNum + 1;
                    initAmountDetails(pageNum,pageSize,false,2);
                    break;
            }
        }
    };

    /**
     * Type 1 closes the refresh header and type 2 closes the load-more footer. Null (the initial
     * load) leaves both alone.
     */
    public void setRefresh(Integer type) {
        if (type != null) {
            switch (type) {
                case 1:
                    mBinding.amountSmL.finishRefresh();
                    break;
                case 2:
                    mBinding.amountSmL.finishLoadMore();
                    break;
            }
        }
    }

    /**
     * The pageNum and pageSize parameters shadow the fields. The callbacks compare the captured
     * parameter with the field through AmountDetailActivity.this.
     */
    public void initAmountDetails(Integer pageNum,Integer pageSize,boolean isClean,Integer refreshType) {
        HttpPost.getAmountDetail(pageNum,pageSize, null, new HttpPost.Get<ApiResult<List<UserAmountDetail>>>() {
            @Override
            public void error(Throwable throwable) {
                // Rolls back only a failed append, and only if the field has not moved since the
                // request. For example, page 3 fails while pageNum is still 3, so pageNum becomes
                // 2 and the next bottom load asks for page 3 again. If a refresh has reset pageNum
                // to 1 in the meantime, equals fails and nothing changes.
                if (!isClean && AmountDetailActivity.this.pageNum.equals(pageNum)) {
                    AmountDetailActivity.this.pageNum = pageNum - 1;
                }
                setRefresh(refreshType);
            }

            @Override
            public void success(ApiResult<List<UserAmountDetail>> result) {
                if (result.getStatus() == 200) {
                    // With 20 requested, 7 returned marks the last page, while 15 returned still
                    // allows another load because the threshold is 10.
                    if (result.getData()!=null && result.getData().size() < 10) {
                        isLastPage = true;
                    }
                    if (isClean) {
                        // The chained calls rely on clearData and addAll returning the adapter
                        // itself.
                        moduleAdapter.clearData().addAll(result.getData()).notifyDataSetChanged();
                    }else {
                        if (result.getData()!=null && !result.getData().isEmpty()) {
                            moduleAdapter.addAll(result.getData()).notifyDataSetChanged();
                        }else {
                            // An empty append ends paging and shows the no-more-data footer.
                            isLastPage = true;
                            mBinding.amountSmL.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
                // Runs for non-200 statuses too, so the refresh or load indicator always stops.
                setRefresh(refreshType);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_amount_detail;
    }
}
