/*
 * Pager adapter that inflates one full-screen card per list entry, filling in its image, label,
 * title and description, and reports taps to a ViewPagerItemClickListener. The inflated view
 * itself serves as the page key. That is why isViewFromObject compares view to object and
 * destroyItem removes that object from the container.
 */
package com.sylaro.anep_client.uiElements.viewPager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.sylaro.anep_client.Interfaces.ViewPagerItemClickListener;
import com.sylaro.anep_client.R;
import com.sylaro.anep_client.uiElements.viewPager.ImageWithTitleAndDescription;

import java.util.List;

public class titleAndImageViewPagerAdapter extends PagerAdapter {

    public static final String TAG = titleAndImageViewPagerAdapter.class.getSimpleName();

    private Context context;
    private List<ImageWithTitleAndDescription> imageWithTitleAndDescriptions;

    private ViewPagerItemClickListener viewPagerItemClickListener;

    private LayoutInflater layoutInflater;

    public titleAndImageViewPagerAdapter(List<ImageWithTitleAndDescription> imageWithTitleAndDescriptions, Context context, ViewPagerItemClickListener viewPagerItemClickListener) {
        this.imageWithTitleAndDescriptions = imageWithTitleAndDescriptions;
        this.context = context;
        this.viewPagerItemClickListener = viewPagerItemClickListener;
    }

    @Override
    public int getCount() {
        System.out.println(TAG + " getCount()");
        return imageWithTitleAndDescriptions.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        System.out.println(TAG + " isViewFromObject()");
        return view.equals(object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        System.out.println(TAG + " instantiateItem()");

        // The inflater is fetched again for every page from the stored context; the field keeps
        // only the latest one.
        layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false, so the view is added to the container explicitly further down.
        View view = layoutInflater.inflate(R.layout.card_image_with_title_full_screen, container, false);

        ImageView imageView1 = view.findViewById(R.id.imageView1);
        TextView title = view.findViewById(R.id.title);
        TextView description = view.findViewById(R.id.description);
        TextView label = view.findViewById(R.id.label);

        // Wraps the pager position into the list range; with 3 entries, position 4 maps to entry
        // 1. An empty list makes this modulo throw ArithmeticException.
        position = position % imageWithTitleAndDescriptions.size();

        ImageWithTitleAndDescription imageWithTitleAndDescription = imageWithTitleAndDescriptions.get(position);

        imageView1.setImageResource(imageWithTitleAndDescription.getImage());
        label.setText(imageWithTitleAndDescription.getLabel());
        title.setText(imageWithTitleAndDescription.getTitle());
        description.setText(imageWithTitleAndDescription.getDescription());

        // Inserted at child index 0, ahead of pages already in the container.
        container.addView(view, 0);

        final int finalPosition = position;

        // The click reports the wrapped list index, not the raw pager position.
        view.setOnClickListener(v -> viewPagerItemClickListener.onViewPagerItemClickListener(view, finalPosition));

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        System.out.println(TAG + " destroyItem()");
        // object is the View returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }
}
