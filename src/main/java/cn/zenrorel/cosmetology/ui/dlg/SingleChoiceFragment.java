/*
 * Shows a list of strings in a floating container activity and returns the tapped row as the
 * activity result. The buildIntent overloads pack the labels, and optionally parallel serializable
 * data, a text color resource or an integer tag, into the fragment arguments, which onCreate reads
 * back. onViewCreated shows a placeholder when there are no labels, otherwise a RecyclerView whose
 * rows remember their position. A row tap returns its index, the matching data element when data
 * was given, and the tag, with RESULT_OK, then finishes; tapping the content wrapper finishes
 * without a result being set here.
 */
package cn.zenrorel.cosmetology.ui.dlg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.FloatingContainerActivity;
import cn.zenrorel.cosmetology.ui.SimpleFragmentX;
import cn.zenrorel.cosmetology.utils.Utils;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 弹出单选列表
 * */
public class SingleChoiceFragment extends SimpleFragmentX {

    /**
     * Result-intent keys for the tapped row's index and, when data was supplied, its matching data
     * element.
     */
    public static final String RESULT_EXTRA_INDEX = "index";
    public static final String RESULT_EXTRA_DATA = "data";

    static final String ARG_ITEMS = "items";
    static final String ARG_DATAS = "datas";
    static final String ARG_COLOR = "color";
    /**
     * Also used as the result-intent key for the echoed tag, so callers read it under "tag".
     */
    static final String ARG_TAG = "tag";

    @BindView(R.id.list)
    RecyclerView _list;
    @BindView(R.id.no_item)
    View _noItem;

    ArrayList<String> _items;
    ArrayList<? extends Serializable> _datas;
    int _itemColor;

    /**
     * items must really be an ArrayList, otherwise the cast throws ClassCastException.
     */
    public static Intent buildIntent(Context ctx, List<String> items) {
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_ITEMS, (ArrayList<String>)items);
        return FloatingContainerActivity.buildIntent(ctx, SingleChoiceFragment.class, args, "");
    }

    public static Intent buildIntent(Context ctx, ArrayList<String> items, ArrayList<? extends Serializable> datas) {
        // Delegates with itemColor 0, which means the default text color.
        return buildIntent(ctx, items, datas, 0);
    }

    /**
     * Variant with a tag but no data or color; the tag is returned with the result.
     */
    public static Intent buildIntent(Context ctx, List<String> items, int tag) {
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_ITEMS, (ArrayList<String>)items);
        args.putInt(ARG_TAG, tag);

        return FloatingContainerActivity.buildIntent(ctx, SingleChoiceFragment.class, args, "");
    }

    public static Intent buildIntent(Context ctx, ArrayList<String> items, ArrayList<? extends Serializable> datas, int itemColor) {
        // datas must line up with items so row i maps to datas.get(i); for example 3 labels with 2
        // data elements throw IllegalArgumentException.
        if (datas != null && items.size() != datas.size())
            throw new IllegalArgumentException();

        Bundle args = new Bundle();
        args.putStringArrayList(ARG_ITEMS, items);
        if (datas != null)
            args.putSerializable(ARG_DATAS, datas);

        // 0 is the no-color value, so the key is left out and getInt later yields 0.
        if (itemColor != 0) {
            args.putInt(ARG_COLOR, itemColor);
        }

        return FloatingContainerActivity.buildIntent(ctx, SingleChoiceFragment.class, args, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        _items = args.getStringArrayList(ARG_ITEMS);
        // Null when no data was supplied; onClick checks this before reading it.
        _datas = (ArrayList<? extends Serializable>)args.getSerializable(ARG_DATAS);
        // getInt returns 0 when the key is absent, which keeps the default text color.
        _itemColor = args.getInt(ARG_COLOR);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_single_choice, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // An empty label list shows the placeholder instead of the list; _items must not be null.
        if (_items.isEmpty()) {
            _noItem.setVisibility(View.VISIBLE);
            _list.setVisibility(View.GONE);
        }
        else {
            _noItem.setVisibility(View.GONE);
            _list.setVisibility(View.VISIBLE);

            _list.setAdapter(new Adapter());
            _list.setHasFixedSize(true);
            _list.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        // Tints the system bars with statusbar_color each time the view is created.
        updateStarBar(R.color.statusbar_color);
    }

    /**
     * resColor is a color resource id, resolved here; tinting is enabled for both status and
     * navigation bars.
     */
    protected void updateStarBar(int resColor) {
        SystemBarTintManager tintManager = new SystemBarTintManager(getActivity());
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);

        tintManager.setTintColor(getResources().getColor(resColor));
    }

    @OnClick(R.id.content_wrap)
    void onContentWrapClicked() {
        getActivity().finish();
    }

    /**
     * One row per label; the count comes straight from _items.
     */
    class Adapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return _items.size();
        }
    }

    /**
     * Stores the position given at bind time so a click reports the row it currently shows.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int _position;

        public ViewHolder(ViewGroup parent) {
            // Inflated against the parent for layout params but not attached; RecyclerView
            // attaches it.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_choice_item, parent, false));
            itemView.setOnClickListener(this);
        }

        void bind(int position) {
            _position = position;

            TextView v = (TextView)itemView.findViewById(R.id.text);
            // _itemColor holds a color resource id, so it is resolved through resources before
            // use.
            if (_itemColor != 0) {
                v.setTextColor(getResources().getColor(_itemColor));
            }

            v.setText(_items.get(_position));
        }

        @Override
        public void onClick(View v) {
            if (_position == 1) {

            }

            Intent data = new Intent();
            data.putExtra(RESULT_EXTRA_INDEX, _position);
            if (_datas != null)
                data.putExtra(RESULT_EXTRA_DATA, _datas.get(_position));
            // Echoes the tag argument, read with a default of 0, under the "tag" key.
            data.putExtra(ARG_TAG, Utils.getArgumentInt(SingleChoiceFragment.this, ARG_TAG, 0));
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }
}
