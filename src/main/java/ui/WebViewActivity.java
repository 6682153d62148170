package ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.puy.puymvpjava.event.a_2;
import com.android.puy.puymvpjava.mvp.XActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.x_2;
import com.qeeyou.apps.android.onlinetreasure.App;
import com.qeeyou.apps.android.onlinetreasure.R;
import com.qy.net.requester.QyNetRequester;
import com.umeng.socialize.UMShareAPI;

import customs.ShareCallback;

import events.LoginSuccessEvent;
import events.MsgOperationEvent;
import events.RefreshUserStatusEvent;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import models.BaseAppEventInfo;
import models.RefreshPageEvent;
import models.UserStatusRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presents.PsnBindPresenter;

import app.settings.AppConstants;
import utils.AppUtils;
import utils.CommonUtils;
import utils.DeviceUuidFactory;
import utils.SoftInputUtils;
import utils.MemberManager;
import utils.PermissionUtils;
import utils.ShareManager;
import utils.WebViewProxy;

import views.ActivityView;

import webH5.WebJsBridge;

import widget.SlowlyProgressBar;

public class WebViewActivity extends XActivity<PsnBindPresenter> implements ActivityView {


    public static final String TitleNews = "资讯详情";
    public static final String TitleMsg = "联机宝公告详情";
    private static final int REQUEST_CODE_GALLERY = 888;
    private Map<String, String> customUaMap;
    private String defaultUa;
    TextView txt_title;
    ProgressBar mPageLoadingProgressBar;
    LinearLayout layout_web_error;
    RelativeLayout closeWeb;
    View titleBarLy, shareImgV, couponRy, couponMoreImgV, warningMsgLy;
    TextView title_right;
    TextView warningT;
    private boolean mError = false;
    private SlowlyProgressBar slowlyProgressBar;
    private PopupWindow couponPopupWindow;
    private ShareManager shareToolUtil;

    /**
     * 根据链接中携带的参数判断标题栏显隐状态
     */
    private void checkSetTitleBarShowHide(String url) {
        AppUtils.helpers.logLongMessage("===Robin======checkSetTitleBarShowHide=======>" + url);
        if (TextUtils.isEmpty(url)) return;
        try {
            url = url.replaceAll("#", "*@*");
            Uri uri = Uri.parse(url);
            if (uri == null) return;
            String qyHideNavbar = uri.getQueryParameter("qyHideNavbar");
            runOnUiThread(() -> {
                if (!TextUtils.isEmpty(qyHideNavbar)) {
                    AppUtils.helpers.setViewsShowOrGone(!qyHideNavbar.equals("1"), titleBarLy);
                } else {
                    AppUtils.helpers.setViewsShowOrGone(true, titleBarLy);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearWebViewCache() {
        if (getP().getWebView() == null) return;
        AppUtils.helpers.logLongMessage("===Robin=============>clearWebViewCacheStart");

        try {
            getP().getWebView().loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            getP().getWebView().setWebChromeClient(null);
            getP().getWebView().setWebViewClient(null);
            getP().getWebView().getSettings().setJavaScriptEnabled(false);
            getP().getWebView().clearCache(true);
            getP().getWebView().clearHistory();
            getP().getWebView().clearFormData();
            getP().getWebView().destroy();
            deleteDatabase("WebView.db");
            deleteDatabase("WebViewCache.db");
            CookieManager.getInstance().removeAllCookies(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.helpers.logLongMessage("===Robin=============>clearWebViewCacheEnd");
    }

    /**
     * 设置自定义UA
     */
    private void customUserAgent(WebView webView, String finalUrl) {
        try {
            String userAgentString = webView.getSettings().getUserAgentString();
            if (customUaMap != null) {
                boolean containsUrl = false;
                for (Map.Entry<String, String> entry : customUaMap.entrySet()) {
                    if (finalUrl.contains(entry.getKey())) {
                        containsUrl = true;
                        if (!TextUtils.isEmpty(entry.getValue()))
                            webView.getSettings().setUserAgentString(entry.getValue());
                        break;
                    }
                }
                if (containsUrl) {
                    loadWebPage(finalUrl);
                } else {
                    if (!defaultUa.equals(userAgentString)) {
                        if (!TextUtils.isEmpty(defaultUa))
                            webView.getSettings().setUserAgentString(defaultUa);
                        loadWebPage(finalUrl);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String generateAuthInfoStr() {
        JsonObject authInfo = new JsonObject();
        if (MemberManager.INSTANCE.isLoggedIn()) {
            authInfo.addProperty("token", MemberManager.INSTANCE.getLoginCredential());
            authInfo.addProperty("uid", MemberManager.INSTANCE.getUserUid());
            authInfo.addProperty("userName", MemberManager.INSTANCE.getUserName());
        }
        BaseAppEventInfo baseAppEventInfo = new BaseAppEventInfo();
        baseAppEventInfo.setClient_type(AppConstants.ClientType.LjbHost.getFlag());
        baseAppEventInfo.setClient_version(com.blankj.utilcode.util.AppUtils.getAppVersionName());
        baseAppEventInfo.getApp_type().setCode(2);
        baseAppEventInfo.getApp_type().setName("android");
        baseAppEventInfo.getDevice_info().setSn(new DeviceUuidFactory(context).getDeviceUuid());
        baseAppEventInfo.getDevice_info().setOs("android" + Build.VERSION.RELEASE);
        baseAppEventInfo.getDevice_info().setMac(AppUtils.fetchMacAddress());
        baseAppEventInfo.getDevice_info().setCpu(Build.HARDWARE);
        baseAppEventInfo.getDevice_info().setDevice_model(Build.MODEL);
        authInfo.addProperty("deviceInfo", new Gson().toJson(baseAppEventInfo));
        authInfo.addProperty("QYUserAgent", QyNetRequester.getInstance().getCommonUserAgent());
        return authInfo.toString();
    }

    private boolean isNeedSettingProxy() {//默认不使用代理
        return !TextUtils.isEmpty(getIntent().getStringExtra("webUrlProxyHost")) && getIntent().getIntExtra("webUrlProxyPort", 0) > 0;
    }

    private boolean isNsSwitchBindHost(String url) {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(getIntent().getStringExtra("webUrlNsHost"))
                && (url.toLowerCase().startsWith("http://" + getIntent().getStringExtra("webUrlNsHost").toLowerCase())
                || url.toLowerCase().startsWith("https://" + getIntent().getStringExtra("webUrlNsHost").toLowerCase()));
    }

    private boolean isNsSwitchBindPage() {
        return !TextUtils.isEmpty(getIntent().getStringExtra("webUrlNsBtnId"))
                && !TextUtils.isEmpty(getIntent().getStringExtra("webUrlNsHost"));
    }

    private boolean isPsnBindOperation() {
        return getIntent().getBooleanExtra("isPsnBindOperation", false);
    }

    @SuppressLint("CheckResult")
    private void showSaveImageDialog(final WebView.HitTestResult result) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        alertDialog.onWindowAttributesChanged(params);
        window.setBackgroundDrawable(new ColorDrawable());
        window.setContentView(R.layout.layout_save_image);
        window.findViewById(R.id.ll_save).setOnClickListener(v -> {
            PermissionUtils.helper.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, (granted, message) -> {
                if (true == granted) {
                    String picUrl = result.getExtra();
                    CommonUtils.saveImageInBackground(context, picUrl);
                    alertDialog.dismiss();
                } else {
                    context.runOnUiThread(() -> Toast.makeText(context, "暂无存储权限，请先授权", Toast.LENGTH_SHORT).show());
                }
                return null;
            });
        });
        window.findViewById(R.id.ll_cancel).setOnClickListener(v -> alertDialog.dismiss());
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_webview;
    }

    @SuppressLint({"JavascriptInterface", "ClickableViewAccessibility", "SetJavaScriptEnabled", "CheckResult"})
    @Override
    public void initData(Bundle savedInstanceState) {
        initStatusBar(R.id.titleBarLy, true, R.color.white);
        getP().setActivity(this);
        getP().setWebView(findViewById(R.id.webview));
        getP().setEnabled(getIntent().getBooleanExtra("webBack", false));
        getP().setPsnUrl(getIntent().getStringExtra("url"));
        getP().setPageUrl(getIntent().getStringExtra("title"));

        titleBarLy = findViewById(R.id.titleBarLy);
        warningMsgLy = findViewById(R.id.warningMsgLy);
        warningT = findViewById(R.id.warningT);
        mPageLoadingProgressBar = findViewById(R.id.progressBar);
        txt_title = findViewById(R.id.titleT);
        title_right = findViewById(R.id.title_right);
        couponRy = findViewById(R.id.couponRy);
        couponMoreImgV = findViewById(R.id.couponMoreImgV);
        layout_web_error = findViewById(R.id.layout_web_error);
        shareImgV = findViewById(R.id.shareImgV);
        closeWeb = findViewById(R.id.closeWeb);
        findViewById(R.id.button_refresh).setOnClickListener(v -> {
            mError = false;
            loadWebPage(null);
        });

        title_right.setOnClickListener(v -> {
            if (getP().getPsnUrl().equals("https://web.example/#/new-order")) {
                CommonUtils.openWebPage(context, "https://web.example/#/refund-policy", "");
            } else if (getP().getPsnUrl().equals("https://web.example/#/coupon")) {
                CommonUtils.openWebPage(context, "https://web.example/#/card-notes", "");
            }
        });

        //返回
        findViewById(R.id.back).setOnClickListener(v -> {
            AppUtils.helpers.setBackButtonVisible(getP().getWebView(), closeWeb);
            if (getP().isEnabled()) {
                if (getP().getWebView() != null && getP().getWebView().canGoBack()) {
                    getP().getWebView().goBack();
                } else {
                    onFinishPage();
                }
            } else {
                onFinishPage();
            }
        });
        closeWeb.setOnClickListener(v -> onFinishPage());

        findViewById(R.id.couponHintImgV).setOnClickListener(v -> CommonUtils.openWebPage(context, "https://web.example/#/card-notes", ""));

        couponMoreImgV.setOnClickListener(v -> {
            if (couponPopupWindow == null) {
                View contentView = LayoutInflater.from(context).inflate(R.layout.view_coupon_filter, null);
                ImageView topArrowImgV = (ImageView) AppUtils.helpers.findView(contentView, R.id.topArrowImgV);
                TextView couponUnUseT = (TextView) AppUtils.helpers.findView(contentView, R.id.couponUnUseT);
                TextView couponUsedT = (TextView) AppUtils.helpers.findView(contentView, R.id.couponUsedT);
                TextView couponExpiredT = (TextView) AppUtils.helpers.findView(contentView, R.id.couponExpiredT);
                View oneLineV = AppUtils.helpers.findView(contentView, R.id.oneLineV);
                View twoLineV = AppUtils.helpers.findView(contentView, R.id.twoLineV);

                couponUnUseT.setOnClickListener(view -> getP().filterCoupons(0, couponUnUseT, couponUsedT, couponExpiredT, topArrowImgV, oneLineV, twoLineV));
                couponUsedT.setOnClickListener(view -> getP().filterCoupons(1, couponUnUseT, couponUsedT, couponExpiredT, topArrowImgV, oneLineV, twoLineV));
                couponExpiredT.setOnClickListener(view -> getP().filterCoupons(2, couponUnUseT, couponUsedT, couponExpiredT, topArrowImgV, oneLineV, twoLineV));

                getP().filterCoupons(0, couponUnUseT, couponUsedT, couponExpiredT, topArrowImgV, oneLineV, twoLineV);

                couponPopupWindow = new PopupWindow(contentView, CommonUtils.dpToPx(context, 140f), ViewGroup.LayoutParams.WRAP_CONTENT);
                couponPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                couponPopupWindow.setFocusable(true);
                couponPopupWindow.setOutsideTouchable(true);
            }
            if (!couponPopupWindow.isShowing()) {
                couponPopupWindow.showAsDropDown(couponMoreImgV, 0, 16);
            }
        });
        shareImgV.setOnClickListener(v -> {
            if (shareToolUtil != null) shareToolUtil.showSharePopup(null);
        });

        shareToolUtil = new ShareManager(this);

        if (getP().getPsnUrl().equals("https://web.example/#/new-order")) {
            title_right.setVisibility(View.VISIBLE);
            title_right.setText("退款政策");
        } else if (getP().getPsnUrl().equals("https://web.example/#/coupon")) {
            couponRy.setVisibility(View.VISIBLE);
            title_right.setText("卡券说明");
        }

        if (!TextUtils.isEmpty(getP().getPageUrl())) {
            txt_title.setText(getP().getPageUrl());
        }

        if (isNsSwitchBindPage()) {
            AppUtils.helpers.setViewsShowOrGone(true, warningMsgLy);
            warningT.setText("港服账号暂不支持信息获取");
        }

        mPageLoadingProgressBar.setMax(100);
        slowlyProgressBar = new SlowlyProgressBar(mPageLoadingProgressBar);

        getP().getWebView().setBackgroundColor(0);
        getP().getWebView().clearCache(true);
        WebSettings webSettings = getP().getWebView().getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");  //设置编码格式
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);//去掉放大缩小按钮
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setSupportMultipleWindows(true);
        if (isNsSwitchBindPage()) webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        defaultUa = webSettings.getUserAgentString();
        if (!TextUtils.isEmpty(AppUtils.helpers.getSystemConfig("CUSTOM_USERAGENT"))) {
            Type customUaType = new TypeToken<Map<String, String>>() {
            }.getType();
            customUaMap = new Gson().fromJson(AppUtils.helpers.getSystemConfig("CUSTOM_USERAGENT"), customUaType);
        }

        //支持https和http混合
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //支持第三方Cookie
        CookieManager.getInstance().setAcceptThirdPartyCookies(getP().getWebView(), true);

        getP().getWebView().setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                    if (!mError) {
                        layout_web_error.setVisibility(View.GONE);
                        if (getP().getPsnUrl().equals("https://web.example/#/coupon"))
                            AppUtils.helpers.reportUmengEvent(context, "shopcardpage_uv", null);
                    }
                    super.onPageFinished(view, url);

                    if (isNsSwitchBindHost(url)) {
                        AppUtils.helpers.logLongMessage("====Robin=======url:" + url + "===>start getHtmlContent");
                        if (view != null)
                            view.loadUrl("javascript:window.sendData.onHtml('" + url + "'," + "'<head>'+" + "document.getElementsByTagName('html')[0].innerHTML" + "+'</head>');");
                    }

                    if (getP().getWebView() != null) {
                        AppUtils.helpers.setBackButtonVisible(getP().getWebView(), closeWeb);
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                checkSetTitleBarShowHide(url);
                slowlyProgressBar.start();
            }

            @Override
            @TargetApi(23)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    int errCode = error.getErrorCode();
                    if (errCode == WebViewClient.ERROR_HOST_LOOKUP || errCode == WebViewClient.ERROR_PROXY_AUTHENTICATION || errCode == WebViewClient.ERROR_CONNECT || errCode == WebViewClient.ERROR_TIMEOUT) {
                        mError = true;
                        layout_web_error.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT) {
                    mError = true;
                    layout_web_error.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
                AppUtils.helpers.logLongMessage("===Robin=====WebViewProxy========>onReceivedHttpAuthRequest:" + host);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                AppUtils.helpers.logLongMessage("===Robin=====WebView===shouldOverrideUrlLoading:" + url);
                if (isPsnBindOperation()) {
                    getP().checkCookieAsync(url);
                }

                if (url.startsWith("sneiprls://openexternalurl")) {
                    try {
                        String newUri = URLDecoder.decode(url.substring(31), "utf-8");
                        CommonUtils.openWebPage(context, newUri, "");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }


                if (url.startsWith("http:") || url.startsWith("https:")) {
                    customUserAgent(webView, url);
                    if (url.startsWith("https:")) {
                        Map<String, String> header = new HashMap<>();
                        header.put("Referer", "https://site.example");
                        if (getP().getWebView() != null) {
                            getP().getWebView().loadUrl(url, header);
                            return true;
                        }
                    }
                    return false;
                } else {
                    try {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }
        });

        getP().getWebView().setWebChromeClient(new MyWebChromeClient());
        getP().getWebView().setOnTouchListener((v, event) -> !getP().isVisible());
        getP().getWebView().setOnLongClickListener(view -> {
            WebView.HitTestResult result = getP().getWebView().getHitTestResult();
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                showSaveImageDialog(result);
                return true;
            }
            return false;
        });
        getP().getWebView().setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        WebJsBridge webJsBridge = new WebJsBridge(this, getP().getWebView(), getP().getPsnUrl(), shareToolUtil, shareImgV, couponRy, getIntent().getIntExtra("notifyId", -1), getIntent().getStringExtra("helpIdStr"), () -> {
            onFinishPage();
            return null;
        });
        getP().getWebView().addJavascriptInterface(webJsBridge, "sendData");
        getP().getWebView().addJavascriptInterface(webJsBridge, "UserCenter");

        if (isNeedSettingProxy())
            AppUtils.helpers.logLongMessage("===Robin=====WebViewProxy========>WebView设置代理" + (WebViewProxy.setProxy(getP().getWebView(), getIntent().getStringExtra("webUrlProxyHost"), getIntent().getIntExtra("webUrlProxyPort", 0), App.getInstance().getClass().getName()) ? "成功" : "失败"));

        loadWebPage(null);

        if (isPsnBindOperation()) getP().startTimer();

        // 登录成功后通知页面刷新登录信息
        a_2.a().a(this);
        a_2.a().h(this, LoginSuccessEvent.class)
                .subscribe(event -> AppUtils.helpers.execJavascript(getP().getWebView(), "loginSuccessCallBack(" + generateAuthInfoStr() + ")", this));
    }

    /**
     * 加载网页
     */
    public void loadWebPage(String finalUrl) {
        if (TextUtils.isEmpty(finalUrl)) finalUrl = getP().getPsnUrl();

        if (finalUrl.contains("https://web.example/#/new-top-up-vip")) {
            String gameId = getIntent().getStringExtra("ParamObj1");
            String zoneId = getIntent().getStringExtra("ParamObj2");
            if (gameId != null && !TextUtils.isEmpty(gameId) && zoneId != null && !TextUtils.isEmpty(zoneId))
                finalUrl = "https://web.example/#/new-top-up-vip?qyHideNavbar=1&game_id=" + encodeParam(gameId)
                        + "&game_name=" + encodeParam(getIntent().getStringExtra("ParamObj3"))
                        + "&zone_id=" + encodeParam(zoneId)
                        + "&zone_name=" + encodeParam(getIntent().getStringExtra("ParamObj4"))
                        + "&plat_name=" + encodeParam(getIntent().getStringExtra("ParamObj5"));
        }
        AppUtils.helpers.logLongMessage("===Robin======loadUrl=======>" + finalUrl);
        getP().getWebView().loadUrl(finalUrl);
    }

    private static String encodeParam(String value) {
        return value == null ? "" : Uri.encode(value);
    }

    @SuppressLint("WebViewApiAvailability")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
        if (getP().getWebView().getWebChromeClient() != null && getP().getWebView().getWebChromeClient() instanceof MyWebChromeClient) {
            ((MyWebChromeClient) getP().getWebView().getWebChromeClient()).callOnActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected void onDestroy() {
        if (getP().getPsnUrl().equals("https://web.example/#/coupon") || getP().getPsnUrl().contains("https://web.example/#/new-top-up-vip") || getP().getPsnUrl().contains("https://web.example/#/exchange")) {
            EventBus.getDefault().post(new UserStatusRefreshEvent());
        }
        if (isPsnBindOperation() || isNsSwitchBindPage()) clearWebViewCache();

        if (isNeedSettingProxy())
            AppUtils.helpers.logLongMessage("===Robin=====WebViewProxy========>WebView清除代理" + (WebViewProxy.clearProxy(getP().getWebView(), App.getInstance().getClass().getName()) ? "成功" : "失败"));

        getP().cancelTimer();
        a_2.a().d(this);
        super.onDestroy();
    }

    public void onFinishPage() {
        finish();

        EventBus.getDefault().post(new MsgOperationEvent(MsgOperationEvent.MsgCommonWebPageClose, null, null, null, null, null, null, null, null, null, null, null));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppUtils.helpers.setBackButtonVisible(getP().getWebView(), closeWeb);
            if (getP().getWebView() != null && getP().getWebView().canGoBack()) {
                getP().getWebView().goBack();
                return true;
            } else {
                onFinishPage();
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpMsgEvent(MsgOperationEvent event) {
        if (event == null) return;
        if (event.getFlag() == MsgOperationEvent.MsgLogoutEventInfo) {
            AppUtils.helpers.execJavascript(getP().getWebView(), "logoutSuccessCallBack(" + generateAuthInfoStr() + ")", this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getP().getWebView() != null) SoftInputUtils.hideKeyboard(getP().getWebView());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPageEvent(RefreshPageEvent event) {
        AppUtils.helpers.execJavascript(getP().getWebView(), "pageInit()", this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserStatusEvent(RefreshUserStatusEvent event) {
        AppUtils.helpers.execJavascript(getP().getWebView(), "refreshUserSuccessCallBack(" + generateAuthInfoStr() + ")", this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shareToolUtil != null) shareToolUtil.finishShare(null);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PsnBindPresenter newP() {
        return new PsnBindPresenter();
    }


    private class MyWebChromeClient extends WebChromeClient {
        private ValueCallback<Uri[]> filePathCallback = null;

        private void callBackSelectFile(Uri[] result) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(result);
            }
            filePathCallback = null;
        }

        public void callOnActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_CODE_GALLERY) {
                if (data != null) {
                    Uri[] results;
                    String dataString = data.getDataString();
                    if (!TextUtils.isEmpty(dataString)) {
                        results = new Uri[]{Uri.parse(dataString)};
                    } else {
                        ClipData clipData = data.getClipData();
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                results[i] = clipData.getItemAt(i).getUri();
                            }
                        } else {
                            results = null;
                        }
                    }
                    callBackSelectFile(results);
                } else {
                    callBackSelectFile(null);
                }
            } else {
                callBackSelectFile(null);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (null != consoleMessage)
                AppUtils.helpers.logLongMessage("====Robin===onConsoleMessage=====" + consoleMessage.lineNumber() + "==>" + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            final WebView newWebView = new WebView(view.getContext());
            newWebView.getSettings().setJavaScriptEnabled(true);
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    CommonUtils.openWebPage(context, url, "");
                    return true;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    final Uri uri = request.getUrl();
                    CommonUtils.openWebPage(context, uri.toString(), "");
                    return true;
                }
            });
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            getP().setVisible(newProgress >= 100);
            slowlyProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            if (getP().getPageUrl() == null || TextUtils.isEmpty(getP().getPageUrl())) {
                txt_title.setText(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            this.filePathCallback = filePathCallback;
            if (Build.VERSION.SDK_INT > 29) {
                x_2.a(context).l(com.luck.picture.lib.config.b_2.v()).r0(1).H(false).B(ShareCallback.createImageEngine()).x(new media.LocalMediaList<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (null != result && !result.isEmpty() && null != result.get(0) && !TextUtils.isEmpty(result.get(0).q())) {
                            Uri[] results = new Uri[]{Uri.parse(result.get(0).q())};
                            callBackSelectFile(results);
                        } else {
                            callBackSelectFile(null);
                        }
                    }

                    @Override
                    public void onCancel() {
                        callBackSelectFile(null);
                    }
                });
            } else {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_CODE_GALLERY);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBackSelectFile(null);
                }
            }
            return true;
        }
    }
}
