/*
 * Shows the popup menu anchored on a view and remembers the list position it was opened for, so a
 * subclass's menu-item click handler can read that position through getPosition().
 */
package com.gardatra.android.presentation.episode;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.gardatra.android.R;

public abstract class EpisodePopupMenu implements PopupMenu.OnMenuItemClickListener {

    private int position;

    protected final int getPosition() {
        return position;
    }

    public final void showMenu(View from, int position) {
        this.position = position;
        PopupMenu menu = new PopupMenu(from.getContext(), from);
        menu.inflate(R.menu.popup);
        menu.setOnMenuItemClickListener(this);
        menu.show();
    }
}
