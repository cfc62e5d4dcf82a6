package com.gardario.im.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import app.dialog.ReminderUris;
import app.player.PlayerActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A home-screen program's link (the live channel link that RecordStore publishes) is taken by FavHomeActivity, which
 * routes it. The link kinds it compares are hidden names (all empty under the stand-ins), so a link of no kind goes to
 * the first one: the main app.
 */
@RunWith(RobolectricTestRunner.class)
public class FavHomeActivityTest {

    @Test
    public void aHomeScreenLinkOpensTheMainApp() {
        Context context = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, ReminderUris.buildUri("Sport 1", "user-1", 5));
        ResolveInfo target = context.getPackageManager().resolveActivity(link, 0);
        assertEquals(FavHomeActivity.class.getName(), target.activityInfo.name);

        link.setClassName(context, target.activityInfo.name);
        FavHomeActivity activity = Robolectric.buildActivity(FavHomeActivity.class, link).create().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity2.class.getName(), started.getComponent().getClassName());
        // the title goes last under the (hidden, empty) extra key
        assertEquals("Sport 1", started.getStringExtra(""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMovieLinkOpensTheMainAppToo() {
        Intent link = new Intent(Intent.ACTION_VIEW, ReminderUris.buildUriWithParams("Film", "", 5, "http://127.0.0.1/5.mp4", "http://127.0.0.1", "5"));
        link.setClass(RuntimeEnvironment.getApplication(), FavHomeActivity.class);
        FavHomeActivity activity = Robolectric.buildActivity(FavHomeActivity.class, link).create().get();
        assertEquals(PlayerActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
