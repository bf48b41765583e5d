/*
 * Hosts a WebView that opens the H5Url passed in the intent, with the top bar titled from the
 * title extra. initView configures the settings and installs a client that hands non-http schemes
 * to other apps and tracks the current http page. It also installs a chrome client that shows JS
 * alerts as native dialogs, then loads the page and logs a banner user action. A spinner dialog is
 * shown on each page start and closed on finish, on error through the handler, and on destroy.
 * Back returns to the start page instead of leaving once the user has moved away from it.
 */
package com.zendedor.gockr.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.zendedor.gockr.R;
import com.zendedor.gockr.base.BaseActivity;
import com.zendedor.gockr.bean.UserAction;
import com.zendedor.gockr.databinding.ActivityWebBinding;
import com.zendedor.gockr.enums.UmengEventEnum;
import com.zendedor.gockr.enums.UserActionEnum;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.SettingUtil;

import java.util.Calendar;

public class WebViewActivity extends BaseActivity<ActivityWebBinding> {

    /**
     * Address from the intent; the Back key reloads it.
     */
    private String mainUrl;
    /**
     * Latest http address a page started loading; onKeyDown compares it with mainUrl and
     * mainFinalUrl.
     */
    private String currentUrl;
    /**
     * First http address to finish loading; it can differ from mainUrl after redirects and is
     * treated as a start page as well.
     */
    private String mainFinalUrl;
    /**
     * Only one spinner exists at a time, because showMyDialog closes the old one before creating a
     * new one.
     */
    private ProgressDialog myDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        super.initView();
        //初始化设置
        mBinding.webview.clearCache(true);
        mBinding.webview.clearHistory();
        // Color 0 is fully transparent, so the layout behind shows through until the page paints.
        mBinding.webview.setBackgroundColor(0);
        // 设置可以支持缩放
        mBinding.webview.getSettings().setSupportZoom(true);
        mBinding.webview.getSettings().setBuiltInZoomControls(true);
        mBinding.webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mBinding.webview.getSettings().setAllowFileAccessFromFileURLs(false);
        mBinding.webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持JavaScript 与JS交互需要开启JavaScript脚本执行权限
        mBinding.webview.getSettings().setJavaScriptEnabled(true);
        mBinding.webview.getSettings().setAllowFileAccess(false);
        mBinding.webview.getSettings().setAllowContentAccess(true);
        // 设置WebView内容是否支持插件，开启后支持使用插件，比如Flash
        mBinding.webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        // 设置是否开启DOM本地存储
        mBinding.webview.getSettings().setDomStorageEnabled(true);
        // 用于支持有声音有动画的播放，修改为false则不需要用户手势即可以播放
        mBinding.webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // 开启硬件加速
        mBinding.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // 允许HTTPS页面加载HTTP资源
        mBinding.webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            mBinding.topbarFk.setTitle(title);
        }
        //处理跳转、网络请求问题
        mBinding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any address not starting with "http" (https matches by prefix), such as
                // "tel:123", is handed to the system as a VIEW intent and never loaded in the
                // page. Returning true stops the WebView from trying.
                if (!url.startsWith("http")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.w("GERL", "WebViewActivity no activity for url=" + url);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.i("ContentValues", "WebViewActivity onReceivedError: " + failingUrl);
                // Only http failures close the screen; a failed custom-scheme load is ignored. The
                // message goes through handler, which closes the spinner, shows a toast and
                // finishes.
                if (failingUrl.startsWith("http")) {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    handler.sendMessage(msg);
                    view.stopLoading(); // 停止加载
                    view.clearView();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // 页面开始加载
                Log.d("GERL", "WebViewActivity onPageStarted url=" + url);
                // Repeats the same scheme hand-off as shouldOverrideUrlLoading for loads that
                // reach onPageStarted; only http addresses update currentUrl.
                if (!url.startsWith("http")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.w("GERL", "WebViewActivity no activity for url=" + url);
                    }
                } else {
                    currentUrl = url;
                }
                // The spinner is shown for every start, custom schemes included; onPageFinished or
                // the error handler closes it.
                showMyDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 页面加载完成
                Log.d("GERL", "WebViewActivity onPageFinished");
                closeMyDialog();

                if (url.startsWith("http")) {
                    // Set only once, so later page finishes do not move the start page.
                    if (mainFinalUrl == null) {
                        mainFinalUrl = url;
                    }
                    super.onPageFinished(view, url);
                }
            }
        });

        //处理弹出框
        mBinding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The page's alert is shown as a native dialog, and result.cancel() releases the
                // page at once instead of waiting for the button.
                new AlertDialog.Builder(WebViewActivity.this)
                        .setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }
        });
        mainUrl = getIntent().getStringExtra("H5Url");
        mBinding.webview.loadUrl(mainUrl);
        // Logs a BANNER action with device identifiers read from settings; KEY_ANDID fills two
        // argument positions.
        HttpPost.userActionSave(new UserAction(SettingUtil.getString("KEY_IMEI"), SettingUtil.getString(null),
                SettingUtil.getString("KEY_OAID"), SettingUtil.getString("KEY_ANDID"),
                SettingUtil.getString("KEY_GOID"), SettingUtil.getString("KEY_ANDID"), null,
                UserActionEnum.BANNER.getValue(), null, SettingUtil.getString("KEY_BRAND"),
                SettingUtil.getString("KEY_MODEL"), "安卓", SettingUtil.getString("KEY_VERSION_NAME"),
                SettingUtil.getString("KEY_USER_ID")));
    }

    /**
     * Defines window.wakeupBaiduBox in the current page, which posts a JSON {action:'wakeup'}
     * message to the window. Each navigation discards it, so it has to be injected after a page
     * loads.
     */
    private void injectWakeupScript(WebView webView) {
        String script = "(function() {"
                + "   window.wakeupBaiduBox = function() {"
                + "       window.postMessage(JSON.stringify({ action: 'wakeup' }));"
                + "   };"
                + "})();";
        webView.evaluateJavascript(script, null);
    }

    /**
     * Depends on injectWakeupScript having run on the current page; otherwise the call fails
     * inside the page and nothing happens.
     */
    public void wakeupBaiduBox() {
        mBinding.webview.evaluateJavascript("wakeupBaiduBox();", null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to the start page only when the current http page is neither mainUrl nor
        // the first finished address. For example, main is a, it redirects and finishes at b, and
        // the user opens c: Back reloads a. At a or b, Back falls through to the default and
        // closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && null != this.currentUrl && !this.currentUrl.equals(this.mainUrl)
                && !this.currentUrl.equals(this.mainFinalUrl)) {
            mBinding.webview.loadUrl(this.mainUrl);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 请求数据公共处理Handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeMyDialog();
            switch (msg.what) {
                case 1:
                    Toast.makeText(WebViewActivity.this, "请求数据失败！", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case 2:
                    Toast.makeText(WebViewActivity.this, "请求超时失败！", Toast.LENGTH_SHORT).show();
                    mBinding.webview.stopLoading(); // 停止加载
                    mBinding.webview.loadUrl("file:///android_asset/ls404.html");
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The dialog is closed before super so no dialog window stays attached to the destroyed
        // activity.
        closeMyDialog();
        super.onDestroy();
    }

    public void showMyDialog() {
        closeMyDialog();
        myDialog = new ProgressDialog(this);
        myDialog.setMessage("正在请求数据，请稍等...");
        myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        myDialog.show();
    }

    public void closeMyDialog() {
        // Does nothing when no dialog exists or it is already hidden.
        if (myDialog != null && myDialog.isShowing())
            myDialog.dismiss();
    }

    /**
     * Sums the key's char codes (88 when the key is null or empty), halves the sum, mixes in
     * today's day of month and zero-based month, and reduces the result mod 2014. For example, key
     * "ab" gives t=97+98=195 and a=97. On 5 January (day 5, month 0) that is
     * 97*(195+5+0+922)=108834, and 108834 % 2014 = 78. The result therefore changes with the date.
     */
    private int getK(String key) {
        int t = 88;
        if (key != null && key.length() != 0) {
            t = 0;
            for (int i = 0; i < key.length(); i++) {
                t += key.charAt(i);
            }
        }
        int a = t / 2;
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int k = (a * (t + day + month + 922)) % 2014;
        return k;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period is counted once.
        MobclickAgent.onPageStart(UmengEventEnum.WEB_ACTIVITY.getValue()); //页面统计开始
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UmengEventEnum.WEB_ACTIVITY.getValue()); //页面统计结束
    }
}
