/*
 * Shows a list of location suggestions, with a header above the first row, and greys out any
 * suggestion farther from a reference point than an allowed radius. The list, the reference point
 * and the radius are shared adapter state. Each update method replaces one of them and calls
 * notifyDataSetChanged, so every visible row is rebound and its distance and enabled state are
 * recomputed. The click listener is looked up when a click happens, so it can be set before or
 * after rows are bound.
 */
package com.zoho.livechat.android.ui.adapters;

import android.graphics.PorterDuff;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.LocationSuggestion;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.util.ArrayList;

public class LocationSuggestionAdapter extends RecyclerView.Adapter<LocationSuggestionAdapter.LocationSuggestionViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows and onBindViewHolder is never
     * called.
     */
    private ArrayList<LocationSuggestion> locationSuggestions;
    private LatLng latLng;
    /**
     * Compared against Location.distanceTo, so it is in metres. A null, zero or negative value
     * turns off the distance check, and every row stays enabled.
     */
    private Double radius;
    private LocationSuggestionClickListener suggestionClickListener;

    public LocationSuggestionAdapter(ArrayList<LocationSuggestion> suggestions, LatLng latLng, Double radius) {
        this.locationSuggestions = suggestions;
        this.latLng = latLng;
        this.radius = radius;
    }


    public int getItemCount() {
        return locationSuggestions == null ? 0 : locationSuggestions.size();
    }

    /**
     * A null listener is allowed. Clicks on enabled rows are then ignored.
     */
    public void setSuggestionClickListener(LocationSuggestionClickListener suggestionClick) {
        this.suggestionClickListener = suggestionClick;
    }

    public void updateData(ArrayList<LocationSuggestion> suggestions) {
        this.locationSuggestions = suggestions;
        notifyDataSetChanged();
    }

    /**
     * Passing null makes every row enabled, because the distance then works out to zero in
     * onBindViewHolder.
     */
    public void updateLatitudeLongitude(LatLng latLng) {
        this.latLng = latLng;
        notifyDataSetChanged();
    }

    /**
     * The value is boxed into the Double field, so a zero passed here also turns off the distance
     * check.
     */
    public void updateRadius(double radius) {
        this.radius = radius;
        notifyDataSetChanged();
    }

    public void onBindViewHolder(@NonNull LocationSuggestionViewHolder locationSuggestionViewHolder, int i) {
        final LocationSuggestion locationSuggestion = locationSuggestions.get(i);
        // Holders are recycled, so GONE must be set explicitly on other positions. Otherwise a
        // holder first used at position 0 would keep showing the header.
        if (i == 0) {
            locationSuggestionViewHolder.headerView.setVisibility(View.VISIBLE);
        } else {
            locationSuggestionViewHolder.headerView.setVisibility(View.GONE);
        }
        // The title falls back from address line to city, state and then country, skipping null or
        // empty values. If all four are empty the title is cleared, so a recycled holder does not
        // keep the previous row's title.
        if (locationSuggestion.getAddressline() != null && locationSuggestion.getAddressline().length() > 0) {
            locationSuggestionViewHolder.placeTitleView.setText(locationSuggestion.getAddressline());
        } else if (locationSuggestion.getCity() != null && locationSuggestion.getCity().length() > 0) {
            locationSuggestionViewHolder.placeTitleView.setText(locationSuggestion.getCity());
        } else if (locationSuggestion.getState() != null && locationSuggestion.getState().length() > 0) {
            locationSuggestionViewHolder.placeTitleView.setText(locationSuggestion.getState());
        } else if (locationSuggestion.getCountry() != null && locationSuggestion.getCountry().length() > 0) {
            locationSuggestionViewHolder.placeTitleView.setText(locationSuggestion.getCountry());
        } else {
            locationSuggestionViewHolder.placeTitleView.setText("");
        }
        String label = locationSuggestion.getLabel();
        locationSuggestionViewHolder.placeAddressView.setText(label);
        // Both points start at latitude and longitude 0. With no reference point they stay equal,
        // so the distance is 0 and the row is never disabled. Only when latLng is set are the
        // suggestion's lat and lng parsed, and a non-numeric string there throws
        // NumberFormatException.
        Location startPoint = new Location("point A");
        Location endPoint = new Location("point B");
        if (latLng != null) {
            startPoint.setLatitude(latLng.latitude);
            startPoint.setLongitude(latLng.longitude);
            endPoint.setLatitude(Double.parseDouble(locationSuggestion.getLat()));
            endPoint.setLongitude(Double.parseDouble(locationSuggestion.getLng()));
        }
        // distanceTo returns metres. For example, 2500 m gives 2.5 km, and a radius of 2000
        // becomes 2.0 km below, so 2.5 > 2.0 and the row is disabled.
        float distanceInKm = startPoint.distanceTo(endPoint) / 1000;
        // Suggestions outside the allowed radius are shown disabled and are not clickable
        if (radius != null && radius > 0 && distanceInKm > radius / 1000) {
            // Clearing the listener matters because a recycled holder may still carry the listener
            // of an enabled row bound earlier.
            locationSuggestionViewHolder.placeLayout.setOnClickListener(null);
            locationSuggestionViewHolder.placeTitleView.setTextColor(ResourceUtil.getColorAttribute(locationSuggestionViewHolder.placeTitleView.getContext(), R.attr.siq_chat_location_title_disabled_textcolor));
            locationSuggestionViewHolder.placeAddressView.setTextColor(ResourceUtil.getColorAttribute(locationSuggestionViewHolder.placeAddressView.getContext(), R.attr.siq_chat_location_subtitle_disabled_textcolor));
            locationSuggestionViewHolder.placeImageView.setColorFilter(ResourceUtil.getColorAttribute(locationSuggestionViewHolder.placeImageView.getContext(), R.attr.siq_chat_location_disabled_iconcolor));
        } else {
            locationSuggestionViewHolder.placeTitleView.setTextColor(ResourceUtil.getColorAttribute(locationSuggestionViewHolder.placeTitleView.getContext(), R.attr.siq_chat_location_title_textcolor));
            locationSuggestionViewHolder.placeAddressView.setTextColor(ResourceUtil.getColorAttribute(locationSuggestionViewHolder.placeAddressView.getContext(), R.attr.siq_chat_location_subtitle_textcolor));
            locationSuggestionViewHolder.placeImageView.setColorFilter(ResourceUtil.getColorAttribute(locationSuggestionViewHolder.placeImageView.getContext(), R.attr.siq_chat_location_iconcolor));
            // The listener captures this row's suggestion, so a click reports the item bound here
            // even after the list is replaced. It reaches suggestionClickListener through the
            // adapter field, so it sees a listener set later.
            locationSuggestionViewHolder.placeLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (suggestionClickListener != null) {
                        suggestionClickListener.OnSuggestionClick(locationSuggestion);
                    }
                }
            });
        }
    }

    @NonNull
    public LocationSuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.siq_item_location_suggestion, viewGroup, false);
        return new LocationSuggestionViewHolder(inflate);
    }

    /**
     * Looks up the row's views once and applies fonts and the icon background tint at creation.
     * Only colours, texts, visibility and click handling change per bind.
     */
    public class LocationSuggestionViewHolder extends RecyclerView.ViewHolder {
        
        
        
        private RelativeLayout headerView;
        
        private TextView headerTextView;
        
        private LinearLayout placeLayout;
        
        private ImageView placeImageView;
        
        private RelativeLayout placeImageLayout;
        
        private TextView placeTitleView;
        
        private TextView placeAddressView;


        public LocationSuggestionViewHolder(View itemView) {
            super(itemView);
            this.headerView = (RelativeLayout) itemView.findViewById(R.id.siq_location_sug_header);
            this.headerTextView = (TextView) itemView.findViewById(R.id.siq_location_sug_header_text);
            this.headerTextView.setTypeface(DeviceConfig.getMediumFont());
            this.placeLayout = (LinearLayout) itemView.findViewById(R.id.siq_location_sug_place_layout);
            this.placeImageView = (ImageView) itemView.findViewById(R.id.siq_location_sug_image);
            this.placeImageLayout = (RelativeLayout) itemView.findViewById(R.id.siq_location_sug_image_layout);
            // SRC_ATOP recolours only the pixels already drawn by the background drawable, so its
            // shape is kept while the fill takes the theme colour.
            this.placeImageLayout.getBackground().setColorFilter(ResourceUtil.getColorAttribute(placeImageLayout.getContext(), R.attr.siq_chat_location_icon_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
            this.placeTitleView = (TextView) itemView.findViewById(R.id.siq_location_sug_place_title);
            this.placeTitleView.setTypeface(DeviceConfig.getRegularFont());
            this.placeAddressView = (TextView) itemView.findViewById(R.id.siq_location_sug_place_address);
            this.placeAddressView.setTypeface(DeviceConfig.getRegularFont());
        }
    }

    /**
     * Implemented by the screen hosting the list. It receives the suggestion of an enabled row
     * when that row is tapped.
     */
    public interface LocationSuggestionClickListener {
        void OnSuggestionClick(LocationSuggestion locationSuggestion);
    }
}
