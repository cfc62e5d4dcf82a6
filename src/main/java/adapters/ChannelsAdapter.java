package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardario.im.R;
import com.gardario.im.search.SearchFragment;

import java.util.List;

import model.SeriesItem;

/**
 * The series that the search found (one poster card each, as the movies' row); a click opens the series.
 */
public class ChannelsAdapter extends RecyclerView.Adapter<ChannelsAdapter.SeriesViewHolder> {

    private final List<SeriesItem> items;
    private final Context context;
    private final SearchFragment searchFragment;

    public ChannelsAdapter(List<SeriesItem> items, Context context, SearchFragment searchFragment) {
        this.items = items;
        this.context = context;
        this.searchFragment = searchFragment;
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SeriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(SeriesViewHolder holder, int position) {
        SeriesItem item = items.get(position);
        holder.titleText.setText(item.getName());
        Glide.with(context).load(item.getCoverUrl()).into(holder.poster);
        holder.container.setOnClickListener(v -> searchFragment.playSeriesItem(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SeriesViewHolder extends RecyclerView.ViewHolder {

        final ViewGroup container;
        final ImageView poster;
        final TextView titleText;

        SeriesViewHolder(View v) {
            super(v);
            container = v.findViewById(R.id.container);
            poster = v.findViewById(R.id.item_movie_poster);
            titleText = v.findViewById(R.id.title);
        }
    }
}
