/*
 * Shows one player's name, or two joined by " / ", with an optional " [tag]" suffix, and shortens
 * the text to fit the view width. Setters fill the name fields. Before a draw, onPreDraw tries the
 * full form, then middle initials, then first initials, and finally bare last names cut with an
 * ellipsis, and it sets the first one that fits. Right after setting the text, reset() clears the
 * fields, so later passes build nothing and leave the text alone until a setter fills them again.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.telbeza.player.Player;

public class VisualNameTextView extends TextView {
	/**
	 * setPrimaryPlayer only stores the built name here; onPreDraw applies the chosen form later.
	 */
	private String displayText;
	private String primaryFirstName;
	private String primaryMiddleName;
	private String primaryLastName;
	private String secondaryFirstName;
	private String secondaryMiddleName;
	private String secondaryLastName;
	/**
	 * reset() does not clear this, so the flag keeps its value until a secondary setter changes
	 * it.
	 */
	private boolean hasSecondary = false;
	/**
	 * Filled by the setTag(String) overload below, which does not set the View's tag object.
	 */
	private String tag;

	public VisualNameTextView(Context context) {
		super(context);
	}

	public VisualNameTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VisualNameTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Shortens middle names to their first letter and a dot. Example: John Paul Smith, Anna Lee
	 * and tag C give "John P. Smith / Anna Lee [C]".
	 */
	private String buildInitialName() {
		StringBuilder builder = new StringBuilder();
		if (!TextUtils.isEmpty(primaryFirstName)) {
			builder.append(primaryFirstName);
		}
		if (!TextUtils.isEmpty(primaryMiddleName)) {
			builder.append(new StringBuilder(" ").append(
					TextUtils.substring(primaryMiddleName, 0, 1)).append(".")
					.toString());
		}
		if (!TextUtils.isEmpty(primaryLastName)) {
			builder.append(new StringBuilder(" ").append(primaryLastName)
					.toString());
		}
		if (hasSecondary) {
			// The separator is added only when the primary part produced text, so a lone secondary
			// name has no leading " / ".
			if (builder.length() > 0) {
				builder.append(" / ");
			}
			if (!TextUtils.isEmpty(secondaryFirstName)) {
				builder.append(secondaryFirstName);
			}
			if (!TextUtils.isEmpty(secondaryMiddleName)) {
				builder.append(new StringBuilder(" ").append(
						TextUtils.substring(secondaryMiddleName, 0, 1))
						.append(".").toString());
			}
			if (!TextUtils.isEmpty(secondaryLastName)) {
				builder.append(new StringBuilder(" ").append(
						secondaryLastName).toString());
			}

		}
		if (!TextUtils.isEmpty(tag)) {
			builder.append(new StringBuilder(" [").append(tag).append("]")
					.toString());
		}
		return builder.toString();
	}

	/**
	 * With the same example this gives "John Paul Smith / Anna Lee [C]".
	 */
	private String buildFullName() {
		StringBuilder builder = new StringBuilder();
		if (!TextUtils.isEmpty(primaryFirstName)) {
			builder.append(primaryFirstName);
		}
		if (!TextUtils.isEmpty(primaryMiddleName)) {
			builder.append(new StringBuilder(" ").append(primaryMiddleName)
					.toString());
		}
		if (!TextUtils.isEmpty(primaryLastName)) {
			builder.append(new StringBuilder(" ").append(primaryLastName)
					.toString());
		}
		if (hasSecondary) {
			if (builder.length() > 0) {
				builder.append(" / ");
			}
			if (!TextUtils.isEmpty(secondaryFirstName)) {
				builder.append(secondaryFirstName);
			}
			if (!TextUtils.isEmpty(secondaryMiddleName)) {
				builder.append(new StringBuilder(" ").append(secondaryMiddleName)
						.toString());
			}
			if (!TextUtils.isEmpty(secondaryLastName)) {
				builder.append(new StringBuilder(" ").append(secondaryLastName)
						.toString());
			}

		}
		if (!TextUtils.isEmpty(tag)) {
			builder.append(new StringBuilder(" [").append(tag).append("]")
					.toString());
		}
		return builder.toString();
	}

	/**
	 * Drops middle names and shortens first names to an initial, giving "J. Smith / A. Lee [C]". A
	 * player known only through getName() holds it in the first-name slot, so that name is cut to
	 * one letter here.
	 */
	private String buildShortName() {
		StringBuilder builder = new StringBuilder();
		if (!TextUtils.isEmpty(primaryFirstName)) {
			builder.append(new StringBuilder(TextUtils.substring(
					primaryFirstName, 0, 1)).append(".").toString());
		}
		if (!TextUtils.isEmpty(primaryLastName)) {
			builder.append(new StringBuilder(" ").append(primaryLastName)
					.toString());
		}
		if (hasSecondary) {
			if (builder.length() > 0) {
				builder.append(" / ");
			}
			if (!TextUtils.isEmpty(secondaryFirstName)) {
				builder.append(new StringBuilder(TextUtils.substring(
						secondaryFirstName, 0, 1)).append(".").toString());
			}
			if (!TextUtils.isEmpty(secondaryLastName)) {
				builder.append(new StringBuilder(" ").append(secondaryLastName)
						.toString());
			}
		}
		if (!TextUtils.isEmpty(tag)) {
			builder.append(new StringBuilder(" [").append(tag).append("]")
					.toString());
		}
		return builder.toString();
	}

	/**
	 * Clears names, tag and displayText, but not hasSecondary.
	 */
	protected void reset() {
		primaryFirstName = "";
		primaryMiddleName = "";
		primaryLastName = "";
		secondaryFirstName = "";
		secondaryMiddleName = "";
		secondaryLastName = "";
		tag = "";
		displayText = "";
	}

	/**
	 * A null player clears the primary names. When first, middle and last are all empty, the whole
	 * getName() goes into the first-name slot so that every form still shows something.
	 */
	public void setPrimaryPlayer(Player player) {
		if (player != null) {
			primaryFirstName = player.getFirstName();
			primaryMiddleName = player.getMiddleName();
			primaryLastName = player.getLastName();
			if (!TextUtils.isEmpty(player.getName())) {
				if (TextUtils.isEmpty(primaryFirstName)
						&& TextUtils.isEmpty(primaryMiddleName)
						&& TextUtils.isEmpty(primaryLastName)) {
					primaryFirstName = player.getName();
				}
			}
		} else {
			primaryFirstName = "";
			primaryMiddleName = "";
			primaryLastName = "";
		}
		displayText = buildFullName();
	}

	public void setTag(String value) {
		tag = value;
		invalidate();
	}

	/**
	 * Runs before each draw; returning true lets the draw go ahead.
	 */
	@Override
	public boolean onPreDraw() {
		super.onPreDraw();

		if (!TextUtils.isEmpty(buildFullName())) {
			// The test is strict: a form whose measured width equals the view width falls through
			// to the next shorter form.
			if (getWidth() > getPaint().measureText(buildFullName())) {
				displayText = buildFullName();
			} else if (getWidth() <= getPaint().measureText(buildFullName())
					&& getWidth() > getPaint().measureText(buildInitialName())) {
				displayText = buildInitialName();
			} else if (getWidth() <= getPaint().measureText(buildInitialName())
					&& getWidth() > getPaint().measureText(buildShortName())) {
				displayText = buildShortName();
			} else {
				// Last resort: each player's last name, or the first name when there is none, plus
				// the tag, such as "Smith / Lee [C]", then cut at the end to the view width.
				StringBuilder builder = new StringBuilder();
				if (!TextUtils.isEmpty(primaryLastName)) {
					builder.append(primaryLastName);
				} else {
					if (!TextUtils.isEmpty(primaryFirstName)) {
						builder.append(primaryFirstName);
					}
				}
				if (hasSecondary) {
					if (builder.length() > 0) {
						builder.append(" / ");
					}
					if (!TextUtils.isEmpty(secondaryLastName)) {
						builder.append(secondaryLastName);
					} else {
						if (!TextUtils.isEmpty(secondaryFirstName)) {
							builder.append(secondaryFirstName);
						}
					}

				}
				if (!TextUtils.isEmpty(tag)) {
					builder.append(new StringBuilder(" [").append(tag)
							.append("]").toString());
				}
				displayText = TextUtils.ellipsize(builder.toString(), getPaint(),
						getWidth(), TextUtils.TruncateAt.END).toString();
			}

			if (!TextUtils.isEmpty(displayText)) {
				setText(displayText);
				// The names are cleared once the text is set, so a later resize does not pick
				// another form; a setter has to supply the names again.
				reset();
			}
		}

		return true;		
	}

	/**
	 * Sets the full form at once, and the next onPreDraw may replace it with a shorter one.
	 */
	public void setPrimaryNames(String firstName, String middleName,
			String lastName) {
		primaryFirstName = firstName;
		primaryMiddleName = middleName;
		primaryLastName = lastName;
		displayText = buildFullName();
		setText(displayText);
	}

	public void setSecondaryPlayer(Player secondaryPlayer) {
		if (secondaryPlayer != null) {
			hasSecondary = true;
			secondaryFirstName = secondaryPlayer.getFirstName();
			secondaryMiddleName = secondaryPlayer.getMiddleName();
			secondaryLastName = secondaryPlayer.getLastName();
			if (!TextUtils.isEmpty(secondaryPlayer.getName())) {
				if (TextUtils.isEmpty(secondaryFirstName)
						&& TextUtils.isEmpty(secondaryMiddleName)
						&& TextUtils.isEmpty(secondaryLastName)) {
					secondaryFirstName = secondaryPlayer.getName();
				}
			}
		} else {
			hasSecondary = false;
			secondaryFirstName = "";
			secondaryMiddleName = "";
			secondaryLastName = "";
		}
		displayText = buildFullName();
		setText(displayText);
	}

	public void setSecondaryNames(String firstName, String middleName,
			String lastName) {
		secondaryFirstName = firstName;
		secondaryMiddleName = middleName;
		secondaryLastName = lastName;
		// The secondary name counts only when some part is non-empty, whereas setSecondaryPlayer
		// sets the flag for any non-null player.
		hasSecondary = !TextUtils.isEmpty(secondaryFirstName)
				|| !TextUtils.isEmpty(secondaryMiddleName)
				|| !TextUtils.isEmpty(secondaryLastName);
		displayText = buildFullName();
		setText(displayText);
	}
}
