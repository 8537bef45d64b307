/*
 * Shows notes in a list or grid, with at most one native ad placed first. The source notes in
 * `data` are copied into `objects`, which is what is displayed; `insertAdsInMenuItems` does this
 * copy, so it must be called after construction and after `data` changes, or the list stays empty
 * or stale. The view type is chosen by whether an item is a NativeAd. A long press enters
 * selection mode (`statusLongClick` = 1), where taps toggle a note's checked flag and report it
 * through `onChooseItem`; `cancel` leaves the mode.
 */
package com.alvevia.drawingnotes.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.alvevia.drawingnotes.Minterface.OnAdapterListener;
import com.alvevia.drawingnotes.Model.Note;
import com.alvevia.drawingnotes.R;
import com.alvevia.drawingnotes.Ultis.Admob;
import com.alvevia.drawingnotes.Ultis.MFirebaseRemoteConfig;
import com.alvevia.drawingnotes.Ultis.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Source notes, read only when `objects` is rebuilt.
     */
    private List<Object> data;
    /**
     * Displayed items; every adapter position indexes into this list.
     */
    public ArrayList<Object> objects;
    private final int OFFSET = 16;
    private static final int ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    private OnAdapterListener onAdapterListener;
    public NativeAd nativeAds;
    /**
     * 0 means normal mode, where a tap opens a note; 1 means selection mode. A long press sets it
     * and `cancel` clears it.
     */
    private int statusLongClick = 0;

    private Context context;
    public RecyclerViewAdapter(List<Object> data, OnAdapterListener onAdapterListener, Context context){
        this.data = data;
        this.onAdapterListener = onAdapterListener;
        this.context = context;
        objects = new ArrayList<>();
    }

    public void insertAdsInMenuItems() {
        // The ad is included only when the flag is "true", the user has not purchased, and Admob
        // has a loaded native ad. For example, 5 notes plus an ad give 6 items, with the ad at 0
        // and note i at position i+1.
        if (MFirebaseRemoteConfig.getInstance().getConfig().getString("show_native_recycleview").equals("true")
                && !MSharedPreferences.getInstance().getPuchase(context)) {
            nativeAds = Admob.getInstance().getNativeAds();
            objects.clear();
            if (nativeAds != null){
                objects.add(nativeAds);
            }
            objects.addAll(data);
        }else {
            objects.clear();
            objects.addAll(data);
        }
        // The whole list is replaced, so a full refresh is used.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);
        if (viewType != UNIFIED_NATIVE_AD_VIEW_TYPE) {
            // Every item that is not an ad is assumed to be a Note.
            Note note = ((Note) objects.get(position));
            RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
            // Titles are cut at 50 characters and content at 100 characters.
            recyclerViewHolder.txtTitle.setText(longString(note.getTitle(), 50));
            recyclerViewHolder.txtdate.setText(note.getDateTime());
            recyclerViewHolder.imgNote.setImageBitmap(note.getBitmap());
            if (note.getContent() != null && note.getContent().length() > 0) {
                recyclerViewHolder.txtContent.setVisibility(View.VISIBLE);
                recyclerViewHolder.txtContent.setText(longString(note.getContent(), 100));
            } else {
                recyclerViewHolder.txtContent.setVisibility(View.GONE);
            }
            // The check mark appears only in selection mode, so checked flags left over outside
            // that mode stay hidden.
            if (note.isCkecked() && statusLongClick == 1) {
                recyclerViewHolder.imgChoose.setVisibility(View.VISIBLE);
            } else {
                recyclerViewHolder.imgChoose.setVisibility(View.GONE);
            }
            recyclerViewHolder.txtdate.setTextColor(context.getResources().getColor(R.color.your_special_color));
        }else {
            ((AdTemplateViewHolder)holder).setUnifiedNativeAd((NativeAd)objects.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != UNIFIED_NATIVE_AD_VIEW_TYPE){
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem= layoutInflater.inflate(R.layout.item_note, parent, false);
            RecyclerViewHolder viewHolder = new RecyclerViewHolder(listItem);
            return viewHolder;
        }else {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem= layoutInflater.inflate(R.layout.ad_template_small, parent, false);
            AdTemplateViewHolder adTemplateViewHolder = new AdTemplateViewHolder(listItem);
            return adTemplateViewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // NativeAd items map to the ad layout and everything else maps to the note layout;
        // `onCreateViewHolder` and `onBindViewHolder` both rely on this mapping.
        Object recyclerViewItem = objects.get(position);
        if (recyclerViewItem instanceof NativeAd) {
            return UNIFIED_NATIVE_AD_VIEW_TYPE;
        }
        return ITEM_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    private void setFadeAnimation(View view) {
        TranslateAnimation anim = new TranslateAnimation(new Random().nextInt(1000), 0.0f, new Random().nextInt(2000), 0.0f);
        anim.setDuration(new Random().nextInt(1000) +200);
        view.startAnimation(anim);
    }
    /**
     * Returns "" for null, the first `max` characters plus "..." when the text is longer, and the
     * text unchanged otherwise. For example, 120 characters with `max` 100 gives a 103-character
     * result.
     */
    private String longString(String content, int  max){
        if (content != null){
            if (content.length() > max){
                return content.substring(0, max) + "...";
            }
        }else {
            return "";
        }
        return content;
    }

    /**
     * Clears the mode and every checked flag but does not notify, so rows already on screen keep
     * their check mark until they are rebound.
     */
    public void cancel(){
        statusLongClick = 0;
        for(Object note : objects){
            if (note instanceof Note){
                ((Note) note).setCkecked(false);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // In a staggered grid the ad row spans all columns; other layout managers are left
        // untouched.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (getItemViewType(holder.getLayoutPosition()) == UNIFIED_NATIVE_AD_VIEW_TYPE) {
                StaggeredGridLayoutManager.LayoutParams p =
                        (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder{
        TextView txtTitle, txtdate, txtContent;
        ImageView imgNote;
        CardView item;
        LinearLayout llTitle;
        LinearLayout imgChoose;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtdate = itemView.findViewById(R.id.txtDate);
            imgNote = itemView.findViewById(R.id.imgNote);
            txtContent = itemView.findViewById(R.id.txtContent);
            item = itemView.findViewById(R.id.item);
            llTitle = itemView.findViewById(R.id.linearLayout);
            imgChoose = itemView.findViewById(R.id.imgChoose);
            // Only note holders get this listener, so the item is cast to Note.
            item.setOnClickListener(v -> {
                Note note = (Note) objects.get(getBindingAdapterPosition());
                // In normal mode, the note id goes to `onClick`. In selection mode, the flag and
                // the check view are flipped directly instead of rebinding, and the id and new
                // state are reported.
                if (statusLongClick == 0) {
                    onAdapterListener.onClick(note.getId());
                } else {
                    if (note.isCkecked()) {
                        imgChoose.setVisibility(View.GONE);
                        note.setCkecked(false);
                        onAdapterListener.onChooseItem(note.getId(), false);
                    } else {
                        imgChoose.setVisibility(View.VISIBLE);
                        note.setCkecked(true);
                        onAdapterListener.onChooseItem(note.getId(), true);
                    }
                }
            });
            // A long press enters selection mode and toggles the note the same way as a tap in
            // that mode. Returning true consumes the press so a click does not follow it.
            item.setOnLongClickListener(v -> {
                Note note = (Note) objects.get(getBindingAdapterPosition());
                statusLongClick = 1;
                if(note.isCkecked()){
                    imgChoose.setVisibility(View.GONE);
                    note.setCkecked(false);
                    onAdapterListener.onChooseItem(note.getId(), false);
                } else{
                    imgChoose.setVisibility(View.VISIBLE);
                    note.setCkecked(true);
                    onAdapterListener.onChooseItem(note.getId(), true);
                }
                return true;
            });
        }
    }

    public class AdTemplateViewHolder extends RecyclerView.ViewHolder{
        TemplateView templateView;
        public AdTemplateViewHolder(View itemView) {
            super(itemView);
            templateView = itemView.findViewById(R.id.ad_template_sm);
        }

        public void setUnifiedNativeAd(NativeAd ads){
            // Hands the ad to the template view, which fills in its own fields.
            templateView.setNativeAd(ads);
        }
    }
}
