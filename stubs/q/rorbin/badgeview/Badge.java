/* Stand-in for the BadgeView library (q.rorbin.badgeview), which no registry serves: a count badge
   bound to a target view, set up by chained calls. */
package q.rorbin.badgeview;

public interface Badge {
    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeNumber(int number);
}
