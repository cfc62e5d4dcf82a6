package com.gardario.im.vod;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.gardario.im.R;

/**
 * The way to the VOD screen (its destination is added to res/xml/nav_graph.xml by the VOD screen).
 */
public class VodTracks {

    public static NavDirections newInstance() {
        return new ActionOnlyNavDirections(R.id.moviesFragment);
    }
}
