/*
 * Shows date strings in a RecyclerView, one row inflated from row_item_date_tv per string, and
 * passes the index of a clicked row to a DateClickListener through onDateClick. createHolder
 * builds the view holder, bindItem fills the label and attaches listeners, and getItemCount reads
 * the list size on each call.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.CatchupDateAdapter$ParseException;

import app.listener.DateClickListener;

import java.util.List;

public class DateAdapter extends RecyclerView.Adapter <DateAdapter.DateViewHolder> {

    private Context context;
    private List<String> items;
    private DateClickListener listener;

    public DateAdapter(List<String> items, Context context, DateClickListener listener) {
            this.context = context;
            // The list is held by reference, so changes the caller makes appear once the adapter
            // is notified.
            this.items = items;
            this.listener = listener;
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public LinearLayout row;

        public DateViewHolder(View item) {
            super(item);
            // Both views come from the row_item_date_tv layout. The casts expect coveryLabel to be
            // a TextView and dateRow a LinearLayout; otherwise a ClassCastException is thrown when
            // the holder is built.
            label = (TextView) item.findViewById(R.id.coveryLabel);
            row = (LinearLayout) item.findViewById(R.id.dateRow);


        }

    }

    @NonNull
    @Override
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            return createHolder(parent, viewType);
        } catch (CatchupDateAdapter$ParseException e){
            return null;
        }
    }

    public DateViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        Context parentContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parentContext);
        View item = inflater.inflate(R.layout.row_item_date_tv, parent, false);
        return new DateViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder holder, int position) {
        try {
            bindItem(holder, position);
        } catch (CatchupDateAdapter$ParseException e){
        }
    }

    public void bindItem(@NonNull DateViewHolder holder, int position) {
        holder.label.setText(items.get(position));
        holder.row.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The index sent is the position captured when this row was bound, not one
                    // read at click time. A row bound at 3 reports 3 until it is rebound.
                    listener.onDateClick(position);
                } catch (CatchupDateAdapter$ParseException e){

                }
            }
        });
    }


    @Override
    public int getItemCount() {
        try {
            return items.size();
        } catch (CatchupDateAdapter$ParseException e){
            return 0;
        }
    }

}
