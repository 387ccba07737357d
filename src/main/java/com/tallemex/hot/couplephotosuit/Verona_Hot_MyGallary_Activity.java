/*
 * Shows every entry of one folder on external storage as a grid of downsampled thumbnails, and
 * opens the share screen for the tapped one. onCreate fills paths before the adapter is set. The
 * adapter and the click listener both index that same list by grid position, so the cell at
 * position n shows and shares the same file.
 */
package com.tallemex.hot.couplephotosuit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

import master.viewhelper.Verona_Hot_ShareActivity;

public class Verona_Hot_MyGallary_Activity extends Activity {

	ArrayList<String> paths = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verona_hot_activity_my_gallary);

		File[] files = new File(Environment.getExternalStorageDirectory(), Verona_Hot_Glob.app_name).listFiles();
		// listFiles returns null when the folder is missing or unreadable, and the grid then stays
		// empty.
		if (files != null) {
			for (File file : files) {
				paths.add(file.getPath());
			}
		}

		GridView gridView = (GridView) findViewById(R.id.grid_view);
		gridView.setAdapter(new GallaryAdapter());
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(Verona_Hot_MyGallary_Activity.this, Verona_Hot_ShareActivity.class);
				// The share screen reads this path back under the same "imgpath" key.
				intent.putExtra("imgpath", paths.get(position));
				startActivity(intent);
			}
		});
	}

	public class GallaryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return paths.size();
		}

		@Override
		public Object getItem(int position) {
			return paths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View gridView = getLayoutInflater().inflate(R.layout.verona_hot_adapter_grid_view, null, true);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// An inSampleSize of 4 decodes a quarter of each side, so a 4000x3000 photo becomes a
			// 1000x750 bitmap with one sixteenth of the pixels.
			options.inSampleSize = 4;
			((ImageView) gridView.findViewById(R.id.iv)).setImageBitmap(BitmapFactory.decodeFile(paths.get(position), options));
			return gridView;
		}
	}
}
