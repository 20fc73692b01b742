/*
 * Shows one team match with a header, a three-page pager, and actions to comment on the match and
 * edit its sub matches. onCreate reads the extras, links the match to its tournament, stores this
 * activity as instance, shows the header, sets up the pager and starts a TeamMatchLoadTask.
 * onResume hides the pager and starts another load, so a first start launches two loads. Sub match
 * edits go to MatchEditActivity under REQUEST_CODE_EDIT, and the match and tournament it returns
 * replace the current ones.
 */
package com.telbeza.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.ServiceRequest;
import com.telbeza.common.ServiceResponse;
import com.telbeza.common.XmlUtils;
import com.telbeza.match.comment.AddCommentDialogFragment;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.TournamentParentActivity;

import base.core.drawer.LayoutBuilder;
import base.core.matches.MatchHolder;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TeamMatchActivity extends TournamentParentActivity
{
	/**
	 * Static, so it is shared by every instance of this activity; showSubMatches does
	 * nothing while it is null.
	 */
	static ListView				listView;
	private ParentMatchHeader	header;

	/**
	 * Not final; onActivityResult compares against it to recognise the edit activity's result.
	 */
	public static int			REQUEST_CODE_EDIT	= 101;

	MatchPagerAdapter			pagerAdapter;
	ViewPager					pager;

	/**
	 * The comment and the current match go to the dialog as serializable arguments; the dialog is
	 * shown under the tag "AddCommentFragment".
	 */
	public void addComment(Comment comment)
	{
		AddCommentDialogFragment newCommentDialog = new AddCommentDialogFragment();
		Bundle args = new Bundle();

		args.putSerializable("comment", comment);
		args.putSerializable("match", match);

		newCommentDialog.setArguments(args);

		newCommentDialog.show(getSupportFragmentManager(), "AddCommentFragment");
	}

	final void loadTeamStats()
	{
		ServiceRequest request = new ServiceRequest("CALCULATETEAMMATCHSTATS", 300);

		request.addParameter("TournamentCode", tournament.getCode());
		request.addParameter("MatchID", match.getId());
		request.addParameter("LCID", getString(R.string.LCID));

		// Stats are parsed only when execute returns 0; either way the request is closed at the
		// end.
		if (request.execute() == 0)
		{
			Node node = request.getResultNode();

			if (node != null)
			{
				NodeList teamNodes = node.getChildNodes();

				// Child 0 fills team 1 and every later child fills team 2; with three children the
				// third overwrites what the second wrote.
				for (int i = 0; i < teamNodes.getLength(); i++)
				{
					Node teamNode = teamNodes.item(i);
					ClubTeam team;

					if (i == 0)
					{
						// Missing teams are created here, so the setters below always have a
						// target.
						if (match.getTeam1() == null)
							match.setTeam1(new ClubTeam());

						team = match.getTeam1();
					}
					else
					{
						if (match.getTeam2() == null)
							match.setTeam2(new ClubTeam());

						team = match.getTeam2();
					}

					team.setMatchPoints(XmlUtils.getInt(teamNode, "MatchPoints"));
					team.setMatchesDraw(XmlUtils.getInt(teamNode, "MatchesDraw"));
					team.setMatchesLost(XmlUtils.getInt(teamNode, "MatchesLost"));
					team.setMatchesWon(XmlUtils.getInt(teamNode, "MatchesWon"));
					team.setGamesFor(XmlUtils.getInt(teamNode, "GamesFor"));
					team.setSetsFor(XmlUtils.getInt(teamNode, "SetsFor"));
					team.setSubMatchPointsFor(XmlUtils.getInt(teamNode, "SubMatchPointsFor"));
					// read but not stored
					XmlUtils.getInt(teamNode, "SubMatchPointsAgainst");
				}
			}
		}

		request.close();
	}

	/**
	 * Builds a new adapter on each call from a copy of the sub match list.
	 */
	final void showSubMatches()
	{
		if (listView != null)
		{
			ArrayList<Object> items = new ArrayList<Object>();
			items.addAll(match.getSubMatches());

			EntryAdapter adapter = new EntryAdapter(this, 0, items);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * Takes the match from the intent only if none is set yet, and looks up the header view once
	 * and then caches it.
	 */
	final void showHeader()
	{

		if (match == null)
			match = (Match) getIntent().getSerializableExtra("match");

		if (header == null)
			header = (ParentMatchHeader) findViewById(R.id.window_parentmatch_header);

		header.setMatch(match);
		header.setVisibility(View.VISIBLE);
	}

	/**
	 * Yes hands the comment to ConfirmDeleteListener; No has no listener and only closes the
	 * dialog.
	 */
	public void confirmDelete(final Comment comment)
	{
		new AlertDialog.Builder(this)
				.setMessage(instance.getString(R.string.confirmDeleteComment))
				.setPositiveButton(instance.getString(R.string.yes),
						new ConfirmDeleteListener(this, comment))
				.setNegativeButton(instance.getString(R.string.no), null).show();
	}

	/**
	 * On success the match is opened afresh and this activity finishes; on failure the comment's
	 * text is reset to its original text and a toast is shown.
	 */
	public void onCommentDeleteResult(Comment comment, ServiceResponse response)
	{
		if (response.isSuccess())
		{
			openMatch(this.match.getTournament(), this.match, this.match.getDraw());

			finish();
		}
		else
		{
			comment.setText(comment.getOriginalText());
			showToast(instance.getString(R.string.failed));
		}
	}

	/**
	 * An existing comment takes priority over match. A new comment takes the id and match code of
	 * match. With neither, only an error message is shown.
	 */
	public void sendComment(String text, Comment commentEdit, Match match)
	{
		if (commentEdit != null)
		{
			commentEdit.setText(text);
			// The edited comment is sent as a one-element array, with the same task used for new
			// comments.
			new SendCommentTask(this, null).execute(new Comment[] { commentEdit });
		}
		else
		{
			if (match != null)
			{
				Comment comment = new Comment();
				comment.setMatchId(match.getId());
				comment.setMatchCode(match.getMatchCode());

				comment.setText(text);

				new SendCommentTask(this, null).execute(new Comment[] { comment });
			}
			else
				showToast(instance.getString(R.string.invalidMatch));
		}

	}

	@Override
	protected LayoutBuilder createLayoutBuilder()
	{
		LayoutBuilder builder = super.createLayoutBuilder();
		builder.setContentLayout(R.layout.activity_club_teammatcheswithstats);

		return builder;
	}

	public void editMatchClick(View v)
	{
		// Below the minimum edit version, a long message names that version and no edit is
		// started.
		if (!applicationController.isEditVersionSupported())
		{
			instance.showMessage(
					String.format(instance.getString(R.string.minVersionRequiredForEdit), ""
							+ (ApplicationController.getConfig().getMinEditVersion())), Toast.LENGTH_LONG);

			return;
		}

		// Finds the row of the static list that contains the clicked view; when no row is found
		// pos is negative, item stays null and the general error toast is shown.
		int pos = listView.getPositionForView(v);
		Object item = null;

		if (pos >= 0)
			item = listView.getItemAtPosition(pos);

		// Only an exact MatchHolder is edited; it gets the parent match attached before it is put
		// into the intent.
		if (item != null && item.getClass() == MatchHolder.class)
		{
			MatchHolder matchHolder = (MatchHolder) item;
			matchHolder.setMatch(match);

			Intent i = new Intent(instance, MatchEditActivity.class);
			i.putExtra("subMatch", matchHolder);
			i.putExtra("tournament", tournament);
			i.putExtra("activityName", "TeamMatchActivity");

			startActivityForResult(i, REQUEST_CODE_EDIT);
		}
		else
			showToast(instance.getString(R.string.generalError));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only the edit request is handled, and only when the result carries an intent; the
		// returned match and tournament replace the current ones and the views are rebuilt.
		if (requestCode == REQUEST_CODE_EDIT && data != null)
		{
			match = (Match) data.getExtras().get("match");
			tournament = (Tournament) data.getExtras().get("tournament");

			match.setTournament(tournament);

			showSubMatches();
			showHeader();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		readExtras();
		// readExtras must have set match, or this call throws.
		match.setTournament(tournament);

		instance = this;

		setActionBarTitle(getString(R.string.matches));

		showHeader();

		pagerAdapter = new MatchPagerAdapter(this, getSupportFragmentManager());

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);

		new TeamMatchLoadTask(this, null).execute();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		if (pager != null)
			pager.setVisibility(View.GONE);

		new TeamMatchLoadTask(this, null).execute();
	}

}
