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
    static CustomGrid customGrid;
    private GridView grid_view;

    class InstallClickListener implements View.OnClickListener {
        private final String appPackageName;

        InstallClickListener(String appPackageName) {
            this.appPackageName = appPackageName;
        }

        public void onClick(View view) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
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
                Verona_Hot_NotificationActivity verona_Hot_NotificationActivity = Verona_Hot_NotificationActivity.this;
                verona_Hot_NotificationActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException e) {
                Verona_Hot_NotificationActivity verona_Hot_NotificationActivity2 = Verona_Hot_NotificationActivity.this;
                verona_Hot_NotificationActivity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
    }

    static class ShareListResponseListener implements Response.Listener<String> {
        ShareListResponseListener() {
        }

        public void onResponse(String string) {
            try {
                JSONObject jsonObject = new JSONObject(string);
                jsonObject.getBoolean("success");
                JSONArray jsonArray = jsonObject.getJSONArray("shareapplist");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jSONObject = jsonArray.getJSONObject(i);
                    Verona_Hot_CommonUtilities.arrShareAppList.add(Verona_Hot_NotificationActivity.convertAppList(jSONObject));
                    Verona_Hot_NotificationActivity.customGrid.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    static class ShareListErrorListener implements Response.ErrorListener {
        ShareListErrorListener() {
        }

        public void onErrorResponse(VolleyError volleyError) {
            Log.e("Error", "Register Error: " + volleyError.getMessage());
        }
    }

    public class CustomGrid extends BaseAdapter {
        private Context mContext;

        /* Opens the store page of the package stored in the clicked item's tag. */
        class ItemClickListener implements View.OnClickListener {
            ItemClickListener() {
            }

            public void onClick(View view) {
                try {
                    startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("market://details?id=" + view.getTag())));
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        }

        public long getItemId(int i) {
            return 0;
        }

        public Object getItem(int i) {
            return null;
        }

        public CustomGrid(Context context) {
            this.mContext = context;
        }

        public int getCount() {
            return Verona_Hot_CommonUtilities.arrShareAppList.size();
        }

        public View getView(int position, View view, ViewGroup viewGroup) {
            LayoutInflater layoutInflater = (LayoutInflater) this.mContext.getSystemService("layout_inflater");
            final Verona_Hot_AppList verona_Hot_AppList = (Verona_Hot_AppList) Verona_Hot_CommonUtilities.arrShareAppList.get(position);
            new View(this.mContext);
            view = layoutInflater.inflate(R.layout.verona_hot_helper_adaper_gridview, null);
            ((TextView) view.findViewById(R.id.txt_title)).setText(verona_Hot_AppList.getTitle());
            Picasso.with(this.mContext).load(verona_Hot_AppList.getImgPath()).into((ImageView) view.findViewById(R.id.iv));
            view.setOnClickListener(new ItemClickListener());
            view.setTag(verona_Hot_AppList.getPackgeName());
            return view;
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_notification);
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("launchUrl");
        String stringExtra2 = intent.getStringExtra("title");
        String stringExtra3 = intent.getStringExtra("body");
        String stringExtra4 = intent.getStringExtra("bigPicture");
        String appPackageName = stringExtra.split("id\\=")[1];
        TextView textView = (TextView) findViewById(com.facebook.R.id.title);
        TextView textView2 = (TextView) findViewById(R.id.body);
        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        textView.setText(stringExtra2);
        textView2.setText(stringExtra3);
        Picasso.with(this).load(stringExtra4).into(imageView);
        findViewById(R.id.installBtn).setOnClickListener(new InstallClickListener(appPackageName));
        new Handler().postDelayed(new OpenStoreRunnable(appPackageName), 2000);
        this.grid_view = (GridView) findViewById(R.id.grid_view);
        customGrid = new CustomGrid(this);
        this.grid_view.setAdapter(customGrid);
        getShareList(this);
    }

    public static void getShareList(Context context) {
        StringRequest stringRequest = new StringRequest(1, "https://www.sample-publisher.example/play/admin/json-share-app-list.php", new ShareListResponseListener(), new ShareListErrorListener());
        Volley.newRequestQueue(context).add(stringRequest);
    }

    private static final Verona_Hot_AppList convertAppList(JSONObject jsonObject) throws JSONException {
        Verona_Hot_AppList verona_Hot_AppList = new Verona_Hot_AppList(jsonObject.getInt("code"), Html.fromHtml(jsonObject.getString("title")).toString(), jsonObject.getString("packagename"), jsonObject.getString("imgpath"), jsonObject.getString("buttoncolor"));
        return verona_Hot_AppList;
    }

    public void onBackPressed() {
        startActivity(new Intent(this, Verona_Hot_AutoSplashActivity.class));
        super.onBackPressed();
    }
}
