/*
 * Shows a promotion screen built from intent extras (title, body, picture and a store link), and
 * opens that app's store page either when the install button is tapped or by itself two seconds
 * after creation. Below it, CustomGrid lists apps from Verona_Hot_CommonUtilities.arrShareAppList,
 * which getShareList fills from a Volley POST whose JSON reply ShareListResponseListener parses.
 * Because that listener is static, it reaches the adapter through the static customGrid field.
 * onCreate sets the field and onDestroy clears it, so replies that arrive after the screen is gone
 * update the list without refreshing any view.
 */
package master.viewhelper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
import com.tallemex.hot.couplephotosuit.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Verona_Hot_NotificationActivity extends Activity {
    /**
     * Shared with the static response listener; it is null before onCreate and after onDestroy,
     * and the listener checks for that.
     */
    static CustomGrid customGrid;
    private GridView grid_view;
    /**
     * Holds the delayed store-opening task so onDestroy can cancel it.
     */
    private final Handler handler = new Handler();

    class InstallClickListener implements View.OnClickListener {
        private final String appPackageName;

        InstallClickListener(String appPackageName) {
            this.appPackageName = appPackageName;
        }

        public void onClick(View view) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
    }

    class OpenStoreRunnable implements Runnable {
        private final String appPackageName;

        OpenStoreRunnable(String appPackageName) {
            this.appPackageName = appPackageName;
        }

        public void run() {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
    }

    static class ShareListResponseListener implements Response.Listener<String> {
        public void onResponse(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The result is ignored, but a missing "success" key throws JSONException, which
                // skips the clear and leaves the previous list untouched.
                jsonObject.getBoolean("success");
                JSONArray jsonArray = jsonObject.getJSONArray("shareapplist");
                // Clearing before refilling means each reply replaces the list rather than
                // appending duplicates.
                Verona_Hot_CommonUtilities.arrShareAppList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject appObject = jsonArray.getJSONObject(i);
                    Verona_Hot_CommonUtilities.arrShareAppList.add(Verona_Hot_NotificationActivity.convertAppList(appObject));
                    // The adapter is notified after every added item, so the grid can redraw while
                    // parsing is still going on.
                    if (Verona_Hot_NotificationActivity.customGrid != null)
                        Verona_Hot_NotificationActivity.customGrid.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    static class ShareListErrorListener implements Response.ErrorListener {
        public void onErrorResponse(VolleyError volleyError) {
            Log.e("Error", "Register Error: " + volleyError.getMessage());
        }
    }

    public class CustomGrid extends BaseAdapter {
        private Context mContext;

        /* Opens the store page of the package stored in the clicked item's tag. */
        class ItemClickListener implements View.OnClickListener {
            public void onClick(View view) {
                try {
                    // The tag was set to the item's package name in getView; any failure opening
                    // the market link falls back to the web store address.
                    startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + view.getTag())));
                } catch (Exception e) {
                    e.printStackTrace();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + view.getTag())));
                }
            }
        }

        /**
         * Neither getItemId nor getItem is used by the click handling, which relies only on the
         * view tag.
         */
        public long getItemId(int position) {
            return 0;
        }

        public Object getItem(int position) {
            return null;
        }

        public CustomGrid(Context context) {
            this.mContext = context;
        }

        public int getCount() {
            return Verona_Hot_CommonUtilities.arrShareAppList.size();
        }

        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater layoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final Verona_Hot_AppList app = Verona_Hot_CommonUtilities.arrShareAppList.get(position);
            // A new row is inflated on every call and the recycled view passed in is ignored, so
            // rows always come from fresh views.
            view = layoutInflater.inflate(R.layout.verona_hot_helper_adaper_gridview, null);
            ((TextView) view.findViewById(R.id.txt_title)).setText(app.getTitle());
            Picasso.with(this.mContext).load(app.getImgPath()).into((ImageView) view.findViewById(R.id.iv));
            view.setOnClickListener(new ItemClickListener());
            // The tag must hold the package name, because ItemClickListener builds the store link
            // from it.
            view.setTag(app.getPackgeName());
            return view;
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_notification);
        Intent intent = getIntent();
        String launchUrl = intent.getStringExtra("launchUrl");
        String title = intent.getStringExtra("title");
        String body = intent.getStringExtra("body");
        String bigPicture = intent.getStringExtra("bigPicture");
        // launchUrl must be non-null and contain "id="; the package is the text after the first
        // match, so "…details?id=com.x.y" gives "com.x.y". Without "id=", indexing [1] throws.
        String appPackageName = launchUrl.split("id\\=")[1];
        TextView titleView = (TextView) findViewById(R.id.title);
        TextView bodyView = (TextView) findViewById(R.id.body);
        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        titleView.setText(title);
        bodyView.setText(body);
        Picasso.with(this).load(bigPicture).into(imageView);
        findViewById(R.id.installBtn).setOnClickListener(new InstallClickListener(appPackageName));
        // Opens the store automatically after 2000 ms; onDestroy removes this task so it does not
        // run once the activity is gone.
        handler.postDelayed(new OpenStoreRunnable(appPackageName), 2000);
        this.grid_view = (GridView) findViewById(R.id.grid_view);
        // Assigned before getShareList so the response listener can refresh this grid when data
        // arrives.
        customGrid = new CustomGrid(this);
        this.grid_view.setAdapter(customGrid);
        getShareList(this);
    }

    public static void getShareList(Context context) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.sample-publisher.example/play/admin/json-share-app-list.php", new ShareListResponseListener(), new ShareListErrorListener());
        // Each call creates its own queue, and the finished listener stops it after its single
        // request so its worker threads do not outlive the request.
        final RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            public void onRequestFinished(Request<String> request) {
                requestQueue.stop();
            }
        });
        requestQueue.add(stringRequest);
    }

    private static final Verona_Hot_AppList convertAppList(JSONObject jsonObject) throws JSONException {
        // The title is passed through Html.fromHtml, so HTML entities such as "&amp;" become plain
        // "&"; any missing key throws JSONException, which ends parsing of the rest of the reply.
        return new Verona_Hot_AppList(jsonObject.getInt("code"), Html.fromHtml(jsonObject.getString("title")).toString(), jsonObject.getString("packagename"), jsonObject.getString("imgpath"), jsonObject.getString("buttoncolor"));
    }

    public void onBackPressed() {
        // Starts the splash activity before the normal back handling finishes this one, so going
        // back goes to the splash screen and not to whatever was underneath.
        startActivity(new Intent(this, Verona_Hot_AutoSplashActivity.class));
        super.onBackPressed();
    }

    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        // Clearing the static reference means a late network reply does not call back into this
        // destroyed activity's adapter.
        customGrid = null;
        super.onDestroy();
    }
}
