/*
 * Supplies a ViewPager with one page per HistoryItem, each showing the item's name, description
 * and year plus an image fetched in the background from the item's Parse file. instantiateItem
 * builds the page, adds it to the container and returns the view itself as the page key, which
 * isViewFromObject matches and destroyItem removes. saveState returns null and restoreState does
 * nothing, so no pager state is kept when it is recreated.
 */
package com.pellano.liveipl.liveline.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.pellano.liveipl.liveline.MainActivity;
import com.pellano.liveipl.liveline.R;
import com.pellano.liveipl.liveline.customclass.HistoryItem;
import com.parse.GetDataCallback;
import com.parse.ParseException;

import java.util.ArrayList;

public class HistorySliderAdapter extends PagerAdapter {
    public Context context;
    private LayoutInflater inflater;
    private ArrayList<HistoryItem> historyItems;

    public HistorySliderAdapter(MainActivity mainActivity, ArrayList<HistoryItem> historyItems) {
        this.context = mainActivity;
        this.historyItems = historyItems;
        inflater = LayoutInflater.from(mainActivity);
    }

    @Override
    public int getCount() {
        return historyItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so a view matches only its
        // own key.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View myImageLayout = inflater.inflate(R.layout.history_slider_item, container, false);
        final ImageView imageView = myImageLayout.findViewById(R.id.img_history);
        TextView nameTxt = myImageLayout.findViewById(R.id.txt_historyname);
        TextView descTxt = myImageLayout.findViewById(R.id.txt_historydesc);
        TextView yearTxt = myImageLayout.findViewById(R.id.txt_historyyear);

        Log.d("mko", "====-->" + historyItems.get(position).getName());

        // The fetch finishes after this method has returned, so the texts below appear at once and
        // the image arrives later in the imageView captured here.
        historyItems.get(position).getImage().getDataInBackground(new GetDataCallback() {
            @Override
            public void done(byte[] data, ParseException e) {
                // nothing to show when the image could not be fetched
                if (e != null || data == null) {
                    return;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true;
                // decodeByteArray returns null when the bytes are not a decodable image.
                Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);

                Glide.with(context).load(bmp).into(imageView);
            }
        });

        nameTxt.setText(historyItems.get(position).getName());
        descTxt.setText(historyItems.get(position).getDescription());
        yearTxt.setText(historyItems.get(position).getYear());


        // The page has to be in the container before it is returned, because destroyItem later
        // removes this same view from it.
        container.addView(myImageLayout, 0);

        return myImageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
