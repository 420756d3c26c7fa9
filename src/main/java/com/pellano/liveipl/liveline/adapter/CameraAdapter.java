/*
 * Shows one row per CameraItem with its team code as text and a bundled logo picked by that code,
 * and turns a tap on a row into a launch of CameraActivity. The constructor keeps the caller's
 * list by reference, so getItemCount and every bind read that list as it stands at the time of the
 * call. On a tap the item's stored image file is read, decoded to a Bitmap, re-encoded as PNG and
 * passed in the intent with a fixed "code" extra.
 */
package com.pellano.liveipl.liveline.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.pellano.liveipl.liveline.CameraActivity;
import com.pellano.liveipl.liveline.R;
import com.pellano.liveipl.liveline.customclass.CameraItem;
import com.parse.ParseException;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraAdapter extends RecyclerView.Adapter<CameraAdapter.CameraViewHolder> {
/**
 * Assigned straight from the constructor argument, not copied, so changes the caller makes to its
 * list show up here and must be reported to the adapter to keep positions and getItemCount in
 * step.
 */
public List<CameraItem> items;
/**
 * Always a CameraActivity, since that is the constructor's parameter type; it serves both as the
 * Glide lifecycle owner and as the context that starts the next activity.
 */
Context context;

    public CameraAdapter(CameraActivity context, ArrayList<CameraItem> items) {
        this.context =context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(CameraViewHolder myViewHolder, final int i) {


        myViewHolder.text.setText(items.get(i).getTeamName());

        // Codes are compared exactly and case-sensitively, so "mi" or "MI " match none of the
        // eight branches, and no image load is started for that row.
        if (items.get(i).getTeamName().equals("MI"))
        {

            // Glide.with(context) ties the request to the activity's lifecycle, and into() starts
            // it after cancelling any earlier request on the same ImageView, which matters when
            // holders are recycled.
            RequestBuilder<Drawable> mi = Glide.with(context).load( R.drawable.mi);
            mi.thumbnail(0.10f);
            mi.into(myViewHolder.image);

        }
        else if (items.get(i).getTeamName().equals("DC"))
        {
            RequestBuilder<Drawable> dc= Glide.with(context).load( R.drawable.delhi);
            dc.thumbnail(0.10f);
            dc.into(myViewHolder.image);


        }else if (items.get(i).getTeamName().equals("RCB"))
        {
            RequestBuilder<Drawable> rcb= Glide.with(context).load( R.drawable.bangolre);
            rcb.thumbnail(0.10f);
            rcb.into(myViewHolder.image);

        }else if (items.get(i).getTeamName().equals("SRH"))
        {
            RequestBuilder<Drawable> srh= Glide.with(context).load( R.drawable.sunrisres);
            srh.thumbnail(0.10f);
            srh.into(myViewHolder.image);
        }else if (items.get(i).getTeamName().equals("CSK"))
        {
            RequestBuilder<Drawable> csk= Glide.with(context).load( R.drawable.chennai_super);
            csk.thumbnail(0.10f);
            csk.into(myViewHolder.image);
        }else if (items.get(i).getTeamName().equals("KKR"))
        {
            RequestBuilder<Drawable> kkr= Glide.with(context).load( R.drawable.kolkata);
            kkr.thumbnail(0.10f);
            kkr.into(myViewHolder.image);
        }else if (items.get(i).getTeamName().equals("KXIP"))
        {
            RequestBuilder<Drawable> kxip= Glide.with(context).load( R.drawable.panjab);
            kxip.thumbnail(0.10f);
            kxip.into(myViewHolder.image);
        }else if (items.get(i).getTeamName().equals("RR"))
        {
            RequestBuilder<Drawable> rr= Glide.with(context).load( R.drawable.rajasthan_royal);
            rr.thumbnail(0.10f);
            rr.into(myViewHolder.image);
        }

        // The listener is set again on every bind and captures the position i from that bind, so a
        // recycled holder opens the image of the item it now shows.
        myViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starting with an empty array means that if reading the file fails,
                // decodeByteArray below gets zero bytes and returns null, and the early return
                // handles it.
                byte[] byteArray = new byte[0];

                try {
                    // A ParseException is only logged; control then goes on with the empty array.
                    byteArray = items.get(i).getImageFile().getData();

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                // Without the captain's picture there is no selfie to make.
                if (bitmap == null) {
                    return;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect, and the extra always
                // carries PNG bytes whatever format the stored file had.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byteArray = baos.toByteArray();




                // The re-encoded bytes go under the "image" key, and "code" is set to the fixed
                // string "123".
                Intent i = new Intent(context, CameraActivity.class);
                i.putExtra("image",byteArray);
                i.putExtra("code","123");
                context.startActivity(i);

            }
        });

        }

    @Override
    public CameraViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With no parent passed, the layout_ attributes on the row's root element are not applied,
        // and RecyclerView gives the view its default layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.camera_item, null);
        CameraViewHolder rcv = new CameraViewHolder(view);
        return rcv;
    }

    public static class CameraViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView text;
        LinearLayout container;


        public CameraViewHolder(View itemView) {
            super(itemView);

            image = (ImageView)itemView.findViewById(R.id.camera_item_img);
            text=(TextView)itemView.findViewById(R.id.camera_item_txt);
            container = (LinearLayout)itemView.findViewById(R.id.liner_item);




        }
    }
}
