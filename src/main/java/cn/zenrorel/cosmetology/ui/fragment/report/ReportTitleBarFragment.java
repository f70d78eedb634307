/*
 * Base for report screens whose action bar shows a tappable title that opens a ChoosePager
 * drop-down of report targets. onViewCreated adds the pager under the data view and registers on
 * the RxBus "reporttargetcell" channel. It then calls targetRest once, and every later bus event
 * calls it again. Subclasses implement targetRest to choose a target and call reSetChoosePager,
 * which fills the pager from ReportCache and sets the title. A pick in the pager comes back
 * through onDismiss to targetTypeChange, and resetFragment asks the child chart pages to reload.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.report.ReportTarget;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.view.report.ChoosePager;
import cn.zenrorel.cosmetology.utils.Tools;
import cn.zenrorel.cosmetology.utils.model.report.ReportCache;
import cn.zenrorel.cosmetology.utils.rxbus.RxBus;
import cn.zenrorel.cosmetology.utils.rxbus.model.report.ReportTargetCell;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public abstract class ReportTitleBarFragment<P extends BasePresenter, T> extends FragmentX<P, T> implements ChoosePager.OnDismissListener, ChoosePager.OnChangeListener {

    /**
     * Drop-down of target groups, created in onViewCreated; the title click handler and
     * reSetChoosePager need that call to have run first.
     */
    ChoosePager _choosePager;
    TextView _centerView;
    /**
     * Stream from the "reporttargetcell" channel, kept so onDestroyView can unregister the same
     * instance.
     */
    Observable<ReportTargetCell> _rxSbscription;

    @Override
    protected View addActionBarCenterView() {
        // Bold white title whose text stays empty until setBarTitile gets a non-null value;
        // setBarTitile and updateIcon both need this view to exist.
        _centerView = new TextView(getContext());
        _centerView.getPaint().setFakeBoldText(true);
        _centerView.setTextSize(16);
        _centerView.setText("");
        _centerView.setTextColor(getResources().getColor(R.color.main_white));
        _centerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title toggles the pager: it shows when hidden and dismisses when
                // shown.
                if (!_choosePager.isShow()) {
                    _choosePager.show();
                } else {
                    _choosePager.dismiss();
                }
            }
        });
        // Sets the gap between the text and the trailing arrow drawable placed by updateIcon.
        _centerView.setCompoundDrawablePadding(Tools.dip2px(getContext() , 5));
        updateIcon(R.drawable.ic_arrow_down);
        return _centerView;
    }

    @Override
    public void onAcitonBarLeftClick() {
        // The left action bar button closes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionBarBackgroundColor(getResources().getColor(R.color.statusbar_color));
        setRootBackground(R.color.statusbar_color);
        // The pager is added to the data view wrapper at full width and content height.
        _choosePager = new ChoosePager(getContext());
        _choosePager.setOnDismissListener(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        getDataViewWrap().addView(_choosePager , lp);
        // Each event on the channel reruns targetRest; the event's contents are never read.
        _rxSbscription = RxBus.get().register("reporttargetcell" , ReportTargetCell.class);
        _rxSbscription.subscribe(new Action1<ReportTargetCell>() {
            @Override
            public void call(ReportTargetCell reportTargetCell) {
                targetRest();
            }
        });
        // Runs targetRest once up front, so the pager and title are filled without waiting for a
        // bus event.
        targetRest();
    }

    /**
     * Subclass hook to choose the current target and rebuild the picker, the title and the child
     * pages.
     */
    protected abstract void targetRest();

    /**
     * Subclass hook for the target the user picked; it can receive null when onDismiss has neither
     * a sub item nor an item.
     */
    protected abstract void targetTypeChange(ReportTarget.Value target);

    /**
     * Rebuilds the pager from the ReportCache map for the given type, with at most three groups in
     * fixed order: "company", "organization", "consultant". A missing key skips its group, and a
     * null map leaves the list empty. value must be non-null whenever a group exists, because
     * buildItems reads its id. Example: a map with only "organization" holding ids "3" and "7",
     * and value id "7", gives one group with two entries, the second one selected.
     */
    public void reSetChoosePager(ReportTarget.Value value, ReportTarget.TARGET_TYPE type) {

        ReportCache cache = ReportCache.getInstance();

        Map<String, ReportCache.TargetCategory> target = cache.getTargetCategoryMap(type);

        List<ChoosePager.Item> items = new ArrayList<>();

        if(target != null) {

            ReportCache.TargetCategory company = target.get("company");

            if(company != null) {
                ChoosePager.Item itemCompany = new ChoosePager.Item();
                itemCompany.title = "选择总部";
                itemCompany.childItems.addAll(buildItems(value , company));
                items.add(itemCompany);
            }

            ReportCache.TargetCategory organization = target.get("organization");

            if(organization != null) {
                ChoosePager.Item itemCompany = new ChoosePager.Item();
                itemCompany.title = "选择门店";
                itemCompany.childItems.addAll(buildItems(value , organization));
                items.add(itemCompany);
            }

            ReportCache.TargetCategory consultant = target.get("consultant");

            if(consultant != null) {
                ChoosePager.Item itemCompany = new ChoosePager.Item();
                itemCompany.title = "选择咨询师";
                itemCompany.childItems.addAll(buildItems(value , consultant));
                items.add(itemCompany);
            }

        }

        // The title is set, and value is stored in ReportCache, even when no groups were built.
        setBarTitile(value);

        _choosePager.setItems(items);
    }

    /**
     * Maps each category value to a sub item titled by its name and keeps the value for onDismiss.
     * TextUtils.equals treats two null ids as equal, so such entries are marked selected as well.
     */
    private List<ChoosePager.SubItem> buildItems(ReportTarget.Value target , ReportCache.TargetCategory category) {
        List<ChoosePager.SubItem> subItems = new ArrayList<>();
        for(ReportTarget.Value v : category.values) {
            ChoosePager.SubItem subItem = new ChoosePager.SubItem();
            subItem.title = v.name;
            if(TextUtils.equals(target.id , v.id)) {
                subItem.isSelect = true;
            } else {
                subItem.isSelect = false;
            }
            subItem.value = v;
            subItems.add(subItem);
        }
        return subItems;
    }

    @Override
    public void onDismiss(boolean isSelect, ChoosePager.Item item, ChoosePager.SubItem subItem) {
        // Only a confirmed choice changes the target. The sub item's value wins over the group
        // item's, and with neither of them targetTypeChange gets null.
        if (isSelect) {
            ReportTarget.Value value = null;
            if (subItem != null) {
                value = subItem.value;
            } else if(item != null) {
                value = item.value;
            }
            targetTypeChange(value);
        }
    }

    /**
     * Writes value to the cache even when it is null, but changes the title text only for non-null
     * values, so a null keeps the previous title.
     */
    protected void setBarTitile(ReportTarget.Value value) {
        ReportCache cache = ReportCache.getInstance();
        cache.setTargetValue(value);
        if (value != null) {
            _centerView.setText(value.name);
        }
    }

    /**
     * Replaces only the end compound drawable at index 2 and keeps the start, top and bottom ones.
     */
    void updateIcon(int resId) {
        Drawable[] drawables = _centerView.getCompoundDrawables();
        drawables[2] = getResources().getDrawable(resId);
        _centerView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes this fragment's stream from the channel, so later bus events no longer call
        // targetRest once the view is gone.
        RxBus.get().unregister("reporttargetcell" , _rxSbscription);
    }

    /**
     * Tells every ReportHeaderBarChartFragment child to reload. Other child fragments are left
     * alone, and so is a page the pager is still adding: it loads once its view is made.
     */
    public void resetFragment() {
        // The null check covers a child manager that returns no list.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if(fragments != null) {
            for(Fragment fragment : fragments) {
                if(fragment instanceof ReportHeaderBarChartFragment && fragment.getView() != null) {
                    ((ReportHeaderBarChartFragment) fragment).reset();
                }
            }
        }
    }

    @Override
    public void onDismiss(int index) {
        // Resets the title arrow when the pager closes; the index is not used.
        updateIcon(R.drawable.ic_arrow_down);
    }

    @Override
    public void onShow() {
        updateIcon(R.drawable.ic_arrow_down);
    }
}
