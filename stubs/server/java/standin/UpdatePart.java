// Stand-in for the app-update link (update_download_url, default https://download.example/api/get_download_link).
// Not the vendor's code: written from what UpdateHelper and UpdateChecker send and read. HEAD answers the headers
// the check reads (ETag, Content-Length, Last-Modified); GET serves the APK itself. The APK is a real, minimal
// package archive (a manifest with the published versionCode and versionName), built with the same aapt and
// framework-res.apk the build uses, so that PackageManager.getPackageArchiveInfo reads its version.
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HexFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class UpdatePart implements StandInServer.Part {
    /** The path of the default link; a test points the setting at server.httpBase() + PATH. */
    public static final String PATH = "/api/get_download_link";
    static final String FRAMEWORK = System.getProperty("standin.framework", "/usr/share/android-framework-res/framework-res.apk");

    private volatile byte[] apk = new byte[0];
    private volatile String etag = "";
    private volatile long lastModified;
    private volatile int gets;

    @Override public void register(StandInServer server) {
        publish(2, "1.1.0");
        server.route(PATH, this::handle);
    }

    /** Serves a new build: a fresh APK with this version, a new ETag and the current time as Last-Modified. */
    public synchronized void publish(int versionCode, String versionName) {
        try {
            apk = buildApk(versionCode, versionName);
        } catch (IOException | InterruptedException e) {
            // without aapt the link still answers, with a file no package manager can read
            apk = ("not an apk: " + e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        try {
            etag = "\"" + HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(apk)).substring(0, 16) + "\"";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        lastModified = System.currentTimeMillis() / 1000 * 1000;
    }

    /** How many times the APK itself was fetched. */
    public int downloads() { return gets; }

    private StandInServer.Reply handle(StandInServer.Call call) {
        if (!"HEAD".equals(call.method) && !"GET".equals(call.method)) {
            return StandInServer.Reply.json(405, "{\"error\":\"method\"}");
        }
        byte[] body = apk;
        StandInServer.Reply reply = new StandInServer.Reply(200, "application/vnd.android.package-archive", "HEAD".equals(call.method) ? new byte[0] : body);
        reply.headers.put("ETag", etag);
        SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        http.setTimeZone(TimeZone.getTimeZone("GMT"));
        reply.headers.put("Last-Modified", http.format(new Date(lastModified)));
        if ("HEAD".equals(call.method)) {
            // the HTTP server leaves the length of a HEAD answer to the handler
            reply.headers.put("Content-Length", Long.toString(body.length));
        } else {
            gets++;
        }
        return reply;
    }

    private static byte[] buildApk(int versionCode, String versionName) throws IOException, InterruptedException {
        File dir = Files.createTempDirectory("standin-update").toFile();
        try {
            File manifest = new File(dir, "AndroidManifest.xml");
            Files.writeString(manifest.toPath(), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                    + " package=\"com.mivotix.solrorel\" android:versionCode=\"" + versionCode + "\""
                    + " android:versionName=\"" + versionName + "\"><application /></manifest>");
            File out = new File(dir, "solrorel-release.apk");
            Process p = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I", FRAMEWORK, "-F", out.getPath())
                    .redirectErrorStream(true).start();
            String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0 || !out.isFile()) {
                throw new IOException("aapt failed: " + log);
            }
            return Files.readAllBytes(out.toPath());
        } finally {
            File[] files = dir.listFiles();
            if (files != null) for (File f : files) f.delete();
            dir.delete();
        }
    }
}
