package cn.velnelix.conference;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import cn.velnelix.conference.activity.login.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs the stand-in conference server of stubs/ in its own JVM and reads what it writes to its
 * console (the latest captcha code, how many were made, the latest new user's password), and
 * drives the app's screens. A test class that extends it has the server for all its tests.
 */
public class TestSupport {

    private static Process process;
    public static volatile String captcha;
    public static volatile int captchas;
    public static volatile String password;

    public static void start() throws Exception {
        String stubs = System.getProperty("stub.dir", "stubs");
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        process = new ProcessBuilder(java, stubs + "/ConferenceServer.java", stubs + "/server-data.txt")
                .redirectErrorStream(true).start();
        CountDownLatch listening = new CountDownLatch(1);
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    System.out.println("[server] " + line);
                    String[] words = line.split(" ");
                    if (words[0].equals("listening")) {
                        listening.countDown();
                    } else if (words[0].equals("captcha")) {
                        captcha = words[1];
                        captchas++;
                    } else if (words[0].equals("password")) {
                        password = words[2];
                    }
                }
            } catch (Exception ignored) {
                // the server has stopped
            }
        });
        reader.setDaemon(true);
        reader.start();
        if (!listening.await(60, TimeUnit.SECONDS)) {
            stop();
            throw new IllegalStateException("the stand-in server did not start");
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        stop();
    }

    public static void stop() throws InterruptedException {
        if (process != null) {
            process.destroy();
            process.waitFor();
            process = null;
        }
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /** Opens a screen with the app's permissions granted, so that no permission request is started. */
    public static <T extends Activity> T open(Class<T> screen) {
        shadowOf(BaseApplication.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        return Robolectric.buildActivity(screen).setup().get();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the captcha image that the screen asked for and returns its code. */
    public static String awaitCaptcha(Activity screen, int captchasBefore) {
        ImageView image = screen.findViewById(R.id.ivCode);
        // The console reader sets captcha before it counts it, so a new count means a new code.
        await(() -> captchas > captchasBefore && image.getDrawable() != null);
        return captcha;
    }

    /** Logs in through the login screen, so that UserInfoManager holds the user and a fresh token. */
    public static void logIn(String account) {
        int before = captchas;
        Activity login = open(LoginActivity.class);
        type(login, R.id.etAcount, account);
        type(login, R.id.etPassword, "123456");
        type(login, R.id.etCode, awaitCaptcha(login, before));
        click(login, R.id.tvLogin);
        await(login::isFinishing);
    }
}
