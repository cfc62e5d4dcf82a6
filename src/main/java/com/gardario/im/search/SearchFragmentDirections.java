package com.gardario.im.search;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.gardario.im.R;

/**
 * Where the search screen leads (destinations in res/xml/nav_graph.xml).
 */
public class SearchFragmentDirections {

    public static NavDirections toLive() {
        return new ActionOnlyNavDirections(R.id.liveTvFragment);
    }

    public static NavDirections toVod() {
        return new ActionOnlyNavDirections(R.id.moviesFragment);
    }

    public static NavDirections toSeries() {
        return new ActionOnlyNavDirections(R.id.seriesFragment);
    }
}
