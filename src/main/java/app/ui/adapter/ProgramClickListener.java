package app.ui.adapter;

import android.view.View;

/**
 * A catch-up programme row's click: hands the programme bound at that position to the adapter's listener.
 */
public class ProgramClickListener implements View.OnClickListener {

    private final CatchupProgramAdapter adapter;
    private final int position;

    public ProgramClickListener(CatchupProgramAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.actionListener.playCatchup(adapter.programs.get(position));
    }
}
