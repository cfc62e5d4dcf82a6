/*
 * Shows one row per season from a SeasonData, where each season is a list whose first entry
 * supplies the title and whose length is shown beside it. onCreateViewHolder gets a SeasonHolder
 * from createSeasonHolder, and onBindViewHolder hands it to bindSeason, which sets the text and
 * attaches focus and click listeners. Focusing or clicking a row reports that season list and its
 * index to the ActivityCallbacks listener, then stores the index in selectedPosition.
 */
package app.vod.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.vod.adapters.SeasonsAdapter$IOException;

import app.player.ActivityCallbacks;

import model.SeasonData;

import strings.StringDecoder;

public class SeasonsAdapter extends RecyclerView.Adapter {
    private final Context context;
    private int selectedPosition = 0;

    /**
     * Holds the title text and the focusable, clickable container from the inflated row;
     * bindSeason uses both, and a missing view ends in its catch block.
     */
    public static class SeasonHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LinearLayout container;
        public SeasonHolder(View v) {
            super(v);
            titleView = v.findViewById(2131428754);
            container = v.findViewById(2131428211);
        }
    }

    private final SeasonData data;
    private final ActivityCallbacks listener;
    public SeasonsAdapter(SeasonData data, Context context, ActivityCallbacks listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {

            return createSeasonHolder(parent, viewType);
        } catch (SeasonsAdapter$IOException e) {

            // When createSeasonHolder throws SeasonsAdapter$IOException, no holder is made and
            // null goes back to RecyclerView.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {

            bindSeason((SeasonHolder) holder, position);
        } catch (SeasonsAdapter$IOException e) {
        }
    }

    @Override
    public int getItemCount() {

        try {

            // Counts one row per entry in getSeasons(); the inner lists are not counted here.
            return data.getSeasons().size();
        } catch (SeasonsAdapter$IOException e) {

            return 0;
        }
    }

    public void bindSeason(SeasonHolder holder, int position) {
        try {
            // get(0) throws on an empty season list, which sends control to the catch block and
            // its toast instead of setting a title.
            String title = data.getSeasons().get(position).get(0).getSeasonTitle();
            // Each key condition below always selects the empty string for the decoder.
            int key = AttributeContextProto$1.a();
            // The fallback is the string from AttributeContextProto$1.b followed by the one-based
            // row number, so position 0 ends in 1 and position 2 ends in 3.
            String fallbackTitle = AttributeContextProto$1.b(70, key * 3 % key != 0 ? FirebaseStorage$2.b("", 13) : "") + (position + 1);
            if (title.isEmpty()) title = fallbackTitle;
            int separatorKey = AttributeContextProto$1.a();
            String separator = AttributeContextProto$1.b(88, separatorKey * 4 % separatorKey == 0 ? "" : FirebaseInstanceId$1.b(20, ""));
            int suffixKey = AttributeContextProto$1.a();
            String suffix = AttributeContextProto$1.b(-48, suffixKey * 5 % suffixKey == 0 ? "" : FirebaseStorage$2.b("", 20));
            // Joins title, separator, the number of entries in this season and suffix; an untitled
            // season at row 0 with 8 entries shows fallback, separator, 8, then suffix.
            final String displayText = title + separator + data.getSeasons().get(position).size() + suffix;
            holder.titleView.setText(displayText);
            // The listeners capture the position given at this bind, so they report that index
            // until the holder is bound again.
            holder.container.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    // Gaining focus highlights the title and reports the season exactly as a click
                    // does; losing focus turns the text back to white.
                    holder.titleView.setTextColor(context.getResources().getColor(2131099771));
                    holder.titleView.setSelected(true);
                    listener.onSeasonSelected(data.getSeasons().get(position), position);
                    setSelectedPosition(position);
                } else {
                    holder.titleView.setSelected(false);
                    holder.titleView.setTextColor(context.getResources().getColor(android.R.color.white));
                }
            });



            // The container and the title carry the same action, so a click on either reports the
            // season and updates selectedPosition.
            holder.container.setOnClickListener(v -> {
                listener.onSeasonSelected(data.getSeasons().get(position), position);
                setSelectedPosition(position);
            });

            holder.titleView.setOnClickListener(v -> {
                listener.onSeasonSelected(data.getSeasons().get(position), position);
                setSelectedPosition(position);
            });
        } catch (Exception e) {
            // Any exception during binding, such as an empty season list, ends here and shows a
            // short toast instead of propagating out of the adapter.
            int key = AttributeContextProto$1.a();
            Toast.makeText(context, AttributeContextProto$1.b(144, key * 4 % key == 0 ? "" : StringDecoder.decode("", 65, 5)), Toast.LENGTH_SHORT).show();
        }
    }

    public SeasonHolder createSeasonHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131624323, parent, false);
        return new SeasonHolder(view);
    }

    public void setSelectedPosition(int position) {
        try {

            selectedPosition = position;
        } catch (SeasonsAdapter$IOException e) {
        }
    }



}
