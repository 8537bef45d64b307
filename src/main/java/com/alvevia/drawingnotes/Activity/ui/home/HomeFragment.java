/*
 * Inflates the `fragment_home` layout without attaching it to the container and returns it as is;
 * the fragment adds no behaviour of its own.
 */
package com.alvevia.drawingnotes.Activity.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alvevia.drawingnotes.R;

public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);


        return v;
    }
}
