/*
 * An exit screen that lists app items above yes and no buttons. Yes closes this screen, and no
 * reopens the start screen before closing this one.
 */
package master.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tallemex.hot.couplephotosuit.R;
import com.tallemex.hot.couplephotosuit.Verona_Hot_StartActivity;

public class Verona_Hot_ExitActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verona_hot_helper_activity_exit);

		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		recyclerView.setAdapter(new Verona_Hot_CustomAllAppGrid(this));

		findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The start screen is launched first, then finish removes this exit screen, so
				// Back from the start screen does not return here.
				startActivity(new Intent(Verona_Hot_ExitActivity.this, Verona_Hot_StartActivity.class));
				finish();
			}
		});
	}
}
