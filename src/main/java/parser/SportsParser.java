package parser;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import fixtures.Fixture;
import fixtures.LeagueItem;
import fixtures.SportItem;

/**
 * Reads the sports guide's cloud documents: the sports document lists the sports ("sports": id, name, icon), a
 * sport's document lists its leagues ("leagues": id, name, type), and each fixture of a league's day is one document
 * (name, home, away, date, status, city, venue, image, channels).
 */
public class SportsParser {

    public static List<SportItem> parseSports(DocumentSnapshot snapshot) {
        List<SportItem> sports = new ArrayList<>();
        for (Map<String, Object> entry : entries(snapshot, "sports")) {
            SportItem sport = new SportItem();
            sport.setId(text(entry, "id"));
            sport.setName(text(entry, "name"));
            sport.setIconUrl(text(entry, "icon"));
            sport.setEnabled(true);
            sports.add(sport);
        }
        return sports;
    }

    public static List<LeagueItem> parseLeagues(DocumentSnapshot snapshot) {
        List<LeagueItem> leagues = new ArrayList<>();
        for (Map<String, Object> entry : entries(snapshot, "leagues")) {
            LeagueItem league = new LeagueItem();
            league.setId(text(entry, "id"));
            league.setName(text(entry, "name"));
            league.setType(text(entry, "type"));
            league.setSportId(snapshot.getId());
            league.setSportName(text(entry, "sport"));
            league.setEnabled(true);
            leagues.add(league);
        }
        return leagues;
    }

    /** The fixtures of a query's answer (Task of a QuerySnapshot), in the query's order. */
    public static List<Fixture> parseFixtures(Task task) {
        List<Fixture> fixtures = new ArrayList<>();
        for (QueryDocumentSnapshot document : (QuerySnapshot) task.getResult()) {
            Fixture fixture = new Fixture();
            fixture.setName(document.getString("name"));
            fixture.setFirstTeam(document.getString("home"));
            fixture.setSecondTeam(document.getString("away") == null ? "" : document.getString("away"));
            fixture.setDateString(document.getString("date"));
            fixture.setStatus(document.getString("status"));
            fixture.setCity(document.getString("city"));
            fixture.setVenue(document.getString("venue"));
            fixture.setImageUrl(document.getString("image"));
            Object channels = document.get("channels");
            if (channels instanceof List) {
                for (Object channel : (List<?>) channels) {
                    fixture.getChannels().add(String.valueOf(channel));
                }
            }
            fixtures.add(fixture);
        }
        return fixtures;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> entries(DocumentSnapshot snapshot, String field) {
        Object value = snapshot.get(field);
        return value instanceof List ? (List<Map<String, Object>>) value : new ArrayList<>();
    }

    private static String text(Map<String, Object> entry, String key) {
        Object value = entry.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
