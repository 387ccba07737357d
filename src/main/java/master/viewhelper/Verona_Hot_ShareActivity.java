/*
 * Shows the image whose path arrives in the "imgpath" extra. The share button sends that file,
 * with the shared text, through the system chooser.
 */
package master.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tallemex.hot.couplephotosuit.R;

import java.io.File;

public class Verona_Hot_ShareActivity extends Activity {

	String imgpath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verona_hot_helper_activity_share);

		// imgpath is kept in a field because the click listener reads it later.
		imgpath = getIntent().getStringExtra("imgpath");
		((ImageView) findViewById(R.id.iv)).setImageBitmap(BitmapFactory.decodeFile(imgpath));

		findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/*");
				// The file goes out as a file Uri built from the same path that is shown on
				// screen.
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgpath)));
				intent.putExtra(Intent.EXTRA_TEXT, Verona_Hot_CommonUtilities.SharingText);
				startActivity(Intent.createChooser(intent, "Share image using"));
			}
		});
	}
}
