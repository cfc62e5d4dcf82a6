/*
 * Binds a vertical list of category rows, one per entry in groups, where each row holds a
 * HorizontalGridView of SeriesItem records read from Realm. bindRow takes the row title from the
 * group, builds a query chosen by row position (0, 1, 2, or any later row) and by the static
 * MoviesFragment.sortMode, and hands the live results to a new HorizontalSeriesAdapter. A row
 * whose query is empty, or whose title is listed through updateFilter, hides its grid instead. A
 * Boolean payload sent to the three-argument onBindViewHolder moves the row's selection by ten
 * rather than rebinding it. Static state on MoviesFragment and PlayerActivity2 steers binding, and
 * focus on a row's container reports the row index to ActivityCallbacks.
 */
package app.vod.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.R;
import com.gardario.im.vod.MoviesFragment;
import com.gardario.im.vod.adapters.SeriesGroupsAdapter$IOException;

import app.player.ActivityCallbacks;
import app.player.PlayerActivity2;

import model.Episode4;
import model.SeriesItem;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical list of rows; each row shows a horizontal grid of series items loaded from Realm.
 */
@SuppressWarnings("unchecked")
public class MovieRowAdapter extends RecyclerView.Adapter {

    /**
     * One entry per row: its size is the row count, and getTitle of the entry at a position gives
     * that row's label, filter key and, from row 3 on, a query filter value.
     */
    private List<Episode4> groups;
    private List<String> titles;
    private List<String> subtitles;
    /**
     * Titles of rows to hide; bindRow checks it with contains(title). It starts as an empty list
     * so rows can bind before updateFilter is ever called.
     */
    private List<String> filterTitles;
    private Context context;
    /**
     * Receives onIndexChanged when a row's container gains focus, and is also passed into every
     * HorizontalSeriesAdapter that bindRow creates.
     */
    private ActivityCallbacks selectionHandler;
    private boolean showTitles = false;
    private boolean isCompact = false;
    private final VerticalGridView gridView;
    /**
     * Value that the equality filter in every query for rows 0, 2 and later compares against; row
     * 1 queries never use it.
     */
    private String seriesKey;
    /**
     * Queried on every bindRow call, and the RealmResults handed to row adapters stay tied to this
     * instance, so it must remain open, and be used on the thread that binds, for as long as the
     * adapter shows rows.
     */
    private Realm realm;

    /**
     * Stores the lists and callbacks by reference, with no copies, so later changes the caller
     * makes to groups show up at the next bind; filterTitles is the only state created here.
     */
    public MovieRowAdapter(List<Episode4> groups, List<String> titles, List<String> subtitles, boolean showTitles,
                           VerticalGridView gridView,Context context,ActivityCallbacks callback,String seriesKey,
                           Realm realm) {

        this.groups = groups;
        this.context = context;
        this.selectionHandler=callback;
        this.titles = titles;
        this.subtitles = subtitles;
        this.showTitles = showTitles;
        this.gridView=gridView;
        this.seriesKey=seriesKey;
        this.realm=realm;
        filterTitles=new ArrayList<>();
    }

    /**
     * Delegates to inflateRow. Because getItemViewType returns the position, each holder created
     * here belongs to one position only. If SeriesGroupsAdapter$IOException is thrown, the method
     * returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return inflateRow(parent, viewType);
        } catch (SeriesGroupsAdapter$IOException r) {
        }
        return null;

    }

    /**
     * The cast holds because inflateRow is the only place in this class that creates holders, and
     * it always returns a RowViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindRow((RowViewHolder) holder, position);
        } catch (SeriesGroupsAdapter$IOException ignored) {
        }
    }

    /**
     * Keeps the caller's list itself, not a copy, then rebinds every row so bindRow re-runs the
     * filterTitles.contains(title) test. Rows whose titles were added disappear, and rows whose
     * titles were removed reappear.
     */
    public void updateFilter(List<String> filterTitles){
        try {
            this.filterTitles=filterTitles;
            notifyDataSetChanged();
        }catch (SeriesGroupsAdapter$IOException r){}
    }

    /**
     * The row count follows groups directly; the list is not copied, so changing it needs a notify
     * call from the caller.
     */
    @Override
    public int getItemCount() {
        try {
            return groups.size();
        }catch (SeriesGroupsAdapter$IOException r){}
        return 0;
    }

    /**
     * The id is just the position, so it identifies a slot, not a group; it changes if groups are
     * reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so RecyclerView's pool only hands a recycled holder
     * back to the same position. For example, the holder built for row 3 is only ever rebound as
     * row 3, which lets per-row state such as the grid's adapter and visibility carry over between
     * binds.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    /**
     * This overload is the one that notifyItemChanged(position, payload) reaches; it forwards to
     * bindPayloads, which decides between paging and a full rebind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position, List payloads) {
        try {
            bindPayloads((RowViewHolder) holder, position, payloads);
        } catch (SeriesGroupsAdapter$IOException ignored) {
        }
    }

    // A Boolean payload pages the row ten items forward (true) or back (false).
    public void bindPayloads(RowViewHolder holder, int position, List<Object> payloads) {
        // With no payloads, super.onBindViewHolder falls through to the two-argument overload,
        // which runs a full bindRow; only a non-empty payload list takes the paging path.
        if(!payloads.isEmpty()){
            // Only the first payload is looked at. A non-Boolean first payload causes neither
            // paging nor a rebind, so the row is left as it was.
            if(payloads.get(0) instanceof Boolean){
                try {
                    boolean bool=(Boolean)payloads.get(0);
                    // Integer.parseInt("0") returns 0, so both ternaries below choose the current
                    // selection plus or minus ten as the target.
                    int fallback = 1;
                    if(bool){
                        // Paging forward moves ten items only if that stays inside the grid;
                        // otherwise it clamps to the last item. With 30 items, a selection of 5
                        // goes to 15, while a selection of 25 (25 + 10 = 35, not below 30) goes to
                        // 29.
                        if((holder.gridView.getSelectedPosition()+10)<holder.gridView.getLayoutManager().getItemCount()) {
                            holder.gridView.
                                    setSelectedPositionSmooth(Integer.parseInt("0") == 0
                                            ? holder.gridView.getSelectedPosition() + 10 : fallback);
                            // Focus is requested after each selection change so that further key
                            // presses act on this row's grid.
                            holder.gridView.requestFocus();
                        }else {
                            holder.gridView.
                                    setSelectedPositionSmooth(holder.gridView.getLayoutManager().getItemCount() - 1);
                            holder.gridView.
                                    requestFocus();
                        }
                    }else if((holder.gridView.getSelectedPosition()-10)>0){
                        // Paging back moves ten only when the result is above zero; otherwise it
                        // selects item 0. A selection of 14 goes to 4, while 10 (10 − 10 = 0, not
                        // above 0) and 7 both go to 0.
                        holder.gridView.
                                setSelectedPositionSmooth(Integer.parseInt("0") == 0
                                        ? holder.gridView.getSelectedPosition() - 10 : fallback);
                        holder.gridView.
                                requestFocus();
                    }else {
                        holder.gridView.
                                setSelectedPositionSmooth(0);
                        holder.gridView.
                                requestFocus();
                    }
                }catch (Exception r){
                    // Any failure while paging, for example a grid with no layout manager, is
                    // printed and dropped, so the selection stays where it was.
                    r.printStackTrace();
                }
            }
        }else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }
    /**
     * The key event is not inspected. The static MoviesFragment.interceptRowKeys alone decides,
     * and a true result makes the leanback grid treat every key as consumed before its own
     * handling.
     */
    private static boolean shouldInterceptKey(KeyEvent keyEvent) {
        return  MoviesFragment.interceptRowKeys;
    }

    /**
     * Builds the row from scratch on each full bind: title, query, then either a populated grid or
     * a hidden one, followed by the focus listener. The whole body sits in one try, so an
     * exception partway through leaves the row partly bound and only prints a stack trace.
     */
    public void bindRow(RowViewHolder holder, int position) {
        try {
        // Parsed later to choose how the grid adapter is set up. It is still "0" at that point on
        // the path that runs, so the window alignment and setAdapter steps both happen.
        String guard = "0";
        List<Episode4> rows = this.groups;
        String title;
        if (Integer.parseInt("0") != 0) {
            title = null;
        } else {
            // Integer.parseInt("0") returns 0, so every comparison of it with 0 in this method
            // takes the same branch; here the title always comes from the group at this position.
            title = rows.get(position).getTitle();
        }
        holder.titleView.setText(title);
        // Read only by the row 0, sortMode 1 query, where it is set to 5; because 5 is nonzero,
        // that branch applies its Boolean.TRUE filter.
        int flagStep = 6;
        RealmResults<SeriesItem> series;

            // The row's query depends on the row position and the fragment's sort mode.
            if (position == 0) {
                // sortMode is read from the static field at bind time, so a change to
                // MoviesFragment.sortMode only affects rows after they are rebound, for example
                // through notifyDataSetChanged.
                int sortMode = MoviesFragment.sortMode;
                // Combined below with flagShift: 124 + 32 = 156 is the code passed to
                // Interners$2.b for the flag field name.
                int flagBase = 124;
                if (sortMode == 0) {
                    // Row 0, sortMode 0: match seriesKey on one field, require another field to
                    // equal Boolean.TRUE, then sort by a third field in Realm's default ascending
                    // order.
                    RealmQuery query = realm.where(SeriesItem.class);
                    int keySeed = Interners$2.a();
                    String keyField;
                    // For any nonzero seed, seed * 4 % seed is 0, so the name starts as the empty
                    // string before Interners$2.b builds it. A zero seed would throw
                    // ArithmeticException, which the method's outer catch prints. The same seed
                    // test precedes every field name in this method.
                    if (keySeed * 4 % keySeed != 0) {
                        keyField = StringDecoder.decode("", 64, 27);
                    } else {
                        keyField = "";
                    }
                    int keyStage;
                    if (Integer.parseInt("0") != 0) {
                        keyStage = 14;
                    } else {
                        keyField = Interners$2.b(keyField, 172);
                        keyStage = 10;
                    }
                    int flagSeed;
                    if (keyStage != 0) {
                        // keyStage is 10 on the path that runs, so the seriesKey equality filter
                        // is always added to the query.
                        query = query.equalTo(keyField, this.seriesKey);
                        flagSeed = Interners$2.a();
                    } else {
                        flagSeed = 1;
                    }
                    String flagField;
                    if (flagSeed * 4 % flagSeed == 0) {
                        flagField = "";
                    } else {
                        flagField = AttributeContextProto$1.b(118, "");
                    }
                    int flagShift = 32;
                    int flagStage;
                    if (Integer.parseInt("0") != 0) {
                        flagBase = 1;
                        flagShift = 0;
                        flagStage = 9;
                    } else {
                        flagStage = 14;
                    }
                    Boolean flag;
                    // flagStage is 14 on the path taken, so the flag field name is built with code
                    // 156 and compared with Boolean.TRUE.
                    if (flagStage != 0) {
                        flagField = Interners$2.b(flagField, flagBase + flagShift);
                        flag = Boolean.TRUE;
                    } else {
                        flag = null;
                    }
                    RealmQuery byFlag = query.equalTo(flagField, flag);
                    int sortSeed = Interners$2.a();
                    // The single-argument sort uses Realm's ascending order; the code passed for
                    // the sort field is 110.
                    series = byFlag.sort(Interners$2.b(sortSeed * 2 % sortSeed != 0
                            ? FirebaseInstanceId$1.b(109, "") : "",
                            Integer.parseInt("0") != 0 ? 1 : 110)).findAll();
                } else if (sortMode == 1) {
                    // Row 0, sortMode 1: same seriesKey and TRUE filters as mode 0, built with
                    // codes 152 and 338, but sorted descending by the field from code 3.
                    RealmQuery query = realm.where(SeriesItem.class);
                    int keySeed = Interners$2.a();
                    String keyField = keySeed * 4 % keySeed == 0 ? ""
                            : FirebaseStorage$2.b("", 124);
                    int keyCode;
                    int keyStage;
                    if (Integer.parseInt("0") != 0) {
                        keyCode = 1;
                        keyStage = 10;
                    } else {
                        keyCode = 152;
                        keyStage = 8;
                    }
                    if (keyStage != 0) {
                        query = query.equalTo(Interners$2.b(keyField, keyCode), this.seriesKey);
                    }
                    int flagSeed = Interners$2.a();
                    String flagField;
                    if (flagSeed * 4 % flagSeed != 0) {
                        flagField = StringDecoder.decode("", 23, 71);
                    } else {
                        flagField = "";
                    }
                    if (Integer.parseInt("0") == 0) {
                        // flagStep changes from 6 to 5 here. It stays nonzero, so the TRUE filter
                        // below is applied.
                        flagField = Interners$2.b(flagField, 338);
                        flagStep = 5;
                    }
                    int sortSeed;
                    if (flagStep != 0) {
                        query = query.equalTo(flagField, Boolean.TRUE);
                        sortSeed = Interners$2.a();
                    } else {
                        sortSeed = 1;
                    }
                    series = query.sort(Interners$2.b(sortSeed * 4 % sortSeed == 0 ? ""
                            : FirebaseInstanceId$1.b(92, ""), 3),
                            Sort.DESCENDING).findAll();
                } else if (sortMode == 2) {
                    // Row 0, sortMode 2: seriesKey filter from code 69, TRUE filter from code 6,
                    // and ascending sort by the field from code 2067.
                    RealmQuery query = realm.where(SeriesItem.class);
                    int keySeed = Interners$2.a();
                    String keyField;
                    if (keySeed * 2 % keySeed == 0) {
                        keyField = "";
                    } else {
                        keyField = StringDecoder.decode("", 115, 49);
                    }
                    String keyValue;
                    if (Integer.parseInt("0") != 0) {
                        keyValue = null;
                    } else {
                        keyField = Interners$2.b(keyField, 69);
                        keyValue = this.seriesKey;
                    }
                    RealmQuery byKey = query.equalTo(keyField, keyValue);
                    int flagSeed = Interners$2.a();
                    String flagField;
                    if (flagSeed * 2 % flagSeed == 0) {
                        flagField = "";
                    } else {
                        flagField = AttributeContextProto$1.b(116, "");
                    }
                    Boolean flag;
                    if (Integer.parseInt("0") != 0) {
                        flag = null;
                    } else {
                        flagField = Interners$2.b(flagField, 6);
                        flag = Boolean.TRUE;
                    }
                    RealmQuery byFlag = byKey.equalTo(flagField, flag);
                    int sortSeed = Interners$2.a();
                    series = byFlag.sort(Interners$2.b(sortSeed * 4 % sortSeed == 0 ? ""
                            : FirebaseStorage$2.b("", 95), 2067)).findAll();
                } else {
                    // Row 0 with any other sortMode, including negative values: codes −25 and −85
                    // for the two filters, and a descending sort from code 262.
                    RealmQuery query = realm.where(SeriesItem.class);
                    int keySeed = Interners$2.a();
                    String keyField;
                    if (keySeed * 3 % keySeed != 0) {
                        keyField = StringDecoder.decode("", 47, 22);
                    } else {
                        keyField = "";
                    }
                    String keyValue;
                    if (Integer.parseInt("0") != 0) {
                        keyValue = null;
                    } else {
                        keyField = Interners$2.b(keyField, -25);
                        keyValue = this.seriesKey;
                    }
                    RealmQuery byKey = query.equalTo(keyField, keyValue);
                    int flagSeed = Interners$2.a();
                    String flagField;
                    if (flagSeed * 5 % flagSeed != 0) {
                        flagField = FirebaseStorage$2.b("", 30);
                    } else {
                        flagField = "";
                    }
                    Boolean flag;
                    if (Integer.parseInt("0") != 0) {
                        flag = null;
                    } else {
                        flagField = Interners$2.b(flagField, -85);
                        flag = Boolean.TRUE;
                    }
                    RealmQuery byFlag = byKey.equalTo(flagField, flag);
                    int sortSeed = Interners$2.a();
                    series = byFlag.sort(Interners$2.b(sortSeed * 5 % sortSeed != 0
                            ? AttributeContextProto$1.b(90, "") : "",
                            Integer.parseInt("0") != 0 ? 1 : 262), Sort.DESCENDING).findAll();
                }
            } else if (position == 1) {
                // Row 1 has no seriesKey filter, so it draws from every SeriesItem whose chosen
                // flag field is TRUE.
                int sortMode = MoviesFragment.sortMode;
                if (sortMode == 0) {
                    // sortMode 0: the flag field comes from code 178, and the sort code is 90 + 16
                    // = 106, in ascending order.
                    RealmQuery query = realm.where(SeriesItem.class);
                    int flagSeed = Interners$2.a();
                    String flagField = flagSeed * 3 % flagSeed == 0 ? ""
                            : FirebaseInstanceId$1.b(72, "");
                    int flagCode;
                    int flagStage;
                    if (Integer.parseInt("0") != 0) {
                        flagCode = 1;
                        flagStage = 15;
                    } else {
                        flagCode = 178;
                        flagStage = 9;
                    }
                    if (flagStage != 0) {
                        query = query.equalTo(Interners$2.b(flagField, flagCode), Boolean.TRUE);
                    }
                    int sortSeed = Interners$2.a();
                    String sortField = sortSeed * 4 % sortSeed == 0 ? "" : StringDecoder.decode("", 37, 64);
                    int sortCode;
                    if (Integer.parseInt("0") != 0) {
                        sortCode = 1;
                    } else {
                        sortCode = 90;
                    }
                    sortCode += 16;
                    series = query.sort(Interners$2.b(sortField, sortCode)).findAll();
                } else if (sortMode == 1) {
                    // sortMode 1: flag code 210; flagStage is 4 here, so the TRUE filter applies,
                    // with a descending sort by the field from code 4.
                    RealmQuery query = realm.where(SeriesItem.class);
                    int flagSeed = Interners$2.a();
                    String flagField;
                    if (flagSeed * 3 % flagSeed == 0) {
                        flagField = "";
                    } else {
                        flagField = FirebaseStorage$2.b("", 79);
                    }
                    int flagStage;
                    if (Integer.parseInt("0") != 0) {
                        flagStage = 10;
                    } else {
                        flagField = Interners$2.b(flagField, 210);
                        flagStage = 4;
                    }
                    int sortSeed;
                    if (flagStage != 0) {
                        query = query.equalTo(flagField, Boolean.TRUE);
                        sortSeed = Interners$2.a();
                    } else {
                        sortSeed = 1;
                    }
                    series = query.sort(Interners$2.b(sortSeed * 4 % sortSeed != 0
                            ? AttributeContextProto$1.b(67, "") : "", 4),
                            Sort.DESCENDING).findAll();
                } else if (sortMode == 2) {
                    // sortMode 2: flag code 47, and the sort code is 112 + 56 = 168, in descending
                    // order.
                    RealmQuery query = realm.where(SeriesItem.class);
                    int flagSeed = Interners$2.a();
                    String flagField;
                    if (flagSeed * 2 % flagSeed == 0) {
                        flagField = "";
                    } else {
                        flagField = StringDecoder.decode("", 111, 95);
                    }
                    Boolean flag;
                    if (Integer.parseInt("0") != 0) {
                        flag = null;
                    } else {
                        flagField = Interners$2.b(flagField, 47);
                        flag = Boolean.TRUE;
                    }
                    RealmQuery byFlag = query.equalTo(flagField, flag);
                    int sortSeed = Interners$2.a();
                    String sortField = sortSeed * 3 % sortSeed != 0 ? Interners$2.b("", 62) : "";
                    int sortShift = 56;
                    int sortCode;
                    if (Integer.parseInt("0") != 0) {
                        sortShift = 0;
                        sortCode = 1;
                    } else {
                        sortCode = 112;
                    }
                    series = byFlag.sort(Interners$2.b(sortField, sortCode + sortShift), Sort.DESCENDING).findAll();
                } else {
                    // Any other sortMode: flag code 80, with a descending sort by the field from
                    // code 2499.
                    RealmQuery query = realm.where(SeriesItem.class);
                    int flagSeed = Interners$2.a();
                    String flagField;
                    if (flagSeed * 4 % flagSeed != 0) {
                        flagField = FirebaseStorage$2.b("", 78);
                    } else {
                        flagField = "";
                    }
                    int flagStage;
                    if (Integer.parseInt("0") != 0) {
                        flagStage = 12;
                    } else {
                        flagField = Interners$2.b(flagField, 80);
                        flagStage = 13;
                    }
                    int sortSeed;
                    if (flagStage != 0) {
                        query = query.equalTo(flagField, Boolean.TRUE);
                        sortSeed = Interners$2.a();
                    } else {
                        sortSeed = 1;
                    }
                    series = query.sort(Interners$2.b(sortSeed * 4 % sortSeed != 0
                            ? AttributeContextProto$1.b(87, "")
                            : "", 2499), Sort.DESCENDING).findAll();
                }
            } else {
                // Only the row 2, sortMode 2 branch reads this, and it resets it to 71 first; the
                // 55 never reaches a query.
                int sortOffset = 55;
                // Row 2 filters by seriesKey alone, with no Boolean flag condition.
                if (position == 2) {
                    int sortMode = MoviesFragment.sortMode;
                    if (sortMode == 0) {
                        // sortMode 0: key field from code 8, ascending sort by the field from code
                        // 3213.
                        RealmQuery query = realm.where(SeriesItem.class);
                        int keySeed = Interners$2.a();
                        String keyField;
                        if (keySeed * 4 % keySeed == 0) {
                            keyField = "";
                        } else {
                            keyField = StringDecoder.decode("", 95, 6);
                        }
                        String keyValue;
                        if (Integer.parseInt("0") != 0) {
                            keyValue = null;
                        } else {
                            keyField = Interners$2.b(keyField, 8);
                            keyValue = this.seriesKey;
                        }
                        RealmQuery byKey = query.equalTo(keyField, keyValue);
                        int sortSeed = Interners$2.a();
                        series = byKey.sort(Interners$2.b(sortSeed * 2 % sortSeed != 0
                                ? FirebaseStorage$2.b("", 6) : "",
                                3213)).findAll();
                    } else if (sortMode == 1) {
                        // sortMode 1: key field from code −75, and the sort code is 38 + (53 + 15)
                        // = 106, in descending order.
                        RealmQuery query = realm.where(SeriesItem.class);
                        int keySeed = Interners$2.a();
                        String keyField;
                        if (keySeed * 3 % keySeed != 0) {
                            keyField = Interners$2.b("", 1);
                        } else {
                            keyField = "";
                        }
                        String keyValue;
                        if (Integer.parseInt("0") != 0) {
                            keyValue = null;
                        } else {
                            keyField = Interners$2.b(keyField, -75);
                            keyValue = this.seriesKey;
                        }
                        RealmQuery byKey = query.equalTo(keyField, keyValue);
                        int sortSeed = Interners$2.a();
                        String sortField = sortSeed * 4 % sortSeed != 0 ? FirebaseInstanceId$1.b(117, "") : "";
                        int sortExtra;
                        int sortCode;
                        int sortShift;
                        if (Integer.parseInt("0") != 0) {
                            sortExtra = 0;
                            sortCode = 1;
                            sortShift = 15;
                        } else {
                            sortCode = 53;
                            sortExtra = 15;
                            sortShift = 38;
                        }
                        series = byKey.sort(Interners$2.b(sortField, sortShift + (sortCode + sortExtra)),
                                Sort.DESCENDING).findAll();
                    } else if (sortMode == 2) {
                        // sortMode 2: key field from code −15, and the sort code is 71 + 181 =
                        // 252, in descending order.
                        RealmQuery query = realm.where(SeriesItem.class);
                        int keySeed = Interners$2.a();
                        String keyField;
                        if (keySeed * 2 % keySeed == 0) {
                            keyField = "";
                        } else {
                            keyField = FirebaseStorage$2.b("", 121);
                        }
                        String keyValue;
                        if (Integer.parseInt("0") != 0) {
                            keyValue = null;
                        } else {
                            keyField = Interners$2.b(keyField, -15);
                            keyValue = this.seriesKey;
                        }
                        RealmQuery byKey = query.equalTo(keyField, keyValue);
                        int sortSeed = Interners$2.a();
                        String sortField = sortSeed * 4 % sortSeed != 0
                                ? FirebaseInstanceId$1.b(73, "")
                                : "";
                        int sortCode;
                        if (Integer.parseInt("0") != 0) {
                            sortCode = 1;
                        } else {
                            sortOffset = 71;
                            sortCode = 181;
                        }
                        series = byKey.sort(Interners$2.b(sortField, sortOffset + sortCode), Sort.DESCENDING).findAll();
                    } else {
                        // Any other sortMode: key field from code 3, and the sort code is 180 + 54
                        // = 234, in descending order.
                        RealmQuery query = realm.where(SeriesItem.class);
                        int keySeed = Interners$2.a();
                        String keyField;
                        if (keySeed * 4 % keySeed != 0) {
                            keyField = Interners$2.b("", 21);
                        } else {
                            keyField = "";
                        }
                        String keyValue;
                        if (Integer.parseInt("0") != 0) {
                            keyValue = null;
                        } else {
                            keyField = Interners$2.b(keyField, 3);
                            keyValue = this.seriesKey;
                        }
                        RealmQuery byKey = query.equalTo(keyField, keyValue);
                        int sortSeed = Interners$2.a();
                        String sortField = sortSeed * 4 % sortSeed != 0 ? StringDecoder.decode("", 74, 15) : "";
                        int sortShift = 54;
                        int sortCode;
                        if (Integer.parseInt("0") != 0) {
                            sortShift = 0;
                            sortCode = 1;
                        } else {
                            sortCode = 180;
                        }
                        series = byKey.sort(Interners$2.b(sortField, sortCode + sortShift), Sort.DESCENDING).findAll();
                    }
                } else {
                    // Rows from position 3 on filter by both seriesKey and the row's own title, so
                    // each of these rows lists only the items whose title field equals its group
                    // title.
                    int sortMode = MoviesFragment.sortMode;
                    if (sortMode == 0) {
                        // sortMode 0: key code 106, title code 36 + 100 = 136, and an ascending
                        // sort from code 100.
                        RealmQuery query = realm.where(SeriesItem.class);
                        int keySeed = Interners$2.a();
                        String keyField = keySeed * 2 % keySeed != 0
                                ? AttributeContextProto$1.b(97, "")
                                : "";
                        int keyCode;
                        int keyStage;
                        if (Integer.parseInt("0") != 0) {
                            keyCode = 1;
                            keyStage = 10;
                        } else {
                            keyCode = 106;
                            keyStage = 2;
                        }
                        if (keyStage != 0) {
                            query = query.equalTo(Interners$2.b(keyField, keyCode), this.seriesKey);
                        }
                        int titleSeed = Interners$2.a();
                        String titleField = titleSeed * 4 % titleSeed == 0 ? "" : FirebaseInstanceId$1.b(82, "");
                        int titleShift = 32;
                        int titleCode;
                        int titleStage;
                        if (Integer.parseInt("0") != 0) {
                            titleCode = 1;
                            titleStage = 4;
                        } else {
                            titleShift = 36;
                            titleCode = 100;
                            titleStage = 5;
                        }
                        // titleStage is 5 on the path taken, so the title filter is applied rather
                        // than the bare query being kept.
                        RealmQuery byTitle = titleStage != 0
                                ? query.equalTo(Interners$2.b(titleField, titleShift + titleCode), title) : query;
                        int sortSeed = Interners$2.a();
                        series = byTitle.sort(Interners$2.b(sortSeed * 5 % sortSeed != 0
                                ? FirebaseStorage$2.b("", 116) : "", 100))
                                .findAll();
                    } else if (sortMode == 1) {
                        // sortMode 1: key code 29 + (63 + 34) = 126, title code 81 + 183 = 264,
                        // and a descending sort from 178 + 68 = 246.
                        RealmQuery query = realm.where(SeriesItem.class);
                        int keySeed = Interners$2.a();
                        String keyField;
                        if (keySeed * 2 % keySeed != 0) {
                            keyField = FirebaseInstanceId$1.b(55, "");
                        } else {
                            keyField = "";
                        }
                        int keyShift = 34;
                        int keyCode;
                        int keyStage;
                        int keyExtra;
                        if (Integer.parseInt("0") != 0) {
                            keyCode = 1;
                            keyStage = 12;
                            keyExtra = 0;
                        } else {
                            keyShift = 29;
                            keyCode = 63;
                            keyStage = 9;
                            keyExtra = 34;
                        }
                        MovieRowAdapter owner;
                        if (keyStage != 0) {
                            keyField = Interners$2.b(keyField, keyShift + (keyCode + keyExtra));
                            // owner is set to this on the path taken, because keyStage is 9, so
                            // owner.seriesKey below reads this adapter's key.
                            owner = this;
                        } else {
                            owner = null;
                        }
                        RealmQuery byKey = query.equalTo(keyField, owner.seriesKey);
                        int titleSeed = Interners$2.a();
                        String titleField = titleSeed * 3 % titleSeed != 0 ? FirebaseStorage$2.b("", 43) : "";
                        int titleShift = 51;
                        int titleCode;
                        int titleStage;
                        if (Integer.parseInt("0") != 0) {
                            titleCode = 1;
                            titleStage = 7;
                        } else {
                            titleShift = 81;
                            titleCode = 183;
                            titleStage = 5;
                        }
                        if (titleStage != 0) {
                            byKey = byKey.equalTo(Interners$2.b(titleField, titleShift + titleCode), title);
                        }
                        int sortSeed = Interners$2.a();
                        String sortField = sortSeed * 5 % sortSeed == 0 ? ""
                                : FirebaseInstanceId$1.b(8, "");
                        int sortShift = 68;
                        int sortCode;
                        if (Integer.parseInt("0") != 0) {
                            sortCode = 1;
                            sortShift = 55;
                        } else {
                            sortCode = 178;
                        }
                        series = byKey.sort(Interners$2.b(sortField, sortCode + sortShift), Sort.DESCENDING).findAll();
                    } else if (sortMode == 2) {
                        // sortMode 2: key code 74, title code 28 + 106 = 134, and a descending
                        // sort from 28 + (43 + 15) = 86.
                        RealmQuery query = realm.where(SeriesItem.class);
                        int keySeed = Interners$2.a();
                        String keyField;
                        if (keySeed * 4 % keySeed == 0) {
                            keyField = "";
                        } else {
                            keyField = AttributeContextProto$1.b(102, "");
                        }
                        String keyValue;
                        if (Integer.parseInt("0") != 0) {
                            keyValue = null;
                        } else {
                            keyField = Interners$2.b(keyField, 74);
                            keyValue = this.seriesKey;
                        }
                        RealmQuery byKey = query.equalTo(keyField, keyValue);
                        int titleSeed = Interners$2.a();
                        String titleField = titleSeed * 3 % titleSeed == 0 ? "" : FirebaseStorage$2.b("", 93);
                        int titleShift = 28;
                        int titleStage;
                        int titleCode;
                        if (Integer.parseInt("0") != 0) {
                            titleStage = 12;
                            titleShift = 39;
                            titleCode = 1;
                        } else {
                            titleStage = 8;
                            titleCode = 106;
                        }
                        if (titleStage != 0) {
                            byKey = byKey.equalTo(Interners$2.b(titleField, titleShift + titleCode), title);
                        }
                        int sortSeed = Interners$2.a();
                        String sortField = sortSeed * 3 % sortSeed == 0 ? ""
                                : FirebaseInstanceId$1.b(6, "");
                        int sortExtra;
                        int sortCode;
                        int sortShift;
                        if (Integer.parseInt("0") != 0) {
                            sortExtra = 0;
                            sortCode = 1;
                            sortShift = 15;
                        } else {
                            sortCode = 43;
                            sortExtra = 15;
                            sortShift = 28;
                        }
                        series = byKey.sort(Interners$2.b(sortField, sortShift + (sortCode + sortExtra)),
                                Sort.DESCENDING).findAll();
                    } else {
                        // Any other sortMode: key code 197 + 117 = 314, title code 6, and a
                        // descending sort from code 94.
                        RealmQuery query = realm.where(SeriesItem.class);
                        int keySeed = Interners$2.a();
                        String keyField;
                        if (keySeed * 2 % keySeed == 0) {
                            keyField = "";
                        } else {
                            keyField = AttributeContextProto$1.b(15, "");
                        }
                        int keyShift = 117;
                        int keyCode;
                        int keyStage;
                        if (Integer.parseInt("0") != 0) {
                            keyCode = 1;
                            keyShift = 40;
                            keyStage = 9;
                        } else {
                            keyCode = 197;
                            keyStage = 14;
                        }
                        MovieRowAdapter owner;
                        if (keyStage != 0) {
                            keyField = Interners$2.b(keyField, keyCode + keyShift);
                            owner = this;
                        } else {
                            owner = null;
                        }
                        RealmQuery byKey = query.equalTo(keyField, owner.seriesKey);
                        int titleSeed = Interners$2.a();
                        String titleField = titleSeed * 3 % titleSeed == 0 ? ""
                                : Interners$2.b("", 92);
                        RealmQuery byTitle = Integer.parseInt("0") == 0
                                ? byKey.equalTo(Interners$2.b(titleField, 6), title) : byKey;
                        int sortSeed = Interners$2.a();
                        series = byTitle.sort(Interners$2.b(sortSeed * 4 % sortSeed == 0 ? ""
                                : StringDecoder.decode("", 22, 125),
                                Integer.parseInt("0") != 0 ? 1 : 94), Sort.DESCENDING).findAll();
                    }
                }
            }

        // A row is shown only if its query returned something and its title is not in
        // filterTitles; otherwise the else branch hides it. Because updateFilter can flip a row
        // either way, both branches set visibility explicitly.
        if(!series.isEmpty()
                &&
                !filterTitles.contains(title)){
            ViewGroup group = holder.gridView;
            int labelStage;
            TextView label;
            if (Integer.parseInt("0") != 0) {
                labelStage = 7;
                label = null;
            } else {
                // The grid must be made visible again here, since an earlier bind of this same
                // holder may have set it to GONE.
                group.setVisibility(View.VISIBLE);
                label = holder.titleView;
                labelStage = 12;
            }
            StringBuilder builder;
            if (labelStage != 0) {
                label.setVisibility(View.VISIBLE);
                label = holder.titleView;
                builder = new StringBuilder();
            } else {
                builder = null;
            }
            // The label is built as title, then a separator, then the result count.
            builder.append(title);
            int separatorSeed = Interners$2.a();
            String separator = separatorSeed * 3 % separatorSeed != 0 ? Interners$2.b("", 113) : "";
            String countText;
            int countStage;
            int separatorCode;
            int separatorShift;
            if (Integer.parseInt("0") != 0) {
                countText = "0";
                countStage = 4;
                separatorCode = 1;
                separatorShift = 8;
            } else {
                separatorCode = 46;
                countText = "0";
                countStage = 13;
                separatorShift = 30;
            }
            int count;
            int textStage;
            if (countStage != 0) {
                // The separator comes from code 30 + 46 = 76, and count is the size of the live
                // result set.
                builder.append(Interners$2.b(separator, separatorShift + separatorCode));
                count = series.size();
                countText = "0";
                textStage = 0;
            } else {
                textStage = 13 + countStage;
                count = 1;
            }
            String labelText;
            if (Integer.parseInt(countText) != 0) {
                textStage += 15;
                labelText = null;
            } else {
                // For a row titled X with 12 results, the label becomes X, the separator, then
                // "12". textStage becomes 11, so the adapter below is created.
                labelText = builder.append(count).append("").toString();
                textStage += 11;
                countText = "0";
            }

            HorizontalSeriesAdapter adapter;
            int adapterStage;
            if (textStage != 0) {
                label.setText(labelText);
                // The adapter gets the live RealmResults, the shared callback and this row's
                // position; a new adapter is made on every full bind.
                adapter = new HorizontalSeriesAdapter
                        (series, context, selectionHandler, position);
                adapterStage = 0;
            } else {
                adapterStage = textStage + 4;
                guard = countText;
                adapter = null;
            }
            if (Integer.parseInt(guard) != 0) {
                adapterStage += 5;
                adapter = null;
            } else {
                // guard is "0", so this branch runs: the window alignment is set and adapterStage
                // rises from 0 to 14, which lets setAdapter run next.
                holder.gridView.setWindowAlignment(HorizontalGridView.WINDOW_ALIGN_LOW_EDGE);
                adapterStage += 14;
            }
            HorizontalGridView rowGrid;
            if (adapterStage != 0) {
                holder.gridView.setAdapter(adapter);
                rowGrid = holder.gridView;
            } else {
                rowGrid = null;
            }
            // The horizontal grid is fixed at a single row of items.
            rowGrid.setNumRows(1);
            // The listener is set on every bind, so the current value of
            // MoviesFragment.interceptRowKeys is read on each key event rather than copied.
            holder.gridView.setOnKeyInterceptListener((KeyEvent event) ->
                    shouldInterceptKey(event));
            // Reselect the item the fragment asked to restore in this row.
            if (position == MoviesFragment.restoreRow) {
                // restoreRow is cleared before searching, so later binds of this row do not
                // reselect, even if no matching item is found.
                MoviesFragment.restoreRow = -1;

                // This is a linear search by id. The grid position is one past the result index: a
                // match at result index 4 selects grid position 5. restoreItemId is cleared only
                // when a match is found.
                for (int seriesCounter = 0; seriesCounter < series.size(); seriesCounter++) {
                    try {
                        SeriesItem item = series.get(seriesCounter);
                        if (MoviesFragment.restoreItemId.
                                equals(item.getId())) {
                            try {
                                holder.
                                        gridView.
                                        setSelectedPosition(seriesCounter + 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            MoviesFragment.restoreItemId = "";
                            break;
                        }
                    } catch (Exception r) {
                        r.printStackTrace();
                    }
                }
            }
        } else {
            // Empty or filtered row: the label still gets the title plus a suffix built from code
            // 1575, but the grid is GONE and the title INVISIBLE, so the title keeps its layout
            // space while the grid takes none.
            TextView label = holder.titleView;
            StringBuilder builder;
            if (Integer.parseInt("0") != 0) {
                builder = null;
            } else {
                builder = new StringBuilder();
                builder.append(title);
            }
            int suffixSeed = Interners$2.a();
            String suffix = suffixSeed * 2 % suffixSeed != 0 ? StringDecoder.decode("", 97, 51) : "";
            label.setText(Integer.parseInt("0") != 0 ? null
                    : builder.append(Interners$2.b(suffix, 1575)).toString());

            holder.gridView.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.INVISIBLE);
        }

        // The lambda captures position at bind time. Since each position has its own view type,
        // the holder is never moved to another index, so the captured value stays correct.
        holder.containerLayout.
                setOnFocusChangeListener((view, b) ->
                        onItemFocusChange(position, view, b));

            // When PlayerActivity2.enabled is set, the grid's layout manager is replaced with a
            // plain horizontal LinearLayoutManager after the adapter has been attached.
            if (PlayerActivity2.enabled)
                holder.gridView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL,
                false));

        } catch (Exception e) {
            // Any failure in the bind, such as a zero seed or a Realm error, is only printed, and
            // the row keeps whatever state it reached.
            e.printStackTrace();
        }

    }

    /**
     * Looks up its views once, from whichever layout inflateRow chose; both layouts are expected
     * to contain these ids, since findViewById returns null for a missing id.
     */
    public static class RowViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout containerLayout;
        public TextView titleView;
        public TextView countView;
        public HorizontalGridView gridView;

        public RowViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.header_label);
            gridView = (HorizontalGridView) itemView.findViewById(R.id.gridView);
            containerLayout=(LinearLayout)itemView.findViewById(R.id.container_layout);
            countView=(TextView)itemView.findViewById(R.id.tv_search_count);
        }
    }



    /**
     * The parameter named b is the View, and the one named view is the has-focus flag. Only
     * gaining focus reports the row index, with false as the second argument to onIndexChanged.
     */
    private void onItemFocusChange(int position, View b, boolean view) {
        if (view) {

            selectionHandler.onIndexChanged(position,false);
        }
    }

    /**
     * viewType is not used to pick the layout. row_heading is inflated first and replaced by
     * layout_search_item when PlayerActivity2.enabled is set. attachToRoot is false, because
     * RecyclerView attaches item views itself.
     */
    public  RowViewHolder inflateRow(ViewGroup parent,
                              int viewType){
        View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.row_heading,
        parent, false);

        if (PlayerActivity2.enabled)
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_search_item, parent, false);

        return new RowViewHolder(view);
    }
}
