package app.player;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.gardario.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivity2Test {

    @Test
    public void launcherActivityShowsItsScreen() {
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        TextView title = activity.findViewById(R.id.player_title);
        assertEquals(activity.getString(R.string.app_name), title.getText().toString());
    }
}
