/*
 * Shows one music type from the local database as a vertical list. newInstance stores the type
 * under MUSIC_TYPE in the fragment arguments. onCreateView reads that type back, loads the
 * matching entries through DatabaseHandler and hands them to a SpaceMusicAdapter laid out by a
 * LinearLayoutManager.
 */
package com.solratro.interview.music;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solratro.interview.R;
import com.solratro.interview.common.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

public class SpaceMusicFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.space_music, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Turned off so the list moves with an enclosing scrolling parent instead of scrolling on
        // its own.
        recyclerView.setNestedScrollingEnabled(false);
        // getArguments() is null for a fragment created without newInstance or setArguments, which
        // throws here; a missing key yields 0.
        int musicType = this.getArguments().getInt("MUSIC_TYPE");
        List<SpaceMusicMst> lLstSpaceMusic = new ArrayList<>();
        DatabaseHandler lDatabaseHandler = new DatabaseHandler(this.getContext());
        lLstSpaceMusic = lDatabaseHandler.getMusicData(musicType);
        // The fragment's context is the host activity, which the adapter casts to Activity for
        // playback and to IMethodCaller for ratings.
        SpaceMusicAdapter lSpaceMusicAdapter = new SpaceMusicAdapter(this.getContext(), lLstSpaceMusic);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this.getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(lSpaceMusicAdapter);
        return view;
    }

    public static SpaceMusicFragment newInstance(int musicType) {
        SpaceMusicFragment spaceMusicFragment = new SpaceMusicFragment();
        Bundle args = new Bundle();
        args.putInt("MUSIC_TYPE", musicType);

        spaceMusicFragment.setArguments(args);
        return spaceMusicFragment;
    }
}
