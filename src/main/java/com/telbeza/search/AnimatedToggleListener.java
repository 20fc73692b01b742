/*
 * Greys out or restores the date and filter controls when the search-mode switch changes. Checking
 * it puts the tournament list in search mode, locks the search fields, clears the dates and
 * disables the three buttons. Unchecking reverses these steps, except that the cleared dates are
 * not restored.
 */
package com.telbeza.search;

import android.view.animation.AlphaAnimation;
import android.widget.CompoundButton;

class AnimatedToggleListener implements CompoundButton.OnCheckedChangeListener {
	
	final SearchTournamentsActivity activity;
	
	AnimatedToggleListener(SearchTournamentsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AlphaAnimation alpha;
		activity.tournamentList.setSearchMode(isChecked);
        if (isChecked) {
        	activity.lockSearchFields();
        	activity.clearDateFields();
            activity.fromDateButton.setEnabled(false);
            activity.toDateButton.setEnabled(false);
            activity.filterButton.setEnabled(false);
        	// From and to are both 0.6, so nothing fades: the buttons simply draw at 60% opacity.
        	alpha = new AlphaAnimation(0.6f, 0.6f);
        } else {
        	activity.unlockSearchFields();
            activity.fromDateButton.setEnabled(true);
            activity.toDateButton.setEnabled(true);
            activity.filterButton.setEnabled(true);
        	alpha = new AlphaAnimation(1.0f, 1.0f);
        }
        alpha.setDuration(1500);
        // Keeps the alpha after the 1500 ms run. Without this the buttons would jump back to full
        // opacity once the animation ends.
        alpha.setFillAfter(true);
        
        activity.fromDateButton.startAnimation(alpha);
        activity.toDateButton.startAnimation(alpha);
        activity.filterButton.startAnimation(alpha);
	}
}
