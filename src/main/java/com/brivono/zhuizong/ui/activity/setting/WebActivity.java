/*
 * Shows the user agreement from app assets or a remote privacy policy page in a WebView, chosen by
 * type. initView reads the company name from metadata; initData then sets up the WebView, which
 * exposes the app and company names to page scripts through a bridge object, before loading the
 * chosen page. Links opened from the page stay in the same WebView.
 */
package com.brivono.zhuizong.ui.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivono.zhuizong.R;
import com.brivono.zhuizong.base.BaseActivity;
import com.brivono.zhuizong.ui.viewmodel.EmptyViewModel;
import com.brivono.zhuizong.utils.AppInfoUtils;
import com.brivono.zhuizong.utils.Constant;

// H5页面
@Route(path = "/setting/web")
public class WebActivity extends BaseActivity<EmptyViewModel> {


    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.title)
    TextView title;

    private String company;
    /**
     * Compared with Constant.USER_PROTOCOL in initData; filled from the intent extra of the same
     * name.
     */
    int type;// 0:用户协议,否则隐私政策
    boolean isShowComfirm;
    @Override
    protected int layoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read here because initData passes it to the script bridge and appends it to the privacy
        // URL.
        company = AppInfoUtils.metadata("COMPANY");
    }


    @Override
    protected void initData() {
        // Settings and the script bridge must be in place before loadUrl, or the first page would
        // load without JavaScript or the bridge.
        initWebview();
        /** 0:用户协议,否则隐私政策 **/
        if (type == Constant.USER_PROTOCOL) {
            webview.loadUrl("file:///android_asset/agreement.html");
            title.setText("用户协议");
        } else {
            title.setText("隐私政策");
            // The channel metadata value selects which of two privacy endpoints is loaded; app
            // name and company go in as query parameters.
            String channel = AppInfoUtils.metadata("UMENG_CHANNEL");
            if (channel.contains("huawei")) {
                webview.loadUrl("http://www.privacy-host.example:8095/webapi/index/privacyHw?appName=" + AppInfoUtils.getAppName() + "&company=" + company);
            } else {
                webview.loadUrl("http://www.privacy-host.example:8095/webapi/index/privacyOp?appName=" + AppInfoUtils.getAppName() + "&company=" + company);
            }

        }
    }

    @Override
    protected void initViewModel() {

    }


    /**
     * Both this handler and the no-argument one below are bound to the back view, and each
     * finishes the activity.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        int id = view.getId();
        if(id == R.id.iv_back){
            finish();
        }
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    void initWebview() {
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Page scripts reach the bridge as the global LocationObject; only its
        // @JavascriptInterface methods can be called.
        webview.addJavascriptInterface(new JsInterface(this, AppInfoUtils.getAppName(),company), "LocationObject"); // 映射供h5 调用的方法

        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        webSettings.setLoadWithOverviewMode(true);// 和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setSupportZoom(false);// 是否支持缩放，默认为true。
        webSettings.setBuiltInZoomControls(false);// 是否使用内置的缩放机制
        webSettings.setDisplayZoomControls(false);// 是否显示原生的缩放按钮
        // Uses a cached copy whenever one exists, even a stale one, and goes to the network only
        // when none does.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true); // 设置自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8"); // 设置编码格式


        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) { // 在当前WebView中打开链接
                // Loading the URL here and returning true keeps navigation in this WebView instead
                // of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }


    /**
     * 安卓向js传递数据
     */
    public static class JsInterface {
        private Context mContext;
        private String appName;
        private String companyName;

        public JsInterface(Context mContext, String appName,String companyName) {
            this.mContext = mContext;
            this.appName=appName;
            this.companyName=companyName;
        }

        /**
         * 获取应用名称
         */
        @JavascriptInterface
        public String getAppName() {
            return appName;
        }

        @JavascriptInterface
        public String getCompanyName() {
            return companyName;
        }

    }

}
