package lxkj.com.zhuangxiu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Backend;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import lxkj.com.zhuangxiu.http.OkHttpHelper;
import lxkj.com.zhuangxiu.ui.activity.MainActivity;
import lxkj.com.zhuangxiu.utils.SharePrefUtil;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static java.time.Duration.ofMillis;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the back-end stand-in, as a user would: from the start,
 * by taps, following each screen the app opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppCase {

    protected static Backend backend;

    @Before
    public void freshApp() throws Exception {
        if (backend == null) {
            // Any free port; Url reads the setting when the app first calls the server.
            backend = Backend.start(0);
            System.setProperty("zhuangxiu.server", "http://127.0.0.1:" + backend.port());
        }
        backend.reset();
        // Each test gets a new application; the app-wide objects start over with it.
        setStatic(GlobalBeans.class, "self", null);
        setStatic(OkHttpHelper.class, "instance", null);
    }

    /** Logs in the seeded user as the login screen does. */
    protected static void login(String uid) {
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "uid", uid);
    }

    protected static MainActivity startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Opens the screen the activity started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        return (T) open(intent, null);
    }

    /** Opens the screen the activity started last for a result. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T nextForResult(Activity caller) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull("no screen was opened for a result", started);
        return (T) open(started.intent, caller);
    }

    private static Activity open(Intent intent, Activity caller) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(classOf(intent), intent);
        if (caller != null) {
            shadowOf(controller.get()).setCallingActivity(caller.getComponentName());
        }
        Activity activity = controller.setup().get();
        settle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen the activity started last and leaves it before the back-end answers. */
    protected static void leaveEarly(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        synchronized (backend) {
            Robolectric.buildActivity(classOf(intent), intent).setup().pause().stop().destroy();
        }
        settle();
    }

    /** The call the action starts breaks off before the back-end answers, as on a lost connection. */
    protected static void cutOff(Runnable action) {
        synchronized (backend) {
            action.run();
            client().dispatcher().cancelAll();
        }
        settle();
    }

    /** Hands the result a finished screen set back to the screen that opened it. */
    protected static void deliverResult(Activity caller, Activity finished) {
        ShadowActivity child = shadowOf(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), child.getResultCode(), child.getResultIntent());
        settle();
    }

    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F fragment(AppCompatActivity activity) {
        return (F) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        settle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Plays the image picker the caller started: n small pictures are picked. */
    protected static void pickPictures(Activity caller, Intent picker, int n) {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File file = new File(caller.getCacheDir(), "picked" + i + ".png");
            try {
                ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            paths.add(file.getPath());
        }
        shadowOf(caller).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        settle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets the main thread run until no call to the back-end is left. */
    protected static void settle() {
        OkHttpClient client = client();
        long end = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 3; ) {
            sleep();
            shadowOf(getMainLooper()).idle();
            quiet = client.dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
            if (System.currentTimeMillis() > end) {
                fail("the app kept waiting for the back-end");
            }
        }
    }

    private static OkHttpClient client() {
        return (OkHttpClient) get(OkHttpHelper.getInstance(), "client");
    }

    /** Waits for Picasso's loaded picture; it is handed over 200 ms later on the clock, which only idleFor advances. */
    protected static Drawable picture(View iv) {
        for (int i = 0; i < 1000 && !((ImageView) iv).getDrawable().getClass().getName().endsWith("PicassoDrawable"); i++) {
            sleep();
            shadowOf(getMainLooper()).idleFor(ofMillis(100));
        }
        return ((ImageView) iv).getDrawable();
    }

    protected static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static Object get(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
