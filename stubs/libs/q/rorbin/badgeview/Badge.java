// Stand-in for BadgeView (qstumn/BadgeView, q.rorbin.badgeview), which no registry serves: a badge bound to a view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View target);

    Badge setBadgeNumber(int number);

    Badge setBadgeText(String text);

    Badge setBadgeTextSize(float size, boolean isSp);

    Badge setBadgePadding(float padding, boolean isDp);

    Badge setBadgeBackgroundColor(int color);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDp);
}
