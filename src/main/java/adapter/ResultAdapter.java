package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;

import java.util.List;

import app.listener.ItemActions;
import model.ChannelOption;
import model.EmbyServer;

/**
 * Lists the media servers that a search or a login found (VOD settings). A row's select button adds the server as a
 * source, its info button shows what the server holds; a server already saved as a source is marked.
 */
public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder> {

    private final List<EmbyServer> servers;
    private final List<ChannelOption> savedServers;
    private final Context context;
    private final ItemActions listener;

    public ResultAdapter(List<EmbyServer> servers, List<ChannelOption> savedServers, Context context, ItemActions listener) {
        this.servers = servers;
        this.savedServers = savedServers;
        this.context = context;
        this.listener = listener;
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;
        TextView nameView;
        TextView addressView;
        TextView statusView;
        Button selectButton;
        Button infoButton;

        public ResultViewHolder(View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.index_view);
            nameView = itemView.findViewById(R.id.title_view);
            addressView = itemView.findViewById(R.id.ip_type_view);
            statusView = itemView.findViewById(R.id.status_view);
            selectButton = itemView.findViewById(R.id.select_button);
            infoButton = itemView.findViewById(R.id.remove_button);
        }
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultViewHolder(LayoutInflater.from(context).inflate(R.layout.item_result, parent, false));
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        EmbyServer server = servers.get(position);
        holder.indexView.setText((position + 1) + ".");
        holder.nameView.setText(server.getName());
        holder.addressView.setText(server.hasUrl() ? server.getUrl() : server.getHost());
        boolean saved = false;
        for (ChannelOption option : savedServers) {
            if (server.getName() != null && server.getName().equalsIgnoreCase(option.getName())) {
                saved = true;
            }
        }
        holder.statusView.setVisibility(saved ? View.VISIBLE : View.GONE);
        holder.selectButton.setOnClickListener(v -> {
            holder.statusView.setVisibility(View.VISIBLE);
            listener.addServer(server);
        });
        holder.infoButton.setOnClickListener(v -> listener.showServerInfo(server));
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }
}
