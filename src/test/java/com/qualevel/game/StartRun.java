package com.qualevel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.login.HWLoginActivity;
import com.torrora.android.sdk.model.QGUserHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import network.HttpClient;
import network.RequestCallback;
import network.RequestError;
import renlaro.UserDataManager;
import stubs.server.SdkServer;

/** The app run from its launcher against the stand-in server, whose game files are a folder of the test's own (a rule). */
final class StartRun extends ExternalResource {
    SdkServer server;
    Path games;

    @Override
    protected void before() throws IOException {
        server = SdkServer.start(SdkServer.DEFAULT_PORT);
        games = Files.createTempDirectory("game-server");
        server.setGameFolder(games);
        // guest login only: the SDK keeps its login-type flags in statics, which outlive a test
        server.setLoginTypes("1");
        file("game/base.version", "1");
        file("game/resource.version", "1");
        file("game/index.html", "<html><body>game</body></html>");
    }

    @Override
    protected void after() {
        server.stop();
        SdkContextHolder.getInstance().logout(null);
    }

    void file(String path, String text) throws IOException {
        file(path, text.getBytes());
    }

    void file(String path, byte[] bytes) throws IOException {
        Files.createDirectories(games.resolve(path).getParent());
        Files.write(games.resolve(path), bytes);
    }

    /** A zip of name, text pairs. */
    static byte[] zip(String... entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry(entries[i]));
                zip.write(entries[i + 1].getBytes());
            }
        }
        return bytes.toByteArray();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        if (!done.getAsBoolean()) {
            fail("the app did not get there");
        }
    }

    /** The next activity that the app starts. */
    static Intent started() throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = next[0] != null ? next[0]
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The launcher activity that the manifest names, started as Android starts it. */
    static LaunchActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(LaunchActivity.class, intent);
    }

    /** From the launcher to the game activity, which starts the SDK's login screen. */
    static MainActivity toGame() throws InterruptedException {
        launch();
        MainActivity main = open(MainActivity.class, started());
        assertEquals(HWLoginActivity.class.getName(), started().getComponent().getClassName());
        return main;
    }

    /** A guest login as the SDK's login screen makes it; the result goes to the game as the SDK hands it on. */
    static void loginAsGuest() throws InterruptedException {
        login("/v1/user/registerVisitor", null, 1);
    }

    /** A login of that type through the server's path with the form, as the SDK's login screen makes it. */
    static void login(String path, Map<String, Object> form, int type) throws InterruptedException {
        AtomicReference<Object> reply = new AtomicReference<>();
        HttpClient.post(path, form, new RequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                reply.set(result);
            }

            @Override
            public void onFailed(RequestError error) {
                reply.set(error);
            }
        });
        await(() -> reply.get() != null);
        UserDataManager.INSTANCE.parseLoginData(((JSONObject) reply.get()).optString("data"), type);
    }

    static QGUserHolder loggedIn() {
        QGUserHolder holder = new QGUserHolder();
        holder.setStateCode(1);
        return holder;
    }

    static void loginFinished() {
        SdkContextHolder.getInstance().onLoginFinished(loggedIn());
    }

    static Dialog dialog() throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Runs click, which must end the app with System.exit (stopped here so that the test goes on). */
    static void expectExit(Runnable click) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            click.run();
            shadowOf(Looper.getMainLooper()).idle();
            fail("the app did not exit");
        } catch (SecurityException e) {
            // the exit
        } finally {
            System.setSecurityManager(before);
        }
    }
}
