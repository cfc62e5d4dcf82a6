/*
 * Lists apps, given as PackageInfo entries, as external player choices. Each row shows the app's
 * label with " (External)" and its icon loaded through Glide. A click logs the mode and passes the
 * chosen package, or just its package name, to the screen that owns the adapter. The mode given to
 * the constructor decides which cast and method are used and whether streamUrl goes along, so the
 * caller must pair each mode with an activity or fragment of the matching type. setPackages swaps
 * the list without telling the RecyclerView.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.gardario.im.CatchupActivity;
import com.gardario.im.R;
import com.gardario.im.SeriesActivityApple;
import com.gardario.im.adapter.UniversalExternalPlayerAdapter$Exception;
import com.gardario.im.vod.MoviesFragment;

import app.player.HomeActivity;
import app.player.PlayerActivity2;

import app.listener.PlayerCallback;

import logging.Logger;

import java.util.List;

public class ExternalPlayerAdapter extends RecyclerView.Adapter {

    /**
     * Values 0 to 6 each pick one handler in onPlayerClick; any other value only logs.
     */
    private final int mode;

    /**
     * Read only in mode 6; the other modes cast activity instead.
     */
    private Fragment fragment;

    private List<PackageInfo> packages;

    private final Context context;

    private final Activity activity;

    /**
     * Passed on in modes 0, 1, 2 and 6; modes 3, 4 and 5 hand over only the package.
     */
    private final String streamUrl;

    public static class AppViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;

        public TextView titleText;

        public LinearLayout rootLayout;

        public AppViewHolder(View rowView) {
            super(rowView);
            this.icon = (ImageView) rowView.findViewById(R.id.app_icon);
            this.titleText = (TextView) rowView.findViewById(R.id.title_text);
            this.rootLayout = (LinearLayout) rowView.findViewById(R.id.root_layout);
        }
    }

    public ExternalPlayerAdapter(List<PackageInfo> packages, String streamUrl, Context context, Activity activity, int mode, Fragment fragment) {
        this.packages = packages;
        this.context = context;
        this.streamUrl = streamUrl;
        this.activity = activity;
        this.mode = mode;
        this.fragment = fragment;
    }

    // Hands the chosen player to the screen that owns this adapter, selected by mode
    private void onPlayerClick(int position, View view) {
        // The log line is built first, so mode 3 logs "UniversalExternalPlayerAdapter Mode: 3"
        // before its handler runs.
        try {
            StringBuilder sb = new StringBuilder();
            int modeValue;
            if (Integer.parseInt("0") != 0) {
                modeValue = 1;
            } else {
                sb.append("UniversalExternalPlayerAdapter Mode: ");
                modeValue = this.mode;
            }
            Logger.log(sb.append(modeValue).toString());
            // Modes 0, 4 and 5 receive the whole PackageInfo, and the others receive only
            // packageName. Each cast follows from the mode, so a mode that does not match the
            // runtime type of activity or fragment fails with ClassCastException. Mode 0 also
            // passes the static PlayerActivity2.isOffline as read at click time.
            int currentMode = this.mode;
            if (currentMode == 0) {
                ((PlayerCallback) this.activity).onExternalPlayerSelected(this.packages.get(position), this.streamUrl, PlayerActivity2.isOffline);
            } else if (currentMode == 1) {
                ((HomeActivity) this.activity).launchExternalPlayer(this.packages.get(position).packageName, this.streamUrl);
            } else if (currentMode == 2) {
                ((SeriesActivityApple) this.activity).launchExternalPlayer(this.packages.get(position).packageName, this.streamUrl);
            } else if (currentMode == 3) {
                ((CatchupActivity) this.activity).savePackageName(this.packages.get(position).packageName);
            } else if (currentMode == 4) {
                ((PlayerActivity2) this.activity).savePackageName(this.packages.get(position));
            } else if (currentMode == 5) {
                ((PlayerActivity2) this.activity).launchPackage(this.packages.get(position));
            } else if (currentMode == 6) {
                ((MoviesFragment) this.fragment).launchExternalPlayer(this.packages.get(position).packageName, this.streamUrl);
            }
        } catch (UniversalExternalPlayerAdapter$Exception e) {
        }
    }

    public int getMode() {
        return this.mode;
    }

    /**
     * Fills one row. The flag strings and step counters route control through the branches that
     * set the label and then load the icon, both from the PackageInfo at position.
     */
    public void bindViewHolder(AppViewHolder holder, int position) {
        TextView titleView = holder.titleText;
        String flag = "0";
        int zero = Integer.parseInt("0");
        String activeFlag = "14";
        RequestBuilder<Drawable> request = null;
        String labelFlag;
        StringBuilder sb;
        List<PackageInfo> list;
        int step;
        if (zero != 0) {
            labelFlag = "0";
            sb = null;
            list = null;
            step = 4;
        } else {
            sb = new StringBuilder();
            list = this.packages;
            labelFlag = "14";
            step = 13;
        }
        int iconStep = 0;
        ApplicationInfo applicationInfo;
        ExternalPlayerAdapter adapter;
        if (step != 0) {
            applicationInfo = list.get(position).applicationInfo;
            adapter = this;
            labelFlag = "0";
            step = 0;
        } else {
            step += 8;
            applicationInfo = null;
            adapter = null;
        }
        if (Integer.parseInt(labelFlag) != 0) {
            step += 15;
        } else {
            // loadLabel asks the PackageManager for the app's display label, and " (External)"
            // follows it, so an app labelled Player shows "Player (External)".
            sb.append(applicationInfo.loadLabel(adapter.context.getPackageManager()).toString());
            step += 4;
            labelFlag = "14";
        }
        if (step != 0) {
            titleView.setText(sb.append(" (External)").toString());
            labelFlag = "0";
        } else {
            iconStep = step + 12;
        }
        RequestManager requestManager;
        List<PackageInfo> iconList;
        if (Integer.parseInt(labelFlag) != 0) {
            iconStep += 12;
            requestManager = null;
            iconList = null;
            activeFlag = labelFlag;
        } else {
            // Glide.with(context) ties the image request to that context's lifecycle.
            requestManager = Glide.with(this.context);
            iconList = this.packages;
            iconStep += 13;
        }
        ApplicationInfo iconInfo;
        ExternalPlayerAdapter iconAdapter;
        if (iconStep != 0) {
            iconInfo = iconList.get(position).applicationInfo;
            iconAdapter = this;
        } else {
            flag = activeFlag;
            iconInfo = null;
            iconAdapter = null;
        }
        ImageView iconView;
        if (Integer.parseInt(flag) != 0) {
            iconView = null;
        } else {
            // loadIcon returns a Drawable, which Glide places into the row's ImageView on the next
            // line.
            request = requestManager.load(iconInfo.loadIcon(iconAdapter.context.getPackageManager()));
            iconView = holder.icon;
        }
        request.into(iconView);
        // The lambda captures position at bind time; rebinding a recycled row attaches a new one.
        holder.rootLayout.setOnClickListener(view -> onPlayerClick(position, view));
    }

    public AppViewHolder createAppViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself; every view type uses
        // adapter_layout.
        return new AppViewHolder(Integer.parseInt("0") != 0 ? null : LayoutInflater.from(context).inflate(R.layout.adapter_layout, viewGroup, false));
    }

    /**
     * Swaps only the list reference, so rows keep showing the old list until the RecyclerView is
     * told of the change.
     */
    public void setPackages(List<PackageInfo> list) {
        try {
            this.packages = list;
        } catch (UniversalExternalPlayerAdapter$Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        try {
            // A UniversalExternalPlayerAdapter$Exception while reading the size counts as zero
            // rows.
            return this.packages.size();
        } catch (UniversalExternalPlayerAdapter$Exception e) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            bindViewHolder((AppViewHolder) viewHolder, i);
        } catch (UniversalExternalPlayerAdapter$Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            return createAppViewHolder(viewGroup, i);
        } catch (UniversalExternalPlayerAdapter$Exception e) {
            return null;
        }
    }
}
