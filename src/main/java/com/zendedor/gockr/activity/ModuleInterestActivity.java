/*
 * Shows modules grouped into sections and filtered by a horizontal category bar. Tapping a module
 * tile either opens a detail popup or, when the screen was opened with a photo Uri, goes on to
 * QuWeiNewActivity (or to LoginActivity if no token is stored). initView builds the section
 * adapter, then fetches the categories and the unfiltered section list. A category tap stores its
 * value in moduleCategory and posts message 1 to the handler, which refetches the sections for
 * that value; each successful load is filtered, cached as JSON under KEY_INTEREST_SECTION and
 * shown, and a failed load falls back to that cache. onResume refreshes the user's balance and
 * posts message 3 to show it in the header; the same handler is also handed to both popups.
 */
package com.zendedor.gockr.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zendedor.gockr.R;
import com.zendedor.gockr.adapter.CommonAdapter;
import com.zendedor.gockr.adapter.ItemViewDelegate;
import com.zendedor.gockr.adapter.ModuleInterestAdapter;
import com.zendedor.gockr.adapter.MultiTypeItemAdapter;
import com.zendedor.gockr.adapter.ViewHolder;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.base.BaseActivity;
import com.zendedor.gockr.bean.DictData;
import com.zendedor.gockr.bean.ModuleSectionConfig;
import com.zendedor.gockr.bean.PayResult;
import com.zendedor.gockr.bean.User;
import com.zendedor.gockr.databinding.ActivityModuleInterestBinding;
import com.zendedor.gockr.enums.ModulePayTypeEnum;
import com.zendedor.gockr.enums.UmengEventEnum;
import com.zendedor.gockr.popwindow.BeansDetailPopWindow;
import com.zendedor.gockr.popwindow.InterestDetailPopWindow;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.NetworkUtil;
import com.zendedor.gockr.utils.SettingUtil;
import com.zendedor.gockr.view.FullyStaggeredGridLayoutManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shared state for the screen: the handler and the fields below are read by the network callbacks,
 * the adapters' bind code and the click paths.
 */
public class ModuleInterestActivity extends BaseActivity<ActivityModuleInterestBinding> {
    /**
     * Outer vertical adapter with one row per section. It is assigned in moduleAdapter before
     * initView starts any request, so the fetch callbacks find it set.
     */
    private CommonAdapter<DictData> entranceAdapter;
    /**
     * moduleId, moduleSectionId and moduleName hold the last tapped tile. onModuleClick writes
     * them and setBannerItemClick reads them, so they only mean something after a tile tap.
     */
    private Long moduleId;
    private Long moduleSectionId;
    private String moduleName;
    /**
     * Value of the selected category. Message 1 uses it as the filter and the more link passes it
     * on. It stays null until a category is tapped, while the first load filters by an empty
     * string.
     */
    private String moduleCategory;
    private Integer times;
    private boolean showToast;
    /**
     * Latest detail popup, kept so onResume can dismiss it.
     */
    private InterestDetailPopWindow interestDetailPopWindow;
    /**
     * Latest balance popup; onResume pushes the refreshed balance into it if one has been opened.
     */
    private BeansDetailPopWindow beansDetailPopWindow;
    /**
     * Filled by initUser and null until that request succeeds; while it is null, the badge code
     * never shows the free mark and falls through to the pay type.
     */
    private User user;
    /**
     * Starts at zero, so a message 3 handled before any balance arrives shows 0. onResume only
     * replaces it with a non-null balance.
     */
    private BigDecimal userCurrency = new BigDecimal(0);
    /**
     * Photo Uri read from the extras under MY_URI_KEY. Whether it is null decides what a tile tap
     * does in onModuleClick.
     */
    private Uri uri;

    /**
     * Message switch shared with both popups: 1 reloads the sections for moduleCategory, 3 shows
     * the balance in the header, and 10 reports a pay result. Other codes fall through the switch
     * with no effect.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // Same filter, cache and fallback steps as the unfiltered load in initView,
                    // here with moduleCategory as the filter.
                    HttpPost.sectionGetSectionData("section_interest", moduleCategory, new HttpPost.Get<ApiResult<List<DictData>>>() {
                        @Override
                        public void success(ApiResult<List<DictData>> data) {
                            List<DictData> data1 = data.getData();
                            // A null or empty response clears the rows, as the selected category
                            // has no sections. Sections with no configs are dropped because they
                            // would render an empty row.
                            if (data1 != null && !data1.isEmpty()) {
                                List<DictData> dictDataList1 = new ArrayList<>();
                                for (DictData datum : data1) {
                                    if (datum.getModuleSectionConfigs() != null && !datum.getModuleSectionConfigs().isEmpty()) {
                                        dictDataList1.add(datum);
                                    }
                                }
                                // One cache slot serves every category, so a later failed load
                                // shows whichever category last loaded, not the one just tapped.
                                SettingUtil.putString("KEY_INTEREST_SECTION", new Gson().toJson(dictDataList1));
                                entranceAdapter.clearData().addAll(dictDataList1).notifyDataSetChanged();
                            } else {
                                entranceAdapter.clearData();
                            }
                        }

                        @Override
                        public void error(Throwable e) {
                            // On failure the cached JSON is parsed back with Gson. A missing
                            // cache, or one that parses to null or to an empty list, leaves the
                            // current rows as they are.
                            String string = SettingUtil.getString("KEY_INTEREST_SECTION");
                            if (!TextUtils.isEmpty(string)) {
                                List<DictData> dictDataList1 = new Gson().fromJson(string, new TypeToken<List<DictData>>() {
                                }.getType());
                                if (dictDataList1 != null && !dictDataList1.isEmpty()) {
                                    entranceAdapter.clearData().addAll(dictDataList1).notifyDataSetChanged();
                                }
                            }
                        }
                    });
                    break;
                }
                // Message 3 only unhides and fills the header. It is posted from onResume and
                // removed when the user leaves through the back or title icon.
                case 3: {
                    mBinding.interestIvBeansIcon.setVisibility(View.VISIBLE);
                    mBinding.interestTvHeadToastNum.setVisibility(View.VISIBLE);
                    // stripTrailingZeros followed by toPlainString gives a short plain number:
                    // 12.50 shows as 12.5, and 100.00 as 100 rather than 1E+2.
                    mBinding.interestTvHeadToastNum.setText(userCurrency.stripTrailingZeros().toPlainString());
                }
                break;
                // Message 10 turns a pay result into a toast.
                case 10: {
                    // msg.obj is cast to a String map with no check, so any sender of message 10
                    // must put a Map<String, String> there.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.i("ContentValues", "handleMessage: " + payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToastCustom("支付成功");
                    } else {
                        // Any status other than 9000, a null one included, takes this branch.
                        showToastCustom("取消支付");
                    }
                }
                break;
            }
            // Returning false makes Handler go on to its own handleMessage, which does nothing for
            // a plain Handler.
            return false;
        }
    });

    @Override
    protected int setLayout() {
        return R.layout.activity_module_interest;
    }

    /**
     * Wires the screen once: user fetch, section adapter, header clicks and photo Uri, then the
     * two first-load requests when the network is up.
     */
    @Override
    public void initView() {
        super.initView();
        // The user request is async, so the first rows may bind while user is still null and show
        // no free mark.
        initUser();
        // Must run before the requests below, because their callbacks write straight into
        // entranceAdapter.
        moduleAdapter();
        // Pending message 3 is dropped before finishing so the header update does not fire on a
        // closing screen; the title icon below does the same.
        mBinding.interestIvBack.setOnClickListener(v -> {
            handler.removeMessages(3);
            finish();
        });
        mBinding.interestIvIcon.setOnClickListener(v -> {
            handler.removeMessages(3);
            finish();
        });
        // The label and the number each open a fresh balance popup anchored on the label. The
        // field keeps the newest popup for onResume.
        mBinding.interestTvHeadToast.setOnClickListener(v -> {
            beansDetailPopWindow = new BeansDetailPopWindow(this, handler);
            beansDetailPopWindow.initVipDetailPopWindow(mBinding.interestTvHeadToast);
        });
        mBinding.interestTvHeadToastNum.setOnClickListener(v -> {
            beansDetailPopWindow = new BeansDetailPopWindow(this, handler);
            beansDetailPopWindow.initVipDetailPopWindow(mBinding.interestTvHeadToast);
        });
        // Extras may be absent; uri then stays null and tiles open the detail popup.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            uri = extras.getParcelable("MY_URI_KEY");
        }
        // Without network nothing is fetched, and not even the cached sections are shown, since
        // the cache is read only in the error callbacks.
        if (NetworkUtil.isNetworkAvailable(this)) {
            HttpPost.getModuleCategory(new HttpPost.Get<ApiResult<List<DictData>>>() {
                @Override
                public void success(ApiResult<List<DictData>> data) {
                    // A non-200 status leaves the category bar without an adapter.
                    if (data.getStatus() == 200) {
                        List<DictData> dictDataList1 = new ArrayList<>();
                        // A preselected first entry stands for all categories. Its empty value is
                        // the same filter that the unfiltered section load below uses.
                        DictData dictData = new DictData();
                        dictData.setDictLabel("全部");
                        dictData.setDictValue("");
                        dictData.setSelect(true);
                        dictDataList1.add(dictData);
                        dictDataList1.addAll(data.getData());
                        initCategory(dictDataList1);
                    }
                }

                @Override
                public void error(Throwable e) {
                    showToastCustom("模型类别获取失败");
                }
            });
            // First section load, with an empty category to match the preselected entry. Unlike
            // message 1, an empty answer here leaves the rows untouched rather than clearing them.
            HttpPost.sectionGetSectionData("section_interest", "", new HttpPost.Get<ApiResult<List<DictData>>>() {
                @Override
                public void success(ApiResult<List<DictData>> data) {
                    Log.i("MainActivity", "success: " + data);
                    List<DictData> data1 = data.getData();
                    if (data1 != null && !data1.isEmpty()) {
                        List<DictData> dictDataList1 = new ArrayList<>();
                        for (DictData datum : data1) {
                            if (datum.getModuleSectionConfigs() != null && !datum.getModuleSectionConfigs().isEmpty()) {
                                dictDataList1.add(datum);
                            }
                        }
                        // Every successful load overwrites the single cached list that the error
                        // branches read back.
                        SettingUtil.putString("KEY_INTEREST_SECTION", new Gson().toJson(dictDataList1));
                        entranceAdapter.clearData().addAll(dictDataList1).notifyDataSetChanged();
                    }
                }

                @Override
                public void error(Throwable e) {
                    String string = SettingUtil.getString("KEY_INTEREST_SECTION");
                    if (!TextUtils.isEmpty(string)) {
                        List<DictData> dictDataList1 = new Gson().fromJson(string, new TypeToken<List<DictData>>() {
                        }.getType());
                        if (dictDataList1 != null && !dictDataList1.isEmpty()) {
                            entranceAdapter.clearData().addAll(dictDataList1).notifyDataSetChanged();
                        }
                    }
                }
            });
        } else {
            showToastCustom("网络不可用，请检查网络后重试");
        }

    }

    /**
     * Fetches the user for the tile badges. A failure or a non-200 status leaves user null and is
     * not reported.
     */
    public void initUser() {
        HttpPost.getUserInfo(new HttpPost.Get<ApiResult<User>>() {
            @Override
            public void success(ApiResult<User> data) {
                if (data.getStatus() == 200) {
                    user = data.getData();
                }
            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    /**
     * Builds the category bar from the given list, with the all-categories entry first. The click
     * listener captures this same list, so selection flags are set on these objects.
     */
    public void initCategory(List<DictData> dictDataList) {
        // 使用Staggered瀑布流布局
        FullyStaggeredGridLayoutManager layoutManager = new FullyStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        // A staggered grid with one span along the horizontal axis lays the categories out in a
        // single scrolling row.
        mBinding.interestRclCategory.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) mBinding.interestRclCategory.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) mBinding.interestRclCategory.getItemAnimator()).setSupportsChangeAnimations(false);
        // With change animations off and zero duration, a selection change redraws the entry at
        // once instead of fading between states.
        mBinding.interestRclCategory.getItemAnimator().setChangeDuration(0);
        // Tells RecyclerView that adapter changes never alter the bar's own size, so it can skip
        // relaying out the bar itself.
        mBinding.interestRclCategory.setHasFixedSize(true);
        ModuleInterestAdapter bannerAdapter = new ModuleInterestAdapter(this, dictDataList);
        mBinding.interestRclCategory.setAdapter(bannerAdapter);
        bannerAdapter.setOnCardItemClickListener(new ModuleInterestAdapter.CardListener() {
            @Override
            public void setCardClickListener(int position) {
                dictDataList.get(position).setSelect(true);
                bannerAdapter.notifyDataSelectChange(position);
                // The tapped entry's value becomes the filter; tapping the all-categories entry
                // sets it to the empty string and brings back the unfiltered list.
                moduleCategory = dictDataList.get(position).getDictValue();
                // The reload is posted as message 1 rather than called here, so it runs from the
                // handler's queue after this click returns.
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Creates the outer section adapter. Each row binds its title, icon and more link, plus its
     * own inner horizontal list of module tiles.
     */
    public void moduleAdapter() {
        CommonAdapter<DictData> dictDataCommonAdapter = new CommonAdapter<DictData>(R.layout.item_interest_module) {
            @Override
            public void convert(ViewHolder holder, DictData dataBean, int position) {
                //赋值
                TextView textView = holder.getView(R.id.tv_interest_module_name);
                RecyclerView moduleAdapter = holder.getView(R.id.rcl_interest_module);
                RelativeLayout rlModulePoster = holder.getView(R.id.rl_interest_module);
                LinearLayout llModuleMore = holder.getView(R.id.ll_interest_module_more);
                textView.setText(dataBean.getDictLabel());
                ImageView ivModuleIcon = holder.getView(R.id.iv_interest_module_icon);
                // A section without an icon has the recycled view's image cleared.
                if (!TextUtils.isEmpty(dataBean.getIcon())) {
                    Glide.with(ModuleInterestActivity.this)
                            .load(dataBean.getIcon())
                            .into(ivModuleIcon);
                } else {
                    Glide.with(ModuleInterestActivity.this).clear(ivModuleIcon);
                }
                // Opens CategoryModuleActivity for this section, also passing the current category
                // filter, which is null before any category tap.
                llModuleMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ModuleInterestActivity.this, CategoryModuleActivity.class);
                        intent.putExtra("sectionType", dataBean.getDictType());
                        intent.putExtra("sectionLabel", dataBean.getDictValue());
                        intent.putExtra("sectionName", dataBean.getDictLabel());
                        intent.putExtra("sectionIcon", dataBean.getIcon());
                        intent.putExtra("moduleCategory", moduleCategory);
                        startActivity(intent);
                    }
                });
                // A new inner adapter is built and attached on every bind, so a recycled row never
                // keeps tiles from the section it showed before.
                MultiTypeItemAdapter multiTypeItemAdapter = moduleItemAdapterV1();
                setEntranceModuleAdapter(moduleAdapter, multiTypeItemAdapter);
                if (dataBean.getModuleSectionConfigs() != null && !dataBean.getModuleSectionConfigs().isEmpty()) {
                    // 第一项单独成组，其后每两项合为一组
                    List<ModuleSectionConfig> vaModuleSectionConfigs = new ArrayList<>();
                    List<ModuleSectionConfig> moduleSectionConfigs = new ArrayList<>();
                    int index = 0;
                    // Example with configs c0..c4: c0 alone carries [c0], at i=2 c2 carries [c1,
                    // c2], and at i=4 c4 carries [c3, c4]. With c0..c3, i=3 is both last and odd,
                    // so c3 carries [c3]. The grouped lists are [c0, c2, c4] and [c0, c2, c3];
                    // each carrier is the last config of its group.
                    for (int i = 0; i < dataBean.getModuleSectionConfigs().size(); i++) {
                        if (i == 0) {
                            moduleSectionConfigs.add(dataBean.getModuleSectionConfigs().get(i));
                            vaModuleSectionConfigs.add(dataBean.getModuleSectionConfigs().get(i));
                            // The group is stored on the fetched config object itself, so
                            // rebinding the same section rebuilds the group in place.
                            moduleSectionConfigs.get(index).setModuleSectionConfigs(vaModuleSectionConfigs);
                            vaModuleSectionConfigs = new ArrayList<>();
                            index++;
                        } else {
                            vaModuleSectionConfigs.add(dataBean.getModuleSectionConfigs().get(i));
                            // An even index closes a pair, because pairs begin at each odd index
                            // after the lone first item.
                            if (i % 2 == 0) {
                                ModuleSectionConfig moduleSectionConfig = dataBean.getModuleSectionConfigs().get(i);
                                moduleSectionConfig.setModuleSectionConfigs(vaModuleSectionConfigs);
                                moduleSectionConfigs.add(moduleSectionConfig);
                                vaModuleSectionConfigs = new ArrayList<>();
                            } else if (i == dataBean.getModuleSectionConfigs().size() - 1) {
                                // An odd last index closes a one-item group, so the trailing
                                // config still gets a tile.
                                ModuleSectionConfig moduleSectionConfig = dataBean.getModuleSectionConfigs().get(i);
                                moduleSectionConfig.setModuleSectionConfigs(vaModuleSectionConfigs);
                                moduleSectionConfigs.add(moduleSectionConfig);
                            }
                        }
                    }
                    // The grouped list, not the flat one, feeds the inner adapter. Position 0
                    // takes the banner delegate and every later position takes the two-image
                    // delegate.
                    multiTypeItemAdapter.clearData()
                            .addAll(moduleSectionConfigs).notifyDataSetChanged();
                }
            }
        };
        setEntranceAdapter(dictDataCommonAdapter);
        entranceAdapter = dictDataCommonAdapter;
    }

    /**
     * Builds the tile adapter from two delegates chosen by position: a large banner for group 0
     * and a vertical pair for each later group. A group with no configs makes neither
     * isForViewType return true.
     */
    public MultiTypeItemAdapter<ModuleSectionConfig> moduleItemAdapterV1() {
        return new MultiTypeItemAdapter()
                // 类型Banner
                .addItemViewDelegate(new ItemViewDelegate<ModuleSectionConfig>() {
                    @Override
                    public int getItemViewLayoutId() {
                        return R.layout.item_banner_multi;
                    }

                    @Override
                    public boolean isForViewType(ModuleSectionConfig item, int position) {
                        // Position 0 holds the lone first config produced by the grouping in
                        // moduleAdapter.
                        return position == 0 && item.getModuleSectionConfigs() != null && !item.getModuleSectionConfigs().isEmpty();
                    }

                    @Override
                    public void convert(ViewHolder holder, ModuleSectionConfig dataBean, int position) {
                        ImageView rvImageViewBig = holder.getView(R.id.rvImageView_big);
                        rvImageViewBig.setVisibility(View.VISIBLE);
                        // One background image serves as both placeholder and error image. Corners
                        // are rounded after the centre crop, so the crop cannot cut them away.
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.icon_photo_background)
                                .error(R.mipmap.icon_photo_background)
                                .skipMemoryCache(false);
                        // DiskCacheStrategy.ALL keeps both the source and the transformed image on
                        // disk, so a rebound tile can load again without refetching.
                        Glide.with(ModuleInterestActivity.this)
                                .load(dataBean.getImg())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .apply(options)
                                .transform(
                                        new CenterCrop(),
                                        new RoundedCorners(22))
                                .into(rvImageViewBig);
                        // Badge order: the free mark wins when user is known, has vip status 0,
                        // and the config has onTrial 1. Otherwise the pay type picks one of four
                        // marks, and a null or unmatched type hides the badge.
                        ImageView rvImageViewBigVip = holder.getView(R.id.rvImageView_big_vip);
                        if (user != null && user.getVipStatus().equals(0) && dataBean.getOnTrial().equals(1)) {
                            rvImageViewBigVip.setVisibility(View.VISIBLE);
                            rvImageViewBigVip.setImageResource(R.mipmap.icon_module_free);
                        } else if (dataBean.getModulePayType() != null) {
                            if (dataBean.getModulePayType().equals(ModulePayTypeEnum.VIP.getValue())) {
                                rvImageViewBigVip.setVisibility(View.VISIBLE);
                                rvImageViewBigVip.setImageResource(R.mipmap.icon_module_vip_tag_circle);
                            } else if (dataBean.getModulePayType().equals(ModulePayTypeEnum.VIP_AND_COIN.getValue())) {
                                rvImageViewBigVip.setVisibility(View.VISIBLE);
                                rvImageViewBigVip.setImageResource(R.mipmap.icon_vip_and_coin);
                            } else if (dataBean.getModulePayType().equals(ModulePayTypeEnum.VIP_OR_COIN.getValue())) {
                                rvImageViewBigVip.setVisibility(View.VISIBLE);
                                rvImageViewBigVip.setImageResource(R.mipmap.icon_vip_or_coin);
                            } else if (dataBean.getModulePayType().equals(ModulePayTypeEnum.COIN.getValue())) {
                                rvImageViewBigVip.setVisibility(View.VISIBLE);
                                rvImageViewBigVip.setImageResource(R.mipmap.icon_module_coin);
                            } else {
                                rvImageViewBigVip.setVisibility(View.GONE);
                            }
                        } else {
                            rvImageViewBigVip.setVisibility(View.GONE);
                        }
                        // The whole banner cell is the click target, whereas in the pair layout
                        // each image has its own listener.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onModuleClick(dataBean);
                            }
                        });
                    }
                })
                // 竖排双图
                .addItemViewDelegate(new ItemViewDelegate<ModuleSectionConfig>() {
                    @Override
                    public int getItemViewLayoutId() {
                        return R.layout.item_banner_vertical;
                    }

                    @Override
                    public boolean isForViewType(ModuleSectionConfig item, int position) {
                        // Matches every later group, whether it holds a pair or only the single
                        // trailing config.
                        return position > 0 && item.getModuleSectionConfigs() != null && !item.getModuleSectionConfigs().isEmpty();
                    }

                    @Override
                    public void convert(ViewHolder holder, ModuleSectionConfig clock, int position) {
                        //赋值
                        List<ModuleSectionConfig> moduleSectionConfigs = clock.getModuleSectionConfigs();
                        if (moduleSectionConfigs != null && !moduleSectionConfigs.isEmpty()) {
                            // Two configs fill both halves; a single config fills the first half
                            // and hides the second.
                            if (clock.getModuleSectionConfigs().size() > 1) {
                                ModuleSectionConfig moduleSectionFirst = moduleSectionConfigs.get(0);
                                ModuleSectionConfig moduleSectionSecond = moduleSectionConfigs.get(1);
                                ImageView rvImageViewOne = holder.getView(R.id.rvImageViewOne);
                                rvImageViewOne.setVisibility(View.VISIBLE);
                                ImageView rvImageViewOneVip = holder.getView(R.id.rvImageViewOneVip);
                                // Same badge rules as the banner, applied to each half on its own.
                                if (user != null && user.getVipStatus().equals(0) && moduleSectionFirst.getOnTrial().equals(1)) {
                                    rvImageViewOneVip.setVisibility(View.VISIBLE);
                                    rvImageViewOneVip.setImageResource(R.mipmap.icon_module_free);
                                } else if (moduleSectionFirst.getModulePayType() != null) {
                                    if (moduleSectionFirst.getModulePayType().equals(ModulePayTypeEnum.VIP.getValue())) {
                                        rvImageViewOneVip.setVisibility(View.VISIBLE);
                                        rvImageViewOneVip.setImageResource(R.mipmap.icon_module_vip_tag_circle);
                                    } else if (moduleSectionFirst.getModulePayType().equals(ModulePayTypeEnum.VIP_AND_COIN.getValue())) {
                                        rvImageViewOneVip.setVisibility(View.VISIBLE);
                                        rvImageViewOneVip.setImageResource(R.mipmap.icon_vip_and_coin);
                                    } else if (moduleSectionFirst.getModulePayType().equals(ModulePayTypeEnum.VIP_OR_COIN.getValue())) {
                                        rvImageViewOneVip.setVisibility(View.VISIBLE);
                                        rvImageViewOneVip.setImageResource(R.mipmap.icon_vip_or_coin);
                                    } else if (moduleSectionFirst.getModulePayType().equals(ModulePayTypeEnum.COIN.getValue())) {
                                        rvImageViewOneVip.setVisibility(View.VISIBLE);
                                        rvImageViewOneVip.setImageResource(R.mipmap.icon_module_coin);
                                    } else {
                                        rvImageViewOneVip.setVisibility(View.GONE);
                                    }
                                } else {
                                    rvImageViewOneVip.setVisibility(View.GONE);
                                }
                                ImageView rvImageViewTwo = holder.getView(R.id.rvImageViewTwo);
                                // An earlier single-config bind of this recycled holder may have
                                // left the second image INVISIBLE, so it is shown again here.
                                rvImageViewTwo.setVisibility(View.VISIBLE);
                                ImageView rvImageViewTwoVip = holder.getView(R.id.rvImageViewTwoVip);
                                if (user != null && user.getVipStatus().equals(0) && moduleSectionSecond.getOnTrial().equals(1)) {
                                    rvImageViewTwoVip.setVisibility(View.VISIBLE);
                                    rvImageViewTwoVip.setImageResource(R.mipmap.icon_module_free);
                                } else if (moduleSectionSecond.getModulePayType() != null) {
                                    if (moduleSectionSecond.getModulePayType().equals(ModulePayTypeEnum.VIP.getValue())) {
                                        rvImageViewTwoVip.setVisibility(View.VISIBLE);
                                        rvImageViewTwoVip.setImageResource(R.mipmap.icon_module_vip_tag_circle);
                                    } else if (moduleSectionSecond.getModulePayType().equals(ModulePayTypeEnum.VIP_AND_COIN.getValue())) {
                                        rvImageViewTwoVip.setVisibility(View.VISIBLE);
                                        rvImageViewTwoVip.setImageResource(R.mipmap.icon_vip_and_coin);
                                    } else if (moduleSectionSecond.getModulePayType().equals(ModulePayTypeEnum.VIP_OR_COIN.getValue())) {
                                        rvImageViewTwoVip.setVisibility(View.VISIBLE);
                                        rvImageViewTwoVip.setImageResource(R.mipmap.icon_vip_or_coin);
                                    } else if (moduleSectionSecond.getModulePayType().equals(ModulePayTypeEnum.COIN.getValue())) {
                                        rvImageViewTwoVip.setVisibility(View.VISIBLE);
                                        rvImageViewTwoVip.setImageResource(R.mipmap.icon_module_coin);
                                    } else {
                                        rvImageViewTwoVip.setVisibility(View.GONE);
                                    }
                                } else {
                                    rvImageViewTwoVip.setVisibility(View.GONE);
                                }
                                // One options object serves both images.
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.mipmap.icon_photo_background)
                                        .error(R.mipmap.icon_photo_background)
                                        .skipMemoryCache(false);
                                Glide.with(ModuleInterestActivity.this)
                                        .load(moduleSectionFirst.getImg())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .apply(options)
                                        .transform(
                                                new CenterCrop(),
                                                new RoundedCorners(22))
                                        .into(rvImageViewOne);
                                Glide.with(ModuleInterestActivity.this)
                                        .load(moduleSectionSecond.getImg())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .apply(options)
                                        .transform(
                                                new CenterCrop(),
                                                new RoundedCorners(22))
                                        .into(rvImageViewTwo);
                                // Each half opens its own config, so the two listeners capture
                                // different objects.
                                rvImageViewOne.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onModuleClick(moduleSectionFirst);
                                    }
                                });
                                rvImageViewTwo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onModuleClick(moduleSectionSecond);
                                    }
                                });
                            } else {
                                // A one-config group is the odd trailing item from the grouping in
                                // moduleAdapter.
                                ModuleSectionConfig moduleSectionFirst = clock.getModuleSectionConfigs().get(0);
                                // INVISIBLE rather than GONE keeps the empty half's space in the
                                // layout.
                                holder.getView(R.id.rvImageViewTwo).setVisibility(View.INVISIBLE);
                                holder.getView(R.id.rvImageViewTwoVip).setVisibility(View.INVISIBLE);
                                ImageView rvImageViewOne = holder.getView(R.id.rvImageViewOne);
                                rvImageViewOne.setVisibility(View.VISIBLE);
                                ImageView rvImageViewOneVip = holder.getView(R.id.rvImageViewOneVip);
                                if (user != null && user.getVipStatus().equals(0) && moduleSectionFirst.getOnTrial().equals(1)) {
                                    rvImageViewOneVip.setVisibility(View.VISIBLE);
                                    rvImageViewOneVip.setImageResource(R.mipmap.icon_module_free);
                                } else if (moduleSectionFirst.getModulePayType() != null) {
                                    if (moduleSectionFirst.getModulePayType().equals(ModulePayTypeEnum.VIP.getValue())) {
                                        rvImageViewOneVip.setVisibility(View.VISIBLE);
                                        rvImageViewOneVip.setImageResource(R.mipmap.icon_module_vip_tag_circle);
                                    } else if (moduleSectionFirst.getModulePayType().equals(ModulePayTypeEnum.VIP_AND_COIN.getValue())) {
                                        rvImageViewOneVip.setVisibility(View.VISIBLE);
                                        rvImageViewOneVip.setImageResource(R.mipmap.icon_vip_and_coin);
                                    } else if (moduleSectionFirst.getModulePayType().equals(ModulePayTypeEnum.VIP_OR_COIN.getValue())) {
                                        rvImageViewOneVip.setVisibility(View.VISIBLE);
                                        rvImageViewOneVip.setImageResource(R.mipmap.icon_vip_or_coin);
                                    } else if (moduleSectionFirst.getModulePayType().equals(ModulePayTypeEnum.COIN.getValue())) {
                                        rvImageViewOneVip.setVisibility(View.VISIBLE);
                                        rvImageViewOneVip.setImageResource(R.mipmap.icon_module_coin);
                                    } else {
                                        rvImageViewOneVip.setVisibility(View.GONE);
                                    }
                                } else {
                                    rvImageViewOneVip.setVisibility(View.GONE);
                                }
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.mipmap.icon_photo_background)
                                        .error(R.mipmap.icon_photo_background)
                                        .skipMemoryCache(false);
                                Glide.with(ModuleInterestActivity.this)
                                        .load(moduleSectionFirst.getImg())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .apply(options)
                                        .transform(
                                                new CenterCrop(),
                                                new RoundedCorners(22))
                                        .into(rvImageViewOne);
                                rvImageViewOne.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onModuleClick(moduleSectionFirst);
                                    }
                                });
                            }
                        }
                    }
                });
    }


    /**
     * Section rows are laid out as a single-column vertical grid.
     */
    public void setEntranceAdapter(CommonAdapter<DictData> entranceAdapter) {
        GridLayoutManager manager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        mBinding.interestRclBanner.setLayoutManager(manager);
        mBinding.interestRclBanner.setAdapter(entranceAdapter);
        this.entranceAdapter = entranceAdapter;
    }

    /**
     * Each row's tiles scroll sideways in one horizontal row.
     */
    public void setEntranceModuleAdapter(RecyclerView recyclerView, MultiTypeItemAdapter<ModuleSectionConfig> multiTypeItemAdapter) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(multiTypeItemAdapter);
    }

    /**
     * Reads moduleId, moduleName and moduleSectionId instead of taking arguments, so callers must
     * set those fields first, as onModuleClick does.
     */
    public void setBannerItemClick() {
        if (uri != null) {
            // With a photo but no stored token the user is sent to LoginActivity, and the tapped
            // module is not carried along.
            if (TextUtils.isEmpty(SettingUtil.getString("KEY_USER_TOKEN"))) {
                Intent intent = new Intent(ModuleInterestActivity.this, LoginActivity.class);
                startActivity(intent);
            } else {
                // With a token, the photo Uri and the tapped module are passed on together.
                Intent intent = new Intent(ModuleInterestActivity.this, QuWeiNewActivity.class);
                intent.putExtra("moduleId", moduleId);
                intent.putExtra("moduleName", moduleName);
                intent.putExtra("moduleSectionId", moduleSectionId);
                intent.putExtra("MY_URI_KEY", uri);
                startActivity(intent);
            }
        } else {
            // Without a photo, only the module id and name are passed; moduleSectionId is not.
            Intent intent = new Intent(ModuleInterestActivity.this, InterestDetailActivity.class);
            intent.putExtra("moduleId", moduleId);
            intent.putExtra("moduleName", moduleName);
            startActivity(intent);
        }
    }

    /**
     * A module tile's click. With a photo from the camera, the tile's module goes with it through
     * setBannerItemClick. Without one, the detail popup opens with the config id and module id,
     * anchored under the header.
     */
    private void onModuleClick(ModuleSectionConfig config) {
        if (uri != null) {
            moduleId = config.getModuleId();
            moduleName = config.getTitle();
            moduleSectionId = config.getId();
            setBannerItemClick();
        } else {
            interestDetailPopWindow = new InterestDetailPopWindow(ModuleInterestActivity.this, handler, config.getId());
            interestDetailPopWindow.initInterestDetailPopWindow(mBinding.interestRlHead, config.getModuleId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends Umeng page tracking under the name taken from UmengEventEnum.CAMERA_ACTIVITY.
        MobclickAgent.onPageEnd(UmengEventEnum.CAMERA_ACTIVITY.getValue());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * On every return the detail popup is closed. When the network is up and getDataWithExpiry
     * gives a non-empty token, the balance is also refreshed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Closed on return so a popup opened before leaving the screen is not still showing.
        if (interestDetailPopWindow != null) {
            interestDetailPopWindow.dismiss();
        }
        if (NetworkUtil.isNetworkAvailable(this) && !TextUtils.isEmpty(SettingUtil.getDataWithExpiry("KEY_USER_TOKEN"))) {
            HttpPost.getUserInfo(new HttpPost.Get<ApiResult<User>>() {
                @Override
                public void success(ApiResult<User> data) {
                    if (data.getStatus() == 200) {
                        User data1 = data.getData();
                        // A null balance keeps the previous value, which is zero at first.
                        if (data1.getUserCurrency() != null) {
                            userCurrency = data1.getUserCurrency();
                        }
                        // The open balance popup, if any, gets the same formatted number as the
                        // header.
                        if (beansDetailPopWindow != null && data1.getUserCurrency() != null) {
                            beansDetailPopWindow.setTvAccount(data1.getUserCurrency().stripTrailingZeros().toPlainString());
                        }
                    }
                    // Posted after any answer, even a non-200 one, so the header then shows
                    // whatever userCurrency holds.
                    handler.sendEmptyMessage(3);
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
        // Umeng's share SDK is handed every activity result so its callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
