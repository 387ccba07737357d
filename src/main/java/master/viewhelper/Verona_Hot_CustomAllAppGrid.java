/*
 * Shows the shared app list from Verona_Hot_CommonUtilities.arrAppList as RecyclerView cards, each
 * with a title, a Picasso-loaded image, a rating and a tinted install button. onBindViewHolder
 * stores the item's list position as the card's view id, and CardClickListener reads that id back
 * to find the package name and open its store page. The adapter keeps no copy of the list, so item
 * count and bound data always follow the shared list's current contents.
 */
package master.viewhelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tallemex.hot.couplephotosuit.R;

public class Verona_Hot_CustomAllAppGrid
        extends RecyclerView.Adapter<Verona_Hot_CustomAllAppGrid.ViewHolder> {

    private Context mContext;

    /* Opens the store page of the app whose list position is stored as the card's id. */
    class CardClickListener implements View.OnClickListener {
        public void onClick(View view) {
            try {
                // The card's id is the list position set in onBindViewHolder, so it indexes
                // straight into the shared list.
                Verona_Hot_AppList appList = Verona_Hot_CommonUtilities.arrAppList.get(view.getId());
                mContext.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + appList.getPackgeName())));
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from the market intent, including no app able to handle it, falls
                // back to the web store page for the same package.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + Verona_Hot_CommonUtilities.arrAppList.get(view.getId()).getPackgeName())));
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CardView card_view;
        public ImageView imageView;
        public RatingBar ratingBar;
        public TextView textView;

        public ViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.txt_title);
            this.imageView = (ImageView) view.findViewById(R.id.iv);
            this.ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
            this.card_view = (CardView) view.findViewById(R.id.card_view);
        }
    }

    public Verona_Hot_CustomAllAppGrid(Context context) {
        this.mContext = context;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.verona_hot_helper_adapter_applist, parent, false));
    }

    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Verona_Hot_AppList app = Verona_Hot_CommonUtilities.arrAppList.get(position);
        // Storing the position as the view id is what lets one stateless CardClickListener work
        // out which app was tapped.
        viewHolder.card_view.setId(position);
        viewHolder.card_view.setOnClickListener(new CardClickListener());
        try {
            int code = app.getCode();
            // A multiple of 4 is checked first, so code 20 gets 4.5 even though it is also a
            // multiple of 10; code 10 gets 4.0 and code 7 gets 5.0.
            if (code % 4 == 0) {
                viewHolder.ratingBar.setRating(4.5f);
            } else if (code % 10 == 0) {
                viewHolder.ratingBar.setRating(4.0f);
            } else {
                viewHolder.ratingBar.setRating(5.0f);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
        viewHolder.textView.setText(app.getTitle());
        Picasso.with(this.mContext).load(app.getImgPath()).into(viewHolder.imageView);
        try {
            // The button colour comes from the item as a colour string; if parseColor rejects it,
            // the exception is swallowed and the button keeps its layout colour.
            viewHolder.card_view.findViewById(R.id.btn_intall).setBackgroundColor(Color.parseColor(app.getButtonColor()));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public int getItemCount() {
        return Verona_Hot_CommonUtilities.arrAppList.size();
    }
}
