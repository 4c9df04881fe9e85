// Stand-in for the ML SDK's DocumentUtils: cloud coordinates to a border or points, scaled.
package com.huawei.hms.mlsdk.document.internal.client;

import android.graphics.Point;
import android.graphics.Rect;

import com.huawei.hms.mlsdk.cloud.Coord;
import com.huawei.hms.mlsdk.document.internal.client.bo.Language;
import com.huawei.hms.mlsdk.text.TextLanguage;

import java.util.ArrayList;
import java.util.List;

public final class DocumentUtils {
    private DocumentUtils() {
    }

    public static TextLanguage language(Language language) {
        return new TextLanguage(language.getLanguage());
    }

    public static List<Point> coordsToPoints(List<Coord> coords, float scale) {
        List<Point> points = new ArrayList<>();
        if (coords != null) {
            for (Coord coord : coords) {
                points.add(new Point((int) (coord.getX() * scale), (int) (coord.getY() * scale)));
            }
        }
        return points;
    }

    /** The smallest rectangle holding the scaled points. */
    public static Rect createBorder(List<Coord> coords, float scale) {
        List<Point> points = coordsToPoints(coords, scale);
        if (points.isEmpty()) {
            return new Rect();
        }
        Rect rect = new Rect(points.get(0).x, points.get(0).y, points.get(0).x, points.get(0).y);
        for (Point point : points) {
            rect.union(point.x, point.y);
        }
        return rect;
    }
}
