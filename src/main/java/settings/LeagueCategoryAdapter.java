package settings;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.sports.SportsFragment;

import fixtures.SportItem;

import java.util.List;

import tv.implayer.styles.ImSettingsButton;

/** The sports settings' list of sports whose leagues can be hidden: a click lists the sport's leagues. */
public class LeagueCategoryAdapter extends RecyclerView.Adapter<LeagueCategoryAdapter.ViewHolder> {
    private final List<SportItem> sports;
    private final View dialogView;
    private final SportsFragment fragment;

    public LeagueCategoryAdapter(List<SportItem> sports, View dialogView, SportsFragment fragment) {
        this.sports = sports;
        this.dialogView = dialogView;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ImSettingsButton(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SportItem sport = sports.get(position);
        holder.button.setText(sport.getName());
        holder.button.setOnClickListener(view -> fragment.loadCategoryDetails(sport, dialogView));
    }

    @Override
    public int getItemCount() {
        return sports == null ? 0 : sports.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImSettingsButton button;

        public ViewHolder(ImSettingsButton button) {
            super(button);
            this.button = button;
        }
    }
}
