/*
 * Builds the same list screen as SpaceMusicFragment from the same layout and adapter, but with the
 * music type fixed in code, so its own arguments are never read. Its factory method does not
 * create this class; callers receive a SpaceMusicFragment configured for the same fixed type.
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

/**
 * Shows the music entries of type 1 from the database in a list.
 */

public class SpaceVideoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.space_music, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // As in SpaceMusicFragment, this lets an enclosing scrolling parent drive the scrolling.
        recyclerView.setNestedScrollingEnabled(false);



        List<SpaceMusicMst> lLstSpaceMusic = new ArrayList<>();
        DatabaseHandler lDatabaseHandler = new DatabaseHandler(this.getContext());
        // The type is hard-coded instead of read from arguments, so this fragment works even when
        // it is created without setArguments.
        lLstSpaceMusic = lDatabaseHandler.getMusicData(1);
        SpaceMusicAdapter lSpaceMusicAdapter = new SpaceMusicAdapter(this.getContext(), lLstSpaceMusic);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this.getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(lSpaceMusicAdapter);
        return view;
    }

    /**
     * Returns a SpaceMusicFragment, not a SpaceVideoFragment. Its arguments hold PLANET_CODE,
     * PLANET_NAME and MUSIC_TYPE 1, so it lists the same type 1 entries as this fragment.
     */
    public static SpaceMusicFragment newInstance(int planetCode, String planetName) {
        // Callers that need this exact class must construct it directly, because this factory
        // method returns the other fragment type.
        SpaceMusicFragment spaceMusicFragment = new SpaceMusicFragment();
        Bundle args = new Bundle();
        args.putInt("PLANET_CODE", planetCode);
        args.putString("PLANET_NAME", planetName);
        args.putInt("MUSIC_TYPE", 1);
        spaceMusicFragment.setArguments(args);
        return spaceMusicFragment;
    }
}
