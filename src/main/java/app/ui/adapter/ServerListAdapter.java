/*
 * Lists servers by address, each row showing a one-based index, a local or public IP label, a
 * remove button and a select button. A row shows its status view when any saved ChannelOption
 * matches the server on address, port, user name, password and name, ignoring case. Select and
 * remove actions go to the ItemActions listener; the adapter itself never changes either list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.EmbyServerSourceAdapater$IOException;

import model.ChannelOption;
import model.EmbyServer;

import java.util.ArrayList;
import java.util.List;

import app.listener.ItemActions;

public class ServerListAdapter extends RecyclerView.Adapter<ServerListAdapter.ServerViewHolder> {

    public class ServerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout actionLayout;
        TextView nameView;
        TextView indexView;
        TextView ipTypeView;
        Button removeButton;
        Button selectButton;
        ImageButton menuButton;
        TextView statusView;

        public ServerViewHolder(View itemView) {
            super(itemView);

            ipTypeView = itemView.findViewById(R.id.ip_type_view);
            nameView = itemView.findViewById(R.id.title_view);
            indexView = itemView.findViewById(R.id.index_view);
            menuButton = itemView.findViewById(R.id.delete_button);
            selectButton = itemView.findViewById(R.id.select_button);
            statusView = itemView.findViewById(R.id.status_view);

            removeButton = itemView.findViewById(R.id.remove_button);

            actionLayout = itemView.findViewById(R.id.row_layout);

        }
    }

    /**
     * Both lists are kept as given. savedServers is only read, to decide which rows show as
     * selected.
     */
    private List<EmbyServer> servers = new ArrayList<>();
    private List<ChannelOption> savedServers = new ArrayList<>();
    private final Context context;
    private final ItemActions listener;

    public ServerListAdapter(List<EmbyServer> servers, List<ChannelOption> savedServers, Context context, ItemActions listener) {
        this.servers = servers;
        this.context = context;
        this.savedServers = savedServers;
        this.listener = listener;
    }

    @Override
    public ServerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            return createServerHolder(parent, viewType);
        } catch (EmbyServerSourceAdapater$IOException ignored) {}
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ServerViewHolder holder, int position) {
        try {
            bindServer(holder, position);
        } catch (EmbyServerSourceAdapater$IOException ignored) {}
    }

    @Override
    public int getItemCount() {
        try {
            return this.servers.size();
        } catch (EmbyServerSourceAdapater$IOException ignored) {}
        return 0;
    }

    public ServerViewHolder createServerHolder(ViewGroup vp, int vt) {
        Context context = vp.getContext();
        View view = null;
        // The view is not attached to the parent here because RecyclerView attaches item views
        // itself.
        view = LayoutInflater.from(context).inflate(R.layout.item_server, vp, false);
        return new ServerViewHolder(view);
    }

    public void bindServer(ServerViewHolder holder, int cPosition) {
        EmbyServer server = servers.get(cPosition);

        holder.nameView.setText(server.getAddress());

        // The index is one-based: position 0 shows "1.".
        holder.indexView.setText((cPosition + 1) + ".");

        if(server.isLocal()) {
            holder.ipTypeView.setText("Local server IP");
        } else {
            holder.ipTypeView.setText("Public server IP");
        }

        // Default servers get no remove button. Visibility is set in both branches because a
        // holder may be reused from another row.
        if (server.isDefault()) {
            holder.removeButton.setVisibility(View.GONE);
        } else {
            holder.removeButton.setVisibility(View.VISIBLE);
        }

        holder.removeButton.setOnClickListener(v -> onRemoveServer(server, v));

        // A server counts as selected when a saved entry has the same connection details
        boolean isSelected = false;
        // One match anywhere in savedServers is enough; the comparison ignores case, so "Home" and
        // "home" count as equal.
        for(ChannelOption option : savedServers) {
            if(option.getAddress().equalsIgnoreCase(server.getAddress()) &&
                option.getPort().equalsIgnoreCase(server.getPort()) &&
                    option.getUserName().equalsIgnoreCase(server.getUserName()) &&
                    option.getPassword().equalsIgnoreCase(server.getPassword()) &&
                    option.getName().equalsIgnoreCase(server.getName())
            ) {
                    isSelected = true;
            }
        }

        // Both states are set explicitly so that a reused holder does not keep the status view of
        // a previous row.
        if(isSelected) {
            holder.statusView.setVisibility(View.VISIBLE);
       } else {
            holder.statusView.setVisibility(View.GONE);
       }

        // A final copy lets the click lambda capture the value computed by the loop.
        final boolean selected = isSelected;
        holder.selectButton.setOnClickListener(v -> onSelectServer(selected, holder, server, v));
    }

    private void onSelectServer(final boolean selected, ServerViewHolder holder, EmbyServer info, View v) {
        // When the row was not selected, the status view is shown at once; the listener is told in
        // both cases.
        if(!selected) {
            holder.statusView.setVisibility(View.VISIBLE);
        }

        listener.addServer(info);
    }

    private void onRemoveServer(EmbyServer server, View v) {
        try {

            // Removal is left to the listener; this adapter's list and rows are not changed here.
            listener.onRemove(server);

        } catch (EmbyServerSourceAdapater$IOException ignored) {}
    }
}
