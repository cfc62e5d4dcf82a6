package util;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

import com.gardario.im.R;

import db.RealmConfigProvider;
import io.realm.Realm;
import io.realm.RealmResults;
import model.Channel2;

/**
 * Adds a channel to the favourites of the current profile, or takes it off: the names are kept in the given
 * list and the channels' favourite flag in Realm (which the favourites list of the live TV screen reads).
 */
public class FavoriteDialogs {

    public static void add(List<String> favorites, Channel2 channel, String profileId, Context context) {
        String name = channel.getName();
        if (!favorites.contains(name)) {
            favorites.add(name);
        }
        setFavorite(name, channel.getPlaylistId(), true);
        Toast.makeText(context, R.string.favorite_added, Toast.LENGTH_SHORT).show();
    }

    public static void remove(List<String> favorites, String name, String profileId, Context context) {
        favorites.remove(name);
        setFavorite(name, null, false);
        Toast.makeText(context, R.string.favorite_removed, Toast.LENGTH_SHORT).show();
    }

    private static void setFavorite(String name, String playlistId, boolean favorite) {
        Realm realm = Realm.getInstance(RealmConfigProvider.getConfig());
        realm.executeTransaction(r -> {
            RealmResults<Channel2> channels = playlistId == null
                    ? r.where(Channel2.class).equalTo("name", name).findAll()
                    : r.where(Channel2.class).equalTo("name", name).equalTo("playlistId", playlistId).findAll();
            for (Channel2 channel : channels) {
                channel.setFavorite(favorite);
            }
        });
    }
}
