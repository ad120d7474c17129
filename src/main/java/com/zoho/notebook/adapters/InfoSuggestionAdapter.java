/*
 * Shows image search suggestions and hands the one the user picks back to the hosting Activity.
 * setUrls turns each item into one image URL: a Flickr photo from its fields, an Unsplash result
 * from its small URL, or a Google search item from its link. Items of other types add no URL.
 * Binding loads the URL at the item's position through ImageCacheUtils. A click puts the search
 * string and that URL into a result intent and finishes the Activity with RESULT_OK.
 */
package com.zoho.notebook.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.notebook.R;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.nb_core.models.FlickerPic;
import com.zoho.notebook.nb_core.models.GoogleSearchResults;
import com.zoho.notebook.nb_core.models.UnsplashResults;

import java.util.ArrayList;
import java.util.List;

public class InfoSuggestionAdapter extends RecyclerView.g<InfoSuggestionAdapter.ItemHolder> {

    /**
     * Must be an Activity, because the click handler casts it to set a result and finish.
     */
    public final Context mContext;
    public List<Object> items;
    /**
     * Entry i is the URL for item i when every item is one of the three handled types.
     */
    public List<String> urlList = new ArrayList<String>();
    public String searchStr;

    public InfoSuggestionAdapter(Context mContext, List<Object> items, String searchStr){
        this.mContext = mContext;
        this.searchStr = searchStr;
        this.items = items;
        setUrls();
    }

    private void setUrls() {
        // The URL list is cleared first, so a rebuild never duplicates URLs. A Flickr URL is
        // assembled from the farm, server, id and secret fields.
        urlList.clear();
        for(Object item : items){
            if(item instanceof FlickerPic){
                FlickerPic pic = (FlickerPic) item;
                StringBuilder url = new StringBuilder("https://farm")
                        .append(pic.getFarm())
                        .append(".staticflickr.com/")
                        .append(pic.getServer())
                        .append("/")
                        .append(pic.getId())
                        .append("_")
                        .append(pic.getSecret())
                        .append("_m.jpg");
                urlList.add(url.toString());
            } else if(item instanceof UnsplashResults.UnsplashUrl){
                UnsplashResults.UnsplashUrl pic = (UnsplashResults.UnsplashUrl) item;
                urlList.add(pic.getSmall());
            } else if(item instanceof GoogleSearchResults.GoogleSearchItem ){
                GoogleSearchResults.GoogleSearchItem searchItem = (GoogleSearchResults.GoogleSearchItem) item;
                urlList.add(searchItem.getLink());
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(String searchStr) {
        // Only the search string is new here. The URLs are rebuilt from the same items list, so
        // new results must already be in that list.
        this.searchStr = searchStr;
        setUrls();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemHolder itemHolder, final int position) {

        // With no URLs, binding does nothing and the holder keeps whatever it showed before.
        if(urlList == null || urlList.size() == 0){
            return;
        }

        Uri uri = Uri.parse(urlList.get(position));

        // The full URI is passed, including scheme and host.
        ImageCacheUtils.Companion.loadImage(uri.toString(), itemHolder.draweeView);
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                // searchStr is read when the click happens, so a later setItems call changes what
                // is returned.
                returnIntent.putExtra("searchString", searchStr);
                // position is captured when the holder is bound, so the URL returned is the one
                // loaded into this holder.
                returnIntent.putExtra("imgUrl", urlList.get(position));
                ((Activity)mContext).setResult(Activity.RESULT_OK, returnIntent);
                ((Activity)mContext).finish();
            }
        });
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false: the parent only supplies layout params, and the list itself adds
        // the view.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.suggestion_list_item, viewGroup, false);
        return new ItemHolder(view);
    }

    public class ItemHolder extends RecyclerView.c0{

        public ImageView draweeView;

        public ItemHolder(View itemView){
            super(itemView);
            initItem(itemView);
        }

        private void initItem(View itemView) {
            // The image view is looked up once per holder, so binding does not search the layout
            // again.
            draweeView = itemView.findViewById(R.id.drawee_view);
        }
    }
}
