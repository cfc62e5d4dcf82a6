package app.catchup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.gardario.im.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.player.PlayerActivity2;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    /**
     * Nothing in the app opens the update dialog yet: the test opens it on the started app, with a download link that
     * points at a local server. The package is saved and handed to the installer through the FileProvider (the
     * installer's intent action is a hidden string, empty here).
     */
    @Test
    public void theUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        byte[] apk = "the new package".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        try {
            PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
            UpdateDialog.getInstance(activity, activity).showUpdateDialog(Collections.singletonList("Fixes"),
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk", true, PlayerActivity2.prefs);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel_button).getVisibility());
            dialog.findViewById(R.id.update_button).performClick();
            for (long end = System.currentTimeMillis() + 10000; dialog.findViewById(R.id.view_button).getVisibility() != View.VISIBLE
                    && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertArrayEquals(apk, Files.readAllBytes(activity.apkFile.toPath()));
            Intent install = shadowOf(activity).getNextStartedActivity();
            assertEquals("content://com.gardario.im.provider/update/update.apk", install.getData().toString());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            server.stop(0);
        }
    }
}
