package com.obsanix.util;

import static org.cocos2dx.cpp.GameCalls.start;
import static org.cocos2dx.cpp.GameCalls.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class ApkUpdateTest {

    @Test
    public void downloadsTheApkAndAsksToInstallIt() throws Exception {
        AppActivity activity = start();
        byte[] apk = new byte[300000];
        new Random(7).nextBytes(apk);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        try {
            ApkUpdate.GoToDownloadNew("http://127.0.0.1:" + server.getAddress().getPort() + "/update/game-1.0.1.apk");

            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        } finally {
            server.stop(0);
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        File saved = new File(activity.getFilesDir(), "game-1.0.1.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("application/vnd.android.package-archive", started.getType());
        assertEquals(Uri.fromFile(saved), started.getData());
    }
}
