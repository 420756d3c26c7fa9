package com.pellano.liveipl.liveline.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.pellano.liveipl.liveline.AdsHandler;
import com.pellano.liveipl.liveline.R;
import com.pellano.liveipl.liveline.TeamActivity;
import com.pellano.liveipl.liveline.TeamPlayerInfo;
import com.pellano.liveipl.liveline.customclass.TeamInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds TeamInfo items to team_item rows. The logo comes from a bundled drawable picked by the
 * team name.
 */
public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.TeamViewHolder> {//Here in this class we extend RecyclerView.Adapter and we create the required methods and Override them.
    public List<TeamInfo> teams;
    Activity activity;

    public TeamAdapter(TeamActivity applicationContext, ArrayList<TeamInfo> teamItems) {
        activity = applicationContext;
        teams = teamItems;
    }


    @Override
    public int getItemCount() {
        return teams.size();
    }//getItemCount method returns the total number of items

    @Override
    public void onBindViewHolder(TeamViewHolder teamViewHolder, final int i) {//we attached our data at a particular position that is i.
        // Names must match these keys exactly, including case. A name that matches none leaves the
        // row's image view unchanged.
        if (teams.get(i).getName().equals("DelhiTeam")) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(R.drawable.delhi);
            requestBuilder.thumbnail(0.1f);
            requestBuilder.into(teamViewHolder.teamImage);
        } else if (teams.get(i).getName().equals("ChennaiSuperkingTeam")) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(R.drawable.chennai_super);
            requestBuilder.thumbnail(0.1f);
            requestBuilder.into(teamViewHolder.teamImage);
        } else if (teams.get(i).getName().equals("KnightRidersTeam")) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(R.drawable.kolkata);
            requestBuilder.thumbnail(0.1f);
            requestBuilder.into(teamViewHolder.teamImage);
        } else if (teams.get(i).getName().equals("PanjabTeam")) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(R.drawable.panjab);
            requestBuilder.thumbnail(0.1f);
            requestBuilder.into(teamViewHolder.teamImage);
        } else if (teams.get(i).getName().equals("MumbaiIndiansTeam")) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(R.drawable.mi);
            requestBuilder.thumbnail(0.1f);
            requestBuilder.into(teamViewHolder.teamImage);
        } else if (teams.get(i).getName().equals("BangaloreTeam")) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(R.drawable.bangolre);
            requestBuilder.thumbnail(0.1f);
            requestBuilder.into(teamViewHolder.teamImage);
        } else if (teams.get(i).getName().equals("RajasthanTeam")) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(R.drawable.rajasthan_royal);
            requestBuilder.thumbnail(0.1f);
            requestBuilder.into(teamViewHolder.teamImage);
        } else if (teams.get(i).getName().equals("SunrisersTeam")) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(R.drawable.sunrisres);
            requestBuilder.thumbnail(0.1f);
            requestBuilder.into(teamViewHolder.teamImage);
        }

        // Every tap first calls AdsHandler.showInterstitialIfNeeded and then opens the team screen. The listener
        // reads the team at position i when it is tapped, not when it is bound.
        teamViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsHandler.showInterstitialIfNeeded(activity);
                Intent intent = new Intent(activity, TeamPlayerInfo.class);
                // The extra keys "name" and "sortname" are how the team reaches TeamPlayerInfo.
                // Renaming one here changes what that screen receives.
                intent.putExtra("name", teams.get(i).getName());
                intent.putExtra("sortname", teams.get(i).getShortName());

                activity.startActivity(intent);
            }
        });
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the layout_width and layout_height of the row root are not applied.
        // The RecyclerView supplies its default layout params instead.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.team_item, null);//Here we use the LayoutInflater class to render an XML file and get the View Reference.
        TeamViewHolder viewHolder = new TeamViewHolder(v);
        return viewHolder;//returning the created TeamViewHolder instance
    }

    //Adapters require a ViewHolder that describes an item view and metadata about its place within the RecyclerView.
    public static class TeamViewHolder extends RecyclerView.ViewHolder {
        ImageView teamImage;
        RelativeLayout itemLayout;


        /**
         * Views are looked up once per holder, so binding does not call findViewById again.
         */
        public TeamViewHolder(View itemView) {
            super(itemView);

            itemLayout = (RelativeLayout) itemView.findViewById(R.id.relative_item);
            teamImage = (ImageView) itemView.findViewById(R.id.imageview);


        }
    }

}
