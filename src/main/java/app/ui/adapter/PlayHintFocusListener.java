package app.ui.adapter;

import android.content.res.Resources;
import android.view.View;

import com.gardario.im.R;

import s5.a_2;

/**
 * Each time the download button gains focus, this shows the "Play the downloaded file" hint above
 * it. Losing focus does nothing here.
 */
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
            a_2 tooltip = a_2.h(this.holder.downloadButton).c(true, 2000L);
            tooltip = tooltip.e(30).l(-1);
            Resources resources = this.adapter.context.getResources();
            tooltip.d(resources.getColor(R.color.black)).i(a_2.i_2.TOP).k("Play the downloaded file").j();
        }
    }
}
