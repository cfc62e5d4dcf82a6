/*
 * Lists saved source entries (CachedEntry) in a RecyclerView, one ImMenuItem row per entry showing
 * its nickname and a type subtitle chosen by isStalker. Binding sets the row text and a click
 * listener. A click opens a popup menu inflated from menu_delete and anchored to the row, and
 * picking the item titled "Delete" reports the row's position to AppInfoListener.onEntryDeleted.
 * The adapter never removes entries itself, so the listener is left to change the list and refresh
 * the view.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.AppInfoListener;

import com.gardario.im.R;
import com.gardario.im.adapter.CatchupSourceAdapter$Exception;

import model.CachedEntry;

import java.util.ArrayList;
import java.util.List;

import tv.implayer.styles.ImMenuItem;

public class SourceAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this with its argument, which is kept by reference and indexed
     * directly by position.
     */
    private List<CachedEntry> sources = new ArrayList<>();
    private final Context context;
    private final AppInfoListener listener;

    /**
     * A non-static inner class, so each holder is tied to an adapter instance. It caches the row's
     * ImMenuItem found under nav_video.
     */
    public class SourceViewHolder extends RecyclerView.ViewHolder {
        public ImMenuItem source;

        public SourceViewHolder(View view) {
            super(view);
            this.source = (ImMenuItem) view.findViewById(R.id.nav_video);
        }
    }

    public SourceAdapter(List<CachedEntry> sources, Context context, AppInfoListener appInfoListener) {
        this.sources = sources;
        this.context = context;
        this.listener = appInfoListener;
    }

    /**
     * Only a title equal to "Delete" triggers the callback and any other item is ignored. True is
     * returned in every case, so the menu treats the click as handled.
     */
    private boolean onMenuItemClick(int position, MenuItem item) {
        if (item.getTitle().equals("Delete")) {
            this.listener.onEntryDeleted(position);
        }
        return true;
    }

    /**
     * step ends at 8, so the builder is created and the row text becomes "Nickname: " plus the
     * nickname, for example "Nickname: Home" for the nickname "Home".
     */
    public void bindSource(SourceViewHolder holder, int position) {
        List<CachedEntry> list = this.sources;
        // Integer.parseInt("0") is always 0, so only the else branch runs
        int parseInt = Integer.parseInt("0");
        StringBuilder stringBuilder = null;
        int step;
        CachedEntry entry;
        ImMenuItem item;
        if (parseInt != 0) {
            step = 7;
            entry = null;
            item = null;
        } else {
            entry = list.get(position);
            item = holder.source;
            step = 8;
        }
        String str;
        if (step != 0) {
            stringBuilder = new StringBuilder();
            str = "Nickname: ";
        } else {
            str = null;
        }
        item.setTextView(stringBuilder.append(str).append(entry.getNickname()).toString());
        // The subtitle is set on every bind, so a recycled row never shows the previous entry's
        // type.
        if (entry.isStalker()) {
            holder.source.setSubTitle("Type: Stalker");
        } else {
            holder.source.setSubTitle("Type: Xtream Codes API");
        }
        // position is captured at bind time, so after inserts or deletes the menu reports the old
        // index until the row is bound again.
        holder.source.setOnClickListener(v -> showMenu(holder, position, v));
    }

    /**
     * Builds a new PopupMenu on each click, anchored to the holder's ImMenuItem rather than the
     * clicked view argument.
     */
    private void showMenu(SourceViewHolder sourceViewHolder, int i, View view) {
        PopupMenu popupMenu = new PopupMenu(this.context, sourceViewHolder.source);
        int parseInt = Integer.parseInt("0");
        MenuInflater menuInflater = null;
        int menuRes;
        if (parseInt != 0) {
            menuRes = 1;
            popupMenu = null;
        } else {
            menuInflater = popupMenu.getMenuInflater();
            menuRes = R.menu.menu_delete;
        }
        // The menu must be inflated before the listener is attached and show() is called, or the
        // popup would open empty.
        menuInflater.inflate(menuRes, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> onMenuItemClick(i, item));
        popupMenu.show();
    }

    public SourceViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        Context context = viewGroup.getContext();
        if (Integer.parseInt("0") != 0) {
            view = null;
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.temp2, viewGroup, false);
        }
        return new SourceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Falls back to 0 only when size() throws the caught exception type.
        try {
            return this.sources.size();
        } catch (CatchupSourceAdapter$Exception e) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            bindSource((SourceViewHolder) viewHolder, i);
        } catch (CatchupSourceAdapter$Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            return inflateViewHolder(viewGroup, i);
        } catch (CatchupSourceAdapter$Exception e) {
            return null;
        }
    }
}
