/*
 * Builds the app's home screen: an auto-scrolling banner, a strip of four fixed shortcut tiles,
 * and a vertical list of module sections, each holding its own horizontal list of module cards.
 * When the view is set up, the user profile, the banner entries and the section data are fetched.
 * Successful banner and section responses are cached as JSON in SettingUtil, and a failed request
 * restores the last cached copy. Taps on tiles, banner pages and cards either start another
 * activity, post a MainEvent on EventBus, or open an InterestDetailPopWindow that reports payment
 * results back through mHandler. The fragment registers with EventBus in initView and unregisters
 * in onDestroy.
 */
package com.zendedor.gockr.activity.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.zendedor.gockr.R;
import com.zendedor.gockr.activity.CameraActivity;
import com.zendedor.gockr.activity.CategoryModuleActivity;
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
import com.zendedor.gockr.bean.FunctionBean;
import com.zendedor.gockr.bean.ModuleSectionConfig;
import com.zendedor.gockr.bean.PayResult;
import com.zendedor.gockr.bean.User;
import com.zendedor.gockr.enums.JumpTypeEnum;
import com.zendedor.gockr.enums.ModulePayTypeEnum;
import com.zendedor.gockr.enums.UmengEventEnum;
import com.zendedor.gockr.event.MainEvent;
import com.zendedor.gockr.popwindow.InterestDetailPopWindow;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.SettingUtil;
import com.zendedor.gockr.view.customView.ViewPagerIndicator;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home fragment. The fields below are filled in initView and then read by the adapters, the scroll
 * listener and the click handlers built from it.
 */
public class HomeFragment extends BaseFragmnt {

    private Banner banner;
    private RecyclerView rlEntrance;
    /**
     * Horizontal shortcut strip inside the sticky bar rlFunctionTop, which the scroll listener
     * shows and hides.
     */
    private RecyclerView rlEntranceTop;
    /**
     * Sticky top bar. It starts hidden and becomes visible only once the page has scrolled past
     * twice the bottom edge of the camera tile.
     */
    private RelativeLayout rlFunctionTop;
    private RelativeLayout rlFunctionTopMore;
    private ScrollView scMain;
    private LinearLayout llHomeInterest,llHomeTruing,llHomeEdit,llHomeCamera,llHomeAi;
    private ViewPagerIndicator pagerIndicator;

    /**
     * Outer adapter for the section list. The network callbacks in initView reload its data, so it
     * must exist before either response arrives.
     */
    private CommonAdapter<DictData> entranceAdapter;

    private CommonAdapter<FunctionBean> entranceTopAdapter;

    /**
     * Null until getUserInfo returns status 200. Until then, every card binds as if the user were
     * not a free-trial candidate.
     */
    private User user;

    /**
     * Holds the most recently opened detail popup so onResume can dismiss it. Each new card or
     * banner tap replaces the reference.
     */
    private InterestDetailPopWindow interestDetailPopWindow;

    /**
     * Supplies the layout resource that the base class inflates before it calls initView.
     */
    @Override
    protected int setLayout() {
        return R.layout.fragment_main;
    }

    /**
     * Wires the whole screen in one pass: bind views, attach click listeners, build both adapters,
     * install the scroll listener, then start the banner and section requests. The adapters are
     * created before the requests, so the success and error callbacks always find a non-null
     * entranceAdapter.
     */
    @Override
    public void initView(View view) {
        super.initView(view);

        // The user request runs asynchronously and is not awaited. Section cards that bind before
        // it finishes treat the user as null.
        initUser();

        // Paired with the unregister call in onDestroy. Without it, submitEvent never receives the
        // "refresh" event.
        EventBus.getDefault().register(this);

        llHomeInterest = view.findViewById(R.id.ll_main_interst);

        llHomeTruing = view.findViewById(R.id.ll_main_turing);

        llHomeEdit = view.findViewById(R.id.ll_main_edit);

        llHomeCamera = view.findViewById(R.id.ll_main_camera);

        banner = view.findViewById(R.id.rcl_main_banner);

        llHomeAi = view.findViewById(R.id.ll_main_ai_tab);

        pagerIndicator = view.findViewById(R.id.indicator);

        rlEntrance = view.findViewById(R.id.rcl_main_entrance);

        rlEntranceTop = view.findViewById(R.id.rcl_main_entrance_top);

        rlFunctionTop = view.findViewById(R.id.rl_main_function_top);

        rlFunctionTopMore = view.findViewById(R.id.rl_main_function_top_more);

        scMain = view.findViewById(R.id.slMain);

        //AI兴趣
        llHomeInterest.setOnClickListener(v->{
            startActivity(ModuleInterestActivity.class);
        });

        // Both AI refine and photo edit open PhotoSelectActivity with "select" set to 1. Only the
        // "module" extra tells them apart: "truingModule" here, "edit" for photo edit.
        llHomeTruing.setOnClickListener(v->{
            Intent intent3 = new Intent(getActivity(), PhotoSelectActivity.class);
            intent3.putExtra("select", 1);
            intent3.putExtra("module","truingModule");
            startActivity(intent3);
        });

        //图片精修
        llHomeEdit.setOnClickListener(v->{
            Intent intent2 = new Intent(getActivity(), PhotoSelectActivity.class);
            intent2.putExtra("select", 1);
            intent2.putExtra("module","edit");
            startActivity(intent2);
        });

        //相机
        llHomeCamera.setOnClickListener(v->{
            startActivity(CameraActivity.class);
        });


        //AI变图  AI精修 图片精修 相机
        List<FunctionBean> list = new ArrayList<>();
        list.add(new FunctionBean("AI变图","interest"));
        list.add(new FunctionBean("AI精修","truing"));
        list.add(new FunctionBean("图片精修","edit"));
        list.add(new FunctionBean("相机","camera"));

        // Both builders assign the adapter fields. They must run before the addAll call below
        // dereferences entranceTopAdapter.
        moduleAdapter();

        intiEntranceTopAdapter();

        entranceTopAdapter.clearData().addAll(list).notifyDataSetChanged();

        // The "more" control in the sticky bar scrolls the page back to the top, where the full
        // shortcut row is visible again.
        rlFunctionTopMore.setOnClickListener(v->{
            scMain.smoothScrollTo(0, 0);
        });

        //监听滚动位置
        scMain.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Uses the camera tile's bottom edge in pixels as the threshold, not a width. The
                // bar appears at twice that value and disappears below it, and between the two it
                // keeps its current state. Example: bottom = 300 shows the bar at scrollY 600 or
                // more and hides it below 300, so scrolling back up to 450 leaves it visible.
                int llHomeAiWidth = llHomeCamera.getBottom();
                if (scrollY >= llHomeAiWidth * 2) {
                    rlFunctionTop.setVisibility(View.VISIBLE);
                }
                if (scrollY < llHomeAiWidth ) {
                    rlFunctionTop.setVisibility(View.GONE);
                }
            }
        });

        //获取banner
        HttpPost.commonConfigGetByType("hot","", new HttpPost.Get<ApiResult<List<CommonConfig>>>() {
            @Override
            public void success(ApiResult<List<CommonConfig>> data) {
                Log.i("MainActivity", "success: " + data);
                List<CommonConfig> data1 = data.getData();
                if (data1 != null && !data1.isEmpty()) {
                    // Serialises the list so the error branch can rebuild the same banner offline.
                    SettingUtil.putString("KEY_BANNER", new Gson().toJson(data1));
                    initBanner(data1);
                }
            }

            @Override
            public void error(Throwable throwable) {
                // Fallback path: if nothing has been cached yet, the string is empty and the
                // banner stays unconfigured.
                String banner = SettingUtil.getString("KEY_BANNER");
                if (!TextUtils.isEmpty(banner)) {
                    // The anonymous TypeToken subclass keeps the generic List<CommonConfig> type,
                    // so Gson can deserialise the elements as CommonConfig rather than maps.
                    List<CommonConfig> data = new Gson().fromJson(banner, new TypeToken<List<CommonConfig>>() {
                    }.getType());
                    if (data != null && !data.isEmpty()) {
                        initBanner(data);
                    }
                }
            }
        });

        //获取模块分类
        HttpPost.sectionGetSectionData("section_home","", new HttpPost.Get<ApiResult<List<DictData>>>() {
            @Override
            public void success(ApiResult<List<DictData>> data) {
                Log.i("MainActivity", "success: " + data);
                List<DictData> data1 = data.getData();
                if (data1 != null && !data1.isEmpty()) {
                    // Drops sections that have no cards before caching, so the cache and the list
                    // hold the same filtered rows. If every section is empty, the list is cleared
                    // and an empty array is cached.
                    List<DictData> list = new ArrayList<>();
                    for (DictData dictData : data1) {
                        if (dictData.getModuleSectionConfigs() != null && !dictData.getModuleSectionConfigs().isEmpty()) {
                            list.add(dictData);
                        }
                    }
                    SettingUtil.putString("KEY_HOME_MODULE", new Gson().toJson(list));
                    entranceAdapter.clearData().addAll(list).notifyDataSetChanged();
                }
            }

            @Override
            public void error(Throwable throwable) {
                //获取模块分类失败的操作
                String homeModule = SettingUtil.getString("KEY_HOME_MODULE");
                if (!TextUtils.isEmpty(homeModule)) {
                    List<DictData> data = new Gson().fromJson(homeModule, new TypeToken<List<DictData>>() {
                    }.getType());
                    if (data != null && !data.isEmpty()) {
                        entranceAdapter.clearData().addAll(data).notifyDataSetChanged();
                    }
                }

            }
        });

    }

    /**
     * Fetches the profile and keeps it only for status 200. Any other status, and any error,
     * leaves user as it was.
     */
    public void initUser(){
        HttpPost.getUserInfo(new HttpPost.Get<ApiResult<User>>() {

            @Override
            public void success(ApiResult<User> data) {

                if (data.getStatus() == 200){
                    user = data.getData();
                }

            }

            @Override
            public void error(Throwable throwable) {

            }
        });
    }

    /**
     * Configures the banner with the Banner library's fluent setters: rounded corners of 10,
     * horizontal paging, a 3000 ms auto-advance interval, and a 1000 ms page-turn animation.
     * setIntercept(false) stops the banner from intercepting touch events, which it may otherwise
     * take from the enclosing ScrollView.
     */
    public void initBanner(List<CommonConfig> commonConfigs) {
        banner.setAdapter(new ImageAdapter(commonConfigs))
                .setBannerRound(10f)
                .setOrientation(RecyclerView.HORIZONTAL)
                .setLoopTime(3000)
                .setScrollTime(1000)
                .setIntercept(false);
        // The custom indicator follows the banner's inner ViewPager2 and is told the real page
        // count, so its dot count matches the list.
        pagerIndicator.setViewPager(banner.getViewPager2(),commonConfigs.size());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Looks the entry up in the list captured by this call, using the page position
                // the banner reports, then maps its jump type to an enum for setBannerClick.
                CommonConfig commonConfig = commonConfigs.get(position);
                JumpTypeEnum jte = JumpTypeEnum.toType(commonConfig.getJumpType());
                setBannerClick(jte,commonConfig);
            }
        });

    }

    /**
     * Creates the adapter for the outer section list. Each row binds a title, an icon, a header
     * that opens the full category, and a nested horizontal card list whose layout type depends on
     * the row's layoutStyle or, when that is empty, on the row position.
     */
    public void moduleAdapter() {
        setEntranceAdapter(entranceAdapter = new CommonAdapter<DictData>(R.layout.item_home_module) {

            @Override
            public void convert(ViewHolder holder, final DictData dataBean, int position) {
                TextView tvName = holder.getView(R.id.tv_home_module_name);
                ImageView ivIcon = holder.getView(R.id.iv_home_module_icon);
                // Clearing the target when there is no icon stops a recycled row from keeping the
                // previous section's image.
                if (!TextUtils.isEmpty(dataBean.getIcon())){
                    Glide.with(HomeFragment.this)
                            .load(dataBean.getIcon())
                            .into(ivIcon);
                } else {
                    Glide.with(HomeFragment.this).clear(ivIcon);
                }
                RecyclerView rlModule = holder.getView(R.id.rcl_home_module);
                RelativeLayout rlHomeModule = holder.getView(R.id.rl_home_module);
                tvName.setText(dataBean.getDictLabel());
                // Opens the full category screen. The section's dict type, value, label, icon and
                // layout style are forwarded as extras.
                rlHomeModule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), CategoryModuleActivity.class);
                        intent.putExtra("sectionType",dataBean.getDictType());
                        intent.putExtra("sectionLabel",dataBean.getDictValue());
                        intent.putExtra("sectionName",dataBean.getDictLabel());
                        intent.putExtra("sectionIcon",dataBean.getIcon());
                        intent.putExtra("layoutType",dataBean.getLayoutStyle());
                        startActivity(intent);
                    }
                });
                // A fresh card adapter is created on every bind, so a recycled row never keeps the
                // cards of the row it showed before.
                MultiTypeItemAdapter<ModuleSectionConfig> moduleAdapter = moduleItemAdapterV1();

                // The new adapter is attached before the empty check, so a row without cards shows
                // an empty strip instead of stale cards.
                setEntranceModuleAdapterV1(rlModule, moduleAdapter);
                //如果没有数据，就不处理
                if (dataBean.getModuleSectionConfigs() == null || dataBean.getModuleSectionConfigs().isEmpty()) {
                    return;
                }
                // dataSources becomes the card list handed to the inner adapter. modules collects
                // the configs for a bigAndSmall pair before they are attached to one carrier item.
                List<ModuleSectionConfig> modules = new ArrayList<>();
                List<ModuleSectionConfig> dataSources = new ArrayList<>();

                for (int i = 0; i < dataBean.getModuleSectionConfigs().size(); i++) {
                    ModuleSectionConfig moduleSectionConfig = dataBean.getModuleSectionConfigs().get(i);
                    // With no explicit layoutStyle, the row position picks the card layout: row 2
                    // uses "horizontal", row 5 uses "mid", rows 6 and later use "bigAndSmall", and
                    // rows 0, 1, 3 and 4 use "small". The type is written onto the shared config
                    // objects themselves.
                    if (TextUtils.isEmpty(dataBean.getLayoutStyle())) {
                        if (position == 2) {
                            moduleSectionConfig.setLayoutType("horizontal");
                            dataSources.add(moduleSectionConfig);
                            continue;
                        } else if (position == 5) {
                            moduleSectionConfig.setLayoutType("mid");
                            dataSources.add(moduleSectionConfig);
                            continue;
                        } else if (position > 5) {
                            moduleSectionConfig.setLayoutType("bigAndSmall");
                            // The first item is both the carrier and the only member of its own
                            // list, which lets the first delegate's non-empty check accept it.
                            if (i == 0) {
                                dataSources.add(dataBean.getModuleSectionConfigs().get(i));
                                modules.add(dataBean.getModuleSectionConfigs().get(i));
                                dataSources.get(0).setModuleSectionConfigs(modules);
                                modules = new ArrayList<>();
                                continue;
                            }
                            modules.add(dataBean.getModuleSectionConfigs().get(i));
                            // An even index closes a pair: the pending list moves onto this item
                            // and a new list is started for the next pair.
                            if (i % 2 == 0) {
                                dataBean.getModuleSectionConfigs().get(i).setModuleSectionConfigs(modules);
                                dataSources.add(dataBean.getModuleSectionConfigs().get(i));
                                modules = new ArrayList<>();
                                continue;
                            } else if (i == dataBean.getModuleSectionConfigs().size() - 1) {
                                dataBean.getModuleSectionConfigs().get(i).setModuleSectionConfigs(modules);
                                dataSources.add(dataBean.getModuleSectionConfigs().get(i));
                            }
                        } else {
                            moduleSectionConfig.setLayoutType("small");
                            dataSources.add(moduleSectionConfig);
                            continue;
                        }
                    } else if (dataBean.getLayoutStyle().equals("bigAndSmall")) {
                        moduleSectionConfig.setLayoutType("bigAndSmall");
                        if (i == 0) {
                            dataSources.add(dataBean.getModuleSectionConfigs().get(i));
                            modules.add(dataBean.getModuleSectionConfigs().get(i));
                            dataSources.get(0).setModuleSectionConfigs(modules);
                            modules = new ArrayList<>();
                            continue;
                        }
                        modules.add(dataBean.getModuleSectionConfigs().get(i));
                        if (i % 2 == 0) {
                            dataBean.getModuleSectionConfigs().get(i).setModuleSectionConfigs(modules);
                            dataSources.add(dataBean.getModuleSectionConfigs().get(i));
                            modules = new ArrayList<>();
                            continue;
                        } else if (i == dataBean.getModuleSectionConfigs().size() - 1) {
                            dataBean.getModuleSectionConfigs().get(i).setModuleSectionConfigs(modules);
                            dataSources.add(dataBean.getModuleSectionConfigs().get(i));
                        }
                    } else {
                        moduleSectionConfig.setLayoutType(dataBean.getLayoutStyle());
                        dataSources.add(moduleSectionConfig);
                        continue;
                    }
                }

                // Replaces the inner adapter's data with the cards built above and redraws the
                // strip.
                moduleAdapter.clearData().addAll(dataSources).notifyDataSetChanged();
            }
        });

    }

    /**
     * Builds the adapter for the four-tile shortcut strip. The tile tags map to icons and to the
     * same destinations as the fixed tiles above the list.
     */
    public void intiEntranceTopAdapter(){
        setEntranceTopAdapter(entranceTopAdapter = new CommonAdapter<FunctionBean>(R.layout.item_fragment_function) {
            @Override
            public void convert(ViewHolder holder, final FunctionBean dataBean, int position) {
                TextView tvName = holder.getView(R.id.function_name);
                tvName.setText(dataBean.getName());
                ImageView ivIcon = holder.getView(R.id.function_icon);
                // The switch only sets an icon. A tag outside the four cases leaves whatever image
                // the recycled view already holds.
                switch (dataBean.getTag()){
                    case "camera":
                        ivIcon.setImageResource(R.mipmap.icon_home_camera);
                        break;
                    case "edit":
                        ivIcon.setImageResource(R.mipmap.icon_home_beauty);
                        break;
                    case "interest":
                        ivIcon.setImageResource(R.mipmap.icon_home_interest);
                        break;
                    case "truing":
                        ivIcon.setImageResource(R.mipmap.icon_home_truing);
                        break;
                }

                // These destinations and extras match the fixed tiles wired in initView, so both
                // entry points open the same screens.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch ( dataBean.getTag()){
                            case "camera":
                                //相机
                                Intent intent = new Intent(getActivity(), CameraActivity.class);
                                startActivity(intent);
                                break;
                            case "edit":
                                //图片精修
                                Intent intent2 = new Intent(getActivity(), PhotoSelectActivity.class);
                                intent2.putExtra("select", 1);
                                intent2.putExtra("module","edit");
                                startActivity(intent2);
                                break;
                            case "interest":
                                //AI变图
                                Intent intent4 = new Intent(getActivity(), ModuleInterestActivity.class);
                                startActivity(intent4);
                                break;
                            case "truing":
                                //AI 精修
                                Intent intent5 = new Intent(getActivity(), PhotoSelectActivity.class);
                                intent5.putExtra("select", 1);
                                intent5.putExtra("module","truingModule");
                                startActivity(intent5);
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the card adapter with two delegates. The first inflates item_banner_multi for
     * single-image cards and for the leading big card of a bigAndSmall row. The second inflates
     * item_banner_vertical for the stacked pairs that follow.
     */
    public MultiTypeItemAdapter<ModuleSectionConfig> moduleItemAdapterV1() {
        MultiTypeItemAdapter<ModuleSectionConfig> moduleSectionConfigMultiTypeItemAdapter = new MultiTypeItemAdapter<>();
        moduleSectionConfigMultiTypeItemAdapter.addItemViewDelegate(new ItemViewDelegate<ModuleSectionConfig>() {

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_banner_multi;
            }

            @Override
            public boolean isForViewType(ModuleSectionConfig dataBean, int position) {
                // Accepts a null layout type, any single-image type, and a "bigAndSmall" card only
                // at position 0 with a non-empty group. A bigAndSmall item at a later position
                // fails here and matches the second delegate instead.
                return dataBean.getLayoutType() == null || (dataBean.getLayoutType().equals("bigAndSmall") && position == 0 && dataBean.getModuleSectionConfigs() != null && !dataBean.getModuleSectionConfigs().isEmpty()) || dataBean.getLayoutType().equals("horizontal") || dataBean.getLayoutType().equals("mid") || dataBean.getLayoutType().equals("small") ||dataBean.getLayoutType().equals("big") || dataBean.getLayoutType().equals("common");
            }

            @Override
            public void convert(ViewHolder holder, final ModuleSectionConfig dataBean, int position) {

                // Shows the image view that matches the layout type, hides the others, and returns
                // that view. The badge view is chosen separately from the same type.
                ImageView rlImageView = getIvByType(dataBean.getLayoutType(),holder);
                ImageView rlImageViewVip = getVipTagByType(dataBean.getLayoutType(),holder);
                // For bigAndSmall, the big image view is chosen explicitly. getIvByType has
                // already made it visible.
                if (dataBean.getLayoutType()!=null && dataBean.getLayoutType().equals("bigAndSmall")){
                    rlImageView = holder.getView(R.id.rvImageView_big);
                }
                //设置会员标识
                if (user != null && user.getVipStatus().equals(0) && dataBean.getOnTrial().equals(1)){
                    rlImageViewVip.setVisibility(View.VISIBLE);
                    rlImageViewVip.setImageResource(R.mipmap.icon_module_free);
                }else {
                    if (dataBean.getModulePayType() != null){
                        if (dataBean.getModulePayType().equals(ModulePayTypeEnum.VIP.getValue())){
                            rlImageViewVip.setVisibility(View.VISIBLE);
                            rlImageViewVip.setImageResource(R.mipmap.icon_module_vip_tag_circle);
                        }else if(dataBean.getModulePayType().equals(ModulePayTypeEnum.VIP_AND_COIN.getValue())){
                            rlImageViewVip.setVisibility(View.VISIBLE);
                            rlImageViewVip.setImageResource(R.mipmap.icon_vip_and_coin);
                        }else if (dataBean.getModulePayType().equals(ModulePayTypeEnum.VIP_OR_COIN.getValue())){
                            rlImageViewVip.setVisibility(View.VISIBLE);
                            rlImageViewVip.setImageResource(R.mipmap.icon_vip_or_coin);
                        }else if(dataBean.getModulePayType().equals(ModulePayTypeEnum.COIN.getValue())){
                            rlImageViewVip.setVisibility(View.VISIBLE);
                            rlImageViewVip.setImageResource(R.mipmap.icon_module_coin);
                        }else {
                            rlImageViewVip.setVisibility(View.GONE);
                        }
                    }else {
                        rlImageViewVip.setVisibility(View.GONE);
                    }
                }
                // Needed for types that getIvByType does not recognise: it hides every image view
                // and falls back to the common one, which would otherwise stay gone.
                rlImageView.setVisibility(View.VISIBLE);
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.icon_photo_background)
                        .error(R.mipmap.icon_photo_background)
                        .skipMemoryCache(false);
                // Glide with the application context ties the request to the app lifecycle rather
                // than this fragment. DiskCacheStrategy.ALL keeps both the source and the
                // transformed image on disk. The image is center-cropped and then given rounded
                // corners of radius 22.
                Glide.with(MyApplication.getInstance())
                        .load(dataBean.getImg())//load 的内容可以是图片地址，可以是url链接，还可以是bitmap
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(requestOptions)
                        .transform(new CenterCrop(), new RoundedCorners(22))
                        .into(rlImageView);

                // Opens the detail popup for this card using its config id and module id. The
                // popup is anchored to the ScrollView and receives mHandler.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        interestDetailPopWindow = new InterestDetailPopWindow(getActivity(),mHandler,dataBean.getId());
                        interestDetailPopWindow.initInterestDetailPopWindow(scMain,dataBean.getModuleId());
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
                // Only later bigAndSmall cards with a non-empty group reach this delegate. Each
                // card's group holds one or two configs, built by the pairing loop in
                // moduleAdapter.
                return dataBean.getLayoutType().equals("bigAndSmall") && position > 0 && dataBean.getModuleSectionConfigs() != null && !dataBean.getModuleSectionConfigs().isEmpty();
            }

            @Override
            public void convert(ViewHolder holder, final ModuleSectionConfig dataBean, int position) {

                ModuleSectionConfig moduleSectionConfig;
                // Defensive early return. The delegate check already guarantees a non-empty group.
                List<ModuleSectionConfig>  moduleSectionConfigs = dataBean.getModuleSectionConfigs();
                if (moduleSectionConfigs == null || moduleSectionConfigs.isEmpty()){
                    return;
                }
                // Two configs fill both halves of the cell. A single config, such as the unpaired
                // last odd item, takes the else branch.
                if (dataBean.getModuleSectionConfigs().size() > 1){
                    moduleSectionConfig = dataBean.getModuleSectionConfigs().get(0);
                    ModuleSectionConfig moduleSectionConfig1 = dataBean.getModuleSectionConfigs().get(1);

                    ImageView rlImageView = holder.getView(R.id.rvImageViewOne);
                    rlImageView.setVisibility(View.VISIBLE);
                    ImageView rlImageViewVip = holder.getView(R.id.rvImageViewOneVip);
                    //设置会员标识
                    if (user != null && user.getVipStatus().equals(0) && moduleSectionConfig.getOnTrial().equals(1)){
                        rlImageViewVip.setVisibility(View.VISIBLE);
                        rlImageViewVip.setImageResource(R.mipmap.icon_module_free);
                    }else {
                        if (moduleSectionConfig.getModulePayType() != null){
                            if (moduleSectionConfig.getModulePayType().equals(ModulePayTypeEnum.VIP.getValue())){
                                rlImageViewVip.setVisibility(View.VISIBLE);
                                rlImageViewVip.setImageResource(R.mipmap.icon_module_vip_tag_circle);
                            }else if(moduleSectionConfig.getModulePayType().equals(ModulePayTypeEnum.VIP_AND_COIN.getValue())){
                                rlImageViewVip.setVisibility(View.VISIBLE);
                                rlImageViewVip.setImageResource(R.mipmap.icon_vip_and_coin);
                            }else if (moduleSectionConfig.getModulePayType().equals(ModulePayTypeEnum.VIP_OR_COIN.getValue())){
                                rlImageViewVip.setVisibility(View.VISIBLE);
                                rlImageViewVip.setImageResource(R.mipmap.icon_vip_or_coin);
                            }else if(moduleSectionConfig.getModulePayType().equals(ModulePayTypeEnum.COIN.getValue())){
                                rlImageViewVip.setVisibility(View.VISIBLE);
                                rlImageViewVip.setImageResource(R.mipmap.icon_module_coin);
                            }else {
                                rlImageViewVip.setVisibility(View.INVISIBLE);
                            }
                        }else {
                            rlImageViewVip.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Second half of the pair, with its own image, badge and click target taken
                    // from the second config.
                    ImageView rlImageView2 = holder.getView(R.id.rvImageViewTwo);
                    rlImageView2.setVisibility(View.VISIBLE);

                    ImageView rlImageViewVip2 = holder.getView(R.id.rvImageViewTwoVip);

                    //设置会员标识
                    if (user != null && user.getVipStatus().equals(0) && moduleSectionConfig1.getOnTrial().equals(1)){
                        rlImageViewVip2.setVisibility(View.VISIBLE);
                        rlImageViewVip2.setImageResource(R.mipmap.icon_module_free);
                    }else {
                        if (moduleSectionConfig1.getModulePayType() != null){
                            if (moduleSectionConfig1.getModulePayType().equals(ModulePayTypeEnum.VIP.getValue())){
                                rlImageViewVip2.setVisibility(View.VISIBLE);
                                rlImageViewVip2.setImageResource(R.mipmap.icon_module_vip_tag_circle);
                            }else if(moduleSectionConfig1.getModulePayType().equals(ModulePayTypeEnum.VIP_AND_COIN.getValue())){
                                rlImageViewVip2.setVisibility(View.VISIBLE);
                                rlImageViewVip2.setImageResource(R.mipmap.icon_vip_and_coin);
                            }else if (moduleSectionConfig1.getModulePayType().equals(ModulePayTypeEnum.VIP_OR_COIN.getValue())){
                                rlImageViewVip2.setVisibility(View.VISIBLE);
                                rlImageViewVip2.setImageResource(R.mipmap.icon_vip_or_coin);
                            }else if(moduleSectionConfig1.getModulePayType().equals(ModulePayTypeEnum.COIN.getValue())){
                                rlImageViewVip2.setVisibility(View.VISIBLE);
                                rlImageViewVip2.setImageResource(R.mipmap.icon_module_coin);
                            }else {
                                rlImageViewVip2.setVisibility(View.GONE);
                            }
                        }else {
                            rlImageViewVip2.setVisibility(View.GONE);
                        }
                    }

                    // Both images share one RequestOptions with the same placeholder and error
                    // image. These two loads set no diskCacheStrategy, so Glide's default applies.
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.mipmap.icon_photo_background)
                            .error(R.mipmap.icon_photo_background)
                            .skipMemoryCache(false);
                    Glide.with(MyApplication.getInstance())
                            .load(moduleSectionConfig.getImg())//load 的内容可以是图片地址，可以是url链接，还可以是bitmap
                            .apply(requestOptions)
                            .transform(new CenterCrop(), new RoundedCorners(22))
                            .into(rlImageView);
                    Glide.with(MyApplication.getInstance())
                            .load(moduleSectionConfig1.getImg())//load 的内容可以是图片地址，可以是url链接，还可以是bitmap
                            .apply(requestOptions)
                            .transform(new CenterCrop(), new RoundedCorners(22))
                            .into(rlImageView2);
                    // Each half opens the popup for its own config, so tapping either image shows
                    // the detail of the module it displays.
                    rlImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            interestDetailPopWindow = new InterestDetailPopWindow(getActivity(),mHandler,moduleSectionConfig.getId());
                            interestDetailPopWindow.initInterestDetailPopWindow(scMain,moduleSectionConfig.getModuleId());
                        }
                    });
                    rlImageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            interestDetailPopWindow = new InterestDetailPopWindow(getActivity(),mHandler,moduleSectionConfig1.getId());
                            interestDetailPopWindow.initInterestDetailPopWindow(scMain,moduleSectionConfig1.getModuleId());
                        }
                    });
                }else {
                    // Single member: the second image and its badge are made INVISIBLE rather than
                    // GONE, so the first image keeps the same position and size it has in a paired
                    // cell.
                    moduleSectionConfig = dataBean.getModuleSectionConfigs().get(0);
                    holder.getView(R.id.rvImageViewTwo).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.rvImageViewTwoVip).setVisibility(View.INVISIBLE);
                    ImageView rlImageView = holder.getView(R.id.rvImageViewOne);
                    rlImageView.setVisibility(View.VISIBLE);
                    ImageView rlImageViewVip = holder.getView(R.id.rvImageViewOneVip);
                    //设置会员标识
                    if (user != null && user.getVipStatus().equals(0) && moduleSectionConfig.getOnTrial().equals(1)){
                        rlImageViewVip.setVisibility(View.VISIBLE);
                        rlImageViewVip.setImageResource(R.mipmap.icon_module_free);
                    }else {
                        if (moduleSectionConfig.getModulePayType() != null){
                            if (moduleSectionConfig.getModulePayType().equals(ModulePayTypeEnum.VIP.getValue())){
                                rlImageViewVip.setVisibility(View.VISIBLE);
                                rlImageViewVip.setImageResource(R.mipmap.icon_module_vip_tag_circle);
                            }else if(moduleSectionConfig.getModulePayType().equals(ModulePayTypeEnum.VIP_AND_COIN.getValue())){
                                rlImageViewVip.setVisibility(View.VISIBLE);
                                rlImageViewVip.setImageResource(R.mipmap.icon_vip_and_coin);
                            }else if (moduleSectionConfig.getModulePayType().equals(ModulePayTypeEnum.VIP_OR_COIN.getValue())){
                                rlImageViewVip.setVisibility(View.VISIBLE);
                                rlImageViewVip.setImageResource(R.mipmap.icon_vip_or_coin);
                            }else if(moduleSectionConfig.getModulePayType().equals(ModulePayTypeEnum.COIN.getValue())){
                                rlImageViewVip.setVisibility(View.VISIBLE);
                                rlImageViewVip.setImageResource(R.mipmap.icon_module_coin);
                            }else {
                                rlImageViewVip.setVisibility(View.GONE);
                            }
                        }else {
                            rlImageViewVip.setVisibility(View.GONE);
                        }
                    }
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.mipmap.icon_photo_background)
                            .error(R.mipmap.icon_photo_background)
                            .skipMemoryCache(false);
                    // For an unpaired item the carrier is also the single member, so the carrier's
                    // image here is the member's image.
                    Glide.with(MyApplication.getInstance())
                            .load(dataBean.getImg())//load 的内容可以是图片地址，可以是url链接，还可以是bitmap
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(requestOptions)
                            .transform(new CenterCrop(), new RoundedCorners(22))
                            .into(rlImageView);
                    rlImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            interestDetailPopWindow = new InterestDetailPopWindow(getActivity(),mHandler,moduleSectionConfig.getId());
                            interestDetailPopWindow.initInterestDetailPopWindow(scMain,moduleSectionConfig.getModuleId());
                        }
                    });
                }
            }
        });
        return moduleSectionConfigMultiTypeItemAdapter;
    }

    /**
     * Maps a layout type to its image view. A null or empty type counts as "common". The set*
     * calls show the view for the matching type and hide the others, so a recycled multi-layout
     * cell shows exactly one image area. An unmatched type returns the common view.
     */
    public ImageView getIvByType(String type,ViewHolder holder){
        if (TextUtils.isEmpty(type))
            type = "common";
        setCommonIv(type.equals("common"),holder);
        setHorizontal(type.equals("horizontal"),holder);
        setSmall(type.equals("small"),holder);
        setMid(type.equals("mid"),holder);
        setBig(type.equals("big"),holder);
        // bigAndSmall shares the big image view with "big". This call runs last, so its result
        // decides the big view's final visibility.
        setBig(type.equals("bigAndSmall"),holder);
        switch (type){
            case "common":
                return holder.getView(R.id.rvImageView);
            case "bigAndSmall":
                return holder.getView(R.id.rvImageView_big);
            case "horizontal":
                return holder.getView(R.id.rvImageView_horizontal);
            case "small":
                return holder.getView(R.id.rvImageView_small);
            case "mid":
                return holder.getView(R.id.rvImageView_mid);
            case "big":
                return holder.getView(R.id.rvImageView_big);
        }
        return holder.getView(R.id.rvImageView);
    }
    /**
     * Same type-to-view mapping as getIvByType, but for the badge overlay. It only selects a view
     * and does not change any view's visibility.
     */
    public ImageView getVipTagByType(String type,ViewHolder holder){
        if (TextUtils.isEmpty(type))
            type = "common";
        switch (type){
            case "common":
                return holder.getView(R.id.rvImageViewVip);
            case "bigAndSmall":
                return holder.getView(R.id.rvImageView_big_vip);
            case "horizontal":
                return holder.getView(R.id.rvImageView_horizontal_vip);
            case "small":
                return holder.getView(R.id.rvImageView_small_vip);
            case "mid":
                return holder.getView(R.id.rvImageView_mid_vip);
            case "big":
                return holder.getView(R.id.rvImageView_big_vip);
        }
        return holder.getView(R.id.rvImageViewVip);
    }
    /**
     * setCommonIv and the four setters below share one pattern: VISIBLE when the flag is true,
     * GONE otherwise, applied to one fixed image view in the holder.
     */
    public void setCommonIv(boolean bool, ViewHolder holder){
        ImageView rlImageView = holder.getView(R.id.rvImageView);
        if(bool){
            rlImageView.setVisibility(View.VISIBLE);
        }else {
            rlImageView.setVisibility(View.GONE);
        }
    }

    public void setHorizontal(boolean bool, ViewHolder holder){
        ImageView rlImageView = holder.getView(R.id.rvImageView_horizontal);
        if(bool){
            rlImageView.setVisibility(View.VISIBLE);
        }else {
            rlImageView.setVisibility(View.GONE);
        }
    }
    public void setSmall(boolean bool, ViewHolder holder){
        ImageView rlImageView = holder.getView(R.id.rvImageView_small);
        if(bool){
            rlImageView.setVisibility(View.VISIBLE);
        }else {
            rlImageView.setVisibility(View.GONE);
        }
    }
    public void setMid(boolean bool, ViewHolder holder){
        ImageView rlImageView = holder.getView(R.id.rvImageView_mid);
        if(bool){
            rlImageView.setVisibility(View.VISIBLE);
        }else {
            rlImageView.setVisibility(View.GONE);
        }
    }
    public void setBig(boolean bool, ViewHolder holder){
        ImageView rlImageView = holder.getView(R.id.rvImageView_big);
        if(bool){
            rlImageView.setVisibility(View.VISIBLE);
        }else {
            rlImageView.setVisibility(View.GONE);
        }
    }
    /**
     * A GridLayoutManager with a span count of 1 lays the sections out as a plain vertical list.
     * The field is assigned here as well as at the call site.
     */
    public void setEntranceAdapter(CommonAdapter<DictData> entranceAdapter) {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1,RecyclerView.VERTICAL, false);
        rlEntrance.setLayoutManager(manager);
        rlEntrance.setAdapter(entranceAdapter);
        this.entranceAdapter = entranceAdapter;
    }

    /**
     * Same single-span manager, laid out horizontally, so the shortcut tiles form a single
     * scrolling row.
     */
    public void setEntranceTopAdapter(CommonAdapter<FunctionBean> entranceTopAdapter) {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1,RecyclerView.HORIZONTAL, false);
        rlEntranceTop.setLayoutManager(manager);
        rlEntranceTop.setAdapter(entranceTopAdapter);
        this.entranceTopAdapter = entranceTopAdapter;
    }

    /**
     * Attaches a single-type CommonAdapter to a one-row horizontal grid. The multi-type variant
     * below is the one used by the section rows.
     */
    public void setEntranceModuleAdapter(RecyclerView recyclerView,CommonAdapter<ModuleSectionConfig> moduleAdapter) {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1,RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(moduleAdapter);
    }

    /**
     * Gives each section row's nested list a one-row horizontal layout, so its cards scroll
     * sideways inside the vertical page.
     */
    public void setEntranceModuleAdapterV1(RecyclerView recyclerView,MultiTypeItemAdapter<ModuleSectionConfig> moduleAdapter) {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1,RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(moduleAdapter);
    }

    /**
     * Banner page adapter: inflates banner_image for each page and loads the entry's image into
     * it.
     */
    public class ImageAdapter extends BannerAdapter<CommonConfig, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<CommonConfig> datas) {
            super(datas);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image, parent, false);
            return new BannerViewHolder(view);
        }

        @Override
        public void onBindView(BannerViewHolder holder, CommonConfig data, int position, int size) {
            // Uses the fragment as the Glide scope, so the request is tied to this fragment's
            // lifecycle, unlike the card images, which use the application context.
            Glide.with(HomeFragment.this)
                    .load(data.getImg())//load 的内容可以是图片地址，可以是url链接，还可以是bitmap
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.iv_image);

        }

        /**
         * Caches the banner image view once per holder, so binding does not call findViewById
         * again.
         */
        class BannerViewHolder extends RecyclerView.ViewHolder {
            View rootView;
            ImageView iv_image;

            public BannerViewHolder(View view) {
                super(view);
                this.rootView = view;
                this.iv_image = view.findViewById(R.id.iv_banner_image);
            }
        }
    }

    /**
     * Runs the action for a banner jump type. Enum values without a case do nothing.
     */
    public void setBannerClick(JumpTypeEnum jteType,CommonConfig commonConfig){
        switch (jteType){
            case H5:
                Intent intent = new Intent();
                // 传递参数
                intent.putExtra("H5Url",commonConfig.getUrl());
                intent.setClass(getActivity(), WebViewActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is set on this web page intent, which is started through
                // the activity. The analytics event is recorded only for H5 jumps.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                MobclickAgent.onEvent(getActivity(), UmengEventEnum.BANNER.getValue());
                break;
            case TRUING:
                Intent intent1 = new Intent(getActivity(), PhotoSelectActivity.class);
                intent1.putExtra("select", 1);
                intent1.putExtra("module","truingModule");
                startActivity(intent1);
                break;
            case INTEREST:
                startActivity(new Intent(getActivity(), ModuleInterestActivity.class));
                break;
            case EDIT:
                Intent intent2 = new Intent(getActivity(), PhotoSelectActivity.class);
                intent2.putExtra("select", 1);
                intent2.putExtra("module","edit");
                startActivity(intent2);
                break;
            case CAMERA:
                startActivity(new Intent(getActivity(), CameraActivity.class));
                break;
            case INTEREST_MODULE:
                // Opens the popup only when the module id is present and non-zero. Otherwise the
                // tap is ignored.
                if (commonConfig.getModuleId() != null && commonConfig.getModuleId() != 0){
                    interestDetailPopWindow = new InterestDetailPopWindow(getActivity(),mHandler,commonConfig.getId());
                    interestDetailPopWindow.initInterestDetailPopWindow(scMain,commonConfig.getModuleId());
                }
                break;
            case VIP:
                // VIP jumps post MainEvent(2), and VIP_PAY adds the "pay" tag. Any subscriber to
                // MainEvent, including this fragment, receives these events.
                EventBus.getDefault().post(new MainEvent(2));
                break;
            case VIP_PAY:
                EventBus.getDefault().post(new MainEvent(2,"pay"));
                break;
        }
    }

    /**
     * Dismisses any popup still open when the fragment comes back into view, so it does not
     * reappear after the user returns from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (interestDetailPopWindow != null){
            interestDetailPopWindow.dismiss();
        }
    }

    /**
     * Delivered on the main thread. Only the "refresh" tag is handled, and it scrolls the page to
     * the top. Events with an empty or null tag, or any other tag, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void submitEvent(MainEvent event) {
        if (!TextUtils.isEmpty(event.tag)){
            switch (event.tag){
                case "refresh":
                    scMain.smoothScrollTo(0, 0);
                    break;
            }
        }
    }

    /**
     * Unregisters the subscription made in initView, so EventBus no longer delivers events to this
     * fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Created when the fragment is constructed and bound to that thread's looper. It is passed to
     * every InterestDetailPopWindow this fragment opens.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with what == 10 are handled, and their obj is cast to a
            // String-to-String map to build a PayResult. A different obj type fails at that cast.
            if (msg.what == 10) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                Log.i("ContentValues", "handleMessage: " + payResult.getResult());

                String resultStatus = payResult.getResultStatus();
                // Exactly "9000" shows the success toast. Every other status, including null,
                // shows the cancel toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    showToastCustom("支付成功");
                } else {
                    showToastCustom("取消支付");
                }
            }

        }
    };

}
