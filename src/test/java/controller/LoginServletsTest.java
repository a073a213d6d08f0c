/*
 * Starts one embedded Tomcat for the whole class, serving the webapp directory with the compiled
 * classes laid over it, then drives the login servlets and JSPs over real HTTP. Tests go through
 * post and get, which share the instance's cookie-keeping client, so a session cookie carries
 * across requests within one test but not between tests. Checks look only at substrings of page
 * bodies and, for redirects, at the final URI path after redirects are followed.
 */
package controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.catalina.Context;
import org.apache.catalina.WebResourceRoot;
import org.apache.catalina.startup.Tomcat;
import org.apache.catalina.webresources.DirResourceSet;
import org.apache.catalina.webresources.StandardRoot;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// 埋め込みTomcatに本物のサーブレットとJSPを載せて、HTTPで各ログイン処理を確かめるテスト
class LoginServletsTest {

    /**
     * Set once in startTomcat and read by every test.
     */
    private static Tomcat tomcat;
    private static String baseUrl;

    // テストごとに新しいクライアント（＝新しいブラウザ）を使う
    private final HttpClient client = HttpClient.newBuilder()
            .cookieHandler(new CookieManager())
            .followRedirects(HttpClient.Redirect.NORMAL)
            .build();

    @BeforeAll
    static void startTomcat() throws Exception {
        tomcat = new Tomcat();
        tomcat.setBaseDir(Files.createTempDirectory("tomcat").toString());
        // Port 0 lets the OS pick a free port; the real port is read back after start.
        tomcat.setPort(0);
        // Creates the default connector before start, so the server actually listens on HTTP.
        tomcat.getConnector();

        // src/main/webapp をそのまま公開し、コンパイル済みのクラスを /WEB-INF/classes に見せる
        Context context = tomcat.addWebapp("", new File("src/main/webapp").getAbsolutePath());
        WebResourceRoot resources = new StandardRoot(context);
        // Pre-resources take precedence over the webapp folder, so servlet classes are found under
        // /WEB-INF/classes; this needs the build to have filled target/classes first.
        resources.addPreResources(new DirResourceSet(resources, "/WEB-INF/classes",
                new File("target/classes").getAbsolutePath(), "/"));
        context.setResources(resources);

        tomcat.start();
        baseUrl = "http://localhost:" + tomcat.getConnector().getLocalPort() + "/";
    }

    @AfterAll
    static void stopTomcat() throws Exception {
        // Stop shuts down the connector and webapp before destroy frees the server's components.
        tomcat.stop();
        tomcat.destroy();
    }

    @Test
    void loginShowsUserOrError() throws Exception {
        assertLoginPage("login");
    }

    @Test
    void loginChallengeAnsShowsUserOrError() throws Exception {
        assertLoginPage("login-challenge-ans");
    }

    @Test
    void loginChallengeShowsUserOrError() throws Exception {
        assertLoginPage("login-challenge");
    }

    @Test
    void sessionLoginChallengeShowsSessionUserId() throws Exception {
        assertTrue(post("session-login-challenge", "2002", "pass").body().contains("ユーザーID：2002"));
    }

    @Test
    void logoutChallengeEndsSession() throws Exception {
        // Logs in first, so the logout below has a session to end.
        assertTrue(post("login-challenge", "1001", "pass").body().contains("学習ユーザー"));
        assertTrue(post("logout-challenge", "", "").body().contains("ログアウトしました。"));

        // Without a session, the mypage shows the login form rather than the user's name.
        String body = get("login-challenge-mypage.jsp").body();
        assertTrue(body.contains("action=\"login-challenge\""));
        assertFalse(body.contains("学習ユーザー"));
    }

    @Test
    void stateLoginRedirectsToStateMyPage() throws Exception {
        // A wrong password must not redirect; the error is shown in the response itself.
        HttpResponse<String> failed = post("state-login", "1001", "wrong");
        assertTrue(failed.body().contains("IDまたはパスワードが違います。"));

        HttpResponse<String> response = post("state-login", "1001", "pass");
        // The redirect was followed, so uri() is the page after the redirect, not the URL that was
        // posted to.
        assertEquals("/state-mypage", response.uri().getPath());
        assertTrue(response.body().contains("学習ユーザー"));
        assertTrue(response.body().contains("1001"));
    }

    @Test
    void stateMyPageWithoutSessionRedirectsToForm() throws Exception {
        // A fresh client has no session cookie, so this exercises the no-session branch.
        HttpResponse<String> response = get("state-mypage");
        assertEquals("/state-login-form.html", response.uri().getPath());
        assertTrue(response.body().contains("action=\"state-login\""));
    }

    // 失敗時はエラーメッセージとフォーム、成功時はセッションのユーザー名とIDを表示する
    private void assertLoginPage(String path) throws Exception {
        // With ID 1001, "wrong" must give the error with no user name, and "pass" must give the
        // name and ID with no error.
        String failed = post(path, "1001", "wrong").body();
        assertTrue(failed.contains("IDまたはパスワードが違います。"));
        assertFalse(failed.contains("学習ユーザー"));

        String body = post(path, "1001", "pass").body();
        assertTrue(body.contains("学習ユーザー"));
        assertTrue(body.contains("1001"));
        assertFalse(body.contains("IDまたはパスワードが違います。"));
    }

    private HttpResponse<String> post(String path, String userId, String password) throws Exception {
        // Encodes each value, so empty strings yield "userId=&password=", as sent by the logout
        // test.
        String form = "userId=" + URLEncoder.encode(userId, StandardCharsets.UTF_8)
                + "&password=" + URLEncoder.encode(password, StandardCharsets.UTF_8);
        HttpRequest request = HttpRequest.newBuilder(URI.create(baseUrl + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form))
                .build();
        // Decodes as UTF-8 so the Japanese text in pages matches the expected strings.
        return client.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
    }

    private HttpResponse<String> get(String path) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(baseUrl + path)).build();
        return client.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
    }
}
