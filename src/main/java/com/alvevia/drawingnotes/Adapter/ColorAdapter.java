/*
 * Shows a list of color ints as swatches and reports the tapped color int back through
 * OnAdapterListener. The list is kept by reference, so the owner must call a notify method after
 * changing it.
 */
package com.alvevia.drawingnotes.Adapter;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevia.drawingnotes.Minterface.OnAdapterListener;
import com.alvevia.drawingnotes.R;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    private List<Integer> objects;
    private OnAdapterListener onAdapterListener;
    public ColorAdapter(List<Integer> objectList, OnAdapterListener onAdapterListener){
        this.objects = objectList;
        this.onAdapterListener = onAdapterListener;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem= layoutInflater.inflate(R.layout.item_color, parent, false);
        ColorViewHolder viewHolder = new ColorViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // On API 21 and above the background is tinted, which keeps the item drawable's shape.
        // Below that, the background is replaced with a flat color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            holder.imageView.setBackgroundTintList(ColorStateList.valueOf(objects.get(position).intValue()));
        }else {
            holder.imageView.setBackgroundColor(objects.get(position).intValue());
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder{
        public ImageView imageView;
        public ColorViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgColorList);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the reported color matches the row's
                    // current place even after items move. The listener gets the color value, not
                    // the index.
                    onAdapterListener.onClick(objects.get(getBindingAdapterPosition()));
                }
            });
        }
    }
}
