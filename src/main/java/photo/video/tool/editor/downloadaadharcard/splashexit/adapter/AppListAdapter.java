/*
 * Binds a list of AppList entries to grid cells. onCreateViewHolder inflates one cell, AppHolder
 * looks up its icon and name views once, and onBindViewHolder fills those views and sets the tap.
 * The adapter keeps the list it was given rather than a copy, and getItemCount reads that list's
 * size on each call.
 */
package photo.video.tool.editor.downloadaadharcard.splashexit.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import photo.video.tool.editor.downloadaadharcard.R;
import photo.video.tool.editor.downloadaadharcard.splashexit.model.AppList;

/**
 * Shows each promoted app's icon and name; a tap opens that app's store page.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppHolder> {

    Context context;
    ArrayList<AppList> appLists;

    public AppListAdapter(Context context, ArrayList<AppList> appLists) {
        this.context = context;
        this.appLists = appLists;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false gives the cell the parent's layout
        // params and leaves attaching it to the RecyclerView.
        return new AppHolder(LayoutInflater.from(context).inflate(R.layout.list_item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        final AppList app = appLists.get(position);
        holder.nameView.setText(app.name);
        // A null or empty icon URL skips loading, and the parser turns a missing app_icon into an
        // empty string.
        if (!TextUtils.isEmpty(app.iconUrl)) {
            Picasso.with(context).load(app.iconUrl).into(holder.iconView);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + app.packageName)));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + app.packageName)));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return appLists.size();
    }

    /**
     * Keeps both child views so that binding does not search the cell again.
     */
    static class AppHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;

        AppHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.app_icon);
            nameView = (TextView) itemView.findViewById(R.id.app_name);
        }
    }
}
