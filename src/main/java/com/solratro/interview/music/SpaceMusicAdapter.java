/*
 * Binds a list of SpaceMusicMst entries to rows that each show a title and a YouTube thumbnail,
 * with buttons to play, share, like or dislike the video. onCreateViewHolder inflates a row and
 * VideoInfoHolder looks up its views once. onBindViewHolder then fills the row for a position and
 * attaches listeners that re-read the entry from the list by that position when clicked. Like and
 * dislike state is kept only in each button's background. A rating is forwarded to the hosting
 * context when it implements IMethodCaller, together with the user email read from preferences.
 */
package com.solratro.interview.music;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.solratro.interview.R;
import com.solratro.interview.common.FontUtils;

import java.util.List;

public class SpaceMusicAdapter extends RecyclerView.Adapter<SpaceMusicAdapter.VideoInfoHolder> {

    /**
     * Used for resources, preferences, fonts and starting activities. The play click casts it to
     * Activity and the rating clicks call it as IMethodCaller, so it needs to be the hosting
     * activity for those features to work.
     */
    Context mContext;
    List<SpaceMusicMst> lLstSpaceMusicMst;
    /**
     * Overwritten on every bind, so it only holds the entry of the most recently bound row; the
     * click and thumbnail callbacks therefore read the list by position instead of this field.
     */
    SpaceMusicMst lObjSpaceMusicMst;
    /**
     * Shared by all rows and read when a rating button is clicked. It stays null until a bind
     * finds an email in preferences, and it keeps its last value if the preference later
     * disappears.
     */
    private String lStrUserEmail;

    public SpaceMusicAdapter(Context context, List<SpaceMusicMst> lLstMusicData) {
        this.mContext = context;
        this.lLstSpaceMusicMst = lLstMusicData;
    }
    private final String[] SCOPES = { "https://www.googleapis.com/auth/youtube" };

    /**
     * File name and key read in onBindViewHolder; if nothing is stored under them, lStrUserEmail
     * stays null and ratings are sent with a null email.
     */
    private String PREFS_NAME = "APP_PREF";
    private String APP_USER_EMAIL = "APP_USER_EMAIL";

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_music_list_item, parent, false);
        return new VideoInfoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {

        // lLstSpaceMusicMst variable represents the objects of the the list. lObjSpaceMusicMst is a temp holder
        // for the single object extracted from the array list.
        lObjSpaceMusicMst = lLstSpaceMusicMst.get(position);

        holder.imgMusicVideo.setBackgroundResource(R.drawable.music_border);
        // A recycled row may still show the like or dislike of the video it showed before.
        holder.btnLikeVideo.setBackgroundResource(R.drawable.like);
        holder.btnDisLikeVideo.setBackgroundResource(R.drawable.dislike);

        Resources lResources = mContext.getResources();

        // sets the title of the video
        holder.txtMusicVideoTitle.setText(lObjSpaceMusicMst.getMusicTitle());
        holder.txtMusicVideoTitle.setTypeface(FontUtils.getTypeface(mContext, FontUtils.FontType.CONTENT_FONT));

        // initializes the youtube video thumbnail based on the getMusicLink() value which has the
        // youtube video id saved on the database.
        holder.youTubeThumbnailView.initialize(lResources.getString(R.string.y1), new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, final YouTubeThumbnailLoader youTubeThumbnailLoader) {
                // Reads the entry again by position because lObjSpaceMusicMst may already belong
                // to another row by the time initialization completes asynchronously.
                youTubeThumbnailLoader.setVideo(lLstSpaceMusicMst.get(position).getMusicLink());
                youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                    @Override
                    public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                        // The thumbnail and its container are made visible only after a successful
                        // load; on error, their visibility is left unchanged.
                        youTubeThumbnailView.setVisibility(View.VISIBLE);
                        holder.rlYoutubeThumbnail.setVisibility(View.VISIBLE);
                        // The loader is released after a single load in both outcomes, so each
                        // bind initializes a fresh one.
                        youTubeThumbnailLoader.release();
                    }

                    @Override
                    public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                        youTubeThumbnailLoader.release();
                    }
                });
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {

            }
        });

        // Creates the youtube standalone player for opening the youtube video without autoplay
        holder.youTubeThumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trailing arguments start playback at 0 ms and turn off both autoplay and
                // lightbox mode. The cast throws ClassCastException if mContext is not an
                // Activity.
                Intent intent = YouTubeStandalonePlayer.createVideoIntent(((Activity) mContext), mContext.getResources().getString(R.string.y1),
                        lLstSpaceMusicMst.get(position).getMusicLink(), 0, false, false);
                mContext.startActivity(intent);
            }
        });

        // btnShareMusicVideo click listener for video sharing
        holder.btnShareMusicVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                // The shared text is the fixed short-link prefix with the stored video id
                // appended.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://youtu.be/" + lLstSpaceMusicMst.get(position).getMusicLink());
                mContext.startActivity(Intent.createChooser(sendIntent,"title"));
            }
        });

        // Read on every bind rather than once, so an email saved after the adapter was created is
        // picked up by the next row that binds.
        SharedPreferences lSharedPreferences = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (lSharedPreferences.getString(APP_USER_EMAIL, null) != null) {
            lStrUserEmail = lSharedPreferences.getString(APP_USER_EMAIL, null);
        }

        // This click is responsible for liking and unliking the video. Once the video is liked,
        // the button shows the clicked background. If that same button is clicked again, it will undo the like on that
        // video.
        holder.btnLikeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check relies on drawables from the same resource sharing one ConstantState.
                // For example, a first tap finds the plain like background, sends like and shows
                // like_clicked; a second tap finds the states equal, sends none and restores like.
                try {
                    // resets the dislike button to normal state.
                    holder.btnDisLikeVideo.setBackgroundResource(R.drawable.dislike);
                    // checks if the button currently shows the clicked background and based on that
                    // either removes the rating or sets it.
                    if (holder.btnLikeVideo.getBackground().getConstantState()
                            == (ContextCompat.getDrawable(mContext, R.drawable.like_clicked)).getConstantState()) {
                        // If the host does not implement IMethodCaller, nothing is sent, but the
                        // button still toggles its look.
                        if (mContext instanceof IMethodCaller) {
                            ((IMethodCaller) mContext).rateVideo(lStrUserEmail, lLstSpaceMusicMst.get(position).getMusicLink(), "none");
                        }
                        holder.btnLikeVideo.setBackgroundResource(R.drawable.like);
                    }
                    else {
                        if (mContext instanceof IMethodCaller) {
                            ((IMethodCaller) mContext).rateVideo(lStrUserEmail, lLstSpaceMusicMst.get(position).getMusicLink(), "like");
                        }
                        holder.btnLikeVideo.setBackgroundResource(R.drawable.like_clicked);
                    }
                } catch (Exception ex) {
                    // Any failure is only printed; if it happens before the background is set, the
                    // button keeps its previous look.
                    ex.printStackTrace();
                }
            }
        });

        // Mirrors the like handler with dislike_clicked and the dislike rating. A tap after a like
        // first clears the like look, then finds dislike unclicked and sends dislike, so at most
        // one of the two buttons shows as clicked.
        holder.btnDisLikeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // resets the like button to normal state.
                    holder.btnLikeVideo.setBackgroundResource(R.drawable.like);
                    // checks if the button currently shows the clicked background and based on that
                    // either removes the rating or sets it.
                    if (holder.btnDisLikeVideo.getBackground().getConstantState()
                            == (ContextCompat.getDrawable(mContext, R.drawable.dislike_clicked)).getConstantState()) {
                        if (mContext instanceof IMethodCaller) {
                            ((IMethodCaller) mContext).rateVideo(lStrUserEmail, lLstSpaceMusicMst.get(position).getMusicLink(), "none");
                        }
                        holder.btnDisLikeVideo.setBackgroundResource(R.drawable.dislike);
                    }
                    else {
                        if (mContext instanceof IMethodCaller) {
                            ((IMethodCaller) mContext).rateVideo(lStrUserEmail, lLstSpaceMusicMst.get(position).getMusicLink(), "dislike");
                        }
                        holder.btnDisLikeVideo.setBackgroundResource(R.drawable.dislike_clicked);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }



    @Override
    public int getItemCount() {
        // The list is held by reference from the constructor, so later changes to it appear only
        // after the adapter is notified.
        return lLstSpaceMusicMst.size();
    }

    /**
     * Inner class that looks up each row view once, so later binds reuse the references instead of
     * searching the layout again.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        protected RelativeLayout rlYoutubeThumbnail;
        YouTubeThumbnailView youTubeThumbnailView;
        protected ImageView imgMusicVideo;
        TextView txtMusicVideoTitle;
        Button btnShareMusicVideo, btnLikeVideo, btnDisLikeVideo;


        public VideoInfoHolder(View v) {
            super(v);

            imgMusicVideo = (ImageView) v.findViewById(R.id.imgMusicVideo);
            txtMusicVideoTitle = (TextView) v.findViewById(R.id.txtMusicVideoTitle);
            rlYoutubeThumbnail = (RelativeLayout) v.findViewById(R.id.rlYoutubeThumbnail);
            youTubeThumbnailView = (YouTubeThumbnailView) v.findViewById(R.id.youtube_thumbnail);
            btnShareMusicVideo = (Button) v.findViewById(R.id.btnShareMusicVideo);
            btnLikeVideo = (Button) v.findViewById(R.id.btnLikeVideo);
            btnDisLikeVideo = (Button) v.findViewById(R.id.btnDisLikeVideo);


        }
    }
}
