package app.ui.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.player.PlayerActivity2;

@RunWith(RobolectricTestRunner.class)
public class VodSettingsTest {

    @Test
    public void theMenusVodRowOpensTheVodSettingsAndBackReturnsToTheMenu() {
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        activity.showSettingsDialog(null);
        activity.settingsMenu.onMenuItemSelected(activity.getString(com.gardario.im.R.string.settings_vod));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog vod = ShadowDialog.getLatestDialog();
        assertTrue(vod == PlayerActivity2.progressDialog2 && vod.isShowing());

        vod.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() != vod && ShadowDialog.getLatestDialog().isShowing());
    }
}
