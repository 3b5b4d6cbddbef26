/*
 * Shows a list of unit strings, each row with a text view and a delete image. getView lets
 * ArrayAdapter inflate or recycle the row and fill in its text. It then caches the delete image in
 * a holder and tags the image with the row's string. onClick reads that tag, tells the optional
 * OnDeleteUnitListener and removes the string from the adapter.
 */
package com.ixmero.android.application.mvc.helper.create;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.draradex.proto.R;

import java.util.List;

public class UnitItemAdapter extends ArrayAdapter<String> implements View.OnClickListener {

    /* -- Callbacks -- */
    private OnDeleteUnitListener onDeleteUnitListener;

    /* -- Constructor -- */
    public UnitItemAdapter(Context context, List<String> objects) {
        // ArrayAdapter inflates view_unit_item and writes each item's text into textView_unit.
        super(context, R.layout.view_unit_item, R.id.textView_unit, objects);
    }

    /* -- Overrides -- */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        convertView = super.getView(position, convertView, parent);

        UnitItemViewHolder unitItemViewHolder = (UnitItemViewHolder) convertView.getTag();

        // A recycled row already carries its holder, so the click listener is attached once per
        // row view rather than on every bind.
        if (unitItemViewHolder == null) {
            unitItemViewHolder = new UnitItemViewHolder();
            unitItemViewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView_delete);
            unitItemViewHolder.imageView.setOnClickListener(this);
            convertView.setTag(unitItemViewHolder);
        }

        // The tag is set again on every bind because recycled rows move between positions, and
        // this tag is the string that onClick deletes.
        unitItemViewHolder.imageView.setTag(getItem(position));

        return convertView;
    }

    @Override
    public void onClick(View arg0) {
        int id = arg0.getId();

        if (id == R.id.imageView_delete) {
            // The listener is told before the removal. remove drops the first equal string, so if
            // units repeat, only one of them goes per click.
            String unitDeleted = (String) arg0.getTag();
            if (onDeleteUnitListener != null) {
                onDeleteUnitListener.onDeleteUnit(unitDeleted);
            }
            remove(unitDeleted);
            notifyDataSetChanged();
        }
    }

    /* -- Getter & Setter -- */
    public void setOnDeleteUnitListener(OnDeleteUnitListener onDeleteUnitListener) {
        this.onDeleteUnitListener = onDeleteUnitListener;
    }

    /* -- Interfaces -- */
    public interface OnDeleteUnitListener {
        public void onDeleteUnit(String unit);
    }

    /* -- inner classes -- */
    private class UnitItemViewHolder {
        private ImageView imageView;
    }
}
