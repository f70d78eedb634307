/*
 * Shows a list of items for multiple selection inside a floating container activity and returns
 * the checked items as the activity result. Callers start the intent from buildIntent, which packs
 * the item list as a serializable argument; onCreate reads it back and onViewCreated binds the
 * views and hands the list to the picker view. When the picker reports its checked items, they go
 * under RET_DATA with RESULT_OK and the activity finishes. Tapping the content wrapper finishes
 * without a result being set here.
 */
package cn.zenrorel.cosmetology.ui.dlg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.FloatingContainerActivity;
import cn.zenrorel.cosmetology.ui.SimpleFragmentX;
import cn.zenrorel.cosmetology.ui.widget.CommonMultiplePickerView;
import cn.zenrorel.cosmetology.ui.widget.ListItemNameGet;
import cn.zenrorel.cosmetology.ui.widget.MultipleListItem;

import java.util.ArrayList;

public class MultipleChoiceFragment extends SimpleFragmentX {

    /**
     * Key under which the result intent carries the ArrayList of checked items.
     */
    public static final String RET_DATA = "return_data";

    static final String ARG_ITEMS = "items";

    ArrayList<MultipleListItem> _items;

    @BindView(R.id.common_multiple_pick)
    public CommonMultiplePickerView mCommonMultiplePickerView;

    public static Intent buildIntent(Context ctx, ArrayList<? extends MultipleListItem> items) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEMS, items);
        return FloatingContainerActivity.buildIntent(ctx, MultipleChoiceFragment.class, args, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Requires arguments set through buildIntent; if getArguments returned null this line
        // would throw.
        _items = (ArrayList<MultipleListItem>) args.getSerializable(ARG_ITEMS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_multiple_choice, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before the picker view is used below, since the field is filled by the
        // binding.
        ButterKnife.bind(this, view);

        mCommonMultiplePickerView.setData(_items);

        mCommonMultiplePickerView.setOnMultiplePickerCheckedListener(new CommonMultiplePickerView.OnMultiplePickerCheckedListener() {
            @Override
            public void onCheckedIndex(ArrayList<ListItemNameGet> checkedItems) {
                Intent data = new Intent();
                data.putExtra(RET_DATA, checkedItems);
                // The checked list is returned with RESULT_OK, then the host activity is closed so
                // the caller's result callback runs.
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        });
    }

    /**
     * Tapping the area around the picker dismisses the screen without setting a result.
     */
    @OnClick(R.id.content_wrap)
    void onContentWrapClicked() {
        getActivity().finish();
    }
}
