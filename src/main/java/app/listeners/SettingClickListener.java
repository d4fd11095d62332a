/*
 * Callback that receives the list position of a clicked settings row.
 */
package app.listeners;

public interface SettingClickListener {
    void onSettingClick(int position);
}
