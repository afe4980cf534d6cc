/*
 * Builds one minified card per string, showing that string as the card's title, with the same page
 * life cycle as the full-screen adapter. The returned view is the page key: it is added to the
 * container on creation and removed on destroy. Taps reach the ViewPagerItemClickListener with the
 * entry's index.
 */
package com.sylaro.anep_client.uiElements.viewPager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.sylaro.anep_client.Interfaces.ViewPagerItemClickListener;
import com.sylaro.anep_client.R;

import java.util.List;

public class titleViewPagerAdapter extends PagerAdapter {

    public static final String TAG = titleViewPagerAdapter.class.getSimpleName();

    private Context context;
    private List<String> stringList;

    private ViewPagerItemClickListener viewPagerItemClickListener;

    private LayoutInflater layoutInflater;

    public titleViewPagerAdapter(List<String> stringList, Context context, ViewPagerItemClickListener viewPagerItemClickListener) {
        this.stringList = stringList;
        this.context = context;
        this.viewPagerItemClickListener = viewPagerItemClickListener;
    }

    @Override
    public int getCount() {
        System.out.println(TAG + " getCount()");
        return stringList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        System.out.println(TAG + " isViewFromObject()");
        return view.equals(object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        System.out.println(TAG + " instantiateItem()");

        layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.card_image_with_title_minified, container, false);

        TextView title = view.findViewById(R.id.title);

        // With 2 strings, position 5 becomes index 1; an empty list throws ArithmeticException
        // here.
        position = position % stringList.size();

        String s = stringList.get(position);

        title.setText(s);

        // Added by hand at index 0 because inflate was told not to attach the view.
        container.addView(view, 0);

        // The lambda below needs an effectively final copy of the reassigned position.
        final int finalPosition = position;

        view.setOnClickListener(v -> viewPagerItemClickListener.onViewPagerItemClickListener(view, finalPosition));

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        System.out.println(TAG + " destroyItem()");
        // Removes the same view that instantiateItem returned as this page's key.
        container.removeView((View) object);
    }
}
