/*
 * Pages through full-screen images, one page per path string, each shown in a zoomable
 * TouchImageView. instantiateItem inflates the page, decodes the file through CropActivity's
 * sampled decoder at the screen width, adds the page to the container and returns the page root as
 * its key. isViewFromObject compares keys by identity, and destroyItem removes that same object.
 * Pager paging and cleanup therefore rely on the key always being the inflated root view.
 */
package admin.example.com.blenderphoto.adapter2;

import admin.example.com.blenderphoto.CropActivity;
import admin.example.com.blenderphoto.TouchImageView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.com.photoblender.R;

import java.util.ArrayList;

public class FullscreenPagerAdapter extends PagerAdapter
{
    private ArrayList<String> imagePaths;
    private Activity activity;
    private LayoutInflater inflater;

    public FullscreenPagerAdapter(Activity activity, ArrayList<String> imagePaths)
    {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount()
    {
        return this.imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        // The key is cast to RelativeLayout, so the page layout's root must be a RelativeLayout or
        // this cast throws.
        return view == ((RelativeLayout) obj);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is not attached here because it is added to the container explicitly below.
        View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image, container, false);
        TouchImageView imgDisplay = viewLayout.findViewById(R.id.imagedisplay);

        // Decodes the file sampled down to the screen's width; a missing or unreadable path yields
        // null and an empty image.
        Bitmap bitmap = CropActivity.decodeSampledBitmap(this.imagePaths.get(position),
                this.activity.getResources().getDisplayMetrics().widthPixels);
        imgDisplay.setImageBitmap(bitmap);

        // The page must be in the container before returning, since the pager looks views up by
        // comparing them with the returned key.
        container.addView(viewLayout);

        return viewLayout;
    }

    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager) container).removeView((View) object);
    }
}
