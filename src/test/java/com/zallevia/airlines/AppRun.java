package com.zallevia.airlines;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the app as its launcher does, against the backend stand-in (stubs/server). */
final class AppRun {

    private static Class<?> server() throws ReflectiveOperationException {
        return Class.forName("stubserver.BackendServer", true, ClassLoader.getSystemClassLoader());
    }

    private static int first_request, first_secure;

    /** What the app sent to the backend stand-in since prepare(), each as "path {params}". */
    static List<String> requests() {
        return since("requests", first_request);
    }

    /** The paths of the requests since prepare() that came over TLS. */
    static List<String> secure() {
        return since("secure", first_secure);
    }

    @SuppressWarnings("unchecked")
    private static List<String> since(String list, int first) {
        try {
            List<String> all = new ArrayList<>((List<String>) server().getField(list).get(null));
            return all.subList(Math.min(first, all.size()), all.size());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the app has sent a request to the path; returns its params, or fails. */
    static String sent(String path, long timeout_ms) {
        String[] found = new String[1];
        until(() -> {
            for (String r : requests()) if (r.startsWith(path + " ")) found[0] = r.substring(path.length() + 1);
            return found[0] != null;
        }, timeout_ms);
        if (found[0] == null) throw new AssertionError("no request to " + path);
        return found[0];
    }

    /** The backend stand-in, the Firebase provider Robolectric doesn't create, and the ad SDK's id service. */
    static Application prepare() {
        try {
            server().getMethod("start").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        System.clearProperty("stubserver.failing");
        first_request = first_secure = 0;
        first_request = requests().size();
        first_secure = secure().size();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.zallevia.airlines.firebaseinitprovider");
        return app;
    }

    /** From now until the next prepare(), the stand-in answers the path with 503, as a server that fails. */
    static void failing(String path) {
        System.setProperty("stubserver.failing", path);
    }

    /** Runs the paused main looper while background threads work, until done or timeout. */
    static boolean until(BooleanSupplier done, long timeout_ms) {
        long end = System.currentTimeMillis() + timeout_ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** The Intent the activity started last, following the splash's delays. */
    static Intent next_started(Activity activity) {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("nothing started by " + activity);
    }

    /** The main screen that start() showed last, to take it through its lifecycle. */
    static ActivityController<NavigationActivity> started;

    /** Launches SplashActivity and follows it to the main screen. */
    static NavigationActivity start() {
        prepare();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = next_started(splash);
        started = Robolectric.buildActivity(NavigationActivity.class, next).setup();
        return started.get();
    }

    /** The texts that show in a view tree, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown()) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Posts a form to the backend stand-in as the app's calls do, e.g. to set up a user's favourites. */
    static void post(String url, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) throw new AssertionError(url + " answered " + c.getResponseCode());
        c.getInputStream().close();
    }

    /** A tap past the screens' one-second double-tap guards, then the looper runs what it posted. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (!view.performClick()) throw new AssertionError("not clickable: " + view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Shows the fragment on a plain screen, runs the step, and takes the fragment away before any answer comes back. */
    static void leave_early(Fragment fragment, Runnable step) {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class);
        screen.get().setTheme(R.style.AppTheme);
        screen.setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        step.run();
        screen.get().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
    }

    /** A tap on a card like the one at the position, made but not laid out yet, whose adapter position is still -1. */
    static void tap_unplaced(RecyclerView list, int like) {
        list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(like)).itemView.performClick();
    }

    /** Binds a list's holder to another position, as the list does when it recycles the holder while scrolling. */
    @SuppressWarnings("unchecked")
    static View rebound(RecyclerView list, RecyclerView.ViewHolder holder, int position) {
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private AppRun() {}
}
