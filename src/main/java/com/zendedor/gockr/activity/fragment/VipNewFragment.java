/*
 * Builds a membership screen with a top image carousel, a list of promotional rows and a list of
 * sections, each section holding a horizontal strip of module tiles, and then runs a purchase
 * through Alipay or WeChat Pay. initView finds the views, creates the WeChat API handle, starts
 * three independent requests in httpRequest and installs the two list adapters. Each request
 * caches its list as JSON in SettingUtil on success and reads that cache back on error. Carousel
 * items, promotional rows and tiles send clicks through setBannerClick or open an
 * InterestDetailPopWindow. mHandler is handed to both pop-up kinds and turns a message with what 2
 * into goPay, which creates an order and then fetches payment parameters for the chosen channel;
 * the Alipay result returns to mHandler as SDK_PAY_FLAG.
 */
package com.zendedor.gockr.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zendedor.gockr.R;
import com.zendedor.gockr.activity.CameraActivity;
import com.zendedor.gockr.activity.CategoryModuleActivity;
import com.zendedor.gockr.activity.LoginActivity;
import com.zendedor.gockr.activity.ModuleInterestActivity;
import com.zendedor.gockr.activity.PhotoSelectActivity;
import com.zendedor.gockr.activity.WebViewActivity;
import com.zendedor.gockr.adapter.CommonAdapter;
import com.zendedor.gockr.adapter.ItemViewDelegate;
import com.zendedor.gockr.adapter.MultiTypeItemAdapter;
import com.zendedor.gockr.adapter.ViewHolder;
import com.zendedor.gockr.app.MyApplication;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.base.BaseFragmnt;
import com.zendedor.gockr.bean.CommonConfig;
import com.zendedor.gockr.bean.DictData;
import com.zendedor.gockr.bean.ModuleSectionConfig;
import com.zendedor.gockr.bean.PayResult;
import com.zendedor.gockr.bean.UserAction;
import com.zendedor.gockr.bean.WxPayAppResult;
import com.zendedor.gockr.constant.Constants;
import com.zendedor.gockr.enums.JumpTypeEnum;
import com.zendedor.gockr.enums.UmengEventEnum;
import com.zendedor.gockr.enums.UserActionEnum;
import com.zendedor.gockr.event.MainEvent;
import com.zendedor.gockr.popwindow.InterestDetailPopWindow;
import com.zendedor.gockr.popwindow.VipDetailPopWindow;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.SettingUtil;
import com.zendedor.gockr.view.customView.ViewPagerIndicator;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipNewFragment extends BaseFragmnt {

    /**
     * Message code for the Alipay result posted from the payment worker thread; it must stay
     * distinct from the code 2 used for product selections in mHandler.
     */
    private static final int SDK_PAY_FLAG = 10;

    /**
     * Reconfigured from scratch by initBanner each time a carousel list arrives, from the network
     * or from the cache.
     */
    private Banner topBanner;

    /**
     * Outer list of sections, one row per DictData, laid out as a single vertical column by
     * setEntranceAdapter.
     */
    private RecyclerView rclModule;

    // 下方模块的适配器
    private CommonAdapter<DictData> entranceAdapter;

    /**
     * Vertical list of promotional rows, filled by the middle-banner request in httpRequest.
     */
    private RecyclerView rclMiddleBanner;

    // 中部广告轮播
    private CommonAdapter<CommonConfig> middleBannerAdapter;

    /**
     * Holds the purchase pop-up opened from the submit button or a VIP_PAY jump, so that a VIP
     * jump can dismiss it later.
     */
    private PopupWindow vipDetailPopWindow;

    /**
     * Replaced by a new window on every tile click or INTEREST_MODULE jump; only the most recent
     * one is referenced.
     */
    private InterestDetailPopWindow interestDetailPopWindow;

    /**
     * Created once in initView with the configured app id and used only by the WeChat branch to
     * send the PayReq.
     */
    private IWXAPI api;

    /**
     * The anchor view that every pop-up on this screen is shown against.
     */
    private ScrollView sclVip;

    private TextView tvSubmit;

    /**
     * Tied to the carousel's ViewPager2 with the page count in initBanner, so it is rebuilt
     * whenever the carousel data changes.
     */
    private ViewPagerIndicator pagerIndicator;

    /**
     * Handles two message kinds: a product choice (what 2, data in the Bundle) that starts an
     * order, and an Alipay result (SDK_PAY_FLAG, data in obj) that becomes a toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // The product choice travels in the message Bundle under the keys productId
                    // and payType, not in msg.obj.
                    Bundle bundle = msg.getData();
                    String productId = bundle.getString("productId");
                    String payType = bundle.getString("payType");
                    goPay(productId, payType);
                    break;
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2 on the worker thread; the cast
                    // is unchecked, so only the SDK_PAY_FLAG sender may use this code.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.i("ContentValues", "handleMessage: " + payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToastCustom("支付成功");
                    } else {
                        // Any status other than the success code shows the cancel text, so a
                        // failed payment and a user cancel produce the same message.
                        showToastCustom("取消支付");
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.fragment_vip_new;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Subscribes submitEvent to the default EventBus; the matching unregister happens in
        // onDestroy.
        EventBus.getDefault().register(this);
        topBanner = view.findViewById(R.id.vip_banner);
        pagerIndicator = view.findViewById(R.id.indicator);
        rclModule = view.findViewById(R.id.vip_rcl_module);
        rclMiddleBanner = view.findViewById(R.id.vip_rcl_banner_middle);
        sclVip = view.findViewById(R.id.scl_vip);
        tvSubmit = view.findViewById(R.id.vip_tv_submit);

        //---------------微信/支付宝支付-----------------
        new PayTask(getActivity());
        // The WeChat handle must exist before any WeChat order can finish, because the wxAppPay
        // success callback sends through it.
        api = WXAPIFactory.createWXAPI(getActivity(), Constants.WX_APP_ID);

        // The three requests run asynchronously; their callbacks fill middleBannerAdapter and
        // entranceAdapter, which the two calls below assign.
        httpRequest();
        // 中部广告适配器
        middleBannerAdapter();
        // 模块适配器
        moduleAdapter();

        // Opens the purchase pop-up and passes mHandler, so a chosen product comes back as a
        // message with what 2 and starts goPay.
        tvSubmit.setOnClickListener(v -> {
            vipDetailPopWindow = new VipDetailPopWindow(getActivity(), mHandler).initVipDetailPopWindow(sclVip);
        });

    }

    // 轮播、中部广告、下方模块分别请求，失败时读取本地缓存
    public void httpRequest() {
        // 轮播
        HttpPost.commonConfigGetByType("vip_banner", "", new HttpPost.Get<ApiResult<List<CommonConfig>>>() {
            @Override
            public void error(Throwable error) {
                // This cache is written only by the success branch below, so an error before any
                // successful load leaves the carousel unset.
                String s = SettingUtil.getString("KEY_BANNER_VIP_TOP");
                if (!TextUtils.isEmpty(s)) {
                    List<CommonConfig> list = new Gson().fromJson(s, new TypeToken<List<CommonConfig>>() {
                    }.getType());
                    // A null or empty cached list leaves the carousel as it was instead of showing
                    // an empty banner.
                    if (list!=null&&!list.isEmpty())initBanner(list);
                }
            }

            @Override
            public void success(ApiResult<List<CommonConfig>> result) {
                List<CommonConfig> data = result.getData();
                // A null or empty server list neither overwrites the cache nor touches the
                // carousel, so earlier content stays in place.
                if (data != null && !data.isEmpty()) {
                    // The fresh list is cached before it is shown, so a later failed request can
                    // rebuild the same carousel.
                    SettingUtil.putString("KEY_BANNER_VIP_TOP", new Gson().toJson(data));
                    initBanner(data);
                }
            }
        });

        // 中部广告
        HttpPost.commonConfigGetByType("vip_middle_banner", "", new HttpPost.Get<ApiResult<List<CommonConfig>>>() {
            @Override
            public void error(Throwable error) {
                // Same fallback as the carousel, using its own cache key for the promotional rows.
                String s = SettingUtil.getString("KEY_BANNER_VIP_MIDDLE");
                if (!TextUtils.isEmpty(s)) {
                    List<CommonConfig> list = new Gson().fromJson(s, new TypeToken<List<CommonConfig>>() {
                    }.getType());
                    // clearData() runs first so the cached list replaces the rows rather than being
                    // appended after them.
                    if (list!=null&&!list.isEmpty())middleBannerAdapter.clearData().addAll(list).notifyDataSetChanged();
                }
            }

            @Override
            public void success(ApiResult<List<CommonConfig>> result) {
                // Only a non-empty list is cached and shown; clearData keeps the rows from being
                // appended to an earlier load.
                List<CommonConfig> data = result.getData();
                if (data != null && !data.isEmpty()) {
                    SettingUtil.putString("KEY_BANNER_VIP_MIDDLE", new Gson().toJson(data));
                    middleBannerAdapter.clearData().addAll(data).notifyDataSetChanged();
                }
            }
        });

        // 下方模块
        HttpPost.sectionGetSectionData("section_vip", "", new HttpPost.Get<ApiResult<List<DictData>>>() {
            @Override
            public void error(Throwable error) {
                // The cached section list was already filtered by the success branch, so it is
                // shown without filtering again.
                String s = SettingUtil.getString("KEY_VIP_MODULE");
                if (!TextUtils.isEmpty(s)) {
                    List<DictData> list = new Gson().fromJson(s, new TypeToken<List<DictData>>() {
                    }.getType());
                    if (list!=null&&!list.isEmpty())entranceAdapter.clearData().addAll(list).notifyDataSetChanged();
                }
            }

            @Override
            public void success(ApiResult<List<DictData>> result) {
                // Sections without tiles are dropped before caching; for example, three sections
                // where one has null module configs leave two that are cached and shown.
                List<DictData> data = result.getData();
                if (data != null && !data.isEmpty()) {
                    List<DictData> newData = new ArrayList<>();
                    for (DictData datum : data) {
                        List<ModuleSectionConfig> moduleSectionConfigs = datum.getModuleSectionConfigs();
                        if (moduleSectionConfigs != null && !moduleSectionConfigs.isEmpty()) {
                            newData.add(datum);
                        }
                    }
                    // The filtered list, not the raw response, is cached, so both load paths show
                    // the same set of sections.
                    SettingUtil.putString("KEY_VIP_MODULE", new Gson().toJson(newData));
                    entranceAdapter.clearData().addAll(newData).notifyDataSetChanged();
                }
            }
        });

        // 用户点击事件记录
        UserAction vip = new UserAction(SettingUtil.getString("KEY_IMEI"), SettingUtil.getString(null), SettingUtil.getString(
                "KEY_OAID"),
                SettingUtil.getString("KEY_ANDID"), SettingUtil.getString("KEY_GOID"), SettingUtil.getString("KEY_ANDID"),
                null, UserActionEnum.VIP.getValue(), null, SettingUtil.getString("KEY_BRAND"),
                SettingUtil.getString("KEY_MODEL"), "安卓", SettingUtil.getString("KEY_VERSION_NAME"),
                SettingUtil.getString("KEY_USER_ID"));
        // Records a VIP page-view action each time httpRequest runs, whether or not the three
        // loads succeed.
        HttpPost.userActionSave(vip);
    }

    //顶部轮播
    public void initBanner(List<CommonConfig> commonConfigs) {
        // Each call installs a new ImageAdapter with corner radius 10, horizontal paging, a 3000
        // ms auto-loop and a 1000 ms scroll animation, and setIntercept(false).
        topBanner.setAdapter(new ImageAdapter(commonConfigs)).setBannerRound(10).setOrientation(Banner.HORIZONTAL).setLoopTime((long) 3 * 1000).setScrollTime(1000).setIntercept(false);
        // The indicator needs the real item count, because the banner's ViewPager2 can hold extra
        // pages for looping.
        pagerIndicator.setViewPager(topBanner.getViewPager2(), commonConfigs.size());

        //设置点击跳转
        topBanner.setOnBannerListener((data, position) -> {
            // position indexes the list captured by this call, so clicks always resolve against
            // the data that built the current adapter.
            CommonConfig commonConfig = commonConfigs.get(position);
            JumpTypeEnum jumpTypeEnum = JumpTypeEnum.toType(commonConfig.getJumpType());
            setBannerClick(jumpTypeEnum, commonConfig);
        });

    }

    /**
     * Carousel adapter that shows one image per CommonConfig, loaded from its img field.
     */
    public class ImageAdapter extends BannerAdapter<CommonConfig, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<CommonConfig> mDatas) {
            super(mDatas);
        }

        //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because the banner's RecyclerView attaches the view
            // itself.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image, parent, false);
            return new BannerViewHolder(inflate);
        }

        @Override
        public void onBindView(BannerViewHolder holder, CommonConfig data, int position, int size) {
            // Glide is bound to the fragment, so pending loads stop with the fragment's lifecycle;
            // both source and transformed images are disk-cached.
            Glide.with(VipNewFragment.this).load(data.getImg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_image);
        }

        /**
         * Keeps the root view and the image view found once at creation, so binding does no
         * lookups.
         */
        class BannerViewHolder extends RecyclerView.ViewHolder {
            View view1;
            ImageView iv_image;

            public BannerViewHolder(View view) {
                super(view);
                view1 = view;
                iv_image = view.findViewById(R.id.iv_banner_image);
            }
        }
    }

    //点击跳转
    public void setBannerClick(JumpTypeEnum jumpTypeEnum, CommonConfig commonConfig) {
        // Shared router for carousel items and promotional rows; VIP only dismisses the current
        // purchase pop-up, and any unlisted type does nothing.
        switch (jumpTypeEnum) {
            case VIP://vip
                if (vipDetailPopWindow != null) vipDetailPopWindow.dismiss();
                break;
            case H5://跳转
                Intent intent1 = new Intent();
                // The URL goes to WebViewActivity under the key H5Url; only this branch reports
                // the Umeng banner event.
                intent1.putExtra("H5Url", commonConfig.getUrl());
                intent1.setClass(getActivity(), WebViewActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent1);
                MobclickAgent.onEvent(getActivity(), UmengEventEnum.BANNER.getValue());
                break;
            case CAMERA://拍照
                Intent intent = new Intent(getActivity(), CameraActivity.class);
                startActivity(intent);
                break;
            case EDIT://图片编辑
                Intent intent2 = new Intent(getActivity(), PhotoSelectActivity.class);
                // EDIT and TRUING open the same picker with select 1 and differ only in the module
                // extra: edit or truingModule.
                intent2.putExtra("select", 1);
                intent2.putExtra("module", "edit");
                startActivity(intent2);
                break;
            case TRUING://图片美化
                Intent intent3 = new Intent(getActivity(), PhotoSelectActivity.class);
                intent3.putExtra("select", 1);
                intent3.putExtra("module", "truingModule");
                startActivity(intent3);
                break;
            case INTEREST://兴趣
                startActivity(new Intent(getActivity(), ModuleInterestActivity.class));
                break;
            case VIP_PAY://去付款
                // Same effect as the submit button: a new purchase pop-up whose product choice
                // returns through mHandler.
                vipDetailPopWindow = new VipDetailPopWindow(getActivity(), mHandler).initVipDetailPopWindow(sclVip);
                break;
            case INTEREST_MODULE://兴趣详细序列
                // The detail pop-up opens only for a non-null, non-zero moduleId; otherwise the
                // click does nothing. The id is passed as null here, unlike tile clicks.
                if (commonConfig.getModuleId() != null && commonConfig.getModuleId() != 0) {
                    interestDetailPopWindow = new InterestDetailPopWindow(getActivity(), mHandler, null);
                    interestDetailPopWindow.initInterestDetailPopWindow(sclVip, commonConfig.getModuleId());
                }
                break;
            default:
                break;
        }
    }

    //中部广告适配器
    public void middleBannerAdapter() {
        // Each promotional row shows its image and title, and a tap routes through setBannerClick
        // exactly like a carousel item.
        CommonAdapter<CommonConfig> mAdapter = new CommonAdapter<CommonConfig>(R.layout.item_vip_new) {
            @Override
            public void convert(final ViewHolder holder, final CommonConfig dataBean, final int position) {
                ImageView rvImageView = holder.getView(R.id.rvImageView);
                Glide.with(getActivity()).load(dataBean.getImg()).into(rvImageView);
                TextView textView = holder.getView(R.id.rvTextView);
                textView.setText(dataBean.getTitle());
                holder.itemView.setOnClickListener(v -> {
                    JumpTypeEnum jumpTypeEnum = JumpTypeEnum.toType(dataBean.getJumpType());
                    setBannerClick(jumpTypeEnum, dataBean);
                });
            }
        };
        // Despite its name, setModuleAdapter installs this promotional-row adapter, not the
        // section adapter.
        setModuleAdapter(mAdapter);
    }

    //中部广告列表
    public void setModuleAdapter(CommonAdapter<CommonConfig> mAdapter) {
        // Stores the adapter in middleBannerAdapter so that the httpRequest callbacks can replace
        // its rows later.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false);
        rclMiddleBanner.setLayoutManager(layoutManager);
        rclMiddleBanner.setAdapter(mAdapter);
        middleBannerAdapter = mAdapter;
    }

    public void moduleAdapter() {
        // Binds one section: a tappable header that opens the full category, plus a horizontal
        // strip of that section's tiles.
        CommonAdapter<DictData> mAdapter = new CommonAdapter<DictData>(R.layout.item_home_module) {
            @Override
            public void convert(final ViewHolder holder, final DictData dataBean, final int position) {
                TextView tvName = holder.getView(R.id.tv_home_module_name);

                RecyclerView rclItem = holder.getView(R.id.rcl_home_module);
                RelativeLayout rlWhole = holder.getView(R.id.rl_home_module);
                tvName.setText(dataBean.getDictLabel());
                // The category screen receives dictType as sectionType, dictValue as sectionLabel
                // and dictLabel as sectionName.
                rlWhole.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), CategoryModuleActivity.class);
                        intent.putExtra("sectionType", dataBean.getDictType());
                        intent.putExtra("sectionLabel", dataBean.getDictValue());
                        intent.putExtra("sectionName", dataBean.getDictLabel());
                        startActivity(intent);
                    }
                });

                // Every bind builds a new inner adapter and layout manager for the row's
                // RecyclerView, so recycled rows never keep another section's tiles.
                MultiTypeItemAdapter<ModuleSectionConfig> itemAdapterV1 = moduleItemAdapterV1();
                setEntranceModuleAdapterV1(rclItem, itemAdapterV1);
                List<ModuleSectionConfig> moduleSectionConfigs = dataBean.getModuleSectionConfigs();
                if (moduleSectionConfigs != null && !moduleSectionConfigs.isEmpty()) {

                    // Forcing every tile to small means that on this screen the first delegate
                    // always matches and getIvByType shows only the small image view. This changes
                    // the DictData objects held by entranceAdapter.
                    for (ModuleSectionConfig moduleSectionConfig : moduleSectionConfigs) {
                        moduleSectionConfig.setLayoutType("small");
                    }

                    itemAdapterV1.clearData().addAll(moduleSectionConfigs).notifyDataSetChanged();
                }

            }
        };
        setEntranceAdapter(mAdapter);
    }

    public void setEntranceAdapter(CommonAdapter<DictData> mAdapter) {
        // A one-span vertical grid lays the sections out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, RecyclerView.VERTICAL, false);

        rclModule.setLayoutManager(layoutManager);
        rclModule.setAdapter(mAdapter);
        // Stored so the section request callbacks can clear and refill it.
        entranceAdapter = mAdapter;
    }

    // 每个模块下的点击
    public MultiTypeItemAdapter<ModuleSectionConfig> moduleItemAdapterV1() {

        // The adapter chooses, for each item, the first delegate whose isForViewType returns true.
        MultiTypeItemAdapter<ModuleSectionConfig> mAdapter = new MultiTypeItemAdapter<ModuleSectionConfig>();

        mAdapter.addItemViewDelegate(new ItemViewDelegate<ModuleSectionConfig>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_banner_multi;
            }

            @Override
            public boolean isForViewType(ModuleSectionConfig dataBean, int position) {
                // Matches a bigAndSmall item at position 0 that has children, or any item typed
                // horizontal, mid, small, big or common. For example, bigAndSmall at position 2
                // with children fails here and goes to the vertical delegate.
                return (dataBean.getLayoutType().equals("bigAndSmall") && position == 0 &&
                        dataBean.getModuleSectionConfigs() != null && !dataBean.getModuleSectionConfigs().isEmpty()) ||
                        (dataBean.getLayoutType().equals("horizontal") ||
                        dataBean.getLayoutType().equals("mid") ||
                        dataBean.getLayoutType().equals("small") ||
                        dataBean.getLayoutType().equals("big") ||
                        dataBean.getLayoutType().equals("common"));
            }

            @Override
            public void convert(final ViewHolder holder, final ModuleSectionConfig dataBean, int position) {

                // getIvByType sets visibility on all five image views; for bigAndSmall none of
                // them match and it returns rvImageView, so the big view is chosen here and made
                // visible below.
                ImageView ivModuleOne = getIvByType(dataBean.getLayoutType(), holder);
                if (dataBean.getLayoutType().equals("bigAndSmall")) {
                    ivModuleOne = holder.getView(R.id.rvImageView_big);

                }

                ivModuleOne.setVisibility(View.VISIBLE);
                // The same drawable is used for placeholder and error; images are center-cropped
                // and then rounded with radius 22, loaded through the application context rather
                // than the fragment.
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_photo_background)
                        .error(R.mipmap.icon_photo_background)
                        .skipMemoryCache(false);
                Glide.with(MyApplication.getInstance()).load(dataBean.getImg())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(options)
                        .transform(new CenterCrop(), new RoundedCorners(22))
                        .into(ivModuleOne);
                // A tap anywhere on the tile opens the detail pop-up with the tile's own id and
                // moduleId.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        interestDetailPopWindow = new InterestDetailPopWindow(getActivity(), mHandler, dataBean.getId());
                        interestDetailPopWindow.initInterestDetailPopWindow(sclVip, dataBean.getModuleId());
                    }
                });
            }
        }).addItemViewDelegate(new ItemViewDelegate<ModuleSectionConfig>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_banner_vertical;
            }

            @Override
            public boolean isForViewType(ModuleSectionConfig dataBean, int position) {
                // Handles only bigAndSmall items after position 0 that have children; other types
                // after position 0 fall to the first delegate.
                return dataBean.getLayoutType().equals("bigAndSmall") && position > 0 &&
                        dataBean.getModuleSectionConfigs() != null && !dataBean.getModuleSectionConfigs().isEmpty();
            }

            @Override
            public void convert(final ViewHolder holder, final ModuleSectionConfig dataBean, int position) {

                List<ModuleSectionConfig> moduleSectionConfigs = dataBean.getModuleSectionConfigs();
                // Without children there is nothing to draw, so the holder is left as it was.
                if (moduleSectionConfigs == null || moduleSectionConfigs.isEmpty()) return;
                // With two or more children only the first two are shown; the rest are ignored.
                if (dataBean.getModuleSectionConfigs().size() > 1) {
                    ModuleSectionConfig one = dataBean.getModuleSectionConfigs().get(0);
                    ModuleSectionConfig two;
                    two = dataBean.getModuleSectionConfigs().get(1);

                    ImageView ivModuleOne = holder.getView(R.id.rvImageViewOne);
                    ivModuleOne.setVisibility(View.VISIBLE);
                    ImageView ivModuleTwo = holder.getView(R.id.rvImageViewTwo);
                    ivModuleTwo.setVisibility(View.VISIBLE);

                    // The same options and transforms as the single-image delegate, so both tile
                    // kinds look the same.
                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_photo_background)
                            .error(R.mipmap.icon_photo_background)
                            .skipMemoryCache(false);
                    Glide.with(MyApplication.getInstance()).load(one.getImg())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(options)
                            .transform(new CenterCrop(), new RoundedCorners(22))
                            .into(ivModuleOne);

                    Glide.with(MyApplication.getInstance()).load(two.getImg())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(options)
                            .transform(new CenterCrop(), new RoundedCorners(22))
                            .into(ivModuleTwo);

                    // Each image opens the detail pop-up for its own child, so the two halves of
                    // the tile act independently.
                    ivModuleOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            interestDetailPopWindow = new InterestDetailPopWindow(getActivity(), mHandler, one.getId());
                            interestDetailPopWindow.initInterestDetailPopWindow(sclVip, one.getModuleId());
                        }
                    });

                    ivModuleTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            interestDetailPopWindow = new InterestDetailPopWindow(getActivity(), mHandler, two.getId());
                            interestDetailPopWindow.initInterestDetailPopWindow(sclVip, two.getModuleId());
                        }
                    });
                } else {
                    // INVISIBLE keeps the second slot's space, so a single-child tile keeps the
                    // same size as a two-child tile.
                    ModuleSectionConfig one = dataBean.getModuleSectionConfigs().get(0);
                    holder.getView(R.id.rvImageViewTwo).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.rvImageViewTwoVip).setVisibility(View.INVISIBLE);

                    ImageView ivModuleOne = holder.getView(R.id.rvImageViewOne);
                    ivModuleOne.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_photo_background)
                            .error(R.mipmap.icon_photo_background)
                            .skipMemoryCache(false);
                    // The image here comes from the parent item's img, while the click below uses
                    // the child's id and moduleId.
                    Glide.with(MyApplication.getInstance()).load(dataBean.getImg())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(options)
                            .transform(new CenterCrop(), new RoundedCorners(22))
                            .into(ivModuleOne);

                    ivModuleOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            interestDetailPopWindow = new InterestDetailPopWindow(getActivity(), mHandler, one.getId());
                            interestDetailPopWindow.initInterestDetailPopWindow(sclVip, one.getModuleId());
                        }
                    });

                }

            }

        });

        return mAdapter;
    }

    /**
     * Gives each section's inner list a one-span horizontal grid, which shows the tiles as a
     * single sideways-scrolling row.
     */
    public void setEntranceModuleAdapterV1(RecyclerView view, MultiTypeItemAdapter<ModuleSectionConfig> mAdapter) {

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, RecyclerView.HORIZONTAL, false);
        view.setLayoutManager(layoutManager);
        view.setAdapter(mAdapter);
    }

    /**
     * type must be non-null. Shows only the image view for the given type and returns it; for
     * example, mid shows and returns rvImageView_mid. An unknown type hides all five and returns
     * rvImageView, which stays GONE.
     */
    public ImageView getIvByType(String type, final ViewHolder holder) {
        setCommonIv(type.equals("common"), holder);
        setHorizontal(type.equals("horizontal"), holder);
        setSmall(type.equals("small"), holder);
        setMid(type.equals("mid"), holder);
        setBig(type.equals("big"), holder);

        switch (type) {
            case "common":
                return holder.getView(R.id.rvImageView);

            case "big":
                return holder.getView(R.id.rvImageView_big);
            case "mid":
                return holder.getView(R.id.rvImageView_mid);
            case "small":
                return holder.getView(R.id.rvImageView_small);
            case "horizontal":
                return holder.getView(R.id.rvImageView_horizontal);
            default:
                return holder.getView(R.id.rvImageView);

        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden image views take no space in the tile layout.
     */
    public void setCommonIv(boolean isShow, final ViewHolder holder) {

        ImageView viewById = holder.getView(R.id.rvImageView);
        viewById.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setHorizontal(boolean isShow, final ViewHolder holder) {

        ImageView viewById = holder.getView(R.id.rvImageView_horizontal);
        viewById.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setSmall(boolean isShow, final ViewHolder holder) {

        ImageView viewById = holder.getView(R.id.rvImageView_small);
        viewById.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setMid(boolean isShow, final ViewHolder holder) {

        ImageView viewById = holder.getView(R.id.rvImageView_mid);
        viewById.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setBig(boolean isShow, final ViewHolder holder) {

        ImageView viewById = holder.getView(R.id.rvImageView_big);
        viewById.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void goPay(String productId, String payType) {
        // The loading overlay is hidden in both createOrder callbacks, so it stays up until the
        // order request returns.
        showBaseLoading("下单中，请耐心等待");
        // Records a submit action together with the chosen payType before the order is created.
        UserAction vip = new UserAction(SettingUtil.getString("KEY_IMEI"), SettingUtil.getString(null), SettingUtil.getString("KEY_OAID"),
                SettingUtil.getString("KEY_ANDID"), SettingUtil.getString("KEY_GOID"), SettingUtil.getString("KEY_ANDID"),
                null, UserActionEnum.INTEREST_SUBMIT.getValue(), payType, SettingUtil.getString("KEY_BRAND"),
                SettingUtil.getString("KEY_MODEL"), "安卓", SettingUtil.getString("KEY_VERSION_NAME"),
                SettingUtil.getString("KEY_USER_ID"));
        HttpPost.userActionSave(vip);

        // The returned map must hold a non-empty orderId; the payment-parameter request is keyed
        // by it.
        HttpPost.createOrder(productId, payType, new HttpPost.Get<ApiResult<Map<String, String>>>() {
            @Override
            public void error(Throwable error) {
                hideBaseLoading();
            }

            @Override
            public void success(ApiResult<Map<String, String>> result) {
                hideBaseLoading();
                // Only status 200 with a non-empty orderId goes on to payment; any other status
                // except 401 and 403 shows the failure toast.
                if (result.getStatus() == 200) {
                    Map<String, String> map = result.getData();
                    if (TextUtils.isEmpty(map.get("orderId"))) {
                        showToastCustom("下单失败！！！");
                    } else {
                        getRequestAlipayPayIdOrWechatPrepayId(payType, map.get("orderId"));
                    }
                } else if (result.getStatus() == 401 || result.getStatus() == 403) {
                    // 登录状态失效，退出登录，清空token与用户相关信息
                    SettingUtil.deleteByKey("KEY_USER_INFO");
                    SettingUtil.deleteByKey("KEY_USER_ID");
                    SettingUtil.deleteByKey("KEY_USER_TOKEN");

                    // After the session keys are cleared the login screen opens; the order is not
                    // retried and no toast is shown.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    showToastCustom("下单失败！！！");
                }
            }
        });
    }

    private void getRequestAlipayPayIdOrWechatPrepayId(String payType, String orderId) {
        // Only the payType values ali and wechat lead anywhere; any other value ends silently.
        if (payType.equals("ali")) {
            HttpPost.aliToPayAsAPP(orderId, new HttpPost.Get<ApiResult<String>>() {
                @Override
                public void error(Throwable error) {
                    showToastCustom("支付失败");
                }

                @Override
                public void success(ApiResult<String> result) {
                    // The data is the signed order string for the Alipay SDK; this branch does not
                    // check result status before using it.
                    String orderInfo = result.getData();
                    // payV2 blocks until the user finishes in the Alipay UI, so it runs on a new
                    // thread and posts its result map to mHandler.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 支付任务
                            PayTask alipay = new PayTask(getActivity());
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            });
        } else if (payType.equals("wechat")) {
            HttpPost.wxAppPay(orderId, new HttpPost.Get<ApiResult<WxPayAppResult>>() {
                @Override
                public void error(Throwable error) {
                    showToastCustom("支付失败");
                }

                @Override
                public void success(ApiResult<WxPayAppResult> result) {
                    // Only status 200 builds a request; anything else shows a failure toast.
                    if (result.getStatus() == 200) {
                        WxPayAppResult wxPayAppResult = result.getData();
                        PayReq req = new PayReq();
                        // Every PayReq field is copied as-is from the server response; api.sendReq
                        // hands the request to the WeChat app, and its result is not handled in
                        // this fragment.
                        req.appId = wxPayAppResult.getAppid();
                        req.partnerId = wxPayAppResult.getPartnerId();
                        req.prepayId = wxPayAppResult.getPrepayId();
                        req.nonceStr = wxPayAppResult.getNonceStr();
                        req.timeStamp = wxPayAppResult.getTimestamp();
                        req.packageValue = wxPayAppResult.getPackageVal();
                        req.sign = wxPayAppResult.getPaySign();
                        Log.i("ContentValues", "success: " + wxPayAppResult.getPaySign());
                        api.sendReq(req);
                    } else {
                        showToastCustom("下单失败");
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void submitEvent(MainEvent mainEvent) {
        // Only the tag pay reacts; the window opened here is not stored in vipDetailPopWindow, so
        // a later VIP jump does not dismiss it.
        if (!TextUtils.isEmpty(mainEvent.tag)) {
            if (mainEvent.tag.equals("pay")) {
                new VipDetailPopWindow(getActivity(), mHandler).initVipDetailPopWindow(sclVip);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the event bus holds no reference to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
