/*
 * Builds a vertical list of movie rows, each holding a horizontal grid of VodItem results that are
 * queried from Realm when the row is bound. The layout manager calls onCreateViewHolder and
 * onBindViewHolder, which pass to createRow and bindRow; bindRow chooses a query from the row
 * index and the static MoviesFragment.sortMode, then hands the results to a MoviesAdapter. bindRow
 * also reads and clears the static MoviesFragment.restoreRow and restoreItemId, which restore a
 * selection. updateRow and bindRowPayload together page a row's selection forward or back by ten
 * items, or jump it to a stored position.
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

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.gardario.im.R;
import com.gardario.im.vod.MoviesFragment;
import com.gardario.im.vod.adapters.MoviesGroupsAdapter$IOException;

import logging.Logger;

import app.player.ActivityCallbacks;
import app.player.PlayerActivity2;

import model.Episode4;
import model.VodItem;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class MovieRowAdapter2 extends RecyclerView.Adapter<MovieRowAdapter2.RowViewHolder> {

    /**
     * Row descriptors; a descriptor's name is the row title, and for rows from index 3 on it is
     * also the value matched in that row's query.
     */
    private List<Episode4> items;
    private Context context;
    private ActivityCallbacks rowCallback;
    private List<String> labels;
    private List<String> tags;
    /**
     * Set from the constructor's isActive argument and passed unchanged to every MoviesAdapter
     * this class creates.
     */
    private boolean keepSelection = false;
    private final VerticalGridView gridView;
    private String filterValue;
    private Realm realm;
    /**
     * Row names listed here are hidden even when their query returns results; it starts empty, so
     * every non-empty row shows until setExcludedKeys is called.
     */
    private List<String> excludedKeys;

    private boolean pendingRefresh = false;
    /**
     * Position the next forward-paging payload jumps to; -1 means no jump is pending, so paging
     * moves ten items instead.
     */
    private int pendingPosition = -1;
    public MovieRowAdapter2(List<Episode4> objects, List<String> _labels,List<String> _tags, boolean isActive, final VerticalGridView _gridView, Context context, ActivityCallbacks applicationCallbacks, String _filterValue, Realm _realm) {
        this.items = objects;
        this.context = context;
        this.rowCallback = applicationCallbacks;
        this.labels = _labels;
        this.tags = _tags;
        this.keepSelection = isActive;
        this.gridView = _gridView;
        this.filterValue = _filterValue;
        this.realm = _realm;
        this.excludedKeys = new ArrayList<>();
    }

    /**
     * Both layouts that createRow may inflate are searched with the same four ids.
     */
    public static class RowViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public HorizontalGridView rowGrid;
        public LinearLayout rowContainer;
        public TextView header;
        public RowViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.menu_row);
            rowGrid = (HorizontalGridView) view.findViewById(R.id.menu_grid);
            rowContainer = (LinearLayout) view.findViewById(R.id.menu_container);
            header = (TextView) view.findViewById(R.id.title_section);
        }
    }


    /**
     * Ignores the event and returns the static MoviesFragment.blockKeys flag, so one flag decides
     * for every key whether the grid's key intercept listener reports it as handled.
     */
    private static boolean shouldInterceptKey(KeyEvent event) {
        return MoviesFragment.blockKeys;
    }

    /**
     * Acts only when the row gains focus, reporting its index to the callback with false; losing
     * focus does nothing.
     */
    private void onRowFocusChanged(int rowIndex, View rowView, boolean hasFocus) {
        if (hasFocus) {
            Logger.log(FirebaseStorage$2.b("", 885));
            rowCallback.onIndexChanged(rowIndex,false);
        }
    }

    public void bindRow(RowViewHolder holder, final int position) {
        try{
            holder.title.setText(items.get(position).getName());
            RealmResults<VodItem> realmResults = null;

            // Each row index selects a query type: row 0 matches the filter value and a boolean
            // field set to true, row 1 matches only a boolean field, row 2 matches only the filter
            // value, and rows 3 and up match the filter value plus the row's own name. Within
            // each, sortMode picks the sort field and direction; any mode other than 0, 1 or 2
            // takes the last branch.
            if(position == 0){

                if (  MoviesFragment.sortMode == 0 ){
                    realmResults = realm.where(VodItem.class).equalTo(FirebaseInstanceId$1.b(160, ""), this.filterValue).equalTo(FirebaseInstanceId$1.b(248, ""), true).sort(FirebaseInstanceId$1.b(118, "")) .findAll();
                }else if(MoviesFragment.sortMode == 1){
                    realmResults = realm.where(VodItem.class).equalTo(FirebaseInstanceId$1.b(196, ""), this.filterValue).equalTo(FirebaseInstanceId$1.b(-83, ""), true).sort(FirebaseInstanceId$1.b(139, ""), Sort.DESCENDING).findAll();
                }else if(MoviesFragment.sortMode == 2){
                    realmResults = realm.where(VodItem.class).equalTo(FirebaseInstanceId$1.b(96, ""), this.filterValue).equalTo(FirebaseInstanceId$1.b(156, ""), true).sort(FirebaseInstanceId$1.b(-42, "")).findAll();
                }else{
                    realmResults = realm.where(VodItem.class).equalTo(FirebaseInstanceId$1.b(238, ""), this.filterValue).equalTo(FirebaseInstanceId$1.b(168, ""), true).sort(FirebaseInstanceId$1.b(134, ""), Sort.DESCENDING).findAll();
                }

            }else if ( position == 1){

                // Unlike the other rows, row 1 ignores filterValue, so its contents do not change
                // with the filter.
                if (  MoviesFragment.sortMode == 0 ){
                    realmResults = realm.where(VodItem.class).equalTo(FirebaseInstanceId$1.b(330, ""), true).sort(FirebaseInstanceId$1.b(16, "")).findAll();
                }else if(MoviesFragment.sortMode == 1){
                    realmResults = realm.where(VodItem.class).equalTo(FirebaseInstanceId$1.b(340, ""), true).sort(FirebaseInstanceId$1.b(216, ""), Sort.DESCENDING).findAll();
                }else if(MoviesFragment.sortMode == 2){
                    realmResults = realm.where(VodItem.class).equalTo(FirebaseInstanceId$1.b(92, ""),true).sort(FirebaseInstanceId$1.b(-10, ""), Sort.DESCENDING).findAll();
                }else{
                    realmResults = realm.where(VodItem.class).equalTo(FirebaseInstanceId$1.b(118, ""), true).sort(FirebaseInstanceId$1.b(192, "")).findAll();
                }

            }else if ( position == 2){

                if (  MoviesFragment.sortMode == 0 ){
                    realmResults = realm.where(VodItem.class).equalTo(FirebaseInstanceId$1.b(314, ""), this.filterValue).sort(FirebaseInstanceId$1.b(328, "")) .findAll();
                }else if(MoviesFragment.sortMode == 1){
                    realmResults = realm.where(VodItem.class).equalTo(FirebaseInstanceId$1.b(298, ""), this.filterValue).sort(FirebaseInstanceId$1.b(90, ""), Sort.DESCENDING) .findAll();
                }else if(MoviesFragment.sortMode == 2){
                    realmResults = realm.where(VodItem.class).equalTo(FirebaseInstanceId$1.b(312, ""), this.filterValue).sort(FirebaseInstanceId$1.b(62, ""), Sort.DESCENDING) .findAll();
                }else{
                    realmResults = realm.where(VodItem.class).equalTo(FirebaseInstanceId$1.b(5, ""), this.filterValue).sort(FirebaseInstanceId$1.b(4, ""), Sort.DESCENDING) .findAll();
                }

            }else {

                if (  MoviesFragment.sortMode == 0 ){
                    realmResults = realm.where(VodItem.class).equalTo(FirebaseInstanceId$1.b(146, ""), this.filterValue).equalTo(FirebaseInstanceId$1.b(276, ""), this.items.get(position).getName()).sort(FirebaseInstanceId$1.b(-25, "")) .findAll();
                }else if(MoviesFragment.sortMode == 1){
                    realmResults = realm.where(VodItem.class).equalTo(FirebaseInstanceId$1.b(885, ""), this.filterValue).equalTo(FirebaseInstanceId$1.b(21, ""), this.items.get(position).getName()).sort(FirebaseInstanceId$1.b(125, ""), Sort.DESCENDING).findAll();
                }else if(MoviesFragment.sortMode == 2){
                    realmResults = realm.where(VodItem.class).equalTo(FirebaseInstanceId$1.b(4, ""), this.filterValue).equalTo(FirebaseInstanceId$1.b(252, ""), this.items.get(position).getName()).sort(FirebaseInstanceId$1.b(188, ""), Sort.DESCENDING).findAll();
                }else{
                    realmResults = realm.where(VodItem.class).equalTo(FirebaseInstanceId$1.b(1269, ""), this.filterValue).equalTo(FirebaseInstanceId$1.b(6, ""), this.items.get(position).getName()).sort(FirebaseInstanceId$1.b(168, ""), Sort.DESCENDING).findAll();
                }

            }


            // The row is shown only when the query found items and its name is not excluded.
            // Otherwise the title is still set, but it is made invisible, which keeps its space,
            // while the grid is removed from layout.
            if (!realmResults.isEmpty() && !excludedKeys.contains(this.items.get(position).getName() )) {

                holder.rowGrid.setVisibility(View.VISIBLE);holder.title.setVisibility(View.VISIBLE);
                // The title shows the result count, for example a row with 12 matches shows its
                // name, the separator string and 12.
                holder.title.setText(this.items.get(position).getName() + FirebaseInstanceId$1.b(30, "") + realmResults.size() + "" );

                MoviesAdapter adp = null;

                adp = new MoviesAdapter(realmResults, this.labels,this.tags, context, rowCallback, position,keepSelection, holder.title, gridView,false);

                holder.rowGrid.setWindowAlignment(HorizontalGridView.WINDOW_ALIGN_LOW_EDGE);



                holder.rowGrid.setAdapter(adp);


                holder.rowGrid.setNumRows(1);

                // restoreRow is reset to -1 before the search, so the restore runs only once even
                // when no item matches; restoreItemId is cleared only when a match is found.
                if(position == MoviesFragment.restoreRow){

                    MoviesFragment.restoreRow = -1;

                    for (int i = 0; i < realmResults.size(); i++) {

                        try{
                            // A failure on one item is printed and the loop moves on to the next
                            // item.
                            if(MoviesFragment.restoreItemId.equals(realmResults.get(i).getId())){

                                try {
                                    // Selects the grid position one past the matching result
                                    // index, so a match at index 4 selects position 5.
                                    holder.rowGrid.setSelectedPosition(i + 1);
                                }catch(Exception e){
                                    e.printStackTrace();
                                }

                                MoviesFragment.restoreItemId = "";
                                break;
                            }

                        }catch(Exception e){
                            e.printStackTrace();
                        }

                    }

                }


                // The listener is set again on every bind and reads the flag at each key event, so
                // changes to blockKeys take effect without rebinding.
                holder.rowGrid.setOnKeyInterceptListener( event -> { return shouldInterceptKey(event); });


            } else {
                holder.title.setText(this.items.get(position).getName() + FirebaseInstanceId$1.b(176, "") );
                holder.rowGrid.setVisibility(View.GONE);
                holder.title.setVisibility(View.INVISIBLE);

            }



            // The focus listener captures this bind's position, which is why it is replaced on
            // each bind rather than set once in the holder.
            holder.rowContainer.setOnFocusChangeListener((rowView, hasFocus) -> {
                onRowFocusChanged(position, rowView, hasFocus);
            });


            holder.title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean gotFocus) {
                    if (gotFocus) {
                        Logger.log(FirebaseInstanceId$1.b(169, ""));
                    }
                }
            });

            // Runs after the adapter is set and replaces the grid's layout manager with a plain
            // horizontal LinearLayoutManager; createRow checks the same flag to choose the mobile
            // layout.
            if(PlayerActivity2.enabled){
                holder.rowGrid.setLayoutManager(new LinearLayoutManager(this.context,LinearLayoutManager.HORIZONTAL,false) );
            }



        }catch(Exception e){
            // Any exception during binding is printed and the row stays as far as it was bound,
            // for example visible but with no adapter.
            e.printStackTrace();
        }
    }


    /**
     * Only a Boolean first payload is handled; other payload types leave the row unchanged.
     * Forward paging first uses a pending position, if any, and jumps to it without a smooth
     * scroll or a focus request.
     */
    public void bindRowPayload(RowViewHolder holder, final int position,
                             List<Object> payloads) {

        if (!payloads.isEmpty()) {

            if (payloads.get(0) instanceof Boolean) {

                try{
                    boolean payload = ((Boolean) payloads.get(0));

                    // The payloads list contains whatever was passed to
                    // notifyItemChanged(position, payload). Here the 0th
                    // element is a Boolean: true pages the row forward,
                    // false pages it back.


                    if(payload == true){
                        // Forward example: selection 3 in a row of 20 moves to 13; selection 15
                        // would give 25, which is not below 20, so it stops at 19, the last item.
                        if(this.pendingPosition != -1){

                            holder.rowGrid.setSelectedPosition(pendingPosition);
                            this.pendingPosition = -1;
                        }



                        else if(holder.rowGrid.getSelectedPosition() + 10 < holder.rowGrid.getLayoutManager().getItemCount()){
                            holder.rowGrid.setSelectedPositionSmooth(holder.rowGrid.getSelectedPosition() + 10);
                            holder.rowGrid.requestFocus();
                        }else{
                            holder.rowGrid.setSelectedPositionSmooth( holder.rowGrid.getLayoutManager().getItemCount() - 1);
                            holder.rowGrid.requestFocus();
                        }


                    }else{

                        // Back example: selection 12 moves to 2; selection 10 gives 0, which is
                        // not above 0, so it goes to 0 directly.
                        if(holder.rowGrid.getSelectedPosition() - 10 > 0){
                            holder.rowGrid.setSelectedPositionSmooth(holder.rowGrid.getSelectedPosition() - 10);
                            holder.rowGrid.requestFocus();
                        }else{
                            holder.rowGrid.setSelectedPositionSmooth(0);
                            holder.rowGrid.requestFocus();
                        }


                    }


                }catch(Exception e){
                    e.printStackTrace();
                }

            }
        } else {
            // Payload is empty, this would be a regular onBind event.

            super.onBindViewHolder(holder, position, payloads);
        }
    }


    public RowViewHolder createRow(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item, parent, false);

        // The first inflation is discarded when the flag is set, so the mobile layout replaces the
        // standard one.
        if(PlayerActivity2.enabled){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_mobile, parent, false);
        }

        return new RowViewHolder(view);
    }

    /**
     * The list itself is stored, not a copy, and all rows are rebound so that newly excluded rows
     * hide at once.
     */
    public void setExcludedKeys(List<String> excludedKeys) {
        try{
            this.excludedKeys = excludedKeys;
            notifyDataSetChanged();
        }catch(MoviesGroupsAdapter$IOException e){
        }
    }

    /**
     * pendingPos is stored before notifying because bindRowPayload reads it during that bind; it
     * is used only when selectionPrev is true, and -1 means no jump.
     */
    public void updateRow(int index, boolean selectionPrev, int pendingPos) {
        try{
            this.pendingPosition = pendingPos;
            this.notifyItemChanged(index,selectionPrev);
        }catch(MoviesGroupsAdapter$IOException e){
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RowViewHolder holder, int position, List payloads) {
        try{
            bindRowPayload(holder, position, payloads);
        }catch(MoviesGroupsAdapter$IOException e){
        }
    }

    // Simple helper method to create rows
    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try{
            return createRow(parent, viewType);
        }catch(MoviesGroupsAdapter$IOException e){
            return null;
        }
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        try{
            bindRow(holder, position);
        }catch(MoviesGroupsAdapter$IOException e){
        }
    }

    // Return the size of your collections (invoked by the layout manager)
    @Override
    public int getItemCount() {
        try{
            return items.size();
        }catch(MoviesGroupsAdapter$IOException e){
        }

        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is simply its index.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is never reused at
        // a different index.
        return position;
    }


}
