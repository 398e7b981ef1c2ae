/*
 * Sets up the application differently in each process. ProcessManager decides whether this is the
 * main process, the remote process or another one, and onCreate gates most crash-report,
 * statistics, ad, network and module setup on that answer. The nested AppStateTracer turns
 * activity lifecycle callbacks into an app-wide foreground or background state stored in
 * PrefEssentialUtil keys. It uses delayed checks on the BACKGROUND_TASK_SERIAL serial, and a later
 * resume can cancel a pending check by its task id. Entering foreground or background updates
 * timestamps, sends usage stats and notifies ProcessManager, PerformanceMonitor and
 * CrashReportManager. Stopping most activities may schedule a quick-exit ad, and resuming after a
 * background spell may show an interaction ad.
 */
package com.daltedex.smartdialer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.mobads.AppActivity;
import com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity;
import com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageActivity;
import com.daltedex.ads.platform.Platforms;
import com.daltedex.android.http.DaltedexHttp;
import com.daltedex.android.http.cache.converter.GsonDiskConverter;
import com.daltedex.android.http.cache.entity.CacheType;
import com.daltedex.android.http.interceptor.GzipRequestInterceptor;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.account.AccountUtil;
import com.daltedex.dialer.base.account.Activator;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.dialer.base.baseutil.net.LooopRequestConfig;
import com.daltedex.dialer.base.baseutil.net.NetHandler;
import com.daltedex.dialer.base.baseutil.net.RequestConfig;
import com.daltedex.dialer.base.baseutil.thread.BackgroundExecutor;
import com.daltedex.dialer.base.pref.PrefEssentialUtil;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ubt.TracerLifeCycleDecorator;
import com.daltedex.dialer.base.ubt.TracerWrapper;
import com.daltedex.dialer.commercial.CommercialManager;
import com.daltedex.ezalter.EzalterClient;
import com.daltedex.feedsnews.sdk.FeedsManager;
import com.daltedex.metis.AbsMetisAssist;
import com.daltedex.metis.Metis;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.InteractionAdHelper;
import com.daltedex.module_idiomhero.common.EzParamUtils;
import com.daltedex.module_idiomhero.common.IdiomHeroEntry;
import com.daltedex.ots.wifi.netspeed.utils.NsMemoryCacheManager;
import com.daltedex.permission.R;
import com.daltedex.permission.accessibilitypermission.AccessibilityPermissionProcessHaiLaiDianActivity;
import com.daltedex.permission.checker.PermissionFakeActivity;
import com.daltedex.permission.handler.ConfigHandler;
import com.daltedex.permission.utils.Permission;
import com.daltedex.smartdialer.appkit.CrashReportManager;
import com.daltedex.smartdialer.appkit.LogManager;
import com.daltedex.smartdialer.assist.BrowserActivity;
import com.daltedex.smartdialer.commercial.AdsConstant;
import com.daltedex.smartdialer.commercial.CommercialWrapper;
import com.daltedex.smartdialer.commercial.ManifestMetaInfoUtil;
import com.daltedex.smartdialer.commercial.ots.EventHandler;
import com.daltedex.smartdialer.devconsole.utils.CpuUtil;
import com.daltedex.smartdialer.feeds.lockscreen.LockScreenActivity;
import com.daltedex.smartdialer.feeds.lockscreen.LockScreenUtil;
import com.daltedex.smartdialer.feedsNew.NewsUtil;
import com.daltedex.smartdialer.lamech.LamechManager;
import com.daltedex.smartdialer.listener.AccountListener;
import com.daltedex.smartdialer.model.ModelManager;
import com.daltedex.smartdialer.multiprocess.ProcessManager;
import com.daltedex.smartdialer.performance.MemoryMonitor;
import com.daltedex.smartdialer.performance.PerformanceMonitor;
import com.daltedex.smartdialer.permission.PermissionWrapper;
import com.daltedex.smartdialer.pref.Constants;
import com.daltedex.smartdialer.usage.StatConst;
import com.daltedex.smartdialer.usage.UsageAssist;
import com.daltedex.smartdialer.utils.AdGateUtil;
import com.daltedex.smartdialer.utils.AdLimitUtil;
import com.daltedex.smartdialer.utils.ChannelCodeUtils;
import com.daltedex.smartdialer.utils.CustomLogUtil;
import com.daltedex.smartdialer.utils.ExternalStorage;
import com.daltedex.smartdialer.utils.EzalterUtil;
import com.daltedex.smartdialer.utils.NetworkUtil;
import com.daltedex.smartdialer.utils.PackageUtil;
import com.daltedex.smartdialer.utils.PluginUtil;
import com.daltedex.smartdialer.utils.ProcessUtil;
import com.daltedex.smartdialer.utils.ScreenStateUtil;
import com.daltedex.smartdialer.utils.TransferPerfEssentialData;
import com.daltedex.smartdialer.utils.debug.MonitorHandler;
import com.daltedex.smartdialer.utils.debug.TAsyncTask;
import com.daltedex.smartdialer.v6.TPDStartupActivity;
import com.daltedex.smartdialer.v6.TPDTabActivity;
import com.daltedex.usage.UsageRecorder;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

public class TPApplication extends Application
{
    private static final String TAG = "TPApplication";
    /**
     * Serial id shared by the launch reset task in onCreate, AppStateTracer.initCheck and the
     * resume and pause tasks, so all of them are queued under one serial.
     */
    private static String BACKGROUND_TASK_SERIAL = "TPApplication";
    /**
     * Null until onCreate assigns it, which includes the whole of attachBaseContext.
     */
    private static Context sAppCtx;
    /**
     * Wall-clock millis written in attachBaseContext; it stays zero if that never ran, and
     * onCreate then skips the dexInstall record.
     */
    private static long sInstallDexTimestamp;

    /**
     * Startup runs in every process, but each block checks isMainProcess or isRemoteProcess first;
     * blocks without a check run in all processes.
     */
    @Override
    public void onCreate()
    {
        // Assigned first because logKeyPoint and several callbacks registered below read sAppCtx.
        sAppCtx = this;

        // ProcessManager must be initialized before the isMainProcess and isCtRemoteProcess
        // queries on the next lines.
        ProcessManager.initialize(this);

        boolean isMainProcess = ProcessManager.getInst().isMainProcess();
        boolean isRemoteProcess = ProcessManager.getInst().isCtRemoteProcess();

        // BaseUtil, StatRecorder and LogManager are set up only for the main and remote processes;
        // other processes go without them.
        if (isMainProcess || isRemoteProcess)
        {
            initBaseUtil();
            StatRecorder.initialize(StatConst.USAGE_TYPE, new UsageAssist(), ChannelCodeUtils.isGoogleChannel());
            LogManager.init(this);
        }

        if (isMainProcess)
        {
            // The %4d pads the version code to four characters; 6661 already has four digits, so
            // it prints unchanged.
            logKeyPoint(String.format("onCreate.  appVersion=[%4d] buildType=[%s] isDebug=[%b] buildTime=[%s]",
                                      6661,
                                      "release", false, "2020-02-20 21:24:52"));

            TLog.i("PerformanceMonitor", "TPApplication.onCreate.begin");
            TransferPerfEssentialData.checkTransferData();

            PackageUtil.prepareInstalledPackageSet();
        }
        else
        {
            logKeyPoint("onCreate");
        }

        // Called in every process; enableBugly decides per API level whether crash reporting
        // actually starts.
        initBugly();
        if (isMainProcess || isRemoteProcess)
        {
            initAdPlatforms();
            MonitorHandler.getInst().initialize(this);
        }

        PerformanceMonitor.clearPageEnterTimestamp();

        if (isMainProcess)
        {
            // Statistic callbacks from Metis are passed to UsageRecorder.record with category, key
            // and map unchanged.
            Metis.getInstance().init(this, TPDStartupActivity.class.getName(), new AbsMetisAssist() {
                @Override
                public void onStatisticRecord(String category, String key, Map<String, Object> map) {
                    UsageRecorder.record(category, key, map);
                }
            });
        }

        // sInstallDexTimestamp is only positive once attachBaseContext has run, so the dexInstall
        // record is skipped when it is zero.
        if (isMainProcess && sInstallDexTimestamp > 0)
        {
            PerformanceMonitor.recordTimestamp("dexInstall", sInstallDexTimestamp);
        }

        PerformanceMonitor.recordTimestamp("tpApplication", System.currentTimeMillis());
        // super.onCreate runs after the timestamp records and before permission, receiver and
        // model setup.
        super.onCreate();

        if (isMainProcess || isRemoteProcess)
        {
            // Called only to create the PermissionWrapper instance; the returned value is not
            // kept.
            PermissionWrapper.getInst();
        }

        if (isMainProcess)
        {
            // Sets up android o receiver class
            AndroidOAdapter.bindAllService(this);
            AndroidOHandler.getInst().init(this);
        }

        // Runs in every process. setupExceptionHandler is also called from initBugly's background
        // task after doInitBugly, so it runs again once the crash SDK has started.
        ModelManager.initialize(this);
        ModelManager.setupExceptionHandler();

        CrashReportManager.getInst().initialize(this);

        // Created in every process but registered only for main and remote; initCheck is started
        // only in the main process below.
        AppStateTracer appStateTracer = new AppStateTracer();

        if (isMainProcess || isRemoteProcess)
        {
            registerActivityLifecycleCallbacks(appStateTracer);
        }

        if (isMainProcess || isRemoteProcess)
        {
            Activator.initialize();
            TAsyncTask.init();
            MonitorHandler.getInst().checkStart();
        }
        // The debuggable flag is read from the installed ApplicationInfo, so WebView content
        // debugging follows the manifest of the build.
        final ApplicationInfo info = getApplicationInfo();
        if ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        {
            com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(true);
        }
        if (isMainProcess)
        {
            AccountUtil.registerListener(new AccountListener());

            appStateTracer.initCheck();

            FeedsManager.getIns().init(new NewsUtil());

            CommercialManager.load(new CommercialWrapper());

            // Resets the per-launch state that AppStateTracer reads. The app starts as background
            // with no open foreground session, zeroed change index and fresh CPU-time baselines.
            // It runs on an IO thread under the serial shared with the lifecycle tasks.
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // CPU time of this process and of the remote pid are stored below as
                    // app_last_cputime_main and app_last_cputime_remote.
                    long cputime_main = CpuUtil.getProcCpuTime(android.os.Process.myPid());
                    long cputime_remote = CpuUtil.getProcCpuTime(ProcessManager.getInst().getRemotePid());
                    TLog.i(TAG, "app.init  cputime_main=[%d] cputime_remote=[%d]", cputime_main, cputime_remote);

                    // Zero marks "no foreground session"; onAppEnterForeground writes a timestamp
                    // only while this key is zero or less.
                    PrefEssentialUtil.setKey("app_enter_foreground_timestamp", 0L);

                    PrefEssentialUtil.setKey("app_status", false);
                    // Stamped with the launch time so app_status_changed_nanos always holds a
                    // value even before the first state change.
                    PrefEssentialUtil.setKey("app_status_changed_nanos", System.nanoTime());

                    PrefEssentialUtil.setKey("activity_status", false);
                    PrefEssentialUtil.setKey("app_enter_foreground_nanos", 0L);
                    PrefEssentialUtil.setKey("app_enter_background_nanos", 0L);
                    PrefEssentialUtil.setKey("app_last_cputime_main", cputime_main);
                    PrefEssentialUtil.setKey("app_last_cputime_remote", cputime_remote);
                    PrefEssentialUtil.setKey("app_launch_id", PerformanceMonitor.getLaunchId());
                    PrefEssentialUtil.setKey("app_status_change_index", 0);

                    if ("release".equals("debug") || "release".equals("daily")){
                        PrefEssentialUtil.setKey("internal_user", true);
                        TLog.i(TAG, "internal user!");
                    }
                }
            }, null, BACKGROUND_TASK_SERIAL, BackgroundExecutor.ThreadType.IO);
        }

        if (isMainProcess)
        {
            TLog.i("PerformanceMonitor", "TPApplication.onCreate.end");
            PluginUtil.prepare();
        }

        // Recorded in every process, after the main-process setup above has finished.
        PerformanceMonitor.recordTimestamp("tpApplicationEnd", System.currentTimeMillis());

        if (isMainProcess)
            initImageLoader();

        if (isMainProcess) {
            Metis.getInstance().init(this, TPDStartupActivity.class.getName(), new AbsMetisAssist() {
                @Override
                public void onStatisticRecord(String category, String key, Map<String, Object> map) {
                    UsageRecorder.record(category, key, map);
                }
            });
        }

        // Runs in every process, unlike most of onCreate. The Chinese texts are the user-facing
        // hints and dialog strings of the permission guide, and setPermissionList fixes the six
        // permissions it covers.
        ConfigHandler.getInstance().setAppName(getString(com.compat.R.string.app_name))
                .setIconResId(com.daltedex.module_ots.R.drawable.icon_dialer)
                .setServiceLabel(getString(R.string.accessibility_service_label))
                .setPermissionGuildHint("完成设置即可使用护目镜喔～")
                .setQuitDialogTitle("权限开启完成才能使用护目镜")
                .setQuitDialogContent("权限未全部开启，会影响成语小剑剑完整的体验")
                .setPermissionSuccessHint("非常棒！权限设置完毕")
                .setHalfPermissionTitle("不要手动操作中断哦～")
                .setToastDisplayName("开启蓝光防护")
                .setLockDisplayName("锁屏显示")
                .setPermissionList(
                        Permission.TOAST, Permission.AUTO_BOOT,
                        Permission.BACKGROUND_SHOW, Permission.ALLOW_NOTI,
                        Permission.BACKGROUND_PROTECT,
                        Permission.LOCK_SCREEN_SHOW);

        if (isMainProcess) {
            // Main-process only: the experiment client, the ad gate, tracing, the second lifecycle
            // callback, Lamech and the ad-duration fetch.
            initEzalter();
            AdGateUtil.checkState();
            TracerWrapper.init(this, "main");

            registerActivityLifecycleCallbacks(new TracerLifeCycleDecorator());
            LamechManager.getInstance().init();

            AdLimitUtil.fetchAdDuration();
        }

        if (isMainProcess) {
            //初始化成语英雄网络请求
            initDaltedexHttp();
            // Callbacks link the idiom module to this app: channel code, an in-app browser, the ad
            // gate, Ezalter diversion and values, and Controller's full-screen interval and show
            // checks.
            IdiomHeroEntry.init(new IdiomHeroEntry.IdiomCallback() {
                @Override
                public String getChannelCode() {
                    return ChannelCodeUtils.getChannelCode(sAppCtx);
                }

                @Override
                public void launchWebView(String url) {
                    Intent intent = new Intent(sAppCtx, BrowserActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                    // application context rather than from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("target_forward_url", url);
                    sAppCtx.startActivity(intent);
                }

                @Override
                public boolean shouldShowAd() {
                    return AdGateUtil.isAdOpen();
                }

                @Override
                public void ezTrigger(ArrayList<String> list) {
                    EzalterUtil.triggerDiv(list);
                }

                @Override
                public String ezGetValue(String key, String defaultValue) {
                    return EzalterUtil.getValue(key, defaultValue);
                }

                @Override
                public int getFullScAdInterval() {
                    return Controller.getFullScreenAdInterval();
                }

                @Override
                public boolean canShow(String key) {
                    return Controller.canShow(key);
                }

                @Override
                public boolean shouldShowPolicyDialog() {
                    // The idiom module is always told not to show its policy dialog.
                    return false;
                }
            });
        }
    }

    /**
     * Configures the shared DaltedexHttp client used by the idiom module; init must precede
     * getInstance.
     */
    private void initDaltedexHttp() {
        // Each of the three timeouts is 10 * 60 * 1000 = 600000 ms, ten minutes; the IdiomHttp
        // logging tag is passed with logging off.
        DaltedexHttp.init(this);
        //设置 baseUrl
        //设置默认缓存逻辑
        //设置磁盘缓存转换器
        //设置拦截器
        //设置读写超时时间
        //打印log
        DaltedexHttp.getInstance()
                .setBaseUrl("http://api.example/")
                .setCacheMode(CacheType.NO_CACHE)
                .setCacheDiskConverter(new GsonDiskConverter())
                .addInterceptor(new GzipRequestInterceptor())
                .setReadTimeOut(10 * 60 * 1000L)
                .setConnectTimeout(10 * 60 * 1000L)
                .setWriteTimeOut(10 * 60 * 1000L)
                .debug("IdiomHttp", false);
    }

    /**
     * Installs the adapter through which BaseUtil reads the login secret, request settings, proxy
     * list, context and channel code; most debug answers are fixed to false.
     */
    private void initBaseUtil() {
        BaseUtil.init(new BaseUtil.IAdapter() {
            @Override
            public String getLoginSecret() {
                // Returns an empty string, not null, when no secret is stored under
                // seattle_tp_secret.
                return PrefEssentialUtil.getKeyString("seattle_tp_secret", "");
            }

            @Override
            public RequestConfig.RequestConfigBuilder getRequestConfigBuilder() {
                // A fresh builder is returned on each call; the user agent comes from the
                // webview_user_agent pref and is empty when unset.
                return new RequestConfig.RequestConfigBuilder()
                        .isDebugServer(false)
                        .isAdDebugServer(false)
                        .debugServer("203.0.113.10")
                        .debugPort(40005)
                        .supportGzip(true)
                        .webviewUserAgent(PrefUtil.getKeyString("webview_user_agent", ""));
            }

            @Override
            public ArrayList<String> getWS2ProxyAddress() {
                return NetworkUtil.getWS2ProxyAddress();
            }

            @Override
            public Context getAppContext() {
                // Returns sAppCtx, so it is valid only once onCreate has assigned it.
                return sAppCtx;
            }

            @Override
            public String getChannelCode() {
                return ChannelCodeUtils.getChannelCode(TPApplication.this);
            }

            @Override
            public boolean isDebugMode() {
                return false;
            }

            @Override
            public boolean isDebugServer() {
                return false;
            }

            @Override
            public boolean isStrictDebugMode() {
                return false;
            }

            @Override
            public LooopRequestConfig getLooopConfig() {
                return null;
            }

            @Override
            public String getSimPhoneNumber() {
                return "";
            }
        });
        // Runs after BaseUtil.init, so the adapter is already in place when NetHandler starts.
        NetHandler.init();
    }

    /**
     * Returns null if called before onCreate, for example from attachBaseContext.
     */
    public static Context getAppContext()
    {
        return sAppCtx;
    }

    /**
     * Same version code as the one printed in the startup log in onCreate.
     */
    public static int getCurVersionCode()
    {
        return 6661;
    }

    protected static boolean isPopUpActivityAlive()
    {
        return false;
    }

    /**
     * Builds the custom sid from the change_baidu_sid result: "abc" gives "100: abc", while a null
     * or empty result passes null to Platforms.install.
     */
    private void initAdPlatforms()
    {
        String channel = Controller.getInst().getResult("change_baidu_sid");
        AdsPlatformOptions adsPlatformOptions = new AdsPlatformOptions(this);
        String customSid = null;
        if (!TextUtils.isEmpty(channel))
        {
            customSid = "100: " + channel;
        }
        Platforms.install(this, adsPlatformOptions, customSid);
    }

    /**
     * API below 21 returns true, API 23 and up returns true, and on API 21 and 22 only the main
     * and remote processes get crash reporting.
     */
    private boolean enableBugly()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                return true;
            }
            return ProcessManager.getInst().isMainProcess() || ProcessManager.getInst().isCtRemoteProcess();
        }
        return true;
    }

    /**
     * Crash-report setup runs off the main thread in a TAsyncTask, followed by
     * MonitorHandler.checkStart and a second setupExceptionHandler call.
     */
    private void initBugly()
    {
        if (!enableBugly())
        {
            return;
        }

        final Context context = this;
        new TAsyncTask()
        {
            @Override
            protected Object doInBackground(Object[] params)
            {
                doInitBugly(context);
                MonitorHandler.getInst().checkStart();
                ModelManager.setupExceptionHandler();
                return null;
            }
        }.execute();
    }

    @Override
    public void onTerminate()
    {
        // Unregisters the receiver that AndroidOHandler.init registered in the main process.
        super.onTerminate();
        AndroidOHandler.getInst().unregisterReceiver();
    }

    /**
     * Builds a crash-report strategy and then sets channel, version and user id. The log-upload
     * flag and crash callback are only set in the main process.
     */
    private void doInitBugly(final Context context)
    {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        boolean isMainProcess = ProcessManager.getInst().isMainProcess();
        if (isMainProcess)
        {
            strategy.setBuglyLogUpload(true);
            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public Map onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack)
                {
                    LinkedHashMap map = new LinkedHashMap();
                    String x5CrashInfo = com.tencent.smtt.sdk.WebView.getCrashExtraMessage(context);
                    map.put("x5crashInfo", x5CrashInfo);
                    return map;
                }

                @Override
                public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack)
                {
                    try {
                        return "Extra data.".getBytes("UTF-8");
                    }
                    catch (Exception e) {
                        return null;
                    }
                }
            });
        }
        // Only the main process is marked as an upload process.
        strategy.setUploadProcess(isMainProcess);
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);
        CrashReport.setAppChannel(context, ChannelCodeUtils.getChannelCode(context));
        String v6version = "6.6.6.1_" + ManifestMetaInfoUtil.getBuglyVersion(context);
        CrashReport.setAppVersion(context, v6version);
        if (isMainProcess || ProcessManager.getInst().isCtRemoteProcess())
        {
            // An empty account_user_id leaves the crash user id unset.
            String user = PrefEssentialUtil.getKeyString("account_user_id", "");
            if (!TextUtils.isEmpty(user))
            {
                CrashReport.setUserId(user);
            }
        }
    }

    /**
     * The process name is bracketed and right-aligned in 15 characters: "main" becomes "[main]"
     * with nine leading spaces, then " ### " and the message. It reads sAppCtx, so it needs
     * onCreate to have set it.
     */
    private static void logKeyPoint(final String message)
    {
        CustomLogUtil.keyLog(TAG, String.format("%15s ### %s", String.format("[%s]", ProcessUtil.getCurrentProcessShortName(sAppCtx)), message));
    }

    /**
     * MultiDex.install runs here, before onCreate, so classes in secondary dex files can be loaded
     * when onCreate uses them.
     */
    @Override
    protected void attachBaseContext(Context base)
    {
        try
        {
            // An IllegalStateException from the superclass is swallowed so the timestamp and
            // MultiDex.install still run.
            super.attachBaseContext(base);
        }
        catch (IllegalStateException e)
        {
        }
        // Taken just before MultiDex.install(this) and recorded as "dexInstall" in onCreate.
        sInstallDexTimestamp = System.currentTimeMillis();
        MultiDex.install(this);
    }

    private void doInitSmallVideo(Context context)
    {
        if (ExternalStorage.getTouchPalContactDir() == null)
        {
            return;
        }
    }

    /**
     * Starts the Ezalter client with one diversion id and an empty config key, triggers that
     * diversion, and sends the auth token only when one exists.
     */
    private void initEzalter()
    {
        String appKey = Constants.MATRIX_APP_NAME;
        String identifier = com.daltedex.smartdialer.tools.Activator.getUniqueIdentifier();
        TLog.d("Ezalter", "app identifier: " + identifier);
        String configKey = "";
        ArrayList<String> divPaiList = new ArrayList<>();
        divPaiList.add("DIV_0220_INTERACTION_AD");
        EzalterClient.getInstance().initialize(this, appKey, identifier, configKey, divPaiList);
        EzalterClient.getInstance().triggerDiversion(divPaiList);
        String token = AccountUtil.getAuthToken();
        if (!TextUtils.isEmpty(token))
        {
            // activate_type defaults to "new"; any other stored value is sent as UPGRADE.
            String activateType = PrefUtil.getKeyString("activate_type", "new");
            EzalterClient.getInstance().triggerTokenUpdate(
                    token,
                    EzalterClient.ActivateRegion.CN,
                    TextUtils.equals(activateType, "new") ? EzalterClient.ActivateType.NEW : EzalterClient.ActivateType.UPGRADE);
        }
        else
        {
            TLog.w("Ezalter", "token is empty now");
        }
    }

    public void initImageLoader()
    {

    }

    /**
     * Derives app-level foreground and background from activity callbacks. activity_status tracks
     * whether an activity is resumed, and app_status is the debounced app state that changes only
     * through onAppEnterForeground and onAppEnterBackground.
     */
    static class AppStateTracer implements ActivityLifecycleCallbacks
    {
        /**
         * Debounce window in ms: a pause schedules the background check this long later, and a
         * resume within it cancels the check, so switching activities does not count as leaving
         * the app.
         */
        private final long MAX_TRANSITION_TIME = 1000;
        private final String CHECK_APP_INIT_STATUS_TASK_ID = "check_app_init_status";
        private final String CHECK_APP_STATUS_TASK_ID = "check_app_status";
        /**
         * 5 * 1000 = 5000 ms wait before an early background during startup is recorded; a return
         * to foreground within it cancels the record.
         */
        private final long ENTER_BG_TIME_DELAY_CHECK_MILLS = 5 * 1000;
        private final String ENTER_BG_TIME_TASK_ID = "enter_bg_time";
        private final String ENTER_BG_TIME_SERIAL_ID = "enter_bg_time";

        /**
         * True after any activity other than the startup activity is created; cleared at the end
         * of every resume and only logged.
         */
        private boolean mIsOnCreate;
        /**
         * True between initCheck and the first resume; it makes sure the startup check is
         * cancelled only once.
         */
        private boolean mShouldCheckInitTask;

        private Runnable mCheckAppBackgroundRunnable = new CheckAppBackgroundRunnable();
        private Runnable mStartupEnterBackgroundRunnable = new StartupEnterBackgroundRunnable();

        /**
         * Written on resume and cleared on pause. IO tasks read it later, so they may see null or
         * a newer activity.
         */
        private Activity mCurrentActivity;
        private String mCurrentActivityName;
        
        /**
         * Time the app went to background during startup; StartupEnterBackgroundRunnable records
         * this value, not the time it runs.
         */
        private long mEnterBackgroudTime;

        /**
         * After MAX_TRANSITION_TIME, reports background if no activity has resumed yet; the first
         * onActivityResumed cancels this check.
         */
        void initCheck()
        {
            mShouldCheckInitTask = true;
            BackgroundExecutor.execute(
                    new CheckAppInitStatusRunnable(),
                    CHECK_APP_INIT_STATUS_TASK_ID, MAX_TRANSITION_TIME,
                    BACKGROUND_TASK_SERIAL, BackgroundExecutor.ThreadType.IO);
        }

        /**
         * Matches the landing-page and browser activities of the bundled ad SDKs by class.
         */
        private boolean isInAdActivity(Activity activity) {
            return activity instanceof TTLandingPageActivity ||
                    activity instanceof AppActivity || activity instanceof TTVideoLandingPageActivity
                    || activity instanceof com.daltedex.ads.naga.browser.BrowserActivity;
        }

        /**
         * Activities whose resume does not clear is_passive_active, so a session showing only
         * these stays marked passive.
         */
        private static final HashSet<Class> PASSIVE_ACTIVITY_SET = new HashSet<Class>()
        {{
            add(LockScreenActivity.class);
        }};

        private static final HashSet<String> PASSIVE_HOME_OTS_SET = new HashSet<String>()
        {{
            add(TPDTabActivity.class.getName());
        }};


        /**
         * Cancels pending checks and, on the serial, marks an activity in foreground. If the app
         * was background it enters foreground, possibly showing an interaction ad first.
         */
        @Override
        public void onActivityResumed(final Activity activity)
        {
            logKeyPoint(String.format("onActivityResumed  className=[%s]", activity.getClass().getName()));

            mCurrentActivity = activity;
            mCurrentActivityName = activity.getClass().getName();
            if (mShouldCheckInitTask)
            {
                // Cancels the startup check from initCheck, since an activity is now visible.
                BackgroundExecutor.cancelAll(CHECK_APP_INIT_STATUS_TASK_ID, false);
                mShouldCheckInitTask = false;
            }
            MonitorHandler.getInst().checkStart();

            BackgroundExecutor.execute(
                    new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Reads mCurrentActivity when the task runs, not the resumed activity;
                            // if a pause has cleared it meanwhile, nothing is written.
                            Activity activity = mCurrentActivity;

                            if (activity != null && !PASSIVE_ACTIVITY_SET.contains(activity.getClass()))
                            {
                                PrefEssentialUtil.setKey("is_passive_active", false);
                            }
                        }
                    },
                    BackgroundExecutor.ThreadType.IO);

            // Drops any pending background check from a recent pause; this is what makes a quick
            // activity switch stay in foreground.
            BackgroundExecutor.cancelAll(CHECK_APP_STATUS_TASK_ID, false);
            BackgroundExecutor.execute(
                    new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Set before the app_status check so a background check that escaped
                            // cancellation still sees an activity in foreground and does nothing.
                            setActivityForeground(true);

                            // An app already in foreground means this is a switch between
                            // activities, so no foreground entry or ad follows.
                            if (isAppForeground())
                            {
                                return;
                            }

                            boolean isInteractionForeground = false;
                            // Uses the resumed activity captured from the callback; an interaction
                            // ad activity coming back does not start another ad.
                            if (activity != null && activity.getClass().getName().contains("InteractionInfoFlowAdActivity")) {
                                isInteractionForeground = true;
                            }

                            TLog.i(TPApplication.class, "is exit = [%s] isInteractionForeground = [%s]",
                                    isExitBackground, isInteractionForeground);
                            if (isExitBackground && !isInteractionForeground) {
                                TLog.i(TPApplication.class, "show interaction ad");
                                int ezParam = EzParamUtils.getIntValue("interaction_ad_0220", 0);
                                TLog.i(TPApplication.class, "ezParam = [%s]", ezParam);

                                // Only the Ezalter values 1 and 2 show the ad; the default 0 and
                                // any other value skip it.
                                if ((ezParam == 1 || ezParam == 2)) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                InteractionAdHelper.startInteractionAd(activity,
                                                        AdConstants.AD_INFOFLOW_TU);
                                            }
                                        });
                                }
                            }
                            // Stored under the key spelled isAppForground in the memory cache, on
                            // every foreground entry.
                            NsMemoryCacheManager.getsInst().setKeyBoolean("isAppForground", true);

                            onAppEnterForeground();
                        }
                    },
                    null,
                    BACKGROUND_TASK_SERIAL, BackgroundExecutor.ThreadType.IO);
            TLog.e("trace", "is app oncreate : " + mIsOnCreate);
            if (ProcessManager.getInst().isMainProcess() && mIsOnCreate) {
            }

            // last_back_time is written when the main process goes to background and removed on
            // any resume.
            PrefUtil.deleteKey("last_back_time");
            mIsOnCreate = false;
        }

        /**
         * Clears the current activity and, on the serial, marks no activity in foreground. If the
         * app is in foreground, it schedules the debounced background check.
         */
        @Override
        public void onActivityPaused(final Activity activity)
        {
            logKeyPoint(String.format("onActivityPaused  className=[%s]", activity.getClass().getName()));

            mCurrentActivity = null;
            try {
                if(activity !=null && (isInAdActivity(activity) && isPopUpActivityAlive())){
                    activity.moveTaskToBack(true);
                }
            }catch (Exception e){

            }
            BackgroundExecutor.execute(
                    new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            setActivityForeground(false);

                            // Skips scheduling when the app is already background, so repeated
                            // pauses don't stack checks.
                            if (!isAppForeground())
                            {
                                return;
                            }

                            // Scheduled under CHECK_APP_STATUS_TASK_ID so the next
                            // onActivityResumed can cancel it.
                            BackgroundExecutor.execute(
                                    mCheckAppBackgroundRunnable,
                                    CHECK_APP_STATUS_TASK_ID, MAX_TRANSITION_TIME,
                                    BACKGROUND_TASK_SERIAL, BackgroundExecutor.ThreadType.IO);
                        }
                    },
                    null,
                    BACKGROUND_TASK_SERIAL, BackgroundExecutor.ThreadType.IO);

        }

        /**
         * Feeds MemoryMonitor and sets the flags that later decide quick-exit ads.
         */
        @Override
        public void onActivityCreated(final Activity activity, Bundle savedInstanceState)
        {
            logKeyPoint(String.format("onActivityCreated  className=[%s]", activity.getClass().getName()));

            MemoryMonitor.getInst().onActivityCreated(activity);

            // Compares simple names, so any class named like the startup activity is treated as
            // it.
            if (!activity.getClass().getSimpleName().equals(TPDStartupActivity.class.getSimpleName()))
            {
                mIsOnCreate = true;
            }

            // While either permission activity exists, mNoQuickExit blocks the quick-exit ad;
            // onActivityDestroyed clears it again.
            if (activity.getClass().getSimpleName().equals(AccessibilityPermissionProcessHaiLaiDianActivity.class.getSimpleName()) ||
                    activity.getClass().getSimpleName().equals(PermissionFakeActivity.class.getSimpleName())) {
                mNoQuickExit = true;
            }

            if (activity instanceof AppActivity) {
                Window window = activity.getWindow();
                // Lets this ad activity show over the lock screen and dismiss a non-secure
                // keyguard.
                window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        }

        /**
         * Set in onAppEnterBackground and read on resume, so the interaction ad is considered only
         * after the app has gone to background at least once.
         */
        private boolean isExitBackground;
        @Override
        public void onActivityStarted(Activity activity)
        {

        }

        /**
         * Ad activities are finished when they stop. Other activities may schedule a quick-exit ad
         * unless one exclusion matches.
         */
        @Override
        public void onActivityStopped(Activity activity)
        {
            logKeyPoint(String.format("onActivityStopped  className=[%s]", activity.getClass().getName()));

            if(activity !=null && isInAdActivity(activity)){
                TLog.i("TPApplicationAd", "onActivityStopped finish: [%s]", activity.getClass().getSimpleName());
                activity.finish();
            }
            TLog.e("trace", "check : " + PrefUtil.getKeyBoolean("pref_set_video_wallpaper", false));
            // Excluded by name or flag: permission-flow activities, the video wallpaper flag,
            // browser, ad, popup, lock-screen, landing-page and hang-up activities, and a
            // restricted keyguard.
            if (!TextUtils.equals(activity.getClass().getSimpleName(),"PermissionFakeActivity") &&
                    !PrefUtil.getKeyBoolean("pref_set_video_wallpaper", false) && !TextUtils.equals(activity.getClass().getSimpleName(),"BrowserActivity") &&
                    !isInAdActivity(activity) && !activity.getClass().getSimpleName().contains("Popup") &&
                    !TextUtils.equals(activity.getClass().getSimpleName(), LockScreenActivity.class.getSimpleName()) &&
                    !activity.getClass().getName().startsWith("com.daltedex.permission.") && !ScreenStateUtil.isKeyguardRestricted() &&
                    !TextUtils.equals(activity.getClass().getSimpleName(), "LandingPageActivity") &&
                    !TextUtils.equals(activity.getClass().getSimpleName(), "HangupActivity")) {
                startQuickExitAd();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState)
        {

        }

        /**
         * Mirrors onActivityCreated: memory tracking, and the permission flow ending re-enables
         * quick-exit ads.
         */
        @Override
        public void onActivityDestroyed(Activity activity)
        {
            logKeyPoint(String.format("onActivityDestroyed  className=[%s]", activity.getClass().getName()));

            MemoryMonitor.getInst().onActivityDestroyed(activity);

            if (activity.getClass().getSimpleName().equals(AccessibilityPermissionProcessHaiLaiDianActivity.class.getSimpleName()) ||
                    activity.getClass().getSimpleName().equals(PermissionFakeActivity.class.getSimpleName())) {
                mNoQuickExit = false;
            }
        }

        /**
         * Runs from initCheck; the activity_status check keeps it from reporting background once
         * an activity has resumed.
         */
        private class CheckAppInitStatusRunnable implements Runnable
        {
            @Override
            public void run()
            {
                if (!isActivityForeground())
                {
                    ProcessManager.getInst().onAppBackground();
                    PerformanceMonitor.onAppBackground();
                }
            }
        }

        /**
         * Re-reads activity_status when it fires, so a resume that missed the cancel still keeps
         * the app in foreground.
         */
        private class CheckAppBackgroundRunnable implements Runnable
        {
            @Override
            public void run()
            {
                if (!isActivityForeground())
                {
                    onAppEnterBackground();
                }
            }
        }
        /**
         * Records the startup background only if startup still had not finished when the delay
         * ended.
         */
        private class StartupEnterBackgroundRunnable implements Runnable
        {
            @Override
            public void run()
            {
                if (!ProcessManager.getInst().isForegroundStartupFinished())
                {
                    PerformanceMonitor.recordTimestamp("startupEnterBackground", mEnterBackgroudTime);
                }
            }
        }

        /**
         * activity_status is stored in PrefEssentialUtil rather than a field, and reset to false
         * on each main-process launch.
         */
        private void setActivityForeground(boolean foreground)
        {
            PrefEssentialUtil.setKey("activity_status", foreground);
        }

        private boolean isActivityForeground()
        {
            return PrefEssentialUtil.getKeyBoolean("activity_status", false);
        }

        /**
         * Writes only on a real change, so repeated calls leave app_status_changed_nanos at the
         * time of the last actual switch.
         */
        private void setAppForeground(boolean foreground)
        {
            if (isAppForeground() != foreground)
            {
                PrefEssentialUtil.setKey("app_status_changed_nanos", System.nanoTime());
                PrefEssentialUtil.setKey("app_status", foreground);
                TLog.i(TAG, "setAppForeground_" + foreground + " mCurrentActivityName : " + mCurrentActivityName);
            }
        }

        private boolean isAppForeground()
        {
            return PrefEssentialUtil.getKeyBoolean("app_status", false);
        }

        /**
         * Opens a foreground session and notifies the process, performance and crash-report
         * managers.
         */
        private void onAppEnterForeground()
        {
            logKeyPoint(" =-------------- onAppEnterForeground");

            setAppForeground(true);

            // During startup, a return to foreground cancels the pending startupEnterBackground
            // record scheduled by onAppEnterBackground.
            if (!ProcessManager.getInst().isForegroundStartupFinished())
            {
                BackgroundExecutor.cancelAll(ENTER_BG_TIME_TASK_ID, false);
            }

            // Keeps the first timestamp of a session; onAppEnterBackground resets it to 0 when the
            // session ends.
            if (PrefEssentialUtil.getKeyLong("app_enter_foreground_timestamp", 0) <= 0)
            {
                PrefEssentialUtil.setKey("app_enter_foreground_timestamp", System.currentTimeMillis());
            }

            notifyAppStateForAndes(true);

            ProcessManager.getInst().onAppForeground();
            PerformanceMonitor.onAppForeground();

            CrashReportManager.getInst().onAppForeground();

        }

        /**
         * Controller's key_quick_exit_et wins. Otherwise, while first_launch is true, only the
         * first ten minutes after first startup qualify: started at T, T+5 min gives 300000 <
         * 600000, true; T+11 min gives false. A missing start time of 0 gives false.
         */
        private boolean checkQuickExitSetting() {
            if (Controller.canShow("key_quick_exit_et")) {
                return true;
            } else {
                if (PrefUtil.getKeyBoolean("first_launch", true)) {
                    long elapsed = System.currentTimeMillis() - PrefUtil.getKeyLong("tp_app_first_startup_time", 0L);
                    long interval = 10 * 60 * 1000L;
                    return elapsed < interval;
                }
                return false;
            }
        }

        /**
         * Checks the setting now and again after a 1000 ms delay on an IO thread. The ad is shown
         * only if the app is by then in background and no blocking condition holds.
         */
        private void startQuickExitAd() {
            if (!checkQuickExitSetting()) {
                return;
            }

            Runnable run = new Runnable() {

                @Override
                public void run() {
                    // Rechecked after the delay, because the app may have returned to foreground
                    // or the lock screen may have appeared meanwhile.
                    if (ProcessManager.getInst().isMainProcess() && !isAppForeground() && checkQuickExitSetting()
                            && !LockScreenUtil.isLockScreenActivityForeground(TPApplication.getAppContext())
                            && !mNoQuickExit && !ScreenStateUtil.isKeyguardRestricted()) {
                        TLog.e("trace", "show ad");
                        handlerNewUser.onEvent(sAppCtx);
                        PluginUtil.doCall(AdsConstant.TYPE_OTS_NEW_USER_EXIT_TU, 7000);
                        // Once the ad has run, first_launch is false, so the ten-minute newcomer
                        // window no longer applies and only Controller can allow later ads.
                        PrefUtil.setKey("first_launch",false);
                    }
                }
            };
            BackgroundExecutor.execute(run, 1000L, BackgroundExecutor.ThreadType.IO);
        }

        /**
         * Set while a permission-flow activity exists; read by the delayed quick-exit task.
         */
        private boolean mNoQuickExit;

        /**
         * Static, so one handler with the exit-ad type and 7000 serves all tracer instances.
         */
        private static final EventHandler handlerNewUser = new EventHandler(AdsConstant.TYPE_OTS_NEW_USER_EXIT_TU, 7000);

        /**
         * Closes the foreground session: marks background and records its length and passive flag.
         * It also sends usage stats and notifies the managers, and during startup schedules the
         * startupEnterBackground record.
         */
        private void onAppEnterBackground()
        {
            logKeyPoint(" =-------------- onAppEnterBackground");
            isExitBackground = true;
            setAppForeground(false);

            // The delayed record uses its own task and serial ids so onAppEnterForeground can
            // cancel it by ENTER_BG_TIME_TASK_ID.
            if (!ProcessManager.getInst().isForegroundStartupFinished())
            {
                mEnterBackgroudTime = System.currentTimeMillis();

                BackgroundExecutor.execute(
                        mStartupEnterBackgroundRunnable,
                        ENTER_BG_TIME_TASK_ID,
                        ENTER_BG_TIME_DELAY_CHECK_MILLS,
                        ENTER_BG_TIME_SERIAL_ID,
                        BackgroundExecutor.ThreadType.IO);
            }

            // app_status was set false just above, so the main process always stores
            // last_back_time here.
            if (ProcessManager.getInst().isMainProcess() && !isAppForeground())
            {
                PrefUtil.setKey("last_back_time", System.currentTimeMillis());
            }

            long enterForegroundTimestamp = PrefEssentialUtil.getKeyLong("app_enter_foreground_timestamp", 0);
            if (enterForegroundTimestamp > 0)
            {
                // Integer seconds, truncated: a session started at 1000000 ms and ending at
                // 1065500 ms gives 65500 / 1000 = 65.
                long foregroundTime = (System.currentTimeMillis() - enterForegroundTimestamp) / 1000;
                // Defaults to true: the session counts as passive unless a resume outside
                // PASSIVE_ACTIVITY_SET wrote false.
                boolean passive = PrefEssentialUtil.getKeyBoolean("is_passive_active", true);
                PrefEssentialUtil.setKey("app_enter_foreground_timestamp", 0L);
                logKeyPoint(String.format("foregroundTime=[%d] passive=[%b]", foregroundTime, passive));

                Map<String, Object> map = new HashMap<>();
                map.put("second", foregroundTime);
                map.put("passive", passive);
                com.daltedex.smartdialer.usage.StatRecorder.record("app_keep_forground_active", map);
            }

            // This StatRecorder is the usage class in com.daltedex.smartdialer.usage, not the
            // imported base StatRecorder; realTimeSend follows the two records.
            com.daltedex.smartdialer.usage.StatRecorder.record("path_usage_sequence", "usage_id", "099");
            com.daltedex.smartdialer.usage.StatRecorder.realTimeSend();

            notifyAppStateForAndes(false);

            ProcessManager.getInst().onAppBackground();
            PerformanceMonitor.onAppBackground();
            // Removed so the next session starts without a stored value and counts as passive
            // until a resume clears it.
            PrefEssentialUtil.deleteKey("is_passive_active");

            CrashReportManager.getInst().onAppBackground();
        }

        private void notifyAppStateForAndes(boolean active)
        {
        }
    }
}
