/*
 * Lists catchup groups as rows labelled location/name, where tapping a row opens a popup menu
 * whose choice goes to one of three handlers. The constructor that is used fixes the mode: the
 * fragment constructor leaves it empty, while the other two set "vod" or "catchup", and only the
 * matching handler field is filled. bindItem sets the row text and click listener, and
 * showPopupMenu inflates the menu on tap. handleMenuItem then dispatches by menu title and mode to
 * showReminder or applyReminder, with the group at the bound position.
 */
package app.ui.adapter;

import com.gardario.im.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.adapter.NasFolderAdapter$NullPointerException;
import com.gardario.im.recordings.RecordingsRemindersFragment;

import app.player.ActivityCallbacks;

import model.CatchupGroup;

import java.util.List;

import app.listener.CatchupListener;

import tv.implayer.styles.ImMenuItem;

public class RecordingsAdapter extends RecyclerView.Adapter<RecordingsAdapter.ItemHolder> {

    /**
     * Stored as passed; getItemCount and every lookup read this list directly.
     */
    private List<CatchupGroup> items;
    /**
     * mode starts as "", so an adapter built with the fragment constructor falls through to the
     * fragment branch in handleMenuItem.
     */
    private String label, mode = "";
    private Context context;
    private RecordingsRemindersFragment remindersFragment;
    private CatchupListener catchupActions;
    private ActivityCallbacks vodActions;

    /**
     * Leaves mode empty, so menu choices go to remindersFragment.
     */
    public RecordingsAdapter(List<CatchupGroup> items, String label, Context context, RecordingsRemindersFragment remindersFragment) {
        this.items = items;
        this.label = label;
        this.context = context;
        this.remindersFragment = remindersFragment;
    }
    public RecordingsAdapter(List<CatchupGroup> items, String label, Context context, ActivityCallbacks vodActions) {
        this.items = items;
        this.label = label;
        this.mode = "vod";
        this.context = context;
        this.vodActions = vodActions;
    }
    public RecordingsAdapter(List<CatchupGroup> items, String label, Context context, CatchupListener catchupActions) {
        this.items = items;
        this.label = label;
        this.mode = "catchup";
        this.context = context;
        this.catchupActions = catchupActions;
    }


    /**
     * A NasFolderAdapter$NullPointerException raised while inflating is caught, and null is
     * returned in place of a holder.
     */
    @Override
    public RecordingsAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return inflateItemHolder(parent, viewType);
        } catch (NasFolderAdapter$NullPointerException npe) {
            return null;
        }
    }

    /**
     * Inflates against parent without attaching, so RecyclerView adds the row view itself.
     */
    public RecordingsAdapter.ItemHolder inflateItemHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final View recView = LayoutInflater.from(context).inflate(R.layout.im_recording_item, parent, false);
        return new RecordingsAdapter.ItemHolder(recView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {

        try {
            bindItem(holder,
                        position
            );

        }catch (NasFolderAdapter$NullPointerException npe){}
    }

    @Override
    public int getItemCount() {
        try {

            return items.size();

        }catch (NasFolderAdapter$NullPointerException npe){
            return 0;
        }
    }

    /**
     * Example: location "NAS" and name "Shows" give the row text "NAS/Shows". The listener keeps
     * only the index, and handleMenuItem calls items.get(position) at tap time, so it acts on
     * whatever the list holds at that index then.
     */
    public void bindItem(final ItemHolder holder, final int position){

        StringBuilder builder = new StringBuilder();

        holder.menuItem.setTextView(
                builder.append(items.get(position).getLocation())
                        .append("/")
                        .append(items.get(position).getName())
                        .toString()
        );

        holder.menuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(holder, position, v);
            }
        });
    }

    private void showPopupMenu(ItemHolder holder, int position, View v ) {
        // Anchored to the row's menu item, so the popup opens beside it.
        PopupMenu popupMenu = new PopupMenu(context, holder.menuItem);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.im_recording_menu, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(item -> handleMenuItem(position, item));

        popupMenu.show();
    }

    /**
     * Matches exact menu titles, so a renamed entry in the menu resource no longer dispatches.
     * "Select" shows the reminder and "Test Permissions" applies it; any other title does nothing.
     * Mode is compared ignoring case, and any value other than catchup or vod goes to
     * remindersFragment.
     */
    private boolean handleMenuItem(int position, MenuItem menuItem) {
        if (menuItem.getTitle().equals("Select")) {

            if(mode.equalsIgnoreCase("catchup"))
                catchupActions.showReminder(items.get(position));
            else if(mode.equalsIgnoreCase("vod"))
                vodActions.showReminder(items.get(position));
            else this.remindersFragment.showReminder(items.get(position));

        } else if(menuItem.getTitle().equals("Test Permissions")) {

            if(mode.equalsIgnoreCase("catchup"))
                catchupActions.applyReminder(items.get(position));
            else if(mode.equalsIgnoreCase("vod"))
                vodActions.applyReminder(items.get(position));
            else this.remindersFragment.applyReminder(items.get(position));

        }
        // Returns true for every title, marking the click as handled.
        return true;
    }

    /**
     * Looks up the row views once per inflated layout, so binding only has to set values.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder{

        public ImMenuItem menuItem;
        public Button playButton, removeButton;
        public TextView title;
        public LinearLayout container;

        public ItemHolder(final View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.itemTitle);
            menuItem = itemView.findViewById(R.id.options);
            playButton = itemView.findViewById(R.id.play);
            removeButton = itemView.findViewById(R.id.remove);
            container = itemView.findViewById(R.id.item_container);

        }
    }
}
