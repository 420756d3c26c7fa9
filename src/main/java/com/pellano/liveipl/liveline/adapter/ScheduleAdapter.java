/*
 * Binds ScheduleItem rows showing date and time, stadium and both team codes, then picks a logo
 * for each side from its team code. Team 1 is resolved first: a known franchise code gives its
 * logo, a playoff label such as "Qualifier", "Eliminator" or "FINAL" sets the placeholder on both
 * images, and any other code puts the placeholder on team 1 only. Team 2 is resolved next, and its
 * chain ends in an else, so team2Image gets a new load on every bind and that load is what the
 * view keeps. The adapter holds the activity and the caller's list by reference.
 */
package com.pellano.liveipl.liveline.adapter;

import android.app.Activity;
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

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder> {
    /**
     * Used as the Glide lifecycle owner, so requests stop or are cleared with the activity.
     */
    private Activity activity;
    private List<ScheduleItem> items;



    public ScheduleAdapter(ScheduleActivity activity, RecyclerView recyclerView, ArrayList<ScheduleItem> items, int visibleThreshold) {
        this.activity = activity;
        this.items = items;

      }
    /**
     * Caches the row's views once per holder; both team ImageViews are reloaded on every bind, so
     * recycled rows never need clearing here.
     */
    public static class ScheduleViewHolder extends RecyclerView.ViewHolder {

         ImageView team1Image,team2Image;
        TextView team1Name,team2Name,stadium,date,vsText;


        public ScheduleViewHolder(View itemView) {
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
    public ScheduleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View v;
            // Inflated with no parent, so the row root's layout_ attributes are not applied and
            // RecyclerView uses its default layout params.
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.schedule_item, null);
            ScheduleViewHolder vh = new ScheduleViewHolder(v);
            return vh;

    }

    @Override
    public void onBindViewHolder(final ScheduleViewHolder myViewHolder, final int i) {
        // Date and time are joined with a single space, for example date "12 Apr" and time "8:00
        // PM" give "12 Apr 8:00 PM".
        myViewHolder.date.setText(items.get(i).getDate()+" "+items.get(i).getTime());
        myViewHolder.stadium.setText(items.get(i).getStadium());
        // The raw codes are shown as text, so a playoff label such as "FINAL" appears in the team
        // 1 name slot exactly as stored.
        myViewHolder.team1Name.setText(items.get(i).getTeam1());
        myViewHolder.team2Name.setText(items.get(i).getTeam2());


        // The team 1 chain matches exact, case-sensitive strings; the first equal branch wins and
        // all later branches are skipped.
        if (items.get(i).getTeam1().equals("MI"))
        {

            RequestBuilder<Drawable> mi = Glide.with(activity).load( R.drawable.mi);
            mi.thumbnail(0.10f);
            mi.into(myViewHolder.team1Image);

        }
        else if (items.get(i).getTeam1().equals("DC"))
        {
            RequestBuilder<Drawable> dc= Glide.with(activity).load( R.drawable.delhi);
            dc.thumbnail(0.10f);
            dc.into(myViewHolder.team1Image);


        }else if (items.get(i).getTeam1().equals("RCB"))
        {
            RequestBuilder<Drawable> rcb= Glide.with(activity).load( R.drawable.bangolre);
            rcb.thumbnail(0.10f);
            rcb.into(myViewHolder.team1Image);

        }else if (items.get(i).getTeam1().equals("SRH"))
        {
            RequestBuilder<Drawable> srh= Glide.with(activity).load( R.drawable.sunrisres);
            srh.thumbnail(0.10f);
            srh.into(myViewHolder.team1Image);
        }else if (items.get(i).getTeam1().equals("CSK"))
        {
            RequestBuilder<Drawable> csk= Glide.with(activity).load( R.drawable.chennai_super);
            csk.thumbnail(0.10f);
            csk.into(myViewHolder.team1Image);
        }else if (items.get(i).getTeam1().equals("KKR"))
        {
            RequestBuilder<Drawable> kkr= Glide.with(activity).load( R.drawable.kolkata);
            kkr.thumbnail(0.10f);
            kkr.into(myViewHolder.team1Image);
        }else if (items.get(i).getTeam1().equals("KXIP"))
        {
            RequestBuilder<Drawable> kxip= Glide.with(activity).load( R.drawable.panjab);
            kxip.thumbnail(0.10f);
            kxip.into(myViewHolder.team1Image);
        }else if (items.get(i).getTeam1().equals("RR"))
        {
            RequestBuilder<Drawable> rr= Glide.with(activity).load( R.drawable.rajasthan_royal);
            rr.thumbnail(0.10f);
            rr.into(myViewHolder.team1Image);
        }else if (items.get(i).getTeam1().equals("Qualifier"))
        {
            // A playoff label puts the placeholder on both sides here, but the team 2 chain below
            // then loads team2Image again, and Glide's later into() on the same view replaces this
            // request.
            RequestBuilder<Drawable> qualier1= Glide.with(activity).load( R.drawable.null_icon);
            qualier1.thumbnail(0.10f);
            qualier1.into(myViewHolder.team1Image);

            RequestBuilder<Drawable> qualier2= Glide.with(activity).load( R.drawable.null_icon);
            qualier2.thumbnail(0.10f);
            qualier2.into(myViewHolder.team2Image);
        }
        else if (items.get(i).getTeam1().equals("Eliminator"))
        {
            RequestBuilder<Drawable> qualier1= Glide.with(activity).load( R.drawable.null_icon);
            qualier1.thumbnail(0.10f);
            qualier1.into(myViewHolder.team1Image);

            RequestBuilder<Drawable> qualier2= Glide.with(activity).load( R.drawable.null_icon);
            qualier2.thumbnail(0.10f);
            qualier2.into(myViewHolder.team2Image);
        }
        else if (items.get(i).getTeam1().equals("Qualifier"))
        {
            RequestBuilder<Drawable> qualier1= Glide.with(activity).load( R.drawable.null_icon);
            qualier1.thumbnail(0.10f);
            qualier1.into(myViewHolder.team1Image);

            RequestBuilder<Drawable> qualier2= Glide.with(activity).load( R.drawable.null_icon);
            qualier2.thumbnail(0.10f);
            qualier2.into(myViewHolder.team2Image);
        }
        else if (items.get(i).getTeam1().equals("FINAL"))
        {
            RequestBuilder<Drawable> qualier1= Glide.with(activity).load( R.drawable.null_icon);
            qualier1.thumbnail(0.10f);
            qualier1.into(myViewHolder.team1Image);

            RequestBuilder<Drawable> qualier2= Glide.with(activity).load( R.drawable.null_icon);
            qualier2.thumbnail(0.10f);
            qualier2.into(myViewHolder.team2Image);
        }
        else
        {
            // Any other code gets the placeholder, so a recycled row keeps no other team's logo.
            RequestBuilder<Drawable> other= Glide.with(activity).load( R.drawable.null_icon);
            other.thumbnail(0.10f);
            other.into(myViewHolder.team1Image);
        }


        // Runs after the team 1 chain on every bind, whatever branch that chain took. A team 2
        // code of "RR" loads the Rajasthan logo even when team 1 was a playoff label.
        if (items.get(i).getTeam2().equals("MI"))
        {

            // Glide.with(activity) scopes the request to the activity, and into() cancels the
            // view's earlier request first.
            RequestBuilder<Drawable> mi = Glide.with(activity).load( R.drawable.mi);
            mi.thumbnail(0.10f);
            mi.into(myViewHolder.team2Image);

        }
        else if (items.get(i).getTeam2().equals("DC"))
        {
            RequestBuilder<Drawable> dc= Glide.with(activity).load( R.drawable.delhi);
            dc.thumbnail(0.10f);
            dc.into(myViewHolder.team2Image);


        }else if (items.get(i).getTeam2().equals("RCB"))
        {
            RequestBuilder<Drawable> rcb= Glide.with(activity).load( R.drawable.bangolre);
            rcb.thumbnail(0.10f);
            rcb.into(myViewHolder.team2Image);

        }else if (items.get(i).getTeam2().equals("SRH"))
        {
            RequestBuilder<Drawable> srh= Glide.with(activity).load( R.drawable.sunrisres);
            srh.thumbnail(0.10f);
            srh.into(myViewHolder.team2Image);
        }else if (items.get(i).getTeam2().equals("CSK"))
        {
            RequestBuilder<Drawable> csk= Glide.with(activity).load( R.drawable.chennai_super);
            csk.thumbnail(0.10f);
            csk.into(myViewHolder.team2Image);
        }else if (items.get(i).getTeam2().equals("KKR"))
        {
            RequestBuilder<Drawable> kkr= Glide.with(activity).load( R.drawable.kolkata);
            kkr.thumbnail(0.10f);
            kkr.into(myViewHolder.team2Image);
        }else if (items.get(i).getTeam2().equals("KXIP"))
        {
            RequestBuilder<Drawable> kxip= Glide.with(activity).load( R.drawable.panjab);
            kxip.thumbnail(0.10f);
            kxip.into(myViewHolder.team2Image);
        }else if (items.get(i).getTeam2().equals("RR"))
        {
            RequestBuilder<Drawable> rr= Glide.with(activity).load( R.drawable.rajasthan_royal);
            rr.thumbnail(0.10f);
            rr.into(myViewHolder.team2Image);
        }
        else
        {
            // Any team 2 code outside the eight franchises, including playoff labels, gets the
            // placeholder, so team2Image always receives a load.
            RequestBuilder<Drawable> other= Glide.with(activity).load( R.drawable.null_icon);
            other.thumbnail(0.10f);
            other.into(myViewHolder.team2Image);
        }

        }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so the count follows the list's current size.
        return items.size();
    }
}
