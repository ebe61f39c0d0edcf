/*
 * Shows a list of JobSearch items, one row each, through an adapter over the list passed in. The
 * count, item and id methods all read that same list. getView fills a row layout with a thumbnail
 * loaded by Picasso, the title, the genres joined by commas and the year, all set in the content
 * font with black text.
 */
package com.solratro.interview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solratro.interview.common.FontUtils;
import com.solratro.interview.valueobject.JobSearch;
import com.squareup.picasso.Picasso;

import java.util.List;

class JobSearchAdapter extends BaseAdapter
{
    private final List< JobSearch > jobSearchList;
    private final Activity           activity;
    private final Context            context;
    /**
     * Created on the first getView call from the activity's inflater service, then kept for every
     * later row.
     */
    private LayoutInflater           inflater;

    public JobSearchAdapter( Activity activity, List< JobSearch > jobSearchList, Context context )
    {
        this.activity = activity;
        this.jobSearchList = jobSearchList;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return jobSearchList.size();
    }

    @Override
    public Object getItem( int location )
    {
        return jobSearchList.get( location );
    }

    @Override
    public long getItemId( int position )
    {
        // The position doubles as the row id, so ids follow list order rather than any field of
        // the item.
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        if ( inflater == null )
            inflater = ( LayoutInflater ) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // A recycled row is reused as it is, and only a null convertView inflates a new one, so
        // every field below must be set on each call to overwrite the previous item.
        if ( convertView == null )
            convertView = inflater.inflate( R.layout.job_search_list_row, null );

        ImageView thumbnail = (ImageView) convertView.findViewById( R.id.thumbnail );
        TextView title = (TextView) convertView.findViewById( R.id.title );
        TextView genre = (TextView) convertView.findViewById( R.id.genre );
        TextView year = (TextView) convertView.findViewById( R.id.releaseYear );

        title.setTypeface( FontUtils.getTypeface( context, FontUtils.FontType.CONTENT_FONT ) );
        genre.setTypeface( FontUtils.getTypeface( context, FontUtils.FontType.CONTENT_FONT ) );
        year.setTypeface( FontUtils.getTypeface( context, FontUtils.FontType.CONTENT_FONT ) );

        title.setTextColor( Color.BLACK );
        genre.setTextColor( Color.BLACK );
        year.setTextColor( Color.BLACK );

        JobSearch p = jobSearchList.get( position );
        Picasso.with( context ).load( p.getThumbnailUrl() ).into( thumbnail );

        // Title
        title.setText( p.getTitle() );

        // Genres joined with ", "
        String genreStr = "";
        for ( String str : p.getGenre() )
        {
            genreStr += str + ", ";
        }
        // Drops the trailing separator: for genres Drama and Crime the loop builds "Drama, Crime,
        // ", and cutting two characters leaves "Drama, Crime". An empty genre list keeps the empty
        // string.
        genreStr = genreStr.length() > 0 ? genreStr.substring( 0, genreStr.length() - 2 ) : genreStr;
        genre.setText( genreStr );

        // Year
        year.setText( String.valueOf( p.getYear() ) );

        return convertView;
    }

}
