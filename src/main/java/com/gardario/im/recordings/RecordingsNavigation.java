package com.gardario.im.recordings;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.gardario.im.R;

/**
 * Where the recordings screen leads (destinations in res/xml/nav_graph.xml).
 */
public class RecordingsNavigation {

    public static NavDirections toRecordings() {
        return new ActionOnlyNavDirections(R.id.recordingsFragment);
    }

    public static NavDirections toReminders() {
        return new ActionOnlyNavDirections(R.id.remindersFragment);
    }
}
