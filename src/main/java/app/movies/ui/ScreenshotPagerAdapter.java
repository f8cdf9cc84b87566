/*
 * Supplies ViewPager pages that each show one screenshot in a zoomable PhotoView. Picasso loads
 * the image from the value field of a MovieLinkHolder. A page's progress bar is hidden whether the
 * load succeeds or fails. The inflated page view itself is the key object the pager tracks, which
 * isViewFromObject and destroyItem rely on.
 */
package app.movies.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import maurya.indar.torrentmovies.R;

public class ScreenshotPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public Context context;
    public List<MovieLinkHolder> screenshots;

    public ScreenshotPagerAdapter(Context context, List<MovieLinkHolder> screenshots) {
        this.context = context;
        this.screenshots = screenshots;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without a parent; addView below attaches it to the pager.
        @SuppressLint("InflateParams") View screenshotContainer = layoutInflater.inflate(R.layout.screenshots_viewpager_layout, null);

        PhotoView photoView = screenshotContainer.findViewById(R.id.fullScreenshotImageView);
        ProgressBar progressBar = screenshotContainer.findViewById(R.id.screenshotProgressBar);

        // position indexes the list directly, so it must be below getCount.
        com.squareup.picasso.Picasso.get().load(screenshots.get(position).value).into(photoView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                progressBar.setVisibility(View.GONE);
            }
        });
        container.addView(screenshotContainer);
        return screenshotContainer;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return screenshots == null ? 0 : screenshots.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view returned by instantiateItem, so the cast to View holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view as its key.
        return view == object;
    }


}
