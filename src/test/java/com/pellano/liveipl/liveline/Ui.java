package com.pellano.liveipl.liveline;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

/** Waits for the backend's answers on the main looper, and reads a list's rows. */
final class Ui {
    static void until(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for the backend", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lays the list out tall enough for every row and returns each row's text in view id. */
    static List<String> rowTexts(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Makes every request of the Parse SDK fail, queries and file downloads alike, as when the
     * network drops, until the returned handle is closed. Its retries then come at once.
     */
    static AutoCloseable networkDown() throws Exception {
        Class<?> plugins = Class.forName("com.parse.ParsePlugins");
        Object parse = open(plugins.getDeclaredField("instance")).get(null);
        List<Runnable> restore = new ArrayList<>();
        for (String name : new String[] {"restClient", "fileClient"}) {
            Object client = open(plugins.getDeclaredMethod(name)).invoke(parse);
            Field http = open(client.getClass().getDeclaredField("okHttpClient"));
            OkHttpClient up = (OkHttpClient) http.get(client);
            http.set(client, up.newBuilder().addInterceptor(chain -> {
                throw new IOException("network down");
            }).build());
            restore.add(() -> {
                try {
                    http.set(client, up);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            });
        }
        Method retryDelay = open(Class.forName("com.parse.ParseRequest").getDeclaredMethod("setDefaultInitialRetryDelay", long.class));
        retryDelay.invoke(null, 1L);
        return () -> {
            retryDelay.invoke(null, 1000L);
            restore.forEach(Runnable::run);
        };
    }

    private static <T extends AccessibleObject> T open(T member) {
        member.setAccessible(true);
        return member;
    }
}
