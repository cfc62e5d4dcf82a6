/*
 * Shows a tooltip above an episode's download button whenever the button gains focus. The tooltip
 * has white text on black, reads "Play the downloaded file" and hides itself after 2000 ms.
 * EpisodeAdapter creates one listener per bind, and the adapter reference supplies the context
 * used to resolve the color.
 */
package app.ui.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

import com.gardario.im.R;

import com.github.florent37.viewtooltip.ViewTooltip;

class PlayHintFocusListener implements View.OnFocusChangeListener {
    final EpisodeAdapter adapter;
    final EpisodeAdapter.EpisodeViewHolder holder;

    PlayHintFocusListener(EpisodeAdapter adapter, EpisodeAdapter.EpisodeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            ViewTooltip tooltip = ViewTooltip.on(this.holder.downloadButton).autoHide(true, 2000L);
            tooltip = tooltip.corner(30).textColor(Color.WHITE);
            Resources resources = this.adapter.context.getResources();
            tooltip.color(resources.getColor(R.color.black)).position(ViewTooltip.Position.TOP).text("Play the downloaded file").show();
        }
    }
}
