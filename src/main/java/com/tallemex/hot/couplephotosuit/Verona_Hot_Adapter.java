/*
 * Supplies one list row per font asset path, each row showing the label "Choose Font" drawn in
 * that font. An inflated row is reused through the ViewHolder stored in its tag, so the TextView
 * lookup happens only once per row view.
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

public class Verona_Hot_Adapter extends BaseAdapter {

	String[] font_arr;
	Activity activity;
	LayoutInflater inflater;

	public Verona_Hot_Adapter(Verona_Hot_EditActivity activity,String[]  font) {
		this.font_arr=font;
		this.activity=activity;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	}

	@Override
	public int getCount() {
		return font_arr.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the font path, so callers must index font_arr
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi=convertView;
		ViewHolder holder;

		if(convertView==null)
		{
			vi = inflater.inflate(R.layout.verona_hot_text_item, null);
			holder=new ViewHolder();

			holder.text = (TextView) vi.findViewById(R.id.txtFont);

			vi.setTag(holder);
		}
		else
			holder=(ViewHolder)vi.getTag();


		// A Typeface is loaded from the asset path on every getView call, including for recycled
		// rows, so scrolling reloads fonts each time.
		Typeface font = Typeface.createFromAsset(activity.getAssets(), font_arr[position]);
		holder.text.setTypeface(font);
		holder.text.setText("Choose Font");

		return vi;
	}

	public static class ViewHolder{

		public  TextView text;

	}
}
