/*
 * Shows place-autocomplete suggestions in a RecyclerView and fetches details for the one the user
 * taps. The filter calls the Places autocomplete endpoint off the main thread, and publishResults
 * swaps in the new list and refreshes the rows. A tap starts a background thread that calls the
 * details endpoint, maps the JSON into an AutoCompleteDetail and passes it to Session. Session is
 * also told to show the list or that no results came back. The layout_change flag picks the row
 * layout and whether the description is split.
 */
package com.meltavel.user.googleApi;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;
import com.meltavel.user.R;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GooglePlacesAdapter extends RecyclerView.Adapter<GooglePlacesAdapter.MyViewHolder> implements Filterable {


    /**
     * Backing list for the rows; getFilter and publishResults replace it with a new list rather
     * than change it, so a reference kept elsewhere goes stale.
     */
    public ArrayList<AutoCompleteBean> suburbResultList = new ArrayList<>();
    public ArrayList<AutoCompleteDetail> detailResultList = new ArrayList<>();
    /**
     * A value of 1 selects the two-line places_list_item row with a footer image; any other value
     * uses list_item showing the full description.
     */
    int layout_change;
    private Activity mActivity;

    public GooglePlacesAdapter(Activity mActivity, int layout_change) {
        this.mActivity = mActivity;
        this.layout_change = layout_change;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view;
        if (layout_change == 1) {
            view = inflater.inflate(R.layout.places_list_item, parent, false);

        } else {
            view = inflater.inflate(R.layout.list_item, parent, false);

        }
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        AutoCompleteBean item = suburbResultList.get(position);

        if (item != null && item.getDescription() != null) {
            try {
                if (layout_change == 1) {
                    String text = item.getDescription();
                    // The text splits at the first comma, so "X, Y, Z" shows "X" above "Y, Z" once
                    // trimmed. With no comma, indexOf returns -1 and substring throws; the catch
                    // swallows this, and the recycled holder keeps its earlier text.
                    String s = text.substring(0, text.indexOf(","));
                    String s2 = text.substring(text.indexOf(",") + 1);
                    holder.tvLocName.setText(s);
                    holder.tv_loc_name_extended.setText(s2.trim());
                    // Only the last row shows the footer image; both states are set because
                    // holders are recycled and may carry the other state.
                    if (position != suburbResultList.size() - 1) {
                        holder.footerImageView.setVisibility(View.GONE);
                    } else {
                        holder.footerImageView.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.tvLocName.setText(item.getDescription());

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        holder.relativeLayout.setOnClickListener(v -> {
            // The item is read on the main thread at click time from the holder's current position.
            int clickedPosition = holder.getAdapterPosition();
            // NO_POSITION appears when the row was removed or the data changed before layout, and
            // the size check covers a list swapped for a shorter one since binding.
            if (clickedPosition == RecyclerView.NO_POSITION || clickedPosition >= suburbResultList.size()) {
                return;
            }
            final AutoCompleteBean clickedItem = suburbResultList.get(clickedPosition);
            // Network access cannot run on the main thread, so the lookup and the
            // Session.getPlaceDetails call both run on this new thread.
            new Thread(() -> {
                try {
                    AutoCompleteDetail autoCompleteDetail = getPlacesDetail(clickedItem);
                    Session.getPlaceDetails(autoCompleteDetail);
                } catch (Exception e) {
                    Log.e("MAPS>>>", "" + e.getMessage());
                }

            }).start();

        });

    }

    /**
     * Fetches the place's details by its reference and copies the state (short and long name),
     * postal code, locality, address, name, id and coordinates into a new detail. The result is
     * never null; on any exception it holds only the fields set before the failure.
     */
    private AutoCompleteDetail getPlacesDetail(AutoCompleteBean item) {
        AutoCompleteDetail mDetail = new AutoCompleteDetail();
        // Details returns an empty object when its request or parsing fails.
        JSONObject jsonObject = Details(item.getReference());
        try {
            Gson gsonObj = new Gson();
            Type type = new TypeToken<GoogleResponse>() {
            }.getType();
            GoogleResponse autoCompleteDetail = GsonInstrumentation.fromJson(gsonObj, JSONObjectInstrumentation.toString(jsonObject), type);

            // Every field, including the coordinates, is set only when components exist, so a
            // place without components comes back with no fields set.
            if (autoCompleteDetail.getAddressComponents().size() > 0) {
                for (AddressComponent address : autoCompleteDetail.getAddressComponents()) {
                    if (address.getTypes().size() > 0) {
                        // Each component fills at most one field, tested in this order; a later
                        // component of the same type overwrites an earlier one.
                        if (address.getTypes().contains("administrative_area_level_1")) {
                            mDetail.setmAdministrateLevel(address.getShortName());
                            mDetail.setStateName(address.getLongName());
                        } else if (address.getTypes().contains("postal_code")) {
                            mDetail.setmPostalCode(address.getLongName());
                        } else if (address.getTypes().contains("locality")) {
                            mDetail.setmSuburb(address.getLongName());
                        }
                    }
                }

                // The display address comes from the tapped suggestion's description, not from the
                // details response.
                mDetail.setmAddress(item.getDescription());
                mDetail.setmName(autoCompleteDetail.getName());
                mDetail.setPlaceId(autoCompleteDetail.getPlaceId());
                mDetail.setmLat(autoCompleteDetail.getGeometry().getLocation().getLat());
                mDetail.setmLng(autoCompleteDetail.getGeometry().getLocation().getLng());
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return mDetail;
    }

    @Override
    public int getItemCount() {
        return suburbResultList.size();
    }


    @Override
    public Filter getFilter() {

        // Each call empties both lists before it returns a new Filter, so the adapter has no rows
        // until results are published.
        detailResultList = new ArrayList<>();
        suburbResultList = new ArrayList<>();
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // With a null constraint no request is made and the current list is published
                // again.
                ArrayList<AutoCompleteBean> newList = suburbResultList;

                if (constraint != null) {
                    // This runs off the main thread; the new list is built locally and only
                    // swapped in on the main thread in publishResults.
                    newList = autocomplete(constraint.toString());
                    // the request fails without a result list, e.g. when offline
                    if (newList == null) {
                        newList = new ArrayList<>();
                    }
                    // Called on the filter's worker thread once the request ends, whether or not
                    // any suggestions came back.
                    Session.getmShowGooglePlacedList().showPlacesList();
                }

                // publishResults uses count to decide between a plain refresh and also reporting
                // no results.
                filterResults.count = newList.size();
                filterResults.values = newList;
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // When values is null the old list is kept, but the rows are refreshed either way.
                if (results != null && results.values != null) {
                    suburbResultList = (ArrayList<AutoCompleteBean>) results.values;
                }
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetChanged();
                    // An empty list, including one that replaced a failed request, also makes
                    // Session report that nothing was found.
                    Session.noResultsInfo();
                }
            }
        };
    }

    /**
     * Requests predictions for the typed text, URL-encoded as UTF-8, and builds one bean per
     * prediction from its description and reference. It returns null when the request fails or the
     * predictions array is missing, and the partly built list if a later prediction fails to
     * parse.
     */
    private ArrayList<AutoCompleteBean> autocomplete(String input) {
        ArrayList<AutoCompleteBean> resultList = null;
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            String urlAddress = Constants.GOOGLE_PLACES_AUTOCOMPLETE_URL + "?input=" +
                    URLEncoder.encode(input, "utf8") + "&sensor=true" + "&key=" + Constants.Google_API_Key;
            URL url = new URL(urlAddress);
            conn = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
            // The body is read in 1024-char chunks; the reader uses the platform default charset.
            InputStreamReader in = new InputStreamReader(conn.getInputStream());
            int read;
            char[] buff = new char[1024];
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        } catch (Exception e) {
            // no result list when the request fails
            return resultList;
        } finally {
            // Runs after both the normal read and the early return in the catch.
            if (conn != null) {
                conn.disconnect();
            }
        }

        try {
            // Create a JSON object hierarchy from the results
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");
            // Extract the Place descriptions from the results
            resultList = new ArrayList<>(predsJsonArray.length());
            for (int i = 0; i < predsJsonArray.length(); i++) {
                resultList.add(new AutoCompleteBean(predsJsonArray.getJSONObject(i).getString("description"), predsJsonArray.getJSONObject(i).getString("reference")));
            }
        } catch (Exception e) {
            Log.e("", "error while getting predictions from google server");
            return resultList;
        }
        return resultList;
    }

    /**
     * Fetches place details by reference and returns the response's "result" object, or an empty
     * JSONObject if the request or parsing fails, so callers never receive null.
     */
    private JSONObject Details(String reference_id) {
        JSONObject post = new JSONObject();
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            String urlAddress = Constants.GOOGLE_PLACES_DETAILS_URL + "?reference="
                    + URLEncoder.encode(reference_id, "utf8") + "&key=" + Constants.Google_API_Key;
            URL url = new URL(urlAddress);
            conn = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
            InputStreamReader in = new InputStreamReader(conn.getInputStream());
            int read;
            char[] buff = new char[1024];
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            post = jsonObj.getJSONObject("result");
        } catch (Exception e) {
            // an empty object is returned when the request fails
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return post;
    }

    /**
     * Finds each row's views once per inflated row; onBindViewHolder uses the extended text and
     * footer image only when layout_change is 1.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvLocName, tv_loc_name_extended;
        RelativeLayout relativeLayout;
        ImageView footerImageView;

        public MyViewHolder(View view) {
            super(view);
            relativeLayout = view.findViewById(R.id.relativeLayout);
            tvLocName = view.findViewById(R.id.tv_loc_name);
            footerImageView = view.findViewById(R.id.footerImageView);
            tv_loc_name_extended = view.findViewById(R.id.tv_loc_name_extended);
        }
    }
}
