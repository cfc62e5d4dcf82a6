/*
 * Repeating task that refreshes the bandwidth readout of a PlaybackOverlay. It reads speed and
 * level from the overlay's StatsProvider, stores them in the overlay's speedText and statsText,
 * sets the title text, and shows indicator views or swaps background drawables by level. After
 * each pass it posts itself again on the overlay's uiHandler after 2000 ms, until
 * PlaybackOverlay.release removes it. It depends on views set in init and on the handler created
 * in scheduleUpdate, so it is meant to be started only through scheduleUpdate.
 */
package app.catchup;

import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;

import com.gardario.im.R;

import app.player.PlayerActivity2;

import java.text.DecimalFormat;

import strings.StringDecoder;

class StatsUpdater implements Runnable {
    /**
     * Reads and writes the overlay's package-private fields directly.
     */
    final PlaybackOverlay overlay;

    StatsUpdater(PlaybackOverlay overlay) {
        this.overlay = overlay;
    }


    @Override
    public void run() {
        int seed;
        try {
            // The scale 0.000125 equals 1/8000, so a reading of 8,000,000 becomes 1000.0 before
            // formatting.
            double speed = overlay.bandwidthMeter.getBandwidth() * 0.000125;
            seed = FirebaseStorage$2.a();
            // Formats the value with a DecimalFormat whose pattern is built at runtime.
            String speedText = new DecimalFormat(FirebaseStorage$2.b(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.b(109, ""), 2457)).format(speed);
            overlay.speedText = speedText;
            overlay.statsText = overlay.bandwidthMeter.getBandwidthLevel().toString();
        } catch (Exception e) {
            // If reading the meter fails, speed is left empty and the level is a fixed string, so
            // the display code below still gets non-null text.
            overlay.speedText = "";
            seed = FirebaseStorage$2.a();
            overlay.statsText = FirebaseStorage$2.b(seed * 4 % seed == 0 ? "" : FirebaseStorage$2.b("", 110), 138);
        }
        try{
        // The title shows the speed followed by a suffix string.
        StringBuilder speedLabel = new StringBuilder().append(overlay.speedText);
        seed = FirebaseStorage$2.a();
        overlay.titleView.setText(speedLabel.append(FirebaseStorage$2.b(seed * 4 % seed != 0 ? FirebaseInstanceId$1.b(93, "") : "", -33)).toString());


            // In the matching layout the level sets how many of the four indicators are visible;
            // otherwise it picks selected or plain drawables for the three background strips.
            seed = FirebaseStorage$2.a();
            if(PlayerActivity2.layoutType.equals(FirebaseStorage$2.b(seed * 4 % seed != 0 ? StringDecoder.decode("", 69, 13) : "", 302)))
            {
                // indicators light up in order from bottomIndicator to rightIndicator with the bandwidth level
                if(overlay.statsText.equalsIgnoreCase(FirebaseStorage$2.b((seed = FirebaseStorage$2.a()) * 4 % seed == 0 ? "" : FirebaseInstanceId$1.b(102, ""),226)))
                {
                    // Top level: all four indicators visible.
                    overlay.bottomIndicator.setVisibility(View.VISIBLE);
                    overlay.centerIndicator.setVisibility(View.VISIBLE);
                    overlay.leftIndicator.setVisibility(View.VISIBLE);
                    overlay.rightIndicator.setVisibility(View.VISIBLE);
                }
                else if(overlay.statsText.equals(FirebaseStorage$2.b((seed = FirebaseStorage$2.a()) * 3 % seed != 0 ? FirebaseStorage$2.b("", 21) : "",205))) {
                    // Second level: all but the right indicator visible.
                    overlay.bottomIndicator.setVisibility(View.VISIBLE);
                    overlay.centerIndicator.setVisibility(View.VISIBLE);
                    overlay.leftIndicator.setVisibility(View.VISIBLE);
                    overlay.rightIndicator.setVisibility(View.INVISIBLE);
                }
                else if(overlay.statsText.equals(FirebaseStorage$2.b((seed = FirebaseStorage$2.a()) * 3 % seed != 0 ? FirebaseStorage$2.b("", 120) : "",5))) {
                    // Third level: only the bottom and center indicators visible.
                    overlay.bottomIndicator.setVisibility(View.VISIBLE);
                    overlay.centerIndicator.setVisibility(View.VISIBLE);
                    overlay.leftIndicator.setVisibility(View.INVISIBLE);
                    overlay.rightIndicator.setVisibility(View.INVISIBLE);
                }
                else{
                    // Any unmatched level leaves only the bottom indicator visible; hidden ones
                    // use INVISIBLE so the row keeps its spacing.
                    overlay.bottomIndicator.setVisibility(View.VISIBLE);
                    overlay.centerIndicator.setVisibility(View.INVISIBLE);
                    overlay.leftIndicator.setVisibility(View.INVISIBLE);
                    overlay.rightIndicator.setVisibility(View.INVISIBLE);
                }
            }
            else{

                // The comparisons here are case-sensitive, while the first check in the indicator
                // branch ignores case.
                if(overlay.statsText.equals(FirebaseStorage$2.b((seed = FirebaseStorage$2.a()) * 2 % seed == 0 ? "" : StringDecoder.decode("", 74, 124),164))) {
                    // First level: all three strips use their selected drawables.
                    overlay.leftBackground.setBackground(overlay.context.getDrawable(R.drawable.left_item_selected_background));
                    overlay.centerBackground.setBackground(overlay.context.getDrawable(R.drawable.center_item_selected_background));
                    overlay.rightBackground.setBackground(overlay.context.getDrawable(R.drawable.right_item_selected_background));

                }
                else if(overlay.statsText.equals(FirebaseStorage$2.b((seed = FirebaseStorage$2.a()) * 2 % seed == 0 ? "" : StringDecoder.decode("", 115, 123),270))) {
                    // Second level: left plain, center and right selected.
                    overlay.leftBackground.setBackground(overlay.context.getDrawable(R.drawable.left_item_background));
                    overlay.centerBackground.setBackground(overlay.context.getDrawable(R.drawable.center_item_selected_background));
                    overlay.rightBackground.setBackground(overlay.context.getDrawable(R.drawable.right_item_selected_background));

                }
                else if(overlay.statsText.equals(FirebaseStorage$2.b((seed = FirebaseStorage$2.a()) * 3 % seed != 0 ? AttributeContextProto$1.b(24, "") : "",93))) {
                    // Third level: only the right strip selected.
                    overlay.leftBackground.setBackground(overlay.context.getDrawable(R.drawable.left_item_background));
                    overlay.centerBackground.setBackground(overlay.context.getDrawable(R.drawable.center_item_background));
                    overlay.rightBackground.setBackground(overlay.context.getDrawable(R.drawable.right_item_selected_background));

                }
                else{
                    // Any unmatched level: all three strips plain.
                    overlay.leftBackground.setBackground(overlay.context.getDrawable(R.drawable.left_item_background));
                    overlay.centerBackground.setBackground(overlay.context.getDrawable(R.drawable.center_item_background));
                    overlay.rightBackground.setBackground(overlay.context.getDrawable(R.drawable.right_item_background));

                }
            }
        } catch (Exception e) {

        }
        // Posted again after every pass, whether or not the drawing above failed, since its errors
        // are swallowed; removing updateTask from uiHandler, as release does, ends the loop.
        overlay.uiHandler.postDelayed(overlay.updateTask, 2000);
    }
}
