/*
 * Shows the user's collected modules in a two-column staggered grid that is loaded page by page
 * through HttpPost.userCollectList. Scroll position drives loading: when the list settles at the
 * bottom or the top, the scroll listener posts message 2 or 1 to mHandler, which adjusts pageNum
 * and isLastPage and then calls initData. The initData callbacks switch between the grid and the
 * empty view, and setRefresh ends the matching refresh-layout animation. Tapping an item opens
 * InterestDetailPopWindow, whose callback posts 4 to reload from page one or 3 to drop the tapped
 * row at clickPosition. The handler also turns a payment result map, sent as message 10, into a
 * toast.
 */
package com.zendedor.gockr.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zendedor.gockr.R;
import com.zendedor.gockr.adapter.CommonAdapter;
import com.zendedor.gockr.adapter.ViewHolder;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.base.BaseActivity;
import com.zendedor.gockr.bean.PayResult;
import com.zendedor.gockr.bean.UserCollectModule;
import com.zendedor.gockr.databinding.ActivityCollectBinding;
import com.zendedor.gockr.popwindow.InterestDetailPopWindow;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.view.FullyStaggeredGridLayoutManager;

import java.util.List;
import java.util.Map;

public class CollectActivity extends BaseActivity<ActivityCollectBinding> {
    private InterestDetailPopWindow interestDetailPopWindow;
    private PopupWindow popupWindow;
    /**
     * Set when a short or empty page arrives, and cleared only when loading restarts at page one;
     * while it is set, reaching the bottom stops posting message 2.
     */
    private boolean isLastPage = false;
    private CommonAdapter<UserCollectModule> moduleAdapter;
    /**
     * One-based number of the last page requested; messages 1, 3 and 4 reset it to 1 and message 2
     * raises it.
     */
    private Integer pageNum = 1;
    private Integer pageSize = 10;
    /**
     * Adapter index of the last tapped item, written by the item click listener and read by
     * message 3.
     */
    private Integer clickPosition = null;
    /**
     * Every list-state change passes through this handler, so the changes run one at a time on the
     * thread that created the activity; the handler is also given to each InterestDetailPopWindow.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 10:
                    // msg.obj must be a Map of strings; only the status "9000" shows the success
                    // toast, and any other status, null included, shows the cancel toast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    //  获取交易状态码,具体状态码参见开发文档
                    Log.i("ContentValues", "handleMessage: " + payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToastCustom("支付成功");
                    } else {
                        showToastCustom("取消支付");
                    }
                    break;
                case 1://下拉刷新
                    pageNum = 1;
                    isLastPage = false;
                    initData(pageNum, pageSize, true, 1);
                    break;
                case 2://上接加载
                    // pageNum is advanced before the request result is known; a failed request
                    // lowers it again.
                    pageNum = pageNum + 1;
                    initData(pageNum, pageSize, false, 2);
                    break;
                case 3://删除收藏处理
                    List<UserCollectModule> moduleList = moduleAdapter.getDataList();
                    // A short list is fetched again from page one instead of being edited in
                    // place: with 5 rows the adapter is refilled by a clean load, while with 12
                    // rows only the tapped row is removed and pageNum is left as it was.
                    if (moduleList.size() < 8) {
                        pageNum = 1;
                        isLastPage = false;
                        initData(pageNum, pageSize, true, 1);
                    } else {
                        // Local removal happens for an index from 0 to size - 1;
                        // notifyItemRemoved keeps the animator in step without rebinding the whole
                        // grid.
                        if (moduleList.size() > clickPosition && clickPosition >= 0) {
                            moduleList.remove(clickPosition.intValue());
                            moduleAdapter.notifyItemRemoved(clickPosition);
                        }
                    }
                    // Reset to -1 so that a later message 3 with no new tap fails the range check
                    // and removes nothing.
                    clickPosition = -1;
                    break;
                case 4://添加收藏处理
                    pageNum = 1;
                    isLastPage = false;
                    initData(pageNum, pageSize, true, 1);
                    break;
            }
        }
    };

    @Override
    public void initView() {
        super.initView();
        mBinding.ivCollectBack.setOnClickListener((v) -> {
            finish();
        });
        moduleAdapter();
        // The first load uses isClean true and op 1, so its result replaces the adapter contents
        // and finishRefresh ends the header animation.
        initData(pageNum, pageSize, true, 1);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_collect;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen closes the popup opened by the most recent item tap, if there
        // was one.
        if (interestDetailPopWindow != null) {
            interestDetailPopWindow.dismiss();
        }
    }

    /**
     * isClean chooses between replacing and appending rows, and op tells setRefresh which
     * animation to end; the pageNum parameter hides the field, so the callbacks reach the field
     * through CollectActivity.this.
     */
    public void initData(Integer pageNum, Integer pageSize, boolean isClean, Integer op) {
        HttpPost.userCollectList(pageNum, pageSize, new HttpPost.Get<ApiResult<List<UserCollectModule>>>() {
            @Override
            public void error(Throwable e) {
                // A failed load-more gives its page back. A failed request shows the empty view
                // only when no rows are loaded.
                if (!isClean && CollectActivity.this.pageNum.equals(pageNum)) {
                    CollectActivity.this.pageNum = pageNum - 1;
                }
                if (moduleAdapter.getDataList().isEmpty()) {
                    mBinding.userLlNoCollect.setVisibility(View.VISIBLE);
                    mBinding.collectRclCollect.setVisibility(View.INVISIBLE);
                    mBinding.collectSmL.setVisibility(View.INVISIBLE);
                }
                setRefresh(op);
            }

            @Override
            public void success(ApiResult<List<UserCollectModule>> data) {
                // Any status other than 200 is handled like an empty result and shows the empty
                // view.
                if (data.getStatus() == 200) {
                    // Rows stay visible if the response holds items, or if an appended page is
                    // empty while the adapter holds items, so an empty load-more page does not
                    // hide rows already shown.
                    if ((data.getData() != null && !data.getData().isEmpty()) || (!isClean && !moduleAdapter.getDataList().isEmpty())) {
                        mBinding.userLlNoCollect.setVisibility(View.INVISIBLE);
                        mBinding.collectRclCollect.setVisibility(View.VISIBLE);
                        mBinding.collectSmL.setVisibility(View.VISIBLE);
                        setRefresh(op);
                        // Any page shorter than pageSize marks the end, and the bottom scroll check then
                        // stops sending message 2. For example, 23 items arrive as 10, 10 and 3,
                        // and the third page sets isLastPage.
                        if (data.getData() != null && data.getData().size() < pageSize) {
                            isLastPage = true;
                        }
                        if (isClean) {
                            // A clean load reaches this point only with a non-null, non-empty
                            // page, because the second half of the outer condition needs isClean
                            // to be false.
                            moduleAdapter.clearData().addAll(data.getData()).notifyDataSetChanged();
                        } else {
                            if (data.getData() != null && !data.getData().isEmpty()) {
                                moduleAdapter.addAll(data.getData()).notifyDataSetChanged();
                            } else {
                                // An empty appended page also ends paging: 20 items arrive as two
                                // full pages, the third request comes back empty, and the footer
                                // then shows that there is no more data.
                                isLastPage = true;
                                mBinding.collectSmL.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        mBinding.userLlNoCollect.setVisibility(View.VISIBLE);
                        mBinding.collectRclCollect.setVisibility(View.INVISIBLE);
                        mBinding.collectSmL.setVisibility(View.INVISIBLE);
                        setRefresh(op);
                    }
                } else {
                    mBinding.userLlNoCollect.setVisibility(View.VISIBLE);
                    mBinding.collectRclCollect.setVisibility(View.INVISIBLE);
                    mBinding.collectSmL.setVisibility(View.INVISIBLE);
                    setRefresh(op);
                }
            }
        });
    }

    /**
     * A null op, or any value other than 1 or 2, ends no animation.
     */
    public void setRefresh(Integer op) {
        if (op != null) {
            switch (op) {
                case 1:
                    mBinding.collectSmL.finishRefresh();
                    break;
                case 2:
                    mBinding.collectSmL.finishLoadMore();
                    break;
            }
        }
    }

    /**
     * Sets up the refresh layout, grid, adapter and scroll listener; initView calls it before the
     * first initData, whose callbacks read moduleAdapter.
     */
    public void moduleAdapter() {
        mBinding.collectSmL.setRefreshHeader(new ClassicsHeader(this));
        mBinding.collectSmL.setRefreshFooter(new ClassicsFooter(this));
        // The refresh and load-more listeners have no bodies; loading comes from the scroll
        // listener below, and setRefresh closes the header or footer when each request ends.
        mBinding.collectSmL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
            }
        });
        mBinding.collectSmL.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上接加载更多
            }
        });
        // Two vertical columns; GAP_HANDLING_NONE keeps items from being moved between spans to
        // fill gaps.
        FullyStaggeredGridLayoutManager fullyStaggeredGridLayoutManager = new FullyStaggeredGridLayoutManager(2, FullyStaggeredGridLayoutManager.VERTICAL);
        fullyStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        moduleAdapter = new CommonAdapter<UserCollectModule>(R.layout.item_collect) {
            @Override
            public void convert(ViewHolder holder, UserCollectModule itemData, int position) {
                ImageView ivCollect = holder.getView(R.id.iv_collect);
                // The same background image is shown while the picture loads and when it fails.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.icon_photo_background)
                        .error(R.mipmap.icon_photo_background);
                Glide.with(CollectActivity.this)
                        .load(itemData.getModuleImage())
                        .apply(options)
                        .transform(new RoundedCorners(1))
                        .into(ivCollect);
                TextView tvModuleName = holder.getView(R.id.tv_module_name);
                tvModuleName.setText(itemData.getModuleName());
                holder.itemView.setOnClickListener((v) -> {
                    // This is the item's current index in the adapter list. Message 3 removes the
                    // item at this index.
                    clickPosition = moduleAdapter.getDataList().indexOf(itemData);
                    // A new popup object is made on each tap and kept in the field, so onResume
                    // dismisses the latest one.
                    interestDetailPopWindow = new InterestDetailPopWindow(CollectActivity.this, mHandler, null);
                    popupWindow = interestDetailPopWindow.initInterestDetailPopWindow(mBinding.collectRclCollect, itemData.getModuleId());
                    interestDetailPopWindow.setPopupWindowInterface(new InterestDetailPopWindow.PopupWindowInterface() {
                        @Override
                        public void onPopupClick(int name) {
                            // Popup code 0 posts message 4, which reloads from page one, and code
                            // 1 posts message 3, which handles the deletion; other codes are
                            // ignored.
                            switch (name) {
                                case 0:
                                    mHandler.sendEmptyMessage(4);
                                    break;
                                case 1:
                                    mHandler.sendEmptyMessage(3);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                });
            }
        };
        mBinding.collectRclCollect.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) returns false once no content is left below, and checking
                // only SCROLL_STATE_IDLE sends one message per stop rather than one per frame.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //已经到底了
                    if (!isLastPage) {
                        mHandler.sendEmptyMessage(2);
                    } else {
                        mBinding.collectSmL.finishLoadMoreWithNoMoreData();
                    }
                }
                // This check is separate from the bottom check, so a list short enough to fit on
                // screen fails both and posts message 2 and then message 1 on the same idle event.
                if (!recyclerView.canScrollVertically(-1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //已经到达顶部
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mBinding.collectRclCollect.setLayoutManager(fullyStaggeredGridLayoutManager);
        mBinding.collectRclCollect.setItemAnimator(new DefaultItemAnimator());
        // The adapter is attached after the layout manager and item animator are set.
        mBinding.collectRclCollect.setAdapter(moduleAdapter);
    }


}
