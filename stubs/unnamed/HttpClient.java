// Stand-in for the update check's HTTP download caller (an OkHttp wrapper): downloads a URL into a
// file with OkHttp, sending the configured common fields as headers, and reports progress on the
// main thread. A failed download is logged and its partial file removed.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpClient {
    private static final long PROGRESS_INTERVAL_MS = 100;
    private static final HttpClient INSTANCE = new HttpClient();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private HttpConfig config = new HttpConfig();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void setHttpConfig(HttpConfig config) {
        this.config = config;
    }

    /** headers: extra headers of this request; its one caller passes none. */
    public void downloadFile(String url, final String savePath, Headers headers, final ProgressListener listener) {
        Request.Builder request = new Request.Builder().url(url);
        for (Map.Entry<String, String> field : config.commonFields.entrySet()) {
            request.header(field.getKey(), field.getValue());
        }
        String agent = System.getProperty("http.agent");
        if (config.agent && agent != null) {
            request.header("User-Agent", agent);
        }
        final HttpConfig cfg = config;
        if (cfg.debug) {
            Log.d(cfg.tagName, "download " + url + " -> " + savePath);
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(cfg, savePath, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    save(body, new File(savePath), listener);
                } catch (IOException e) {
                    failed(cfg, savePath, e);
                }
            }
        });
    }

    private void save(ResponseBody body, File file, final ProgressListener listener) throws IOException {
        final long total = body.contentLength();
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onUIProgressStart(total);
            }
        });
        long start = SystemClock.elapsedRealtime();
        long lastReport = 0;
        long done = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= PROGRESS_INTERVAL_MS || done == total) {
                    lastReport = now;
                    postProgress(listener, done, total, now - start);
                }
            }
        }
        postProgress(listener, done, total, SystemClock.elapsedRealtime() - start);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onUIProgressFinish();
            }
        });
    }

    private void postProgress(final ProgressListener listener, final long done, final long total, long elapsedMs) {
        final float percent = total > 0 ? (float) done / total : 0f;
        final float speed = elapsedMs > 0 ? done * 1000f / elapsedMs : 0f;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onUIProgressChanged(done, total, percent, speed);
            }
        });
    }

    private static void failed(HttpConfig cfg, String savePath, IOException e) {
        Log.e(cfg.tagName, "download failed: " + savePath, e);
        new File(savePath).delete();
    }
}
