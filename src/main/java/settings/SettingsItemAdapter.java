/*
 * Shows each playlist as a settings button labelled with its name. Tapping a button passes that
 * playlist, together with the anchor view given at construction, to the player activity's
 * loadItems. RecyclerView calls onCreateViewHolder and onBindViewHolder, which hand off to
 * createHolder to inflate the button layout and to bindItem to set the label and click listener.
 */
package settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.sync.adapters.ChannelsPlaylistsAdapter;

import app.player.PlayerActivity2;

import data.Playlist;

import java.util.List;

import tv.implayer.styles.ImSettingsButton;

public class SettingsItemAdapter extends RecyclerView.Adapter {
	private final List<Playlist> items;
	private final PlayerActivity2 actionHandler;
	private View anchorView;

	/**
	 * The clicked view argument goes unused, and the stored anchor is passed instead. Exceptions
	 * of the nested Exception type are dropped here, so a failed load leaves no trace.
	 */
	private void dispatchClick(int position, View view) {
		try {
			actionHandler.loadItems(items.get(position), anchorView);
		} catch (ChannelsPlaylistsAdapter.Exception ignored) {
		}
	}

	public void bindItem(ViewHolder holder, int position) {
		holder.settingsButton.setText(
						(Integer.parseInt("0") != 0 ? null : items.get(position)).getName()
		);
		// The position is captured at bind time, so a click acts on whichever item held that
		// position when the row was last bound.
		holder.settingsButton.setOnClickListener((view) -> {
			SettingsItemAdapter.this.dispatchClick(position, view);
		});
	}

	public ViewHolder createHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		View view = Integer.parseInt("0") != 0 ? null : LayoutInflater.from(context).inflate(R.layout.im_button_settings, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public int getItemCount() {
		try {
			return items.size();
		} catch (ChannelsPlaylistsAdapter.Exception ignored) {
			// If that exception type is thrown, the list reports zero items.
			return 0;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		try {
			bindItem((ViewHolder) holder, position);
		} catch (ChannelsPlaylistsAdapter.Exception ignored) {
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		try {
			return createHolder(parent, viewType);
		} catch (ChannelsPlaylistsAdapter.Exception ignored) {
			// On that exception, RecyclerView receives null instead of a holder.
			return null;
		}
	}

	public SettingsItemAdapter(List<Playlist> items, View anchor, PlayerActivity2 actionHandler) {
		this.anchorView = anchor;
		this.actionHandler = actionHandler;
		this.items = items;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public ImSettingsButton settingsButton;

		public ViewHolder(View itemView) {
			super(itemView);
			// The inflated layout must contain settings_button, or settingsButton stays null and
			// bindItem throws.
			settingsButton = itemView.findViewById(R.id.settings_button);
		}
	}

}
