package history;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import java.util.Date;

/** A search that the user made. */
public class SearchHistoryItem extends RealmObject {
    @PrimaryKey
    private String key;
    private String query;
    private String category;
    private Date date;

    public void setKey(String key) {
        this.key = key;
    }
    public String getQuery() {
        return query;
    }
    public void setQuery(String query) {
        this.query = query;
    }
    public void setCategory(String category) {
        this.category = category;
    }
    public void setDate(Date date) {
        this.date = date;
    }
}
