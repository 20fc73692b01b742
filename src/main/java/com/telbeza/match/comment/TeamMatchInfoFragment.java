/*
 * Shows the details of a team match as list rows: league, draw, time, location, status lines,
 * warnings, extra key/value rows and a comments section with an add action. newInstance sets the
 * match and tournament. The host activity is kept from onAttach until onDetach. onCreateView sets
 * up the sub-match edit button, and onActivityCreated builds the rows. A tap on the add action
 * opens AddCommentDialogFragment. Taps and long presses on editable comments are handed to the
 * host, which must be a TeamMatchActivity for those calls.
 */
package com.telbeza.match.comment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.telbeza.common.ActionItem;
import com.telbeza.common.DateFormatter;
import com.telbeza.common.FontUtils;
import com.telbeza.match.Comment;
import com.telbeza.match.Match;
import com.telbeza.match.TeamMatchActivity;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.sportapp.InfoRow;
import com.telbeza.sportapp.PlayersClickListener;
import com.telbeza.sportapp.SectionHeader;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.TournamentParentActivity;

import java.util.AbstractMap;
import java.util.ArrayList;

public class TeamMatchInfoFragment extends ListFragment implements AdapterView.OnItemLongClickListener {
	
	/**
	 * Set only by newInstance and also read by EditSubMatchClickListener. A null match leaves the
	 * list empty and the edit button as the layout defines it.
	 */
	Match match;
	Tournament tournament;
	
	/**
	 * Holds the host activity between onAttach and onDetach, and is null outside that window. It
	 * serves as the context for the rows and the adapter.
	 */
	Activity activity;
	
	private Button editSubMatchButton;
	
	@Override
	public void onListItemClick (ListView l, View v, int position, long id) {
        Object listItem = l.getItemAtPosition(position);
        // The action with id 101 is the add-comment row built in onActivityCreated. The exact
        // class comparison does not match subclasses of ActionItem.
        if (listItem.getClass() == ActionItem.class && ((ActionItem)listItem).getId() == 101)
        {
		     // Create the add comment dialog fragment
			AddCommentDialogFragment dialog = new AddCommentDialogFragment();
	        Bundle args = new Bundle();
	        // A null comment makes the dialog start with empty text.
	        args.putSerializable("comment", null);
	        args.putSerializable("match", match);
	        dialog.setArguments(args);
	        dialog.show(getFragmentManager(), "AddCommentFragment");		
        }
        else if (listItem instanceof Comment && ((Comment) listItem).isEditable())
        {
            ((TeamMatchActivity) activity).addComment((Comment) listItem);
        }
	}

	/** A long press on an editable comment asks to delete it. */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		Object listItem = parent.getItemAtPosition(position);
		// Returning true consumes the long press, so no ordinary click follows it. Other rows
		// return false and let the event through.
		if (listItem instanceof Comment && ((Comment) listItem).isEditable())
		{
			((TeamMatchActivity) activity).confirmDelete((Comment) listItem);
			return true;
		}
		return false;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		int adapterStyle = EntryAdapter.DEFAULT_STYLE;
		Activity context = activity;
		ArrayList<Object> items = new ArrayList<Object>();
		// Without a match, the adapter gets an empty list.
		if (match != null) {
			Context thisContext = activity.getApplicationContext();
			Typeface fawesome = FontUtils.getIconTypeface();
			// Rows are added in display order. League, draw and location are each skipped when
			// they are absent.
			if (match.getTournament() != null)
			{
				String key = thisContext.getString(R.string.league);
				String value = match.getTournament().getName();
				items.add(new InfoRow(key, value));
			}

			if (match.getDraw() != null)
			{
				String key = thisContext.getString(R.string.draw);
				String value = match.getDraw().getName();
				items.add(new InfoRow(key, value));
			}
	
			String timeValue = DateFormatter.formatDateTime(match.getDate());
			// A moved match gets a second line in parentheses holding the previouslyPlanned label
			// and the old time.
			if (match.isMoved()) {
				timeValue = new StringBuilder().append(timeValue).append("\n(").append(thisContext.getString(R.string.previouslyPlanned)).append(" ").append(DateFormatter.formatDateTime(match.getPreviousTime())).append(")").toString();
			}
			String timeKey = thisContext.getString(R.string.time);
			items.add(new InfoRow(timeKey, timeValue));
			
			if (!TextUtils.isEmpty(match.getLocation()))
			{
				String locKey = thisContext.getString(R.string.location);
				String locValue = match.getLocation();
				items.add(new InfoRow(locKey, locValue));
			}
			// Status lines are built only when the configuration enables match status.
			if (ApplicationController.getConfig().isMatchStatusEnabled())
			{
				SpannableStringBuilder statusValue = new SpannableStringBuilder();
				if (match.isConfirmed())
				{
					
					// Each status line starts with one icon character. The span covers only that
					// character, from iS to iS+1, to draw it in the icon typeface and colour.
					int iS = statusValue.length();
					statusValue.append(FontUtils.ICON_CONFIRMED + " " + thisContext.getString(R.string.matchConfirmed));
					int fgc = thisContext.getResources().getColor(R.color.rootbuttonIcon);
					statusValue.setSpan(new com.telbeza.common.CustomTypefaceSpan("", fawesome, fgc), iS, iS+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				}
				if (match.isHomeAwayReversed())
				{
					// Only lines after the first get a preceding newline, so the status text never
					// starts with one.
					if (statusValue.length() != 0) statusValue.append("\n");
					int iS = statusValue.length();
					statusValue.append(FontUtils.ICON_REVERSED + " " + thisContext.getString(R.string.reverseHomeAway));
					int fgc = thisContext.getResources().getColor(R.color.rootbuttonIcon);
					statusValue.setSpan(new com.telbeza.common.CustomTypefaceSpan("", fawesome, fgc), iS, iS+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				}
				// The warnings status line appears only for an editable match with a positive
				// warning count.
				if (match.getWarningCount() > 0 && match.isEditable() )
				{
					if (statusValue.length() != 0) statusValue.append("\n");
					int iS = statusValue.length();
					statusValue.append(FontUtils.ICON_WARNING + " " + thisContext.getString(R.string.warnings));
					int fgc = thisContext.getResources().getColor(R.color.rootbuttonIcon);
					statusValue.setSpan(new com.telbeza.common.CustomTypefaceSpan("", fawesome, fgc), iS, iS+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				}
				if (match.isMoved())
				{
					if (statusValue.length() != 0) statusValue.append("\n");
					int iS = statusValue.length();
					statusValue.append(FontUtils.ICON_MOVED + " " + thisContext.getString(R.string.matchMoved));
					int fgc = thisContext.getResources().getColor(R.color.rootbuttonIcon);
					statusValue.setSpan(new com.telbeza.common.CustomTypefaceSpan("", fawesome, fgc), iS, iS+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				}
				
				
				// A status row is added only if at least one line was built.
				if (statusValue.length() > 0)
				{
					String statusKey = thisContext.getString(R.string.status);
					items.add(new InfoRow(statusKey, statusValue));
				}

				// The full warning text gets its own row under the same conditions, and only when
				// that text is non-empty.
				if (!TextUtils.isEmpty(match.getWarnings()) && match.getWarningCount() > 0 && match.isEditable() )
				{
					String warningKey = thisContext.getString(R.string.warnings);
					String warningValue = match.getWarnings();
					items.add(new InfoRow(warningKey, warningValue));
				}
			}
			
			if (match.getExtraInfo() != null)
			{
				
				// Each extra-info item is used as a key/value entry, whose key and value become a
				// row's label and value.
				for (Object item:match.getExtraInfo()) {
					AbstractMap.SimpleEntry p = (PlayersClickListener)item;
					items.add(new InfoRow((CharSequence) p.getKey(), (CharSequence) p.getValue()));
					
				}
			}
			// The add action needs three things: an editable match, match editing enabled in the
			// config, and comments allowed in the config. The comments header appears when this
			// holds or when comments already exist.
			boolean allowComment = match.isEditable() && ApplicationController.getConfig().isMatchEditEnabled() && ApplicationController.getConfig().isCommentAllowed();
			if (!DateFormatter.isEmpty(match.getComments()) || allowComment)
			{
				String key = thisContext.getString(R.string.comments);
			    items.add(new SectionHeader(key));
			    
			    if (allowComment) {
			        // Id 101 is the id onListItemClick matches to open the comment dialog.
			        items.add(ActionItem.create(101, thisContext.getString(R.string.addComment), FontUtils.ICON_ADD_COMMENT));
			    }

			    
			    if (!DateFormatter.isEmpty(match.getComments()))
			    {
			    	// Comment objects are added as rows themselves, so taps on them reach the
			    	// Comment branches of the click handlers.
			    	items.addAll(match.getComments());
			    }

			}
			
		}
		
		EntryAdapter ea = new EntryAdapter(
				context, R.id.text, items);
		setListAdapter(ea);
		// Registering the listener here is what lets onItemLongClick fire.
		getListView().setOnItemLongClickListener(this);
		
		// Inside a TournamentParentActivity, the list's bottom margin is set to the peek size that
		// activity reports.
		if (this.activity instanceof TournamentParentActivity) {
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getListView().getLayoutParams();
			 lp.bottomMargin = ((TournamentParentActivity) this.activity).getPeekSize();
			 getListView().setLayoutParams(lp);
		}

	}

	/**
	 * Assigns the match and tournament straight to fields, not to an arguments bundle.
	 */
	public static TeamMatchInfoFragment newInstance(Match match, Tournament tournament) {
		
		TeamMatchInfoFragment f = new TeamMatchInfoFragment();
		
		f.match = match;
		f.tournament = tournament;
		return f;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_teammatchinfo, container, false);
		editSubMatchButton = (Button)v.findViewById(R.id.btnEditSubMatch);
		if (this.match != null) {
			// The button is shown and wired only when the match is editable and match editing is
			// enabled. Otherwise it is removed from the layout and disabled.
			if (match.isEditable() && ApplicationController.getConfig().isMatchEditEnabled() ) {
				editSubMatchButton.setVisibility(View.VISIBLE);
				editSubMatchButton.setEnabled(true);
				editSubMatchButton.setOnClickListener(new EditSubMatchClickListener(this));
			} else {
				editSubMatchButton.setVisibility(View.GONE);
				editSubMatchButton.setEnabled(false);
			}
		}
		return v;
	}


	@Override
	public void onDetach() {
		super.onDetach();
		// After this, listeners that read fragment.activity see null.
		this.activity = null;
	}

	
	
}
