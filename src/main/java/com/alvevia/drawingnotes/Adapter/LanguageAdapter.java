/*
 * Lists Locate entries by name, with the radio button checked on the entry whose language code
 * equals the saved location's language. A tap on the row or on the radio button sends that entry's
 * language and country to OnLanguageListener. The adapter never changes the checked state itself:
 * the listener must save the choice and refresh the list for the selection to move.
 */
package com.alvevia.drawingnotes.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevia.drawingnotes.Minterface.OnLanguageListener;
import com.alvevia.drawingnotes.Model.Locate;
import com.alvevia.drawingnotes.R;
import com.alvevia.drawingnotes.Ultis.MSharedPreferences;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    private ArrayList<Locate> language;
    private OnLanguageListener onLanguageListener;
    public LanguageAdapter(ArrayList<Locate> language, OnLanguageListener onLanguageListener){
        this.language = language;
        this.onLanguageListener = onLanguageListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtLanguage.setText(language.get(position).getName());
        // Only the language code is compared and the country is ignored, so every entry sharing
        // the saved language shows as checked.
        if (language.get(position).getLanguage().equals(MSharedPreferences.getInstance().getLocation(holder.itemView.getContext()).getLanguage())){
            // Both branches set the state because recycled holders carry over the previous row's
            // check.
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return language.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtLanguage;
        RadioButton radioButton;
        public ViewHolder(View itemView) {
            super(itemView);
            txtLanguage = itemView.findViewById(R.id.txtLanguage);
            radioButton = itemView.findViewById(R.id.rdbChooseLanguage);
            itemView.setOnClickListener(v -> {
                onLanguageListener.OnClick(language.get(getBindingAdapterPosition()).getLanguage(),
                        language.get(getBindingAdapterPosition()).getCountry());
            });
            // The radio button consumes its own clicks, so it needs the same listener or tapping
            // it directly would not report the choice.
            radioButton.setOnClickListener(v -> {
                onLanguageListener.OnClick(language.get(getBindingAdapterPosition()).getLanguage(),
                        language.get(getBindingAdapterPosition()).getCountry());
            });
        }
    }
}
