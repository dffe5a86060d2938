package com.talnobex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.talnobex.allmodules.util.Constant;

import org.robolectric.Robolectric;

import adserver.AdServerStandIn;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: an Activity with a container, the main looper driven until a condition
 * holds, and a recorder of listener callbacks.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static Activity activity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(android.R.id.content + 1);
        activity.setContentView(container);
        return activity;
    }

    public static FrameLayout container(Activity activity) {
        return activity.findViewById(android.R.id.content + 1);
    }

    /** The sample slot of stubs/data and its app token and key. */
    public static final String TOKEN = "demo-app-token01";
    public static final String KEY = "demo-app-key";
    public static final String SLOT = "9001";

    /**
     * Starts the ad server stand-in on the sample data, with the given files (name, content, ...)
     * added in a copy, and points Constant.baseApi at it. The config caches are cleared.
     */
    public static AdServerStandIn server(String... files) throws IOException {
        File dir = Files.createTempDirectory("adserver").toFile();
        for (File sample : new File("stubs/data").listFiles()) {
            Files.copy(sample.toPath(), new File(dir, sample.getName()).toPath());
        }
        for (int i = 0; i + 1 < files.length; i += 2) {
            Files.write(new File(dir, files[i]).toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        AdServerStandIn server = new AdServerStandIn(TOKEN, dir);
        server.start(0);
        Constant.baseApi = server.baseUrl();
        Constant.updateChangeUrl();
        Constant.mapSplashData = Constant.mapBannerData = Constant.mapNativeExData = Constant.mapNativeData = null;
        Constant.mapPopData = Constant.mapRewardData = Constant.mapFullData = null;
        return server;
    }

    /** Waits until the server has logged a line that starts with the prefix. */
    public static boolean logged(AdServerStandIn server, String prefix, long millis) {
        return await(() -> server.log().stream().anyMatch(line -> line.startsWith(prefix)), millis);
    }

    /** Runs the main looper, 50 ms of its clock at a time, until the condition holds or the time is up. */
    public static boolean await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Advances the main looper's clock by the given time, running what falls due. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Callback names in the order they arrived, with their argument after a colon. */
    public static final class Calls {
        private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
        /** The first argument of the last call of each name a listener() received. */
        public final Map<String, Object> last = Collections.synchronizedMap(new HashMap<>());

        public void add(String name) {
            calls.add(name);
        }

        public void add(String name, Object arg) {
            calls.add(name + ":" + arg);
        }

        public boolean has(String name) {
            return count(name) > 0;
        }

        public int count(String name) {
            synchronized (calls) {
                int n = 0;
                for (String c : calls) {
                    if (c.equals(name) || c.startsWith(name + ":")) {
                        n++;
                    }
                }
                return n;
            }
        }

        /** A listener of the given interface that records each call: its name and first argument. */
        public <T> T listener(Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                if (args == null || args.length == 0) {
                    add(method.getName());
                } else {
                    add(method.getName(), args[0]);
                    last.put(method.getName(), args[0]);
                }
                return null;
            }));
        }

        public boolean await(String name, long millis) {
            return TestSupport.await(() -> has(name), millis);
        }

        @Override
        public String toString() {
            return calls.toString();
        }
    }
}
