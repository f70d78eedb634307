/*
 * Shows a list of Image entries full screen in a ViewPager, one ImageView per page, starting at
 * the position passed by buildIntent and zooming in from the tapped view's on-screen rectangle.
 * When started for a result, a two-step delete removes the current page from _images and sets that
 * shortened list as the result under the images key. _images is saved across recreation, so
 * deletions survive it, and a tap on any page finishes the activity.
 */
package cn.zenrorel.cosmetology.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.cosmetology.R;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 全屏图片预览, 左右滑动切换, 点击图片关闭
 */
public class ImagePreviewActivity extends ActivityX {

    /**
     * EXTRA_IMAGES is the key for the starting list, the saved state and the result alike.
     */
    static final String EXTRA_IMAGES = "images";
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_FROM_RECT = "fromRect";

    /**
     * The preview opens with a zoom out of view's area on screen. position is the page shown
     * first.
     */
    public static Intent buildIntent(Context context, ArrayList<Image> images, int position, View view) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_POSITION, position);

        int[] location = new int[2];
        // Example: a 50×40 view at screen point (100, 200) gives the Rect (100, 200, 150, 240).
        view.getLocationOnScreen(location);
        intent.putExtra(EXTRA_FROM_RECT, new Rect(location[0], location[1],
                location[0] + view.getWidth(), location[1] + view.getHeight()));
        return intent;
    }

    @BindView(R.id.pager)
    ViewPager _pager;
    @BindView(R.id.frame)
    View _frame;
    @BindView(R.id.delete_wrap)
    View _deleteWrap;
    @BindView(R.id.delete_icon)
    View _deleteIcon;
    @BindView(R.id.delete_text)
    View _deleteText;
    @BindView(R.id.delete_icon_bg)
    View _deleteIconBg;

    /**
     * Shared by the adapter and the delete handler; its size is the page count.
     */
    ArrayList<Image> _images;
    PagerAdapter _adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag hides the status bar while the preview is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_preview);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing extra falls back to an empty list, so the pager has no pages.
        _images = (ArrayList<Image>) intent.getSerializableExtra(EXTRA_IMAGES);
        if (_images == null) {
            _images = new ArrayList<>();
        }
        // After recreation the saved list wins over the intent's, because deletions may have
        // shortened it.
        if (savedInstanceState != null && savedInstanceState.getSerializable(EXTRA_IMAGES) != null) {
            int count = _images.size();
            _images = (ArrayList<Image>) savedInstanceState.getSerializable(EXTRA_IMAGES);
            // Example: 5 images in the intent and 3 saved means two were deleted, so the result is
            // set again so that this new instance still returns the 3 left.
            if (_images.size() < count) {
                Intent data = new Intent();
                data.putExtra(EXTRA_IMAGES, _images);
                setResult(Activity.RESULT_OK, data);
            }
        }

        _adapter = new ImageAdapter();
        _pager.setAdapter(_adapter);
        // Position defaults to 0 when the extra is absent.
        _pager.setCurrentItem(intent.getIntExtra(EXTRA_POSITION, 0));

        // Deleting only makes sense when someone waits for the remaining list.
        _deleteWrap.setVisibility(getCallingActivity() != null ? View.VISIBLE : View.GONE);
        showDeleteConfirm(false);

        final Rect fromRect = intent.getParcelableExtra(EXTRA_FROM_RECT);
        // Only on first creation; a recreated preview does not replay the zoom.
        if (savedInstanceState == null && fromRect != null) {
            // Sizes are known only after the first layout.
            _frame.post(new Runnable() {
                @Override
                public void run() {
                    zoomIn(fromRect);
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXTRA_IMAGES, _images);
    }

    /**
     * Scales the frame from fromRect up to its own bounds: scaled about its top-left corner first,
     * then moved so that corner starts at fromRect's.
     */
    void zoomIn(Rect fromRect) {
        // Nothing to animate until the frame has a size.
        if (_frame == null || _frame.getWidth() == 0 || _frame.getHeight() == 0) return;

        int[] location = new int[2];
        _frame.getLocationOnScreen(location);
        // Example: a 100×80 source over a 1000×800 frame gives 0.1 on both axes.
        float scaleX = fromRect.width() * 1f / _frame.getWidth();
        float scaleY = fromRect.height() * 1f / _frame.getHeight();

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(scaleX, 1f, scaleY, 1f, 0, 0));
        // Example: source left 100 and frame left 0 start the frame 100 px to the right, sliding
        // back to 0.
        set.addAnimation(new TranslateAnimation(fromRect.left - location[0], 0, fromRect.top - location[1], 0));
        set.setDuration(250);
        _frame.startAnimation(set);
    }

    void showDeleteConfirm(boolean show) {
        _deleteText.setVisibility(show ? View.VISIBLE : View.GONE);
        // The icon background goes INVISIBLE rather than GONE so it keeps its space while hidden.
        _deleteIconBg.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The icon asks first: it shows or hides the "删除" confirmation.
     */
    @OnClick(R.id.delete_icon)
    void onDeleteIconClicked() {
        showDeleteConfirm(_deleteText.getVisibility() != View.VISIBLE);
    }

    /**
     * Removes the shown image and hands the remaining list back to the caller; the preview closes
     * when nothing is left.
     */
    @OnClick(R.id.delete_text)
    void onDeleteTextClicked() {
        showDeleteConfirm(false);
        // Nothing to remove when the list is already empty.
        if (_images.isEmpty()) return;

        // getCurrentItem returns an int, so this removes by index, the page on screen.
        _images.remove(_pager.getCurrentItem());
        Intent data = new Intent();
        data.putExtra(EXTRA_IMAGES, _images);
        // Set after every delete, so the caller gets the latest list even if the user then leaves
        // with back.
        setResult(Activity.RESULT_OK, data);

        if (_images.isEmpty()) {
            finish();
        } else {
            // notifyDataSetChanged together with POSITION_NONE rebuilds every page from the
            // shorter list.
            _adapter.notifyDataSetChanged();
        }
    }

    class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return _images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reads _images live, so a page built after a delete shows the shifted list.
            Image image = _images.get(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // The small url shows first while the full-size one loads.
            Glide.with(ImagePreviewActivity.this)
                    .load(image.fullUrl)
                    .thumbnail(Glide.with(ImagePreviewActivity.this).load(image.url))
                    .fitCenter()
                    .into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Pages are rebuilt after a delete, since every page after it moves one place.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * One image of the preview: url is the small picture shown while fullUrl loads.
     */
    public static class Image implements Serializable {
        public String url;
        public String fullUrl;
    }
}
