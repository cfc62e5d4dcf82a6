/*
 * Shows a list of download entries as styled menu rows. onCreateViewHolder inflates one menu item
 * layout per row into a MenuViewHolder. onBindViewHolder fills it with the entry's title, subtitle
 * and a download count. Clicking a row hands its entry to the PlayerCallback.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;

import com.gardario.im.adapter.SubtitlesAdapter$NullPointerException;

import model.DownloadItem2;

import java.util.ArrayList;
import java.util.List;

import app.listener.PlayerCallback;

import tv.implayer.styles.ImMenuItem;

public class DownloadMenuAdapter extends RecyclerView.Adapter {
    private List<DownloadItem2> downloads;
    private final Context context;
    private final PlayerCallback downloadHandler;

    public DownloadMenuAdapter(List<DownloadItem2> items, Context ctx,
                               PlayerCallback handler) {
        // The empty list is replaced at once, so downloads ends up as the caller's own list rather
        // than a copy; changes the caller makes show up after a notify call.
        this.downloads = new ArrayList<>();
        this.downloads = items;
        this.context = ctx;
        this.downloadHandler = handler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        try {
            bindItem((MenuViewHolder) viewHolder, index);
        } catch (SubtitlesAdapter$NullPointerException unused) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        try {
            return inflateItem(viewGroup, viewType);
        } catch (SubtitlesAdapter$NullPointerException unused) {
            return null;
        }
    }

    /**
     * Reads the entry at the adapter position. For example, a count of 3 gives the sub text
     * "Downloads: 3". The click listener is set again on every bind, so a reused row reports the
     * entry it now shows.
     */
    public void bindItem(MenuViewHolder viewHolder, int position) {
        DownloadItem2 item = downloads.get(position);
        viewHolder.menuItem.setTextView(item.getTitle());
        // The sub text is made visible on every bind.
        viewHolder.menuItem.getSubTextView().setVisibility(View.VISIBLE);
        viewHolder.menuItem.setSubTitle(item.getSubtitle());
        viewHolder.menuItem.setSubText("Downloads: " + item.getDownloadCount());
        viewHolder.menuItem.setOnClickListener(v -> handleItemClick(item, v));
    }

    /**
     * Any exception from onItemSelected is printed and dropped, so it does not propagate out of
     * the click dispatch.
     */
    private void handleItemClick(DownloadItem2 item, android.view.View view) {
        try {
            downloadHandler.onItemSelected(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        try {
            return downloads.size();
        } catch (SubtitlesAdapter$NullPointerException unused) {
            return 0;
        }
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public ImMenuItem menuItem;

        public MenuViewHolder(View view) {
            super(view);
            menuItem = view.findViewById(R.id.ms_menu_item);
        }
    }

    /**
     * viewType is ignored, so every row uses the same layout whatever getItemViewType returns.
     */
    public MenuViewHolder inflateItem(ViewGroup viewGroup, int viewType) {
        Context context2 = viewGroup.getContext();
        View inflate = LayoutInflater.from(context2).inflate(R.layout.styled_one_item_menu,
                viewGroup, false);
        return new MenuViewHolder(inflate);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    /**
     * RecyclerView pools holders by view type, so using the position as the type means a holder is
     * only reused for the same position.
     */
    @Override
    public int getItemViewType(int index) {
        return index;
    }
}
