/*
 * Supplies a pager with one ImageView per item of SelectionModel.instance, loading each picture
 * with Glide from the item's url or, when that is null, its tag. getCount also acts as change
 * detection: when the selection size differs from lastCount it stores the new size and calls
 * notifyDataSetChanged before returning it. setPrimaryItem keeps the page now on screen in
 * currentView.
 */
package app.adapter;

import app.billing.listener.AppUtils;
import app.media3.SelectionModel;
import app.pager.BasePagerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import smart.tv.remote.control.roku.cast.MediaItem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ImagePagerAdapter extends BasePagerAdapter {
    /**
     * Set by setPrimaryItem; null until the pager first reports a primary page.
     */
    public ImageView currentView;
    /**
     * Selection size seen by the last getCount call; it starts at 0, so a non-empty selection
     * triggers one notify on the first call.
     */
    public int lastCount;


    // Hủy view khi không cần thiết
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView that instantiateItem returned and added, so this undoes that
        // addView.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        int currentCount = SelectionModel.instance.items.size();
        if (currentCount != lastCount) {
            lastCount = currentCount;
            notifyDataSetChanged();
        }
        return lastCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView imageView = new ImageView(container.getContext());
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Fixed 240 by 360 dp box, converted to pixels for the display density.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                AppUtils.dpToPx(container.getContext(), 240.0F),
                AppUtils.dpToPx(container.getContext(), 360.0F)));
        MediaItem mediaItem = SelectionModel.instance.getItem(position);
        String imageUrl = mediaItem.url == null ? mediaItem.tag : mediaItem.url;
        ((RequestBuilder) Glide.with(container.getContext())
                .load(imageUrl)
                .thumbnail(0.2F)
                .fitCenter())
                .into(imageView);
        container.addView(imageView);

        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity is the match.
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentView = (ImageView) object;
    }
}
