/*
 * Adapter for the image slider that loads each URL into a slide with Glide and reports taps to a
 * Listener. Every holder's click goes to the adapter itself, which reads the position stored in
 * the view's tag and calls the listener with the position and the full URL list.
 */
package net.valvoza.enterprise.ui.catalogo.categorie_navigazione;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;

import net.valvoza.osvigorplant.R;

public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> implements View.OnClickListener {

    private Context context;
    private ArrayList<String> mUrls;

    public interface Listener
    {
        void onImageClick(int i, ArrayList<String> urls);
    }

    private Listener mListener;

    public SliderAdapterExample(Context context, ArrayList<String> url, Listener listener) {
        this.context = context;
        this.mUrls = url;
        this.mListener = listener;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        // The adapter, not the listener, is handed to the holder as its click listener.
        return new SliderAdapterVH(inflate, this);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {

        String url = mUrls.get(position);

        // The position is stored on the item view so onClick can tell which slide was tapped,
        // since one listener serves every slide.
        viewHolder.itemView.setTag(position);

        Glide.with(viewHolder.itemView)
                .load(url)
                .into(viewHolder.imageViewBackground);
    }

    @Override
    public int getCount() {
        return mUrls.size();
    }

    @Override
    public void onClick(View view)
    {
        // The tag was set as an Integer in onBindViewHolder, so a view that was never bound has no
        // position.
        int i = (int) view.getTag();

        if (mListener != null)
        {
            // The whole URL list goes along so the receiver can show all images, not just the
            // tapped one.
            mListener.onImageClick(i, mUrls);
        }
    }

    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewBackground;

        public SliderAdapterVH(View itemView, View.OnClickListener mListener) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            this.itemView = itemView;
            itemView.setOnClickListener(mListener);
        }
    }

}
