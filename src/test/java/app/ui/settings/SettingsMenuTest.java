package app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.util.views.ImVerticalList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;

import app.player.PlayerActivity2;
import tv.implayer.styles.ImMenuItem;
import tv.implayer.styles.ImSwitch;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

    public static View row(Dialog dialog, int position) {
        ImVerticalList list = dialog.findViewById(R.id.settings_menu_list);
        if (list == null) {
            list = dialog.findViewById(R.id.settings_list);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    public static Dialog open(PlayerActivity2 activity, int page) {
        activity.showSettingsDialog(null);
        ImMenuItem item = row(ShadowDialog.getLatestDialog(), page).findViewById(R.id.menu_item);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theMenuOpensThePageAndItsSwitchWritesTheState() {
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        activity.onKeyDown(KeyEvent.KEYCODE_SETTINGS, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SETTINGS));
        Dialog menu = ShadowDialog.getLatestDialog();
        ImMenuItem buttons = row(menu, DialogHelper.BUTTONS).findViewById(R.id.menu_item);
        buttons.performClick();

        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page != menu && page.isShowing());
        ImSwitch firstSwitch = row(page, 3).findViewById(R.id.settings_wrapper_row);
        boolean before = PlayerActivity2.firstButtonsSwitch;
        firstSwitch.performClick();
        assertEquals(!before, PlayerActivity2.firstButtonsSwitch);
        assertEquals(!before, PlayerActivity2.prefs.getBoolean("buttons_switch_3", before));

        page.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isShowing());
    }

    @Test
    public void theAndroidTvButtonListsTheDisplayModesAndOneIsRequested() {
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY,
                ShadowDisplayManager.ModeBuilder.modeBuilder(7).setWidth(3840).setHeight(2160).setRefreshRate(60).build());
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        Dialog page = open(activity, DialogHelper.ANDROID_TV);
        row(page, 2).findViewById(R.id.settings_wrapper_row).performClick();
        Dialog modes = ShadowDialog.getLatestDialog();
        row(modes, 0).findViewById(R.id.settings_button).performClick();
        assertEquals(7, activity.getWindow().getAttributes().preferredDisplayModeId);
    }
}
