/*
 * Runs a swipeable introduction. A ViewPager shows one image page per IMAGES entry plus a trailing
 * blank white page, and a RadioGroup of indicator dots follows the current page. onPageSelected
 * checks the dot for the page. When the blank last page is reached, it calls the same handler as
 * the enter button, which tells MainActivity to move to its login stage and writes a Settings
 * flag. Image views removed by destroyItem go into a pool that instantiateItem reuses.
 */
package cn.zenrorel.cosmetology.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.MainActivity;
import cn.zenrorel.cosmetology.utils.Settings;

import java.util.ArrayList;

public class IntroduceFragment extends FragmentX {
    /**
     * The length of this array sets both the number of image pages and the number of indicator
     * dots.
     */
    private static final int[] IMAGES = {
            R.drawable.intro1,
            R.drawable.intro2,
            R.drawable.intro3,
    };
    private static final String[] TITLES = {
    "口腔人的移动诊室", "口腔专业社区", "日程(预约/随访)管理",
    };
    private static final String[] SUB_TITLES = {
            "全面支持个人及企业用户:工作、学习、社交...",
            "分享病例、看直播、找培训、大牛面对面...",
            "执业辅助工具、支持多人协作(企业用户)",

    };

    @BindView(R.id.pager)
    ViewPager _pager;
    @BindView(R.id.page_indicator)
    RadioGroup _pageIndicator;
    @BindView(R.id.enter)
    View _enter;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduce, container, false);

        ButterKnife.bind(this, view);

        // Inflates one dot per image; attachToRoot is true, so each dot is added directly to the
        // RadioGroup.
        for (int i : IMAGES) {
            inflater.inflate(R.layout.intro_page_indicator_item, _pageIndicator, true);
        }

        _pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One extra page for the blank end page: with 3 images the count is 4, positions
                // 0–2 are images and position 3 is blank.
                return IMAGES.length + 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is keyed by its own view, so instantiateItem returns the view itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v;
                if (position < IMAGES.length) {
                    // Takes the most recently pooled view, if any, instead of inflating a new one.
                    if (_pagePool.size() > 0) {
                        v = _pagePool.remove(_pagePool.size() - 1);
                    } else {
                        v = LayoutInflater.from(getContext()).inflate(R.layout.introduce_page, container, false);
                    }
                    ((ImageView) v.findViewById(R.id.image)).setImageResource(IMAGES[position]);
                    container.addView(v);
                } else {
                    // The extra last page is a plain white view with no image.
                    v = new View(getContext());
                    v.setBackgroundColor(0xFFFFFFFF);
                }
                return v;
            }


            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                // Removed views are kept so later image pages can reuse them.
                _pagePool.add((View) object);
            }
        });
        // With four pages, a limit of 4 keeps every page alive once it has been created.
        _pager.setOffscreenPageLimit(4);
        // Sets the first dot before any page-change callback has fired.
        onPageSelected(0);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRootBackground(R.drawable.bg_blue_gradient_introduce);
        inVisiableActionBar();
        getDataViewWrap().setBackgroundResource(R.color.main_white_tran);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks dot 0 on every resume; this updates only the indicator, not the pager's current
        // item.
        onPageSelected(0);
    }

    @OnClick(R.id.enter)
    void onEnterClicked() {
        Activity activity = getActivity();
        // Only a MainActivity host is handled; under any other activity the click does nothing.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).loginStage();
            Settings.getInstance(getContext()).shouldDisplayIntroduce(true);
        }

    }

    @OnPageChange(value = R.id.pager, callback = OnPageChange.Callback.PAGE_SELECTED)
    void onPageSelected(int position) {
        for (int i = 0; i < _pageIndicator.getChildCount(); i++) {
            ((RadioButton) _pageIndicator.getChildAt(i)).setChecked(i == position);
        }
        // 滑到最后的空白页即进入
        if(position==_pager.getAdapter().getCount()-1){
            onEnterClicked();
        }
    }

    /**
     * Pool of image page views, filled by destroyItem and drained by instantiateItem.
     */
    private ArrayList<View> _pagePool = new ArrayList<>();
}
