/*
 * Home screen activity that builds three image lists from server-side config and routes taps to
 * feature screens. initView wires the fixed buttons and creates the two grid adapters. If the
 * network is up, it then fetches three formula entries and three config lists; each successful
 * non-empty list is saved as JSON under its own key and shown, and a failed request falls back to
 * that saved JSON. Taps on the carousel or on either grid all go through setBannerClick, which
 * maps a jump type to a screen. Back must be pressed twice within two seconds to leave, and
 * onResume/onPause bracket an analytics page session.
 */
package com.zendedor.gockr.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.zendedor.gockr.R;
import com.zendedor.gockr.adapter.CommonAdapter;
import com.zendedor.gockr.adapter.RoundRadiusTransform;
import com.zendedor.gockr.adapter.ViewHolder;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.base.BaseActivity;
import com.zendedor.gockr.bean.CommonConfig;
import com.zendedor.gockr.bean.FormulaConfig;
import com.zendedor.gockr.bean.UserAction;
import com.zendedor.gockr.databinding.ActivityMainBinding;
import com.zendedor.gockr.enums.JumpTypeEnum;
import com.zendedor.gockr.enums.UmengEventEnum;
import com.zendedor.gockr.enums.UserActionEnum;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.NetworkUtil;
import com.zendedor.gockr.utils.SettingUtil;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

/**
 * 首页
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {
    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable; a second press
     * while it is true exits the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Two-column grid adapter fed by the "entrance" config list; assigned in moduleAdapter() and
     * again in setEntranceAdapter().
     */
    private CommonAdapter<CommonConfig> entranceAdapter;
    /**
     * Single-column adapter shown in rclMainHot and fed by the "banner" config list; it is also
     * the only list restored from cache when offline.
     */
    private CommonAdapter<CommonConfig> moduleAdapter;

    @Override
    public void initView() {
        super.initView();

        // Opens photo selection for one photo with module "truingModule", the same extras
        // setBannerClick sends for TRUING.
        mBinding.llMianJinxiu.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, PhotoSelectActivity.class);
            intent.putExtra("select",1);
            intent.putExtra("module","truingModule");
            startActivity(intent);
        });

        mBinding.ivMainUser.setOnClickListener(view -> startActivity(UserActivity.class));

        mBinding.llMianQuwei.setOnClickListener(view -> {
            startActivity(ModuleInterestActivity.class);
        });
        // Must run before the requests below, because their callbacks use entranceAdapter and
        // moduleAdapter, which stay null until this creates them.
        moduleAdapter();

        // Online: fetch formula configs 5, 6 and 7 and store each title and content under keys
        // built from the id, e.g. id 5 gives "KEY_FORMULA_NAME:5" and "KEY_FORMULA:5". Only status
        // 200 with non-null data is written; on error nothing is stored, so earlier saved values
        // remain.
        if (NetworkUtil.isNetworkAvailable(this)) {
            HttpPost.getFormulaConfig(5L, new HttpPost.Get<ApiResult<FormulaConfig>>() {
                @Override
                public void success(ApiResult<FormulaConfig> apiResult) {
                    if (apiResult.getStatus() == 200) {
                        if (apiResult.getData() != null) {
                            SettingUtil.putString("KEY_FORMULA_NAME:" + 5, apiResult.getData().getTitle());
                            SettingUtil.putString("KEY_FORMULA:" + 5, apiResult.getData().getContent());
                        }
                    }
                }

                @Override
                public void error(Throwable throwable) {

                }
            });

            HttpPost.getFormulaConfig(6L, new HttpPost.Get<ApiResult<FormulaConfig>>() {
                @Override
                public void success(ApiResult<FormulaConfig> apiResult) {
                    if (apiResult.getStatus() == 200) {
                        if (apiResult.getData() != null) {
                            SettingUtil.putString("KEY_FORMULA_NAME:" + 6, apiResult.getData().getTitle());
                            SettingUtil.putString("KEY_FORMULA:" + 6, apiResult.getData().getContent());
                        }
                    }
                }

                @Override
                public void error(Throwable throwable) {

                }
            });

            HttpPost.getFormulaConfig(7L, new HttpPost.Get<ApiResult<FormulaConfig>>() {
                @Override
                public void success(ApiResult<FormulaConfig> apiResult) {
                    if (apiResult.getStatus() == 200) {
                        if (apiResult.getData() != null) {
                            SettingUtil.putString("KEY_FORMULA_NAME:" + 7, apiResult.getData().getTitle());
                            SettingUtil.putString("KEY_FORMULA:" + 7, apiResult.getData().getContent());
                        }
                    }
                }

                @Override
                public void error(Throwable throwable) {

                }
            });

            //查询hot的配置
            HttpPost.commonConfigGetByType("hot", "", new HttpPost.Get<ApiResult<List<CommonConfig>>>() {
                @Override
                public void success(ApiResult<List<CommonConfig>> result) {
                    Log.i("MainActivity", "success: " + result);
                    List<CommonConfig> dataBean = result.getData();
                    // A null or empty list leaves both the saved JSON and the carousel untouched,
                    // so a blank answer does not wipe the last good banner.
                    if (dataBean != null && !dataBean.isEmpty()) {
                        SettingUtil.putString("KEY_BANNER", new Gson().toJson(dataBean));
                        initBanner(dataBean);
                    }
                }

                @Override
                public void error(Throwable e) {
                    // On request failure the carousel is rebuilt from the JSON saved by the last
                    // successful fetch; nothing happens if none was saved or it decodes to an
                    // empty list.
                    String banner = SettingUtil.getString("KEY_BANNER");
                    if (!TextUtils.isEmpty(banner)) {
                        List<CommonConfig> listDatas = new Gson().fromJson(banner, new TypeToken<List<CommonConfig>>() {
                        }.getType());
                        if (listDatas != null && !listDatas.isEmpty()) {
                            initBanner(listDatas);
                        }
                    }
                }
            });
            //查询entrance的配置
            HttpPost.commonConfigGetByType("entrance", "", new HttpPost.Get<ApiResult<List<CommonConfig>>>() {
                @Override
                public void success(ApiResult<List<CommonConfig>> result) {
                    Log.i("MainActivity", "success: " + result);
                    List<CommonConfig> dataBean = result.getData();
                    if (dataBean != null && !dataBean.isEmpty()) {
                        // The list is saved under KEY_ENTRANCE before display so the error branch
                        // below can show it later.
                        SettingUtil.putString("KEY_ENTRANCE", new Gson().toJson(dataBean));
                        entranceAdapter.clearData().addAll(dataBean).notifyDataSetChanged();
                    }
                }

                @Override
                public void error(Throwable e) {
                    // Same fallback as the carousel, restoring the entrance grid from
                    // KEY_ENTRANCE.
                    String banner = SettingUtil.getString("KEY_ENTRANCE");
                    if (!TextUtils.isEmpty(banner)) {
                        List<CommonConfig> listDatas = new Gson().fromJson(banner, new TypeToken<List<CommonConfig>>() {
                        }.getType());
                        if (listDatas != null && !listDatas.isEmpty()) {
                            entranceAdapter.clearData().addAll(listDatas).notifyDataSetChanged();
                        }
                    }
                }
            });
            //查询banner的配置
            HttpPost.commonConfigGetByType("banner", "", new HttpPost.Get<ApiResult<List<CommonConfig>>>() {
                @Override
                public void success(ApiResult<List<CommonConfig>> result) {
                    Log.i("MainActivity", "success: " + result);
                    List<CommonConfig> dataBean = result.getData();
                    if (dataBean != null && !dataBean.isEmpty()) {
                        // KEY_BANNER_LIST is read both by the error branch below and by the
                        // offline branch, so this saved copy feeds both.
                        SettingUtil.putString("KEY_BANNER_LIST", new Gson().toJson(dataBean));
                        moduleAdapter.clearData().addAll(dataBean).notifyDataSetChanged();
                    }
                }

                @Override
                public void error(Throwable e) {
                    String banner = SettingUtil.getString("KEY_BANNER_LIST");
                    if (!TextUtils.isEmpty(banner)) {
                        List<CommonConfig> listDatas = new Gson().fromJson(banner, new TypeToken<List<CommonConfig>>() {
                        }.getType());
                        if (listDatas != null && !listDatas.isEmpty()) {
                            moduleAdapter.clearData().addAll(listDatas).notifyDataSetChanged();
                        }
                    }
                }
            });

        } else {
            // Offline: only the module list is restored from saved JSON; the carousel and entrance
            // grid get no data. The network toast appears when nothing was saved or it decodes to
            // null or empty.
            String banner = SettingUtil.getString("KEY_BANNER_LIST");
            if (!TextUtils.isEmpty(banner)) {
                List<CommonConfig> listDatas = new Gson().fromJson(banner, new TypeToken<List<CommonConfig>>() {
                }.getType());
                if (listDatas != null && !listDatas.isEmpty()) {
                    moduleAdapter.clearData().addAll(listDatas).notifyDataSetChanged();
                } else {
                    showToastCustom("请检查网络是否可用");
                }
            } else {
                showToastCustom("请检查网络是否可用");
            }
        }

        // Reports a home-screen visit on every initView call, online or not, using device
        // identifiers and app info read from settings; several fields are passed as null.
        HttpPost.userActionSave(new UserAction(SettingUtil.getString("KEY_IMEI"), SettingUtil.getString(null),
                SettingUtil.getString("KEY_OAID"), SettingUtil.getString("KEY_ANDID"), SettingUtil.getString("KEY_GOID"),
                SettingUtil.getString("KEY_ANDID"), null, UserActionEnum.HOME.getValue(), null, SettingUtil.getString("KEY_BRAND"),
                SettingUtil.getString("KEY_MODEL"), "安卓",
                SettingUtil.getString("KEY_VERSION_NAME"), SettingUtil.getString("KEY_USER_ID")));

        // Opens the camera screen directly, the same target as the CAMERA jump type.
        mBinding.ivCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, CameraActivity.class);
                startActivity(i);
            }
        });


    }

    public void moduleAdapter() {

        // Each tile loads its image with a placeholder and error drawable, skipping the memory
        // cache but caching all disk variants. A tap goes through setBannerClick only when the
        // item's jump type is non-empty; tiles without one ignore taps.
        entranceAdapter = new CommonAdapter<CommonConfig>(R.layout.item_banner) {
            @Override
            public void convert(ViewHolder holder, CommonConfig dataBean, int position) {

                //设置值
                ImageView imageView = holder.getView(R.id.rvImageView);
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.icon_photo_background)
                        .error(R.mipmap.icon_photo_background)
                        //跳过内存缓存
                        .skipMemoryCache(true);
                Glide.with(MainActivity.this)
                        .load(dataBean.getImg())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(requestOptions)
                        .into(imageView);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(dataBean.getJumpType())) {
                            JumpTypeEnum jte = JumpTypeEnum.toType(dataBean.getJumpType());
                            setBannerClick(jte, dataBean);
                        }
                    }
                });
            }
        };
        // Attaches this adapter to rclMainEntrance with a two-column grid.
        setEntranceAdapter(entranceAdapter);

        // Binds exactly like the entrance tiles with the same layout; only the list and the
        // RecyclerView differ.
        moduleAdapter = new CommonAdapter<CommonConfig>(R.layout.item_banner) {
            @Override
            public void convert(ViewHolder holder, CommonConfig dataBean, int position) {

                //设置值
                ImageView imageView = holder.getView(R.id.rvImageView);
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.icon_photo_background)
                        .error(R.mipmap.icon_photo_background)
                        //跳过内存缓存
                        .skipMemoryCache(true);
                Glide.with(MainActivity.this)
                        .load(dataBean.getImg())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(requestOptions)
                        .into(imageView);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(dataBean.getJumpType())) {
                            JumpTypeEnum jte = JumpTypeEnum.toType(dataBean.getJumpType());
                            setBannerClick(jte, dataBean);
                        }
                    }
                });
            }
        };
        setModuleAdapter(moduleAdapter);
    }

    /**
     * Maps a jump type to a screen. H5 opens a web view with the item URL, using
     * FLAG_ACTIVITY_NEW_TASK, and logs a banner analytics event. TRUING and EDIT open photo
     * selection for one photo with module "truingModule" or "edit". INTEREST_MODULE opens that
     * module's detail screen. A value with no case here does nothing.
     */
    public void setBannerClick(JumpTypeEnum jte, CommonConfig dataBean) {

        switch (jte) {
            case H5://跳转H5
                Intent intent = new Intent();
                intent.putExtra("H5Url", dataBean.getUrl());
                intent.setClass(this, WebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                //友盟统计banner或者常规活动
                MobclickAgent.onEvent(MainActivity.this, UmengEventEnum.BANNER.getValue());
                break;
            case TRUING://跳转美颜
                Intent intent1 = new Intent(this, PhotoSelectActivity.class);
                intent1.putExtra("select", 1);
                intent1.putExtra("module", "truingModule");
                startActivity(intent1);
                break;
            case INTEREST://趣味
                startActivity(new Intent(this, ModuleInterestActivity.class));
                break;
            case EDIT://编辑
                Intent intent2 = new Intent(this, PhotoSelectActivity.class);
                intent2.putExtra("select", 1);
                intent2.putExtra("module", "edit");
                startActivity(intent2);
                break;
            case CAMERA:
                startActivity(new Intent(this, CameraActivity.class));
                break;
            case INTEREST_MODULE:
                // A null or 0 id means no module is set, so the tap is dropped without opening
                // anything.
                if (dataBean.getModuleId() == null || dataBean.getModuleId() == 0) {
                    return;
                }
                Intent intent3 = new Intent(this, InterestDetailActivity.class);
                intent3.putExtra("moduleId", dataBean.getModuleId());
                startActivity(intent3);
                break;
        }
    }


    public void setModuleAdapter(CommonAdapter<CommonConfig> adapter) {

        //rclMainHot
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        mBinding.rclMainHot.setLayoutManager(layoutManager1);
        mBinding.rclMainHot.setAdapter(adapter);

        this.moduleAdapter = adapter;
    }

    public void setEntranceAdapter(CommonAdapter<CommonConfig> adapter) {

        //rclMainEntrance
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        mBinding.rclMainEntrance.setLayoutManager(layoutManager2);
        mBinding.rclMainEntrance.setAdapter(adapter);

        this.entranceAdapter = adapter;
    }

    /**
     * 结束当前页面
     */
    private void end() {
        finish();
    }


    /**
     * 返回监听
     */
    @Override
    public void onBackPressed() {
        // Second press inside the window: let the default back handling finish the activity, then
        // notify analytics that the process is ending.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            //友盟统计
            MobclickAgent.onKillProcess(this);
            return;
        }
        // The first press only arms the flag and shows the exit hint. The Runnable clears it after
        // 2000 ms, so two presses more than two seconds apart never exit.
        this.doubleBackToExitPressedOnce = true;
        showToastCustom("再按一次退出果壳相机");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Configures the auto-scrolling carousel: corner radius 10, horizontal orientation, a new page
     * every 3000 ms and 1000 ms page transitions. The indicator is sized to the list length, and
     * clicks look items up by position in this same list, so the list passed in must not change
     * afterwards.
     */
    public void initBanner(List<CommonConfig> commonConfigs) {

        mBinding.rclMainBanner.setAdapter(new ImageAdapter(commonConfigs))
                .setBannerRound(10f)
                //设置方向（水平）
                .setOrientation(0)
                //设置轮播间隔时间
                .setLoopTime(3000)
                //设置页面切换时间
                .setScrollTime(1000)
                .setIntercept(false);

        mBinding.indicator.setViewPager(mBinding.rclMainBanner.getViewPager2(), commonConfigs.size());
        mBinding.rclMainBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object o, int position) {

                // position indexes the list given to initBanner, which is also the adapter's data,
                // so the clicked page and the looked-up item match.
                CommonConfig commonConfig = commonConfigs.get(position);
                JumpTypeEnum jte = JumpTypeEnum.toType(commonConfig.getJumpType());
                setBannerClick(jte, commonConfig);

            }
        });

    }

    /**
     * Carousel page adapter: inflates banner_image for each page and loads the item image with
     * full disk caching and a rounded transform of radius 22.
     */
    public class ImageAdapter extends BannerAdapter<CommonConfig, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<CommonConfig> mDatas) {
            super(mDatas);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image, parent, false);
            return new BannerViewHolder(v);
        }

        @Override
        public void onBindView(BannerViewHolder holder, CommonConfig data, int position, int size) {

            Glide.with(MainActivity.this).load(data.getImg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundRadiusTransform(MainActivity.this, 22))
                    .into(holder.iv_image);
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            View view;
            ImageView iv_image;

            /**
             * Looks up the ImageView once per holder so each bind reuses it instead of searching
             * the view tree again.
             */
            public BannerViewHolder(View v) {
                super(v);
                this.view = v;
                iv_image = (ImageView) view.findViewById(R.id.iv_banner_image);
            }
        }
    }

    /**
     * Starts the analytics page timer for the home screen; onPause ends it with the same page
     * name.
     */
    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart(UmengEventEnum.HOME_ACTIVITY.getValue());
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd(UmengEventEnum.HOME_ACTIVITY.getValue());
    }

    @Override
    protected int setLayout() {
        // Returns the layout resource used for this screen.
        return R.layout.activity_main;
    }
}
