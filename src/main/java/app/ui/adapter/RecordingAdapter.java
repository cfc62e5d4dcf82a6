/*
 * Shows a list of Recording objects as RecyclerView rows and turns taps, menu choices and focus
 * changes on a row into recording actions. bindRecording works out each row's status, progress and
 * action label from the recording's start and end times, its file and its canceled or stopped
 * flags, then attaches the handlers. The action button's text is the state the handlers read:
 * cancel removes a scheduled alarm, stop stops the recording service, and delete passes the item
 * to the RecordingController. Changes are reported back through the controller, and one
 * animationShown flag is shared by the focus handlers of every row.
 */
package app.ui.adapter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardario.im.adapter.ScheduleRecordAdapter$NullPointerException;
import com.gardario.im.broadcast.RecordIntentService;
import com.gardario.im.broadcast.RecordReceiver;

import app.player.PlayerActivity2;

import model.SlideAnimation2;
import model.Recording;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.listener.RecordingController;

import logging.Logger;

/**
 * Each row shows one Recording, and its action button cycles through Stop or Delete. Click, focus
 * and menu handlers are attached in bindRecording and capture the row views from bind time; click
 * and menu handlers read the row's current adapter position.
 */
public class RecordingAdapter
		extends RecyclerView.Adapter {
	/**
	 * Backing list, indexed by adapter position in the handlers and by bind position in
	 * bindRecording. Only setRecordings replaces it, but the handlers change flags on its
	 * elements.
	 */
	private List<Recording> recordings;
	private Context context;
	private RecordingController listener;
	private final boolean use24HourFormat;
	/**
	 * Belongs to the adapter, not to a row: once any row's details slide in, no row animates again
	 * until some row's focus loss clears it.
	 */
	private boolean animationShown = false;

	public RecordingAdapter(List<Recording> list, Context context, boolean use24Hour, RecordingController recordingController) {
		this.use24HourFormat = use24Hour;
		this.recordings = list;
		this.context = context;
		this.listener = recordingController;
	}

	/**
	 * Counts whole minutes from start to end, truncated by TimeUnit, so 150 seconds apart gives 2;
	 * an end before the start gives a negative count.
	 */
	private long minutesBetween(Calendar start, Calendar end) {
		try {
			return TimeUnit.MILLISECONDS.toMinutes(end.getTimeInMillis() - start.getTimeInMillis());
		}
		catch (ScheduleRecordAdapter$NullPointerException nullPointerException) {
			return 0L;
		}
	}

	/**
	 * Gives the percent of the start-to-end span that has passed, using integer division: with 15
	 * minutes gone in a one-hour span, 100 * 15 min / 60 min gives 25. An empty or reversed span,
	 * a finished span and a time before the start all return 100, so the division never gets a
	 * zero or negative span.
	 */
	private long progressPercent(Date startDate, Date endDate) {
		try {
			long now = Calendar.getInstance().getTimeInMillis();
			long start = startDate.getTime();
			long end = endDate.getTime();
			if (start >= end || now >= end) {
				return 100L;
			}
			if (now <= start) {
				return 100L;
			}
			return 100L * (now - start) / (end - start);
		}
		catch (ScheduleRecordAdapter$NullPointerException nullPointerException) {
			return 0L;
		}
	}

	/**
	 * Chooses the branch from the action button's current text, not from the recording's flags, so
	 * the label set by bindRecording or by an earlier click decides what happens; any other text
	 * does nothing. position is read with getAdapterPosition at click time.
	 */
	private void onActionClick(ViewHolder viewHolder, int position, Recording recording, View view) {
		String action = viewHolder.actionButton.getText().toString();
		if (action.equalsIgnoreCase("cancel")) {
			AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
			Intent intent = new Intent(context, RecordReceiver.class);
			// The action string and the request code both carry the recording id; cancel only
			// finds an alarm whose intent and request code equal the ones it was scheduled with.
			intent.setAction("implayer.recording." + recordings.get(position).getId());
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), recordings.get(position).getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
			try {
				alarmManager.cancel(pendingIntent);
				viewHolder.statusText.setTextColor(context.getResources().getColor(2131100335));
				// The flags are stored on the list element so a later rebind of this row shows
				// Canceled through the override at the end of bindRecording.
				recordings.get(position).setCanceled(true);
				recordings.get(position).setStopped(false);
				viewHolder.progressBar.setProgress(100);
				viewHolder.statusText.setText("Canceled!");
				listener.onRecordingChanged();
				viewHolder.actionButton.setText("Delete");
				Toast.makeText(context, "Successfully canceled the recording!", Toast.LENGTH_SHORT).show();
			}
			catch (Exception e) {
				Toast.makeText(context, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else if (action.equalsIgnoreCase("stop")) {
			new File(recordings.get(position).getFilePath());
			Context context = this.context;
			Intent intent = new Intent(context, RecordIntentService.class);
			context.stopService(intent.setAction("implayer.recording." + recordings.get(position).getId()));
			viewHolder.statusText.setTextColor(context.getResources().getColor(2131100335));
			// Setting stopped and clearing canceled keeps the two flags apart; bindRecording
			// checks canceled first.
			recordings.get(position).setStopped(true);
			recordings.get(position).setCanceled(false);
			viewHolder.progressBar.setProgress(100);
			viewHolder.statusText.setText("Stopped!");
			viewHolder.actionButton.setText("Delete");
			listener.onRecordingChanged();
			Toast.makeText(context, "Successfully stopped the recording!", Toast.LENGTH_SHORT).show();
		} else if (action.equalsIgnoreCase("delete")) {
			// The listener runs before notifyItemRemoved, so the removal is announced for the
			// position the row holds at click time.
			listener.onDeleteRecording(recording, position);
			notifyItemRemoved(position);
		}
	}

	/**
	 * Plays the recording captured when the row was bound, without looking it up again by
	 * position.
	 */
	private void onPlayClick(Recording recording, View view) {
		try {
			listener.playRecording(recording);
		}
		catch (ScheduleRecordAdapter$NullPointerException nullPointerException) {
			return;
		}
	}

	/**
	 * Builds the popup menu anew on each row click. Item index 1, so the menu needs at least two
	 * items, is retitled with the action button's text with its first letter upper-cased (stop
	 * becomes Stop), so it matches the button. Empty text makes substring throw; the trace is
	 * printed and the item keeps its inflated title.
	 */
	private void showRecordingMenu(ViewHolder viewHolder, final Recording recording, int position, final String pathLabel, View view) {
		PopupMenu popupMenu = new PopupMenu(context, viewHolder.rowLayout);
		MenuInflater menuInflater = popupMenu.getMenuInflater();
		int menuId = 2131689483;
		menuInflater.inflate(menuId, popupMenu.getMenu());

		popupMenu.setOnMenuItemClickListener(menuItem ->
				onMenuItemSelected(recording, viewHolder, viewHolder.getAdapterPosition(), pathLabel, menuItem));
		String title = viewHolder.actionButton.getText().toString();
		try {
			int firstIndex = 0;
			String capitalized = title.substring(firstIndex, firstIndex + 1).toUpperCase() + title.substring(firstIndex + 1);
			title = capitalized;
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
		int itemIndex = 1;
		popupMenu.getMenu().getItem(itemIndex).setTitle(title);
		popupMenu.show();
	}

	/**
	 * Only the title Play is matched by name; any other item runs the branch picked by the action
	 * button's text, the same three actions as onActionClick. position is the adapter position
	 * read when the item was chosen. Returns true so the popup treats the click as handled.
	 */
	private boolean onMenuItemSelected(final Recording recording, final ViewHolder viewHolder, final int position, final String pathLabel, MenuItem menuItem) {
		if (menuItem.getTitle().equals("Play")) {
			listener.playRecording(recording);
		} else {
			String action = viewHolder.actionButton.getText().toString();
			if (action.equalsIgnoreCase("cancel")) {
				AlarmManager alarmManager = (AlarmManager) this.context.getSystemService("alarm");
				Intent intent = new Intent(this.context, RecordReceiver.class);
				intent.setAction("implayer.recording." + recordings.get(position).getId());
				PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context.getApplicationContext(), recordings.get(position).getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
				try {
					alarmManager.cancel(pendingIntent);
					viewHolder.statusText.setTextColor(context.getResources().getColor(2131100335));
					recordings.get(position).setCanceled(true);
					recordings.get(position).setStopped(false);
					viewHolder.progressBar.setProgress(100);
					// Unlike the click path, this status text has no exclamation mark and matches
					// what bindRecording shows for the same state.
					viewHolder.statusText.setText("Canceled");
					listener.onRecordingChanged();
					viewHolder.actionButton.setText("Delete");
					Toast.makeText(this.context, "Successfully canceled the recording!", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(this.context, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			} else if (action.equalsIgnoreCase("stop")) {
				new File(recordings.get(position).getFilePath());
				Context context = this.context;
				Intent intent = new Intent(context, RecordIntentService.class);
				context.stopService(intent.setAction("implayer.recording." + recordings.get(position).getId()));
				viewHolder.statusText.setTextColor(context.getResources().getColor(2131100335));
				recordings.get(position).setStopped(true);
				recordings.get(position).setCanceled(false);
				viewHolder.progressBar.setProgress(100);
				viewHolder.statusText.setText("Stopped");
				viewHolder.actionButton.setText("Delete");
				listener.onRecordingChanged();
				Toast.makeText(context, "Successfully stopped the recording!", Toast.LENGTH_SHORT).show();
				// After a stop, the path label decides whether the player's static recording and
				// busy flags are cleared: only labels containing Live_ reset them. onActionClick's
				// stop does not do this.
				Logger.log(pathLabel);
				boolean isLive = pathLabel.contains("Live_");
				if (isLive) {
					PlayerActivity2.isRecording = false;
					PlayerActivity2.isBusy = false;
				}
			} else {
				boolean isDelete = action.equalsIgnoreCase("delete");
				if (isDelete) {
					listener.onDeleteRecording(recording, position);
					notifyItemRemoved(position);
				}
			}
		}
		return true;
	}

	/**
	 * On gaining focus, slides the details panel in if the shared flag is still clear, and marks
	 * the three texts selected. On losing focus, the panel is hidden only if focus did not go to
	 * this row's details button, so moving between the two buttons keeps it open.
	 */
	private void onActionFocusChanged(ViewHolder viewHolder, View view, boolean hasFocus) {
		if (hasFocus) {
			if (!animationShown) {
				SlideAnimation2 slideAnimation2 = new SlideAnimation2(viewHolder.detailsLayout, 500, 0);
				viewHolder.detailsLayout.startAnimation(slideAnimation2);
				animationShown = true;
			}
			viewHolder.titleText.setSelected(true);
			viewHolder.subtitleText.setSelected(true);
			viewHolder.startedText.setSelected(true);
		} else if (!viewHolder.detailsButton.hasFocus()) {
			viewHolder.detailsLayout.setVisibility(View.GONE);
			viewHolder.titleText.setSelected(false);
			viewHolder.subtitleText.setSelected(false);
			viewHolder.startedText.setSelected(false);
			animationShown = false;
		}
	}

	/**
	 * Mirrors onActionFocusChanged for the details button, checking the action button before it
	 * hides the panel.
	 */
	private void onDetailsFocusChanged(ViewHolder viewHolder, View view, boolean hasFocus) {
		try {
			if (hasFocus) {
				if (!animationShown) {
					SlideAnimation2 slideAnimation2 = new SlideAnimation2(viewHolder.detailsLayout, 500, 0);
					viewHolder.detailsLayout.startAnimation(slideAnimation2);
					animationShown = true;
				}
				viewHolder.titleText.setSelected(true);
				viewHolder.subtitleText.setSelected(true);
				viewHolder.startedText.setSelected(true);
			} else if (!viewHolder.actionButton.hasFocus()) {
				viewHolder.detailsLayout.setVisibility(View.GONE);
				viewHolder.titleText.setSelected(false);
				viewHolder.subtitleText.setSelected(false);
				viewHolder.startedText.setSelected(false);
				animationShown = false;
			}
		}
		catch (ScheduleRecordAdapter$NullPointerException nullPointerException) {
			return;
		}
	}

	/**
	 * Uses the position captured at bind time, not the adapter position, to report the recording's
	 * name and current status text to the controller, then plays one animation for gaining focus
	 * and another for losing it.
	 */
	private void onRowFocusChanged(int position, ViewHolder viewHolder, View view, boolean hasFocus) {
		try {
			if (hasFocus) {
				Recording recording = recordings.get(position);
				listener.onRecordingFocused(recording.getName(), viewHolder.statusText.getText().toString());
				Animation animation = AnimationUtils.loadAnimation(context, 2130772018);
				viewHolder.rowLayout.startAnimation(animation);
			} else {
				Animation animation = AnimationUtils.loadAnimation(context, 2130772022);
				viewHolder.rowLayout.startAnimation(animation);
			}
		}
		catch (ScheduleRecordAdapter$NullPointerException nullPointerException) {
			return;
		}
	}

	/**
	 * Fills a row and wires its handlers. Status is set in two passes: first from the time and the
	 * file, then the canceled and stopped flags override it, canceled before stopped.
	 */
	public void bindRecording(ViewHolder viewHolder, int position) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm dd/MM/yyyy ");
		Recording recording = this.recordings.get(position);
		// In 12-hour mode 14:05 is shown as 2:05 PM, and the month comes before the day.
		if (!use24HourFormat) {
			dateFormat = new SimpleDateFormat("h:mm a MM/dd/yyyy ");
		}
		String startText = dateFormat.format(this.recordings.get(position).getStartTime().getTime());
		viewHolder.titleText.setText(this.recordings.get(position).getTitle());
		viewHolder.subtitleText.setText(this.recordings.get(position).getSubtitle());
		viewHolder.startedText.setText("Started at: " + startText);
		// The label is shown in the row and also passed to the menu handler, which checks it for
		// Live_.
		String pathLabel = recording.isNas() ? "NAS Folder: " + recording.getNasFolder() : "Path: " + recording.getFilePath();
		viewHolder.pathText.setText(pathLabel);
		Calendar startTime = this.recordings.get(position).getStartTime();
		Calendar now = Calendar.getInstance();
		viewHolder.actionButton.setOnClickListener(view -> this.onActionClick(viewHolder, viewHolder.getAdapterPosition(), recording, view));
		viewHolder.detailsButton.setOnClickListener(view -> this.onPlayClick(recording, view));
		viewHolder.rowLayout.setOnClickListener(view -> this.showRecordingMenu(viewHolder, recording, position, pathLabel, view));
		Resources resources = this.context.getResources();
		int inactiveColor = 2131100335;
		// Before the start time neither branch runs, so status, progress and button text stay as
		// the holder last had them; if the status is empty, the started line changes to Starts at
		// further down.
		if (now.after(startTime)) {
			// After the start, a missing local file counts as Failed; NAS recordings skip the file
			// check.
			if (!new File(this.recordings.get(position).getFilePath()).exists() && !recording.isNas()) {
				viewHolder.statusText.setTextColor(resources.getColor(inactiveColor));
				viewHolder.statusText.setText("Failed");
				viewHolder.progressBar.setProgress(100);
				viewHolder.actionButton.setText("Delete");
			} else {
				Date startDate = startTime.getTime();
				int progress = (int) progressPercent(startDate, this.recordings.get(position).getEndTime().getTime());
				viewHolder.progressBar.setProgress(progress);
				// progressPercent returns 100 once the end has passed, so this branch marks the
				// row Completed.
				if (progress >= 100) {
					viewHolder.progressBar.setProgress(100);
					viewHolder.statusText.setText("Completed");
					viewHolder.actionButton.setText("Delete");
				} else {
					// Minutes left are truncated: with 90 seconds remaining the row reads 1
					// minutes left.
					int minutesLeft = (int) this.minutesBetween(now, this.recordings.get(position).getEndTime());
					Resources activeResources = this.context.getResources();
					int activeColor = 2131099771;
					viewHolder.statusText.setTextColor(activeResources.getColor(activeColor));
					viewHolder.statusText.setText(minutesLeft + " minutes left");
					viewHolder.actionButton.setText("Stop");
				}
			}
		}
		if (recording.isCanceled()) {
			viewHolder.statusText.setTextColor(this.context.getResources().getColor(inactiveColor));
			viewHolder.progressBar.setProgress(100);
			viewHolder.statusText.setText("Canceled");
			viewHolder.actionButton.setText("Delete");
		} else if (recording.isStopped()) {
			viewHolder.statusText.setTextColor(this.context.getResources().getColor(inactiveColor));
			viewHolder.progressBar.setProgress(100);
			viewHolder.statusText.setText("Stopped");
			viewHolder.actionButton.setText("Delete");
		}
		viewHolder.actionButton.setOnFocusChangeListener((view, hasFocus) -> this.onActionFocusChanged(viewHolder, view, hasFocus));
		viewHolder.detailsButton.setOnFocusChangeListener((view, hasFocus) -> this.onDetailsFocusChanged(viewHolder, view, hasFocus));
		viewHolder.rowLayout.setOnFocusChangeListener((view, hasFocus) -> this.onRowFocusChanged(position, viewHolder, view, hasFocus));
		// While PlayerActivity2.enabled is set, every bind shows the details panel whatever the
		// focus.
		if (PlayerActivity2.enabled) {
			viewHolder.detailsLayout.setVisibility(View.VISIBLE);
		}
		if (viewHolder.statusText.getText().toString().isEmpty()) {
			viewHolder.startedText.setText("Starts at: " + startText);
		}
		// Glide loads the thumbnail; if the call throws, the bind ends here, and as this is the
		// last step nothing else is skipped.
		try {
			Glide.with(this.context).load(this.recordings.get(position).getImageUrl()).into(viewHolder.thumbnailView);
		}
		catch (Exception exception) {
			return;
		}
	}

	/**
	 * Inflates the row layout without attaching it to the parent, since RecyclerView attaches it.
	 */
	public ViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
		Context context = viewGroup.getContext();
		View view = LayoutInflater.from(context).inflate(2131624318, viewGroup, false);
		return new ViewHolder(view);
	}

	/**
	 * An empty list is ignored and the old items stay on screen; a non-empty list replaces the
	 * reference and every row is rebound.
	 */
	public void setRecordings(List<Recording> list) {
		if (!list.isEmpty()) {
			recordings = list;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getItemCount() {
		try {
			int count = this.recordings.size();
			return count;
		}
		catch (ScheduleRecordAdapter$NullPointerException nullPointerException) {
			return 0;
		}
	}

	/**
	 * Ids equal positions, so an item's id changes when a row above it is removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each position is its own view type, so a holder is only reused for the same position.
	 */
	@Override
	public int getItemViewType(int position) {
		return position;
	}

	/**
	 * The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		try {
			bindRecording((ViewHolder)holder, position);
		}
		catch (ScheduleRecordAdapter$NullPointerException nullPointerException) {}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		try {
			RecyclerView.ViewHolder holder = inflateViewHolder(viewGroup, viewType);
			return holder;
		}
		catch (ScheduleRecordAdapter$NullPointerException nullPointerException) {
			return null;
		}
	}

	/**
	 * Looks up each child view by resource id once, when the row is inflated, so binds and
	 * handlers reuse these references.
	 */
	public static class ViewHolder
	extends RecyclerView.ViewHolder {
		public Button actionButton;
		public Button detailsButton;
		public LinearLayout detailsLayout;
		public TextView extraText;
		public TextView pathText;
		public ProgressBar progressBar;
		public LinearLayout rowLayout;
		public TextView startedText;
		public TextView statusText;
		public TextView subtitleText;
		public ImageView thumbnailView;
		public TextView titleText;

		public ViewHolder(View view) {
			super(view);
			titleText = (TextView)view.findViewById(2131428754);
			subtitleText = (TextView)view.findViewById(2131429077);
			startedText = (TextView)view.findViewById(2131429586);
			progressBar = (ProgressBar)view.findViewById(2131429089);
			statusText = (TextView)view.findViewById(2131429097);
			actionButton = (Button)view.findViewById(2131427610);
			thumbnailView = (ImageView)view.findViewById(2131428515);
			pathText = (TextView)view.findViewById(2131427826);
			detailsLayout = (LinearLayout)view.findViewById(2131427831);
			extraText = (TextView)view.findViewById(2131428926);
			detailsButton = (Button)view.findViewById(2131428930);
			rowLayout = (LinearLayout)view.findViewById(2131429235);
		}
	}
}
