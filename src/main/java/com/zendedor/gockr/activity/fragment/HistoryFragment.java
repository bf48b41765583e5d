/*
 * Shows the signed-in user's past module requests in a two-column grid, pages through them as the
 * list is scrolled, and polls the server for rows whose result is still being generated.
 * initRecords fetches one page and either replaces or extends the adapter's rows. The scroll
 * listener and the EventBus handler do not load anything directly: they post messages to mHandler,
 * which resets or advances pageNum and then calls initRecords. When convert binds a pending row,
 * it queues that row in waitRetryList and starts a polling cycle through requestModuleData, and
 * any final answer from the server reloads page one. index and moduleDataId carry the row a user
 * opened or chose to delete into onResume and the remove dialog.
 */
package com.zendedor.gockr.activity.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zendedor.gockr.R;
import com.zendedor.gockr.activity.HistoryActivity;
import com.zendedor.gockr.adapter.CommonAdapter;
import com.zendedor.gockr.adapter.ViewHolder;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.base.BaseFragmnt;
import com.zendedor.gockr.bean.ModuleRequestRecord;
import com.zendedor.gockr.bean.UserPurview;
import com.zendedor.gockr.dialog.ModuleRemoveDiaLog;
import com.zendedor.gockr.event.MainEvent;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.SettingUtil;
import com.zendedor.gockr.view.FullyStaggeredGridLayoutManager;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryFragment extends BaseFragmnt {

    private SmartRefreshLayout historySmL;
    private RecyclerView historyRcl;
    private LinearLayout historyLlNoData;
    private CommonAdapter<ModuleRequestRecord> moduleAdapter;
    /**
     * Set when a page comes back shorter than pageSize, or when an append comes back empty. While
     * it is true, reaching the bottom only shows the footer's no-more-data state instead of
     * posting message 2. Reloads through messages 1, 5 and 6 clear it.
     */
    private boolean isLastPage = false;
    /**
     * True while a polling cycle is running, so that binding further pending rows does not post a
     * second message 4. It is cleared by messages 1, 5 and 6, by a null record, and by a failed
     * poll.
     */
    private boolean retry     = false;
    /**
     * Last page requested, starting at 1. Message 2 increments it before the request is sent, and
     * initRecords rolls it back if that request fails.
     */
    private Integer pageNum   = 1;
    private Integer pageSize  = 10;
    /**
     * Adapter position of the row last opened or picked for deletion, found by indexOf at click
     * time. -1 means no row is pending removal.
     */
    private int index = -1;
    /**
     * Written by a row's more button and read when the remove dialog is confirmed.
     */
    private String moduleDataId;
    private ModuleRemoveDiaLog moduleRemoveDiaLog;
    /**
     * Rows whose result is still empty and whose status is 0. convert appends a row here on every
     * bind, so the same record can appear more than once. Polling reads only the last entry.
     */
    private List<ModuleRequestRecord> waitRetryList = new LinkedList<>();

    @Override
    protected int setLayout() {
        return R.layout.fragment_history;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        historyLlNoData = (LinearLayout) view.findViewById(R.id.user_ll_no_history);
        historyRcl      = (RecyclerView) view.findViewById(R.id.history_rcl_history);
        historySmL      = (SmartRefreshLayout) view.findViewById(R.id.history_smL);
        // Records are only loaded when a stored token is still valid. Otherwise the grid stays
        // empty until onHiddenChanged finds a token.
        String token = SettingUtil.getDataWithExpiry("KEY_USER_TOKEN");
        // Must run before initRecords, because the request callbacks use the adapter and the
        // refresh layout that are set up here.
        moduleAdapter();
        if (!TextUtils.isEmpty(token)){
            initRecords(pageNum, pageSize, true, null);
        }
        initRemoveDialog();
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        screenshot();

    }

    /**
     * Adds FLAG_SECURE to the hosting activity's window unless the server explicitly allows
     * screenshots. The flag is only ever added here, never cleared.
     */
    public void screenshot(){
        HttpPost.screenshot(new HttpPost.Get<ApiResult<UserPurview>>() {
            @Override
            public void error(Throwable e) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }

            @Override
            public void success(ApiResult<UserPurview> result) {
                // Only a 200 whose data is non-null and reports isScreenshot true leaves the
                // window unflagged. The other three paths all add the flag.
                if (result.getStatus() == 200){
                    UserPurview userPurview = result.getData();
                    if (userPurview == null){
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        return;
                    }

                    //false-禁止截屏
                    if (!userPurview.isScreenshot()){
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    }
                }else {
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        String removeModule = SettingUtil.getString("removeModule");
        // The removal applies only when a row was opened from this list (index >= 0) and the
        // "removeModule" setting holds "remove" on return.
        if (index >= 0 && !TextUtils.isEmpty(removeModule)){
            if (removeModule.equals("remove")){
                List<ModuleRequestRecord> moduleRequestRecords = moduleAdapter.getDataList();
                // Guards against the list having shrunk, for example after a reload, while the
                // other screen was open.
                if (moduleRequestRecords.size() > index){
                    moduleRequestRecords.remove(index);
                    moduleAdapter.notifyItemRemoved(index);
                }
                index = -1;
                // Deleting the key makes the removal happen once, not on every later resume.
                SettingUtil.deleteByKey("removeModule");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void submitEvent(MainEvent event) {
        if (!TextUtils.isEmpty(event.tag)){
            switch (event.tag){
                case "remove":
                    break;
                case "refreshHistory":
                    historyRcl.scrollToPosition(0);
                    // Stops any running header or footer animation before the reload that message
                    // 1 starts.
                    setRefresh(1);
                    setRefresh(2);
                    mHandler.sendEmptyMessage(1);
                    break;
            }
        }
    }

    /**
     * Message 1 and message 6 both reset the polling state and reload page one. Message 2 loads
     * the next page, and message 4 is one polling tick. Message 5 reloads page one without
     * clearing waitRetryList, which its senders clear first.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                case 1:
                    retry = false;
                    waitRetryList.clear();
                    // Cancelling any queued polls keeps a stale tick from requesting data for rows
                    // the reload is about to replace.
                    mHandler.removeMessages(4);
                    mHandler.removeMessages(6);
                    pageNum = 1;
                    isLastPage = false;
                    initRecords(pageNum,pageSize,true,1);
                    break;
                case 2:
                    // Advanced before the request. If that request fails, initRecords sets pageNum
                    // back by one.
                    pageNum ++;
                    initRecords(pageNum,pageSize,false,2);
                    break;
                case 4:
                    if (!waitRetryList.isEmpty()){
                        // Only the most recently queued row is polled.
                        ModuleRequestRecord record = waitRetryList.get(waitRetryList.size() - 1);
                        requestModuleData(record);
                        // Each tick re-posts itself in 3 s and also queues message 6 in 10 s.
                        // Example: ticks run at 0, 3, 6 and 9 s, and at 10 s the first message 6
                        // fires, cancelling the pending tick and the later 6s and reloading page
                        // one.
                        mHandler.sendEmptyMessageDelayed(4,3000);
                        mHandler.sendEmptyMessageDelayed(6,10000);
                    }else {
                        mHandler.removeMessages(4);
                        mHandler.removeMessages(6);
                    }
                    break;
                case 5:
                    retry =false;
                    pageNum = 1;
                    isLastPage = false;
                    initRecords(pageNum,pageSize,true,1);
                    break;
                case 6:
                    retry = false;
                    waitRetryList.clear();
                    mHandler.removeMessages(4);
                    mHandler.removeMessages(6);
                    pageNum = 1;
                    isLastPage = false;
                    initRecords(pageNum,pageSize,true,1);
                    break;
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && !TextUtils.isEmpty(SettingUtil.getDataWithExpiry("KEY_USER_TOKEN"))){
            // Refetches only while nothing has been loaded yet, so showing the fragment again
            // keeps existing rows and paging.
            if (pageNum == 1 && (moduleAdapter.getDataList() == null || moduleAdapter.getDataList().isEmpty())){
                initRecords(pageNum, pageSize, true, null);
            }
        }
    }

    /**
     * 记录
     * @param isClean  是否清理
     * @param opt      结束刷新(1)或加载更多(2)，null 不处理
     */
    public void initRecords(Integer pageNum1, Integer pageSize, boolean isClean, Integer opt) {
        // pageNum1 is the page this request asked for. The pageSize parameter hides the field of
        // the same name.
        HttpPost.moduleDataRecords(pageNum1, pageSize, new HttpPost.Get<ApiResult<List<ModuleRequestRecord>>>() {
            @Override
            public void error(Throwable e) {
                // A failed load-more gives its page back, and loaded rows stay shown.
                if (!isClean && pageNum.equals(pageNum1)) {
                    pageNum = pageNum1 - 1;
                }
                // Rows already loaded stay on screen. The empty view appears only when there are
                // none.
                if (moduleAdapter.getDataList().isEmpty()) {
                    historyLlNoData.setVisibility(View.VISIBLE);
                    historyRcl.setVisibility(View.INVISIBLE);
                    historySmL.setVisibility(View.INVISIBLE);
                }
                setRefresh(opt);
            }

            @Override
            public void success(ApiResult<List<ModuleRequestRecord>> result) {
                if (result.getStatus() == 200){

                    //没有记录
                    if ((result.getData() == null || result.getData().isEmpty()) && (isClean || moduleAdapter.getDataList().isEmpty())){
                        moduleAdapter.clearData();
                        historyLlNoData.setVisibility(View.VISIBLE);
                        historyRcl.setVisibility(View.INVISIBLE);
                        historySmL.setVisibility(View.INVISIBLE);
                        setRefresh(opt);
                    }else {
                        historyLlNoData.setVisibility(View.INVISIBLE);
                        historyRcl.setVisibility(View.VISIBLE);
                        historySmL.setVisibility(View.VISIBLE);
                        setRefresh(opt);

                        //数据不足10条 说明 分页最后一页了
                        if (result.getData() != null && result.getData().size() < pageSize){
                            isLastPage = true;
                        }

                        //分页
                        if (isClean){
                            // A replacing load discards every earlier row before adding this page.
                            moduleAdapter.clearData().addAll(result.getData()).notifyDataSetChanged();
                        }else {
                            if (result.getData() == null || result.getData().isEmpty()){
                                isLastPage = true;
                                historySmL.finishLoadMoreWithNoMoreData();
                            }else {
                                moduleAdapter.addAll(result.getData()).notifyDataSetChanged();
                            }
                        }
                    }
                }else {
                    // Any status other than 200 switches to the empty view.
                    historyLlNoData.setVisibility(View.VISIBLE);
                    historyRcl.setVisibility(View.INVISIBLE);
                    historySmL.setVisibility(View.INVISIBLE);
                    setRefresh(opt);
                }
            }
        });
    }

    /**
     * opt 1 ends the pull-to-refresh animation and opt 2 ends the load-more animation. null and
     * any other value leave the layout untouched.
     */
    public void setRefresh(Integer opt){
        if (opt == null){
            return;
        }
        switch (opt){
            case 1:
                historySmL.finishRefresh();
                break;
            case 2:
                historySmL.finishLoadMore();
                break;
        }
    }

    private void initRemoveDialog(){
        moduleRemoveDiaLog = new ModuleRemoveDiaLog(getActivity());
        moduleRemoveDiaLog.setOnChoiceListener(new ModuleRemoveDiaLog.OnChoiceListener() {
            @Override
            public void click(int i) {
                // Choice 1 only closes the dialog. Choice 2 deletes on the server the record whose
                // moduleDataId the row's more button stored.
                if (i == 1){
                    moduleRemoveDiaLog.dismiss();
                }else if (i == 2){
                    HttpPost.removeRecord(moduleDataId, new HttpPost.Get<ApiResult>() {
                        @Override
                        public void error(Throwable e) {
                            moduleRemoveDiaLog.dismiss();
                        }

                        @Override
                        public void success(ApiResult object) {
                            moduleRemoveDiaLog.dismiss();
                            // On a non-200 reply, or on error, the dialog closes and the row
                            // stays.
                            if (object.getStatus() != 200){
                                return;
                            }
                            showToastCustom("删除成功");
                            // Removes the row by the index captured when the more button was
                            // pressed.
                            moduleAdapter.getDataList().remove(index);
                            moduleAdapter.notifyItemRemoved(index);
                            index = -1;
                        }
                    });
                }
            }
        });
    }

    public void moduleAdapter(){
        historySmL.setRefreshHeader(new ClassicsHeader(getActivity()));
        historySmL.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Both listeners are empty, so pulling only animates the header or footer. Loading is
        // started by the scroll listener below, and setRefresh ends the animations.
        historySmL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });
        historySmL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });

        // Two vertical columns. GAP_HANDLING_NONE stops the layout manager from moving items to
        // fill column gaps.
        FullyStaggeredGridLayoutManager staggerManager = new FullyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggerManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        moduleAdapter = new CommonAdapter<ModuleRequestRecord>(R.layout.item_record) {
            @Override
            public void convert(ViewHolder holder, ModuleRequestRecord moduleRequestRecord, int position) {
                ImageView rvImageView = holder.getView(R.id.rvImageView); // 加载成功图片
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.icon_photo_background)
                        .error(R.mipmap.icon_photo_background);

                ImageView rvImageViewGif = holder.getView(R.id.rvImageViewGif); // 加载中GIF
                TextView tv_toast = holder.getView(R.id.tv_toast); // 提示文字
                TextView tv_friendly_desc = holder.getView(R.id.tv_friendly); // 友好提示

                // Each row takes one of three states: pending (no result, status 0), failed (no
                // result, any other status), or done (the result string is loaded as an image).
                if (TextUtils.isEmpty(moduleRequestRecord.getResponseData())) {
                    if (moduleRequestRecord.getResponseStatus().equals(0)) {
                        rvImageView.setVisibility(View.GONE);
                        rvImageViewGif.setVisibility(View.VISIBLE);
                        tv_toast.setVisibility(View.VISIBLE);
                        tv_friendly_desc.setVisibility(View.VISIBLE);
                        tv_toast.setText(moduleRequestRecord.getQueueDesc());
                        tv_friendly_desc.setText(moduleRequestRecord.getFriendlyDesc());
                        Glide.with(getActivity()).asGif()
                                .load(R.mipmap.icon_history_footer_gorckr_new).into(rvImageViewGif);

                        // Stores the row's current bind position on the record before it is queued
                        // for polling.
                        moduleRequestRecord.setPosition(position);
                        waitRetryList.add(moduleRequestRecord);
                        // Only the first pending bind starts the cycle. Later binds just add to
                        // the list that the running cycle reads.
                        if (!retry) {
                            mHandler.sendEmptyMessage(4);
                            retry = true;
                        }

                    } else {
                        // No result with a non-zero status shows the failure picture with no text.
                        Glide.with(getActivity())
                                .load(R.mipmap.icon_history_load_fail)
                                .into(rvImageView);
                        rvImageView.setVisibility(View.VISIBLE);
                        rvImageViewGif.setVisibility(View.GONE);
                        tv_toast.setVisibility(View.GONE);
                        tv_friendly_desc.setVisibility(View.GONE);

                    }
                } else {
                    rvImageView.setVisibility(View.VISIBLE);
                    rvImageViewGif.setVisibility(View.GONE);
                    tv_toast.setVisibility(View.GONE);
                    tv_friendly_desc.setVisibility(View.GONE);
                    // responseData is passed to Glide as the image source, with the placeholder
                    // used while loading and on error.
                    Glide.with(getActivity())
                            .load(moduleRequestRecord.getResponseData())
                            .apply(requestOptions)
                            .transform(new RoundedCorners(1))
                            .into(rvImageView);
                }

                ((TextView) holder.getView(R.id.rvTextView)).setText(moduleRequestRecord.getModuleName());
                ImageView rvImageMore = holder.getView(R.id.rvImageMore);
                rvImageView.setOnClickListener(view -> {
                    // Rows still being generated cannot be opened.
                    if (moduleRequestRecord.getResponseStatus().equals(0)) {
                        showToastCustom("努力生成中 请稍后");
                        return;
                    }

                    // indexOf compares rows with equals. The index is kept so that onResume can
                    // drop this row if the opened screen leaves "removeModule" set to "remove".
                    index = moduleAdapter.getDataList().indexOf(moduleRequestRecord);
                    Intent intent = new Intent(getActivity(), HistoryActivity.class);
                    intent.putExtra("imageUrl",moduleRequestRecord.getImageUrl());
                    intent.putExtra("responseData",moduleRequestRecord.getResponseData());
                    intent.putExtra("moduleName",moduleRequestRecord.getModuleName());
                    intent.putExtra("moduleDataId",moduleRequestRecord.getModuleDataId());
                    intent.putExtra("reSubmit", false);
                    startActivity(intent);

                });
                rvImageMore.setOnClickListener(view -> {
                    // Both values are read later by the remove dialog's confirm branch.
                    moduleDataId = moduleRequestRecord.getModuleDataId();
                    index = moduleAdapter.getDataList().indexOf(moduleRequestRecord);
                    moduleRemoveDiaLog.show();
                });
            }
        };

        historyRcl.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //滑到底部 分页
                if (!recyclerView.canScrollVertically(1) && newState == 0) {
                    if (!isLastPage){
                        mHandler.sendEmptyMessage(2);
                    }else {
                        historySmL.finishLoadMoreWithNoMoreData();
                    }
                }

                //滑到顶部 刷新
                if (!recyclerView.canScrollVertically(-1) && newState == 0) {
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        historyRcl.setLayoutManager(staggerManager);
        historyRcl.setItemAnimator(new DefaultItemAnimator());
        historyRcl.setAdapter(moduleAdapter);
    }

    public void requestModuleData(ModuleRequestRecord moduleRequestRecord) {
        // A null record ends the polling cycle without starting a reload.
        if (moduleRequestRecord == null) {
            retry = false;
            mHandler.removeMessages(4);
            mHandler.removeMessages(6);
            return;
        }

        HttpPost.getModuleData(moduleRequestRecord.getModuleDataId(), new HttpPost.Get<ApiResult<String>>() {
            @Override
            public void error(Throwable e) {
                // A failed poll stops the cycle without reloading, and rows stay in their pending
                // state.
                waitRetryList.clear();
                mHandler.removeMessages(4);
                mHandler.removeMessages(6);
                retry = false;
            }

            @Override
            public void success(ApiResult<String> result) {

                // Every status except 5005 ends the cycle the same way: the queue is cleared,
                // ticks are cancelled, and message 5 reloads page one. If a row is still pending
                // after the reload, binding it starts polling again.
                if (result.getStatus() == 200){
                    waitRetryList.clear();
                    mHandler.removeMessages(4);
                    mHandler.removeMessages(6);
                    mHandler.sendEmptyMessage(5);
                } else if (result.getStatus() == 5007 || result.getStatus() == 5006 || result.getStatus() == 5101 || result.getStatus() == 404) {
                    waitRetryList.clear();
                    mHandler.removeMessages(4);
                    mHandler.removeMessages(6);
                    mHandler.sendEmptyMessage(5);
                } else if (result.getStatus() == 5005) {
                    // 仍在生成中 继续等待重试
                } else {
                    waitRetryList.clear();
                    mHandler.removeMessages(4);
                    mHandler.removeMessages(6);
                    mHandler.sendEmptyMessage(5);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued polls and reloads so that none run against destroyed views.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

}
