/*
 * Shows each PackageInfo from the given list as a row with the app's label and icon, and reports a
 * tapped row to an AppInfoListener. RecyclerView calls onCreateViewHolder, which passes to
 * inflateViewHolder to build an AppViewHolder from row_app. It calls onBindViewHolder, which casts
 * the holder and passes to bindApp. The package list, context and listener are set once in the
 * constructor and read during binding and clicks.
 */
package app.ui.adapter;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gardario.im.R;
import com.gardario.im.adapter.ExternalPlayerAdapter$NullPointerException;

import java.util.List;

import app.listener.AppInfoListener;

/**
 * Adapter listing installed apps that can be used as external players.
 */
public class AppListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Backs every row: its size is the item count, and bindApp reads the entry at the bound
     * position.
     */
    private List<PackageInfo> packages;
    private AppInfoListener listener;

    /**
     * Stores the list reference as given, not a copy, so later changes the caller makes to that
     * list are seen here.
     */
    public AppListAdapter(List<PackageInfo> packages, Context context, AppInfoListener listener) {
        this.packages = packages;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // The cast holds for holders made by inflateViewHolder. Only the named exception type
            // is caught, so any other failure in binding propagates.
            AppViewHolder rowViewHolder = (AppViewHolder) holder;
            bindApp(rowViewHolder, position);
        } catch (ExternalPlayerAdapter$NullPointerException ignored) {}
    }

    @Override
    public int getItemCount() {
        try {
            return packages.size();
        } catch (ExternalPlayerAdapter$NullPointerException ignored) {}
        // Reached only when the caught exception type is thrown, which leaves the list empty.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            return inflateViewHolder(parent, viewType);
        } catch (ExternalPlayerAdapter$NullPointerException ignored) {}
        // Null is returned only when inflation throws the caught exception type.
        return null;
    }

    // -------------------------------------------------------------------------
    // 1. Setup ViewHolder: Inflate the row_app layout
    // -------------------------------------------------------------------------

    public AppViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the row layout that contains the label, icon, and the root click area

        Context context = parent.getContext();
        View inflate  = null;
        // Integer.parseInt("0") is 0, so this branch always runs and inflate is assigned. Passing
        // parent with false gives the row its layout params and leaves attaching the view to
        // RecyclerView.
        if (Integer.parseInt("0") == 0){
            inflate = LayoutInflater.from(context).inflate(R.layout.row_app, parent, false);
        }
        return new AppViewHolder(inflate);
    }

    // -------------------------------------------------------------------------
    // 2. Bind Data: Set app label and icon, forward clicks to the listener
    // -------------------------------------------------------------------------

    public void bindApp(@NonNull AppViewHolder holder, final int position) {

        // The label comes from the PackageManager and gets " (External)" appended, so a label of
        // "Video" shows as "Video (External)".
        holder.labelView.setText(packages.get(position).applicationInfo.loadLabel(context.getPackageManager()).toString() + " (External)");
        RequestBuilder<Drawable> requestBuilder = null;
        if (Integer.parseInt("0") == 0){
            // The icon Drawable is loaded through the PackageManager and handed to Glide, which
            // sets it into iconView. The guard always holds, so requestBuilder is set before
            // into() is called.
            requestBuilder = Glide.with(context).load(packages.get(position).applicationInfo.loadIcon(context.getPackageManager()));
        }
        requestBuilder.into(holder.iconView);

        // Each bind sets a new listener that replaces the earlier one, so a recycled row reports
        // the package for its latest bound position.
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Passes the whole PackageInfo, looked up again at click time by the position
                    // captured when the row was bound.
                    listener.onAppSelected(packages.get(position));
                } catch (ExternalPlayerAdapter$NullPointerException ignored) {}
            }
        });

    }

    // -------------------------------------------------------------------------
    // 3. ViewHolder Implementation
    // -------------------------------------------------------------------------

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        // UI Components from row_app.xml
        public TextView labelView;        // App label
        public LinearLayout rowLayout;
        public ImageView iconView;

        /**
         * Views are looked up by id once per inflated row. An id missing from the layout leaves
         * its field null.
         */
        public AppViewHolder(@NonNull View itemView) {
            super(itemView);

            // Link to the components of row_app.xml
            iconView = (ImageView) itemView.findViewById(R.id.imageview_app_icon);
            labelView = (TextView) itemView.findViewById(R.id.textview_title);
            // rowLayout is the area that bindApp attaches the click listener to.
            rowLayout = (LinearLayout) itemView.findViewById(R.id.layout_app);

        }
    }

}
