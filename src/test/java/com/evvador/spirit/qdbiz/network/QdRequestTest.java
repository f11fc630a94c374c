/*
 * Tests check how QdRequest routes answers to its callback and how its cache markers behave, then
 * how the login API sends a password. The answers covered are success, a refusal with a server
 * status, an unreachable host, an HTTP error, and a body that is not an object. Requests go by
 * default to the backend that TestSupport starts. useRecorder points spirit.api.host at a JDK
 * HttpServer that logs each request and answers gzip JSON whose default appBanner id is the number
 * of requests seen so far, so a repeated id shows the answer came from the cache. tearDown
 * restores the backend host and stops the recorder.
 */
package com.evvador.spirit.qdbiz.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvador.spirit.TestSupport;
import com.evvador.spirit.qdbiz.game.data.GameCenterData;
import com.evvador.spirit.qdbiz.game.data.GameDataList;
import com.evvador.spirit.qdbiz.model.QdsApiService;
import com.evvador.spirit.qdbiz.utils.DeviceReportUtil;
import com.evvador.spirit.qdbiz.utils.RetrofitClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.zip.GZIPOutputStream;

import okio.Okio;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QdRequestTest {
    private String host;
    private HttpServer recorder;
    /** What the recording server was sent: "METHOD path HEADER-value". */
    private final List<String> seen = new CopyOnWriteArrayList<>();
    /** Each request's address query and form, as "query body". */
    private final List<String> forms = new CopyOnWriteArrayList<>();
    /**
     * The recorder thread reads httpStatus and answer while the test thread sets them, hence
     * volatile.
     */
    private volatile int httpStatus = 200;
    private volatile String answer;

    /** What reached QdRequest's callback. */
    static final class Answer implements QdRequest.IRequestCallback<Object> {
        /**
         * The boxed fields stay null until a callback sets them. code is set by both callbacks, so
         * ask waits on it, and a null serverError marks a success.
         */
        Object data;
        Integer code;
        Boolean serverError;
        String msg;

        @Override
        public void onSuccess(Object data, int code, String msg) {
            this.data = data;
            this.code = code;
            this.msg = msg;
        }

        @Override
        public void onFailed(boolean serverError, int code, String msg) {
            this.serverError = serverError;
            this.code = code;
            this.msg = msg;
        }
    }

    /**
     * Hands a fresh Answer to the request and waits up to 10 for either callback to set code.
     */
    static Answer ask(Consumer<Answer> request) throws Exception {
        Answer answer = new Answer();
        request.accept(answer);
        TestSupport.waitUntil(() -> answer.code != null, 10);
        return answer;
    }

    @Before
    public void setUp() {
        host = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        System.setProperty("spirit.api.host", host);
        if (recorder != null) recorder.stop(0);
    }

    /** A server that records each request and answers gzip JSON (answer, if set) it forbids caching, counting its answers. */
    private void useRecorder() throws Exception {
        // Port 0 lets the system pick a free loopback port, which then becomes the API host.
        recorder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        recorder.createContext("/", this::record);
        recorder.start();
        System.setProperty("spirit.api.host", "http://127.0.0.1:" + recorder.getAddress().getPort() + "/");
    }

    private void record(HttpExchange ex) throws java.io.IOException {
        // getFirst gives null when the HEADER header is absent, and the expected entries show it
        // as "null".
        seen.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + ex.getRequestHeaders().getFirst("HEADER"));
        // getRawQuery is null when the address has no query, hence the "null " prefix checked in
        // the login test.
        forms.add(ex.getRequestURI().getRawQuery() + " " + Okio.buffer(Okio.source(ex.getRequestBody())).readUtf8());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(body)) {
            // seen already includes this request, so the first default answer carries id 1 and the
            // second id 2.
            gz.write((answer != null ? answer : "{\"status\":0,\"msg\":\"ok\",\"data\":{\"appBanner\":[{\"id\":" + seen.size() + "}]}}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.getResponseHeaders().add("Content-Encoding", "gzip");
        ex.getResponseHeaders().add("Cache-Control", "no-store");
        ex.getResponseHeaders().add("Pragma", "no-cache");
        // The declared length is the size of the compressed body.
        ex.sendResponseHeaders(httpStatus, body.size());
        try (OutputStream out = ex.getResponseBody()) {
            body.writeTo(out);
        }
    }

    private static int banner(Answer answer) {
        return ((GameCenterData) answer.data).getAppBanner().get(0).getId();
    }

    @Test
    public void answersReachTheCallbackAsRouted() throws Exception {
        QdRequest request = new QdRequest();
        Answer ok = ask(a -> request.requestAllGamesFeed(false, false, 1, a));
        assertEquals(null, ok.serverError);
        assertEquals(0, (int) ok.code);
        assertFalse(((GameDataList<?>) ok.data).getList().isEmpty());

        // The backend refuses "123" as a phone number, which reaches onFailed with serverError
        // true, the server's status 1001 and its message.
        Answer refused = ask(a -> request.sendSms("123", a));
        assertEquals(Boolean.TRUE, refused.serverError);
        assertEquals(1001, (int) refused.code);
        assertEquals("手机号格式不正确", refused.msg);

        int closed;
        // Binding and then closing a socket leaves a loopback port with nothing listening. A
        // request there fails with serverError false, code -1 and a fixed message.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        System.setProperty("spirit.api.host", "http://127.0.0.1:" + closed + "/");
        Answer down = ask(a -> request.requestAllGamesFeed(false, false, 1, a));
        assertEquals(Boolean.FALSE, down.serverError);
        assertEquals(-1, (int) down.code);
        assertEquals("网络不可用", down.msg);

        useRecorder();
        httpStatus = 503;
        // For an HTTP error, code is the HTTP status and msg is its reason phrase.
        Answer httpError = ask(a -> request.requestGamesCenterFeed(false, false, 1, a));
        assertEquals(Boolean.FALSE, httpError.serverError);
        assertEquals(503, (int) httpError.code);
        assertEquals("Service Unavailable", httpError.msg);

        // a body that is no JSON object reaches the converter whole: no data, but no network failure
        httpStatus = 200;
        // A gzip "null" body still counts as a 200 answer with serverError false.
        answer = "null";
        Answer noObject = ask(a -> request.requestGamesCenterFeed(false, false, 1, a));
        assertEquals(Boolean.FALSE, noObject.serverError);
        assertEquals(200, (int) noObject.code);
    }

    @Test
    public void cacheHeaderRules() throws Exception {
        useRecorder();
        QdRequest request = new QdRequest();
        // NemoForceuseCache with nothing kept: the cache answers 504 and nothing is sent
        Answer none = ask(a -> request.requestGamesCenterFeed(true, true, 1, a));
        assertEquals(Boolean.FALSE, none.serverError);
        assertEquals(504, (int) none.code);
        assertTrue(seen.isEmpty());

        // NemoCacheResponse: sent as POST without the marker, kept by URL although the server forbids it
        assertEquals(1, banner(ask(a -> request.requestGamesCenterFeed(true, false, 1, a))));
        Answer kept = ask(a -> request.requestGamesCenterFeed(true, true, 2, a));
        assertEquals(null, kept.serverError);
        assertEquals(1, banner(kept));
        assertEquals(Arrays.asList("POST /app/index/ null"), seen);

        // a refresh goes out again and replaces what is kept
        assertEquals(2, banner(ask(a -> request.requestGamesCenterFeed(true, false, 1, a))));
        // The forced read now returns id 2 from the refreshed entry, and only two requests have
        // been sent in all.
        assertEquals(2, banner(ask(a -> request.requestGamesCenterFeed(true, true, 1, a))));
        assertEquals(2, seen.size());

        // no marker: the POST goes out and nothing is kept for a forced read
        assertEquals(0, (int) ask(a -> request.requestGamesCenterFeed(false, false, 1, a)).code);
        // Without the marker the feed goes to /app/list, not /app/index/.
        assertEquals("POST /app/list null", seen.get(2));
        // The forced read is answered 504 without sending anything, so seen stays at three
        // entries.
        assertEquals(504, (int) ask(a -> request.requestGamesCenterFeed(false, true, 1, a)).code);
        assertEquals(3, seen.size());
    }

    @Test
    public void passwordLoginSendsThePasswordInTheFormNotInTheAddress() throws Exception {
        useRecorder();
        answer = "{\"status\":0,\"msg\":\"\",\"data\":1}";
        // blockingFirst waits for the call synchronously, so seen and forms are filled by the time
        // the asserts run.
        RetrofitClient.getInstance().create(QdsApiService.class)
                .login("13800138000", "secret", DeviceReportUtil.makePostData()).blockingFirst();
        assertEquals(Arrays.asList("POST /user/login null"), seen);
        // The "null " prefix means no query string was sent; the password appears only in the form
        // body.
        assertTrue(forms.get(0), forms.get(0).startsWith("null ") && forms.get(0).contains("password=secret"));
    }
}
