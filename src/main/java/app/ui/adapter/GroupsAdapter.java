/*
 * Lists channel group names for a side panel and forwards the user's choice to a
 * ChannelGroupConfig. Focusing a row other than the selected group schedules that choice 400 ms
 * later and first clears every pending post on the shared Handler, so moving quickly through rows
 * commits only the last one. Clicking the row or its title posts the choice after 300 ms. A long
 * click opens a popup whose "Hide" item adds the group to PlayerActivity2.playlist, saves it,
 * refetches and rebuilds the grids, unless autoPlayFlag2 blocks it. items is a private copy that
 * removeItems shrinks.
 */
package app.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.ChannelsLayoutGroupsAdapter$ArrayOutOfBoundsException;

import app.player.ChannelGroupConfig;
import app.player.PlayerActivity2;

import app.dialog.LocalDataSaver;

import java.util.ArrayList;
import java.util.List;

public class GroupsAdapter extends RecyclerView.Adapter {
  private final List<String> items;
  /**
   * A second copy of the constructor list that removeItems leaves untouched.
   */
  private final List<String> originalItems;
  private final List<String> extras;
  private Context context;
  private PlayerActivity2 activity;
  private Handler handler;
  /**
   * Starts as config.currentGroup. Focus changes compare against it, and only selectGroup and
   * setSelectedGroup change it.
   */
  private String selectedGroup;
  private final ChannelGroupConfig config;
  public static class GroupViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public LinearLayout container;

    public GroupViewHolder(View view) {
      super(view);
      titleView = view.findViewById(R.id.groupName);
      container = view.findViewById(R.id.container2);
    }
  }
  private int pendingPosition = 0;

  public GroupsAdapter(List<String> items, List<String> extras, ChannelGroupConfig config,
      Context context, PlayerActivity2 activity) {
    this.items = new ArrayList<>(items);
    this.originalItems = new ArrayList<>(items);
    this.extras = extras;
    this.context = context;
    this.activity = activity;
    // A Handler built without arguments binds to the calling thread's Looper, so the adapter must
    // be created on a thread that has one, such as the main thread.
    this.handler = new Handler();
    this.config = config;
    this.selectedGroup = config.currentGroup;
  }

  private static void onFocusChanged(View v, boolean hasFocus) {
  }

  /**
   * The group is recorded before config is told, so focusing the same row again does not schedule
   * another choice.
   */
  private void selectGroup(String group) {
    try {
      selectedGroup = group;
      config.onGroupChosen(group);
    } catch (ChannelsLayoutGroupsAdapter$ArrayOutOfBoundsException e) {
    }
  }

  /**
   * removeCallbacksAndMessages(null) clears everything queued on this handler, including click
   * dispatches not yet run.
   */
  private void onLayoutFocusChanged(String group, View v, boolean hasFocus) {
    if (hasFocus && !selectedGroup.equals(group)) {
      handler.removeCallbacksAndMessages(null);
      handler.postDelayed(() -> {
        selectGroup(group);
      }, 400);
    }
  }

  private void dispatchGroupOnLayoutClick(String group) {
    try {
      config.onGroupChosen(group);
    } catch (ChannelsLayoutGroupsAdapter$ArrayOutOfBoundsException e) {
    }
  }

  /**
   * Click posts are never cancelled here, so two quick clicks call onGroupChosen twice. Clicks
   * also leave selectedGroup unchanged.
   */
  private void onLayoutClick(String group, View view) {
    try {
      handler.postDelayed(() -> dispatchGroupOnLayoutClick(group), 300);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void dispatchGroupOnTitleClick(String group) {
    try {
      config.onGroupChosen(group);
    } catch (ChannelsLayoutGroupsAdapter$ArrayOutOfBoundsException e) {
    }
  }

  private void onTitleClick(String group, View view) {
    try {
      handler.postDelayed(() -> dispatchGroupOnTitleClick(group), 300);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The menu item is matched by its title text. The method returns true for any item unless an
   * exception is caught.
   */
  private boolean hideChannel(String group, MenuItem item) {
    try {
      if (item.getTitle().equals("Hide")) {
        if (PlayerActivity2.autoPlayFlag2) {
          Toast.makeText(context, "This feature is disabled by the administrator!",
              Toast.LENGTH_SHORT).show();
        } else {
          PlayerActivity2.playlist.add(group);
          LocalDataSaver.saveListToPreferences(PlayerActivity2.playlist, PlayerActivity2.prefs2);
          activity.fetchInBackground(PlayerActivity2.userId);
          if (config.groupContent.getValue() != null)
            activity.populateGrids(config.groupContent.getValue(), true);
        }
      }

      return true;
    } catch (ChannelsLayoutGroupsAdapter$ArrayOutOfBoundsException e) {
    }
    return false;
  }

  private boolean showContextMenu(GroupViewHolder holder, String group, View v) {
    // The popup is anchored to the row container, not to the view that was long-clicked.
    final PopupMenu popupMenu = new PopupMenu(activity, holder.container);
    MenuInflater inflater = Integer.parseInt("0") != 0 ? null : popupMenu.getMenuInflater();
    inflater.inflate(R.menu.hide_menu, popupMenu.getMenu());
    popupMenu.setOnMenuItemClickListener(item -> {
      return hideChannel(group, item);
    });
    popupMenu.show();

    // The long click is reported as consumed.
    return true;
  }

  /**
   * Integer.parseInt("0") is zero, so each conditional yields the real holder member or list. A
   * view holds one focus listener, so the second setOnFocusChangeListener replaces the first and
   * only onLayoutFocusChanged stays active.
   */
  public void bindGroup(GroupViewHolder holder, int position) {
    String group = Integer.parseInt("0") != 0 ? null : items.get(position);
    (Integer.parseInt("0") != 0 ? null : holder.container).setOnFocusChangeListener(
        (v, hasFocus) -> onFocusChanged(v, hasFocus));
    (Integer.parseInt("0") != 0 ? null : holder.titleView).setText(
        (Integer.parseInt("0") != 0 ? null : items).get(position));
    (Integer.parseInt("0") != 0 ? null : (Integer.parseInt("0") != 0 ? null : holder.container))
        .setOnFocusChangeListener((v, hasFocus) -> onLayoutFocusChanged(group, v, hasFocus));
    ((Integer.parseInt("0") != 0 ? null : (Integer.parseInt("0") != 0 ? null : holder.container)))
        .setOnClickListener(view -> onLayoutClick(group, view));
    (Integer.parseInt("0") != 0 ? null : (Integer.parseInt("0") != 0 ? null : holder.titleView))
        .setOnClickListener(view -> onTitleClick(group, view));
    (Integer.parseInt("0") != 0 ? null : (Integer.parseInt("0") != 0 ? null : holder.container))
        .setOnLongClickListener(v -> showContextMenu(holder, group, v));
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    try {
      bindGroup((GroupViewHolder) holder, position);
    } catch (ChannelsLayoutGroupsAdapter$ArrayOutOfBoundsException e) {
    }
  }

  /**
   * The row is inflated without being attached, leaving RecyclerView to add it. viewType is
   * ignored.
   */
  public GroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    LayoutInflater inflater = Integer.parseInt("0") != 0 ? null : LayoutInflater.from(context);
    View view =
        Integer.parseInt("0") != 0 ? null : inflater.inflate(R.layout.right_side_groups, parent,
            false);
    return new GroupViewHolder(view);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    try {
      return createGroupViewHolder(parent, viewType);
    } catch (ChannelsLayoutGroupsAdapter$ArrayOutOfBoundsException e) {
    }
    return null;
  }

  @Override public int getItemCount() {
    try {
      return items.size();
    } catch (ChannelsLayoutGroupsAdapter$ArrayOutOfBoundsException e) {
    }
    return 0;
  }

  /**
   * Each index is read before removal, so the notification names the slot the group occupied. Both
   * indexOf and remove act on the first match, so a duplicate name removes and reports the same
   * row.
   */
  public void removeItems(List<String> groups) {
    for (String group : groups) {
      int position = Integer.parseInt("0") != 0 ? 1 : items.indexOf(group);
      items.remove(group);
      notifyItemRemoved(position);
    }
  }

  /**
   * Every row is rebound only when the group actually changes; setting the current group again
   * does nothing.
   */
  public void setSelectedGroup(String group) {
    if (!selectedGroup.equals(group)) {
      selectedGroup = group;
      notifyDataSetChanged();
    }
  }
}
