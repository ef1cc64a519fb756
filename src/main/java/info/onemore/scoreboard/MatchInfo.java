/*
 * Holds one match's score sheet fields with fixed starting values.
 */
package info.onemore.scoreboard;

import java.util.Calendar;
import java.util.Date;

/**
 * Score sheet structure of a match.
 *
 */
public final class MatchInfo {
	private int timeouts = 0;
	public int homeScore = 0;
	public int guestScore = 0;
	private int period = 1;
	public String homeName = "Home";
	public String guestName = "Guest";
	/**
	 * Built once from the default names; assigning new names later does not update it.
	 */
	public String title = homeName + " VS " +guestName;
	public Date date = Calendar.getInstance().getTime(); 
}
