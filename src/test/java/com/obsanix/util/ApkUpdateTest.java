/*
 * Tests ApkUpdate.GoToDownloadNew against a local HTTP server. A successful download must write
 * the whole body to the app's files directory, named by the URL's last path segment. It must
 * overwrite a stale file there, leave it rw-r--r--, and start an ACTION_VIEW install intent for
 * it. A failed connection must close the progress dialog and start nothing.
 */
package com.obsanix.util;

import static org.cocos2dx.cpp.GameCalls.start;
import static org.cocos2dx.cpp.GameCalls.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class ApkUpdateTest {

    @Test
    public void downloadsTheApkAndAsksToInstallIt() throws Exception {
        AppActivity activity = start();
        // 300,000 random bytes seeded with 7, so every run serves the same data and a partial or
        // misordered write fails the byte comparison.
        byte[] apk = new byte[300000];
        new Random(7).nextBytes(apk);
        // Port 0 picks a free loopback port; the download URL reads it back from the server
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Declares the exact length so the client can read the body to its end.
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        // an earlier update left the file world-writable
        File saved = new File(activity.getFilesDir(), "game-1.0.1.apk");
        // A 10-byte stale file with rwxrwxrwx; the test expects it overwritten and its permissions
        // narrowed.
        Files.write(saved.toPath(), new byte[10]);
        Files.setPosixFilePermissions(saved.toPath(), PosixFilePermissions.fromString("rwxrwxrwx"));
        try {
            ApkUpdate.GoToDownloadNew("http://127.0.0.1:" + server.getAddress().getPort() + "/update/game-1.0.1.apk");

            // Waits for the install intent, which follows the download, before finally stops the
            // server.
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        } finally {
            server.stop(0);
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Permissions are polled as well, since they may change after the intent is started.
        waitFor(() -> {
            try {
                return PosixFilePermissions.toString(Files.getPosixFilePermissions(saved.toPath())).equals("rw-r--r--");
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        });
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("application/vnd.android.package-archive", started.getType());
        assertEquals(Uri.fromFile(saved), started.getData());
    }

    @Test
    public void aFailedDownloadClosesTheProgressDialog() throws Exception {
        AppActivity activity = start();
        int closedPort;
        // Opens and closes a socket to get a port that was free and now has no listener, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }

        ApkUpdate.GoToDownloadNew("http://127.0.0.1:" + closedPort + "/update/game-1.0.1.apk");
        // The progress dialog must already be showing when the call returns, before the download
        // fails.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        waitFor(() -> !progress.isShowing());
        // No install intent may follow a failure.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
