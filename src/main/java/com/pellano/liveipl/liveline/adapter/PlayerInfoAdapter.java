/*
 * Lists a team's players in a RecyclerView with endless scrolling: a scroll listener calls the
 * OnLoadMoreListener when the last visible row comes within threshold rows of the end. It then
 * sets loading, which blocks further requests until resetLoading is called. Null entries in
 * players are drawn as a loading footer (view type 1) and real entries as player rows (type 0).
 * Tapping a player calls AdsHandler.showInterstitialIfNeeded and then opens
 * ShowInformationActivity with the picture re-encoded as PNG and the player's text fields as
 * extras. Nothing here changes the list, so adding players or the null footer, notifying the
 * adapter and calling resetLoading fall to the code that holds the list.
 */
package com.pellano.liveipl.liveline.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.pellano.liveipl.liveline.AdsHandler;
import com.pellano.liveipl.liveline.OnLoadMoreListener;
import com.pellano.liveipl.liveline.R;
import com.pellano.liveipl.liveline.ShowInformationActivity;
import com.pellano.liveipl.liveline.TeamPlayerInfo;
import com.pellano.liveipl.liveline.customclass.PlayerInfo;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.parse.ParseException;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PlayerInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows from the end at which more data is requested.
     */
    public int threshold = 5;
    public List<PlayerInfo> players;
    /**
     * This field and lastVisibleItem are written only by the scroll listener, on each scroll
     * event.
     */
    public int totalItemCount;
    public int lastVisibleItem;
    public OnLoadMoreListener loadMoreListener;
    /**
     * True from the moment a load is requested until resetLoading; without it every scroll event
     * near the end would request again.
     */
    public boolean loading;
    Activity activity;
    /**
     * planeMode and captain are overwritten on every bind, so they hold the last bound player's
     * values, not per-row state.
     */
    Boolean planeMode;
    Boolean captain;
    private int totalCount;

    /**
     * totalCount is the number of rows the team has. It sets how many list entries must exist
     * before the footer says there is nothing more.
     */
    public PlayerInfoAdapter(TeamPlayerInfo applicationContext, RecyclerView myList, ArrayList<PlayerInfo> playerItems, int totalCount) {
        activity = applicationContext;
        players = playerItems;
        this.totalCount = totalCount;
        // myList must already have a LinearLayoutManager when the adapter is built; any other or
        // missing manager fails here or on the first scroll.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) myList.getLayoutManager();

        myList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Example with threshold 5 and 20 rows: lastVisibleItem 15 gives 20 <= 20 and
                // requests more; lastVisibleItem 14 gives 20 <= 19 and does not.
                if (!loading && totalItemCount <= (lastVisibleItem + threshold)) {
                    if (loadMoreListener != null)
                        loadMoreListener.onLoadMore();

                    // loading is set even when no listener is registered yet, so scrolling before
                    // setLoadMoreListener blocks later requests until resetLoading.
                    loading = true;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return players == null ? 0 : players.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The list must contain no out-of-range positions; each null becomes a footer, wherever it
        // sits.
        return players.get(position) == null ? 1 : 0;// null entries are shown as the loading row
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PlayerViewHolder) {
            PlayerViewHolder playerViewHolder = (PlayerViewHolder) holder;

            // getData reads the file synchronously during binding; if it throws, the empty array
            // is loaded and the error drawable below is the fallback.
            byte[] bytePlayerImage = new byte[0];
            try {
                bytePlayerImage = players.get(position).getImage().getData();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(bytePlayerImage);
            requestBuilder.thumbnail(0.1f);

            // loading_icon2 is shown in place of the picture when the load fails.
            RequestBuilder<Drawable> errorBuilder = requestBuilder.error(R.drawable.loading_icon2);
            errorBuilder.into(playerViewHolder.playerImage);


            playerViewHolder.nameText.setText(players.get(position).getName());
            playerViewHolder.playText.setText(players.get(position).getPlay());
            planeMode = players.get(position).getPlaneMode();

            // getPlaneMode must return a non-null value, since equals is called on it.
            if (planeMode.equals(true)) {
                playerViewHolder.planeIcon.setVisibility(View.VISIBLE);
            } else {
                playerViewHolder.planeIcon.setVisibility(View.GONE);
            }

            captain = players.get(position).getCaptain();


            // The listener keeps the position from bind time and reads that player again when the
            // row is tapped.
            playerViewHolder.playerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdsHandler.showInterstitialIfNeeded(activity);
                    byte[] pImage = new byte[0];
                    try {
                        // The picture is fetched again at tap time rather than reused from
                        // binding.
                        pImage = players.get(position).getImage().getData();
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Log.d("ListAdapter", "Error here.");
                    }
                    Bitmap bm = BitmapFactory.decodeByteArray(pImage, 0, pImage.length);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 has no effect on the output. With
                    // no picture bm is null, and the player opens without one.
                    if (bm != null) {
                        bm.compress(Bitmap.CompressFormat.PNG, 100, baos); //bm is the bitmap object
                    }
                    // With no bitmap the stream stays empty, so "pimage" is sent as a zero-length
                    // array.
                    byte[] byteArrayImage = baos.toByteArray();

                    Intent i = new Intent(activity, ShowInformationActivity.class);
                    i.putExtra("pimage", byteArrayImage);
                    i.putExtra("pname", players.get(position).getName());
                    i.putExtra("pplay", players.get(position).getPlay());
                    i.putExtra("pdetail", players.get(position).getDetail());
                    i.putExtra("viewmoreurl", players.get(position).getViewMoreUrl());
                    activity.startActivity(i);

                }
            });


        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
            loadingHolder.progressBar.setIndeterminate(true);
            // The size includes the null footer entry itself. For example, with totalCount 20, 19
            // players plus the footer make 20, so the footer shows the no-more text.
            if (players.size() >= totalCount) {
                loadingHolder.progressBar.setVisibility(View.GONE);
                loadingHolder.noMoreText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only 0 and 1 come from getItemViewType; any other type would return a null holder.
        if (i == 0) {
            View v = LayoutInflater.from(activity).inflate(R.layout.team_playerinfo_item, viewGroup, false);//Here we use the LayoutInflater class to render an XML file and get the View Reference.
            viewHolder = new PlayerViewHolder(v);
        } else if (i == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_loading_team, viewGroup, false);
            viewHolder = new LoadingViewHolder(view);
        }
        return viewHolder;//returning the created PlayerViewHolder instance
    }

    /**
     * Must be called once new rows are in place, or onLoadMore never fires again.
     */
    public void resetLoading() {
        loading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        loadMoreListener = onLoadMoreListener;
    }

    //Adapters require a ViewHolder that describes an item view and metadata about its place within the RecyclerView.
    public static class PlayerViewHolder extends RecyclerView.ViewHolder {
        CircularImageView playerImage;
        RelativeLayout playerLayout;
        TextView playText;
        TextView nameText;
        ImageView planeIcon;


        public PlayerViewHolder(View itemView) {
            super(itemView);

            // These ids must exist in team_playerinfo_item.
            playerLayout = (RelativeLayout) itemView.findViewById(R.id.player_relativelayout);
            playerImage = (CircularImageView) itemView.findViewById(R.id.player_circleimg);
            nameText = (TextView) itemView.findViewById(R.id.txtplayer_name);
            playText = (TextView) itemView.findViewById(R.id.txtplayer_play);
            planeIcon = (ImageView) itemView.findViewById(R.id.img_plane);

        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;
        TextView noMoreText;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            // These ids must exist in item_loading_team; noMoreText is shown only when the list
            // has reached totalCount.
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
            noMoreText = (TextView) itemView.findViewById(R.id.txt_nomore);

        }
    }

}
