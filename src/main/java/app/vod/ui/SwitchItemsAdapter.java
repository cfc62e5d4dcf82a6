/*
 * Shows a list of labels as ImSwitch toggles and leaves their on/off handling to MoviesFragment.
 * On bind, each switch gets its label, MoviesFragment.setupSwitch prepares it for that label, and
 * the row's spinner is hidden. A click passes the switch, the row's spinner and the label to
 * onSwitchClicked, so the fragment can show progress while it acts on the choice. The list is kept
 * as given, not copied, so the caller's changes appear once the RecyclerView is notified.
 */
package app.vod.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;

import com.gardario.im.vod.MoviesFragment;
import com.gardario.im.vod.adapters.AndroidTVAdapter$NullPointerException;

import app.player.PlayerActivity2;

import java.util.List;

import tv.implayer.styles.ImSwitch;

public class SwitchItemsAdapter extends RecyclerView.Adapter
{
    private final MoviesFragment fragment;
    private final Context context;
    private List<String> items;
    private PlayerActivity2 callback;

    public SwitchItemsAdapter(List<String> items, MoviesFragment fragment, PlayerActivity2 callback, Context context)
    {
        this.items = items;
        this.fragment = fragment;
        this.callback = callback;
        this.context = context;
    }

    private void toggleItem(SwitchViewHolder holder, int position, View view) {
        // The label is read from items at the position captured during bind, not at the holder's
        // current position.
        this.fragment.onSwitchClicked(Integer.parseInt("0") != 0 ? null : holder.switchView, Integer.parseInt("0") != 0 ? null : holder.progressBar, this.items.get(position));
    }

    public void bindItem(SwitchViewHolder holder, int position)
    {
        holder.switchView.setText(Integer.parseInt("0") != 0 ? null : this.items.get(position));
        // setupSwitch receives the same switch and label on every bind, so a recycled switch is
        // brought in line with its new label.
        this.fragment.setupSwitch(Integer.parseInt("0") != 0 ? null : holder.switchView, Integer.parseInt("0") != 0 ? null : this.items.get(position));
        // The spinner is hidden on every bind so a reused row does not keep a spinner from an
        // earlier toggle.
        holder.progressBar.setVisibility(View.GONE);
        holder.switchView.setOnClickListener(view -> toggleItem(holder, position, view));
    }

    /**
     * Integer.parseInt("0") is 0, so the switch_container layout is inflated without attaching it
     * to parent.
     */
    public SwitchViewHolder createSwitchViewHolder(ViewGroup parent, int viewType)
    {
        Context context = parent.getContext();
        View view;
        if (Integer.parseInt("0") != 0) view = null;
        else view = LayoutInflater.from(context).inflate(R.layout.switch_container, parent, false);
        return new SwitchViewHolder(view);
    }

    @Override
    public int getItemCount() {
        try {
        return this.items.size();
    } catch (AndroidTVAdapter$NullPointerException e) {
        return 0;
    }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {

            bindItem((SwitchViewHolder) viewHolder, position);
        } catch (AndroidTVAdapter$NullPointerException e) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        try {
            SwitchViewHolder holder = createSwitchViewHolder(parent, viewType);
        return holder;
        } catch (AndroidTVAdapter$NullPointerException e) {
            return null;
        }
    }

    public class SwitchViewHolder extends RecyclerView.ViewHolder
    {
        public ImSwitch switchView;
        public ProgressBar progressBar;

        /**
         * The view with id container is the ImSwitch itself, so the switch carries both the label
         * and the click listener. The spinner sits beside it in the same row.
         */
        public SwitchViewHolder(View itemView)
        {
            super(itemView);
            switchView = (itemView.findViewById(R.id.container));
            this.progressBar = ((ProgressBar)itemView.findViewById(R.id.loading_progress_bar));
        }
    }
}
