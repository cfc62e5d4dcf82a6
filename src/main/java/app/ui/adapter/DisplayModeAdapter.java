/*
 * Lists a display's modes as buttons, one per array entry, each labelled with its resolution and
 * refresh rate. Pressing a button writes that mode's id into the hosting window's attributes as
 * the preferred display mode. Labels and click handlers are set only on API 23 and above.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.DisplayModeAdapter$ParseException;

import app.player.ActionListener;
import app.dialog.AppUtils;

import tv.implayer.styles.ImSettingsButton;

public class DisplayModeAdapter extends RecyclerView.Adapter
{
    private final ActionListener listener;
    private Display.Mode[] modes;
    private Context context;

    public DisplayModeAdapter(Display.Mode[] modes, ActionListener listener, Context context) {
        this.context = context;
        this.modes = modes;
        this.listener = listener;
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they stay stable only while the modes array is unchanged.
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so a holder is only ever reused for the same row.
        return i;
    }

    @Override
    public int getItemCount() {
        try {
            return modes.length;
        } catch (DisplayModeAdapter$ParseException e) {
            return 0;
        }
    }

    public DisplayModeViewHolder createModeHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_display_mode, parent, false);
        DisplayModeViewHolder viewHolder;
        viewHolder = new DisplayModeViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindMode((DisplayModeViewHolder) holder, position);
        } catch (DisplayModeAdapter$ParseException e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return createModeHolder(parent, viewType);
        } catch (DisplayModeAdapter$ParseException e) {
            return null;
        }
    }

    public class DisplayModeViewHolder extends RecyclerView.ViewHolder {
        public ImSettingsButton settingsButton;

        public DisplayModeViewHolder(View itemView) {
            super(itemView);
            settingsButton = itemView.findViewById(R.id.settings_button);
        }
    }

    public void bindMode(DisplayModeViewHolder holder, int position) {
        Display.Mode mode = modes[position];
        // Display.Mode and its getters need API 23; below that, the button keeps its layout text
        // and gets no click listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StringBuilder builder = new StringBuilder()
                .append(mode.getPhysicalWidth()).append("x").append(mode.getPhysicalHeight());
            String resolution = builder.toString();

            String formattedResolution = AppUtils.formatResolution(resolution);
            // Example: a 3840x2160 mode at 60 Hz passes "3840x2160" to formatResolution, and the
            // label ends with " 60.0 FPS" because the float rate is appended as is.
            builder = new StringBuilder()
                .append(formattedResolution).append(" ").append(mode.getRefreshRate()).append(" FPS");
            holder.settingsButton.setText(builder.toString());

            holder.settingsButton.setOnClickListener(v -> setDisplayMode(mode, v));
        }
    }

    // Asks the system to switch the window to the chosen display mode.
    private void setDisplayMode(Display.Mode mode, View v) {
        // context must be an Activity, or this cast throws.
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // The id comes from one of the listed Display.Mode objects. This line is reached only
        // through the listener set under the API 23 check, which the field also needs.
        layoutParams.preferredDisplayModeId = mode.getModeId();
        window.setAttributes(layoutParams);
    }
}
