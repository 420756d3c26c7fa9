/*
 * Fills each schedule_item row from a ScheduleItem: one line for date and time, the stadium, both
 * team codes as text, and one logo per team chosen by comparing that code with fixed strings.
 * onCreateViewHolder inflates the row and the holder caches its views. onBindViewHolder then
 * writes the text first and resolves team 1 before team 2 on every call. A playoff label in team 1
 * gives both ImageViews the placeholder, but the team 2 chain runs afterwards and loads team2Image
 * again, so its choice is the one the view keeps. The list comes from the caller and is read by
 * reference for counts and binds.
 */
package com.pellano.liveipl.liveline.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.pellano.liveipl.liveline.R;
import com.pellano.liveipl.liveline.ScheduleActivity;
import com.pellano.liveipl.liveline.customclass.ScheduleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the same row layout and logo rules as ScheduleAdapter, but binds ScheduleItem and
 * matches longer playoff labels.
 */
public class ScheduleListAdapter extends RecyclerView.Adapter<ScheduleListAdapter.ScheduleListViewHolder> {
    /**
     * Always a ScheduleActivity, from the constructor's parameter type; passing it to Glide.with
     * ties every load to that activity's lifecycle.
     */
    Context context;
    private List<ScheduleItem> items;



    /**
     * Both arguments are stored as given, so the adapter shares the caller's list rather than
     * copying it.
     */
    public ScheduleListAdapter(ScheduleActivity context , ArrayList<ScheduleItem> items) {
        this.context = context;
        this.items = items;


    }
    /**
     * Holds the views found once at creation, so binds write straight into cached references.
     */
    public static class ScheduleListViewHolder extends RecyclerView.ViewHolder {

         ImageView team1Image,team2Image;
        TextView team1Name,team2Name,stadium,date,vsText;


        public ScheduleListViewHolder(View itemView) {
            super(itemView);


            date = (TextView) itemView.findViewById(R.id.txt_date);
            team1Name = (TextView) itemView.findViewById(R.id.txt_team1name);
            team2Name = (TextView) itemView.findViewById(R.id.txt_team2name);
            stadium = (TextView) itemView.findViewById(R.id.txt_stadiumname);
            vsText = (TextView) itemView.findViewById(R.id.txt_vs);

            team1Image =(ImageView)itemView.findViewById(R.id.img_team1image);
            team2Image=(ImageView)itemView.findViewById(R.id.img_team2image);

        }
    }



    @Override
    public ScheduleListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View v;
            // With no parent passed, the root element's layout_ attributes are not applied, and
            // RecyclerView assigns default layout params.
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.schedule_item, null);
            ScheduleListViewHolder vh = new ScheduleListViewHolder(v);
            return vh;

    }

    @Override
    public void onBindViewHolder(final ScheduleListViewHolder myViewHolder, final int i) {
        // Joined with a single space, for example date "12 Apr" and time "8:00 PM" give "12 Apr
        // 8:00 PM".
        myViewHolder.date.setText(items.get(i).getDate()+" "+items.get(i).getTime());
        myViewHolder.stadium.setText(items.get(i).getStadium());
        // The codes are shown unchanged, so a playoff label appears as the team 1 name.
        myViewHolder.team1Name.setText(items.get(i).getTeam1());
        myViewHolder.team2Name.setText(items.get(i).getTeam2());


        // Each comparison is exact and case-sensitive; the first match wins and the rest of the
        // chain is skipped.
        if (items.get(i).getTeam1().equals("MI"))
        {

            RequestBuilder<Drawable> mi = Glide.with(context).load( R.drawable.mi);
            mi.thumbnail(0.10f);
            mi.into(myViewHolder.team1Image);

        }
        else if (items.get(i).getTeam1().equals("DC"))
        {
            RequestBuilder<Drawable> dc= Glide.with(context).load( R.drawable.delhi);
            dc.thumbnail(0.10f);
            dc.into(myViewHolder.team1Image);


        }else if (items.get(i).getTeam1().equals("RCB"))
        {
            RequestBuilder<Drawable> rcb= Glide.with(context).load( R.drawable.bangolre);
            rcb.thumbnail(0.10f);
            rcb.into(myViewHolder.team1Image);

        }else if (items.get(i).getTeam1().equals("SRH"))
        {
            RequestBuilder<Drawable> srh= Glide.with(context).load( R.drawable.sunrisres);
            srh.thumbnail(0.10f);
            srh.into(myViewHolder.team1Image);
        }else if (items.get(i).getTeam1().equals("CSK"))
        {
            RequestBuilder<Drawable> csk= Glide.with(context).load( R.drawable.chennai_super);
            csk.thumbnail(0.10f);
            csk.into(myViewHolder.team1Image);
        }else if (items.get(i).getTeam1().equals("KKR"))
        {
            RequestBuilder<Drawable> kkr= Glide.with(context).load( R.drawable.kolkata);
            kkr.thumbnail(0.10f);
            kkr.into(myViewHolder.team1Image);
        }else if (items.get(i).getTeam1().equals("KXIP"))
        {
            RequestBuilder<Drawable> kxip= Glide.with(context).load( R.drawable.panjab);
            kxip.thumbnail(0.10f);
            kxip.into(myViewHolder.team1Image);
        }else if (items.get(i).getTeam1().equals("RR"))
        {
            RequestBuilder<Drawable> rr= Glide.with(context).load( R.drawable.rajasthan_royal);
            rr.thumbnail(0.10f);
            rr.into(myViewHolder.team1Image);
        }else if (items.get(i).getTeam1().equals("Qualifier-1  TBD"))
        {
            // The label must match character for character, including the two spaces after
            // "Qualifier-1". With one space it falls to the final else, which sets only
            // team1Image.
            RequestBuilder<Drawable> qualier1= Glide.with(context).load( R.drawable.null_icon);
            qualier1.thumbnail(0.10f);
            qualier1.into(myViewHolder.team1Image);

            RequestBuilder<Drawable> qualier2= Glide.with(context).load( R.drawable.null_icon);
            qualier2.thumbnail(0.10f);
            qualier2.into(myViewHolder.team2Image);
        }
        else if (items.get(i).getTeam1().equals("Eliminator To be decided"))
        {
            // Matches only the full "Eliminator To be decided" text; a bare "Eliminator" goes to
            // the final else instead.
            RequestBuilder<Drawable> qualier1= Glide.with(context).load( R.drawable.null_icon);
            qualier1.thumbnail(0.10f);
            qualier1.into(myViewHolder.team1Image);

            RequestBuilder<Drawable> qualier2= Glide.with(context).load( R.drawable.null_icon);
            qualier2.thumbnail(0.10f);
            qualier2.into(myViewHolder.team2Image);
        }
        else if (items.get(i).getTeam1().equals("Qualifier-2  To be decided"))
        {
            // Also needs the double space after "Qualifier-2" to match.
            RequestBuilder<Drawable> qualier1= Glide.with(context).load( R.drawable.null_icon);
            qualier1.thumbnail(0.10f);
            qualier1.into(myViewHolder.team1Image);

            RequestBuilder<Drawable> qualier2= Glide.with(context).load( R.drawable.null_icon);
            qualier2.thumbnail(0.10f);
            qualier2.into(myViewHolder.team2Image);
        }
        else if (items.get(i).getTeam1().equals("FINAL"))
        {
            // "FINAL" is matched in upper case only; "Final" falls through to the final else.
            RequestBuilder<Drawable> qualier1= Glide.with(context).load( R.drawable.null_icon);
            qualier1.thumbnail(0.10f);
            qualier1.into(myViewHolder.team1Image);

            RequestBuilder<Drawable> qualier2= Glide.with(context).load( R.drawable.null_icon);
            qualier2.thumbnail(0.10f);
            qualier2.into(myViewHolder.team2Image);
        }
        else
        {
            // Any other code gets the placeholder, so a recycled row keeps no other team's logo.
            RequestBuilder<Drawable> other= Glide.with(context).load( R.drawable.null_icon);
            other.thumbnail(0.10f);
            other.into(myViewHolder.team1Image);
        }


        // Runs on every bind after the team 1 chain, so its result is the one that stays on
        // team2Image. With team 1 "FINAL" and team 2 "MI", the Mumbai logo replaces the
        // placeholder set above.
        if (items.get(i).getTeam2().equals("MI"))
        {

            // Glide.with(context) scopes the request to the activity, and into() cancels any
            // earlier request on team2Image first.
            RequestBuilder<Drawable> mi = Glide.with(context).load( R.drawable.mi);
            mi.thumbnail(0.10f);
            mi.into(myViewHolder.team2Image);

        }
        else if (items.get(i).getTeam2().equals("DC"))
        {
            RequestBuilder<Drawable> dc= Glide.with(context).load( R.drawable.delhi);
            dc.thumbnail(0.10f);
            dc.into(myViewHolder.team2Image);


        }else if (items.get(i).getTeam2().equals("RCB"))
        {
            RequestBuilder<Drawable> rcb= Glide.with(context).load( R.drawable.bangolre);
            rcb.thumbnail(0.10f);
            rcb.into(myViewHolder.team2Image);

        }else if (items.get(i).getTeam2().equals("SRH"))
        {
            RequestBuilder<Drawable> srh= Glide.with(context).load( R.drawable.sunrisres);
            srh.thumbnail(0.10f);
            srh.into(myViewHolder.team2Image);
        }else if (items.get(i).getTeam2().equals("CSK"))
        {
            RequestBuilder<Drawable> csk= Glide.with(context).load( R.drawable.chennai_super);
            csk.thumbnail(0.10f);
            csk.into(myViewHolder.team2Image);
        }else if (items.get(i).getTeam2().equals("KKR"))
        {
            RequestBuilder<Drawable> kkr= Glide.with(context).load( R.drawable.kolkata);
            kkr.thumbnail(0.10f);
            kkr.into(myViewHolder.team2Image);
        }else if (items.get(i).getTeam2().equals("KXIP"))
        {
            RequestBuilder<Drawable> kxip= Glide.with(context).load( R.drawable.panjab);
            kxip.thumbnail(0.10f);
            kxip.into(myViewHolder.team2Image);
        }else if (items.get(i).getTeam2().equals("RR"))
        {
            RequestBuilder<Drawable> rr= Glide.with(context).load( R.drawable.rajasthan_royal);
            rr.thumbnail(0.10f);
            rr.into(myViewHolder.team2Image);
        }
        else
        {
            // Any code outside the eight franchise codes, such as a playoff label or an empty
            // string, loads the placeholder, so team2Image gets a new load on every bind.
            RequestBuilder<Drawable> other= Glide.with(context).load( R.drawable.null_icon);
            other.thumbnail(0.10f);
            other.into(myViewHolder.team2Image);
        }

        }
    /**
     * Counts the caller's list as it stands now, so it follows any change made to that list.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
}
