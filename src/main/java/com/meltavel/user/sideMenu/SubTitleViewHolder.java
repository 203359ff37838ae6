/*
 * Holds one child row of the expandable menu list from the expandablerecyclerview library; it
 * looks up its title view once in the constructor, so setSubTitletName only sets the text.
 */
package com.meltavel.user.sideMenu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.meltavel.user.R;

/**
 * ViewHolder to represent a child with a title
 */
public class SubTitleViewHolder extends ChildViewHolder
{
    private TextView txtTitle;
    private LinearLayout Linearline;

    public SubTitleViewHolder(View itemView) {
        super(itemView);

        txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
    }

    public void setSubTitletName(String name) {
        txtTitle.setText(name);
    }
}
