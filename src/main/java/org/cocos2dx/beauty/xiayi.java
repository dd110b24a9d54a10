/*
 * Hosts the Cocos2d-x game and gives its native code access to Android services: window setup for
 * notched screens, a web overlay for pages and payment links, APK install, network checks,
 * alarm-based notifications, video playback and storage permission handling. onCreate stores the
 * activity in the static ctx and s_BeautyActivityIntance, and the static helpers that native code
 * calls depend on both, so onCreate must have run first. Every permission path ends in the native
 * initExternalReportPath, which gets a crash-dump folder, an app folder, the phone model and a
 * fresh UUID. Before each permission prompt the activity calls onPause itself. A shared Timer
 * later posts onResume back to the main thread to balance that call.
 */
package org.cocos2dx.beauty;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.liujin.xiayi.R;
import org.sdk.playvideo;
import org.sdk.sdk;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@SuppressLint({"InlinedApi"})
public class xiayi extends Cocos2dxActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    // Request code shared by the storage request, the @AfterPermissionGranted hook and the denial
    // check, so all three must keep the same value.
    private static final int RC_STORAGE = 2;
    private static final int THUMB_SIZE = 150;
    // Set in onCreate; the three notification schedulers use it and assume onCreate has run.
    private static AlarmManager alarmManager = null;
    // Static context set in onCreate; the static helpers below read it.
    public static Context ctx = null;
    // Crash-dump folder chosen by initExternalReportPath or reCheckPermissionsResult before it is
    // passed to native code.
    public static File externalReportPath;
    // Used both as the engine's resource path prefix and as the folder under external storage that
    // holds crashDump.
    private static String resDir = ".txiayi";
    // Static handle to the running activity, used by the static entry points to reach instance
    // methods and the UI thread.
    public static xiayi s_BeautyActivityIntance;
    private Button backButton;
    private LinearLayout topLayout;
    private FrameLayout m_webLayout;
    private ImageView m_imageView;
    private WebView m_webView;
    // Built in onCreate as the device model and the OS release joined by a semicolon.
    private static String phoneModel;
    // Counts every entry visited by deleteTheDirectory across all its recursive calls; nothing
    // here resets it.
    public int delProgross = 0;
    // Each http or https URL loaded by the overlay's link handler is appended here.
    private ArrayList<String> loadHistoryUrls = new ArrayList<>();
    // One Timer thread runs both onlineT and deniedT; onDestroy cancels it.
    private Timer timer = new Timer();
    private TimerTask onlineT = null;
    private TimerTask deniedT = null;
    // Written on the main thread by onActivityResult and read and cleared by deniedT on the Timer
    // thread.
    private boolean resume = false;
    View mainView;

    // Hands the crash-dump path, app folder path, phone model and a per-call UUID to native code.
    public native void initExternalReportPath(String reportPath, String appPath, String phoneModel, String uuid);

    // Called both from the exit dialog and from onDestroy.
    public native void exitgame();

    public static native void nativeKeyBoardHide(int i);

    private static native void nativeSafeInsetLeft(int i);

    private static native void nativeSetSdkLogin(boolean z);

    private static native void nativeShareWXResult(int i);

    private static native void nativeStopVideo();

    static {
        // Runs when the class loads, so the native methods above are bound before any of them is
        // called.
        System.loadLibrary("xiayi");
    }

    @TargetApi(28)
    public void getNotchParams() {
        final View decorView = getWindow().getDecorView();
        decorView.post(new Runnable() {
            @Override
            public void run() {
                WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
                if (rootWindowInsets == null) {
                    Log.e("TAG", "rootWindowInsets为空了");
                    return;
                }
                DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
                if (displayCutout == null) {
                    Log.e("TAG", "displayCutout==null, is not notch screen");
                    return;
                }
                int safeInsetLeft = displayCutout.getSafeInsetLeft();
                int safeInsetRight = displayCutout.getSafeInsetRight();
                int safeInsetTop = displayCutout.getSafeInsetTop();
                int safeInsetBottom = displayCutout.getSafeInsetBottom();
                Log.e("TAG", "安全区域距离屏幕左边的距离 SafeInsetLeft:" + safeInsetLeft);
                Log.e("TAG", "安全区域距离屏幕右部的距离 SafeInsetRight:" + safeInsetRight);
                Log.e("TAG", "安全区域距离屏幕顶部的距离 SafeInsetTop:" + safeInsetTop);
                Log.e("TAG", "安全区域距离屏幕底部的距离 SafeInsetBottom:" + safeInsetBottom);
                List<Rect> boundingRects = displayCutout.getBoundingRects();
                if (boundingRects != null && boundingRects.size() != 0) {
                    Log.e("TAG", "刘海屏数量:" + boundingRects.size());
                    for (Rect rect : boundingRects) {
                        Log.e("TAG", "刘海屏区域：" + rect);
                    }
                    xiayi.nativeSafeInsetLeft(safeInsetLeft);
                    return;
                }
                Log.e("TAG", "不是刘海屏");
            }
        });
    }

    // Parses the string form of the SDK level and returns 0 when it is not a number.
    public static int getAndroidSDKVersion() {
        try {
            return Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            Log.e(e.toString(), rePaths);
            return 0;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler());
        super.setEnableVirtualButton(false);
        super.onCreate(bundle);
        SoftKeyBoardListener.init(this);
        // A second instance that is not the root of its task returns here after the base setup, so
        // it never sets ctx, the overlay container or the permission flow.
        if (!isTaskRoot()) {
            return;
        }
        if (!detectOpenGLES20()) {
            Log.d("activity", "don't support gles2.0");
            finish();
        }
        // Sensor landscape lets the game turn between both landscape orientations but never into
        // portrait.
        if (getAndroidSDKVersion() >= 9) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        ctx = this;
        s_BeautyActivityIntance = this;
        // The resource path is relative, so the engine resolves it under its own storage root.
        super.setResourcePath(resDir + "/");
        nativeSetSdkLogin(false);
        phoneModel = Build.MODEL + ";" + Build.VERSION.RELEASE;
        alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        this.m_webView = null;
        // Full screen and keep-screen-on are set before the content view below is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // Short edges mode lets the game draw into the notch area.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
            getNotchParams();
        }
        // One container is created per activity and added over the game view; each web overlay is
        // built inside it and later removed from it.
        this.m_webLayout = new FrameLayout(this);
        addContentView(this.m_webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Permission handling starts before the SDK init. Its outcome, granted or not, decides
        // where native crash reports go.
        requestStoragePermission();
        sdk.init();
    }

    // Deletes the tree depth first. On the first entry that cannot be removed it stops and returns
    // false, and the remaining entries stay on disk. For example, a folder with two files and one
    // subfolder holding one file adds 4 to delProgross when everything succeeds.
    public boolean deleteTheDirectory(String sPath) {
        if (!sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }
        File file = new File(sPath);
        if (!file.exists() || !file.isDirectory()) {
            return false;
        }
        File[] listFiles = file.listFiles();
        boolean z2 = true;
        for (int i = 0; i < listFiles.length; i++) {
            this.delProgross++;
            if (listFiles[i].isFile()) {
                z2 = deleteTheFile(listFiles[i].getAbsolutePath());
                if (!z2) {
                    break;
                }
            } else {
                z2 = deleteTheDirectory(listFiles[i].getAbsolutePath());
                if (!z2) {
                    break;
                }
            }
        }
        if (!z2) {
            return false;
        }
        // The folder itself is deleted only after all of its children were removed, because
        // File.delete fails on a non-empty folder.
        return file.delete();
    }

    // Returns false when the path is not an existing regular file. Otherwise it returns true
    // whatever File.delete reports.
    public boolean deleteTheFile(String str) {
        File file = new File(str);
        if (!file.isFile() || !file.exists()) {
            return false;
        }
        file.delete();
        return true;
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        return super.onKeyUp(i, keyEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        Log.i("keyCode", "keyCode:" + keyCode);
        // Returning false leaves the volume keys to the system.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }
        // Back steps back through web history first, then closes the overlay, and only with no
        // overlay asks whether to exit.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        if (this.m_webView != null) {
            if (this.m_webView.canGoBack()) {
                this.m_webView.goBack();
            } else {
                removeWebView();
            }
        } else {
            // Yes hands shutdown to native exitgame, and No only closes the dialog.
            AlertDialog create = new AlertDialog.Builder(this).setTitle("系统消息").setMessage("是否退出?").setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i2) {
                    xiayi.this.exitgame();
                }
            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i2) {
                    dialogInterface.cancel();
                }
            }).show();
            // The dialog has a window of its own, so it needs the short-edges cutout mode as well
            // or it would be placed outside the notch area.
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams attributes = create.getWindow().getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                create.getWindow().setAttributes(attributes);
            }
        }
        // Returning true consumes Back in every case, so the base activity never handles it.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Native shutdown runs first, then the SDK is released and the timer cancelled so no
        // queued task can post onResume to a destroyed activity. After cancel the Timer accepts no
        // new tasks.
        exitgame();
        sdk.destorySDK();
        this.timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private boolean detectOpenGLES20() {
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 131072 (2 << 16) stands
        // for version 2.0.
        return ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().reqGlEsVersion >= 131072;
    }

    // Checks whether the file parses as an APK by asking the package manager for its archive info;
    // a null result means it could not be read.
    public static boolean getUnApkInfo(String str) {
        try {
            // Any failure to parse the archive is reported as false.
            if (ctx.getPackageManager().getPackageArchiveInfo(str, PackageManager.GET_ACTIVITIES) != null) {
                return true;
            }
            return false;
        } catch (Exception e) {
            Log.i("解析未安装的 apk 出现异常", e.toString());
            return false;
        }
    }

    // Returns true once the install is queued on the UI thread, not once it succeeds. A missing or
    // unreadable file returns false before anything is posted.
    public static boolean installAPK(final String str) {
        if (!new File(str).exists()) {
            System.err.println("Extract error: apk file is not exists");
            return false;
        }
        if (!getUnApkInfo(str)) {
            return false;
        }
        s_BeautyActivityIntance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new InstallUtil(xiayi.s_BeautyActivityIntance, str).install();
            }
        });
        return true;
    }

    // Returns 0 when there is no active network or it is unavailable, 1 when it is connected, and
    // -1 when it is available but not yet connected.
    public static int checkNet() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) ctx.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
            return 0;
        }
        return activeNetworkInfo.isConnected() ? 1 : -1;
    }

    // Above API level 10 the generic wireless settings action is used; older levels target the
    // settings component directly. Any failure to start it, for example no matching screen, is
    // only printed.
    public static void openNetSet() {
        Intent intent;
        try {
            if (Integer.parseInt(Build.VERSION.SDK) > 10) {
                intent = new Intent("android.settings.WIRELESS_SETTINGS");
            } else {
                intent = new Intent();
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.WirelessSettings"));
                intent.setAction("android.intent.action.VIEW");
            }
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Returns the versionName of this package, or null when the lookup fails.
    public static String getVersion() {
        PackageManager packageManager = ctx.getPackageManager();
        String str = null;
        try {
            str = packageManager.getPackageInfo(ctx.getPackageName(), 0).versionName;
            return str;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return str;
        }
    }

    // Formats the current time with a 12-hour hour field and no AM/PM marker, so morning and
    // evening give the same text.
    public static String getSytemTime() {
        return new SimpleDateFormat("hh:mm::ss").format(new Date());
    }

    // Reuses an existing overlay by loading the new URL into it. Otherwise it builds the whole
    // overlay on the UI thread; the null check itself runs on the calling thread.
    public void openAndroidView(final String url) {
        if (this.m_webView != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    xiayi.this.m_webView.loadUrl(url);
                }
            });
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                xiayi.this.m_webView = new WebView(xiayi.ctx);
                xiayi.this.m_webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                // Scripts may run and open windows on their own, which payment pages that redirect
                // by script depend on.
                xiayi.this.m_webView.getSettings().setJavaScriptEnabled(true);
                xiayi.this.m_webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                xiayi.this.m_webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
                        return super.onJsAlert(webView, str, str2, jsResult);
                    }
                });
                xiayi.this.m_webView.getSettings().setSupportZoom(false);
                xiayi.this.m_webView.getSettings().setBuiltInZoomControls(true);
                HashMap hashMap = new HashMap();
                // The first load carries a Referer header; later http loads in the link handler
                // add one too.
                hashMap.put("Referer", "pay.example");
                xiayi.this.m_webView.loadUrl(url, hashMap);
                xiayi.this.m_webView.requestFocus();
                xiayi.this.m_webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                        // The pay link goes to whichever app handles the scheme. If none can,
                        // startActivity throws and a dialog offers the download page instead.
                        if (str.startsWith("weixin://wap/pay?")) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(str));
                            try {
                                xiayi.this.startActivity(intent);
                            } catch (Exception unused) {
                                new AlertDialog.Builder(xiayi.ctx).setMessage("未检测到微信客户端，请安装后重试。").setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        xiayi.ctx.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://weixin.qq.com")));
                                    }
                                }).setNegativeButton("取消", null).show();
                            }
                        } else if (str.startsWith("alipays:") || str.startsWith("alipay")) {
                            try {
                                xiayi.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                            } catch (Exception unused2) {
                                new AlertDialog.Builder(xiayi.ctx).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        xiayi.ctx.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://d.alipay.com")));
                                    }
                                }).setNegativeButton("取消", null).show();
                            }
                        } else if (str.startsWith("http") || str.startsWith("https")) {
                            // An http URL that contains "tel:" anywhere is not loaded, but it is
                            // still reported as handled.
                            if (str.indexOf("tel:") < 0) {
                                HashMap hashMap2 = new HashMap();
                                hashMap2.put("Referer", "http://pay.example");
                                webView.loadUrl(str, hashMap2);
                                xiayi.this.loadHistoryUrls.add(str);
                            }
                            return true;
                        }
                        return true;
                    }

                    @Override
                    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                        // Cancelling on every SSL error means a page with a certificate problem
                        // never loads.
                        sslErrorHandler.cancel();
                    }
                });
                // A full-screen background image sits behind the web column, covering the game
                // view while the overlay is open.
                xiayi.this.m_imageView = new ImageView(xiayi.ctx);
                xiayi.this.m_imageView.setImageResource(R.mipmap.wabbg);
                xiayi.this.m_imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                xiayi.this.topLayout = new LinearLayout(xiayi.ctx);
                // The close button sits above the web view.
                xiayi.this.topLayout.setOrientation(LinearLayout.VERTICAL);
                xiayi.this.backButton = new Button(xiayi.ctx);
                xiayi.this.backButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                xiayi.this.backButton.setText("关 闭");
                xiayi.this.backButton.setTextColor(Color.BLACK);
                xiayi.this.backButton.setTextSize(14.0f);
                xiayi.this.backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        xiayi.this.removeWebView();
                    }
                });
                // Order decides stacking: the image is added first, so the button-and-page column
                // is drawn above it.
                xiayi.this.m_webLayout.addView(xiayi.this.m_imageView);
                xiayi.this.topLayout.addView(xiayi.this.backButton);
                xiayi.this.topLayout.addView(xiayi.this.m_webView);
                xiayi.this.m_webLayout.addView(xiayi.this.topLayout);
                // Swallow clicks so they don't reach the game view underneath
                xiayi.this.m_imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        });
    }

    // Must run on the UI thread and assumes an overlay was built, since every view field is
    // dereferenced. Only m_webView is set to null, and that is what lets openAndroidView build a
    // new overlay next time.
    public void removeWebView() {
        this.m_webLayout.removeView(this.m_imageView);
        this.m_imageView.destroyDrawingCache();
        this.m_webLayout.removeView(this.topLayout);
        this.topLayout.destroyDrawingCache();
        this.topLayout.removeView(this.m_webView);
        this.m_webView.destroy();
        this.m_webView = null;
        this.topLayout.removeView(this.backButton);
        this.backButton.destroyDrawingCache();
    }

    // Static entry point that forwards to the activity instance's overlay.
    public static void openUrl(String str) {
        Log.i("openUrl", "openUrl");
        s_BeautyActivityIntance.openAndroidView(str);
    }

    // Opens any URI in the app that handles it, for example a tel: link for the dialer. It does
    // not catch the exception thrown when no app matches.
    public static void openPhoneUrl(String str) {
        Log.i("openUrl", "openUrl");
        ctx.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
    }

    // Returns true only when storage is mounted and the permission is already granted. When it is
    // not granted, it pauses the activity and starts the request.
    public static boolean obtainSDCardGrant() {
        if (Environment.getExternalStorageState().equals("mounted")) {
            String[] strArr = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            if (EasyPermissions.hasPermissions(s_BeautyActivityIntance, strArr)) {
                return true;
            }
            s_BeautyActivityIntance.onPause();
            // A grant here also re-runs requestStoragePermission through @AfterPermissionGranted.
            // The method returns false while the request is still pending.
            EasyPermissions.requestPermissions(s_BeautyActivityIntance, "需开启电话和存储权限", RC_STORAGE, strArr);
            return false;
        }
        return false;
    }

    // Same check as obtainSDCardGrant but never prompts.
    public static boolean checkSDCardAccess() {
        if (Environment.getExternalStorageState().equals("mounted")) {
            return EasyPermissions.hasPermissions(s_BeautyActivityIntance, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        return false;
    }

    // Free external storage in MB
    public static long getSDFreeSize() {
        // The available-block count is multiplied by a long block size, so the product cannot
        // overflow int. For example, 262144 free blocks of 4096 bytes give 1073741824 bytes, which
        // is 1024 MB.
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        return statFs.getAvailableBlocks() * blockSize / 1024L / 1024L;
    }

    // Returns 1 when the alarm is set and 0 when the time is not in the future, which includes a
    // failed parse. month is 1-based. A repeated requestCode replaces the earlier alarm, because
    // the PendingIntent matches it.
    public static int addNotification(int requestCode, String title, String text, int year, int month, int day, int hour, int minute) {
        long triggerTime;
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(title);
        arrayList.add(text);
        Intent intent = new Intent(BNoticeReceiver.ACTION);
        intent.putStringArrayListExtra("ListString", arrayList);
        // Extras are not part of intent equality, so a second call with the same request code
        // finds the existing PendingIntent; FLAG_UPDATE_CURRENT puts the new title and text in it.
        PendingIntent broadcast = PendingIntent.getBroadcast(ctx, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // A non-positive day is taken as an offset in days from today
        if (day <= 0) {
            Calendar instance = Calendar.getInstance();
            // day is zero or negative here, so subtracting it moves forward. For example, day = -2
            // on the 30th of a 31-day month gives the 1st of the next month, because Calendar is
            // lenient and rolls the month.
            instance.set(Calendar.DAY_OF_MONTH, instance.get(Calendar.DAY_OF_MONTH) - day);
            year = instance.get(Calendar.YEAR);
            month = instance.get(Calendar.MONTH) + 1;
            day = instance.get(Calendar.DAY_OF_MONTH);
        }
        // Each field except the year is zero-padded to two digits, so hour 9 and minute 5 become
        // "0905" at the end of the string that the yyyyMMddHHmm pattern parses.
        String format = String.format("%d%02d%02d%02d%02d", year, month, day, hour, minute);
        try {
            triggerTime = new SimpleDateFormat("yyyyMMddHHmm").parse(format).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            triggerTime = 0;
        }
        // A parse failure leaves triggerTime at 0, which is always in the past, so it also returns
        // 0.
        if (triggerTime - System.currentTimeMillis() <= 0) {
            return 0;
        }
        // RTC is a wall-clock time, delivered once the device is awake.
        alarmManager.set(AlarmManager.RTC, triggerTime, broadcast);
        return 1;
    }

    // Same payload and PendingIntent reuse as addNotification; only the trigger time is derived
    // differently.
    public static int addNotificationByHours(int requestCode, String title, String text, int hour, int minute) {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(title);
        arrayList.add(text);
        Intent intent = new Intent(BNoticeReceiver.ACTION);
        intent.putStringArrayListExtra("ListString", arrayList);
        PendingIntent broadcast = PendingIntent.getBroadcast(ctx, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar instance = Calendar.getInstance();
        // Seconds and milliseconds stay at their current values. The time is always today, so an
        // hour already past returns 0 and is not moved to tomorrow.
        instance.set(Calendar.HOUR_OF_DAY, hour);
        instance.set(Calendar.MINUTE, minute);
        long timeInMillis = instance.getTimeInMillis();
        if (timeInMillis - System.currentTimeMillis() <= 0) {
            return 0;
        }
        alarmManager.set(AlarmManager.RTC, timeInMillis, broadcast);
        return 1;
    }

    // The delay is counted from now. delaySeconds * 1000 is int arithmetic, so the product is
    // exact only up to 2147483 seconds.
    public static int addNotificationByDelSeconds(int requestCode, String title, String text, int delaySeconds) {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(title);
        arrayList.add(text);
        Intent intent = new Intent(BNoticeReceiver.ACTION);
        intent.putStringArrayListExtra("ListString", arrayList);
        PendingIntent broadcast = PendingIntent.getBroadcast(ctx, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar instance = Calendar.getInstance();
        // For example, a delay of 90 seconds gives a trigger 90000 ms from now.
        instance.add(Calendar.MILLISECOND, delaySeconds * 1000);
        long timeInMillis = instance.getTimeInMillis();
        // A zero or negative delay gives a time that is not in the future, so nothing is scheduled
        // and 0 is returned.
        if (timeInMillis - System.currentTimeMillis() <= 0) {
            return 0;
        }
        alarmManager.set(AlarmManager.RTC, timeInMillis, broadcast);
        return 1;
    }

    // Appends the current time in milliseconds to the prefix, or uses the time alone when the
    // prefix is null. For example, "img" gives "img" followed by the millisecond count.
    private static String buildTransaction(String str) {
        return str == null ? String.valueOf(System.currentTimeMillis()) : str + System.currentTimeMillis();
    }

    public static void StopVideo() {
        // Static entry point that passes the stop request to native code.
        nativeStopVideo();
    }

    public void openvideo(String str) {
        // Instance and static variants both delegate to the same player call.
        playvideo.playVideo(str);
    }

    public static void PlayVideo(String str) {
        playvideo.playVideo(str);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        sdk.onActivityResult(requestCode, resultCode, intent);
        // A cancel on the unknown-sources screen resets InstallUtil.step.
        if (requestCode == InstallUtil.UNKNOWN_CODE && resultCode == RESULT_CANCELED) {
            InstallUtil.step = 0;
        }
        // Returning from the app settings screen
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            this.resume = true;
            Log.e("yyyyy", "resume:" + this.resume);
            reCheckPermissionsResult();
        }
    }

    // Runs after a denial, a refused rationale or a return from settings. It always schedules
    // onResume to balance the earlier manual onPause. Without the permission, reports go to
    // private app storage; with it, initExternalReportPath chooses the location.
    private void reCheckPermissionsResult() {
        Log.e("xxxxx", "reCheckPermissionsResult");
        startOnlineTime();
        if (!EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            externalReportPath = new File(getFilesDir(), "crashDump");
            File file = new File(getFilesDir(), ".zjljapp");
            if (!file.exists()) {
                file.mkdir();
            }
            if (!externalReportPath.exists()) {
                externalReportPath.mkdirs();
            }
            initExternalReportPath(externalReportPath.getAbsolutePath(), file.getAbsolutePath(), phoneModel, UUID.randomUUID().toString());
            return;
        }
        initExternalReportPath();
    }

    @AfterPermissionGranted(RC_STORAGE)
    private void requestStoragePermission() {
        String[] strArr = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        if (EasyPermissions.hasPermissions(this, strArr)) {
            startOnlineTime();
            Log.e("xxxxx", "hasPermissions");
            initExternalReportPath();
            return;
        }
        // The activity is paused by hand before the system dialog. onlineT or deniedT posts the
        // matching onResume later.
        onPause();
        EasyPermissions.requestPermissions(this, "需开启电话和存储权限", RC_STORAGE, strArr);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        EasyPermissions.onRequestPermissionsResult(i, strArr, iArr, this);
    }

    // Uses external storage when it is mounted and private app storage otherwise. mkdirs is needed
    // for crashDump because its parent folder may not exist yet. Each call sends a new random
    // UUID.
    private void initExternalReportPath() {
        File file;
        if (Environment.getExternalStorageState().equals("mounted")) {
            externalReportPath = new File(Environment.getExternalStorageDirectory(), resDir + "/crashDump");
            file = new File(Environment.getExternalStorageDirectory(), ".zjljapp");
        } else {
            externalReportPath = new File(getFilesDir(), "crashDump");
            file = new File(getFilesDir(), ".zjljapp");
        }
        if (!file.exists()) {
            file.mkdir();
        }
        if (!externalReportPath.exists()) {
            externalReportPath.mkdirs();
        }
        initExternalReportPath(externalReportPath.getAbsolutePath(), file.getAbsolutePath(), phoneModel, UUID.randomUUID().toString());
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        // Only the storage request leads to the settings dialog, and only when the
        // permission is permanently denied. Every other denial falls back to private app storage.
        if (i == RC_STORAGE && EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            onPause();
            startDeniedT();
            new AppSettingsDialog.Builder(this).setTitle("系统消息").setRationale("需开启电话和存储权限，是否打开设置").setPositiveButton("好").setNegativeButton("不行").build().show();
            return;
        }
        reCheckPermissionsResult();
    }

    @Override
    public void onRationaleAccepted(int i) {
    }

    @Override
    public void onRationaleDenied(int i) {
        reCheckPermissionsResult();
    }

    // This is a one-shot task run 100 ms later on the Timer's own thread. It posts onResume to the
    // main thread and then clears itself.
    public void startOnlineTime() {
        // The null guard allows only one pending task. The task clears itself through
        // stopOnlineTime, so a later call can schedule a new one.
        if (this.onlineT == null) {
            this.onlineT = new TimerTask() {
                @Override
                public void run() {
                    try {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                xiayi.this.onResume();
                            }
                        });
                        xiayi.this.stopOnlineTime();
                        Log.e("xxxxx", "onResume");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("xxxxx", "onlineT");
                }
            };
            this.timer.schedule(this.onlineT, 100L);
        }
    }

    // Cancelling a task that has already run does no harm; clearing the field is what re-enables
    // startOnlineTime.
    public void stopOnlineTime() {
        if (this.onlineT != null) {
            this.onlineT.cancel();
            this.onlineT = null;
        }
    }

    // Polls every second until the settings screen has returned, then resumes on the main thread
    public void startDeniedT() {
        // Started when the settings dialog is shown. It waits for onActivityResult to set resume,
        // then stops itself and posts onResume once.
        if (this.deniedT == null) {
            this.deniedT = new TimerTask() {
                @Override
                public void run() {
                    try {
                        // The flag is cleared before the task stops, so a later settings round
                        // trip starts from false.
                        if (xiayi.this.resume) {
                            xiayi.this.resume = false;
                            xiayi.this.stopDeniedT();
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    xiayi.this.onResume();
                                }
                            });
                            Log.e("yyyyyy", "onResume");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("yyyyyy", "onlineT");
                }
            };
            // First run after one second, then every second until stopDeniedT cancels it.
            this.timer.scheduleAtFixedRate(this.deniedT, 1000L, 1000L);
        }
    }

    // Also called from inside the running task; cancel stops later runs but lets the current one
    // finish.
    public void stopDeniedT() {
        if (this.deniedT != null) {
            this.deniedT.cancel();
            this.deniedT = null;
        }
    }
}
