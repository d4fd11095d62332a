/*
 * Callback that receives the MoreAppItem a click refers to.
 */
package app.listeners;

import app.moreapps.MoreAppItem;

public interface AppClickListener {
    void onAppClick(MoreAppItem item);
}
