/*
 * Renders a whole list of interview questions inside a single adapter row and opens a question
 * when its line is tapped. getView inflates the row layout, then for each question appends a
 * numbered line and a dotted separator to linearMain. While doing so it copies each question's
 * favourite flag and id into two parallel arrays. The click handler packs those arrays, the tapped
 * index and the question id into an Intent for InterviewQuestionFragment. It adds either the topic
 * extras or a favourite marker, depending on which constructor built the adapter.
 */
package com.solratro.interview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solratro.interview.common.FontUtils;
import com.solratro.interview.valueobject.IqaQuestion;

import java.util.ArrayList;

public class QuestionAdapter extends ArrayAdapter< IqaQuestion >
{
    // ====================General Declarations=================
    private ArrayList< IqaQuestion > data                = new ArrayList< IqaQuestion >();
    private String                   topicId             = "";
    private String                   topicName           = "";
    /**
     * Parallel arrays indexed like data, sized at construction and filled during getView, and sent
     * as extras with every tap, so data should hold no more items than when the adapter was built.
     */
    private String[]                 lArrStrFavourite    = null;
    private int[]                    lArrIntQuestionId   = null;
    /**
     * Set true only by the three-argument constructor, which takes no topic, so clicks then send
     * fromFavourite instead of the topic id and name.
     */
    private boolean                  fromFavourite       = false;
    // ====================General Declarations==============

    // ====================Design Declarations=================
    private final int                layoutResourceId;
    /**
     * Reassigned on each getView call to the freshly inflated row's container, the same view the
     * click handler later empties.
     */
    LinearLayout                     linearMain;
    private final Context            context;
    // ====================Design Declarations=================

    /*
     * Constructor's of the Question Adapter
     */
    public QuestionAdapter( Context context, int layoutResourceId, ArrayList< IqaQuestion > data )
    {
        super( context, layoutResourceId, data );
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        lArrStrFavourite = new String[data.size()];
        lArrIntQuestionId = new int[data.size()];
        fromFavourite = true;
    }

    /**
     * Topic mode: fromFavourite stays false, so taps send topicId and topicName.
     */
    public QuestionAdapter( Context context, int layoutResourceId, ArrayList< IqaQuestion > data, String tName, String tId )
    {
        super( context, layoutResourceId, data );
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        topicName = tName;
        topicId = tId;
        lArrStrFavourite = new String[data.size()];
        lArrIntQuestionId = new int[data.size()];
    }

    /** getView builds every question into one row, so the list has one row, or none when data is empty. */
    @Override
    public int getCount()
    {
        return data.isEmpty() ? 0 : 1;
    }

    /*
     * Constructing the looks of the Row
     */
    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        View row = null;
        try
        {
            // The context must be an Activity for this cast. convertView is never reused, and a
            // new row is inflated on each call, so no stale question lines carry over.
            row = ( ( Activity ) context ).getLayoutInflater().inflate( layoutResourceId, parent, false );
            // --------------MAIN
            linearMain = ( LinearLayout ) row.findViewById( R.id.linearMain );
            // --------------MAIN
            int lIntRunner = 1;
            for ( int i = 0; i < data.size(); i++ )
            {
                IqaQuestion question = data.get( i );
                lArrStrFavourite[i] = question.getFavouriteFlag();
                lArrIntQuestionId[i] = question.getId();
                // ----------ROW Linear
                final LinearLayout linearRow = new LinearLayout( context );
                LinearLayout.LayoutParams layoutParamsForRow = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, convertDpToPixel( 55 ) );
                layoutParamsForRow.gravity = Gravity.FILL_HORIZONTAL;
                linearRow.setLayoutParams( layoutParamsForRow );
                linearRow.setOrientation( LinearLayout.HORIZONTAL );
                // The row's tag holds the zero-based index and ll1's tag holds the question id,
                // and onClick reads both back from the tapped view instead of capturing loop
                // variables.
                linearRow.setTag( i );
                linearRow.setWeightSum( 10F );
                // ----------ROW LINEAR
                // ------------Content Linear
                LinearLayout ll1 = new LinearLayout( context );
                LinearLayout.LayoutParams layoutParamsll1 = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f );
                ll1.setLayoutParams( layoutParamsll1 );
                // ------------Content Linear
                // -------------text View Question
                TextView tv = new TextView( context );
                LinearLayout.LayoutParams paramText = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT );
                tv.setLayoutParams( paramText );
                tv.setId( i );
                tv.setTextSize( 19 );
                tv.setText( lIntRunner + ".  " + question.getQuestion() );
                tv.setTag( question.getAnswer() );
                tv.setTextColor( Color.BLACK );
                tv.setGravity( Gravity.CENTER_VERTICAL );
                tv.setTypeface( FontUtils.getTypeface( context, FontUtils.FontType.CONTENT_FONT ) );
                tv.setClickable( false );
                tv.setBackgroundColor( Color.TRANSPARENT );
                // -------------text View Question
                ll1.setTag( question.getId() );
                ll1.addView( tv );
                linearRow.addView( ll1 );
                linearMain.addView( linearRow );
                // Opens the selected question
                linearRow.setOnClickListener( new View.OnClickListener()
                {
                    @Override
                    public void onClick( View v )
                    {
                        LinearLayout lVRow = ( LinearLayout ) v;
                        LinearLayout ll = ( LinearLayout ) lVRow.getChildAt( 0 );
                        Intent intent = new Intent( context, InterviewQuestionFragment.class );
                        // If the target is already in the task, the activities above it are
                        // cleared instead of a second copy being stacked.
                        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                        if ( !fromFavourite )
                        {
                            intent.putExtra( "topicId", topicId );
                            intent.putExtra( "topicName", topicName );
                        }
                        else
                        {
                            intent.putExtra( "fromFavourite", "Y" );
                        }
                        intent.putExtra( "questionNo", lVRow.getTag().toString() );
                        intent.putExtra( "questionId", ll.getTag().toString() );
                        // Both arrays hold the values from the last getView pass, which covers
                        // every question, so the next screen gets the full list of flags and ids.
                        intent.putExtra( "favouriteFlags", lArrStrFavourite );
                        intent.putExtra( "questionIds", lArrIntQuestionId );
                        // Clears drawable callbacks and empties the tapped row's linearMain before
                        // the next screen starts. The list stays empty until getView builds it again.
                        unbindDrawables( ( View ) v.getParent() );
                        context.startActivity( intent );
                    }
                } );
                // Dotted separator
                ImageView v = new ImageView( context );
                LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, convertDpToPixel( 10 ) );
                v.setLayoutParams( param1 );
                v.setLayerType( View.LAYER_TYPE_SOFTWARE, null );
                v.setImageResource( R.drawable.dotted );
                linearMain.addView( v );
                lIntRunner++;
            }
        }
        catch ( Exception e )
        {
            // A failure is only printed, and the method then returns the row as built so far, or
            // null if inflation itself threw.
            e.printStackTrace();
        }
        return row;
    }

    /**
     * Walks the tree depth-first, visiting each child before its parent's children are removed, so
     * every descendant loses its background callback before being detached.
     */
    private void unbindDrawables( View view )
    {
        if ( view.getBackground() != null )
        {
            view.getBackground().setCallback( null );
        }
        if ( view instanceof ViewGroup )
        {
            for ( int i = 0; i < ( ( ViewGroup ) view ).getChildCount(); i++ )
            {
                unbindDrawables( ( ( ViewGroup ) view ).getChildAt( i ) );
            }
            ( ( ViewGroup ) view ).removeAllViews();
        }
    }

    /**
     * Converts dp to pixels by the screen density and truncates the result: 55 dp at density 1.5
     * gives 82.5, returned as 82 pixels.
     */
    private int convertDpToPixel( int pValue )
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        int dp = ( int ) ( pValue * scale );
        return dp;
    }
}
