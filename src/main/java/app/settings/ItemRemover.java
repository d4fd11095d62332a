/*
 * RecyclerView adapter for the settings list. Each row inflates setting_item_lock, and its Holder
 * looks up the icon, title and subtitle views once so that binding only sets their values from the
 * SettingItem at that position. Each bind attaches a new ItemClickListener that carries this
 * adapter and the bound position.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.SettingClickListener;
import app.moreapps.ItemClickListener;

import com.talvelor.screen.wallpapers.R;

import java.util.ArrayList;

/** The settings list: one row per SettingItem; a tap goes to the listener with the row's position. */
public final class ItemRemover extends RecyclerView.Adapter<ItemRemover.Holder> {
    public final Context context;
    /**
     * Not copied: the caller's list is used directly, so changes to it show only after the adapter
     * is notified.
     */
    public final ArrayList<SettingItem> items;
    public final SettingClickListener listener;

    public ItemRemover(Context context, ArrayList<SettingItem> items, SettingClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView subtitle;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.settingIcon);
            title = view.findViewById(R.id.settingTitle);
            subtitle = view.findViewById(R.id.settingSubtitle);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_item_lock, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SettingItem item = items.get(position);
        // icon is a drawable resource id; title and subtitle are plain strings, and a null one
        // shows as empty text.
        holder.icon.setImageResource(item.icon);
        holder.title.setText(item.title);
        holder.subtitle.setText(item.subtitle);
        // A new click object on each bind, holding the position this row was bound at.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
    }
}
