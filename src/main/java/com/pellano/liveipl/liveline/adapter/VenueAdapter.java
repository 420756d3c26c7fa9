package com.pellano.liveipl.liveline.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.pellano.liveipl.liveline.AdsHandler;
import com.pellano.liveipl.liveline.R;
import com.pellano.liveipl.liveline.ScheduleActivity;
import com.pellano.liveipl.liveline.VenueActivity;
import com.pellano.liveipl.liveline.customclass.VenueInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds VenueInfo items to venue_item cards. Tapping a card first shows an ad, then opens
 * ScheduleActivity for that venue.
 */
public class VenueAdapter extends RecyclerView.Adapter<VenueAdapter.VenueViewHolder> {//Here in this class we extend RecyclerView.Adapter and we create the required methods and Override them
    public List<VenueInfo> venues;
    Activity activity;

    public VenueAdapter(VenueActivity applicationContext, ArrayList<VenueInfo> venueItems) {
        activity = applicationContext;
        venues = venueItems;
    }


    @Override
    public int getItemCount() {
        return venues.size();
    }//getItemCount method returns the total number of items

    @Override
    public void onBindViewHolder(VenueViewHolder venueViewHolder, final int i) {//we attached our data at a particular position that is i.
        venueViewHolder.venueName.setText(venues.get(i).getName());

        RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(venues.get(i).getImage());
        requestBuilder.thumbnail(0.1f);
        requestBuilder.into(venueViewHolder.venueImage);

        // Each bind sets a new listener, so a recycled card opens the venue it currently shows.
        venueViewHolder.venueCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsHandler.showInterstitialIfNeeded(activity);
                Intent intent = new Intent(activity, ScheduleActivity.class);
                // The venue travels as its code under the "venuecode" key, not its name.
                // ScheduleActivity receives only this value.
                intent.putExtra("venuecode", venues.get(i).getCode());

                activity.startActivity(intent);
            }
        });
    }

    @Override
    public VenueViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the layout_width and layout_height of the card root are not applied.
        // The RecyclerView gives it default layout params.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.venue_item, null);//Here we use the LayoutInflater class to render an XML file and get the View Reference.
        VenueViewHolder viewHolder = new VenueViewHolder(v);
        return viewHolder;//returning the created VenueViewHolder instance
    }

    //Adapters require a ViewHolder that describes an item view and metadata about its place within the RecyclerView.
    public static class VenueViewHolder extends RecyclerView.ViewHolder {
        ImageView venueImage;
        TextView venueName;
        CardView venueCard;

        public VenueViewHolder(View itemView) {
            super(itemView);

            venueImage = (ImageView) itemView.findViewById(R.id.item_img);
            venueName = (TextView) itemView.findViewById(R.id.item_txt);
            venueCard = (CardView) itemView.findViewById(R.id.cardview_venue);
        }
    }
}
