package app.listener;

/**
 * What DateAdapter tells its owner (CatchupDialog): the date row at that position was clicked.
 */
public interface DateClickListener {

    void onDateClick(int position);
}
