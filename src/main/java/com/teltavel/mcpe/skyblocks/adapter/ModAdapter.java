/*
 * Binds a list of Mod values to RecyclerView rows inflated from item_mod, setting each row's
 * picture resource and name. Each ViewHolder registers itself as its row's click handler. It
 * forwards a tap to the listener given to setOnItemClickListener, passing the row's current
 * adapter position. The caller uses that position to find the mod in its own list.
 */
package com.teltavel.mcpe.skyblocks.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavel.mcpe.skyblocks.R;
import com.teltavel.mcpe.skyblocks.model.Mod;

import java.util.List;

/**
 * One row a mod: its picture and name. A tap on a row hands its position to the click listener.
 */
public class ModAdapter extends RecyclerView.Adapter<ModAdapter.ViewHolder>
{
    public interface OnItemClickListener
    {
        void onItemClick(int position, View view);
    }

    /**
     * Kept by reference, not copied; onBindViewHolder and getItemCount read it directly, so
     * changes to it appear once the adapter is notified.
     */
    private final List<Mod> mods;
    private OnItemClickListener onItemClickListener;

    public ModAdapter(List<Mod> mods)
    {
        this.mods = mods;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params come from it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mod, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        Mod mod = mods.get(position);
        holder.picture.setImageResource(mod.getPicture());
        holder.name.setText(mod.getName());
    }

    @Override
    public int getItemCount()
    {
        return mods.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        final ImageView picture;
        final TextView name;

        ViewHolder(View itemView)
        {
            super(itemView);
            picture = itemView.findViewById(R.id.ivPicture);
            name = itemView.findViewById(R.id.tvName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            // getAdapterPosition gives the position at tap time rather than at bind time, so it
            // matches the list even after items have moved.
            onItemClickListener.onItemClick(getAdapterPosition(), view);
        }
    }
}
