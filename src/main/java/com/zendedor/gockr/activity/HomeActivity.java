/*
 * Hosts four tab fragments behind a bottom tab bar and switches between them through
 * FragmentHelper. During initView it registers with EventBus, caches formula configs 5, 6 and 7 in
 * SettingUtil, records a home-entry user action, and asks the server whether to show the evaluate
 * dialog. Tab clicks, the intent's "showTag" extra and incoming MainEvent posts all go through
 * checkFragment, which shows the fragment and then restyles each tab. oldSelect remembers the last
 * selected tab, so selecting home or history again posts a refresh MainEvent. Back needs two
 * presses within 2000 ms to exit.
 */
package com.zendedor.gockr.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.umeng.analytics.MobclickAgent;
import com.zendedor.gockr.R;
import com.zendedor.gockr.activity.fragment.HistoryFragment;
import com.zendedor.gockr.activity.fragment.HomeFragment;
import com.zendedor.gockr.activity.fragment.UserFragment;
import com.zendedor.gockr.activity.fragment.VipNewFragment;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.base.BaseNewActivity;
import com.zendedor.gockr.bean.FormulaConfig;
import com.zendedor.gockr.bean.UserAction;
import com.zendedor.gockr.dialog.ToEvaluateDialog;
import com.zendedor.gockr.enums.UserActionEnum;
import com.zendedor.gockr.event.MainEvent;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.FragmentHelper;
import com.zendedor.gockr.utils.SettingUtil;
import com.zendedor.gockr.utils.ToMarketUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseNewActivity {

    private LinearLayout linHome, linHistory, linVip, linMy;
    private ImageView ivHome, ivHistory, ivVip, ivMy;
    private TextView tvHome, tvHistory, tvVip, tvMy;
    private LinearLayout llBottomTab;
    private FragmentHelper fragmentHelper;
    private ToEvaluateDialog toEvaluateDialog;
    /**
     * Set by the first back press and cleared by a delayed runnable, so only a second press inside
     * that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    private int ab = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_main_new;
    }

    @Override
    public void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy; mainEvent receives nothing outside that
        // span, including the refresh events this class posts itself.
        EventBus.getDefault().register(this);
        linHome = findViewById(R.id.home_lin_home);
        linHistory = findViewById(R.id.home_lin_history);
        linVip = findViewById(R.id.home_lin_vip);
        linMy = findViewById(R.id.home_lin_my);
        ivHome = findViewById(R.id.home_iv_home);
        tvHome = findViewById(R.id.home_tv_home);
        ivHistory = findViewById(R.id.home_iv_history);
        tvHistory = findViewById(R.id.home_tv_history);
        ivVip = findViewById(R.id.home_iv_vip);
        tvVip = findViewById(R.id.home_tv_vip);
        ivMy = findViewById(R.id.home_iv_my);
        tvMy = findViewById(R.id.home_tv_my);

        llBottomTab =  findViewById(R.id.home_ll_bottom_tab);
        // Starts with home styled as selected and the other tabs unselected; checkFragment below
        // restyles all four tabs again.
        ivHome.setImageResource(R.mipmap.home_home_select);
        ivHistory.setImageResource(R.mipmap.home_history);
        ivVip.setImageResource(R.mipmap.home_vip);
        ivMy.setImageResource(R.mipmap.home_user);
        tvHome.setTextColor(getResources().getColor(R.color.white));

        // A result is stored under keys such as "KEY_FORMULA_NAME:5" and "KEY_FORMULA:5" only when
        // the status is 200 and data is non-null. Errors are ignored, so any values already stored
        // stay in place.
        HttpPost.getFormulaConfig(5L, new HttpPost.Get<ApiResult<FormulaConfig>>() {
            @Override
            public void success(ApiResult<FormulaConfig> result) {
                if (result.getStatus() == 200 && result.getData() != null) {
                    SettingUtil.putString("KEY_FORMULA_NAME" + ":" + 5, result.getData().getTitle());
                    SettingUtil.putString("KEY_FORMULA" + ":" + 5, result.getData().getContent());
                }
            }
            @Override
            public void error(Throwable e) {
            }
        });
        HttpPost.getFormulaConfig(6L, new HttpPost.Get<ApiResult<FormulaConfig>>() {
            @Override
            public void success(ApiResult<FormulaConfig> result) {
                if (result.getStatus() == 200 && result.getData() != null) {
                    SettingUtil.putString("KEY_FORMULA_NAME" + ":" + 6, result.getData().getTitle());
                    SettingUtil.putString("KEY_FORMULA" + ":" + 6, result.getData().getContent());
                }
            }
            @Override
            public void error(Throwable e) {
            }
        });
        HttpPost.getFormulaConfig(7L, new HttpPost.Get<ApiResult<FormulaConfig>>() {
            @Override
            public void success(ApiResult<FormulaConfig> result) {
                if (result.getStatus() == 200 && result.getData() != null) {
                    SettingUtil.putString("KEY_FORMULA_NAME" + ":" + 7, result.getData().getTitle());
                    SettingUtil.putString("KEY_FORMULA" + ":" + 7, result.getData().getContent());
                }
            }
            @Override
            public void error(Throwable e) {
            }
        });

        // initFragments must run before checkFragment, because show() is called on fragmentHelper.
        // A missing "showTag" extra defaults to 0 (home). Since oldSelect already starts as
        // "home", opening on tab 0 posts a refresh event with num -1 at once.
        initFragments();
        checkFragment(getIntent().getIntExtra("showTag",0));

        // Indices 0 to 3 follow the order of the list built in getFragments.
        linHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkFragment(0);
            }
        });
        linHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkFragment(1);
            }
        });
        linVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkFragment(2);
            }
        });
        linMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkFragment(3);
            }
        });

        //去评价弹窗
        initDialog();

        //用户进入app记录
        HttpPost.userActionSave(new UserAction(SettingUtil.getString("KEY_IMEI"),
                SettingUtil.getString(null),
                SettingUtil.getString("KEY_OAID"),
                SettingUtil.getString("KEY_ANDID"),
                SettingUtil.getString("KEY_GOID"),
                SettingUtil.getString("KEY_ANDID"),
                null,
                UserActionEnum.HOME.getValue(),null,
                SettingUtil.getString("KEY_BRAND"),
                SettingUtil.getString("KEY_MODEL"),
                "安卓",
                SettingUtil.getString("KEY_VERSION_NAME"),
                SettingUtil.getString("KEY_USER_ID")));

        // toEvaluateDialog is created by initDialog just above, before this callback can run. The
        // dialog shows only when the status is 200 and the data equals Boolean.TRUE; a false or
        // null result shows nothing.
        HttpPost.toEvaluate(new HttpPost.Get<ApiResult<Boolean>>() {
            @Override
            public void success(ApiResult<Boolean> result) {
                if (result.getStatus() == 200 && Boolean.TRUE.equals(result.getData())) {
                    toEvaluateDialog.show();
                }
            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    /**
     * Choice 1 only dismisses. Choice 2 dismisses and then opens the app market. Any other value
     * is ignored and leaves the dialog open.
     */
    public void initDialog(){
        toEvaluateDialog = new ToEvaluateDialog(this);

        toEvaluateDialog.setOnChoiceListener(new ToEvaluateDialog.OnChoiceListener() {
            @Override
            public void click(int ticket) {
                switch (ticket) {
                    case 1:
                        toEvaluateDialog.dismiss();
                        break;
                    case 2:
                        toEvaluateDialog.dismiss();
                        ToMarketUtils.getTools().startMarket(HomeActivity.this);
                        break;
                }
            }
        });
    }

    /**
     * The check runs before oldSelect is updated, so only a repeat selection posts the refresh
     * event. For example, home to home posts MainEvent(-1, "refresh"), while history to home does
     * not.
     */
    public void setHomeMenuBg(boolean sfSelect) {
        Log.i("TAG","setHistoryBg 1: " + oldSelect);
        if (oldSelect.equals("home")) {
            if (sfSelect) {
                EventBus.getDefault().post(new MainEvent(-1,"refresh"));
            }

        }
        if (sfSelect) {
            oldSelect ="home";
        }
        ivHome.setImageResource(sfSelect ? R.mipmap.home_home_select : R.mipmap.home_home);
        tvHome.setTextColor(getResources().getColor(sfSelect ? R.color.white : R.color.grey_99));
    }

    /**
     * Mirrors setHomeMenuBg with MainEvent(-2, "refreshHistory"). oldSelect is again written after
     * the check, so a first selection of history does not refresh.
     */
    public void setHistoryBg(boolean sfSelect) {
        Log.i("TAG","setHistoryBg 2: " + oldSelect);

        if (oldSelect.equals("history")) {
            if (sfSelect) {
                EventBus.getDefault().post(new MainEvent(-2,"refreshHistory"));
            }
        }
        ivHistory.setImageResource(sfSelect ? R.mipmap.home_history_select : R.mipmap.home_history);
        tvHistory.setTextColor(getResources().getColor(sfSelect ? R.color.white : R.color.grey_99));

        if (sfSelect) {
            oldSelect ="history";
        }

    }

    /**
     * Only restyles the tab and records "vip"; reselecting it posts no refresh event.
     */
    public void setVipBg(boolean sfSelect) {
        ivVip.setImageResource(sfSelect ? R.mipmap.home_vip_gold : R.mipmap.home_vip);
        tvVip.setTextColor(getResources().getColor(sfSelect ? R.color.white : R.color.grey_99));

        if (sfSelect) {
            oldSelect ="vip";
        }
    }

    public void setMyBg(boolean sfSelect) {
        ivMy.setImageResource(sfSelect ? R.mipmap.home_user_select : R.mipmap.home_user);
        tvMy.setTextColor(getResources().getColor(sfSelect ? R.color.white : R.color.grey_99));

        if (sfSelect) {
            oldSelect ="user";
        }
    }

    /**
     * Holds "home", "history", "vip" or "user", whichever was selected last. Only the setter
     * called with true writes it, so the three calls with false inside checkFragment leave it
     * alone.
     */
    private String oldSelect = "home";

    /**
     * Builds fresh fragment instances on each call; their order fixes the tab indices used by
     * checkFragment.
     */
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new HistoryFragment());
        fragments.add(new VipNewFragment());
        fragments.add(new UserFragment());

        return fragments;
    }

    public FragmentManager getMyFragmentManager() {
        return getSupportFragmentManager();
    }

    public void initFragments() {
        // Fragments are placed into the container returned by getReplace, with index 0 as the
        // starting fragment.
        fragmentHelper = FragmentHelper.builder()
                .setFragmentManager(getMyFragmentManager())
                .setFragmentList(getFragments())
                .setReplace(getReplace())
                .setShowIndex(0)
                .build();
    }

    public void checkFragment(int index) {
        // A negative index returns early. The refresh events (-1 and -2) also reach this
        // activity's own mainEvent, and this check stops them from switching tabs.
        if (index < 0) {
            return;
        }

        fragmentHelper.show(index);
        // Every tab setter runs with exactly one true, so the old tab is restyled as unselected
        // and the new one as selected in a single pass.
        setHomeMenuBg(index == 0);
        setHistoryBg(index == 1);
        setVipBg(index == 2);
        setMyBg(index == 3);
    }

    /**
     * Runs on the main thread because it touches fragments and views; event.num is passed through
     * as the tab index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(MainEvent event) {
        checkFragment(event.num);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that EventBus stops delivering events to this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            // On the second press within the window, the activity runs the default back handling
            // and then calls MobclickAgent.onKillProcess.
            super.onBackPressed();
            MobclickAgent.onKillProcess(this);
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        showToastCustom("再按一次退出果壳相机");
        // Clears the flag after 2000 ms, so a later back press starts the two-press cycle over and
        // only shows the toast again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Layout id of the container that FragmentHelper puts the tab fragments into.
     */
    public int getReplace() {
        return R.id.fl_replace;
    }

}
