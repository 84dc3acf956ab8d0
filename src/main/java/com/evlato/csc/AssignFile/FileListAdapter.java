/*
 * RecyclerView adapter over a list of ListItem. It inflates one row_file view per holder, and each
 * ViewHolder looks up its name and path TextViews once. On binding, the holder's views are filled
 * from the item at that position. The list is read directly, so a change to it shows only after
 * the adapter is notified.
 */
package com.evlato.csc.AssignFile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlato.csc.R;

import java.util.ArrayList;

/**
 * Lists the picked files, one row_file row each with the file's name and path.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ViewHolder> {
    private ArrayList<ListItem> listItem;
    private Context context;

    public FileListAdapter(ArrayList<ListItem> listItem, Context context) {
        this.listItem = listItem;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attach is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are reused across positions, so both fields are set on every bind to overwrite
        // the previous item.
        holder.name.setText(listItem.get(position).getName());
        holder.path.setText(listItem.get(position).getPath());
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    /**
     * Keeps the two view lookups per row, so binding does no findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, path;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            path = itemView.findViewById(R.id.path);
        }
    }
}
