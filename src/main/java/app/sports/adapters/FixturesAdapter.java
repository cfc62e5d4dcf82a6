/*
 * Feeds a RecyclerView with one card per Fixture, binding the team names, status, venue, logo and
 * a formatted date into a FixtureViewHolder. onCreateViewHolder and onBindViewHolder hand the work
 * to createFixtureViewHolder and bindFixture. The SportsFragment drives most choices: isPlayable
 * picks between a time badge and a live badge, selectedEvent decides whether the status shows, and
 * selectItem and showItemMenu receive focus and click events. The first playable position bound is
 * kept in selectedPosition, which callers read through getSelectedPosition.
 */
package app.sports.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;
import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.R;
import com.gardario.im.sports.SportsFragment;
import com.gardario.im.sports.adapters.FixturesAdapter$ParseException;

import app.player.PlayerActivity2;

import fixtures.Fixture;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import strings.StringDecoder;

public class FixturesAdapter extends RecyclerView.Adapter {

    private final SportsFragment fragment;
    /**
     * Held by reference, not copied, so getItemCount and the focus listener read its current size;
     * changes to the list need the usual RecyclerView notify calls for the rows to follow.
     */
    private List<Fixture> fixtures;
    private Context context;
    /**
     * Shared by every bind; SimpleDateFormat is not thread-safe, so only format from the thread
     * that binds rows.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Captured once at construction, so the past and future tests in bindFixture and in the click
     * listener compare against the adapter's creation time, not the time of binding or clicking.
     */
    private final Date today = new Date();
    /**
     * -1 means no default selection yet; bindFixture sets it once, to the first playable fixture
     * it binds, and never resets it.
     */
    private int selectedPosition = -1;

    private String str = "";
    private int intA = 0;



    public FixturesAdapter(List<Fixture> fixtures, SportsFragment fragment , Context context) {
        int seed = FirebaseStorage$2.a();
        // The pattern string comes from FirebaseStorage$2, and the remainder test on seed only
        // chooses which argument is passed. A pattern SimpleDateFormat rejects makes this
        // constructor throw IllegalArgumentException.
        dateFormat = new SimpleDateFormat(FirebaseStorage$2.b(seed * 4 % seed != 0 ? FirebaseStorage$2.b("", 100) : "", 91));
        this.fragment = fragment;
        this.fixtures = fixtures;
        this.context = context;
        // The static flag is read only here, so the chosen pattern stays fixed for this adapter's
        // lifetime even if the flag changes later.
        if (PlayerActivity2.dirty) {
            int altSeed = FirebaseStorage$2.a();
            dateFormat = new SimpleDateFormat(FirebaseStorage$2.b(altSeed * 4 % altSeed == 0 ? "" : Interners$2.b("", 98), -6));
        }
    }




    /**
     * Stays -1 until a playable fixture has been bound, so a list with no playable fixtures never
     * gets a default selection.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Looks up the list_item_fixture views once per inflated row, so binding never repeats
     * findViewById; an id missing from that layout leaves its field null.
     */
    public static class FixtureViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView cardView;
        public TextView dateText;
        public TextView homeTeamText;
        public TextView awayTeamText;
        public ImageView logoImage;
        public TextView scoreText;
        public TextView statusText;
        public TextView timeText;
        public TextView liveText;
        public View topDivider;
        public View bottomDivider;
        public TextView venueText;
        public ImageView favoriteIcon;

        public FixtureViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.fixture_card);
            dateText = itemView.findViewById(R.id.date_text);
            homeTeamText = itemView.findViewById(R.id.home_team_text);
            awayTeamText = itemView.findViewById(R.id.away_team_text);
            logoImage = itemView.findViewById(R.id.logo_image);
            scoreText = itemView.findViewById(R.id.score_text);
            statusText = itemView.findViewById(R.id.status_text);
            timeText = itemView.findViewById(R.id.time_text);
            liveText = itemView.findViewById(R.id.live_text);
            topDivider = itemView.findViewById(R.id.top_divider);
            bottomDivider = itemView.findViewById(R.id.bottom_divider);
            venueText = itemView.findViewById( R.id.venue_text);

            favoriteIcon = itemView.findViewById(R.id.fixture_favorite_icon);
        }
    }

    /**
     * Passing parent with attachToRoot false lets the layout's LayoutParams apply while
     * RecyclerView attaches the row itself.
     */
    public FixtureViewHolder createFixtureViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View newView = LayoutInflater.from(context).inflate(R.layout.list_item_fixture, parent, false);


        return new FixtureViewHolder(newView);
    }

    /**
     * Binds one row in three stages: badge state from the date and playability, with a fallback on
     * any exception; then text, venue and logo; then new focus and click listeners. Visibility is
     * set both ways because holders are recycled and would otherwise keep the previous row's
     * state.
     */
    public void bindFixture(FixtureViewHolder holder, int position) {
        Fixture fixture = fixtures.get(position);
        Date fixtureDate = fixture.getDate();


        try {
            // A dated, non-playable fixture gets the time badge; a dated, playable one gets the
            // live badge with dividers and favorite icon; an undated one gets the time badge with
            // fallback labels.
            if (fixtureDate != null ) {
                if (!fragment.isPlayable(fixture)) {
                        holder.topDivider.setVisibility(View.GONE);
                        holder.bottomDivider.setVisibility(View.GONE);
                        holder.favoriteIcon.setVisibility(View.GONE);
                        holder.liveText.setVisibility(View.GONE);
                        holder.timeText.setVisibility(View.VISIBLE);

                    // A past fixture gets one label on the plain rounded background, and any other
                    // date gets a different label on the live-style background; both labels come
                    // from FirebaseInstanceId$1 under fixed keys.
                    if (fixtureDate.before(today)) {
                        holder.timeText.setBackground(context.getDrawable(R.drawable.bg_button_rounded_corners));
                        int seed = FirebaseInstanceId$1.a();
                        holder.timeText.setText(FirebaseInstanceId$1.b(156, seed * 5 % seed != 0 ? Interners$2.b("", 112) : ""));
                    } else {
                        int seed = FirebaseInstanceId$1.a();
                        holder.timeText.setText(FirebaseInstanceId$1.b(360, seed * 2 % seed != 0 ? FirebaseInstanceId$1.b(105, "") : ""));
                        holder.timeText.setBackground(context.getDrawable(R.drawable.bg_rounded_corners_live));
                    }

                } else {
                        holder.timeText.setVisibility(View.GONE);
                        holder.liveText.setVisibility(View.VISIBLE);
                        holder.favoriteIcon.setVisibility(View.VISIBLE);
                        holder.topDivider.setVisibility(View.VISIBLE);
                        holder.bottomDivider.setVisibility(View.VISIBLE);

                    // Whichever playable row is bound first wins, so the result depends on bind
                    // order, not on list index.
                    if (selectedPosition == -1) {
                            // Only select the first item by default
                            selectedPosition = position;

                    }
                }

            } else {

                    // dateText keeps this label because the date formatting step after the try is
                    // skipped when the date is null.
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.liveText.setVisibility(View.GONE);
                    holder.favoriteIcon.setVisibility(View.GONE);
                    holder.topDivider.setVisibility(View.GONE);
                    holder.bottomDivider.setVisibility(View.GONE);
                    int seed = FirebaseInstanceId$1.a();
                    holder.timeText.setText(FirebaseInstanceId$1.b(248, seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 99, 56)));
                    int dateSeed = FirebaseInstanceId$1.a();
                    holder.dateText.setText(FirebaseInstanceId$1.b(334, dateSeed * 4 % dateSeed == 0 ? "" : AttributeContextProto$1.b(24, "")));

            }

        } catch ( Exception e) {
            // Any exception from the branch above, including from isPlayable or the label lookups,
            // resets the row to the time-badge layout so a recycled holder is not left half
            // updated; the trace goes only to standard error.
            holder.timeText.setVisibility(View.VISIBLE);
            holder.liveText.setVisibility(View.GONE);
            holder.favoriteIcon.setVisibility(View.GONE);
            holder.topDivider.setVisibility(View.GONE);
            holder.bottomDivider.setVisibility(View.GONE);
            int seed = FirebaseInstanceId$1.a();
            holder.timeText.setText(FirebaseInstanceId$1.b(6, seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 40, 93)));
            int dateSeed = FirebaseInstanceId$1.a();
            holder.dateText.setText(FirebaseInstanceId$1.b(216, dateSeed * 3 % dateSeed != 0 ? AttributeContextProto$1.b(110, "") : ""));
            e.printStackTrace();

        }

        // Runs after the try, so a dated fixture always ends with its formatted date even if the
        // catch wrote a placeholder into dateText.
        if (fixtureDate != null) {
                holder.dateText.setText(dateFormat.format(fixtureDate));
        }


        holder.homeTeamText.setText(fixture.getHomeTeam());
        holder.awayTeamText.setText(fixture.getAwayTeam());
        holder.statusText.setText(fixture.getStatus());

            // fragment.selectedEvent and its name must be non-null, since this runs outside the
            // try. The status hides only when the name equals the looked-up label, ignoring case.
            String eventName = fragment.selectedEvent.getName();
            int statusSeed = FirebaseInstanceId$1.a();
            if (!eventName.equalsIgnoreCase(FirebaseInstanceId$1.b(116, statusSeed * 3 % statusSeed != 0 ? FirebaseStorage$2.b("", 30) : ""))) {
                holder.statusText.setVisibility(View.VISIBLE);
            } else {
                holder.statusText.setVisibility(View.GONE);
            }


        // getAwayTeam must not return null; an empty name hides the away line.
        if (fixture.getAwayTeam().isEmpty()) {
            holder.awayTeamText.setVisibility(View.GONE);
        } else {
            holder.awayTeamText.setVisibility(View.VISIBLE);
        }

            // Shown only when both city and venue are present, built as the city, then a separator
            // from FirebaseInstanceId$1, then the venue, e.g. "Leeds" + separator + "Elland Road".
            if (fixture.getVenue() != null && fixture.getCity() != null ){
                StringBuilder venueBuilder = new StringBuilder().append(fixture.getCity());
                int venueSeed = FirebaseInstanceId$1.a();
                holder.venueText.setText(venueBuilder.append(FirebaseInstanceId$1.b(5, venueSeed * 2 % venueSeed == 0 ? "" : StringDecoder.decode("", 94, 75))).append(fixture.getVenue()).toString());
                holder.venueText.setVisibility(View.VISIBLE);
            } else {
                holder.venueText.setVisibility(View.GONE);
            }
            String logoUrl = fixture.getLogoUrl();
            RequestOptions requestOptions = new RequestOptions();
            // bg_button shows while the logo loads; into() also cancels any earlier request on
            // this recycled ImageView, so an old row's logo cannot land here.
            requestOptions.placeholder(R.drawable.bg_button);

            Glide.with(context).load(logoUrl).apply(requestOptions).into(holder.logoImage);

        // Listeners are replaced on every bind, so each one holds this row's fixture and its
        // position at bind time. Gaining focus passes the list size and a fixed 400 to selectItem,
        // highlights the card with an accent background and black text, then zooms in. Losing
        // focus restores white text and a grey status, then zooms out.
        holder.cardView.setOnFocusChangeListener((view, hasFocus) -> {
                    if (hasFocus) {
                        fragment.selectItem(fixture, position, fixtures.size(), 400, false);
                        holder.cardView.setCardElevation(15);
                        holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.accent_color_300));
                        holder.homeTeamText.setTextColor(context.getResources().getColor(R.color.black));
                        holder.awayTeamText.setTextColor(context.getResources().getColor(R.color.black));
                        holder.dateText.setTextColor(context.getResources().getColor(R.color.black));


                         holder.statusText.setTextColor(context.getResources().getColor(R.color.black));
                        Animation zoomInAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom);

                        holder.cardView.startAnimation(  zoomInAnimation);

                    } else {
                        holder.cardView.setCardElevation(15);
                        holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.black_overlay));
                        holder.homeTeamText.setTextColor(context.getResources().getColor(android.R.color.white));
                        holder.awayTeamText.setTextColor(context.getResources().getColor(android.R.color.white));
                        holder.dateText.setTextColor(context.getResources().getColor(android.R.color.white));

                        holder.statusText.setTextColor(context.getResources().getColor(R.color.grey_200));
                        Animation zoomOutAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_out);
                        holder.cardView.startAnimation( zoomOutAnimation);


                    }
                });

        // A past, non-playable fixture ignores clicks. A future, non-playable one opens the menu
        // with true, and playable or undated ones use false. A date equal to today to the
        // millisecond is neither before nor after, so it takes the false path.
        holder.cardView.setOnClickListener((view) -> {


            if (fixtureDate != null) {
                if (fixtureDate.before(today) && !fragment.isPlayable(fixture)) {
                    return;
                }

                if (fixtureDate.after(today) && !fragment.isPlayable(fixture)) {
                    fragment.showItemMenu(fixture, holder.cardView, true);
                } else {
                    fragment.showItemMenu(fixture, holder.cardView, false);
                }

            } else {
                fragment.showItemMenu(fixture, holder.cardView, false);
            }
        });

        
    }


    /**
     * If reading the size throws FixturesAdapter$ParseException, the adapter reports zero rows.
     */
    @Override
    public int getItemCount() {
        try {
             return fixtures.size();
        } catch (FixturesAdapter$ParseException e) {
            return 0;
        }
    }

    /**
     * The cast holds because onCreateViewHolder builds only FixtureViewHolder. A swallowed
     * FixturesAdapter$ParseException leaves the holder showing whatever it showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindFixture((FixtureViewHolder) holder, position);

        } catch (FixturesAdapter$ParseException e) {

        }

    }

    /**
     * viewType is passed through but unused, so every row uses the same fixture card layout; the
     * catch returns null in place of a holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return createFixtureViewHolder(parent, viewType);

        } catch (FixturesAdapter$ParseException e) {

            return null;

        }

    }
}
