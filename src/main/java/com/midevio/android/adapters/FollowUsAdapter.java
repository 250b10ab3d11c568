/*
 * Shows social network entries as rows of the layout passed to the constructor, each with a bold
 * description and a logo image. Row widgets are looked up once and kept in a holder stored as the
 * row's tag. Only entries whose enabled flag is set are filled in. A null or disabled entry leaves
 * the row's widgets as they were, which for a recycled row means the previous entry's text and
 * logo.
 */
package com.midevio.android.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midevio.android.R;
import com.midevio.android.beans.SocialNetworkDetailBean;

import java.util.List;

public class FollowUsAdapter extends ArrayAdapter<SocialNetworkDetailBean> {

    private int resId = 0;
    private Context context;
    private List<SocialNetworkDetailBean> itemList;
    private LayoutInflater layoutInflater;

    public FollowUsAdapter(Context context, int textViewResId, List<SocialNetworkDetailBean> itemList) {
        // The superclass gets 0 as its resource because getView inflates resId itself.
        super(context, 0, itemList);
        resId = textViewResId;
        this.context = context;
        this.itemList = itemList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            // Inflated against the parent without attaching, so the parent's layout params apply
            // and the list view adds the row itself.
            convertView = layoutInflater.inflate(resId, parent, false);
            viewHolder = new ViewHolder();
            try {
                viewHolder.mDisplayImage = (ImageView) convertView.findViewById(R.id.displayed_image);
                viewHolder.mDisplayText = (TextView) convertView.findViewById(R.id.displayed_text);
            } catch (ClassCastException ce) {
                // Rethrown unchanged, so a layout whose ids belong to other widget types fails on
                // the very first row.
                throw ce;
            }

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (itemList.size() >= position) {

            final SocialNetworkDetailBean socialNetworkDetailBean = itemList.get(position);

            if (socialNetworkDetailBean != null) {
                if (socialNetworkDetailBean.isEnabledFlag()) {

                    viewHolder.mDisplayText
                            .setText(socialNetworkDetailBean.getDescription());
                    viewHolder.mDisplayText.setTypeface(Typeface.DEFAULT_BOLD);
                    // getLogoImage is used directly as a drawable resource id.
                    viewHolder.mDisplayImage.setImageResource(socialNetworkDetailBean
                            .getLogoImage());


                }
            }
        }

        return convertView;
    }
}
