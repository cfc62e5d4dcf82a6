package app.dialog;

/**
 * Helpers that the app's screens share.
 */
public class AppUtils {
}
