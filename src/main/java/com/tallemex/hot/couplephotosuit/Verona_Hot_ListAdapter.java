/*
 * Supplies a list with one row per font asset path, and each row shows the same "Choose Font"
 * label drawn in that row's font as a preview. Rows are recycled through a ViewHolder stored in
 * the view tag. getItem and getItemId both return the position, so a selection maps back to
 * font_arr by index.
 */
package com.tallemex.hot.couplephotosuit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class Verona_Hot_ListAdapter extends BaseAdapter {
	Activity activity;
	String[] font_arr;
	LayoutInflater inflater;

	public Verona_Hot_ListAdapter(Verona_Hot_EditActivity activity, String[] string) {
		font_arr = string;
		this.activity = activity;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return font_arr.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when no recycled view is offered; otherwise the tagged holder
		// spares a findViewById call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.verona_hot_text_item, null);
			holder = new ViewHolder();

			holder.text = (TextView) convertView.findViewById(R.id.txtFont);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The typeface is loaded from assets on every bind, recycled rows included, and an invalid
		// asset path throws here.
		Typeface face = Typeface.createFromAsset(activity.getAssets(), font_arr[position]);
		holder.text.setTypeface(face);
		holder.text.setText("Choose Font");
		return convertView;
	}

	public static class ViewHolder {
		public TextView text;
	}
}
