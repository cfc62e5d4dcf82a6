package com.gardario.im.sports;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.gardario.im.R;

/**
 * Where the sports screen leads: the live TV screen, with its channel list or its player (destinations in
 * res/xml/nav_graph.xml).
 */
public class SportsFragmentDirections {

    public static NavDirections toChannels() {
        return new ActionOnlyNavDirections(R.id.liveTvFragment);
    }

    public static NavDirections toPlayer() {
        return new ActionOnlyNavDirections(R.id.liveTvFragment);
    }
}
