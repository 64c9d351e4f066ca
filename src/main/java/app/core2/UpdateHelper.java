/*
 * Checks for an app update and offers to install it. fetchUpdateInfo sends a blocking HEAD request
 * through the shared client to the URL from getDownloadUrl and turns the ETag, Content-Length and
 * Last-Modified headers into a RemoteInfo. getApkInfo reads the version from a local APK, and
 * showUpdateDialog shows size, upload time and version name. Network and parse failures are
 * absorbed: those two methods return null, and missing header values become "" or 0.
 */
package app.core2;

import zone.audio.download.LanguageChoiceListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Dispatchers;
import com.mivotix.solrorel.R;

/**
 * 版本更新助手：对下载链接发 HEAD 请求获取远端安装包信息（ETag / 文件大小 / 上传时间），
 * 读取本地 APK 的版本信息，并弹窗提示安装。
 */
public final class UpdateHelper {

    /**
     * One client shared by every request, built once in the static initializer with separate
     * connect, read and write limits, so calls reuse its connection pool.
     */
    public static final okhttp3.OkHttpClient httpClient;

    static {
        // 超时时间单位为秒
        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(15L, timeUnit);
        clientBuilder.readTimeout(60L, timeUnit);
        clientBuilder.writeTimeout(30L, timeUnit);
        httpClient = clientBuilder.build();
    }
    /**
     * SupervisorJob keeps one failed child from cancelling the scope's other children. The IO
     * dispatcher suits blocking work such as fetchUpdateInfo.
     */
    public static final kotlinx.coroutines.CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
            SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())
    );

    /**
     * 从 SharedPreferences 中获取下载链接，未设置时使用默认地址。
     */
    public static String getDownloadUrl(Context ctx) {
        // A missing key, and a blank or whitespace-only value, both fall back to the built-in
        // default address. Otherwise the stored value is returned without surrounding spaces.
        SharedPreferences prefs = ctx.getSharedPreferences("app_update_state", Context.MODE_PRIVATE);
        String url = prefs.getString("update_download_url", "");
        String trimmed = StringsKt.trim(url != null ? url : "").toString();
        return trimmed.length() == 0 ? "https://download.example/api/get_download_link" : trimmed;
    }

    // ==================== 弹窗展示 ====================

    public static void showUpdateDialog(final FragmentActivity activity,
                                        VersionInfo info,
                                        long fileSize,
                                        long remoteUploadedAt,
                                        final File apkFile) {
        final Context appContext = activity.getApplicationContext();

        StringBuilder msg = new StringBuilder();
        // formatFileSize returns "" for a zero size, so an unknown size still fills the resource
        // string, just with an empty value.
        msg.append(activity.getString(R.string.update_size,
                formatFileSize(fileSize)));

        // 如果有远端上传时间，在大小后面另起一行显示
        String uploadTimeStr = "";
        // A zero timestamp, which fetchUpdateInfo produces when Last-Modified is absent or
        // unparsable, leaves the upload-time line out. Otherwise the time is shown in the device's
        // default time zone and locale.
        if (remoteUploadedAt > 0) {
            try {
                uploadTimeStr = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm",
                        java.util.Locale.getDefault()).format(new java.util.Date(remoteUploadedAt));
            } catch (Exception e) {
                e.getMessage();
            }
        }
        if (uploadTimeStr.length() > 0) {
            msg.append("\n");
            msg.append(activity.getString(R.string.update_upload_time, uploadTimeStr));
        }

        msg.append("\n\n").append(activity.getString(R.string.update_install_prompt));

        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.update_found_title, info.versionName))
                .setMessage(msg.toString())
                .setPositiveButton(R.string.update_install_now, new LanguageChoiceListener(apkFile, appContext, activity, 2))
                .setNegativeButton(R.string.update_install_later, null)
                .show();
    }

    // ==================== 工具方法 ====================

    public static String formatFileSize(long bytes) {
        // One mebibyte or more shows one decimal in MB, and smaller sizes show whole KB. For
        // example 5242880 gives "5.0 MB", and 1536 gives "2 KB" after rounding 1.5. String.format
        // uses the default locale, so the decimal separator may be a comma.
        if (bytes <= 0) return "";
        double kb = bytes / 1024.0;
        double mb = kb / 1024.0;
        if (mb >= 1.0) {
            return String.format("%.1f MB", mb);
        } else {
            return String.format("%.0f KB", kb);
        }
    }

    // ==================== 辅助：远程更新信息 ====================

    /**
     * 对下载链接发 HEAD 请求获取更新信息（ETag / 文件大小 / 上传时间）。
     * HEAD 只返回响应头，不下载文件体，适合版本检测。
     * 请求失败或响应不成功时返回 null。
     */
    public static RemoteInfo fetchUpdateInfo(Context ctx) {
        okhttp3.Request.Builder reqBuilder = new okhttp3.Request.Builder();
        reqBuilder.url(getDownloadUrl(ctx));
        // HEAD returns only headers, and method() accepts the null body because HEAD carries none.
        reqBuilder.method("HEAD", null);
        okhttp3.Request request = reqBuilder.build();
        okhttp3.Response response;
        try {
            // execute blocks the calling thread until a response arrives or a timeout fires, so
            // this must not run on the main thread. Connection errors return null.
            response = httpClient.newCall(request).execute();
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
        // try-with-resources closes the response on every path, including a non-success status
        // that falls through to null.
        try (okhttp3.Response resp = response) {
            if (resp.isSuccessful()) {
                String eTag = resp.header("ETag");
                if (eTag == null) {
                    eTag = "";
                }
                long contentLength = 0;
                // An absent or non-numeric Content-Length leaves 0, which the dialog shows as an
                // empty size.
                String clStr = resp.header("Content-Length");
                if (clStr != null) {
                    Long parsed = StringsKt.toLongOrNull(clStr);
                    if (parsed != null) {
                        contentLength = parsed.longValue();
                    }
                }
                long uploadedAt = 0;
                String lastModified = resp.header("Last-Modified");
                if (lastModified != null && !StringsKt.isBlank(lastModified)) {
                    try {
                        // Last-Modified uses the HTTP date form with English day and month names.
                        // Locale.US keeps it parseable on devices set to other languages, and a
                        // parse failure leaves 0.
                        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
                                "EEE, dd MMM yyyy HH:mm:ss zzz", java.util.Locale.US);
                        java.util.Date d = sdf.parse(lastModified);
                        if (d != null) {
                            uploadedAt = d.getTime();
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                return new RemoteInfo(eTag, contentLength, uploadedAt);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }

    // ==================== Toast 工具 ====================

    /** 显示短 Toast */
    public static void showToast(FragmentActivity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    // ==================== APK 信息提取工具方法 ====================

    /**
     * 从 APK 文件中读取版本名和版本号。
     * @param context 上下文
     * @param apkFile APK 文件
     * @return 版本信息；解析失败返回 null
     */
    public static VersionInfo getApkInfo(Context context, File apkFile) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = null;
            // From API 33 the flags come from PackageInfoFlags.of(0); earlier levels pass 0.
            if (Build.VERSION.SDK_INT >= 33) {
                packageInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(),
                        PackageManager.PackageInfoFlags.of(0));
            } else {
                packageInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), 0);
            }

            if (packageInfo == null) {
                return null;
            }

            // From API 28, getLongVersionCode also carries the major version bits; older levels
            // only have the int versionCode.
            long versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? packageInfo.getLongVersionCode()
                    : (long) packageInfo.versionCode;
            // A missing version name becomes "", so callers get an empty title part instead of
            // null.
            String versionName = packageInfo.versionName != null
                    ? packageInfo.versionName
                    : "";

            return new VersionInfo(versionName, versionCode);
        } catch (Exception e) {
            // Any exception while reading the archive returns null, the same as an archive that
            // yields no package info.
            e.getMessage();
            return null;
        }
    }
}
