/*
 * Binds a list of VodItem objects to TV-style cards showing a title, a rounded poster, an optional
 * subtitle and four focusable buttons: preview, download, favorite and info. Download and favorite
 * state start from whether the item's name appears in the two id lists. After that, the button
 * label text itself acts as that state and is read back on each click. Card focus scales the card,
 * borders the poster and reports the item through ActivityCallbacks. Every click is forwarded to
 * the same callbacks, paired with the item at the position captured when the card was bound.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AppUtils;
import app.player.ActivityCallbacks;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gardario.im.R;

import model.VodItem;

import java.util.List;

public class VodListAdapter extends RecyclerView.Adapter<VodListAdapter.VodViewHolder> {

    /**
     * Held by reference, not copied, so later changes the caller makes to these lists show up on
     * the next bind.
     */
    private List<VodItem> items;
    private Context context;
    private ActivityCallbacks actionListener;
    private boolean enabled;
    /**
     * Holds names, not ids: the bind step tests them against VodItem.getName().
     */
    private List<String> downloadedIds;
    private List<String> favoriteIds;



    public VodListAdapter(List<VodItem> items,List<String> downloadedIds, List<String> favoriteIds, Context context, ActivityCallbacks actionListener, boolean enabled) {
        this.items = items;
        this.context = context;
        this.actionListener = actionListener;
        this.enabled = enabled;
        this.downloadedIds = downloadedIds;
        this.favoriteIds = favoriteIds;
    }

    /**
     * Looks up every child view once per holder, so binding only sets values and listeners.
     */
    public static class VodViewHolder extends RecyclerView.ViewHolder {


        public TextView titleText, infoLabel, previewLabel, downloadLabel, favoriteLabel,subtitleText;
        public ImageView posterImage, previewIcon, downloadIcon, favoriteIcon, infoIcon;
        public LinearLayout rootLayout, spacer, overlayLayout, previewLayout, downloadLayout, favoriteLayout, infoLayout;

        public VodViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.title_text);
            rootLayout = itemView.findViewById(R.id.root_layout);
            spacer = itemView.findViewById(R.id.spacer);

            overlayLayout = itemView.findViewById(R.id.overlay_layout);
            previewLayout = itemView.findViewById(R.id.preview_btn_layout);
            downloadLayout = itemView.findViewById(R.id.download_btn_layout);
            favoriteLayout = itemView.findViewById(R.id.fav_btn_layout);
            infoLayout = itemView.findViewById(R.id.info_btn_layout);
            infoLabel = itemView.findViewById(R.id.info_label);
            previewLabel = itemView.findViewById(R.id.preview_label);
            downloadLabel = itemView.findViewById(R.id.download_label);
            favoriteLabel = itemView.findViewById(R.id.favorite_label);

            posterImage = itemView.findViewById(R.id.poster_image);
            previewIcon = itemView.findViewById(R.id.preview_icon);
            downloadIcon = itemView.findViewById(R.id.download_icon);
            favoriteIcon = itemView.findViewById(R.id.favorite_icon);
            infoIcon = itemView.findViewById(R.id.info_icon);

            subtitleText = itemView.findViewById(R.id.sub_title_text);
        }
    }

    @Override
    public VodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Passing false for attachToRoot leaves attaching the view to RecyclerView, while the
        // parent still supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_vod_card, parent, false);
        return new VodViewHolder(view);
    }


    @Override
    public void onBindViewHolder(VodViewHolder holder, int position) {

            // Every listener set below captures this position value, so each handler acts on the
            // item that sat here at bind time.
            holder.titleText.setText(items.get(position).getName());

            RequestOptions options = new RequestOptions();
            // RoundedCorners takes its radius in pixels, so corners stay 5 px regardless of screen
            // density.
            options = options.transform(new RoundedCorners(5));

        Glide.with(context)
                .load(items.get(position).getPosterUrl())
                .apply(options)
                .into(holder.posterImage);

        // Focus highlighting
        holder.rootLayout.setOnFocusChangeListener((v, hasFocus) -> onItemFocusChanged(holder, position, v, hasFocus));

        // Click listeners
        holder.rootLayout.setOnClickListener(v -> onItemClick(holder, position, v));
        // The label is changed only when the name is found; otherwise it keeps whatever text the
        // view already had. The download click handler later matches this exact text.
        if(downloadedIds.contains(items.get(position).getName())){
            holder.downloadLabel.setText("Already Downloaded");
            holder.downloadLabel.setTextColor(context.getResources().getColor(R.color.app_green_1));
        }
        // Sets the text that onFavoriteClick compares against to pick the remove branch.
        if(favoriteIds.contains(items.get(position).getName())){
            holder.favoriteLabel.setText("Remove from Favorites");

        }
        if(items.get(position).getSubtitle() != null) {
            holder.subtitleText.setVisibility(View.VISIBLE);
            // Appending "" turns the subtitle into a String for setText.
            holder.subtitleText.setText(items.get(position).getSubtitle() + "");
        }else{
            // Hiding the view rather than clearing its text removes it from the card layout.
            holder.subtitleText.setVisibility(View.GONE);
         }

        holder.previewLayout.setOnFocusChangeListener((v, hasFocus) -> onPreviewFocusChanged(holder,  v, hasFocus));
        holder.downloadLayout.setOnFocusChangeListener((v, hasFocus) -> onDownloadFocusChanged(holder,  v, hasFocus));
        holder.favoriteLayout.setOnFocusChangeListener((v, hasFocus) -> onFavoriteFocusChanged(holder,  v, hasFocus));
        holder.infoLayout.setOnFocusChangeListener((v, hasFocus) -> onInfoFocusChanged(holder,  v, hasFocus));
        holder.previewLayout.setOnClickListener(v -> onPreviewClick(holder, position, v));
        holder.downloadLayout.setOnClickListener(v -> onDownloadClick(holder, position, v));
        holder.favoriteLayout.setOnClickListener(v -> onFavoriteClick(holder, position, v));
        holder.infoLayout.setOnClickListener(v -> onInfoClick( position, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The id is just the position, so it identifies a slot rather than a particular VodItem.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Each position gets its own view type, so a recycled holder is only rebound to the same
     * position it was created for.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    private void onItemFocusChanged(VodViewHolder holder, int position, View v, boolean hasFocus) {
        Animation scaleAnim = null;

        if (hasFocus) {

            // Highlight poster
            holder.posterImage.setBackground(context.getResources().getDrawable(R.drawable.white_border_rounded)); // show border

            // setPadding takes pixels. The 8 px inset lets the border drawable show around the
            // poster, and the else branch resets it to 0.
            holder.posterImage.setPadding(8, 8, 8, 8); // optional: to show the border clearly

            scaleAnim = AnimationUtils.loadAnimation(context, com.gardario.im.R.anim.scale_in);
            holder.rootLayout.startAnimation(scaleAnim);
            // Reports the item only when focus is gained, not when it is lost.
            actionListener.onVodChanged(items.get(position));
        } else {

            // Remove highlight
            holder.posterImage.setBackground(context.getResources().getDrawable(R.drawable.rounded_background));

            holder.posterImage.setPadding(0, 0, 0, 0); // remove padding after losing focus

            scaleAnim = AnimationUtils.loadAnimation(context, com.gardario.im.R.anim.scale_out);
            holder.rootLayout.startAnimation(scaleAnim);

        }
    }

    private void onItemClick(VodViewHolder holder, int position, View v) {
        // Passes the card's overlay, root and preview views along with the item, leaving the
        // callback to decide what to show.
        actionListener.onItemViews(holder.overlayLayout, holder.rootLayout,holder.previewLayout, items.get(position));

    }

    /**
     * This handler and the three below use the same scheme: the icon tint and label colour switch
     * to app_secondary on focus and back to white when focus is lost.
     */
    private void onPreviewFocusChanged(VodViewHolder holder,  View v, boolean hasFocus) {

        if(hasFocus) {
            holder.previewIcon.setColorFilter(context.getResources().getColor(R.color.app_secondary));
            holder.previewLabel.setTextColor(context.getResources().getColor(R.color.app_secondary));
        }
        else {
            holder.previewIcon.setColorFilter(context.getResources().getColor(android.R.color.white));
            holder.previewLabel.setTextColor(context.getResources().getColor(android.R.color.white));
        }
    }

    private void onDownloadFocusChanged(VodViewHolder holder,  View v, boolean hasFocus) {

        if(hasFocus) {
            holder.downloadIcon.setColorFilter(context.getResources().getColor(R.color.app_secondary));
            holder.downloadLabel.setTextColor(context.getResources().getColor(R.color.app_secondary));
        }
        else {
            holder.downloadIcon.setColorFilter(context.getResources().getColor(android.R.color.white));
            holder.downloadLabel.setTextColor(context.getResources().getColor(android.R.color.white));
        }
    }

    private void onFavoriteFocusChanged(VodViewHolder holder,  View v, boolean hasFocus) {

        if(hasFocus) {
            holder.favoriteIcon.setColorFilter(context.getResources().getColor(R.color.app_secondary));
            holder.favoriteLabel.setTextColor(context.getResources().getColor(R.color.app_secondary));
        }
        else {
            holder.favoriteIcon.setColorFilter(context.getResources().getColor(android.R.color.white));
            holder.favoriteLabel.setTextColor(context.getResources().getColor(android.R.color.white));
        }

    }

    private void onInfoFocusChanged(VodViewHolder holder,  View v, boolean hasFocus) {

        if(hasFocus) {
            holder.infoIcon.setColorFilter(context.getResources().getColor(R.color.app_secondary));
            holder.infoLabel.setTextColor(context.getResources().getColor(R.color.app_secondary));
        }
        else {
            holder.infoIcon.setColorFilter(context.getResources().getColor(android.R.color.white));
            holder.infoLabel.setTextColor(context.getResources().getColor(android.R.color.white));
        }

    }

    private void onPreviewClick(VodViewHolder holder, int position, View v) {

        AppUtils.animateFadeDefault(holder.rootLayout);
        // Focus moves back to the card root before the overlay is hidden and the selection is
        // reported.
        holder.rootLayout.requestFocus();
        holder.overlayLayout.setVisibility(View.GONE);
        actionListener.onVodSelected(items.get(position));

    }

    private void onDownloadClick(VodViewHolder holder, int position, View v) {
        // Reads download state from the label set at bind time. The check ignores case, so
        // "Already Downloaded" matches. Example: a name found in downloadedIds gets that label, a
        // click shows the toast and returns, and no callback runs.
        if(holder.downloadLabel.getText().toString().equalsIgnoreCase("already downloaded")) {
            Toast.makeText(context, "VOD already been downloaded!", Toast.LENGTH_SHORT).show();

            return;
        }

        // Any other label text passes the item to onRemoved.
        actionListener.onRemoved(items.get(position));

    }

    private void onFavoriteClick(VodViewHolder holder, int position, View v) {
        // Example: for a name in favoriteIds, the label reads "Remove from Favorites" and the
        // case-insensitive match succeeds. The click calls onVodToggled(item, true) and the label
        // becomes "Add to Favorites", so the next click takes the else branch with false. Any text
        // that fails the match, including whatever the layout starts with, also goes to the else
        // branch.
        if(holder.favoriteLabel.getText().toString().equalsIgnoreCase("Remove From Favorites")){

            actionListener.onVodToggled(items.get(position),true);
            holder.favoriteLabel.setText("Add to Favorites");

        }else {

            actionListener.onVodToggled(items.get(position),false);
            holder.favoriteLabel.setText("Remove from Favorites");
        }

    }

    private void onInfoClick(int position, View v) {
        // Always passes false as the second argument, whatever the item's current state.
        actionListener.onVodStateChanged(items.get(position),false);

    }
}
