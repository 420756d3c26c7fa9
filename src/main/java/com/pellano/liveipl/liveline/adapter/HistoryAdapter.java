/*
 * Lists HistoryItem entries, binding name, year and description text to each row and choosing a
 * bundled picture from the year string. Rows are inflated from history_item, and each holder looks
 * up its three TextViews and one ImageView once. onBindViewHolder then reuses those views for
 * whatever position RecyclerView asks for. The list is the caller's own and is read by reference
 * for every count and bind.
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
import com.pellano.liveipl.liveline.HistoryActivity;
import com.pellano.liveipl.liveline.R;
import com.pellano.liveipl.liveline.customclass.HistoryItem;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>  {

    /**
     * Always a HistoryActivity, from the constructor's parameter type; it is used only as the
     * Glide lifecycle owner.
     */
    Context context;
    private List<HistoryItem> items;

    public HistoryAdapter(HistoryActivity context, ArrayList<HistoryItem> items) {
        this.context=context;
        this.items = items;
    }
    /**
     * Caches the row's views once per holder, so binding does no findViewById lookups while the
     * list scrolls.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name,year,description;


        public HistoryViewHolder(View itemView) {
            super(itemView);

            image =(ImageView)itemView.findViewById(R.id.img_history);
            name = (TextView) itemView.findViewById(R.id.txt_historyname);
            year = (TextView) itemView.findViewById(R.id.txt_historyyear);
            description =(TextView)itemView.findViewById(R.id.txt_historydesc);


        }
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v;
            // Inflated without a parent, so the layout_ attributes on the row's root element are
            // not applied, and RecyclerView supplies default layout params.
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_item, null);
            HistoryViewHolder vh = new HistoryViewHolder(v);
            return vh;

    }

    @Override
    public void onBindViewHolder(final HistoryViewHolder myViewHolder, final int i) {
        // The three text fields are written on every bind before the picture is chosen, so a
        // recycled row never shows an older item's text.
        myViewHolder.name.setText(items.get(i).getName());
        myViewHolder.year.setText(items.get(i).getYear());
        myViewHolder.description.setText(items.get(i).getDescription());

        // The year is matched as an exact string against the twelve values from 2019 down to 2008,
        // so "2019" picks hist2019, while " 2019" or "2020" match no branch and start no load.
        if (items.get(i).getYear().equals("2019"))
        {

            // Glide.with(context) binds the load to the activity's lifecycle, and into() cancels
            // any earlier request on this ImageView before starting the new one.
            RequestBuilder<Drawable> hist2019= Glide.with(context).load( R.drawable.hist2019);

            hist2019.thumbnail(0.10f);
            hist2019.into(myViewHolder.image);

        }else if (items.get(i).getYear().equals("2018"))
        {


            RequestBuilder<Drawable> hist2018= Glide.with(context).load( R.drawable.hist2018);

            hist2018.thumbnail(0.10f);
            hist2018.into(myViewHolder.image);

        }else if (items.get(i).getYear().equals("2017"))
        {
            RequestBuilder<Drawable> hist2017= Glide.with(context).load( R.drawable.hist2017);
            hist2017.thumbnail(0.10f);
            hist2017.into(myViewHolder.image);

        }else if (items.get(i).getYear().equals("2016"))
        {
            RequestBuilder<Drawable> hist2016= Glide.with(context).load( R.drawable.hist2016);
            hist2016.thumbnail(0.10f);
            hist2016.into(myViewHolder.image);
        }else if (items.get(i).getYear().equals("2015"))
        {
            RequestBuilder<Drawable> hist2015= Glide.with(context).load( R.drawable.hist2015);
            hist2015.thumbnail(0.10f);
            hist2015.into(myViewHolder.image);
        }else if (items.get(i).getYear().equals("2014"))
        {
            RequestBuilder<Drawable> hist2014= Glide.with(context).load( R.drawable.hist2014);
            hist2014.thumbnail(0.10f);
            hist2014.into(myViewHolder.image);
        }else if (items.get(i).getYear().equals("2013"))
        {
            RequestBuilder<Drawable> hist2013= Glide.with(context).load( R.drawable.hist2013);
            hist2013.thumbnail(0.10f);
            hist2013.into(myViewHolder.image);
        }
        else if (items.get(i).getYear().equals("2012"))
        {
            RequestBuilder<Drawable> hist2012= Glide.with(context).load( R.drawable.hist2012);
            hist2012.thumbnail(0.10f);
            hist2012.into(myViewHolder.image);
        }
        else if (items.get(i).getYear().equals("2011"))
        {
            RequestBuilder<Drawable> hist2011= Glide.with(context).load( R.drawable.hist2011);
            hist2011.thumbnail(0.10f);
            hist2011.into(myViewHolder.image);
        }
        else if (items.get(i).getYear().equals("2010"))
        {
            RequestBuilder<Drawable> hist2010= Glide.with(context).load( R.drawable.hist2010);
            hist2010.thumbnail(0.10f);
            hist2010.into(myViewHolder.image);
        }
        else if (items.get(i).getYear().equals("2009"))
        {
            RequestBuilder<Drawable> hist2009= Glide.with(context).load( R.drawable.hist2009);
            hist2009.thumbnail(0.10f);
            hist2009.into(myViewHolder.image);
        }
        else if (items.get(i).getYear().equals("2008"))
        {
            RequestBuilder<Drawable> hist2008= Glide.with(context).load( R.drawable.hist2008);
            hist2008.thumbnail(0.10f);
            hist2008.into(myViewHolder.image);
        }
    }

    /**
     * Reads the shared list's current size, so it follows any change the caller makes to that
     * list.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
}
