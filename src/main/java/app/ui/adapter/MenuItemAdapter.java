/*
 * Lists episodes in a RecyclerView, one ImMenuItem per episode showing only its title. A click
 * hands that episode, together with the VodItem given at construction, to the ActivityCallbacks
 * controller.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.adapter.StalkerMovieFilesAdapter$IOException;

import app.player.ActivityCallbacks;

import model.VodItem;

import java.util.ArrayList;
import java.util.List;

import tv.implayer.styles.ImMenuItem;

import model.EpisodeItem;

public class MenuItemAdapter extends RecyclerView.Adapter {


    private List<EpisodeItem> menuItemsList = new ArrayList<EpisodeItem>();
    /**
     * Never reassigned; the same VodItem goes with every selected episode to onEpisodeSelected.
     */
    private VodItem actions;
    private final Context context;
    private final ActivityCallbacks menuController;

    public MenuItemAdapter(List<EpisodeItem> menuItemsList, VodItem actions, Context context, ActivityCallbacks menuController) {
        this.menuItemsList = menuItemsList;
        this.actions = actions;
        this.context = context;
        this.menuController = menuController;
    }

    private void onMenuItemClick(EpisodeItem item, View view) {
        try {
            // A StalkerMovieFilesAdapter$IOException from the controller is caught and dropped, so
            // the click has no further effect.
            this.menuController.onEpisodeSelected(item, this.actions);
        } catch (StalkerMovieFilesAdapter$IOException e) {
        }
    }

    public static class MenuItemViewHolder extends RecyclerView.ViewHolder {
        public ImMenuItem menuItem;

        public MenuItemViewHolder(View view) {
            super(view);
            menuItem = (ImMenuItem) view.findViewById(2131428385);
        }
    }

    public void bindItem(MenuItemViewHolder holder, int pos) {
        EpisodeItem item = this.menuItemsList.get(pos);
        // A null entry skips binding entirely, so the holder keeps whatever text and listener it
        // had before.
        if (item != null) {
            holder.menuItem.setTextView(item.getTitle());
            // Subtitle and subtext are set to empty strings, so the row shows only the episode
            // title.
            holder.menuItem.setSubTitle("");
            holder.menuItem.setSubText("");
            holder.menuItem.setOnClickListener((view) ->
                    onMenuItemClick(item, view));
        }
    }

    public MenuItemViewHolder buildViewHolder(ViewGroup holder, int pos) {
        View layout = LayoutInflater.from(holder.getContext()).inflate(2131624346, holder, false);
        return new MenuItemViewHolder(layout);
    }

    @Override
    public long getItemId(int pos) {
        // The position serves as both the stable id and the view type, so the pos that
        // onCreateViewHolder receives is the row's position.
        return pos;
    }

    @Override
    public int getItemViewType(int pos) {
        return pos;
    }

    @Override
    public int getItemCount() {
        try {
            return this.menuItemsList.size();
        } catch (StalkerMovieFilesAdapter$IOException exception) {
        }
        // Reached only when size() throws the caught exception type; the list then counts as
        // empty.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindItem((MenuItemViewHolder) holder, position);
        } catch (StalkerMovieFilesAdapter$IOException exception) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup holder, int pos) {
        try {
            return buildViewHolder(holder, pos);
        } catch (StalkerMovieFilesAdapter$IOException exception) {
        }
        return null;
    }
}
